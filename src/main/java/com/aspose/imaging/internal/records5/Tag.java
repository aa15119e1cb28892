package com.aspose.imaging.internal.records5;

/**
 * Holds a single short code, which starts at 0.
 */
public class Tag
        extends Element2
{
    private short code;

    /**
     * @return Returns a reference to the value of the code field.
     */
    public final short getCode()
    {
        return this.code;
    }

    /**
     * Sets the value of the {@link #getCode()} field.
     *
     * @param value The value to assign to the code field.
     */
    public final void setCode(short value)
    {
        this.code = value;
    }
}
