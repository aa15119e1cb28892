/*
 * Maps characters to GlyphMapping entries and resolves lookups with fallbacks. findByChar tries
 * the exact char, then optionally its private-use counterpart. getByChar and findByCode fall back
 * to the default glyph, then the space glyph, and throw when neither exists.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.ValueCollection;
import com.aspose.imaging.internal.io.SymbolFontUtils;

public class GlyphTable
{
    private final AttributeMap charMap = new AttributeMap();
    private GlyphMapping defaultGlyph;
    private final boolean useSymbolFallback;

    public GlyphTable(boolean useSymbolFallback)
    {
        this.useSymbolFallback = useSymbolFallback;
    }

    public GlyphMapping findByChar(char c)
    {
        GlyphMapping glyph = (GlyphMapping)charMap.getItem(Character.valueOf(c));
        if (glyph != null)
            return glyph;

        // Symbol fallback: a private-use char is retried as its regular form, and any other char
        // as its private-use form.
        if (useSymbolFallback)
        {
            boolean isPrivate = SymbolFontUtils.isPrivateUseChar(c);
            return isPrivate ? (GlyphMapping)charMap.getItem(Character.valueOf(SymbolFontUtils.fromPrivateUse(c)))
                    : (GlyphMapping)charMap.getItem(Character.valueOf(SymbolFontUtils.toPrivateUseChar(c)));
        }
        return null;
    }

    public void put(char c, GlyphMapping glyph)
    {
        charMap.setItem(Character.valueOf(c), glyph);
    }

    public int size()
    {
        return charMap.size();
    }

    /**
     * Keys the glyph by its own char code, replacing any glyph already stored under that code.
     */
    public void add(GlyphMapping glyph)
    {
        charMap.setItem(Character.valueOf(glyph.getCharCode()), glyph);
    }

    public GlyphMapping getDefault()
    {
        return defaultGlyph;
    }

    public void setDefault(GlyphMapping glyph)
    {
        defaultGlyph = glyph;
    }

    public GlyphMapping getByChar(char c)
    {
        GlyphMapping glyph = findByChar(c);
        return glyph != null ? glyph : getFallback();
    }

    /**
     * Scans all values in turn, returning the first glyph whose index equals code, else the
     * fallback.
     */
    public GlyphMapping findByCode(int code)
    {
        for (GlyphMapping glyph : (ValueCollection<GlyphMapping>) charMap.getValues())
        {
            if (glyph.getGlyphIndex() == code)
                return glyph;
        }

        return getFallback();
    }

    /**
     * The space lookup goes through findByChar, so it may also use the symbol fallback.
     */
    private GlyphMapping getFallback()
    {
        GlyphMapping t = defaultGlyph;
        if (t != null)
            return t;

        t = findByChar(' ');
        if (t != null)
            return t;

        throw new InvalidOperationException("Cannot find a glyph for this character code.");
    }
}
