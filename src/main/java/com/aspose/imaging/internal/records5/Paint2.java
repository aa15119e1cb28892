package com.aspose.imaging.internal.records5;

/**
 * Style plus a color array. count follows the array length when the colors are set.
 */
public final class Paint2
        extends Element2
{
    private int style;
    private int count;
    private int[] colors;

    public Paint2()
    {
        super();
    }

    /**
     * @return Returns the value of the style field.
     */
    public final int getStyle()
    {
        return this.style;
    }

    /**
     * Sets the value of the {@link #getStyle()} field.
     *
     * @param value The value to assign to the style field.
     */
    public final void setStyle(int value)
    {
        this.style = value;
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

    /**
     * @return Returns a reference to the value of the colors field.
     */
    public final int[] getColors()
    {
        // Returns a copy, so callers cannot change the stored colors. Throws if colors were never
        // set.
        return this.colors.clone();
    }

    /**
     * Sets the value of the {@link #getColors()} field.
     *
     * @param value The value to assign to the colors field.
     */
    public final void setColors(int[] value)
    {
        // The array is stored without copying, so the caller still shares it.
        this.colors = value;
        // A null value throws here, after colors has already been set to null.
        this.count = value.length;
    }
}
