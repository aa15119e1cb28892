package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_POLYPOLYGON: a polygon count, then one point count per polygon, then the points of
 * each polygon in turn.
 */
public class PolyPolygonHandler extends RecordHandler {
    /**
     *
     *       This method reads META_POLYPOLYGON record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPolyPolygon record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPolyPolygon class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPolyPolygon wmfPolyPolygon = ValueConverter.<WmfPolyPolygon>tryCast(objectToRead, WmfPolyPolygon.class);
        if (wmfPolyPolygon == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        wmfPolyPolygon.setNumberOfPolygons(reader.readWord());
        // All per-polygon counts are read before any point, since each later readPoints call takes
        // its size from this array.
        wmfPolyPolygon.setAPointsPerPolygon(reader.readInts((long) wmfPolyPolygon.getNumberOfPolygons()));

        // One slot per polygon. Slot i receives exactly getAPointsPerPolygon()[i] points, so
        // counts {3, 4} read 3 points and then 4 points.
        wmfPolyPolygon.setAPoints(new Point[wmfPolyPolygon.getNumberOfPolygons()][]);
        for (int i = 0; i < wmfPolyPolygon.getAPoints().length; i++) {
            wmfPolyPolygon.getAPoints()[i] = reader.readPoints(wmfPolyPolygon.getAPointsPerPolygon()[i]);
        }
    }

    /**
     *
     *       This method writes META_POLYPOLYGON record to the stream
     *
     *       @param recordToRead Current WmfPolyPolygon object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPolyPolygon wmfPolyPolygon = ValueConverter.<WmfPolyPolygon>tryCast(recordToRead, WmfPolyPolygon.class);

        if (wmfPolyPolygon == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // A null points array is rejected with ArgumentException before anything is written.
        if (wmfPolyPolygon.getAPoints() == null) {
            throw new ArgumentException("wmfPolyPolygon APoints can not be null");
        }

        // Counts come from the arrays themselves; the stored polygon count and per-polygon counts
        // are not consulted on write.
        streamer.writeWord(wmfPolyPolygon.getAPoints().length);

        for (int i = 0; i < wmfPolyPolygon.getAPoints().length; i++) {
            streamer.writeWord(wmfPolyPolygon.getAPoints()[i].length);
        }
        // Every count is written in a full pass before any point, matching the layout readRecord
        // expects.
        for (int i = 0; i < wmfPolyPolygon.getAPoints().length; i++) {
            streamer.writePoints(wmfPolyPolygon.getAPoints()[i]);
        }
    }
}
