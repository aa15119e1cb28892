/*
 * Decodes and encodes the body of an EMF+ begin-container record. Read wraps the generic record
 * from records[0] in an EmfPlusBeginContainer and fills in a destination rectangle, a source
 * rectangle and a stack index from the reader. It then stores the typed record back in records[0].
 * Write emits the same three fields in the same order.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusBeginContainer;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.RectangleSerializer;

public class BeginContainerHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusBeginContainer beginContainerBlock = new EmfPlusBeginContainer(records[0]);
        beginContainerBlock.setDestRect(RectangleSerializer.read(reader));
        beginContainerBlock.setSrcRect(RectangleSerializer.read(reader));
        // The stack index follows both rectangles, so write must keep this order for its output to
        // read back the same way.
        beginContainerBlock.setStackIndex(reader.readInt());
        records[0] = beginContainerBlock;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        EmfPlusBeginContainer bc = Operators.cast(record, EmfPlusBeginContainer.class);
        RectangleSerializer.write(bc.getDestRect(), writer);
        RectangleSerializer.write(bc.getSrcRect(), writer);
        writer.writeInt(bc.getStackIndex());
    }
}
