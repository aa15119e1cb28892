/*
 * Reads a wide create-color-space record: an index, a logical color space read by
 * LogColorSpaceWIO, flags, a byte count, and that many bytes of data when the count is positive.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateColorSpaceW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.LogColorSpaceWIO;

public class EmfCreateColorSpaceWHandler extends BaseRecordCodec {
    @Override
    public boolean readRecord(EmfRecord[] result, DataInput reader, GraphicsObjectTable table) {
        EmfCreateColorSpaceW record = new EmfCreateColorSpaceW(result[0]);

        record.setIhCS(reader.readInt());
        record.setLcs(LogColorSpaceWIO.readLogColorSpaceW(reader));
        record.setDwFlags(reader.readInt());
        record.setCbData(reader.readInt());
        // A zero or negative cbData reads no bytes and leaves the data field as constructed.
        if (record.getCbData() > 0) {
            record.setData(reader.readBytes(record.getCbData()));
        }
        result[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord emfRecord, BinaryStreamWriter writer, RecordStatus status) {
        // encode writes no bytes and only sets status.code to 2, the same value EmfCommentHandler
        // sets for comment kinds it does not write.
        status.code = 2;
    }
}
