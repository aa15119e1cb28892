/*
 * Lays out the axis display-unit label as a text element. Its font, color and numeric value come
 * from the owner's AxisDisplayUnit. Layout measures the unit name inside a box scaled from the
 * render context size. The empty and reset hooks do nothing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;

class AxisScaleLayout extends TextLayoutElement {
    private ChartAxis owner;
    private AxisDisplayUnit displayUnits;

    AxisScaleLayout(ChartAxis ax) {
        this.displayUnits = ax.getDisplayUnits();
        owner = ax;
        // Axes at positions 1 and 2 turn an automatic unit label by 90 degrees
        boolean flagrot = false;
        // Only axis positions 1 and 2 qualify, and only while the unit is still automatic, so a
        // unit set explicitly is kept. Because setDisplayUnit clears the automatic flag, building
        // another layout for the same axis does not set it again.
        if (owner.getAxis().getPosition() == 1
                || owner.getAxis().getPosition() == 2)
            flagrot = true;
        if (displayUnits.isUnitAuto() && flagrot)
            displayUnits.setDisplayUnit(90);
    }

    @Override
    protected void onLayoutEmpty(LayoutContext parentLayout) {
    }

    @Override
    protected FontInfo getLongValue() {
        return displayUnits.getTextFormatData();
    }

    @Override
    protected ArgbColor getCaseValue() {
        return displayUnits.getFormatCase();
    }

    @Override
    protected float getFloatValue() {
        // Returns the stored unit code as a float, for example 90 after construction on an axis at
        // position 1 or 2.
        return displayUnits.getDisplayUnit2();
    }

    @Override
    protected void applyLayout(LayoutContext parentLayout) {
        ChartRenderContext renderContext = owner.getRenderContext();
        PointF2 referenceSize = new PointF2(renderContext.getWidth(), renderContext.getHeight());
        // For an 800 x 600 context, the label may take up to 680 x 360.
        PointF2 maxLabelSize = new PointF2(referenceSize.x * 0.85f, referenceSize.y * 0.6f);

        // Measures the unit name, such as "Thousands", within that box and keeps the measured size
        // as the text size.
        setTextSize(measureText(displayUnits.getDisplayUnitName(), maxLabelSize.x, maxLabelSize.y).getSize().toSizeF());
    }

    @Override
    protected void onLayoutReset(LayoutContext parentLayout) {
    }

    final int getAxisPosition() {
        return owner.getAxis().getPosition();
    }

    @Override
    protected void onShapeEmpty(AutoShape shape) {
    }
}
