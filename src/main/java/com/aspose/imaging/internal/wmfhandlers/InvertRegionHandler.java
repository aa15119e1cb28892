package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfInvertRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_INVERTREGION, whose only payload is one word holding a region index.
 */
public class InvertRegionHandler extends RecordHandler {
    /**
     *
     *       This method reads META_INVERTREGION record and all of it's internal fields
     *
     *       @param objectToRead Current WmfInvertRegion record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfInvertRegion class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfInvertRegion invertRegion = ValueConverter.<WmfInvertRegion>tryCast(objectToRead, WmfInvertRegion.class);
        // A null cast result means the object is not a WmfInvertRegion; ArgumentException is
        // thrown before the stream is touched.
        if (invertRegion == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // The word is stored as read, with no range check here.
        invertRegion.setRegionIndex(reader.readWord());
    }

    /**
     *
     *       This method writes META_INVERTREGION record to the stream
     *
     *       @param recordToRead Current WmfInvertRegion object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfInvertRegion invertRegion = ValueConverter.<WmfInvertRegion>tryCast(recordToRead, WmfInvertRegion.class);
        if (invertRegion == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }
        // Writes the same single word that readRecord consumes, so read and write stay symmetric.
        streamer.writeWord(invertRegion.getRegionIndex());
    }
}
