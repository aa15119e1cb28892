package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfOffsetViewPortOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_OFFSETVIEWPORTORG, whose payload is one point giving the viewport origin offset.
 */
public class OffsetViewPortOrgHandler extends RecordHandler {
    /**
     *
     *       This method reads META_OFFSETVIEWPORTORG record and all of it's internal fields
     *
     *       @param objectToRead Current WmfOffsetViewPortOrg record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfOffsetViewPortOrg class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfOffsetViewPortOrg offsetViewPortOrg =
                ValueConverter.<WmfOffsetViewPortOrg>tryCast(objectToRead, WmfOffsetViewPortOrg.class);
        // A null cast result means the object is not a WmfOffsetViewPortOrg; nothing is read
        // before the exception.
        if (offsetViewPortOrg == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // Paired with writePointReversed in writeRecord; both sides must use the reversed helpers
        // so the offset reads back unchanged.
        offsetViewPortOrg.setPoint(reader.readPointReversed());
    }

    /**
     *
     *       This method writes META_OFFSETVIEWPORTORG record to the stream
     *
     *       @param recordToRead Current WmfOffsetViewPortOrg object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfOffsetViewPortOrg offsetViewPortOrg =
                ValueConverter.<WmfOffsetViewPortOrg>tryCast(recordToRead, WmfOffsetViewPortOrg.class);
        if (offsetViewPortOrg == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        streamer.writePointReversed(offsetViewPortOrg.getPoint());
    }
}
