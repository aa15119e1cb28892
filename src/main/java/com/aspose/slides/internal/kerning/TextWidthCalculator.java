/*
 * Measures a string in an SVG font by summing each character's horizontal advance and subtracting
 * kerning between neighbours, both scaled from font units by getScale. Glyphs come from the shared
 * MeasureContext, with its fallback glyph for unmatched characters.
 */
package com.aspose.slides.internal.kerning;

import com.aspose.slides.internal.svgfonts.GlyphElement;
import com.aspose.slides.internal.font.KerningPair;
import com.aspose.slides.ms.System.CharUtil;

public abstract class TextWidthCalculator implements TextMeasurer {
    private final MeasureContext context;
    private final GlyphMetrics metrics;

    protected TextWidthCalculator(MeasureContext context, GlyphMetrics metrics) {
        this.context = context;
        this.metrics = metrics;
    }

    /**
     * Converts font units to output units: defaultWidth 12 with 1000 units per em gives 0.012 per
     * unit.
     */
    protected final float getScale() {
        return (metrics.defaultWidth / context.getFontInfo().getUnitsPerEm());
    }

    @Override
    public final float getKerning(char l, char r) {
        KerningPair pair = context.findKerningPair(getGlyphMetrics(l), getGlyphMetrics(r));
        return (pair == null) ? 0.0f : pair.getValue() * getScale();
    }

    public final float getCharWidth(char c) {
        GlyphElement g = getGlyphMetrics(c);
        // Without its own advance a character takes defaultWidth as is, unscaled.
        return (g != null && g.hasHorizAdvX()) ? (g.getHorizAdvX() * getScale()) : metrics.defaultWidth;
    }

    @Override
    public final float measureString(String val) {
        float w = 0;
        for (int i = 0; i < val.length(); i++) {
            char ch = val.charAt(i);
            w += getCharWidth(ch);
            if (i > 0) {
                // Advances 600 and 600 with a 100-unit pair at scale 0.01 give 6 + 6 - 1 = 11.
                w -= getKerning(val.charAt(i - 1), ch);
            }
        }
        return w;
    }

    protected final GlyphElement getGlyphMetrics(char c) {
        GlyphElement g = context.findGlyph(CharUtil.toString(c));
        if (g == null) {
            g = context.getFallbackChar();
        }
        return g;
    }
}
