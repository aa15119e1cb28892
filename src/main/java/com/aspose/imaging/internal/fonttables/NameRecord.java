package com.aspose.imaging.internal.fonttables;

/**
 * One entry of a 'name' table. As built by NameTable, the numeric fields hold unsigned 16-bit
 * values widened to long, so they are never negative.
 */
public class NameRecord
{
    private long platformId;

    public long getPlatformId()
    {
        return platformId;
    }

    private void setPlatformId(long value)
    {
        platformId = value;
    }

    private long encodingId;

    public long getEncodingId()
    {
        return encodingId;
    }

    private void setEncodingId(long value)
    {
        encodingId = value;
    }

    private long languageId;

    public long getLanguageId()
    {
        return languageId;
    }

    private void setLanguageId(long value)
    {
        languageId = value;
    }

    private long nameId;

    public long getNameId()
    {
        return nameId;
    }

    private void setNameId(long value)
    {
        nameId = value;
    }

    private long length;

    public long getLength()
    {
        return length;
    }

    private void setLength(long value)
    {
        length = value;
    }

    private long offset;

    public long getOffset()
    {
        return offset;
    }

    private void setOffset(long value)
    {
        offset = value;
    }

    private String value;

    public String getValue()
    {
        return value;
    }

    private void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Initializes a new instance of the NameRecord class.
     *
     * @param platformId The platform identifier.
     * @param encodingId The encoding identifier.
     * @param languageId The language identifier.
     * @param nameId     The name identifier.
     * @param length     The length.
     * @param offset     The offset.
     * @param value      The value.
     */
    public NameRecord(long platformId, long encodingId, long languageId, long nameId, long length, long offset, String value)
    {
        this.platformId = platformId;
        this.encodingId = encodingId;
        this.languageId = languageId;
        this.nameId = nameId;
        this.length = length;
        this.offset = offset;
        // value is the decoded string, or empty when length is 0 or the string would run past the
        // table data.
        this.value = value;
    }
}
