/*
 * Decodes an int offset, a compact bitmap header and two further ints into an EmfPlusTextRecord
 * that replaces records[0]. The second of those ints gives the length of a trailing byte block.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.drawing4.LayoutKey;
import com.aspose.slides.internal.drawing3.EmfPlusTextRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.objects.BitmapDibCompactReader;

public class ListRecordReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		EmfPlusTextRecord tr = new EmfPlusTextRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		tr.setOffset(reader.readInt());
		tr.setHeader((LayoutKey) (new BitmapDibCompactReader()).read(reader));
		tr.setLeft(reader.readInt());
		tr.setTop(reader.readInt());
		// Tested as unsigned, so zero skips the read and leaves the bytes unset.
		if ((tr.getTop() & 0xFFFFFFFFL) > 0L)
			tr.setBytes(reader.readBytes((int) tr.getTop()));
		records[0] = tr;
		return true;
	}

}
