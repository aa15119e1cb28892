/*
 * Writes a page-scale record whose payload is a single float, written only when the record
 * declares a non-zero data size.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.SetPageScaleRecord;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class Type3Font extends ItemWriter // 0x4030
{
    @Override
    public void write(RecordHeader recordHeader, Stream2 stream2)
    {
        SetPageScaleRecord setPageScaleRecord = (SetPageScaleRecord) recordHeader;
        EscherOutputStream output = new EscherOutputStream(stream2);
        // A data size of zero or less writes no payload, leaving only the header for this record.
        if (setPageScaleRecord.getDataSize() > 0)
        {
            output.writeFloat(setPageScaleRecord.getPageScale());
        }
    }
}
