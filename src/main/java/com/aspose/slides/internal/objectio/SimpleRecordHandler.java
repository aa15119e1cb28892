/*
 * Builds a MatrixRecord2 from the first header by reading one matrix from the stream with
 * MatrixReader2, then stores the result back in the array and returns true.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.MatrixRecord2;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records2.MatrixReader2;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class SimpleRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		MatrixRecord2 matrixRecord = new MatrixRecord2(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// The record's only content comes from this single matrix read; no other bytes are
		// consumed.
		matrixRecord.setMatrix(
			(Matrix2)new MatrixReader2().readRecord(reader));

		records[0] = matrixRecord;
		return true;
	}
}
