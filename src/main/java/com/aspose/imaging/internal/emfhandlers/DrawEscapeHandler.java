/*
 * Decodes a draw-escape record. The generic record already in records[0] is wrapped in a typed
 * one, which gets the escape code, a data length and that many data bytes, and then replaces the
 * array slot. Encoding writes no body bytes and only sets the status code to 2.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfDrawEscape;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class DrawEscapeHandler extends BaseRecordCodec
{
    @Override
    public boolean decode(EmfRecord[] records, DataInput reader, GraphicsObjectTable table)
    {
        EmfDrawEscape record = new EmfDrawEscape(records[0]);

        record.setIEscape(reader.readInt());
        record.setCjIn(reader.readInt());
        // 16 is the 8-byte header plus the two ints just read, so the data cannot run past the
        // record. For example, size 40 allows cjIn up to 24, and a negative length is rejected as
        // well.
        if (record.getCjIn() < 0 || record.getCjIn() > record.getSize() - 16)
        {
            throw new IllegalStateException("Invalid escape data size.");
        }
        record.setData(reader.readBytes(record.getCjIn()));

        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus status)
    {
        status.code = 2;
    }
}
