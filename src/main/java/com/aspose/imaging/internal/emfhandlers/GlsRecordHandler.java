/*
 * Decodes a GL record whose body is a data length followed by that many raw bytes, stored on a
 * typed record that replaces records[0].
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfGlsRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;

public class GlsRecordHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfGlsRecord record = new EmfGlsRecord(records[0]);

        int cbData = reader.readInt();
        record.setCbData(cbData);
        if (cbData > 0)
        {
            // 12 is the 8-byte header plus the length int, so size 20 allows 8 bytes. A zero or
            // negative length reads nothing and leaves the data unset.
            if (cbData > record.getSize() - 12)
            {
                throw new IllegalStateException("Invalid record data size.");
            }
            record.setData(reader.readBytes(cbData));
        }

        records[0] = record;
        return true;
    }
}
