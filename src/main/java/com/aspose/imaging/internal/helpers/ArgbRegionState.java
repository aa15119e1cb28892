/*
 * Pairs an ARGB pixel array with the rectangle it covers. Copies share the pixel array by
 * reference, but each instance copies the rectangle into its own bounds object. Two states
 * therefore compare equal only while they point at the same array and hold equal bounds.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public final class ArgbRegionState extends CloneableBase
{
    private int[] pixels;
    /**
     * Final and owned by this instance; the constructor, setters and copies write into it through
     * CloneTo instead of replacing it.
     */
    private final Rectangle bounds = new Rectangle();

    public ArgbRegionState()
    {
    }

    public ArgbRegionState(int[] argbData, Rectangle area)
    {
        pixels = argbData;
        area.CloneTo(bounds);
    }

    public final int[] getPixels()
    {
        return pixels;
    }

    public final void setPixels(int[] argbData)
    {
        pixels = argbData;
    }

    public final Rectangle getBounds()
    {
        return bounds;
    }

    public final void setBounds(Rectangle area)
    {
        area.CloneTo(bounds);
    }

    /**
     * Shallow copy: the target ends up sharing this pixel array, so pixel writes through either
     * object are seen by both.
     */
    public final void copyTo(ArgbRegionState targetState)
    {
        targetState.pixels = pixels;
        bounds.CloneTo(targetState.bounds);
    }

    public final ArgbRegionState copy()
    {
        ArgbRegionState snapshot = new ArgbRegionState();
        copyTo(snapshot);
        return snapshot;
    }

    /**
     * Compares the arrays by reference, so two states holding identical pixel values in different
     * arrays are not equal.
     */
    private boolean isSameRegion(ArgbRegionState other)
    {
        return this.pixels == other.pixels && this.bounds.equals(other.bounds);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.referenceEquals(null, obj))
            return false;

        if (ObjectUtils.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof ArgbRegionState))
            return false;

        return isSameRegion((ArgbRegionState)obj);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Delegates to first.equals, so a null first argument throws NullPointerException while a null
     * second one gives false.
     */
    public static boolean areEqual(ArgbRegionState first, ArgbRegionState second)
    {
        return first.equals(second);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((ArgbRegionState)target);
    }
}
