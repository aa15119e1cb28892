package com.aspose.imaging.internal.fonttables;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * Represents a table record.
 */
public class FontTable
{
    /**
     * The table tag.
     */
    private final String tag;

    /**
     * The table offset.
     */
    private final long offset;

    /**
     * The table length.
     */
    private final long length;

    /**
     * The table data.
     */
    private byte[] data;

    /**
     * Initializes a new instance.
     *
     * @param data   The data.
     * @param offset The offset.
     * @param length The length.
     */
    public FontTable(byte[] data, long offset, long length)
    {
        // The whole array is decoded as the tag, so callers must pass exactly the four tag bytes.
        this.tag = AsciiEncoding2.getAscii().getString(data);
        this.offset = offset;
        this.length = length;
    }

    /**
     * Gets the tag.
     */
    public String getTag()
    {
        return this.tag;
    }

    /**
     * Gets the offset.
     */
    public long getOffset()
    {
        return this.offset;
    }

    /**
     * Gets the length.
     */
    public long getLength()
    {
        return this.length;
    }

    /**
     * Gets the data.
     */
    public byte[] getData()
    {
        return this.data;
    }

    /**
     * Set by FontParser before load. It stays null when the table lies outside the file.
     */
    public void setData(byte[] value)
    {
        this.data = value;
    }

    /**
     * Runs after data is set. It does nothing for plain tables; NameTable overrides it.
     */
    public void load()
    {

    }

}
