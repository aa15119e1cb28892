/*
 * Skips 0x38 bytes after the flag byte and sets the data size to the next int plus 65, so a stored
 * 100 puts the next record 165 bytes past this one's start.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class CmxHeaderRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        context.getActiveStream().seek(0x38, 1);

        setDataSize(context.getActiveReader().readInt() + 65L);
    }
}
