package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfRectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_RECTANGLE, whose payload is a single rectangle.
 */
public class RectangleHandler extends RecordHandler {
    /**
     *
     *       This method reads META_RECTANGLE record and all of it's internal fields
     *
     *       @param objectToRead Current WmfRectangle record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfRectangle class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfRectangle rectangle = ValueConverter.<WmfRectangle>tryCast(objectToRead, WmfRectangle.class);
        // A null cast result means the object is not a WmfRectangle; the exception comes before
        // any read.
        if (rectangle == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // Must stay paired with writeRectangleReversed in writeRecord so the rectangle reads back
        // with the same bounds.
        rectangle.setRectangle(reader.readRectangleReversed().Clone());
    }

    /**
     *
     *       This method writes META_RECTANGLE record to the stream
     *
     *       @param recordToRead Current WmfRectangle object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfRectangle rectangle = ValueConverter.<WmfRectangle>tryCast(recordToRead, WmfRectangle.class);
        if (rectangle == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }
        streamer.writeRectangleReversed(rectangle.getRectangle().Clone());
    }
}
