/*
 * Reads one int as an unsigned 32-bit value into an IntRecord that replaces records[0]. The mask
 * keeps the value non-negative, so a stored -1 reads back as 4294967295.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing3.IntRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class IntRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		IntRecord ir = new IntRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		ir.setValue(reader.readInt() & 0xFFFFFFFFL);
		records[0] = ir;
		return true;
	}

}
