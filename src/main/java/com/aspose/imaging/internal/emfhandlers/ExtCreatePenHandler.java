/*
 * Decodes and encodes the extended-pen record, which carries an object index, sizes and offsets
 * for a bitmap, the pen itself, and the bitmap bytes. Decode reads the fixed fields in file order
 * and hands the sizes and offsets, with the record start and size, to DibRecord to read the
 * bitmap. Encode must know where the bitmap will land before writing those fields. So it sizes the
 * pen first, lets DibRecord compute the four values, then writes fields, pen and bitmap in that
 * order.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.LogPenExCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.DibRecord;

public class ExtCreatePenHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        // This is the record start, before the 8-byte header; it is passed to DibRecord together
        // with offBmi and offBits.
        long baseOffset = reader.getStream().getPosition() - 8;
        EmfExtCreatePen record = new EmfExtCreatePen(records[0]);

        record.setIhPen(reader.readInt());
        int cbBmi = reader.readInt();
        int cbBits = reader.readInt();
        int offBmi = reader.readInt();
        int offBits = reader.readInt();
        record.setElp(LogPenExCodec.read(reader));

        DibRecord dib = new DibRecord(baseOffset, record.getSize(), cbBmi, cbBits, offBmi, offBits);
        record.setBitmapBuffer(dib.readBitmap(reader));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfExtCreatePen recPen = ValueConverter.tryCast(record, EmfExtCreatePen.class);

        writer.writeInt(recPen.getIhPen());
        int lenPen = LogPenExCodec.sizeOf(recPen.getElp());

        int cbBmi = 0;
        int cbBits = 0;
        int offBmi = 0;
        int offBits = 0;

        // This is the expected start of the bitmap: 8 header bytes, the current position, the four
        // 4-byte size and offset fields still to be written, and the pen length. For example,
        // position 4 and lenPen 28 give 56.
        int baseOffset = 8 + (int)writer.getStream().getPosition() + 16 + lenPen;

        // One-element arrays act as out parameters, so computeOffsets can hand back all four
        // values.
        int[] cbBmiRef = { cbBmi };
        int[] cbBitsRef = { cbBits };
        int[] offBmiRef = { offBmi };
        int[] offBitsRef = { offBits };
        DibRecord.computeOffsets(baseOffset, recPen.getBitmapBuffer(),
                cbBmiRef, cbBitsRef, offBmiRef, offBitsRef);
        cbBmi = cbBmiRef[0];
        cbBits = cbBitsRef[0];
        offBmi = offBmiRef[0];
        offBits = offBitsRef[0];

        writer.writeInt(cbBmi);
        writer.writeInt(cbBits);
        writer.writeInt(offBmi);
        writer.writeInt(offBits);

        LogPenExCodec.write(writer, recPen.getElp());

        // The bitmap goes last, after the pen, which is where baseOffset assumed it starts.
        DibRecord.writeBitmap(writer, recPen.getBitmapBuffer(), cbBmi, offBmi);
    }
}
