/*
 * Replaces the generic record in records[0] with an EmfPlusSetPixelOffsetMode built only from that
 * header; the reader is not touched.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetPixelOffsetMode;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;

public class SetPixelOffsetModeHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        records[0] = new EmfPlusSetPixelOffsetMode(records[0]);
        return true;
    }

    /**
     * Writes nothing, the same amount of body that read consumes.
     */
    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {

    }
}
