/*
 * Stores a codestream's version, flags, offset, end and length, together with an array of
 * CodingTables, through plain accessors that do no checking.
 */
package com.aspose.imaging.internal.jpeg2000;

public class CodeStreamInfo extends Object
{
    private int version;
    /**
     * length, offset and end are independent fields, and setting any one of them does not
     * recompute the others.
     */
    private long length;
    private int flags;
    private long offset;
    private long end;
    /**
     * Null until setTables runs, and the array is held by reference rather than copied.
     */
    private CodingTables[] tables;
    
    public int getVersion()
    {
        return version;
    }

    public void setVersion(int value)
    {
        version = value;
    }

    public long getLength()
    {
        return length;
    }

    public void setLength(long value)
    {
        length = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        offset = value;
    }

    public long getEnd()
    {
        return end;
    }

    public void setEnd(long value)
    {
        end = value;
    }
    
    public CodingTables[] getTables()
    {
        return tables;
    }

    public void setTables(CodingTables[] value)
    {
        tables = value;
    }
}
