/*
 * Decodes a bounded GL record: a rectangle, a data length and, when that length is positive, that
 * many raw bytes. The length is checked against the record size before any bytes are read. The
 * typed record then replaces records[0].
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfGlsBoundedRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class GlsBoundedRecordHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfGlsBoundedRecord record = new EmfGlsBoundedRecord(records[0]);

        record.setBounds(WmfRectangleIO.readRectangle(reader));

        int cbData = reader.readInt();
        record.setCbData(cbData);
        if (cbData > 0)
        {
            // 28 covers the 8-byte header, the rectangle and the 4-byte length. For example, size
            // 60 allows 32 data bytes. A zero or negative length leaves the data unset.
            if (cbData > record.getSize() - 28)
            {
                throw new IllegalStateException("Invalid record data size.");
            }
            record.setData(reader.readBytes(cbData));
        }

        records[0] = record;
        return true;
    }
}
