/*
 * Hit-test contract: whether a point lies inside a region or on its border.
 */
package com.aspose.imaging.internal.regions;

public abstract class ShapeRegion
{
    public abstract boolean contains(double x, double y);

    public abstract boolean hitsBorder(double x, double y);
}
