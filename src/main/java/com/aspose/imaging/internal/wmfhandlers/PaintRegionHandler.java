package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPaintRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_PAINTREGION, whose only payload is one word holding a region index.
 */
public class PaintRegionHandler extends RecordHandler {
    /**
     *
     *       This method reads META_PAINTREGION record and all of it's internal fields
     *
     *       @param objectToRead Current WmfPaintRegion record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfPaintRegion class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfPaintRegion paintRegion = ValueConverter.<WmfPaintRegion>tryCast(objectToRead, WmfPaintRegion.class);
        // A null cast result means the object is not a WmfPaintRegion; ArgumentException is thrown
        // before the stream is touched.
        if (paintRegion == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        // The word is stored as read, with no range check here.
        paintRegion.setRegionIndex(reader.readWord());
    }

    /**
     *
     *       This method writes META_PAINTREGION record to the stream
     *
     *       @param recordToRead Current WmfPaintRegion object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfPaintRegion paintRegion = ValueConverter.<WmfPaintRegion>tryCast(recordToRead, WmfPaintRegion.class);
        if (paintRegion == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // Writes the same single word that readRecord consumes, keeping read and write symmetric.
        streamer.writeWord(paintRegion.getRegionIndex());
    }
}
