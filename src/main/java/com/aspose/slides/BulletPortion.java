/*
 * Builds and draws the text line that holds a paragraph's bullet. createBulletPortion returns null
 * when the paragraph has no bullet, when the first run's paragraph has bullet type 3, or when the
 * escaped text is null. Otherwise it resolves the style from the first portion, measures the text
 * and builds a line whose width and left edge come from IndentCalculator. draw then renders the
 * stored text with that style, shifted right by the stored indent.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.SizeF;

class BulletPortion extends TextLine {
    public static BulletPortion createBulletPortion(ParagraphEntry
            paragraphEntry, StyleResolver styleResolver,
            FontMetricsCache fontMetricsCache, float size, SizeF2 absSize) {

        if (!BulletNumbering.hasBullet(paragraphEntry))
            return null;

        PortionRun firstPortion =
                (PortionRun) paragraphEntry.getPortions().get_Item(0);

        if (firstPortion.paragraph.getParagraph().getParagraphFormat()
                .getBullet().getType() == 3)
            return null;

        RunStyle style = styleResolver.resolveRunStyle(paragraphEntry,
                firstPortion, size);
        String text = paragraphEntry.getText();

        text = IndentCalculator.escapeIfNeeded(text,
                paragraphEntry.paragraph.getRightToLeft());
        if (text == null)
            return null;

        FontInfo fontData = style.getFontInfo();

        // The measure call gets the holder through a one-element array, and whatever that slot
        // holds afterwards is applied back onto the local holder.
        RunFillHolder runFillHolder = new RunFillHolder();
        RunFillHolder[] runFillHolder1 = new RunFillHolder[1];
        runFillHolder1[0] = runFillHolder;
        SizeF absSize1 =
                fontMetricsCache.measure(text, fontData, style, true,
                        Integer.MIN_VALUE, runFillHolder1).getSize();
        runFillHolder1[0].apply(runFillHolder);

        float width = IndentCalculator.computeTotalWidth(paragraphEntry,
                absSize1.getWidth());
        float x = IndentCalculator.computeLeftEdge(paragraphEntry.paragraph);

        // The line keeps the height passed in as absSize, but its width is replaced by the
        // indent-adjusted measured width.
        LineMetrics lm = new LineMetrics(absSize.width, absSize.height);
        lm.width = width;
        return new BulletPortion(text, lm.toLineMetrics(), style, x);
    }

    public BulletPortion(String text, LineMetrics lineMetrics, RunStyle
            style, float indent) {
        this.text = text;
        this.style = style;
        setLayout(lineMetrics.toLineMetrics());
        this.indent = indent;
    }

    public final String text;

    /**
     * Left empty, so segment painting draws nothing for a bullet; output comes only from draw.
     */
    @Override public void paintSegment(PointF2 pos, boolean selected, float endCp) {
    }

    @Override public void draw(GraphicsRenderer renderer) {
        // The zero-size rectangle anchors the text at the line's bottom edge (position y plus
        // layout height), offset right by the indent.
        renderer.renderText(text, new FloatRectangle
                (getPosition().x + indent,
                        getPosition().y + getLayout().height, 0.0F, 0.0F),
                style);
    }

    private final RunStyle style;
    private final float indent;
}
