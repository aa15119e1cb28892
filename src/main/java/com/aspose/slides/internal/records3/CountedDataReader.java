/*
 * Decodes four int header fields into a CompressedDataRecord, followed by a byte block whose
 * length is the data length plus the uncompressed length. The block is checked to fit inside the
 * record before it is read.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing3.CompressedDataRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class CountedDataReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// The record end is the record size counted from eight bytes before the entry position,
		// e.g. entry 108 and size 40 give 140.
		long recordEnd = stream.getPosition() - 8 + records[0].getRecordSize();
		CompressedDataRecord cdr = new CompressedDataRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		cdr.setMagic(reader.readInt() & 0xFFFFFFFFL);
		cdr.setStartOffset(reader.readInt() & 0xFFFFFFFFL);
		cdr.setDataLength(reader.readInt());
		cdr.setUncompressedLength(reader.readInt());
		long count = cdr.getDataLength() & 0xFFFFFFFFL;
		count += cdr.getUncompressedLength() & 0xFFFFFFFFL;
		// Both lengths are added as unsigned values, so 0xFFFFFFFF plus 1 is 4294967296 and throws
		// here instead of wrapping. A sum past the record end also throws.
		if (count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE)
			throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
		count &= 0xFFFFFFFFL;
		// A zero sum skips the read and leaves the compressed data unset.
		if ((count & 0xFFFFFFFFL) > 0L)
			cdr.setCompressedData(reader.readBytes((int) count));
		records[0] = cdr;
		return true;
	}

}
