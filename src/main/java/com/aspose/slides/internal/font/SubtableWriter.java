/*
 * Fills a TableData from values pulled from a Triangle source in a fixed order: offset, glyph
 * count, format, then count plus one glyph id entries, then data bytes, then length. The number of
 * data bytes comes from the last glyph id entry. With a count of zero, only the offset and the
 * length are set.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.types.TypeChecks;

import java.io.ByteArrayOutputStream;

class SubtableWriter
{
    private Triangle source;

    /**
     * Initializes a new instance of this class.
     */
    public SubtableWriter(Triangle source)
    {
        this.source = source;
    }

    final void write(TableData table)
    {
        table.setOffset(source.getOffset());
        table.setGlyphCount(TypeChecks.toInt32(source.getCount(), 8));
        if (table.getGlyphCount() > 0)
        {
            table.setFormat(source.getSize());
            // Holds one more entry than the count: a count of 3 reads 4 entries.
            table.setGlyphIds(new int[table.getGlyphCount() + 1]);
            for (int i = 0; i <= table.getGlyphCount(); i++)
                table.getGlyphIds()[i] = source.getEntry(TypeChecks.toInt32(table.getFormat(), 6));
            // For a last entry of 5, four bytes are read. A last entry of 1 or less reads none,
            // because the loop does not run.
            int dataLength = table.getGlyphIds()[table.getGlyphIds().length - 1] - 1;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (int i = 0; i < dataLength; i++)
                data.write(source.nextValue());
            table.setData(data.toByteArray());
        }
        // Set whether or not any glyphs were read, from the source offset as it stands after all
        // the reads.
        table.setLength(source.getOffset() - 1L);
    }
}
