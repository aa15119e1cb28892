/*
 * Measures text by summing per-character advances from font glyph metrics, preferring the fallback
 * font's glyph, then the primary font's, then a default glyph advance. All advances are computed
 * once in the constructor into a prefix-sum array, so range widths and line breaks are array
 * lookups afterwards. Tabs and ignorable characters count as zero width.
 */
package com.aspose.imaging.internal.textmetrics;

import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.fontdata.FontFace;
import com.aspose.imaging.internal.fontdata.GlyphInfo;
import com.aspose.imaging.internal.fontdata.GlyphMetrics2;

public class TextRunMeasurer implements GlyphMeasurer {

    private final String text;
    private final FaceMetrics primaryFace;
    private final FaceMetrics fallbackFace;
    // Cumulative advances: entry i holds the advance of the first i characters.
    private final float[] prefixAdvances;

    /**
     * A null fallback skips every fallback lookup; the primary font is always read.
     */
    public TextRunMeasurer(String text, ImagingFont primaryFont, ImagingFont fallbackFont) {
        this.text = text;
        this.primaryFace = new FaceMetrics(primaryFont);
        this.fallbackFace = fallbackFont != null ? new FaceMetrics(fallbackFont) : null;

        int length = text.length();
        // One more entry than characters, with entry 0 left at zero. Example: advances 5, 7, 3
        // give 0, 5, 12, 15.
        prefixAdvances = new float[length + 1];
        float accumulated = 0.0F;
        for (int i = 0; i < length; i++) {
            accumulated += charAdvance(text.charAt(i));
            prefixAdvances[i + 1] = accumulated;
        }
    }

    /**
     * Width of [start, end) as a difference of prefix sums; indices must lie in 0..length, and
     * start > end gives a negative value. With the sums above, 1..3 gives 15 - 5 = 10.
     */
    @Override
    public float getAdvanceBetween(int start, int end) {
        return prefixAdvances[end] - prefixAdvances[start];
    }

    /**
     * Returns the first index whose character would push the width past the limit, counted from
     * start, or the text length when the rest fits. Example: from 0 with width 11, sums 5 then 12
     * exceed at i = 1, so 1 is returned; a width below the first character's advance returns
     * start.
     */
    @Override
    public int getLineBreakIndex(int start, float width) {
        int length = text.length();
        for (int i = start; i < length; i++) {
            float limit = prefixAdvances[i + 1];
            float startAdvance = prefixAdvances[start];
            if ((limit - startAdvance) > width) {
                return i;
            }
        }
        return length;
    }

    /**
     * A glyph in the fallback font wins over the primary font; a character in neither gets the
     * fallback's default advance if a fallback exists, otherwise the primary's.
     */
    private float charAdvance(char ch) {
        if (ch == '\t' || Character.isIdentifierIgnorable(ch)) {
            return 0.0F;
        }

        if (fallbackFace != null && fallbackFace.glyphMetrics != null) {
            GlyphInfo gi = fallbackFace.glyphMetrics.getGlyph(ch);
            if (gi != null) {
                return glyphAdvance(fallbackFace.size, fallbackFace.ascent, gi);
            }
        }

        if (primaryFace.glyphMetrics != null) {
            GlyphInfo gi = primaryFace.glyphMetrics.getGlyph(ch);
            if (gi != null) {
                return glyphAdvance(primaryFace.size, primaryFace.ascent, gi);
            }
        }

        return fallbackFace != null ? fallbackFace.spaceAdvance : primaryFace.spaceAdvance;
    }

    private float glyphAdvance(float size, float ascent, GlyphInfo gi) {
        return FontMetricsUtil.scaleValue(size, ascent, gi.getAdvanceWidth());
    }

    /**
     * Per-font values gathered once: size, face ascent, glyph metrics and the scaled default-glyph
     * advance; an inner class so it can use glyphAdvance.
     */
    private class FaceMetrics {
        private final float size;
        private final float ascent;
        private final GlyphMetrics2 glyphMetrics;
        private final float spaceAdvance;

        public FaceMetrics(ImagingFont font) {
            this.size = font.getNativeFont().getSize2D();
            // The face is picked by the font's style flags, so each style supplies its own ascent
            // and glyph metrics.
            FontFace face = font.getFamily().getFace(font.getStyleFlags());
            this.ascent = face.getAscent();
            this.glyphMetrics = face.getGlyphMetrics();
            // A face without glyph metrics has no default glyph, so its default advance is zero.
            this.spaceAdvance = glyphMetrics != null
                    ? glyphAdvance(size, ascent, glyphMetrics.getDefaultGlyph()) : 0.0F;
        }
    }
}
