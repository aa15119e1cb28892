/*
 * Maps a contiguous run of character codes, beginning at startCode, to glyph ids taken one per
 * code from a dense array. parse fills the start, the count and the array. getGlyphIndex indexes
 * into that array, and buildCharMap walks the run through getGlyphIndex, adding a glyph with its
 * horizontal metric for each mapped code.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.internal.fonts2.CmapTable;
import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.fonts2.ValueRecord;
import com.aspose.slides.internal.util.DataReader;

public class CmapFormat6Subtable extends CmapSubtable {
	private int startCode;
	private int entryCount;
	private int[] glyphIdArray;

	public CmapFormat6Subtable(int platformId, int encodingId, CmapTableBase encoding) {
		super(platformId, encodingId, encoding);
	}

	@Override
	public void parse(DataReader data) {
		// skip length and language
		data.readInt32();
		data.readInt32();
		this.startCode = data.readInt32();
		this.entryCount = data.readInt32();
		// entryCount is used only as its low 16 bits, both for sizing the array and for reading
		// it.
		this.glyphIdArray = new int[entryCount & 0xFFFF];
		for (int i = 0; i < (entryCount & 0xFFFF); i++)
			this.glyphIdArray[i] = data.readInt32();
		super.parse(data);
	}

	@Override
	public int getGlyphIndex(int code) {
		// Codes outside the half-open range from start to start plus count map to glyph 0.
		if (code >= (startCode & 0xFFFF) && code < (startCode & 0xFFFF) + (entryCount & 0xFFFF))
			return glyphIdArray[code - (startCode & 0xFFFF)] & 0xFFFF;
		else
			return 0;
	}

	@Override
	public GlyphTable buildCharMap(HorizontalMetricsTable hmtx) {
		GlyphTable charMap = new GlyphTable(((CmapTable)getEncoding()).hasSymbolSubtable());
		// The loop runs one code past the run. That code, like any code whose id is 0, gets 0 from
		// getGlyphIndex and is skipped.
		for (int unic = startCode & 0xFFFF; unic <= (startCode & 0xFFFF) + (entryCount & 0xFFFF); unic++) {
			int gid = getGlyphIndex(unic);

			if (gid != 0) {
				ValueRecord valueRecord = hmtx.getMetric(gid).copy();				
				Glyph entry = new Glyph((char) unic, gid, valueRecord.value & 0xFFFF, valueRecord.flags);
				charMap.addGlyph(entry);
				if (entry.getIndex() == 0)
					charMap.setFallbackGlyph(entry);
			}
		}
		return charMap;
	}
}
