/*
 * Reads and writes an EMF+ world-transform record whose whole body is one matrix, handled in both
 * directions by MatrixSerializer.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSetWorldTransform;
import com.aspose.imaging.internal.context.ReadContext;
import com.aspose.imaging.internal.context.WriteContext;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.io.DataReader;
import com.aspose.imaging.internal.io.DataWriter;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.structures.MatrixSerializer;

public class SetWorldTransformHandler extends EmfPlusRecordHandler{
    @Override
    public boolean read(EmfPlusRecord[] records, DataReader reader, ReadContext context) {
        EmfPlusSetWorldTransform swt = new EmfPlusSetWorldTransform(records[0]);
        // The matrix is the only field, so nothing else of the body is read.
        swt.setMatrixData(MatrixSerializer.read(reader));
        records[0] = swt;
        return true;
    }

    @Override
    public void write(EmfPlusRecord record, DataWriter writer, WriteContext context) {
        // Write casts the generic record to the world-transform type and passes its matrix to the
        // same serializer that read uses, keeping the two layouts in step.
        MatrixSerializer.write(Operators.cast(record, EmfPlusSetWorldTransform.class).getMatrixData(), writer);
    }
}
