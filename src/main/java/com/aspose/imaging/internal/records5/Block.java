package com.aspose.imaging.internal.records5;

/**
 * Base for blocks. Every instance starts with its own new Header.
 */
public abstract class Block
        extends Node2
{
    private Header header;

    protected Block()
    {
        this.header = new Header();
    }

    /**
     * @return Returns a reference to the value of the header field.
     */
    public final Header getHeader()
    {
        return this.header;
    }

    /**
     * Sets the value of the {@link #getHeader()} field.
     *
     * @param value The value to assign to the header field.
     */
    public final void setHeader(Header value)
    {
        // Accepts null, which replaces the header created by the constructor.
        this.header = value;
    }
}
