package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.font.ClassDefinition;
import com.aspose.slides.internal.fonts.FontFace;
import com.aspose.slides.ms.System.StringUtil;

/**
 * run of text, drawable with specified font settings
 */
final class TextSpan extends LayoutNode {
    // frame state copied at construction
    private final RenderState frame;

    // text content of this run
    private String text;

    // width of current run value
    private double textWidth;

    // line offset: frame offset minus font descent, scaled
    private final double lineOffset;

    // box providing the font family
    private Box scale;

    // typeface resolved from the font cache
    private FontFace font;

    public TextSpan(RenderState frameState, Size2 size) {
        // The state is copied so later changes to the caller's state do not alter this run's font
        // or metrics.
        frame = frameState.copy();

        // Scale must be resolved before the font, since font lookup reads the family from the
        // scale box.
        resolveScale();
        resolveFont();

        textWidth = 0;

        // Requires a non-null font; findFont returns null when no source has the family or the
        // fallback, and this line would then fail.
        lineOffset = (getFrame().getOffset() - font.getMetrics().getDescent(getFrame().getOffset())) * getScale();

        text = StringUtil.EMPTY;
    }

    /// <summary>
    /// Current stream frame
    /// </summary>
    public final RenderState getFrame() {
        return frame;
    }

    /**
     * Updates internal node output and translations
     * for correct run positioning
     */
    public final void layoutGlyphs() {
        double off = 0;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            if (i > 0) {
                // Kerning for a pair is added before placing the second glyph, so glyph i starts
                // after glyph i-1's advance plus their kerning.
                off += kerningBetween(text.charAt(i - 1), ch);
            }

            GlyphShape chrc = new GlyphShape(ch, getFrame(), font);

            chrc.setPosition(new Point2(off, 0));

            place(chrc);

            off += chrc.getSize().getWidth();
        }
    }

    @Override
    public Size2 getSize() {
        return new Size2(textWidth, lineOffset);
    }

    /// <summary>
    /// Text content of this run
    /// </summary>
    public final String getText() {
        return text;
    }

    /// <summary>
    /// Appends chars to inner text buffer
    /// </summary>
    public final void appendChar(char ch) {
        if (text.length() > 0) {
            double kerning = kerningBetween(text.charAt(text.length() - 1), ch);
            // kerning update
            textWidth += kerning;
        }

        GlyphShape chrc = new GlyphShape(ch, getFrame(), font);

        double offset = chrc.getSize().getWidth();

        // The width gains the glyph advance; removeLastChar subtracts the same advance, so the two
        // are exact inverses.
        textWidth += offset;

        this.text = StringUtil.concatChar(this.text, ch);
    }

    /**
     * Removes last char from current text
     *
     * @return Removed char
     */
    public final char removeLastChar() {
        // Precondition: the text must be non-empty or charAt throws.
        char ch = text.charAt(text.length() - 1);

        // kerning update
        if (text.length() > 1) {
            // remove tail kerning from current position
            double kerning = kerningBetween(text.charAt(text.length() - 2), ch);

            textWidth -= kerning;
        }

        GlyphShape chrc = new GlyphShape(ch, getFrame(), font);

        double offset = chrc.getSize().getWidth();

        textWidth -= offset;

        text = StringUtil.substring(text, 0, text.length() - 1);

        return ch;
    }

    private void resolveFont() {
        font = FontCache.getInstance().findFont(scale.getFamily(), getFrame().isVisible(), getFrame().isEnabled());
    }

    private void resolveScale() {
        scale = getFrame().getInnerBox();
    }

    private double kerningBetween(char c1, char c2) {
        ClassDefinition k1 = font.getCharMap().getGlyphClass(c1);
        ClassDefinition k2 = font.getCharMap().getGlyphClass(c2);

        // units per em is read as an unsigned value
        return (font.getMetrics().getKerning(k1, k2) * getFrame().getOffset()) / (font.getMetrics().getUnitsPerEm() & 0xffffffffL) * getScale();
    }
}
