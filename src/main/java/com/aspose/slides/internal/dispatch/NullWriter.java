/*
 * Writes no payload for its record type, so the stream holds only the header written before this
 * handler runs.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.Stream2;

public class NullWriter extends ItemWriter
{
    @Override
    public void write(RecordHeader record, Stream2 stream2)
    {
        // Nothing to write.
    }
}
