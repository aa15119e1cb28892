/*
 * Reads a cmap subtable made of groups, each mapping a run of character codes onto consecutive
 * glyph ids. It answers single-code lookups and builds a full glyph table from the same groups.
 * read must run before getGlyphIndex or buildGlyphTable, because both walk the groups array that
 * read fills. getGlyphIndex scans the groups in order and stops once the code lies below a group's
 * start, so a match in a later group is found only when the groups ascend.
 */
package com.aspose.slides.internal.cmap2;

import com.aspose.slides.internal.fonts2.CmapTable;
import com.aspose.slides.internal.fonts2.CmapTableBase;
import com.aspose.slides.internal.fonts2.GlyphTable;
import com.aspose.slides.internal.fonts2.Glyph;
import com.aspose.slides.internal.fonts2.HorizontalMetricsTable;
import com.aspose.slides.internal.fonts2.ValueRecord;
import com.aspose.slides.internal.util.DataReader;

public class GroupCmap extends CmapSubtable {
    private Group[] groups;

    public GroupCmap(int platformId, int encodingId, CmapTableBase cmapTable
) {
        super(platformId, encodingId, cmapTable);
    }

    @Override
    public void read(DataReader reader) {

        // The two leading values are read and dropped, which leaves the reader at the group count.
        reader.readLong();
        reader.readLong();

        long groupCount = reader.readLong();

        // The count is masked to its unsigned form and checked against the data left before the
        // array is made, so a corrupt count throws IndexOutOfBoundsException instead of allocating
        // a huge array.
        groups = new Group[checkedCount(reader, groupCount & 0xffffffffl)];

        for (int i = 0; i < (groupCount & 0xffffffffl); i++) {
            groups[i] = new Group();
            groups[i].startCharCode = reader.readLong();
            groups[i].endCharCode = reader.readLong();
            groups[i].startGlyphId = reader.readLong();
        }

        super.read(reader);
    }

    private static int checkedCount(DataReader reader, long count) {
        // The count of records is compared with the number of bytes left, which is a loose bound:
        // any count above it is surely impossible, though a smaller count may still overrun.
        long remaining = reader.getSource().getLength() - reader.getSource().getPosition();
        if (count < 0 || count > remaining || count > Integer.MAX_VALUE)
            throw new IndexOutOfBoundsException("Group count exceeds the available data.");
        return (int)count;
    }

    @Override
    public int getGlyphIndex(int index) {
        for (int i = 0; i < groups.length; i++) {
            if (index >= (groups[i].startCharCode & 0xffffffffl) && index <= (groups[i].endCharCode & 0xffffffffl)) {
                // The glyph id is startGlyphId plus the code's offset into the group; for a group
                // 0x41..0x5A starting at glyph 10, code 0x43 maps to 10 + 0x43 - 0x41 = 12.
                return (int)((groups[i].startGlyphId & 0xffffffffl) + index & 0xffffffffl) - (int)(groups[i].startCharCode & 0xffffffffl);
            }

            if (index < (groups[i].endCharCode & 0xffffffffl) && index < (groups[i].startCharCode & 0xffffffffl))
                break;
        }

        // Codes outside every group map to glyph 0.
        return 0;
    }

    @Override
    public GlyphTable buildGlyphTable(HorizontalMetricsTable metricsTable) {
        GlyphTable table = new GlyphTable(((CmapTable)getCmapTable()).hasSymbolSubtable());

        for (int i = 0; i < groups.length; i++) {
            // Every code from start to end, including the end code, gets a glyph, using the same
            // formula as getGlyphIndex.
            for (long c = groups[i].startCharCode; (c & 0xffffffffl) <= (groups[i].endCharCode & 0xffffffffl); c++) {
                int glyphIndex = (int)((groups[i].startGlyphId & 0xffffffffl) + (c & 0xffffffffl) & 0xffffffffl) - (int)(groups[i].startCharCode & 0xffffffffl);

                ValueRecord metric = metricsTable.getMetric(glyphIndex).copy();
                Glyph glyph = new Glyph((int)c, glyphIndex
                        , metric.value & 0xffff, metric.flags);
                table.addGlyph(glyph);

                // When several glyphs have zero advance, the last one added becomes the fallback.
                if (glyph.getAdvance() == 0)
                    table.setFallbackGlyph(glyph);
            }
        }

        return table;
    }

    /**
     * One group record, holding its start code, end code and first glyph id in longs that are read
     * as unsigned through masking.
     */
    private static class Group {
        public long startCharCode;
        public long endCharCode;
        public long startGlyphId;
    }
}
