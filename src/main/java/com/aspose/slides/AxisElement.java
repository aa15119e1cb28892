/*
 * Wraps an Axis as a DOM object that can be laid out and given override text. Position and size
 * calls pass straight to an ElementLayout built at construction. The chart, slide and presentation
 * are found by searching up the parent chain. The override text frame and the text format are
 * created only when first requested.
 */
package com.aspose.slides;

class AxisElement extends DomObject<Axis> implements ILayoutable, IOverridableText {
    private Chart chart;
    private final ElementLayout layout;
    private TextFrame textFrame;
    private IFormat format;
    private boolean textSet;
    private ChartTextFormat textFormat;

    AxisElement(Axis ax) {
        super(ax);
        // getChart() already runs here, so the parent search happens during construction. If no
        // chart is found, the layout receives null.
        layout = new ElementLayout(getChart());
        format = new Format(this);
    }


    final ElementLayout getLayout() {
        return layout;
    }

    @Override
    public final IChart getChart() {
        // A failed search leaves the field null, so later calls search again instead of caching
        // the miss.
        if (chart == null) {
            // Resolve the owning chart through the parent chain
            Chart[] charts = {this.chart};
            DomTreeHelper.findParent(Chart.class, parent, charts);
            chart = charts[0];
        }
        return chart;
    }

    @Override
    public final IBaseSlide getSlide() {
        // Returns null whenever no owning chart can be found.
        return getChart() != null ? getChart().getSlide() : null;
    }


    @Override
    public final IPresentation getPresentation() {
        return getChart() != null ? getChart().getPresentation() : null;
    }


    @Override
    public final float getX() {
        return getLayout().getX();
    }

    @Override
    public final void setX(float value) {
        getLayout().setX(value);
    }


    @Override
    public final float getY() {
        return getLayout().getY();
    }

    @Override
    public final void setY(float value) {
        getLayout().setY(value);
    }


    @Override
    public final float getWidth() {
        return getLayout().getWidth();
    }

    @Override
    public final void setWidth(float value) {
        getLayout().setWidth(value);
    }


    @Override
    public final float getHeight() {
        return getLayout().getHeight();
    }

    @Override
    public final void setHeight(float value) {
        getLayout().setHeight(value);
    }


    /**
     * Right and bottom are read-only here, because the layout derives them from its position and
     * size.
     */
    @Override
    public final float getRight() {
        return getLayout().getRight();
    }


    @Override
    public final float getBottom() {
        return getLayout().getBottom();
    }


    @Override
    public final ITextFrame addTextFrameForOverriding(String text) {
        // The first call creates the frame, and each later call appends its text to that same
        // frame instead of replacing it.
        if (textFrame == null)
            textFrame = new TextFrame(this);

        IParagraphCollection tempRef_param = textFrame.getParagraphs();
        ((ParagraphCollection) tempRef_param).appendText(text);
        return textFrame;
    }


    @Override
    public final ITextFrame getTextFrameForOverriding() {
        // Stays null until addTextFrameForOverriding has been called at least once.
        return textFrame;
    }

    @Override
    public final IChartTextFormat getTextFormat() {
        // Created on first access, after which the same instance is always returned.
        if (textFormat == null)
            textFormat = new ChartTextFormat(this);
        return textFormat;
    }


    final IFormat getFormat() {
        return format;
    }


    /**
     * This class only stores the flag and never sets it itself.
     */
    final boolean isTextSet() {
        return textSet;
    }
    final void setTextSet(boolean value) {
        textSet = value;
    }

    /**
     * The wrapped Axis is the object passed to the constructor, read back through the inherited
     * parent field.
     */
    final Axis getAxis() {
        return parent;
    }
}
