package com.aspose.imaging.internal.records5;

/**
 * Holds a float array and a separate count. Setting values does not update count, so the two are
 * kept in step only by callers.
 */
public class Samples
        extends Element2
{
    private float[] values;
    private int count;

    public Samples()
    {
        super();
    }

    /**
     * @return Returns a reference to the value of the values field.
     */
    public final float[] getValues()
    {
        return this.values;
    }

    /**
     * Sets the value of the {@link #getValues()} field.
     *
     * @param value The value to assign to the values field.
     */
    public final void setValues(float[] value)
    {
        this.values = value;
    }

    /**
     * @return Returns the value of the count field.
     */
    public final int getCount()
    {
        return this.count;
    }

    /**
     * Sets the value of the {@link #getCount()} field.
     *
     * @param value The value to assign to the count field.
     */
    public final void setCount(int value)
    {
        this.count = value;
    }
}
