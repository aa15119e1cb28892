package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_POLYGON: a 16-bit point count followed by that many points.
 */
public class PolygonHandler extends RecordHandler {
    /**
     *
     *       This method reads META_POLYGON record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPolygon record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPolygon class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPolygon polygon = ValueConverter.<WmfPolygon>tryCast(objectToRead, WmfPolygon.class);
        if (polygon == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        polygon.setNumberOfPoint(reader.readShort());
        // The count set on the line above drives how many points are read, so it must be stored
        // first.
        polygon.setAPoints(reader.readPoints(polygon.getNumberOfPoint()));
    }

    /**
     *
     *       This method writes META_POLYGON record to the stream
     *
     *       @param recordToRead Current WmfPolygon object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPolygon polygon = ValueConverter.<WmfPolygon>tryCast(recordToRead, WmfPolygon.class);
        if (polygon == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // The count written comes from the array length, not from getNumberOfPoint, so count and
        // points always agree. A null points array throws NullPointerException here.
        streamer.writeShort((short) polygon.getAPoints().length);
        streamer.writePoints(polygon.getAPoints());
    }
}
