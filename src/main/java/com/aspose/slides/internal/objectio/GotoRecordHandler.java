/*
 * Builds a DrawGlyphsRecord from the first header. It reads a glyph count, a 32-bit object id, a
 * 32-bit matrix-present flag and a position count. It then reads that many 16-bit glyph indices
 * and that many points, with an optional matrix at the end.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.records2.MatrixReader2;
import com.aspose.slides.internal.metafile.Matrix2;
import com.aspose.slides.internal.graphics.DrawGlyphsRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.records.RecordArrayFactory;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.stream.StreamArrayReader;

public class GotoRecordHandler extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		DrawGlyphsRecord drawGlyphsRecord = new DrawGlyphsRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		drawGlyphsRecord.setGlyphCount(reader.readInt16());
		// The mask keeps the unsigned 32-bit value as a non-negative long.
		drawGlyphsRecord.setObjectIdLong(reader.readUInt32() & 0xffffffffL);
		drawGlyphsRecord.setTransformMatrixPresentFlag(reader.readUInt32());
		drawGlyphsRecord.setGlyphPos(reader.readInt16());
		drawGlyphsRecord.setGlyphIndices(StreamArrayReader.readShortArray(
			drawGlyphsRecord.getGlyphPos(), reader));
		// When bit 0 of the object id is set, the glyph indices are also turned into a string; the
		// indices themselves stay set either way.
		if ((drawGlyphsRecord.getObjectIdLong() & 1L) > 0L)
		{
			drawGlyphsRecord.setGlyphsString(StreamArrayReader.shortsToString(
				drawGlyphsRecord.getGlyphIndices()));
		}
		drawGlyphsRecord.setGlyphs(RecordArrayFactory.readPointArrayCounted(
			drawGlyphsRecord.getGlyphPos(), reader));
		// The matrix is read only when the flag equals exactly 1. Any other value, such as 2,
		// leaves the matrix unset and reads no further bytes.
		if ((drawGlyphsRecord.isTransformMatrixPresent() & 0xffffffffL) == 1L)
		{
			drawGlyphsRecord.setTransformMatrix(
				(Matrix2)new MatrixReader2().readRecord(reader));
		}

		records[0] = drawGlyphsRecord;
		return true;
	}
}
