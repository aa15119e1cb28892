/*
 * Declares an empty abstract subtype of Node2 that adds no members.
 */
package com.aspose.imaging.internal.records5;

public abstract class Struct
        extends Node2
{
}
