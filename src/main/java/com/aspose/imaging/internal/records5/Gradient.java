package com.aspose.imaging.internal.records5;

/**
 * Effect with a start index, an end index and a buffer. Start is not checked against end.
 */
public class Gradient
        extends Effect
{
    private int startIndex;
    private int endIndex;
    private FillableBuffer buffer;

    public Gradient()
    {
        super();
    }

    /**
     * @return Returns the value of the startIndex field.
     */
    public final int getStartIndex()
    {
        return this.startIndex;
    }

    /**
     * Sets the value of the {@link #getStartIndex()} field.
     *
     * @param value The value to assign to the startIndex field.
     */
    public final void setStartIndex(int value)
    {
        this.startIndex = value;
    }

    /**
     * @return Returns the value of the endIndex field.
     */
    public final int getEndIndex()
    {
        return this.endIndex;
    }

    /**
     * Sets the value of the {@link #getEndIndex()} field.
     *
     * @param value The value to assign to the endIndex field.
     */
    public final void setEndIndex(int value)
    {
        this.endIndex = value;
    }

    /**
     * @return Returns a reference to the value of the buffer field.
     */
    public final FillableBuffer getBuffer()
    {
        return this.buffer;
    }

    /**
     * Sets the value of the {@link #getBuffer()} field.
     *
     * @param value The value to assign to the buffer field.
     */
    public final void setBuffer(FillableBuffer value)
    {
        this.buffer = value;
    }
}
