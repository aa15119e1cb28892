/*
 * Builds a TranslateRecord2 from the first header by reading two floats from the stream, and
 * stores it back in the array.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.graphics.TranslateRecord2;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class PairRecordHandler
	extends RecordHeaderParser
{
	@Override
	public boolean readRecordArray(
		RecordHeader[] records,
		Stream2 stream2)
	{
		TranslateRecord2 translateRecord2 = new TranslateRecord2(records[0]);
		StreamReader2 reader = new StreamReader2(stream2);
		// The order matters: the first float read becomes dx and the second becomes dy.
		translateRecord2.setDx(reader.readFloat());
		translateRecord2.setDy(reader.readFloat());

		records[0] = translateRecord2;

		return true;
	}
}
