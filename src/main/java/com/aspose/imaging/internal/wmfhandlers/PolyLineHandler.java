package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyLine;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_POLYLINE: a 16-bit point count followed by that many points.
 */
public class PolyLineHandler extends RecordHandler {
    /**
     *
     *       This method reads META_POLYLINE record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPolyLine record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPolyLine class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPolyLine polyLine = ValueConverter.<WmfPolyLine>tryCast(objectToRead, WmfPolyLine.class);
        if (polyLine == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        polyLine.setNumberOfPoint(reader.readShort());
        // The count set on the line above drives how many points are read, so it must be stored
        // first.
        polyLine.setAPoints(reader.readPoints(polyLine.getNumberOfPoint()));
    }

    /**
     *
     *       This method writes META_POLYLINE record to the stream
     *
     *       @param recordToRead Current WmfPolyLine object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPolyLine polyLine = ValueConverter.<WmfPolyLine>tryCast(recordToRead, WmfPolyLine.class);

        if (polyLine == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // The count written comes from the array length, not from getNumberOfPoint, so count and
        // points always agree in the output. A null points array makes this line throw
        // NullPointerException.
        streamer.writeShort((short) polyLine.getAPoints().length);
        streamer.writePoints(polyLine.getAPoints());
    }
}
