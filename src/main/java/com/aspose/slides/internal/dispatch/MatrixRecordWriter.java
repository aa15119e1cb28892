/*
 * Writes a record whose whole payload is its matrix data, passed to a fresh FieldsWriter. The
 * layout matches the matrix writer for the neighbouring record type.
 */
package com.aspose.slides.internal.dispatch;

import com.aspose.slides.internal.graphics.MatrixRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.recordio.ItemWriter;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.opcodes.FieldsWriter;

public class MatrixRecordWriter extends ItemWriter // 0x402C
{
    @Override
    public void write(RecordHeader recordHeader, Stream2 stream2)
    {
        // The cast relies on the registry sending only matrix records to this writer.
        MatrixRecord matrixRecord = (MatrixRecord) recordHeader;
        EscherOutputStream output = new EscherOutputStream(stream2);
        // The body is exactly what FieldsWriter emits for this data; nothing else is added.
        new FieldsWriter().write(matrixRecord.getMatrixData(), output);
    }
}
