/*
 * Reads and writes a world-transform record whose body is a single matrix handled by MatrixCodec.
 * readRecord wraps the header-only record in record[0] into an EmfSetWorldTransform, stores the
 * matrix and returns true.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWorldTransform;
import com.aspose.imaging.internal.emfcodec.MatrixCodec;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;

public class SetWorldTransformHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		EmfSetWorldTransform rec = new EmfSetWorldTransform(record[0]);
		rec.setXform(MatrixCodec.readMatrix(reader));
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		EmfSetWorldTransform rec = Exceptional.tryCast(record, EmfSetWorldTransform.class);
		// Writes the matrix with the codec that read it, so readMatrix and writeMatrix must keep
		// the same element order.
		MatrixCodec.writeMatrix(wr, rec.getXform());
	}
}
