/*
 * Decodes and encodes the body of an EMF record that creates a DIB pattern brush. On decode, the
 * generic record in the one-element holder is replaced with a typed record, and the DIB bits are
 * read through DibRecord using the record's offset and size fields. On encode, the offsets and
 * sizes are computed before they are written, because the four fields come before the bitmap they
 * describe.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateDibPatternBrushPt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.DibRecord;

public class CreateDibPatternBrushPtHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // Steps back over the 8 bytes before the current position. That start position is handed
        // to DibRecord along with the record size and the four offset and size fields.
        long startPos = input.getStream().getPosition() - 8L;
        EmfCreateDibPatternBrushPt createDib = new EmfCreateDibPatternBrushPt(recordHolder[0]);
        createDib.setIhBrush(input.readInt32());
        createDib.setUsage(input.readInt32());

        int offBmi = input.readInt32();
        int cbBmi = input.readInt32();
        int offBits = input.readInt32();
        int cbBits = input.readInt32();

        DibRecord bitmapRecord = new DibRecord(startPos, createDib.getSize(), offBmi, cbBmi, offBits, cbBits);
        createDib.setBitmapBuffer(bitmapRecord.readBitmap(input));
        // The holder is an in/out slot. The typed record replaces the generic one the caller
        // passed in, and true reports that decoding handled the body.
        recordHolder[0] = createDib;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        EmfCreateDibPatternBrushPt createDib = ValueConverter.tryCast(record, EmfCreateDibPatternBrushPt.class);
        output.writeInt32(createDib.getIhBrush());
        output.writeInt32(createDib.getUsage());

        int originalOffBmi = 0, originalCbBmi = 0, originalOffBits = 0, originalCbBits = 0;

        // The 16 bytes are the four offset and size fields not yet written, and 8 more are added
        // on top. For example, at position 8 this gives 8 + 8 + 16 = 32.
        int recordStart = 8 + (int) output.getStream().getPosition() + 16;
        // One-element arrays act as out-parameters that computeOffsets fills. The zeros are only
        // starting values.
        int[] offBmi = {originalOffBmi};
        int[] cbBmi = {originalCbBmi};
        int[] offBits = {originalOffBits};
        int[] cbBits = {originalCbBits};
        DibRecord.computeOffsets(recordStart, createDib.getBitmapBuffer(), offBmi, cbBmi, offBits, cbBits);

        int offBmiFinal = offBmi[0];
        int cbBmiFinal = cbBmi[0];
        int offBitsFinal = offBits[0];
        int cbBitsFinal = cbBits[0];

        output.writeInt32(offBmiFinal);
        output.writeInt32(cbBmiFinal);
        output.writeInt32(offBitsFinal);
        output.writeInt32(cbBitsFinal);
        
        // The bitmap is written using the same offsets just stored in the record, so a reader
        // finds it where the fields point.
        DibRecord.writeBitmap(output, createDib.getBitmapBuffer(), offBmiFinal, offBitsFinal);
    }
}
