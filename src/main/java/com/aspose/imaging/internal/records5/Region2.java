package com.aspose.imaging.internal.records5;

/**
 * Block carrying an effect and a count. The count is independent of the effect and is not checked
 * against it.
 */
public final class Region2
        extends Block
{
    private Effect effect;
    private int count;

    public Region2()
    {
    }

    /**
     * @return Returns a reference to the value of the effect field.
     */
    public final Effect getEffect()
    {
        return this.effect;
    }

    /**
     * Sets the value of the {@link #getEffect()} field.
     *
     * @param value The value to assign to the effect field.
     */
    public final void setEffect(Effect value)
    {
        this.effect = value;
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
