/*
 * Value key over a short code, a short size and a PaintImage format, with equals and hashCode both
 * built from all three, which suits it to hash-based maps.
 */
package com.aspose.imaging.internal.metafiletext;

public final class CacheKey
{
    public CacheKey(short code, short size, PaintImage format)
    {
        this.code = code;
        this.size = size;
        this.format = format;
    }

    short code;
    short size;
    PaintImage format;

    @Override
    public boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof CacheKey))
        {
            return false;
        }

        CacheKey other = (CacheKey)obj;
        if (this.code != other.code || this.size != other.size)
        {
            return false;
        }

        // Formats match when they are the same reference, or when both are non-null and equals
        // agrees; one null and one non-null never match.
        if (this.format != other.format)
        {
            if (this.format == null || other.format == null)
            {
                return false;
            }

            return this.format.equals(other.format);
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // With code 2 and size 10 this is 26 + 10230 plus the format's hash, so format has to be
        // non-null here.
        return (this.code * 13) + (this.size * 1023) + this.format.hashCode();
    }

    public short getCode()
    {
        return this.code;
    }

    public short getSize()
    {
        return this.size;
    }

    public PaintImage getFormat()
    {
        return this.format;
    }
}
