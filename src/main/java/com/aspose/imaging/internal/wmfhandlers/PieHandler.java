package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPie;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_PIE: two radial points followed by the bounding rectangle.
 */
public class PieHandler extends RecordHandler {
    /**
     *
     *       This method reads META_PIE record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPie record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPie class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPie wmfPie = ValueConverter.<WmfPie>tryCast(objectToRead, WmfPie.class);
        if (wmfPie == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        // read radial parameters
        wmfPie.setRadial2(reader.readPointReversed().Clone());
        // Radial2 precedes Radial1 in the record. The read order here and the write order in
        // writeRecord must both keep Radial2 first.
        wmfPie.setRadial1(reader.readPointReversed().Clone());

        // read rectangle parameters
        wmfPie.setRectangle(reader.readRectangleReversed().Clone());
    }

    /**
     *
     *       This method writes META_PIE record to the stream
     *
     *       @param recordToRead Current WmfPie object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPie pie = ValueConverter.<WmfPie>tryCast(recordToRead, WmfPie.class);

        if (pie == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }
        // Same order as readRecord: Radial2, Radial1, then the rectangle. Reordering any of these
        // breaks round trips.
        streamer.writePointReversed(pie.getRadial2().Clone());
        streamer.writePointReversed(pie.getRadial1().Clone());
        streamer.writeRectangleReversed(pie.getRectangle().Clone());
    }
}
