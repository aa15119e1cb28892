/*
 * Reads and writes the WMF fill-region record as two 16-bit words: the region index, then the
 * brush index. Both directions cast the object to WmfFillRegion and throw an ArgumentException
 * when the object is some other type. The word order in readRecord and writeRecord must stay
 * identical for a record to round-trip.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfFillRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class FillRegionHandler extends RecordHandler {
    @Override
    public void readRecord(WmfObject wmObject, WmfStreamReader stream, WmfRecord wmfRecord) {
        // tryCast returns null for a mismatched object type, which is reported with both handler
        // and object type names.
        WmfFillRegion record = ValueConverter.<WmfFillRegion>tryCast(wmObject, WmfFillRegion.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't read object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }
        // Region index comes before brush index in the stream; swapping these lines would swap the
        // two values.
        record.setRegionIndex(stream.readWord());
        record.setBrushIndex(stream.readWord());
    }

    @Override
    public void writeRecord(WmfObject wmObject, WmfStreamWriter stream) {
        WmfFillRegion record = ValueConverter.<WmfFillRegion>tryCast(wmObject, WmfFillRegion.class);
        if (record == null) {
            throw new ArgumentException(StringUtils2.concat(ObjectUtils.typeOf(this).getName(), " don't write object "
                    , ObjectUtils.typeOf(wmObject).getName()));
        }

        // Same word order as readRecord.
        stream.writeWord(record.getRegionIndex());
        stream.writeWord(record.getBrushIndex());
    }
}
