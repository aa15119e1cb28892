/*
 * Decodes and encodes the single-byte text-output record: bounds, graphics mode, two scale
 * factors, then a text block handled by TextCodec. Both sides compute the record start and give it
 * to TextCodec along with 1, where the wide-text handler passes 2. Field order is identical in
 * decode and encode.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfExtTextOutA;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.TextCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class ExtTextOutAHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        // The position is just past the 8-byte header, so subtracting 8 gives the record start.
        long baseOffset = reader.getStream().getPosition() - 8;

        EmfExtTextOutA record = new EmfExtTextOutA(records[0]);

        record.setBounds(WmfRectangleIO.readRectangle(reader));
        record.setIGraphicsMode(reader.readInt());
        record.setExScale(reader.readFloat());
        record.setEyScale(reader.readFloat());

        record.setAEmrText(new TextCodec(baseOffset, 1).readText(reader));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        // This uses the same base as decode, so TextCodec works from the same record start on both
        // sides.
        long baseOffset = writer.getStream().getPosition() - 8;
        EmfExtTextOutA recEmx = ValueConverter.tryCast(record, EmfExtTextOutA.class);

        WmfRectangleIO.writeRectangle(writer, recEmx.getBounds());
        writer.writeInt(recEmx.getIGraphicsMode());
        writer.writeFloat(recEmx.getExScale());
        writer.writeFloat(recEmx.getEyScale());
        new TextCodec(baseOffset, 1).writeText(writer, recEmx.getAEmrText());
    }
}
