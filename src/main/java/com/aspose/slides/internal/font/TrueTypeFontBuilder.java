/*
 * Rebuilds a TrueType file from the three compressed blocks that an MtxFontParser holds. build
 * reads the directory from the decoded first block and copies each table. It decodes cvt, VDMX,
 * hmtx, hdmx, glyf and loca, and updates the head, maxp, hhea and OS/2 metrics from the glyph
 * results. The tables are then put in a fixed order and packed into one byte array with a
 * directory, checksums and a checkSumAdjustment.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class TrueTypeFontBuilder {
	/**
	 * Decoded first block: the table directory and the raw bytes of every table that the
	 * directory's offsets point into.
	 */
	private byte[] fontData;
	/**
	 * Decoded second and third blocks, used only by the glyph decoder when it rebuilds glyf.
	 */
	private byte[] secondBlockData;
	private byte[] thirdBlockData;

	public TrueTypeFontBuilder(MtxFontParser mtxFontParser) {
		this.fontData = BlockDecoder.decode(mtxFontParser.firstBlock);
		this.secondBlockData = BlockDecoder.decode(mtxFontParser.secondBlock);
		this.thirdBlockData = BlockDecoder.decode(mtxFontParser.thirdBlock);
	}

	/**
	 * readTables must run first, because assembleFile sets each entry's offset and checksum from
	 * the final table order.
	 */
	public final byte[] build() {
		return assembleFile(readTables(new TableDirectory(this.fontData)));
	}

	/**
	 * Expects head, maxp, hhea and OS/2 to be present. Tables that need others (hmtx, hdmx, glyf)
	 * are recorded by index and rebuilt after the loop.
	 */
	private SfntTable[] readTables(TableDirectory tableDirectory) {
		int locaIndex = 0;
		int hmtxIndex = 0;
		boolean hasHdmx = false;
		boolean hasHmtx = false;
		int hdmxIndex = 0;
		int index = 0;
		int glyfFound = 0;
		int glyfIndex = 0;
		SfntTable[] tables = new SfntTable[tableDirectory.numTables];
		MaxpTable maxpTable = null;
		HeadTable headTable = null;
		HheaTable hheaTable = null;
		Os2Table os2Table = null;
		for (TableEntry entry : tableDirectory.tables) {
			// Offset and length are read as unsigned 32-bit values. Checking the length against
			// size minus offset avoids overflowing a sum. For example, offset 100 with length 50
			// in 120 bytes fails.
			long tableOffset = entry.offset & 4294967295L;
			long tableLength = entry.length & 4294967295L;
			if (tableOffset > this.fontData.length || tableLength > this.fontData.length - tableOffset) {
				throw new IllegalArgumentException("Table '" + entry.tag + "' lies outside the font data.");
			}
			byte[] tableBytes = new byte[(int) entry.length];
			BlockCopyHelper.copy(ArrayHolder.wrap(this.fontData), (int) entry.offset, ArrayHolder.wrap(tableBytes), 0,
					tableBytes.length);
			if (StringUtil.areEqual(entry.tag, "head")) {
				headTable = new HeadTable(tableBytes);
				tables[index] = headTable;
			} else if (StringUtil.areEqual(entry.tag, "loca")) {
				locaIndex = index;
			} else if (StringUtil.areEqual(entry.tag, "cvt ")) {
				tables[index] = new SfntTable(entry.tag, TableDeltaDecoder.decodeDeltas(tableBytes));
			} else if (StringUtil.areEqual(entry.tag, "maxp")) {
				maxpTable = new MaxpTable(tableBytes);
				tables[index] = maxpTable;
			} else if (StringUtil.areEqual(entry.tag, "hdmx")) {
				hdmxIndex = index;
				hasHdmx = true;
			} else if (StringUtil.areEqual(entry.tag, "hhea")) {
				hheaTable = new HheaTable(tableBytes);
				tables[index] = hheaTable;
			} else if (StringUtil.areEqual(entry.tag, "hmtx")) {
				hmtxIndex = index;
				hasHmtx = true;
			} else if (StringUtil.areEqual(entry.tag, "glyf")) {
				glyfFound = 1;
				glyfIndex = index;
			} else if (StringUtil.areEqual(entry.tag, "VDMX")) {
				tables[index] = new SfntTable(entry.tag, VdmxTable.decode(tableBytes));
			} else if (StringUtil.areEqual(entry.tag, "OS/2")) {
				os2Table = new Os2Table(tableBytes);
				tables[index] = os2Table;
			}
			if (tables[index] == null) {
				tables[index] = new SfntTable(entry.tag, tableBytes);
			}
			index++;
		}
		// hmtx needs hhea's numberOfHMetrics (unsigned 16-bit), so it is built after the loop.
		// hdmx comes next because it needs the rebuilt hmtx.
		if (hasHmtx) {
			tables[hmtxIndex] = new HmtxTable(hheaTable.numberOfHMetrics & 65535, tables[hmtxIndex].data);
		}
		if (hasHdmx) {
			tables[hdmxIndex] = new SfntTable("hdmx", HdmxDecoder.decodeHdmx((HmtxTable) tables[hmtxIndex],
					tables[hdmxIndex].data, maxpTable.numGlyphs, headTable.unitsPerEm));
		}
		// The flag follows the presence of an hdmx table.
		headTable.setInstructionsAlterAdvance(hasHdmx);
		if (glyfFound != 0) {
			// Rebuild glyf and loca and update the metrics that depend on the glyph outlines.
			GlyphTableDecoder.Result glyphs = new GlyphTableDecoder(tables[glyfIndex].data, this.secondBlockData,
					this.thirdBlockData).decode(maxpTable.numGlyphs & 65535, (HmtxTable) tables[hmtxIndex]);
			tables[locaIndex] = new SfntTable("loca", glyphs.locaData);
			tables[glyfIndex] = new SfntTable("glyf", glyphs.glyfData);
			headTable.setIndexToLocFormat(glyphs.longLocaFormat ? (short) 1 : (short) 0);
			headTable.setXMax(glyphs.xMax);
			headTable.setYMax(glyphs.yMax);
			headTable.setXMin(glyphs.xMin);
			headTable.setYMin(glyphs.yMin);
			maxpTable.setMaxComponentElements(glyphs.maxComponentElements);
			maxpTable.setMaxSizeOfInstructions(glyphs.maxSizeOfInstructions);
			hheaTable.setAdvanceWidthMax(glyphs.advanceWidthMax);
			hheaTable.setMinLeftSideBearing(glyphs.minLeftSideBearing);
			hheaTable.setMinRightSideBearing(glyphs.minRightSideBearing);
			hheaTable.setXMaxExtent(glyphs.xMaxExtent);
			// The ascender is only lowered and the descender only raised, so both stay inside the
			// rebuilt yMin..yMax range.
			if (hheaTable.getAscender() > glyphs.yMax) {
				hheaTable.setAscender(glyphs.yMax);
			}
			if (hheaTable.getDescender() < glyphs.yMin) {
				hheaTable.setDescender(glyphs.yMin);
			}
		}
		if (os2Table.getSTypoLineGap() > 0) {
			os2Table.setSTypoLineGap(headTable.getYMin());
		}
		return sortTables(tables);
	}

	/**
	 * The first loop takes the first table that matches each listed tag. The second loop then
	 * appends, in input order, every table whose tag was not placed yet.
	 */
	private static SfntTable[] sortTables(SfntTable[] tables) {
		int j;
		// Known tables first in this order, then all remaining ones.
		String[] tagOrder = new String[]{"head", "hhea", "maxp", "OS/2", "hmtx", "LTSH", "VDMX", "hdmx", "cmap", "fpgm",
				"prep", "cvt ", "loca", "glyf", "kern", "name", "post", "gasp"};
		SfntTable[] sorted = new SfntTable[tables.length];
		int count = 0;
		for (int tagIndex = 0; tagIndex < tagOrder.length; tagIndex++) {
			String tag = tagOrder[tagIndex];
			int tableIndex = 0;
			while (tableIndex < tables.length) {
				if (StringUtil.areEqual(tables[tableIndex].entry.tag, tag)) {
					sorted[count] = tables[tableIndex];
					count++;
					break;
				}
				tableIndex++;
			}
		}
		int k = 0;
		while (k < tables.length) {
			String tag = tables[k].entry.tag;
			j = 0;
			boolean found = false;
			while (j < count) {
				if (StringUtil.areEqual(tag, sorted[j].entry.tag)) {
					found = true;
					break;
				}
				j++;
			}
			if (!found) {
				sorted[count] = tables[k];
				count++;
			}
			k++;
		}
		return sorted;
	}

	/**
	 * Lays out table data in the given order after a 12-byte header and one 16-byte directory
	 * entry per table. Each table is padded to a multiple of 4 bytes. With 10 tables, data starts
	 * at 172, and a 13-byte table takes 16 bytes.
	 */
	private byte[] assembleFile(SfntTable[] tables) {
		boolean hasCff = false;
		int totalLength = 12 + (tables.length * 16);
		for (SfntTable table : tables) {
			totalLength += (int) ((((table.entry.length & 4294967295L) + 4) - 1) & -4);
		}
		byte[] output = new byte[totalLength];
		int offset = 12 + (tables.length * 16);
		TableReader tableReader = new TableReader(output);
		for (SfntTable table : tables) {
			if (StringUtil.areEqual(table.entry.tag, "CFF ")) {
				hasCff = true;
			}
			table.entry.offset = offset & 4294967295L;
			tableReader.setPosition(offset);
			BlockCopyHelper.copy(ArrayHolder.wrap(table.data), 0, ArrayHolder.wrap(output), offset,
					table.data.length);
			// The checksum is taken after the copy over the padded length, so the zero padding in
			// the new array counts as data.
			table.entry.checksum = computeChecksum(tableReader, (int) table.entry.length);
			offset += (int) ((((table.entry.length & 4294967295L) + 4) - 1) & -4);
		}
		// entrySelector is floor(log2(table count)). For 11 tables it is 3, so searchRange is 128
		// and rangeShift is (11 − 8) × 16 = 48.
		int entrySelector = TypeChecks.truncateToInt(MathHelper.log10(tables.length) / MathHelper.log10(2.0d), 14);
		int searchPower = TypeChecks.truncateToInt(MathHelper.pow(2.0d, entrySelector & 65535), 14);
		// Offset table: version, numTables, searchRange, entrySelector, rangeShift.
		TableWriter tableWriter = new TableWriter(output);
		// The version is a different value when a CFF table is present, else 0x00010000.
		tableWriter.writeInt(hasCff ? 1330926671 : 65536);
		tableWriter.writeUShort(tables.length & 65535);
		tableWriter.writeUShort((searchPower & 65535) * 16 & 65535);
		tableWriter.writeUShort(entrySelector);
		tableWriter.writeUShort((tables.length - (searchPower & 65535)) * 16 & 65535);
		HeadTable headTable = null;
		// Directory entries are written in ascending numeric tag order, which can differ from the
		// order of the table data.
		SortedList sortedList = new SortedList();
		for (SfntTable table : tables) {
			sortedList.addItem(Long.valueOf(TableTag.toLong(table.entry.tag)), table);
		}
		Iterator it = sortedList.getKeys().iterator();
		try {
			while (it.hasNext()) {
				SfntTable table = (SfntTable) sortedList.get_Item(TypeChecks.unboxAs(it.next(), long.class)
						.longValue());
				tableWriter.writeLong(TableTag.toLong(table.entry.tag));
				tableWriter.writeLong(table.entry.checksum);
				tableWriter.writeLong(table.entry.offset);
				tableWriter.writeLong(table.entry.length);
				if (StringUtil.areEqual(table.entry.tag, "head")) {
					headTable = (HeadTable) table;
				}
			}
		} finally {
			if (TypeChecks.isInstance(it, IDisposable.class)) {
				((IDisposable) it).dispose();
			}
		}
		// Write checkSumAdjustment into the head table.
		tableWriter.setPosition((int) ((headTable.entry.offset & 4294967295L) + 8));
		tableReader.setPosition(0);
		// The whole-file checksum is taken after the directory is written. The adjustment is this
		// constant minus that sum, masked to 32 bits.
		long checksumBase = 2981146554L;
		tableWriter.writeLong(2981146554L - (computeChecksum(tableReader, tableReader.getLength()) & 4294967295L)
				& 4294967295L);
		return output;
	}

	/**
	 * Sums ceil(length / 4) words read from the reader's current position as unsigned 32-bit
	 * values, wrapping modulo 2^32. A length of 5 reads two words and moves the reader forward.
	 */
	private static long computeChecksum(TableReader tableReader, int length) {
		long sum = 0;
		for (int i = 0; i < length; i += 4) {
			sum = (sum & 4294967295L) + (tableReader.readInt() & 4294967295L) & 4294967295L;
		}
		return sum;
	}
}
