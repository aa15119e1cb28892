/*
 * Writes a record whose only payload is its matrix, serialised by a fresh FieldsWriter. The matrix
 * bytes are therefore the record's whole body.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.MatrixRecord2;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.opcodes.FieldsWriter;

public class MatrixRecord2Writer extends ItemWriter // 0x402A
{
    @Override
    public void write(RecordHeader recordHeader, Stream2 stream2)
    {
        // The cast relies on the registry mapping this record type only to this writer.
        MatrixRecord2 matrixRecord2 = (MatrixRecord2) recordHeader;
        EscherOutputStream output = new EscherOutputStream(stream2);

        // A new FieldsWriter is created per call, so nothing carries over between records.
        new FieldsWriter().write(matrixRecord2.getMatrix(), output);
    }
}
