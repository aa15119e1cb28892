/*
 * Decodes three int header fields into an EncodedDataBlock that replaces records[0]. A byte block
 * follows, sized by length plus capacity taken as unsigned values.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing3.EncodedDataBlock;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class SizedRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		EncodedDataBlock edb = new EncodedDataBlock(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		edb.setStart(reader.readInt());
		edb.setLength(reader.readInt());
		edb.setCapacity(reader.readInt());
		long count = edb.getLength() & 0xFFFFFFFFL;
		count += edb.getCapacity() & 0xFFFFFFFFL;
		// Keeps the low 32 bits of the sum, so 0xFFFFFFFF plus 1 becomes 0 and no bytes are read.
		count &= 0xFFFFFFFFL;
		if ((count & 0xFFFFFFFFL) > 0L)
			edb.setSource(reader.readBytes((int) count));
		records[0] = edb;
		return true;
	}

}
