/*
 * Builds a DrawImageRecord2 from the first header. It reads a 32-bit image attributes id, a 16-bit
 * source unit and a source rectangle, then a second rectangle whose encoding depends on the
 * record's compressed flag.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.metafile.RectangleShort;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.graphics.DrawImageRecord2;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records2.MatrixReader;
import com.aspose.slides.internal.records2.RecordObjectReader;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class TypedRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		DrawImageRecord2 drawImageRecord2 = new DrawImageRecord2(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		drawImageRecord2.setImageAttributesId(reader.readUInt32());
		drawImageRecord2.setSrcUnit(reader.readInt16());
		drawImageRecord2.setSrcRect(
			(RectangleF2)new MatrixReader().readRecord(reader));
		// When the record is compressed, the rectangle data is read as a RectangleShort by
		// RecordObjectReader; otherwise it is read as a RectangleF2, like the source rectangle.
		if (drawImageRecord2.isCompressed())
		{
			drawImageRecord2.setRectData((RectangleShort)
				new RecordObjectReader().readRecord(reader));
		}
		else
		{
			drawImageRecord2.setRectData((RectangleF2)
				new MatrixReader().readRecord(reader));
		}

		records[0] = drawImageRecord2;
		return true;
	}
}
