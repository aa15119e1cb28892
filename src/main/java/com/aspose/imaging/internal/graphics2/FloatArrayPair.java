/*
 * Holds paired x and y float arrays. After lock() the public setters silently ignore new arrays,
 * but the package-private force methods still replace them.
 */
package com.aspose.imaging.internal.graphics2;

public final class FloatArrayPair
{
    private float[] xs;
    private float[] ys;

    /**
     * Only lock() changes this flag, and only to true.
     */
    boolean locked = false;

    public FloatArrayPair()
    {
        xs = new float[1];
        ys = new float[1];
    }

    public FloatArrayPair(int len)
    {
        xs = new float[len];
        ys = new float[len];
    }

    void lock()
    {
        locked = true;
    }

    public float[] getYs()
    {
        return ys;
    }

    public float[] getXs()
    {
        return xs;
    }

    public void setYs(float[] value)
    {
        if (locked)
            return;

        ys = value;
    }

    public void setXs(float[] value)
    {
        if (locked)
            return;

        xs = value;
    }

    /**
     * Skips the lock check, so it replaces the array even after lock().
     */
    void forceYs(float[] value)
    {
        ys = value;
    }

    void forceXs(float[] value)
    {
        xs = value;
    }
}
