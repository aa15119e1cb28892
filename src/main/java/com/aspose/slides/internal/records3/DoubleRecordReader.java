/*
 * Decodes a transform matrix followed by one unsigned 32-bit length into a DoubleRecord, which
 * replaces records[0].
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.MatrixReader;
import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.drawing3.DoubleRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class DoubleRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		DoubleRecord dr = new DoubleRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		dr.setMatrix((Matrix2) (new MatrixReader()).read(reader));
		// Masked so an int of -1 is stored as 4294967295 rather than a negative length.
		dr.setLength(reader.readInt() & 0xFFFFFFFFL);
		records[0] = dr;
		return true;
	}

}
