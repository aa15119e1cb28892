/*
 * Reads and writes the matrix payload of a multiply-world-transform record through MatrixCodec.
 * Decode stores the matrix on an EmfPlusMultiplyWorldTransform that replaces the generic record in
 * slot 0.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusMultiplyWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.MatrixCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;

public class MultiplyWorldTransformRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusMultiplyWorldTransform emfRecord = new EmfPlusMultiplyWorldTransform(records[0]);
		emfRecord.setMatrixData(MatrixCodec.readMatrix(reader));
		records[0] = emfRecord;
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		// Only the matrix is written, so the bytes produced are exactly the layout MatrixCodec
		// reads back in decode.
		MatrixCodec.writeMatrix((ValueConverter.tryCast(record, EmfPlusMultiplyWorldTransform.class)).getMatrixData(), writer);
	}
}
