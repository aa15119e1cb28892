package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPatBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_PATBLT: a 32-bit raster operation, then height, width and the origin point, in that
 * order.
 */
public class PatBltHandler extends RecordHandler {
    /**
     *
     *       This method reads META_PATBLT record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPatBlt record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPatBlt class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPatBlt patblt = ValueConverter.<WmfPatBlt>tryCast(objectToRead, WmfPatBlt.class);
        if (patblt == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        // read pat blt meta parameters
        patblt.setRasterOperation(reader.readWord() | (reader.readWord() << 16));
        // Height precedes width in the record; writeRecord keeps the same order.
        patblt.setHeight(reader.readShort());
        patblt.setWidth(reader.readShort());
        patblt.setPoint(reader.readPointReversed().Clone());
    }

    /**
     *
     *       This method writes META_PATBLT record to the stream
     *
     *       @param recordToRead Current WmfPatBlt object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPatBlt patblt = ValueConverter.<WmfPatBlt>tryCast(recordToRead, WmfPatBlt.class);
        if (patblt == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // The raster operation goes out low word first, then high word, matching the read side,
        // where the first word is the low part and the second is shifted left 16. For example,
        // 0x12345678 is written as 0x5678 then 0x1234. The unsigned shift keeps the high word free
        // of sign bits.
        streamer.writeWord(patblt.getRasterOperation() & 0xFFFF);
        streamer.writeWord(patblt.getRasterOperation() >>> 16);
        streamer.writeShort(patblt.getHeight());
        streamer.writeShort(patblt.getWidth());
        streamer.writePointReversed(patblt.getPoint().Clone());
    }
}
