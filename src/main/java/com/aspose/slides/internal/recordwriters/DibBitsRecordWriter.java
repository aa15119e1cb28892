/*
 * Writes a DIB bits record: the header, a format object written through ObjectHandleWriter, a
 * 32-bit size, then the raw bit bytes.
 */
package com.aspose.slides.internal.recordwriters;

import com.aspose.slides.internal.drawing3.DibBitsRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.escher.EscherOutputStream;
import com.aspose.slides.internal.objectwriters.ObjectHandleWriter;
import com.aspose.slides.internal.recordio.RecordWriter;

public class DibBitsRecordWriter extends RecordWriter {
    @Override
    public boolean write(RecordContext context, EscherOutputStream output) {
        writeHeader(context, output);

        DibBitsRecord rec = (DibBitsRecord)context;
         ObjectHandleWriter ohw = new ObjectHandleWriter();
        ohw.write(output, rec.getFormat());
        // The size comes from getSize() and not from the length of the bits array, and it is
        // written as unsigned 32-bit.
        output.writeUInt32(rec.getSize() & 0xffffffffL);
        // The bits follow with no additional framing.
        output.writeBytes(rec.getBits());

        return true;

    }

}
