/*
 * Holds a format 4 character-to-glyph subtable as parallel per-segment arrays of end codes, start
 * codes, deltas and range offsets, plus a trailing glyph id array. The arrays are filled either by
 * parse, which reads them from a font stream, or by loadSubtable, which builds one single-code
 * segment per map entry. write then emits them in the same order that parse reads them.
 * getGlyphIndex and buildCharMap both resolve codes through lookupGlyph, so one of the two fillers
 * must run first.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fonts2.CmapTable;
import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.fonts2.ValueRecord;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.internal.util.SortedIntMap;
import com.aspose.slides.ms.System.MathHelper;

public class CmapFormat4Subtable extends CmapSubtable {
	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;

	private int language;

	public int searchRange;
	public int entrySelector;
	public int rangeShift;

	private SortedList<Integer, Integer> sortedGlyphs = new SortedList<Integer, Integer>();

	public CmapFormat4Subtable(int platformId, int encodingId, CmapTableBase encoding) {
		super(platformId, encodingId, encoding);
	}
	
	public final int getSegCount() {
		return segCount;
	}

	public final int[] getEndCodes() {
		return endCodes;
	}
	
	public final int[] getStartCodes() {
		return startCodes;
	}

	@Override
	public void parse(DataReader data) {
		int length = data.readInt32();
		this.language = data.readInt32() & 0xFFFF;
		// The stored field is twice the segment count, so halving it gives the count. Every field
		// is kept as its unsigned low 16 bits.
		this.segCount = ((data.readInt32() & 0xFFFF) / 2) & 0xFFFF;
		this.searchRange = data.readInt32() & 0xFFFF;
		this.entrySelector = data.readInt32() & 0xFFFF;
		this.rangeShift = data.readInt32() & 0xFFFF;

		endCodes = new int[segCount];
		for (int i = 0; i < endCodes.length; i++)
			endCodes[i] = data.readInt32() & 0xFFFF;
		// reserved padding
		data.readInt32();

		startCodes = new int[segCount];
		idDeltas = new int[segCount];
		idRangeOffsets = new int[segCount];

		for (int i = 0; i < startCodes.length; i++)
			startCodes[i] = data.readInt32() & 0xFFFF;
		for (int i = 0; i < idDeltas.length; i++)
			idDeltas[i] = data.readInt32() & 0xFFFF;
		for (int i = 0; i < idRangeOffsets.length; i++)
			idRangeOffsets[i] = data.readInt32() & 0xFFFF;

		// The glyph id array fills whatever the length leaves after the 16-byte header and four
		// 2-byte entries per segment. For example, length 40 with 2 segments leaves (40 - 32) / 2
		// = 4 ids, and a length that is too small gives 0.
		int glyphIdCount = Math.max(0, ((length & 0xFFFF) - (8 * this.segCount + 16)) / 2);

		glyphIdArray = new int[glyphIdCount];
		for (int i = 0; i < glyphIdArray.length; i++) {
			glyphIdArray[i] = data.readInt32() & 0xFFFF;
		}

		// Unlike write, parse never consumes the format value, so the reader must already be past
		// it when this method is called.
		super.parse(data);
	}

	@Override
	public GlyphTable buildCharMap(HorizontalMetricsTable hmtx) {
		GlyphTable charMap = new GlyphTable(((CmapTable)getEncoding()).hasSymbolSubtable());
		for (int i = 0; i < segCount; i++)
			for (int charCode = startCodes[i]; charCode <= endCodes[i]; charCode++) {
				// Code 65535 is the end code of the terminating segment, and it maps straight to
				// glyph 0 without a lookup.
				int gid = charCode < 65535 ? lookupGlyph((char) charCode, i) : 0;
				ValueRecord valueRecord = hmtx.getMetric(gid).copy();				
				Glyph entry = new Glyph((char) charCode, gid, valueRecord.value & 0xFFFF, valueRecord.flags);
				charMap.addGlyph(entry);
				if (entry.getIndex() == 0)
					charMap.setFallbackGlyph(entry);
			}
		return charMap;
	}

	@Override
	public void write(DataWriter o) {
		o.writeShort(4);
		// The length mirrors the parse calculation: 16 header bytes, 8 bytes per segment and 2
		// bytes per glyph id.
		o.writeShort(getSegCount() * 2 * 4 + 16 + glyphIdArray.length * 2);
		o.writeShort(language);
		o.writeShort(getSegCount() * 2);
		o.writeShort(searchRange);
		o.writeShort(entrySelector);
		o.writeShort(rangeShift);
		writeArray(endCodes, o);
		o.writeShort(0);
		writeArray(startCodes, o);
		writeArray(idDeltas, o);
		writeArray(idRangeOffsets, o);
		writeArray(glyphIdArray, o);
	}

	private static void writeArray(int[] array, DataWriter o) {
		for (int s : array)
			o.writeShort(s);
	}
	
	@Override
	public int getGlyphIndex(int code) {
		for (int i = 0; i < segCount; i++)
			if (code <= endCodes[i] && startCodes[i] <= code)
				return lookupGlyph(code, i);
			else if (code <= endCodes[i])
				break;
		return 0;
	}

	// Uses the glyph id array when the segment has a range offset, otherwise the delta mapping
	private int lookupGlyph(int charCode, int seg) {
		if (idRangeOffsets[seg] > 0) {
			// The offset is counted in bytes from this segment's own range-offset slot, and the
			// glyph id array follows the idRangeOffsets entries, so the segCount - seg slots still
			// ahead are subtracted. With 2 segments, seg 1 and offset 4, code start+3 gives index
			// 2 + 3 - 1 = 4.
			int index = idRangeOffsets[seg] / 2 + (charCode - startCodes[seg]) - (segCount - seg);
			if (index >= 0 && index < glyphIdArray.length)
				return glyphIdArray[index] == 0 ? 0 : (glyphIdArray[index] + idDeltas[seg]) % 65536;
		}
		// Deltas are stored unsigned, so adding modulo 65536 also covers negative deltas. For
		// example, delta 65535 with code 65 gives 64.
		return (idDeltas[seg] + charCode) % 65536;
	}

	public final void loadSubtable(SortedIntMap map) {
		final int nonExisting = 0xFFFF;
		// The final entry must be the 0xFFFF terminator mapped to glyph 0, because that entry
		// closes the segment list.
		if (map.getKeyAt(map.size() - 1) != nonExisting) {
			throw new InvalidOperationException("Last character is supposed to be the 0xffff (the missing character).");
		}
		if (TypeChecks.<Integer>cast(map.getValueAt(map.size() - 1), int.class) != 0) {
			throw new InvalidOperationException("Glyph index for the missing character is expected to be zero.");
		}
		this.segCount = ((map.size()) & 0xFFFF);
		// searchRange is twice the largest power of two not above segCount, with the exponent
		// capped at 14. For example, 5 segments give searchRange 8, entrySelector 2 and rangeShift
		// 10 - 8 = 2.
		this.searchRange = 2 * (1 << TypeChecks.min(MathHelper.floor(
				MathHelper.log(this.segCount) / MathHelper.log(2.0)), 14));
		this.entrySelector = TypeChecks.min(MathHelper.log(this.searchRange / 2.0) / MathHelper.log(2.0), 14);
		this.rangeShift = 2 * this.segCount - this.searchRange;
		this.endCodes = new int[this.segCount];
		this.startCodes = new int[this.segCount];
		this.idDeltas = new int[this.segCount];
		this.idRangeOffsets = new int[this.segCount];
		this.glyphIdArray = new int[0];
		// Each entry becomes a one-code segment mapped by its delta alone, because the range
		// offsets stay zero and the glyph id array is empty. A negative delta still resolves to
		// the glyph in lookupGlyph.
		for (int i = 0; i < map.size(); i++) {
			int unicode = map.getKeyAt(i);
			int gid = TypeChecks.<Integer>cast(map.getValueAt(i), int.class);
			this.endCodes[i] = unicode;
			this.startCodes[i] = unicode;
			this.idDeltas[i] = gid - unicode;
		}
	}

}
