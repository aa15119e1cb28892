/*
 * Decodes three int header fields into a NamedDataBlock, followed by a byte block sized by length
 * plus capacity taken as unsigned values. The block is checked against the record end and
 * Integer.MAX_VALUE before its bytes become the source.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing3.NamedDataBlock;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class CountedRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Record end from eight bytes before entry, e.g. entry 8 and size 100 give 100.
		long recordEnd = stream.getPosition() - 8 + records[0].getRecordSize();
		NamedDataBlock ndb = new NamedDataBlock(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		ndb.setStart(reader.readInt());
		ndb.setLength(reader.readInt());
		ndb.setCapacity(reader.readInt());
		long count = ndb.getLength() & 0xFFFFFFFFL;
		count += ndb.getCapacity() & 0xFFFFFFFFL;
		if (count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE)
			throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
		count &= 0xFFFFFFFFL;
		// A zero sum leaves the source unset.
		if ((count & 0xFFFFFFFFL) > 0L)
			ndb.setSource(reader.readBytes((int) count));
		records[0] = ndb;
		return true;
	}

}
