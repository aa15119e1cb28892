package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfLineTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_LINETO, whose payload is a single point.
 */
public class LineToHandler extends RecordHandler {
    /**
     *
     *       This method reads META_LINETO record and all of it's internal fields
     *
     *       @param objectToRead Current WmfLineTo record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfLineTo class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfLineTo lineTo = ValueConverter.<WmfLineTo>tryCast(objectToRead, WmfLineTo.class);
        // Throws before reading when the object is not a WmfLineTo, so no bytes are consumed for
        // the wrong type.
        if (lineTo == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // Must stay paired with writePointReversed in writeRecord so a written point reads back
        // unchanged.
        lineTo.setPoint(reader.readPointReversed());
    }

    /**
     *
     *       This method writes META_LINETO record to the stream
     *
     *       @param recordToRead Current WmfLineTo object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfLineTo lineTo = ValueConverter.<WmfLineTo>tryCast(recordToRead, WmfLineTo.class);
        if (lineTo == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        streamer.writePointReversed(lineTo.getPoint());
    }
}
