/*
 * Holds one font face's glyphs and kerning pairs and answers lookups against them, plus static
 * filters that narrow a list of contexts to the faces best matching a requested italic, small-caps
 * or weight setting. The filters call getFontInfo() on every element, so each listed context needs
 * its face set first. TextWidthCalculator resolves characters through findGlyph, substitutes
 * getFallbackChar on a miss, and scales the values found by findKerningPair.
 */
package com.aspose.slides.internal.kerning;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.font.FallbackChar;
import com.aspose.slides.internal.svgfonts.FontFace;
import com.aspose.slides.internal.font.FontSource;
import com.aspose.slides.internal.svgfonts.FontWeightFormat;
import com.aspose.slides.internal.svgfonts.GlyphElement;
import com.aspose.slides.internal.font.KerningPair;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class MeasureContext {
    private FontSource fontSource;
    private FontFace fontInfo;
    /**
     * Substituted by TextWidthCalculator when findGlyph finds no match; if it is null too, the
     * character has no glyph at all.
     */
    private FallbackChar fallbackChar;
    /**
     * Searched front to back, so when two glyphs share a unicode string the earlier one wins.
     */
    public List<GlyphElement> glyphs = new List<GlyphElement>();
    /**
     * Directional: a pair stored as (A, V) does not match a lookup of (V, A).
     */
    public List<KerningPair> pairs = new List<KerningPair>();
    public List<KerningPair> extraPairs = new List<KerningPair>();

    public final void setFontSource(FontSource value) {
        fontSource = value;
    }

    public final FontFace getFontInfo() {
        return fontInfo;
    }

    public final void setFontInfo(FontFace value) {
        fontInfo = value;
    }

    public final FallbackChar getFallbackChar() {
        return fallbackChar;
    }

    public final void setFallbackChar(FallbackChar value) {
        fallbackChar = value;
    }

    /**
     * Linear scan that returns the first glyph whose unicode string equals the argument, or null.
     */
    public final GlyphElement findGlyph(String utfChar) {
        Iterator<GlyphElement> iterator = glyphs.iterator();
        try {
            while (iterator.hasNext()) {
                GlyphElement glyph = iterator.next();
                if (StringUtil.equals(glyph.getUnicode(), utfChar)) {
                    return glyph;
                }
            }
        } finally {
            // Also runs on the early return, so a disposable iterator is released however the scan
            // ends.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return null;
    }

    public final KerningPair findKerningPair(GlyphElement left, GlyphElement right) {
		// Either side is null when a character has neither its own glyph nor a fallback; callers
		// read the null result as zero kerning.
		if (left == null || right == null) {
            return null;
        }

        // Matches on glyph names rather than unicode, so characters sharing a glyph name share
        // kerning; the first match in list order wins.
        Iterator<KerningPair> iterator = pairs.iterator();
        try {
            while (iterator.hasNext()) {
                KerningPair pair = iterator.next();
                if (StringUtil.equals(pair.getFirstGlyphName(), left.getGlyphName())
                    && StringUtil.equals(pair.getSecondGlyphName(), right.getGlyphName())) {
                    return pair;
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return null;
    }

    public static List<MeasureContext> selectByItalic(List<MeasureContext> list, boolean italic) {
        List<MeasureContext> result = new List<MeasureContext>();
        if (italic) {
            Iterator<MeasureContext> iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    MeasureContext mc = iterator.next();
                    if (mc.getFontInfo().isItalic()) {
                        result.addItem(mc);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // Asking for italic from a family with no italic face yields every face instead of
            // nothing.
            if (result.size() == 0) {
                result.addRange(list);
            }
        } else {
            // No such fallback here: a family of only italic faces gives an empty result.
            Iterator<MeasureContext> iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    MeasureContext mc = iterator.next();
                    if (mc.getFontInfo().isItalic()) {
                        continue;
                    }
                    result.addItem(mc);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Unlike selectByItalic, neither branch falls back, so the result can be empty.
     */
    public static List<MeasureContext> selectBySmallCaps(List<MeasureContext> list, boolean smallCaps) {
        List<MeasureContext> result = new List<MeasureContext>();
        if (smallCaps) {
            Iterator<MeasureContext> iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    MeasureContext mc = iterator.next();
                    if (mc.getFontInfo().isSmallCaps()) {
                        result.addItem(mc);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        } else {
            Iterator<MeasureContext> iterator = list.iterator();
            try {
                while (iterator.hasNext()) {
                    MeasureContext mc = iterator.next();
                    if (mc.getFontInfo().isSmallCaps()) {
                        continue;
                    }
                    result.addItem(mc);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return result;
    }

    /**
     * Keeps every face at the smallest absolute distance from the normalized requested weight; an
     * empty input gives an empty list.
     */
    public static List<MeasureContext> selectClosest(List<MeasureContext> list, int _weight) {
        List<MeasureContext> result = new List<MeasureContext>();
        int weight = FontWeightFormat.normalizeWeight(_weight);
        int distance = Integer.MAX_VALUE;

        Iterator<MeasureContext> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                MeasureContext mc = iterator.next();

                // A face declaring weight "all" counts as 50 lighter than the request, so its
                // distance and its delta are both 50.
                int actualWeight = "all".equals(mc.getFontInfo().getFontWeight()) ?
                        weight - 50 : FontWeightFormat.normalizeWeight(FontWeightFormat.parseFontWeight(mc.getFontInfo().getFontWeight()));

                int delta = weight - actualWeight;
                int d = MathHelper.abs(delta);

                // A strictly closer face discards all earlier candidates.
                if (distance > d) {
                    result = new List<MeasureContext>();
                    result.addItem(mc);
                    distance = d;
                } else if (distance == d)
                // on a tie, a face lighter than requested by more than 50 goes to the front
                {
                    // Request 400 with faces 500 then 300: 500 gives delta -100 and list [500];
                    // 300 ties at distance 100 with delta 100, above 50, so it is inserted first,
                    // giving [300, 500].
                    if (delta <= 50) {
                        result.addItem(mc);
                    } else {
                        result.insertItem(0, mc);
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return result;
    }

}
