package com.aspose.imaging.internal.cmap;

import com.aspose.imaging.internal.fonts2.FontSource;
import com.aspose.imaging.internal.fonts2.FontSourceImpl;
import com.aspose.imaging.internal.fonts2.GlyphMapping;
import com.aspose.imaging.internal.fonts2.GlyphProvider;
import com.aspose.imaging.internal.fonts2.GlyphRecord;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.io.BinaryReader;

/**
 * Maps a contiguous range of character codes, starting at startCode, to glyph ids held one per
 * code.
 */
public class CmapFormat4 extends CmapSubtable {
    private int startCode;
    private int segmentCount;
    private int[] glyphIds;

    public CmapFormat4(FontSource source) {
        super(3, 1, source);
    }

    public CmapFormat4(int platformId, int encodingId, FontSource source) {
        super(platformId, encodingId, source);
    }

    @Override
    public void read(BinaryReader reader) {
        // The first two header values are not used
        reader.readUInt32();
        reader.readUInt32();
        // startCode is the first character code covered; glyphIds[i] belongs to code startCode +
        // i.
        this.startCode = reader.readUInt32();
        this.segmentCount = reader.readUInt32();
        // Character codes are 16-bit, so a table never has more entries than the code space
        if (this.segmentCount < 0 || this.segmentCount > 0x10000) {
            throw new IllegalStateException("Invalid cmap entry count: " + this.segmentCount);
        }
        // Allocated only after the count check, so a corrupt count fails with an exception instead
        // of a huge array.
        this.glyphIds = new int[this.segmentCount];
        for (int i = 0; i < this.segmentCount; ++i) {
            this.glyphIds[i] = reader.readUInt32();
        }
        // The base read does nothing, so the reader stays just after the last glyph id.
        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char mainChar) {
        // Before read has run there is no table, and every character maps to glyph 0.
        if (this.glyphIds == null) {
            return 0;
        }
        int index = mainChar - this.startCode;
        // The upper bound wraps at 16 bits: startCode 0xFFF0 with 0x20 entries gives a bound of
        // 0x10, so no character matches.
        return mainChar >= this.startCode && mainChar < ((this.startCode + this.segmentCount) & '\uffff')
                && index >= 0 && index < this.glyphIds.length ? this.glyphIds[index] : 0;
    }

    @Override
    public GlyphTable buildTable(GlyphProvider provider) {
        GlyphTable table = new GlyphTable(((FontSourceImpl) this.getSource()).getGlyphCount());

        // The bound is inclusive, one past the last entry; that code fails the range test in
        // getGlyphIndex and is skipped. The counter is an int, so a masked bound of 0xFFFF still
        // ends the loop.
        for (int code = (char) this.startCode; code <= ((this.startCode + this.segmentCount) & '\uffff'); ++code) {
            char c = (char) code;
            int glyphIndex = this.getGlyphIndex(c);
            // Glyph 0 means unmapped and gets no record.
            if (glyphIndex != 0) {
                GlyphRecord record = provider.getGlyph(glyphIndex);
                GlyphMapping mapping = new GlyphMapping(c, glyphIndex, record.getWidth(), record.getHeight());
                table.add(mapping);
                if (mapping.getWidth() == 0) {
                    // Zero-width glyphs go into both the main list and the zero-width list.
                    table.addZeroWidth(mapping);
                }
            }
        }

        return table;
    }
}
