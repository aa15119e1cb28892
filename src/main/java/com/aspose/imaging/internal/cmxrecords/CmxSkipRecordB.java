/*
 * Works like CmxSkipRecord: it skips 7 bytes, and the data size is the next int plus 16.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxSkipRecordB extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        context.getActiveStream().seek(7, 1);

        setDataSize(context.getActiveReader().readInt() + 16L);
    }
}
