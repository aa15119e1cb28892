/*
 * Consumes a record's body without decoding it, moving the stream past getDataSize bytes.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;

public final class SkipRecordHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        // Skip the record's data relative to the current stream position
        reader.getStream().seek(records[0].getDataSize(), 1);
        // records[0] is left untouched, so the caller keeps the generic header record.
        return true;
    }
}
