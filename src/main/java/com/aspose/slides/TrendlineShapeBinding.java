/*
 * Writes a trendline as a chart shape: apply creates an AutoShape under the stored name and adds
 * its drawing element, while reset, detach and attachShape do nothing. Font, color and rotation
 * are read from the owner's series layout context on each call rather than cached here.
 */
package com.aspose.slides;

class TrendlineShapeBinding extends ChartElementWriterBase {
    private String name;
    protected ValueSeriesBase owner;

    TrendlineShapeBinding(ValueSeriesBase owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    protected void reset(LayoutContext layout) {
    }

    @Override
    protected void apply(LayoutContext layout) {
        // Builds the shape from the layout's target and options as they are when apply runs.
        AutoShape lbl = createShape(getName(),
                layout.getTarget(),
                layout.getOptions());


        addElement(lbl.getDrawingElement());
    }

    @Override
    protected void detach(LayoutContext layout) {
    }

    final String getName() {
        return name;
    }

    @Override
    protected void attachShape(AutoShape shape) {
    }

    @Override
    protected com.aspose.slides.internal.fs.FontInfo getValueLong() {
        return owner.getSeriesLayoutContext().getNumberFormat();
    }

    @Override
    protected com.aspose.slides.internal.fs.ArgbColor getValueRef() {
        return owner.getSeriesLayoutContext().getLabelOffset();
    }

    @Override
    protected float getValueFloat() {
        // The rotation comes back already negated, so no sign change is needed here.
        return owner.getSeriesLayoutContext().getRotationAngle2();
    }
}
