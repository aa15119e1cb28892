package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfIntersectClipRect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handles META_INTERSECTCLIPRECT, whose payload is one clip rectangle.
 */
public class IntersectClipRectHandler extends RecordHandler {
    /**
     *
     *       This method reads META_INTERSECTCLIPRECT record and all of it's internal fields
     *
     *       @param objectToRead Current WmfIntersectClipRect record
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters Current WMF record (not used)
     *       This method does not return any value and only initializes WmfIntersectClipRect class fields
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
        WmfIntersectClipRect intersectClipRect = ValueConverter.<WmfIntersectClipRect>tryCast(objectToRead, WmfIntersectClipRect.class);
        // A null cast result makes the handler throw before any read, so the stream is not
        // advanced for a mismatched object.
        if (intersectClipRect == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't read object " + ObjectUtils.getType(objectToRead).getName());
        }
        // read rectangle meta parameters
        short bottom = reader.readShort();
        short right = reader.readShort();
        short top = reader.readShort();
        short left = reader.readShort();

        // Fields arrive bottom, right, top, left. The shorts widen to int before subtracting, so
        // left 10, top 20, right 110, bottom 70 gives Rectangle(10, 20, 100, 50). A right below
        // left is kept as a negative width.
        intersectClipRect.setRectangle(new Rectangle(left, top, right - left, bottom - top));
    }

    /**
     *
     *       This method writes META_INTERSECTCLIPRECT record to the stream
     *
     *       @param recordToRead Current WmfIntersectClipRect object
     *       @param streamer Streamer object used to write to underlying stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
        WmfIntersectClipRect intersectClipRect = ValueConverter.<WmfIntersectClipRect>tryCast(recordToRead, WmfIntersectClipRect.class);
        if (intersectClipRect == null) {
            throw new ArgumentException(ObjectUtils.getType(this).getName() + " don't write object " + ObjectUtils.getType(recordToRead).getName());
        }

        // The written rectangle must read back through the bottom, right, top, left order above to
        // keep round trips exact.
        streamer.writeRectangleReversed(intersectClipRect.getRectangle());
    }
}
