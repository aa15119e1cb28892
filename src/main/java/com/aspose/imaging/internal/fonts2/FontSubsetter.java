/*
 * Builds a glyph subset of one font and writes it out. getGlyphId gives each requested character a
 * compact new glyph id, storing char to id in charIds and original glyph index to new id in
 * glyphIds. write hands both maps to FontReader to emit the subset, or emits the whole font when a
 * composite font is in pass-through mode. For composite fonts or mapAllChars, the constructor
 * fills charIds from the cmap subtable instead.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fonttables.IconReader;
import com.aspose.imaging.internal.fonttables.SegmentMappingTable;
import com.aspose.imaging.internal.io.SortedIntObjectList;
import com.aspose.imaging.system.io.Stream;

public class FontSubsetter
{
    private final SortedIntObjectList charIds = new SortedIntObjectList();
    private final SortedIntObjectList glyphIds = new SortedIntObjectList();
    private final FontData fontData;
    private boolean passThrough;

    /**
     * For a plain subset the glyph for U+FFFF, or the table's fallback glyph, is requested first.
     * That glyph takes new id 0 unless its advance width is zero.
     */
    public FontSubsetter(FontData fontData, boolean mapAllChars, boolean passThrough)
    {
        this.fontData = fontData;
        this.passThrough = passThrough;
        if (fontData.isComposite() || mapAllChars)
            initMappings();
        else
            getGlyphId('\uffff');
    }

    public FontSubsetter(FontData fontData, boolean mapAllChars)
    {
        this(fontData, mapAllChars, false);
    }

    public final void addGlyphId(int glyphId)
    {
        glyphIds.add(glyphId, glyphId);
    }

    /**
     * A cached char entry is returned first, then an id already given to the same original glyph.
     * Otherwise the next id is glyphIds.getCount(), so with two glyphs mapped the next one gets 2.
     * Zero-width glyphs outside U+0300–U+036F and U+0900–U+0954 return -1 and are not cached.
     */
    public int getGlyphId(char c)
    {
        Object newId = charIds.get(c);
        if (newId != null)
            return ValueConverter.requireNonNull(newId, int.class);

        GlyphMapping glyph = fontData.getGlyphTable().getByChar(c);
        // Zero-width glyphs are only kept for combining marks
        if (glyph.getAdvanceWidth() == 0 && ((c < '\u0300' || c > '\u036f') && (c < '\u0900' || c > '\u0954')))
            return -1;

        newId = glyphIds.get(glyph.getGlyphIndex());
        if (newId != null)
        {
            int nid = ValueConverter.requireNonNull(newId, int.class);
            charIds.add(c, nid);
            return nid;
        }

        int id = glyphIds.getCount();
        glyphIds.add(glyph.getGlyphIndex(), id);
        charIds.add(c, id);
        return id;
    }


    public void write(Stream stream, boolean compact)
    {
        write(stream, compact, false);
    }

    /**
     * When a composite font is written whole in pass-through mode, compact and add have no effect.
     */
    public void write(Stream stream, boolean compact, boolean add)
    {
        FontReader fontReader = new FontReader();
        if (fontData.isComposite() && passThrough)
            fontReader.writeFont(fontData, stream);
        else
            fontReader.writeSubset(fontData, charIds, glyphIds, stream, compact, add);
    }

    public AttributeMap buildAttributes()
    {
        FontReader fontReader = new FontReader();
        return fontReader.buildAttributes(fontData, glyphIds, fontData.getMetrics());
    }

    public SortedIntObjectList getCharIds()
    {
        return charIds;
    }

    public FontData getFontData()
    {
        return fontData;
    }

    /**
     * A segment mapping subtable is walked code by code through each start–end range, and the
     * original glyph index is stored as the id. An IconReader subtable maps every char below
     * U+FFFF to the reader's glyph id. Any other subtable type leaves charIds empty.
     */
    private void initMappings()
    {
        SegmentMappingTable table = ValueConverter.tryCast(fontData.getCmap().getSubtable(), SegmentMappingTable.class);
        if (table != null)
        {
            int len = table.getSegmentCount();
            int[] starts = table.getStartCodes();
            int[] ends = table.getEndCodes();
            for (int i = 0; i < len; ++i)
            {
                int start = starts[i];
                int end = ends[i];
                for (int j = start; j <= end; ++j)
                {
                    char c = (char)j;
                    GlyphMapping glyph = fontData.getGlyphTable().getByChar(c);
                    charIds.add(c, glyph.getGlyphIndex());
                }
            }
        }
        else
        {
            IconReader reader = ValueConverter.tryCast(fontData.getCmap().getSubtable(), IconReader.class);
            if (reader != null)
            {
                for (char c = 0; c < '\uffff'; ++c)
                {
                    int id = reader.getGlyphId(c);
                    charIds.add(c, id);
                }
            }
        }
    }
}
