/*
 * Reads and writes the WMF frame-region record as region index and brush index words followed by
 * height and width shorts. Both methods cast the object to WmfFrameRegion and throw an
 * ArgumentException for any other type. The four fields share one order in both directions, which
 * is what lets a record round-trip.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfFrameRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class FrameRegionHandler extends RecordHandler {
    @Override
    public void readRecord(WmfObject wmObject, WmfStreamReader stream, WmfRecord wmfRecord) {
        WmfFrameRegion record = ValueConverter.<WmfFrameRegion>tryCast(wmObject, WmfFrameRegion.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't read object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }
        // The two indexes are read as words before the two dimensions.
        record.setRegionIndex(stream.readWord());
        record.setBrushIndex(stream.readWord());
        // Height precedes width in the stream; writeRecord keeps the same order.
        record.setHeight(stream.readShort());
        record.setWidth(stream.readShort());
    }

    @Override
    public void writeRecord(WmfObject wmObject, WmfStreamWriter stream) {
        WmfFrameRegion record = ValueConverter.<WmfFrameRegion>tryCast(wmObject, WmfFrameRegion.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't write object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }

        stream.writeWord(record.getRegionIndex());
        stream.writeWord(record.getBrushIndex());
        // Height is written before width, mirroring readRecord.
        stream.writeShort(record.getHeight());
        stream.writeShort(record.getWidth());
    }
}
