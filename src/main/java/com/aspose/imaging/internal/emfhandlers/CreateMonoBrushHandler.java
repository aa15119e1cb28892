/*
 * Decodes and encodes the body of an EMF record that creates a monochrome brush. It uses the same
 * layout as the DIB pattern brush: brush index, usage, and four offset and size fields that locate
 * a bitmap read and written through DibRecord.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateMonoBrush;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.DibRecord;

public class CreateMonoBrushHandler extends BaseRecordCodec {

    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput input, GraphicsObjectTable table) {
        // The start position is 8 bytes before the current one. DibRecord uses it, together with
        // the record size, to locate the bitmap from the offset fields.
        long startPos = input.getStream().getPosition() - 8L;
        EmfCreateMonoBrush createMono = new EmfCreateMonoBrush(recordHolder[0]);
        createMono.setIhBrush(input.readInt32());
        createMono.setUsage(input.readInt32());

        int offBmi = input.readInt32();
        int cbBmi = input.readInt32();
        int offBits = input.readInt32();
        int cbBits = input.readInt32();

        DibRecord bitmapRecord = new DibRecord(startPos, createMono.getSize(), offBmi, cbBmi, offBits, cbBits);
        createMono.setBitmapBuffer(bitmapRecord.readBitmap(input));
        // Replaces the generic record in the caller's one-element holder with the typed record.
        recordHolder[0] = createMono;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter output, RecordStatus recordStatus) {
        // This is a direct cast, so a record of any other type throws ClassCastException here.
        EmfCreateMonoBrush createMono = (EmfCreateMonoBrush) record;
        output.writeInt32(createMono.getIhBrush());
        output.writeInt32(createMono.getUsage());

        int originalOffBmi = 0, originalCbBmi = 0, originalOffBits = 0, originalCbBits = 0;

        // Adds 8, plus the current position, plus the 16 bytes of the four not-yet-written offset
        // and size fields, to get the base that computeOffsets works from.
        int recordStart = 8 + (int) output.getStream().getPosition() + 16;
        int[] offBmi = {originalOffBmi};
        int[] cbBmi = {originalCbBmi};
        int[] offBits = {originalOffBits};
        int[] cbBits = {originalCbBits};
        DibRecord.computeOffsets(recordStart, createMono.getBitmapBuffer(), offBmi, cbBmi, offBits, cbBits);

        int offBmiFinal = offBmi[0];
        int cbBmiFinal = cbBmi[0];
        int offBitsFinal = offBits[0];
        int cbBitsFinal = cbBits[0];

        output.writeInt32(offBmiFinal);
        output.writeInt32(cbBmiFinal);
        output.writeInt32(offBitsFinal);
        output.writeInt32(cbBitsFinal);
        
        // Writes the bitmap at the offsets just recorded, keeping the fields consistent with the
        // data.
        DibRecord.writeBitmap(output, createMono.getBitmapBuffer(), offBmiFinal, offBitsFinal);
    }
}
