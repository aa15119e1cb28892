/*
 * Holds a chart element's manual layout in a single Padding object and exposes it through
 * ILayoutable. X, Y, width and height are stored in the Padding's left, top, right and bottom
 * values. The four inset FactorElements are stored in its side styles. The line start and end
 * extension lists are stored in its left and top lines. Right and bottom are read-only and come
 * from the Padding's horizontal and vertical extents. Slide and presentation are reached through
 * the chart passed to the constructor.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.FactorElement;

class LayoutElement extends AnimationBase implements ILayoutable {
    /**
     * Sole store for every layout value; all getters and setters below only forward to it.
     */
    private Padding layout = new Padding();
    private IChart chart;

    @Override
    public float getX() {
        return layout.getLeft();
    }

    @Override
    public void setX(float value) {
        layout.setLeft(value);
    }

    @Override
    public float getY() {
        return layout.getTop();
    }

    @Override
    public void setY(float value) {
        layout.setTop(value);
    }

    @Override
    public float getWidth() {
        // Width lives in the Padding's right slot, so getWidth and getRight return different
        // things: getRight reads the horizontal extent.
        return layout.getRight();
    }

    @Override
    public void setWidth(float value) {
        layout.setRight(value);
    }

    @Override
    public float getHeight() {
        return layout.getBottom();
    }

    @Override
    public void setHeight(float value) {
        layout.setBottom(value);
    }

    @Override
    public float getRight() {
        return layout.getHorizontalExtent();
    }

    @Override
    public float getBottom() {
        return layout.getVerticalExtent();
    }

    public FactorElement getLeftInset() {
        return layout.getLeftStyle();
    }

    public void setLeftInset(FactorElement value) {
        layout.setLeftStyle(value);
    }

    public FactorElement getTopInset() {
        return layout.getTopStyle();
    }

    public void setTopInset(FactorElement value) {
        layout.setTopStyle(value);
    }

    public FactorElement getRightInset() {
        return layout.getRightStyle();
    }

    public void setRightInset(FactorElement value) {
        layout.setRightStyle(value);
    }

    public FactorElement getBottomInset() {
        return layout.getBottomStyle();
    }

    public void setBottomInset(FactorElement value) {
        layout.setBottomStyle(value);
    }

    public ExtensionListBase getLineStart() {
        return layout.getLeftLine();
    }
    public void setLineStart(ExtensionListBase value) {
        layout.setLeftLine(value);
    }
    public ExtensionListBase getLineEnd() {
        return layout.getTopLine();
    }
    public void setLineEnd(ExtensionListBase value) {
        layout.setTopLine(value);
    }
    @Override
    public IChart getChart() {
        return this.chart;
    }
    @Override
    public IBaseSlide getSlide() {
        // A null chart makes both the slide and the presentation null instead of throwing.
        return chart != null ? chart.getSlide() : null;
    }
    @Override
    public IPresentation getPresentation() {
        return chart != null ? chart.getPresentation() : null;
    }

    public LayoutElement(IChart chart) {
        this.chart = chart;
    }
}
