/*
 * Holds a block's entry count, flags, prefix, entries, extra data and padding in freely settable
 * fields. computeSize derives the block's byte size from entryCount and flags, not from the
 * entries array's length. It also replaces padding with a new array that rounds the total up to a
 * multiple of four bytes.
 */
package com.aspose.slides.internal.emfplus;

import com.aspose.slides.ms.System.ArrayHolder;

public final class EmfPlusBlock extends CachedObject
{
    /**
     * Only this count, not entries.length, sets how many per-entry bytes computeSize adds.
     */
    private int entryCount;

    private short flags;

    private ArrayHolder extra;

    private short prefix;

    private EmfPlusIntBase[] entries;

    private byte[] padding;

    public final int getEntryCount()
    {
        return this.entryCount;
    }

    public final void setEntryCount(int value)
    {
        this.entryCount = value;
    }

    public final short getFlags()
    {
        return this.flags;
    }

    public final void setFlags(short value)
    {
        this.flags = value;
    }

    public final ArrayHolder getExtra()
    {
        return this.extra;
    }

    public final void setExtra(ArrayHolder value)
    {
        this.extra = value;
    }

    public final short getPrefix()
    {
        return this.prefix;
    }

    public final void setPrefix(short value)
    {
        this.prefix = value;
    }

    public final EmfPlusIntBase[] getEntries()
    {
        return this.entries;
    }

    public final void setEntries(EmfPlusIntBase[] value)
    {
        this.entries = value;
    }

    public final byte[] getPadding()
    {
        return this.padding;
    }

    public final void setPadding(byte[] value)
    {
        this.padding = value;
    }

    /**
     * Example: entryCount 3, flags 16384 (bit 2048 clear), entries non-empty. The size is 12 + 3*4
     * = 24, then 27 after the per-entry bytes. 27 % 4 = 3, so padding gets 1 byte, and the result
     * is 28.
     */
    public int computeSize()
    {
        // Three fixed 4-byte fields make a 12-byte base before any entry data is counted.
        int size = 4;
        size += 4;
        size += 4;

        if (this.entryCount > 0)
        {
            // Bit 2048 is tested before bit 16384, so a block with both bits set counts 8 bytes
            // per entry.
            if ((this.flags & 2048) > 0)
            {
                size += this.entryCount * 8;
            }
            else if ((this.flags & 16384) > 0)
            {
                size += this.entryCount * 4;
            }
            else
            {
                size += this.entryCount * 8;
            }
        }

        if (entries != null && entries.length > 0)
        {
            // Adds one more byte per counted entry, but only when the entries array exists and
            // holds at least one element.
            size += this.entryCount;
        }

        if (size % 4 != 0) // pad to a multiple of 4 bytes
        {
            // Replaces padding on each call that needs alignment. When the size is already a
            // multiple of four, padding keeps whatever it held before.
            padding = new byte[4 - (size%4)];
            if (padding != null)
            {
                size += padding.length;
            }
        }

        return size;
    }
}
