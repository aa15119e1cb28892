/*
 * Registered as a writer whose write method emits no payload, so only the common record header
 * reaches the stream.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.Stream2;

public class IconReader extends ItemWriter
{
    /**
     * The record is ignored entirely; it is never cast or read.
     */
    @Override
    public void write(RecordHeader record, Stream2 stream2)
    {
        // Nothing to write.
    }
}
