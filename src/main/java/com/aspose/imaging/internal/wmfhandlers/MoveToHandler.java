package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfMoveTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_MOVETO, whose payload is a single point.
 */
public class MoveToHandler extends RecordHandler {
    /**
     *
     *       This method reads META_MOVETO record and all of it's internal fields
     *
     *       @param objectToRead Current WmfMoveTo record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfMoveTo class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfMoveTo moveTo = ValueConverter.<WmfMoveTo>tryCast(objectToRead, WmfMoveTo.class);
        // Throws before reading when the object is not a WmfMoveTo, so no bytes are consumed for
        // the wrong type.
        if (moveTo == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // Must stay paired with writePointReversed in writeRecord so a written point reads back
        // unchanged.
        moveTo.setPoint(reader.readPointReversed());
    }

    /**
     *
     *       This method writes META_MOVETO record to the stream
     *
     *       @param recordToRead Current WmfMoveTo object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfMoveTo moveTo = ValueConverter.<WmfMoveTo>tryCast(recordToRead, WmfMoveTo.class);
        if (moveTo == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        streamer.writePointReversed(moveTo.getPoint());
    }
}
