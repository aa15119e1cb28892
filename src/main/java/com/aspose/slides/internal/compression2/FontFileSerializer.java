/*
 * Builds the compressed form of a font, or returns null when the glyph outline or glyph location
 * table is absent. Every table not in excludedKeys is copied as is into an IndexedBlockWriter, and
 * the excluded ones are handled by dedicated steps. maxp goes to the block directory, and
 * GlyphTransformer turns the glyphs into glyph data plus a data stream and a code stream. The
 * optional part and the horizontal metrics get their own encoders. transform must run before any
 * GlyphTransformer getter is read, and the block bytes and the two glyph streams are then each
 * compressed and joined behind a 10-byte header.
 */
package com.aspose.slides.internal.compression2;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class FontFileSerializer
{
	// tables that are not copied as-is into the first block
	private static com.aspose.slides.Collections.Generic.List<Integer> excludedKeys =
			createExcludedKeys();

	private static com.aspose.slides.Collections.Generic.List<Integer> createExcludedKeys()
	{
		com.aspose.slides.Collections.Generic.List<Integer> keys =
				new com.aspose.slides.Collections.Generic.List<Integer>();
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.skippedTableTag);
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.glyphOutlineTag);
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.optionalPartTag);
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.glyphLocationTag);
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.horizontalMetricsTag);
		keys.addItem(com.aspose.slides.internal.fontdata.StreamFormat.maxpTableTag);
		return keys;
	}

	public final byte[] serialize(com.aspose.slides.internal.fontdata.FontContext fontContext)
	{
		// A null result makes FontTableWriter keep the uncompressed table data and leave its
		// compressed flag unset.
		if (fontContext.getTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphOutlineTag) == null)
		{
			return null;
		}
		if (fontContext.getTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphLocationTag) == null)
		{
			return null;
		}
		IndexedBlockWriter writer = new IndexedBlockWriter();
		Iterator iterator = fontContext.getTables().iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair) iterator.next();
				int key = (Integer) entry.getKey();
				// Excluded tables are skipped here because later steps add their own version of
				// them, and the skipped-table tag is not added at all.
				if (!excludedKeys.containsItem(key))
				{
					writer.addTable(key, ((com.aspose.slides.internal.table.Table) entry.getValue()).getData());
				}
			}
		}
		finally
		{
			// Runs even when addTable throws, so a disposable iterator is always released.
			if (com.aspose.slides.internal.runtime.Operators.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		com.aspose.slides.internal.fonttables.MaxpTable maxpTable = (com.aspose.slides.internal.fonttables.MaxpTable) fontContext
				.getTable(com.aspose.slides.internal.fontdata.StreamFormat.maxpTableTag);
		writer.getDirectory().setMaxpTable(maxpTable);
		GlyphTransformer newTableWriter = new GlyphTransformer();
		newTableWriter.transform(fontContext);
		writer.addTransformedTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphOutlineTag,
				newTableWriter.getGlyphData());
		// The location table gets an entry with null data instead of its own bytes.
		writer.addTable(com.aspose.slides.internal.fontdata.StreamFormat.glyphLocationTag, null);
		com.aspose.slides.internal.fontparts.OptionalFontPart optionalPart =
				(com.aspose.slides.internal.fontparts.OptionalFontPart) fontContext
						.getTable(com.aspose.slides.internal.fontdata.StreamFormat.optionalPartTag);
		if (optionalPart != null)
		{
			OptionalPartWriter optionalWriter = new OptionalPartWriter();
			optionalWriter.write(optionalPart);
			writer.addTransformedTable(com.aspose.slides.internal.fontdata.StreamFormat.optionalPartTag,
					optionalWriter.getOutput());
		}
		com.aspose.slides.internal.fonttables.HorizontalMetricsTable horizontalMetrics =
				(com.aspose.slides.internal.fonttables.HorizontalMetricsTable) fontContext
						.getTable(com.aspose.slides.internal.fontdata.StreamFormat.horizontalMetricsTag);
		// Device metrics are added only when the font has a horizontal metrics table, since
		// buildDeviceMetrics reads that table without a null check.
		if (horizontalMetrics != null)
		{
			DeviceMetricsWriter deviceMetricsWriter = new DeviceMetricsWriter();
			writer.addTable(com.aspose.slides.internal.fontdata.StreamFormat.horizontalMetricsTag,
					deviceMetricsWriter.buildDeviceMetrics(fontContext));
		}
		return assembleTables(writer.toByteArray(), newTableWriter.getDataStream(),
				newTableWriter.getCodeStream());
	}

	// writes the value as three big-endian bytes
	private static void writeUInt24(byte[] data, int value, int offset)
	{
		// Only the low 24 bits survive, so values of 16777216 or more lose their top bits.
		data[offset] = (byte) (value >> 16 & 255);
		data[offset + 1] = (byte) (value >> 8 & 255);
		data[offset + 2] = (byte) (value & 255);
	}

	private static byte[] assembleTables(byte[] firstPart, byte[] secondPart, byte[] thirdPart)
	{
		// The first header value is the largest of the three uncompressed lengths plus the
		// compressor's history size.
		int totalHistory = com.aspose.slides.ms.System.MathHelper.max(firstPart.length,
				com.aspose.slides.ms.System.MathHelper.max(secondPart.length, thirdPart.length))
				+ ContextModelCompressor.getHistorySize();
		byte[] compressedFirst = ContextModelCompressor.compress(firstPart);
		byte[] compressedSecond = ContextModelCompressor.compress(secondPart);
		byte[] compressedThird = ContextModelCompressor.compress(thirdPart);
		// Byte 0 is 3, bytes 1 to 3 hold the history value, and bytes 4 to 6 and 7 to 9 hold the
		// start offsets of the second and third compressed blocks; the first block starts at 10.
		// With compressed lengths 100, 50 and 30 the offsets are 110 and 160, and the result is
		// 190 bytes.
		byte[] result = new byte[10 + compressedFirst.length + compressedSecond.length
				+ compressedThird.length];
		result[0] = 3;
		writeUInt24(result, totalHistory, 1);
		int offset1 = 10 + compressedFirst.length;
		int offset2 = offset1 + compressedSecond.length;
		writeUInt24(result, offset1, 4);
		writeUInt24(result, offset2, 7);
		com.aspose.slides.ms.System.ArrayHolder.copy(
				com.aspose.slides.ms.System.ArrayHolder.wrap(compressedFirst), 0,
				com.aspose.slides.ms.System.ArrayHolder.wrap(result), 10, compressedFirst.length);
		com.aspose.slides.ms.System.ArrayHolder.copy(
				com.aspose.slides.ms.System.ArrayHolder.wrap(compressedSecond), 0,
				com.aspose.slides.ms.System.ArrayHolder.wrap(result), offset1,
				compressedSecond.length);
		com.aspose.slides.ms.System.ArrayHolder.copy(
				com.aspose.slides.ms.System.ArrayHolder.wrap(compressedThird), 0,
				com.aspose.slides.ms.System.ArrayHolder.wrap(result), offset2, compressedThird.length);
		return result;
	}
}
