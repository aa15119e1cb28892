/*
 * Holds the glyphs of one font keyed by character code and resolves lookups with several levels of
 * fallback. An exact code match comes first. In Unicode mode the code can then be replaced by an
 * alternate or fallback code from CodePointMapper. getGlyphOrDefault and the search methods end in
 * getDefaultGlyph, which may create and remember a fallback glyph. addGlyph fills the table and
 * the lookups only read it, except that getDefaultGlyph can set fallbackGlyph.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.unicode.CodePointMapper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class GlyphTable {
    private final Dictionary<Integer, Glyph> glyphsByCode = new Dictionary<Integer, Glyph>();
    private boolean unicodeMode;
    private Glyph fallbackGlyph;

    /**
     * Returns null when nothing is found. Outside Unicode mode no substitute code is tried, and in
     * Unicode mode only one substitution is made: the alternate when one exists, otherwise the
     * fallback code.
     */
    public final Glyph getGlyph(int code) {
        Glyph[] value = {null};
        boolean hasItem = glyphsByCode.tryGetValue(code, value);
        Glyph glyph = value[0];
        if (hasItem) {
            return glyph;
        } else if (unicodeMode) {
            if (CodePointMapper.hasAlternate(code))
            {
                value[0] = glyph;
                glyphsByCode.tryGetValue((int) CodePointMapper.getAlternate(code), value);
                return value[0];
            }
            else
            {
                value[0] = glyph;
                glyphsByCode.tryGetValue((int) CodePointMapper.getFallback(code), value);
                return value[0];
            }
        }
        return null;
    }

    public final int getCount() {
        return glyphsByCode.size();
    }

    public GlyphTable(boolean unicodeMappingMode) {
        this.unicodeMode = unicodeMappingMode;
    }

    public final void addGlyph(Glyph glyph) {
        // A glyph with a code already present replaces the stored one, so the last glyph added for
        // a code wins.
        glyphsByCode.set_Item(Integer.valueOf(glyph.getCode()), glyph);
    }

    public final Glyph getFallbackGlyph() {
        return this.fallbackGlyph;
    }

    public final void setFallbackGlyph(Glyph value) {
        this.fallbackGlyph = value;
    }

    /**
     * Never returns null on success. A miss resolves through getDefaultGlyph, which may throw.
     */
    public final Glyph getGlyphOrDefault(int code) {
        Glyph glyph = getGlyph(code);
        if (glyph != null) {
            return glyph;
        } else {
            return getDefaultGlyph();
        }
    }

    /**
     * A linear scan over all glyphs; the first glyph with the index wins, and no match returns the
     * default glyph.
     */
    public final Glyph findGlyphByIndex(int index) {
        Iterator<Glyph> enumerator = glyphsByCode.getValues().iterator();
        try {
            while (enumerator.hasNext()) {
                Glyph g = enumerator.next();
                if (g.getIndex() == index) {
                    return g;
                }
            }
        } finally {
            if (TypeChecks.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        return getDefaultGlyph();
    }

    public final Glyph findGlyphByCode(int code) {
        Iterator<Glyph> enumerator2 = glyphsByCode.getValues().iterator();
        try {
            while (enumerator2.hasNext()) {
                Glyph g = enumerator2.next();
                if (g.getIndex() == (char) code) {
                    return g;
                }
            }
        } finally {
            if (TypeChecks.isInstance(enumerator2, IDisposable.class)) {
                ((IDisposable) enumerator2).dispose();
            }
        }
        return getDefaultGlyph();
    }

    /**
     * Tries in order: a fallback glyph already set, the glyph for code 32, then a glyph
     * synthesized from the first stored glyph.
     */
    private Glyph getDefaultGlyph() {
        if (this.fallbackGlyph != null) {
            return this.fallbackGlyph;
        }
        Glyph glyph = getGlyph(32);
        if (glyph != null) {
            return glyph;
        }
        IGenericEnumerator<Glyph> enumerator = glyphsByCode.getValues().iterator();
        enumerator.hasNext();
        Glyph first = enumerator.next();
        if (first != null) {
            // The synthesized glyph copies the first glyph's width and flags and is stored as
            // fallbackGlyph. Later calls return it at once.
            this.fallbackGlyph = new Glyph(0x32, 0, first.getWidth(), first.getFlags());
            return this.fallbackGlyph;
        }

        throw new InvalidOperationException("Cannot find a glyph for this character code.");
    }
}
