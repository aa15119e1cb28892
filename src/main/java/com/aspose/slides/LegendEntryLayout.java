/*
 * Lays out one legend entry as a symbol followed by a text element. measure sizes both from the
 * width constraint. arrange places the symbol on the left and centres it on the first text line.
 * computeSize takes the entry's bounds from the placed parts, so the three steps run in that
 * order. Spacing and symbol size depend on the symbol type of the entry node.
 */
package com.aspose.slides;

import com.aspose.slides.internal.rendering.TextLine;
import com.aspose.slides.ms.System.MathHelper;

abstract class LegendEntryLayout extends ChartElement2 {
    private LegendSymbolElement symbolShape;
    private LegendTextElement symbolText;
    private LegendEntryProperties properties;
    private boolean deleted;

    public final LegendEntryProperties getProperties() {
        return this.properties;
    }

    public final void setDeleted(boolean value) {
        this.deleted = value;
    }

    public final LegendTextElement getSymbolText() {
        return symbolText;
    }

    protected final void setSymbolText(LegendTextElement value) {
        symbolText = value;
    }

    public final LegendSymbolElement getSymbolShape() {
        return symbolShape;
    }

    protected final void setSymbolShape(LegendSymbolElement value) {
        symbolShape = value;
    }

    @Override
    public boolean isVisible() {
        // The entry is hidden when its properties say hide, or after setDeleted(true).
        return !this.properties.getHide() && !deleted;
    }

    public LegendEntryLayout(LegendEntryProperties properties) {
        this.properties = properties;
    }

    @Override
    protected void measure(LayoutSize constraints) {
        // Type 0 subtracts the spacing on both sides of the symbol, plus the symbol width, from
        // the text width. Other types give the symbol a fixed width from symbolSizeFor and
        // subtract only that width.
        if (getLayout().getType() == 0) {
            symbolShape.setPosition(new LayoutSize(getLayout().getOffsetX(), getLayout().getOffsetX()));
            symbolText.setPosition(new LayoutSize(constraints.getWidth() - (getSpacing() * 2.0f) - symbolShape.getWidth(), constraints.getHeight()));
        } else {
            symbolShape.setPosition(new LayoutSize(symbolSizeFor(getLayout().getType()), getLayout().getOffsetX()));
            symbolText.setPosition(new LayoutSize(constraints.getWidth() - symbolShape.getWidth(), constraints.getHeight()));
        }
    }

    @Override
    protected void arrange(LayoutSize constraints) {
        TextLine[] lines = symbolText.getTextBounds();
        if (lines.length > 0) {
            symbolShape.setY((lines[0].getHeight() / 2.0f) - (symbolShape.getHeight() / 2.0f));
            symbolText.setY(0.0f);
            symbolShape.setX(getSpacing());
            symbolText.setX(getSpacing() + symbolShape.getWidth() + getSpacing());
        }
        symbolShape.markDirty();
        symbolText.markDirty();
    }

    private float getSpacing() {
        return spacingFor(getLayout().getType(), getLayout().getSpacing());
    }

    /**
     * Types 1 and 2 use a fixed 2.16; other types scale with the given size, so a size of 10 gives
     * 1.2.
     */
    static float spacingFor(int symbolType, float axisTextSize) {
        switch (symbolType) {
            case 1:
                return 2.16f;
            case 2:
                return 2.16f;
            default:
                return (0.12f * axisTextSize);
        }
    }

    @Override
    protected void computeSize(LayoutSize constraints) {
        // The width ends at the text's right edge; the height is the larger of the symbol height
        // and the bottom of the text.
        setWidth(symbolText.getWidth() + symbolText.getX());
        setHeight(MathHelper.max(symbolShape.getHeight(), symbolText.getY() + symbolText.getHeight()));
    }

    static float symbolSizeFor(int symbolType) {
        return symbolType == 2 ? 25.2f : 18.5f;
    }

    final LegendEntryNode getLayout() {
        return (LegendEntryNode) getNode();
    }

}
