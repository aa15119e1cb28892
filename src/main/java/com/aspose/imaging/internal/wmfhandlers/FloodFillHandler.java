/*
 * Reads and writes the WMF flood-fill record: a three-byte colour reference followed by two signed
 * 16-bit coordinates. The y coordinate is stored before the x coordinate, and readRecord and
 * writeRecord keep that order so a record round-trips. Both methods reject any object that is not
 * a WmfFloodFill with an ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfFloodFill;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class FloodFillHandler extends RecordHandler {
    @Override
    public void readRecord(WmfObject wmObject, WmfStreamReader stream, WmfRecord wmfRecord) {
        WmfFloodFill record = ValueConverter.<WmfFloodFill>tryCast(wmObject, WmfFloodFill.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't read object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }

        // The colour reference takes three bytes through readInt24, not a full four-byte int.
        record.setColorRef(stream.readInt24());
        // Y is read before X, matching the stream layout that writeRecord produces.
        record.setYStart(stream.readShort());
        record.setXStart(stream.readShort());
    }

    @Override
    public void writeRecord(WmfObject wmObject, WmfStreamWriter stream) {
        WmfFloodFill record = ValueConverter.<WmfFloodFill>tryCast(wmObject, WmfFloodFill.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't write object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }
        // Written with writeInt24 to keep the three-byte width used on read.
        stream.writeInt24(record.getColorRef());
        stream.writeShort(record.getYStart());
        stream.writeShort(record.getXStart());
    }
}
