/*
 * Reads and writes an ellipse record whose body is only its bounding rectangle. Decoding replaces
 * the generic record in records[0] with a typed one holding the box. Encoding casts back and
 * writes the same rectangle, so both sides use the WmfRectangleIO layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfEllipse;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class EllipseHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfEllipse record = new EmfEllipse(records[0]);

        record.setBox(WmfRectangleIO.readRectangle(reader));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
       // The tryCast result is dereferenced directly, so the record passed in is expected to be an
       // EmfEllipse.
       WmfRectangleIO.writeRectangle(writer, ValueConverter.tryCast(record, EmfEllipse.class).getBox());
    }
}
