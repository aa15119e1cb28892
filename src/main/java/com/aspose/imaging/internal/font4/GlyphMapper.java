package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.cmap.CmapFormat2Subtable;
import com.aspose.imaging.internal.cmap.CmapFormat4Subtable;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.fontio.IntMap;
import com.aspose.imaging.internal.runtime.TypeUtils;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents get glyph id from character mapper
 */
public class GlyphMapper {

    /**
     * Character to glyph id map
     */
    private final IntMap glyphIdByChar = new IntMap();
    /**
     * Glyph index to glyph id map
     */
    private final IntMap glyphIdByGlyphIndex = new IntMap();
    /**
     * Open type font
     */
    private final FontFace font;

    /**
     * The pass through
     */
    private boolean passThrough;

    /**
     * Initializes a new instance of the {@link GlyphMapper} class.
     *
     * @param font    The open type font.
     * @param fullSet If set to <c>true</c> initialize the full set.
     */
    public GlyphMapper(FontFace font, boolean fullSet) {
        this(font, fullSet, false);
    }

    /**
     * Initializes a new instance of the {@link GlyphMapper} class.
     *
     * @param font         The open type font.
     * @param fullSet      If set to <c>true</c> initialize the full set.
     * @param passThrough  If set to <c>true</c> write the whole font when the font allows it.
     */
    public GlyphMapper(FontFace font, boolean fullSet, boolean passThrough) {
        this.font = font;
        this.passThrough = passThrough;

        // Unless a full set is needed, the map starts with only the glyph for U+FFFF (or nothing,
        // if its glyph is empty), so it takes id 0; later characters get ids in first-use order.
        if ((!font.requiresFullSet() && !fullSet))
            getGlyphId((char) 65535);
        else
            initMappings();
    }

    /**
     * Gets the glyph id for a character.
     *
     * @param ch The character.
     * @return An identify of the glyph.
     */
    public final int getGlyphId(char ch) {
        int result;
        Object tmpResult = glyphIdByChar.get(ch);
        if (tmpResult != null) {
            result = TypeUtils.toClass(tmpResult, int.class);
        } else {
            // Ids are assigned densely in first-use order: the first new glyph index gets 0, the
            // next 1, and so on; characters sharing a glyph index share one id.
            GlyphInfo glyphInfo = font.getGlyphMetrics().getGlyphOrDefault(ch);
            //Empty glyphs are skipped unless the character is a combining diacritical mark,
            //because otherwise empty glyphs will be written
            if ((glyphInfo.getWidth() == 0) && ((ch < 768) || (ch > 879)))
                return -1;
            Object tmpResult2 = glyphIdByGlyphIndex.get(glyphInfo.getGlyphIndex());
            if (tmpResult2 != null) {
                result = TypeUtils.toClass(tmpResult2, int.class);
                glyphIdByChar.put(ch, result);
                return result;
            }

            // The count is read before the put, so the new id equals the number of glyphs mapped
            // so far, e.g. with 3 glyphs mapped the fourth gets id 3.
            result = glyphIdByGlyphIndex.getCount();
            glyphIdByGlyphIndex.put(glyphInfo.getGlyphIndex(), result);
            glyphIdByChar.put(ch, result);
            return result;
        }
        return result;
    }

    /**
     * Write glyphs from Unicode code point.
     *
     * @param stream the stream for write.
     */
    public final void writeTo(Stream stream, boolean needIndexGlyph) {
        writeTo(stream, needIndexGlyph, false);
    }

    /**
     * Write glyphs to stream.
     *
     * @param stream the stream for write.
     */
    public final void writeTo(Stream stream, boolean needIndexGlyph, boolean isForMathematicalFont) {
        FontFileReader fontFileReader = new FontFileReader();
        // The whole font is copied only when pass-through was requested and the font itself
        // requires the full set; otherwise only the collected glyphs are written.
        if ((passThrough) && (font.requiresFullSet()))
            fontFileReader.writeFont(font, stream);
        else
            fontFileReader.writeSubset(font, glyphIdByChar, glyphIdByGlyphIndex, stream, needIndexGlyph, isForMathematicalFont);
    }

    /**
     * Creates the subset mapping.
     *
     * @return A subset mapping.
     */
    public final AttributeMap createSubsetMap() {
        FontFileReader ff = new FontFileReader();
        return ff.createSubsetMap(font, glyphIdByGlyphIndex, font.getGlyphData());
    }

    /**
     * Gets the map from character to glyph id.
     *
     * @return The glyph ids mapped by character.
     */
    public final IntMap getGlyphIdMap() {
        return glyphIdByChar;
    }

    /**
     * Gets the font for this character map.
     *
     * @return The font.
     */
    public final FontFace getFont() {
        return font;
    }

    /**
     * Initialize character mappings
     */
    private void initMappings() {
        // Full-set mode maps characters straight to font glyph indices, not to dense subset ids,
        // so ids from this path are not in first-use order.
        CmapFormat4Subtable e2Table = TypeUtils.tryCast(font.getCmapTable().findBestSubtable(), CmapFormat4Subtable.class);
        if (e2Table != null) {
            int segCount = e2Table.getSegmentCount();
            for (int j = 0; j < segCount; ++j) {
                int start = e2Table.getStartCodes()[j];
                int end = e2Table.getEndCodes()[j];
                // Segment bounds are inclusive; the cast to char keeps the loop within 0..65535.
                for (int i = start; i <= end; ++i) {
                    //each character of the segment gets the glyph index of its glyph
                    char ch = (char) i;
                    GlyphInfo glyphInfo = font.getGlyphMetrics().getGlyphOrDefault(ch);
                    glyphIdByChar.put(ch, glyphInfo.getGlyphIndex());
                }
            }
        } else {
            CmapFormat2Subtable f2Table = TypeUtils.tryCast(font.getCmapTable().findBestSubtable(), CmapFormat2Subtable.class);
            if (f2Table != null) {
                // The loop stops before U+FFFF, so that code is never mapped from a format 2
                // subtable.
                for (char ch = 0; ch < '\uffff'; ch++) {
                    int glyphId = f2Table.getGlyphId(ch);
                    glyphIdByChar.put(ch, glyphId);
                }
            }
        }
    }
}
