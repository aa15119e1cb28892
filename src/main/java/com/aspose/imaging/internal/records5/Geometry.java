package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * Point data description. computeSize derives the byte size from count, flags and tokens.
 */
public final class Geometry
        extends Block
{
    private int count;
    private short flags;
    private ArrayFactory factory;
    private Token[] tokens;
    private byte[] padding;
    private short reserved;

    public Geometry()
    {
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
        // Not checked against the length of tokens, and computeSize relies on it for both the
        // point and token sizes.
        this.count = value;
    }

    /**
     * @return Returns the value of the flags field.
     */
    public final short getFlags()
    {
        return this.flags;
    }

    /**
     * Sets the value of the {@link #getFlags()} field.
     *
     * @param value The value to assign to the flags field.
     */
    public final void setFlags(short value)
    {
        this.flags = value;
    }

    /**
     * @return Returns a reference to the value of the factory field.
     */
    public final ArrayFactory getFactory()
    {
        return this.factory;
    }

    /**
     * Sets the value of the {@link #getFactory()} field.
     *
     * @param value The value to assign to the factory field.
     */
    public final void setFactory(ArrayFactory value)
    {
        this.factory = value;
    }

    /**
     * @return Returns the value of the reserved field.
     */
    public final short getReserved()
    {
        return this.reserved;
    }

    /**
     * Sets the value of the {@link #getReserved()} field.
     *
     * @param value The value to assign to the reserved field.
     */
    public final void setReserved(short value)
    {
        this.reserved = value;
    }

    /**
     * @return Returns a reference to the value of the tokens field.
     */
    public final Token[] getTokens()
    {
        return this.tokens;
    }

    /**
     * Sets the value of the {@link #getTokens()} field.
     *
     * @param value The value to assign to the tokens field.
     */
    public final void setTokens(Token[] value)
    {
        this.tokens = value;
    }

    /**
     * @return Returns a reference to the value of the padding field.
     */
    public final byte[] getPadding()
    {
        return this.padding;
    }

    /**
     * Sets the value of the {@link #getPadding()} field.
     *
     * @param value The value to assign to the padding field.
     */
    public final void setPadding(byte[] value)
    {
        this.padding = value;
    }

    public int computeSize()
    {
        // 12 fixed bytes come first, from three 4-byte fields.
        int size = 0;
        size += 4;
        size += 4;
        size += 4;
        if (this.count > 0)
        {
            // With flag 0x800 each point takes 8 bytes, and this check wins over 0x4000.
            if ((this.getFlags() & 0x800) > 0)
            {
                size += this.count * 8;
            }
            else if ((this.getFlags() & 0x4000) > 0)
            {
                // With flag 0x4000 each point takes 4 bytes.
                size += this.count * 4;
            }
            else
            {
                size += this.count * 8;
            }
        }
        if (this.tokens != null && this.tokens.length > 0)
        {
            // One byte per point is added when any tokens exist, based on count rather than
            // tokens.length.
            size += this.count;
        }
        // pad the size to a multiple of 4 bytes
        if (size % 4 != 0)
        {
            // Example: count 3 with flag 0x4000 and tokens gives 12 + 12 + 3 = 27, so 1 padding
            // byte makes 28. An already aligned size leaves the padding field untouched.
            padding = new byte[4 - (size % 4)];
            if (padding != null)
            {
                size += padding.length;
            }
        }

        return size;
    }
}
