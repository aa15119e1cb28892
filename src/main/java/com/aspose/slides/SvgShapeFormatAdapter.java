/*
 * Bridges shape and text formatting callbacks to an SvgCanvas. formatShape builds an empty
 * SvgShape, lets the optional controller fill it and opens the shape on the canvas; finishShape
 * closes it. formatPortion adds a tspan only when the controller also implements the
 * text-formatting interface.
 */
package com.aspose.slides;

class SvgShapeFormatAdapter implements ShapeFormatListener {
    private ISvgShapeFormattingController formattingController;
    private SvgCanvas shapeSink;

    public SvgShapeFormatAdapter(SvgCanvas shapeSink, ISvgShapeFormattingController svgFormattingController) {
        this.shapeSink = shapeSink;
        this.formattingController = svgFormattingController;
    }

    @Override
    public final void formatShape(com.aspose.slides.Shape shape) {
        com.aspose.slides.SvgShape svgShape = new com.aspose.slides.SvgShape();
        // With no controller the canvas still receives a shape, just with an unformatted SvgShape.
        if (formattingController != null) {
            formattingController.formatShape(svgShape, shape);
        }
        shapeSink.beginShape(shape, svgShape);
    }

    @Override
    public final void finishShape(com.aspose.slides.Shape shape) {
        shapeSink.endShape(shape);
    }

    @Override
    public final void formatPortion(com.aspose.slides.Portion portion, com.aspose.slides.TextFrame tf) {
        // Text formatting is skipped entirely, adding no tspan, unless the controller is also an
        // ISvgShapeAndTextFormattingController.
        if (formattingController != null && com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(formattingController, ISvgShapeAndTextFormattingController.class)) {
            com.aspose.slides.SvgTSpan svgTSpan = new SvgTSpan();
            ((ISvgShapeAndTextFormattingController)formattingController).formatText(svgTSpan, portion, tf);
            shapeSink.addTspan(svgTSpan);
        }
    }
}
