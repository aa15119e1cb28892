/*
 * Writes a translation record as two floats, dx then dy, eight bytes of payload.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.TranslateRecord2;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;

public class TranslateRecord2Writer extends ItemWriter // 0x402D
{
    @Override
    public void write(RecordHeader recordHeader, Stream2 stream2)
    {
        TranslateRecord2 translateRecord2 = (TranslateRecord2) recordHeader;
        EscherOutputStream output = new EscherOutputStream(stream2);

        // dx must come before dy because the reader takes them positionally.
        output.writeFloat(translateRecord2.getDx());
        output.writeFloat(translateRecord2.getDy());
    }
}
