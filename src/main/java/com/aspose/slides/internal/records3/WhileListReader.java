/*
 * Decodes a list record into a WhileList, which replaces records[0]. It reads an int of flags,
 * then a run of long pairs through one shared LongPairReader, then an 8-byte trailer.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.records.AbstractRecordReader;
import com.aspose.slides.internal.valuereaders.LongPairReader;
import com.aspose.slides.internal.bitmap.LongPair2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.WhileList;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class WhileListReader extends AbstractRecordReader {
	@Override
	public boolean read(RecordContext[] records, Stream2 stream) {
		WhileList wl = new WhileList(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		wl.setFlags(reader.readInt());
		// The item count is getCount() narrowed to int; zero reads no pairs before the trailer.
		LongPair2[] items = new LongPair2[(int) wl.getCount()];
		LongPairReader itemReader = new LongPairReader();
		for (int i = 0; i < items.length; i++)
			items[i] = (LongPair2) itemReader.read(reader);
		wl.setItems(items);
		// The trailer is always exactly eight bytes and is read after the items.
		wl.setTrailer(reader.readBytes(8));
		records[0] = wl;
		return true;
	}

}
