/*
 * Base for every record. CmxReader sets the flag byte before it calls read, and read must set the
 * data size, which CmxReader adds to the record's start offset to find the next record.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public abstract class CmxRecord
{
    private long dataSize;

    private int flags;

    public final long getDataSize()
    {
        return dataSize;
    }

    public final void setDataSize(long value)
    {
        dataSize = value;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }

    public abstract void read(CmxReadContext context);
}
