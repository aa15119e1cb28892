package com.aspose.imaging.internal.escapehandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapeRecordBase;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Generic escape record handler
 */
public class EscapeRecordHandler {

    /**
     * Reads escape record
     * @param stream to read from
     * @param record basic record
     * @return WmfEscapeRecordBase escape record
     */
    public WmfEscapeRecordBase readRecord(WmfStreamReader stream, WmfRecord record)
    {
        // Fallback for escape functions without a dedicated handler: a byte count followed by that
        // many opaque bytes.
        WmfEscapeRecordBase wmfEscapeRecordBase = new WmfEscapeRecordBase();
        wmfEscapeRecordBase.setByteCount(stream.readWord());
        wmfEscapeRecordBase.setData(stream.readBytes(wmfEscapeRecordBase.getByteCount()));
        return wmfEscapeRecordBase;
    }

    /**
     * Writes escape record to specified stream
     * @param record to be written
     * @param stream to write into
     */
    public void writeRecord(WmfEscapeRecordBase record, WmfStreamWriter stream)
    {
        byte[] data = record.getData();
        // The count written is the data length, not the stored byte count, so the two cannot
        // disagree on output.
        stream.writeWord(data.length);
        stream.writeBytes(data);
    }
}
