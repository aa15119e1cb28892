/*
 * Reads the parameters of a record that has no dedicated structure into a WmfUntyped as a raw
 * block, and writes nothing back for it.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfUntyped;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Keeps a record's parameters as an opaque block, without interpreting any fields.
 */
public class UntypedHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfUntyped untyped = ValueConverter.tryCast(target, WmfUntyped.class);
        if (untyped == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // The record size less 3 gives the parameter amount; for example, a size of 5 gives 2. A
        // size of 3 or less reads nothing and leaves the parameters as they were.
        long paramSize = record.getSize() - 3;
        if (paramSize > 0) {
            untyped.setParameters(reader.readParameters(paramSize));
        }
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        // Nothing to write
    }
}
