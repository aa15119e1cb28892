/*
 * Holds a point count, integer flags, a float scale and a matrix reference, all through plain
 * accessors with no checks.
 */
package com.aspose.slides.internal.emfplus;

public class EmfPlusFrame extends EmfPlusElement
{
    /**
     * Not tied to any array in this class; whatever number is set is kept.
     */
    private int pointCount;

    private int flags;

    private float scale;

    /**
     * Null until setMatrix is called. The stored matrix is the caller's own object.
     */
    private EmfPlusMatrix matrix;

    public final int getPointCount()
    {
        return this.pointCount;
    }

    public final void setPointCount(int value)
    {
        this.pointCount = value;
    }

    public final int getFlags()
    {
        return this.flags;
    }

    public final void setFlags(int value)
    {
        this.flags = value;
    }

    public final float getScale()
    {
        return this.scale;
    }

    public final void setScale(float value)
    {
        this.scale = value;
    }

    public final EmfPlusMatrix getMatrix()
    {
        return this.matrix;
    }

    public final void setMatrix(EmfPlusMatrix value)
    {
        this.matrix = value;
    }
}
