/*
 * Reads a table made of a format word, a count and that many 32-bit offsets, then builds one
 * CoverageRange subtable per offset through readSubtable. The list starts empty and read appends
 * to it, so getGlyphSets returns nothing until read has run.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class MarkGlyphSetsTable extends SubtableBase
{
    private int glyphSetCount;
    private List<CoverageRange> glyphSets = new List<CoverageRange>();

    public MarkGlyphSetsTable(long tableOffset, long tableLength)
    {
        super(tableOffset, tableLength);
    }

    public final CoverageRange[] getGlyphSets()
    {
        // Returns a new array built from the list each call.
        return glyphSets.toArray(new CoverageRange[0]);
    }

    @Override
    public void read(FontDataReader reader)
    {
        // The mask treats tableOffset as an unsigned 32-bit value before seeking.
        reader.seek(tableOffset & 0xFFFFFFFFL);

        int format = (int)(reader.readUnsignedShort() & 0xFFFF);
        // Only format 1 is accepted; anything else throws FontTableException before the count is
        // read.
        if (format != 1)
        {
            throw new FontTableException(com.aspose.slides.ms.System.StringUtil.format("Incorrect format idenrifier = {0} for MarkGlyphSets table", format));
        }

        glyphSetCount = (int)(reader.readUnsignedShort() & 0xFFFF);

        // All offsets are read first so the reader walks the offset array without interruption,
        // and readSubtable runs only afterwards. A count of 0 leaves glyphSets empty.
        List<Long> offsets = new List<Long>();
        for (int index = 0; index < glyphSetCount; ++index)
        {
            offsets.addItem(com.aspose.slides.internal.events2.TypeChecks.toOffset(reader.readUnsignedInt(), 10));
        }

        for (int index = 0; index < glyphSetCount; ++index)
        {
            glyphSets.addItem(readSubtable(new CoverageRange(offsets.get_Item(index)), reader));
        }
    }
}
