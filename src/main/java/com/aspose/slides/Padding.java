/*
 * Holds four side measurements that start as NaN, meaning not set. It also holds optional style
 * elements for all four sides and line elements for the left and top sides only. The extent
 * getters sum opposite sides.
 */
package com.aspose.slides;

class Padding {
    /**
     * NaN marks an unset side and stays until a setter replaces it.
     */
    private float left = Float.NaN;

    public float getLeft() {
        return left;
    }

    public void setLeft(float value) {
        left = value;
    }

    private float top = Float.NaN;

    public float getTop() {
        return top;
    }

    public void setTop(float value) {
        top = value;
    }

    private float right = Float.NaN;

    public float getRight() {
        return right;
    }

    public void setRight(float value) {
        right = value;
    }

    private float bottom = Float.NaN;

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float value) {
        bottom = value;
    }

    /**
     Gets the sum of the left and right values.
     */
    public float getHorizontalExtent() {
        // NaN propagates, so an unset side makes the result NaN: left 5 with right unset gives
        // NaN, while left 5 and right 3 gives 8.
        return left + right;
    }

    /**
     Gets the sum of the top and bottom values.
     */
    public float getVerticalExtent() {
        // Same rule as the horizontal extent: top 2 and bottom 4 gives 6, and either side unset
        // gives NaN.
        return top + bottom;
    }

    /**
     * Style fields default to null and are not read by the extent getters.
     */
    private com.aspose.slides.internal.odf.FactorElement leftStyle;

    public com.aspose.slides.internal.odf.FactorElement getLeftStyle() {
        return leftStyle;
    }

    public void setLeftStyle(com.aspose.slides.internal.odf.FactorElement value) {
        leftStyle = value;
    }

    private com.aspose.slides.internal.odf.FactorElement topStyle;

    public com.aspose.slides.internal.odf.FactorElement getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(com.aspose.slides.internal.odf.FactorElement value) {
        topStyle = value;
    }

    private com.aspose.slides.internal.odf.FactorElement rightStyle;

    public com.aspose.slides.internal.odf.FactorElement getRightStyle() {
        return rightStyle;
    }

    public void setRightStyle(com.aspose.slides.internal.odf.FactorElement value) {
        rightStyle = value;
    }

    private com.aspose.slides.internal.odf.FactorElement bottomStyle;

    public com.aspose.slides.internal.odf.FactorElement getBottomStyle() {
        return bottomStyle;
    }

    public void setBottomStyle(com.aspose.slides.internal.odf.FactorElement value) {
        bottomStyle = value;
    }

    /**
     * Only the left and top sides have a line element.
     */
    private com.aspose.slides.internal.odf.ExtensionListBase leftLine;

    public com.aspose.slides.internal.odf.ExtensionListBase getLeftLine() {
        return leftLine;
    }

    public void setLeftLine(com.aspose.slides.internal.odf.ExtensionListBase value) {
        leftLine = value;
    }

    private com.aspose.slides.internal.odf.ExtensionListBase topLine;

    public com.aspose.slides.internal.odf.ExtensionListBase getTopLine() {
        return topLine;
    }

    public void setTopLine(com.aspose.slides.internal.odf.ExtensionListBase value) {
        topLine = value;
    }
}
