/*
 * Formats and measures the text of one legend entry. Font and color come from the owning legend
 * entry's text format, resolved through its chart, and the font is resolved once and cached.
 * updateSize measures the text wrapped to the layout area and, when it is too tall, measures the
 * fitted text instead. getCachedSize measures a fixed sample string on first use.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class LegendTextFormatter extends ChartElementWriterBase {
    private final String text;
    private com.aspose.slides.internal.fs.FontInfo textBounds;
    /**
     * Starts empty; the first getCachedSize call fills it.
     */
    private com.aspose.slides.internal.fs.SizeF2 cachedSize = new com.aspose.slides.internal.fs.SizeF2();

    public LegendTextFormatter(String text) {
        this.text = text;
    }

    public final com.aspose.slides.internal.fs.SizeF2 getCachedSize() {
        if (this.cachedSize.isEmpty()) {
            // Measures a fixed sample string in a 10000 × 10000 area, so the layout bounds do not
            // limit the result.
            PointF2 textPoint = this.measureText("Sample", 10000.0F, 10000.0F).cloneValue();
            this.cachedSize = new com.aspose.slides.internal.fs.SizeF2(textPoint.x, textPoint.y);
        }
        return this.cachedSize;
    }

    public final com.aspose.slides.internal.fs.FontInfo getBounds() {
        return this.getFont();
    }

    @Override
    protected com.aspose.slides.internal.fs.FontInfo getFont() {
        if (this.textBounds == null) {
            this.textBounds = ((Chart) this.getEntryProperties().getChart()).resolveFont(this.getEntryProperties().getTextFormat());
        }
        return this.textBounds;
    }

    @Override
    protected com.aspose.slides.internal.fs.ArgbColor getTextColor() {
        Chart chart = (Chart) this.getEntryProperties().getChart();
        // Same theme color choice as the legend layout: index 1 when style + 1 exceeds 40.
        com.aspose.slides.internal.fs.ArgbColor refColor = chart.resolveThemeColor((byte) (chart.getStyle() + 1 > 40 ? 1 : 0)).cloneColor();
        return chart.resolveFontColor(this.getEntryProperties().getTextFormat(), refColor.cloneColor());
    }

    @Override
    protected float getMargin() {
        return 0.0F;
    }

    @Override
    protected void formatTextFrame(AutoShape autoCreatedTextFrame) {
        // Applies the legend's text format first, then forces every paragraph to left alignment.
        this.applyTextFormat(((Chart) this.getEntryProperties().getChart()).getLegend().getTextFormat());
        Iterator iterator = autoCreatedTextFrame.getTextFrameImpl().getParagraphs().iterator();
        try {
            while (iterator.hasNext()) {
                ((IParagraph) iterator.next()).getParagraphFormat().setAlignment(com.aspose.slides.TextAlignment.Left);
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    protected void updateSize(LayoutContext layout) {
        PointF2 textPoint = this.measureWrappedText(this.text, layout.getWidth(), layout.getHeight(), true).cloneValue();
        // Only the height is checked against the layout area.
        if (textPoint.y > layout.getHeight()) {
            // Text does not fit: measure the text cut to the available area instead
            this.measureWrappedText(this.textShape.getTextFrameImpl().textLayout.fitText(layout.getWidth(), layout.getHeight(), false), layout.getWidth(), layout.getHeight(), true).cloneTo(textPoint);
            // Keeps the width at zero or more.
            textPoint.x = com.aspose.slides.ms.System.MathHelper.max(0.0F, textPoint.x);
        }

        this.setSize(textPoint.cloneValue());
    }

    /**
     * The owner must be a LegendEntryElement, or the cast throws ClassCastException.
     */
    private LegendEntryProperties getEntryProperties() {
        return ((LegendEntryElement) this.getOwner()).getEntryProperties();
    }
}
