/*
 * Parses the first record context into a StringRecord: a count, two unsigned lengths, then text
 * decoded with the default encoding and raw data.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.StringRecord;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.Encoding;

public class ByteArrayRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		// Subtracting the 8 header bytes already read and adding the record size gives this
		// record's end offset.
		long recordEnd = stream.getPosition() - 8 + records[0].getRecordSize();
		StringRecord sr = new StringRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		sr.setCount((int) (reader.readInt() & 0xFFFFL));
		sr.setHandle(reader.readInt());
		sr.setOptions(reader.readInt());
		// Both lengths are read as unsigned, so with handle 10 and options 6, 16 bytes must remain
		// before recordEnd.
		long count = (sr.getHandle() & 0xFFFFFFFFL) + (sr.getOptions() & 0xFFFFFFFFL);
		if (count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE)
			throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
		byte[] header = reader.readBytes((int) sr.getHandle());
		sr.setText(Encoding.getDefault().decode(header));
		sr.setData(reader.readBytes((int) sr.getOptions()));
		// The caller's array now holds the parsed record in place of the raw context.
		records[0] = sr;
		return true;
	}

}
