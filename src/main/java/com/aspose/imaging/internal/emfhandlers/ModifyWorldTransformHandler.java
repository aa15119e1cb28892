/*
 * Reads and writes a world-transform change record: a transform matrix followed by one int mode,
 * with MatrixCodec handling the matrix layout on both sides.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfModifyWorldTransform;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * EMR_MODIFYWORLDTRANSFORM record codec
 */
public class ModifyWorldTransformHandler extends BaseRecordCodec {
    @Override
    public boolean decode(EmfRecord[] recordHolder, DataInput reader, GraphicsObjectTable graphicsState) {
        EmfModifyWorldTransform record = new EmfModifyWorldTransform(recordHolder[0]);
        // The matrix must be read before the mode because the mode int follows it in the payload;
        // encode keeps the same order.
        record.setXform(MatrixCodec.readMatrix(reader));
        record.setModifyWorldTransformMode(reader.readInt());
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(EmfRecord baseRecord, BinaryStreamWriter writer, RecordStatus status) {
        // The mode is written as stored, without validation, so whatever value was decoded is
        // passed through.
        EmfModifyWorldTransform record = ValueConverter.tryCast(baseRecord, EmfModifyWorldTransform.class);
        MatrixCodec.writeMatrix(writer, record.getXform());
        writer.writeInt(record.getModifyWorldTransformMode());
    }
}
