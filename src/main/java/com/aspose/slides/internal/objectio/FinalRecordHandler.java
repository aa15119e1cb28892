/*
 * Builds a DrawStringRecord from the first header. It reads the brush id, format id, string
 * length, layout rectangle and string from the stream in that fixed order. It then consumes the
 * remaining bytes so the stream ends where the record's data ends.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.stream.StreamArrayReader;
import com.aspose.slides.internal.graphics.DrawStringRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.records2.MatrixReader;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class FinalRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		DrawStringRecord drawStringRecord = new DrawStringRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// The position is saved before any field is read, so the bytes consumed so far can be
		// measured against the record's data size.
		long startPosition = stream.getPosition();

		drawStringRecord.setBrushId(reader.readInt16());
		drawStringRecord.setFormatId(reader.readInt16());
		drawStringRecord.setLength(reader.readInt16());
		drawStringRecord.setLayoutRect(
			(RectangleF2)new MatrixReader().readRecord(reader));
		// The length read above is the character count passed to the Unicode string reader, so it
		// must be read before this call.
		drawStringRecord.setStringData(
			StreamArrayReader.readUnicodeString(drawStringRecord.getLength(),
				reader));
		// Whatever remains of the record after the string is padding
		drawStringRecord.setAlignmentPadding(reader.readBytes(
			drawStringRecord.getDataSize() -
				(int)(stream.getPosition() - startPosition)));

		records[0] = drawStringRecord;
		return true;
	}
}
