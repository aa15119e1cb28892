/*
 * Draws a chart shape. renderShape builds a ChartRenderContext, checks the frame, pushes a
 * transform for flip and rotation, picks a renderer by chart kind, draws any user shapes on top,
 * and then pops the transform. syncWithShape copies the chart's offset, size, scale and angle onto
 * its user shapes so they line up with the chart. prepareRender and renderSubChart both call
 * syncWithShape before drawing.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry.TransformMatrix;
import com.aspose.slides.ms.System.SingleHelper;

final class ChartShapeRenderer extends ShapeRenderer {
    public ChartShapeRenderer(Chart chart) {
        super(chart);
    }

    public final Chart getChart() {
        return (Chart) super.getShape();
    }

    public final void prepareRender() {
        syncWithShape();
    }

    @Override
    void renderShape(GraphicsRenderer graphics, ShapeContext3 ctx, InterruptionToken token) {
        if (getShape().getHidden())
            return;

        // An interruption request is raised here, before any transform is pushed.
        token.throwIfInterruptionRequested();

        ChartRenderContext chartContext = new ChartRenderContext(getChart(), graphics, ctx);

        ShapeFrame frameWrap = getFrame2();
        float chartX = frameWrap.getX();
        float chartY = frameWrap.getY();
        float chartCx = frameWrap.getWidth();
        float chartCy = frameWrap.getHeight();

        // A NaN in any frame value leaves no usable geometry, so nothing is drawn.
        if (SingleHelper.isNaN(chartX) || SingleHelper.isNaN(chartY) ||
                SingleHelper.isNaN(chartCx) || SingleHelper.isNaN(chartCy)) {
            return;
        }

        // A frame is skipped only when both width and height are zero; a frame with one zero side
        // still renders.
        if (frameWrap.getWidth() == 0 && frameWrap.getHeight() == 0)
            return;

        // flipped frames are mirrored around their center
        TransformMatrix xForm = new TransformMatrix(
                frameWrap.getFlipH() == 1 ? -1 : 1,
                0,
                0,
                frameWrap.getFlipV() == 1 ? -1 : 1,
                frameWrap.getFlipH() == 1 ? frameWrap.getCenterX() * 2 : 0,
                frameWrap.getFlipV() == 1 ? frameWrap.getCenterY() * 2 : 0);


        // A NaN rotation skips rotation entirely. With only flipH set and a rotation of 30, the
        // matrix rotates by -30 about the frame center, while both flips together keep +30.
        if (!SingleHelper.isNaN(frameWrap.getRotation())) {
            // a single flip reverses the rotation direction
            xForm.rotateAt(
                    ((frameWrap.getFlipH() == 1 ^ frameWrap.getFlipV() == 1) ? -frameWrap.getRotation() : frameWrap.getRotation()),
                    new PointF2(frameWrap.getCenterX(), frameWrap.getCenterY()), 0);
        }


        // This pushed transform is undone by popTransform at the end, after the user shapes are
        // drawn.
        graphics.multiplyTransform(xForm);

        if (getChart().isAutoLayoutSupported()) {
            // Auto-layout charts with no elements draw nothing of their own, but their user shapes
            // are still drawn below.
            if (chartContext.getElements().size() != 0) {
                AutoLayoutChartRenderer layoutEngine = new AutoLayoutChartRenderer(chartContext);
                layoutEngine.render();
            }
        } else if (getChart().getType() == 81) {
            if (getShape().getFallbackContent() != null) {
                getShape().getFallbackContent().getRenderer().renderShape(graphics, ctx, token);
            }
        } else if (ChartTypeCharacterizer.is3DChart(getChart().getType())) {
            if (ChartTypeFilter.requiresLabelRenderer(getChart()) == true) {
                LabelRenderer.render(chartContext);
            } else
                ChartLayoutEngine.renderChart(chartContext);
        } else {
            throw new NotImplementedException("Chart type is not supported for rendering");
        }


        renderSubChart(graphics, ctx, token);

        graphics.popTransform();
    }

    private void renderSubChart(GraphicsRenderer graphics, ShapeContext3 crossLevelCtx, InterruptionToken token) {
        if (getChart().getUserShapesRaw() != null) {
            syncWithShape();

            FrameTransformScope chartRender = new FrameTransformScope();
            // A one-element array lets begin and end replace the graphics renderer; the local is
            // reloaded after each call.
            GraphicsRenderer[] res = {graphics};
            chartRender.begin(res, ((ShapeFrame) getShape().getFrame()).getFrameOwner().getUserShapesRaw());
            graphics = res[0];

            getChart().getUserShapesRaw().getRenderer().renderShape(graphics, crossLevelCtx, token);

            res[0] = graphics;
            chartRender.end(res);
            graphics = res[0];
        }
    }


    private void syncWithShape() {
        if (getChart().getUserShapesRaw() == null)
            return;
        FrameTransform frameForChart = getShape().getFrameTransform();
        // Charts without user shapes have nothing to sync and return above.
        FrameTransform frameForUserShape = getChart().getUserShapesRaw().getFrameTransform();

        // user shapes follow the position, size and transform of the chart shape
        frameForUserShape.setOffset(new DoubleSize(getShape().getX(), getShape().getY()));
        // The user-shape group takes the chart's width and height, and then the chart's scale and
        // angle, so both share one frame.
        getChart().getUserShapesRaw().resize(getShape().getWidth(), getShape().getHeight());

        frameForUserShape.setTransform(frameForChart.getScaleX(),
                frameForChart.getScaleY(),
                frameForChart.getAngle());
    }

}
