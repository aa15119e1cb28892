package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_OFFSETWINDOWORG, whose payload is one point giving the window origin offset.
 */
public class OffsetWindowOrgHandler extends RecordHandler {
    /**
     *
     *       This method reads META_OFFSETWINDOWORG record and all of it's internal fields
     *
     *       @param objectToRead Current WmfOffsetWindowOrg record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfOffsetWindowOrg class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfOffsetWindowOrg offsetWindowOrg = ValueConverter.<WmfOffsetWindowOrg>tryCast(objectToRead, WmfOffsetWindowOrg.class);
        // A null cast result means the object is not a WmfOffsetWindowOrg; nothing is read before
        // the exception.
        if (offsetWindowOrg == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }

        // Paired with writePointReversed in writeRecord; both sides must use the reversed helpers
        // so the offset reads back unchanged.
        offsetWindowOrg.setPoint(reader.readPointReversed());
    }

    /**
     *
     *       This method writes META_OFFSETWINDOWORG record to the stream
     *
     *       @param recordToRead Current WmfOffsetWindowOrg object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfOffsetWindowOrg offsetWindowOrg = ValueConverter.<WmfOffsetWindowOrg>tryCast(recordToRead, WmfOffsetWindowOrg.class);

        if (offsetWindowOrg == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        streamer.writePointReversed(offsetWindowOrg.getPoint());
    }
}
