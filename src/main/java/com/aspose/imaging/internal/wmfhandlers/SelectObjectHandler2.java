/*
 * Reads a WMF select-object record by storing a single unsigned 16-bit object index on a
 * WmfGraphicObject. Any other object type is rejected with an ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfGraphicObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class SelectObjectHandler2 extends RecordHandler {
    @Override
    public void readRecord(WmfObject wmObject, WmfStreamReader stream, WmfRecord wmfRecord) {
        // tryCast yields null when the object is not a WmfGraphicObject, which leads to the
        // exception below.
        WmfGraphicObject record = ValueConverter.<WmfGraphicObject>tryCast(wmObject, WmfGraphicObject.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't read object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }
        // readUnsignedShort keeps the index in the range 0 to 65535 instead of letting high values
        // turn negative.
        record.setIndex(stream.readUnsignedShort());
    }

    @Override
    public void writeRecord(WmfObject wmObject, WmfStreamWriter stream) {
        throw new NotImplementedException();
    }
}
