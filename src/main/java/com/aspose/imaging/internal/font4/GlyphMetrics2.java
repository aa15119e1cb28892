package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.fontio.SymbolCharMapper;
import com.aspose.imaging.internal.runtime.TypeUtils;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Represents glyph metrics table.
 */
public class GlyphMetrics2 {
    /**
     * The glyphs indexed by character.
     */
    private final AttributeMap glyphsByChar = new AttributeMap();

    /**
     * The default glyph info.
     */
    private GlyphInfo defaultGlyph;

    /**
     * The enable fallback.
     */
    private final boolean fallbackEnabled;

    /**
     * Initializes a new instance of the {@link GlyphMetrics2} class.
     *
     * @param enableFallback If set to <c>true</c> enable symbol fallback.
     */
    public GlyphMetrics2(boolean enableFallback) {
        fallbackEnabled = enableFallback;
    }

    /**
     * Gets the glyph information for a character.
     * <p>
     * If glyph not exists and fallback is enabled then symbol fallback will be
     * used.
     * </p>
     *
     * @param ch The character.
     * @return The glyph for a character.
     */
    public final GlyphInfo getGlyph(char ch) {
        GlyphInfo glyph = (GlyphInfo) glyphsByChar.getItem(Character.valueOf(ch));
        if (glyph != null)
            return glyph;

        // With fallback, a symbol-area code is retried as its Unicode form and any other code as
        // its symbol form; only one alternate is tried, and the result may still be null.
        if (fallbackEnabled) {
            if (SymbolCharMapper.isSymbolCode(ch)) {
                glyph = (GlyphInfo) glyphsByChar.getItem(Character.valueOf(SymbolCharMapper.toUnicode(ch)));
                return glyph;
            }

            glyph = (GlyphInfo) glyphsByChar.getItem(Character.valueOf(SymbolCharMapper.toSymbolCode(ch)));
            return glyph;
        }

        return null;
    }

    /**
     * Puts glyph info by character.
     *
     * @param ch    The character.
     * @param glyph The glyph.
     */
    public final void putGlyph(char ch, GlyphInfo glyph) {
        glyphsByChar.putItem(Character.valueOf(ch), glyph);
    }

    /**
     * Gets the count.
     *
     * @return The count.
     */
    public final int getCount() {
        return glyphsByChar.size();
    }

    /**
     * Adds a glyph.
     *
     * @param glyph The glyph to add.
     */
    public final void addGlyph(GlyphInfo glyph) {
        // A glyph added under a char code already present replaces the earlier glyph.
        glyphsByChar.putItem(Character.valueOf(glyph.getCharCode()), glyph);
    }

    /**
     * Default glyph to use if no glyph was found.
     *
     * @return Default glyph.
     */
    public final GlyphInfo getDefaultGlyph() {
        return defaultGlyph;
    }

    /**
     * Default glyph to use if no glyph was found.
     */
    public final void setDefaultGlyph(GlyphInfo value) {
        defaultGlyph = value;
    }

    /**
     * Gets the glyph info for a character.
     * <p>
     * If glyph not exists then {@link #getDefaultGlyph()} will
     * be returned.
     * </p>
     *
     * @param ch The character code.
     * @return A glyph info for a character.
     */
    public final GlyphInfo getGlyphOrDefault(char ch) {
        GlyphInfo glyph = getGlyph(ch);
        if (glyph != null)
            return glyph;
        return resolveDefault();
    }

    /**
     * Finds the glyph.
     *
     * @param id The glyph's id.
     * @return A glyph info by Id.
     */
    public final GlyphInfo findGlyphById(int id) {
        // This is a linear scan over all glyphs; if several share an index, the first one the map
        // yields is returned.
        Iterator iterator = glyphsByChar.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                GlyphInfo glyph = (GlyphInfo) iterator.next();
                if (glyph.getGlyphIndex() == id) {
                    return glyph;
                }
            }
        } finally {
            // The iterator is disposed in finally so an early return from the loop still releases
            // it.
            if (TypeUtils.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        return resolveDefault();
    }

    /**
     * Resolve default glyph.
     *
     * @return Glyph info of default character.
     */
    private GlyphInfo resolveDefault() {
        // The fallback order is the explicit default, then the space glyph; with neither present
        // the lookup throws instead of returning null.
        if (defaultGlyph != null)
            return defaultGlyph;
        GlyphInfo spaceGlyph = getGlyph(' ');
        if (spaceGlyph != null)
            return spaceGlyph;
        throw new InvalidOperationException("Cannot find a glyph for this character code.");
    }
}
