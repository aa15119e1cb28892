/*
 * A chart element that lays out two layers, one for fill and one for effects. It draws a line
 * between their positions in a color derived from the series fill. The line runs from the fill
 * layer's offset to the effect layer's offset, both taken relative to this element's own position.
 */
package com.aspose.slides;

class ShapeRenderer2 extends ChartElement2 {
    private BarsLayoutWriter fillLayer = new BarsLayoutWriter();
    public final BarsLayoutWriter getFillLayer() {
        return this.fillLayer;
    }

    private BarsLayoutWriter effectLayer = new BarsLayoutWriter();
    public final BarsLayoutWriter getEffectLayer() {
        return this.effectLayer;
    }

    private ChartSeries2 context;

    ShapeRenderer2(ChartSeries2 context) {
        this.context = context;
    }

    @Override
    protected void applyStyle(LayoutContext layoutContext) {
        applyFill(layoutContext.getFillContext());
        applyEffects(layoutContext.getEffectContext());
        fillLayer.writeLayout(layoutContext);
        effectLayer.writeLayout(layoutContext);
    }

    @Override
    protected void renderChildren(LayoutContext layoutContext) {
        // Each child renders itself; the layout context is not passed down to the children.
        for (ChartElement2 child : getChildren()) {
            child.render();
        }
    }

    @Override
    protected void renderEffects() {
        // The same ArgbColor is overwritten twice. It first takes the gradient derived from the
        // first fill color with 0.75, then that color at alpha 255, so the line ignores the
        // source's transparency.
        com.aspose.slides.internal.fs.ArgbColor effectColor = context.getSeriesFormat().getFillFormat().getColorAt((byte) 0).toArgb();
        ColorAdjuster.createGradient(effectColor.toArgb(), 0.75).copyTo(effectColor);
        com.aspose.slides.internal.fs.ArgbColor.withAlpha(255, effectColor.toArgb()).copyTo(effectColor);

        ArrowheadBuilder arrowhead = new ArrowheadBuilder(effectColor.toArgb(), 0.1F);
        arrowhead.setStyle((byte) 2);

        // The path is disposed in the finally block even if rendering throws; only the deep clone
        // is handed to the renderer.
        com.aspose.slides.internal.drawing6.Geometry borderPath = new com.aspose.slides.internal.drawing6.Geometry();
        try {
            borderPath.addLine(new com.aspose.slides.internal.fs.PointF2(getX() + fillLayer.getX(), getY() + fillLayer.getY()),
                    new com.aspose.slides.internal.fs.PointF2(getX() + effectLayer.getX(), getY() + effectLayer.getY()));
            com.aspose.slides.internal.drawing6.Geometry renderPath = (com.aspose.slides.internal.drawing6.Geometry) borderPath.deepClone();
            context.getSeriesFormat().getStyleFormat().render(renderPath, arrowhead, new FillRenderer(com.aspose.slides.internal.fs.ArgbColor.defaultColor.toArgb()));
        } finally {
            if (borderPath != null) {
                borderPath.dispose();
            }
        }
    }
}
