/*
 * Mutable set of pen and brush drawing settings: widths, limits, modes, gamma and opacity, plus a
 * start and an end point. The scalar fields are plain accessors with no checks. opacity can be set
 * but not read through this class. The two points are created once and are reached only through
 * the copy methods.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.internal.buffering.PointF2;

public class EmfPlusDrawState extends EmfPlusPropertyBase
{
    private float penWidth;

    private float miterLimit;

    private float dashOffset;

    private boolean antiAlias;

    private int brushType;

    private int hatchStyle;

    private int wrapMode;

    private float opacity;

    private float gamma;

    private PointF2 startPoint;

    private PointF2 endPoint;

    /**
     * Both points are allocated here and are never reassigned later, so they remain the same
     * PointF2 instances for the object's lifetime.
     */
    public EmfPlusDrawState()
    {
        this.startPoint = new PointF2();
        this.endPoint = new PointF2();
    }

    public final float getPenWidth()
    {
        return this.penWidth;
    }

    public final void setPenWidth(float value)
    {
        this.penWidth = value;
    }

    public final float getMiterLimit()
    {
        return this.miterLimit;
    }

    public final void setMiterLimit(float value)
    {
        this.miterLimit = value;
    }

    public final float getDashOffset()
    {
        return this.dashOffset;
    }

    public final void setDashOffset(float value)
    {
        this.dashOffset = value;
    }

    public final boolean isAntiAlias()
    {
        return this.antiAlias;
    }

    public final void setAntiAlias(boolean value)
    {
        this.antiAlias = value;
    }

    public final int getBrushType()
    {
        return this.brushType;
    }

    public final void setBrushType(int value)
    {
        this.brushType = value;
    }

    public final int getHatchStyle()
    {
        return this.hatchStyle;
    }

    public final void setHatchStyle(int value)
    {
        this.hatchStyle = value;
    }

    public final int getWrapMode()
    {
        return this.wrapMode;
    }

    public final void setWrapMode(int value)
    {
        this.wrapMode = value;
    }

    /**
     * Write-only: the class has no getter for opacity.
     */
    public final void setOpacity(float value)
    {
        this.opacity = value;
    }

    public final float getGamma()
    {
        return this.gamma;
    }

    public final void setGamma(float value)
    {
        this.gamma = value;
    }

    /**
     * Calls copyTo on the argument, passing the held startPoint. A null argument throws
     * NullPointerException.
     */
    public final void copyStartPointTo(PointF2 value)
    {
        value.copyTo(this.startPoint);
    }

    /**
     * Same pattern as copyStartPointTo, using the held endPoint.
     */
    public final void copyEndPointTo(PointF2 value)
    {
        value.copyTo(this.endPoint);
    }
}
