/*
 * Declares an empty abstract base extending Element2 that adds no members.
 */
package com.aspose.imaging.internal.records5;

public abstract class Leaf
        extends Element2
{
}
