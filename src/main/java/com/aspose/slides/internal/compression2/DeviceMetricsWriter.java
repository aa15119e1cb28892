/*
 * Encodes the per-record device widths of the horizontal metrics table as a compact buffer. For
 * every record (one per pixel size) and every glyph, it predicts a whole-pixel width from the
 * glyph's advance and the units-per-em value. Only the actual width minus that prediction is
 * stored, through an EliasGammaWriter. The result is an 8-byte header, then two bytes per record,
 * then the encoded differences.
 */
package com.aspose.slides.internal.compression2;

public class DeviceMetricsWriter
{
	private static int headerSize = 8;
	private static int bytesPerRecord = 2;

	public final com.aspose.slides.internal.buffers.ByteBuffer2 buildDeviceMetrics(
			com.aspose.slides.internal.fontdata.FontContext fontContext)
	{
		com.aspose.slides.internal.fonttables.HorizontalMetricsTable metricsTable =
				(com.aspose.slides.internal.fonttables.HorizontalMetricsTable) fontContext
						.getTable(com.aspose.slides.internal.fontdata.StreamFormat.horizontalMetricsTag);
		com.aspose.slides.internal.fonttables.GlyphAdvanceTable advanceTable =
				(com.aspose.slides.internal.fonttables.GlyphAdvanceTable) fontContext
						.getTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphAdvanceTag);
		com.aspose.slides.internal.fonttables.GlyphDataTable glyphData =
				(com.aspose.slides.internal.fonttables.GlyphDataTable) fontContext
						.getTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphDataTag);
		int ppem = ((com.aspose.slides.internal.fonttables.MaxpTable) fontContext
				.getTable(com.aspose.slides.internal.fontdata.StreamFormat.maxpTableTag)).getUnitsPerEm();
		int glyphCount = metricsTable.getRecordCount();
		int metricCount = glyphData.getGlyphCount();
		EliasGammaWriter writer = new EliasGammaWriter();
		// store each width as its difference from the width predicted by the advance
		for (int i = 0; i < glyphCount; i++)
		{
			int advance = metricsTable.getPixelSize(i);
			for (int j = 0; j < metricCount; j++)
			{
				// Scales the advance to the record's pixel size in 1/64 units using rounded
				// division, then rounds to whole pixels: pixel size 12, advance 1000 and 2048
				// units per em give (768000 + 1024) / 2048 = 375, then (375 + 32) / 64 = 6.
				int scaled = (64 * advance * advanceTable.getAdvanceWidth(j) + ppem / 2) / ppem;
				int rounded = (scaled + 32) / 64;
				writer.writeValue(metricsTable.getWidth(i, j) - rounded);
			}
		}
		writer.flush();
		byte[] encoded = writer.toByteArray();
		com.aspose.slides.internal.buffers.ByteBuffer2 buffer =
				com.aspose.slides.internal.buffers.ByteBuffer2.allocate(
						encoded.length + headerSize + bytesPerRecord * glyphCount);
		// The header holds 0, the record count and the record size; each record then gets its
		// pixel size and maximum width, both cut to one byte.
		buffer.writeUInt16(0, 0);
		buffer.writeUInt16(2, glyphCount);
		buffer.writeInt32(4, metricsTable.getRecordSize());
		for (int i = 0; i < glyphCount; i++)
		{
			buffer.writeByte(headerSize + bytesPerRecord * i,
					(byte) metricsTable.getPixelSize(i));
			buffer.writeByte(headerSize + bytesPerRecord * i + 1,
					(byte) metricsTable.getMaxWidth(i));
		}
		buffer.writeAllBytes(headerSize + bytesPerRecord * glyphCount, encoded);
		return buffer;
	}
}
