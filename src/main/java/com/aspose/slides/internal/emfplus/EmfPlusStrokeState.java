/*
 * Mutable set of stroke settings: integer start coordinates, speed, flags, mode, color index,
 * weight, miter scale, two points and a path-info reference. The scalar setters store values
 * without checks. The two points are allocated once and are reached only through the copy methods.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.internal.buffering.PointF2;

public class EmfPlusStrokeState extends EmfPlusPropertyBase
{
    /**
     * startX and startY are integers kept apart from startPoint; nothing in this class links them.
     */
    private int startX;

    private int startY;

    private float speed;

    private int flags;

    private int mode;

    private int colorIndex;

    private float weight;

    private float miterScale;

    private PointF2 startPoint;

    private PointF2 endPoint;

    private EmfPlusPathInfo pathOffset;

    /**
     * Both points are created here and never reassigned, so they stay the same instances for the
     * object's lifetime.
     */
    public EmfPlusStrokeState()
    {
        this.startPoint = new PointF2();
        this.endPoint = new PointF2();
    }

    public final int getStartX()
    {
        return this.startX;
    }

    public final void setStartX(int value)
    {
        this.startX = value;
    }

    public final int getStartY()
    {
        return this.startY;
    }

    public final void setStartY(int value)
    {
        this.startY = value;
    }

    public final float getSpeed()
    {
        return this.speed;
    }

    public final void setSpeed(float value)
    {
        this.speed = value;
    }

    public final int getFlags()
    {
        return this.flags;
    }

    public final void setFlags(int value)
    {
        this.flags = value;
    }

    public final int getMode()
    {
        return this.mode;
    }

    public final void setMode(int value)
    {
        this.mode = value;
    }

    public final int getColorIndex()
    {
        return this.colorIndex;
    }

    public final void setColorIndex(int value)
    {
        this.colorIndex = value;
    }

    public final void setWeight(float value)
    {
        this.weight = value;
    }

    public final float getWeight()
    {
        return this.miterScale;
    }

    public final void setMiterScale(float value)
    {
        this.miterScale = value;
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

    public final EmfPlusPathInfo getPathOffset()
    {
        return this.pathOffset;
    }

    public final void setPathOffset(EmfPlusPathInfo value)
    {
        // Stores the caller's object itself; it stays null until this setter is called.
        this.pathOffset = value;
    }
}
