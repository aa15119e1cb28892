/*
 * Holds X and Y scale factors and an integer unit. The unit is write-only here, and all three
 * start at zero.
 */
package com.aspose.slides.internal.emfplus;

public final class EmfPlusScaleInfo extends EmfPlusElement
{
    private float scaleX;

    private float scaleY;

    private int unit;

    /**
     * Leaves both scale factors at 0.0f and the unit at 0.
     */
    public EmfPlusScaleInfo()
    {
    }

    public final float getScaleX()
    {
        return this.scaleX;
    }

    public final void setScaleX(float value)
    {
        this.scaleX = value;
    }

    public final float getScaleY()
    {
        return this.scaleY;
    }

    public final void setScaleY(float value)
    {
        this.scaleY = value;
    }

    public final void setUnit(int value)
    {
        this.unit = value;
    }
}
