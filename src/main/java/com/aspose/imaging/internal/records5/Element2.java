/*
 * Abstract base whose package-private visit method ignores the visitor it receives.
 */
package com.aspose.imaging.internal.records5;

public abstract class Element2 extends Node2
{
	void visit(Object visitor)
    {
    }
}
