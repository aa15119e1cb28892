/*
 * Reads and writes the extended flood-fill record: a start point, a color and a fill mode, in that
 * order. Decode fills a typed record built from records[0] and puts it back in the array. Encode
 * casts the record and writes the same three fields through PointIO, ColorIO and a plain int, so
 * both sides share one byte layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfExtFloodFill;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.PointIO;

public class ExtFloodFillHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfExtFloodFill record = new EmfExtFloodFill(records[0]);

        record.setStart(PointIO.readPoint(reader));
        // The color sits between the point and the mode, and encode writes them in this same
        // order.
        record.setArgb32Color(ColorIO.readColor(reader));
        record.setFloodFillMode(reader.readInt());

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        EmfExtFloodFill recEmx = ValueConverter.tryCast(record, EmfExtFloodFill.class);

        PointIO.writePoint(writer, recEmx.getStart());
        ColorIO.writeColor(writer, recEmx.getArgb32Color());
        writer.writeInt(recEmx.getFloodFillMode());
    }
}
