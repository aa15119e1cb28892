/*
 * Declares an empty abstract root type with no members or behavior.
 */
package com.aspose.imaging.internal.records5;

public abstract class Node2
{
}
