/*
 * Reads and writes the one field of a begin-container record without rectangles: a single int
 * stack index that follows the header.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusBeginContainerNoParams;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;

public class BeginContainerNoParamsHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusBeginContainerNoParams bcnp = new EmfPlusBeginContainerNoParams(records[0]);
        bcnp.setStackIndex(reader.readInt());
        // Replacing records[0] hands the typed record back to the caller through the array it
        // passed in.
        records[0] = bcnp;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        // The cast record's stack index is the whole body, matching the single int that read
        // consumes.
        writer.writeInt(Operators.cast(record, EmfPlusBeginContainerNoParams.class).getStackIndex());
    }
}
