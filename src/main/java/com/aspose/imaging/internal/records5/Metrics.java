package com.aspose.imaging.internal.records5;

/**
 * Font-style metrics: ascent, descent and leading as ints, all starting at zero.
 */
public final class Metrics
        extends Record
{
    private int ascent;
    private int descent;
    private int leading;

    public Metrics()
    {
        super();
    }

    /**
     * @return Returns the value of the ascent field.
     */
    public final int getAscent()
    {
        return this.ascent;
    }

    /**
     * Sets the value of the {@link #getAscent()} field.
     *
     * @param value The value to assign to the ascent field.
     */
    public final void setAscent(int value)
    {
        this.ascent = value;
    }

    /**
     * @return Returns the value of the descent field.
     */
    public final int getDescent()
    {
        return this.descent;
    }

    /**
     * Sets the value of the {@link #getDescent()} field.
     *
     * @param value The value to assign to the descent field.
     */
    public final void setDescent(int value)
    {
        this.descent = value;
    }

    /**
     * @return Returns the value of the leading field.
     */
    public final int getLeading()
    {
        return this.leading;
    }

    /**
     * Sets the value of the {@link #getLeading()} field.
     *
     * @param value The value to assign to the leading field.
     */
    public final void setLeading(int value)
    {
        this.leading = value;
    }
}
