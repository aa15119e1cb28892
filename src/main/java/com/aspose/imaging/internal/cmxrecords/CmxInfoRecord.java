/*
 * Sets a fixed data size of 88, skips 0x17 bytes and reads four ints without keeping them. The
 * caller's move to the record start plus 88 decides where the next record begins.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;

public class CmxInfoRecord extends CmxRecord
{
    @Override
    public void read(CmxReadContext context)
    {
        setDataSize(88);

        context.getActiveStream().seek(0x17, 1);

        PrecisionReader reader = context.getActiveReader();
        reader.readInt();
        reader.readInt();
        reader.readInt();
        reader.readInt();
    }
}
