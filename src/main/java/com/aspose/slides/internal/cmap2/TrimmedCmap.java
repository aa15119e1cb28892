/*
 * Reads a subtable holding a start code, a count, and that many glyph ids for consecutive codes.
 * read fills glyphIds after checking the count against the data left, and getGlyphIndex finds a
 * code by its offset from startCode. buildGlyphTable walks the range and calls getGlyphIndex for
 * each code. read must run before the other two.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.internal.fonts2.CmapTable;
import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.fonts2.ValueRecord;
import com.aspose.slides.internal.util.DataReader;

// Cmap subtable mapping a single contiguous range of character codes to glyph ids.
public class TrimmedCmap extends CmapSubtable {

    private int[] glyphIds;

    private long startCode;
    private long glyphCount;

    public TrimmedCmap(int platformId, int encodingId, CmapTableBase cmapTable) {
        super(platformId, encodingId, cmapTable);
    }

    @Override
    public void read(DataReader reader) {

        // Two leading values are read and dropped so the reader reaches the start code.
        reader.readLong();
        reader.readLong();

        startCode = reader.readLong();
        glyphCount = reader.readLong();

        // The count is treated as unsigned and bounded by the bytes left and by Integer.MAX_VALUE
        // before allocation, and a larger count throws IndexOutOfBoundsException.
        glyphIds = new int[checkedCount(reader, glyphCount & 0xFFFFFFFFL)];
        for (int i = 0; i < (glyphCount & 0xFFFFFFFFL); i++) {
            glyphIds[i] = reader.readInt32();
        }

        super.read(reader);
    }

    private static int checkedCount(DataReader reader, long count) {
        long remaining = reader.getSource().getLength() - reader.getSource().getPosition();
        if (count < 0 || count > remaining || count > Integer.MAX_VALUE)
            throw new IndexOutOfBoundsException("Glyph count exceeds the available data.");
        return (int)count;
    }

    @Override
    public int getGlyphIndex(int index)
    {
        // Codes below startCode, or at or after startCode + glyphCount, give 0, and any other code
        // indexes glyphIds by its offset, masked to 16 bits. With startCode 32 and glyphCount 3,
        // code 33 reads glyphIds[1] and code 35 gives 0.
        return (index < (startCode & 0xFFFFFFFFL) || index >= ((startCode & 0xFFFFFFFFL) + (glyphCount & 0xFFFFFFFFL) & 0xFFFFFFFFL))
                ? 0
                : glyphIds[(int)(index - (startCode & 0xFFFFFFFFL) & 0xFFFFFFFFL)] & 0xFFFF;
    }

    @Override
    public GlyphTable buildGlyphTable(HorizontalMetricsTable metricsTable) {
        GlyphTable table = new GlyphTable(((CmapTable)getCmapTable()).hasSymbolSubtable());

        // The loop runs through startCode + glyphCount inclusive, but getGlyphIndex returns 0 for
        // that last code, so it is skipped.
        for (long code = startCode & 0xFFFFFFFFL; code <= ((startCode & 0xFFFFFFFFL) + (glyphCount & 0xFFFFFFFFL) & 0xFFFFFFFFL); code++) {
            int glyphIndex = getGlyphIndex((int)code);
            // Codes that map to glyph 0 are left out of the table.
            if (glyphIndex != 0) {
                ValueRecord metric = metricsTable.getMetric(glyphIndex).copy();
                Glyph glyph = new Glyph((int)code, glyphIndex
                , metric.value & 0xFFFF , metric.flags);
                table.addGlyph(glyph);

                if (glyph.getAdvance() == 0)
                    table.setFallbackGlyph(glyph);
            }
        }

        return table;
    }
}
