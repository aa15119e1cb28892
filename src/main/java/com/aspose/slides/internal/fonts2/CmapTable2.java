/*
 * Builds and caches the mapping from character codes to glyph indices for one font. codeCache maps
 * a character code to an index, and indexCache gives each distinct font glyph index a dense
 * sequential index in the order it is first seen. At construction the code cache is either
 * pre-filled from the cmap subtable or seeded with one lookup. Later lookups fill both caches
 * lazily. buildMap and buildCharMap pass the accumulated caches to ElementBase to produce output
 * for the glyphs that were used.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.cmap2.GroupCmap;
import com.aspose.slides.internal.cmap.SegmentRanges;
import com.aspose.slides.internal.fileio.Stream2;
import com.aspose.slides.internal.util.SortedIntMap;
import com.aspose.slides.internal.runtime.TypeChecks;

public class CmapTable2 {
    public CmapTable2(FontRecord font, boolean hasWindowsCMap) {
        this(font, hasWindowsCMap, false);
    }

    /**
     * When the font is CFF or has a Windows cmap, codeCache is pre-filled from the subtable.
     * Otherwise only code 0xffff is resolved, so it takes the first dense index. noLookUp is kept
     * for buildMap.
     */
    public CmapTable2(FontRecord font, boolean hasWindowsCMap, boolean noLookUp) {
        this.font = font;
        this.useDirectLookup = noLookUp;
        if (font.isCff() || hasWindowsCMap) {
            initCodeCache();
        }
        else {
            // On an empty indexCache this gives the glyph resolved for 0xffff dense index 0, so it
            // comes ahead of every glyph looked up later.
            getGlyphIndex(0xffff);
        }
    }

    private final SortedIntMap codeCache = new SortedIntMap();
    private final SortedIntMap indexCache = new SortedIntMap();
    private boolean useDirectLookup;
    private final FontRecord font;

    /**
     * A cached code returns at once. Otherwise the glyph comes from the table reader, which
     * substitutes a default glyph for unmapped codes, and cacheGlyphIndex assigns it an index and
     * stores it.
     */
    public final int getGlyphIndex(int code) {
        Object obj = codeCache.getValue(code);

        int charGlyphIndex;
        if (obj != null) {
            charGlyphIndex = TypeChecks.unbox(obj, int.class).intValue();
        }
        else {
            charGlyphIndex = cacheGlyphIndex(font.getTableReader().getGlyphOrDefault(code), code);
        }

        return charGlyphIndex;
    }

    /**
     * Reuses the dense index already given to this glyph's font index, or creates the next one.
     * Either way the code is then pointed at it in codeCache. Example: glyph indices 40, 7 and 40
     * for three codes give dense indices 0, 1 and 0.
     */
    public final int cacheGlyphIndex(Glyph glyph, int code) {
        codeCache.getValue(code);
        Object valueIndex = indexCache.getValue(glyph.getIndex());

        int charGlyphIndex;
        //If key exists 
        if (valueIndex != null) {
            charGlyphIndex = TypeChecks.unbox(valueIndex, int.class).intValue();
            if (codeCache.containsKey(code)) {
                codeCache.set(code, charGlyphIndex);
            }
            else {
                codeCache.add(code, charGlyphIndex);
            }
        }
        else //If key does not exists
        {
            // The current size is the next free dense index, so indices stay contiguous from 0.
            charGlyphIndex = indexCache.size();
            indexCache.add(glyph.getIndex(), charGlyphIndex);

            if (codeCache.containsKey(code)) {
                codeCache.set(code, charGlyphIndex);
            }
            else {
                codeCache.add(code, charGlyphIndex);
            }
        }

        return charGlyphIndex;
    }

    /**
     * The direct stream build is used only for a CFF font created with noLookUp set. Every other
     * case hands both caches to populate.
     */
    public final void buildMap(Stream2 stream, boolean isTtf, boolean is3Cmap) {
        ElementBase builder = new ElementBase();
        if (font.isCff() && useDirectLookup) {
            builder.buildFromStream(font, stream);
        }
        else {
            builder.populate(font, codeCache, indexCache, stream, isTtf, is3Cmap);
        }
    }

    public final Dictionary<Integer, RenderContext2> buildCharMap() {
        ElementBase builder = new ElementBase();
        return builder.createCharMap(font, indexCache, font.getStyleFlags());
    }

    public final SortedIntMap getCodeCache() {
        return this.codeCache;
    }

    public final FontRecord getFont() {
        return this.font;
    }

    // Fills the code cache from the font's cmap subtable
    private void initCodeCache() {
        // Stores the font's own glyph indices directly, not dense indices, and leaves indexCache
        // untouched. Codes are truncated to 16 bits by the char cast.
        SegmentRanges ranges = TypeChecks.asType(font.getCharMap().getSubtable(), SegmentRanges.class);
        if (ranges != null) {
            int segCount = ranges.getCount();
            for (int segment = 0; segment < segCount; segment++) {
                int start = ranges.getStartCodes()[segment];
                int end = ranges.getEndCodes()[segment];

                for (int code = start; code <= end; code++) {
                    Glyph glyph = font.getTableReader().getGlyphOrDefault((char)code);

                    codeCache.add((char)code, glyph.getIndex());
                }
            }
        }
        else {
            GroupCmap gc = TypeChecks.asType(font.getCharMap().getSubtable(), GroupCmap.class);
            if (gc != null) {
                // Covers codes 0 to 65534; the loop bound leaves out 0xFFFF.
                for (char code = 0; code < 65535; code++) {
                    int glyphServedIndex = gc.lookupGlyph(code);

                    codeCache.add(code, glyphServedIndex);
                }
            }
        }
    }
}
