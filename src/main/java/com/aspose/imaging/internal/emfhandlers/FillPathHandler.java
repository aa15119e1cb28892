/*
 * Reads and writes the fill-path record, whose body is a single bounding rectangle. Decode wraps
 * records[0] in a typed record holding the bounds and replaces the array slot. Encode casts back
 * and writes those bounds in the same layout.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfFillPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class FillPathHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfFillPath record = new EmfFillPath(records[0]);

        // The bounds are the only field read for this record.
        record.setBounds(WmfRectangleIO.readRectangle(reader));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        WmfRectangleIO.writeRectangle(writer, ValueConverter.tryCast(record, EmfFillPath.class).getBounds());
    }
}
