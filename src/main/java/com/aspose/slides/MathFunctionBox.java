/*
 * Lays out a math function element as a box built from its children, and its layout moves the
 * second child right by a fixed gap and widens the box by the same amount. The constructor
 * attaches a fresh LayoutContext2 to the given metrics and adds every child with those metrics.
 */
package com.aspose.slides;

final class MathFunctionBox extends MathElementBox {

    public final LayoutContext2 metrics;

    public MathFunctionBox(MathFunction element, MathContext context, LayoutContext2 metrics) {
        super(element, context);
        this.metrics = new LayoutContext2();
        metrics.attach(this.metrics);
        for (IMathElement child : element.getChildren())
            super.addChild(child, metrics.getMetrics());
    }

    @Override
    protected LineStyleState layout(PointF2 offset) {
        LineStyleState boxMetrics = LayoutEngine.measure(children, metrics.getMetrics()).clone();
        // Horizontal space of 15 units at 96 dpi, scaled to the current resolution.
        float hspace = (float) 15 * metrics.dpi / (float) 96;
        // Index 1 is shifted, so layout needs at least two children.
        MathElementBox arg = children.get_Item(1);
        PointF2 location = arg.getFrame().getPosition();
        location.x += hspace;
        arg.setPosition(location.clone());
        boxMetrics.width += hspace;
        return boxMetrics;
    }
}
