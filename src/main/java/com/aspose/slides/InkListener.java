/*
 * Renders an Ink shape. It skips hidden or degenerate frames, pushes a transform built from the
 * frame's flips, rotation and position, then gathers traces from the nested layers followed by the
 * direct paths, and draws them. Each trace is drawn either as a line through its points, with a
 * width taken from its brush size, or, for one brush kind, as filled rectangles at each point
 * joined by filled outlines along the stroke. Point coordinates are shifted so that the top-left
 * of the bounds of all traces becomes the origin.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.ms.System.FloatHelper;

final class InkListener extends ShapeRenderer {
    public InkListener(Ink shape) {
        super(shape);
    }

    public final Ink getInk() {
        return (Ink) super.getShape();
    }

    /**
     * The early returns all come before multiplyTransform, so none of them leaves a transform that
     * would need popping.
     */
    @Override
    void renderShape(GraphicsRenderer listener, ShapeContext3 context, InterruptionToken interrupter) {
        // if the shape is hidden, we don't render it
        if (getShape().getHidden())
        {
            return;
        }

        interrupter.throwIfInterruptionRequested();

        ShapeFrame shapeFrame = getFrame2();

        // also we don't render if any of frame properties are NaN or the
        // frame's size is zero (i.e. 1D shape)
        if (FloatHelper.isNaN(shapeFrame.getX()) || FloatHelper.isNaN(shapeFrame.getY())
            || FloatHelper.isNaN(shapeFrame.getWidth()) || FloatHelper.isNaN(shapeFrame.getHeight()))
        {
            return;
        }
        // A frame with only one zero dimension still renders; the method returns only when both
        // are zero.
        if (shapeFrame.getWidth() == 0 && shapeFrame.getHeight() == 0)
        {
            return;
        }

        // A flip mirrors around the frame center. With FlipH, x becomes -x + 2*centerX, so for
        // centerX 50 a point at x 30 maps to 70. FlipV does the same for y using centerY.
        Matrix shapeTransform = new Matrix(
                shapeFrame.getFlipH() == 1 ? -1.0f : 1.0f,
                0.0f, 0.0f,
                shapeFrame.getFlipV() == 1 ? -1.0f : 1.0f,
                shapeFrame.getFlipH() == 1 ? shapeFrame.getCenterX() * 2.0f : 0.0f,
                shapeFrame.getFlipV() == 1 ? shapeFrame.getCenterY() * 2.0f : 0.0f);

        // if rotation is NaN, we ignore it
        if (!FloatHelper.isNaN(shapeFrame.getRotation()))
        {
            // a flip along exactly one axis reverses the direction of rotation
            boolean simulateFlip = (shapeFrame.getFlipH() == 1) ^ (shapeFrame.getFlipV() == 1);

            // Rotating about the frame center keeps that point fixed under the rotation.
            shapeTransform.rotateAt(
                simulateFlip ? -shapeFrame.getRotation() : shapeFrame.getRotation(),
                new PointF2(shapeFrame.getCenterX(), shapeFrame.getCenterY()), 0);
        }

        // compoundTransform is the same object as shapeTransform, so translate changes the flip
        // and rotation matrix in place before it is pushed.
        Matrix compoundTransform = shapeTransform;
        compoundTransform.translate(shapeFrame.getX(), shapeFrame.getY());

        // Pushes the combined matrix onto the renderer; the popTransform at the end of this method
        // undoes it.
        listener.multiplyTransform(compoundTransform);

        // the following creates a rectangular shape by using the shape
        // implementation from the model:
        Geometry modelShape = new Geometry();
        modelShape.addRectangle2(new FloatRectangle(0.0f, 0.0f, 100.0f, 50.0f));

        RenderRequest renderRequest = new RenderRequest(getFrame2().cloneT(), listener.getTransform(), modelShape, getBaseSlide(), context);

        ArrowheadBuilder arrowheadBuilder = new ArrowheadBuilder(renderRequest, getShape().getLineFormat());
        arrowheadBuilder.setVisible(true);
        arrowheadBuilder.setStyle((byte) 0);
        arrowheadBuilder.setWidth(1.0);

        // Layer traces enter the list first, depth-first through child layers, followed by the
        // ink's own paths; this list order is the drawing order.
        List<InkTrace> items = new List<InkTrace>();

        if (getInk().getLayers().size() > 0) {
            for (InkLayerList inkLayerList : getInk().getLayers()) {
                collectItems(inkLayerList, items);
            }
        }

        for (InkTrace inkTrace : getInk().getPaths()) {
            items.addItem(inkTrace);
        }

        renderConnectorPath(listener, items, context);

        // Restores the renderer's transform so that later shapes are not drawn with this shape's
        // flips, rotation or offset.
        listener.popTransform();
    }

    /**
     * Draws each collected trace. It first measures the bounds of all traces together. Then, for
     * each trace, it sets width and color from the trace, rebuilds the points from the channel
     * values, and renders either a line or a chain of filled rectangles.
     */
    private void renderConnectorPath(GraphicsRenderer listener, List<InkTrace> items, ShapeContext3 context) {
        Geometry elements = new Geometry();
        for (InkTrace item : items) {
            // The points are normalized with a zero size; they only feed the bounds measured
            // below.
            PointF2[] points = item.toNormalizedPoints(Size2.toSizeF(new Size2(0, 0)).copy()).toArray(new PointF2[0]);
            elements.addPolyline(points);
        }
        // The left and top of this box are later subtracted from every point, so the top-left of
        // all ink becomes (0, 0). For example, a box starting at (120, 40) moves a point at (130,
        // 45) to (10, 5).
        FloatRectangle rectangle = elements.getBounds5().copy();

        Geometry modelShape = new Geometry();
        modelShape.addRectangle2(new FloatRectangle(0.0f, 0.0f, 100.0f, 50.0f));
        RenderRequest baseRequest = new RenderRequest(getFrame2().cloneT(), listener.getTransform(), modelShape, getBaseSlide(), context);
        ArrowheadBuilder lineFormat = new ArrowheadBuilder(baseRequest, getShape().getLineFormat());
        lineFormat.setVisible(true);
        lineFormat.setStyle((byte) 0);

        FillFormat newFormat = new FillFormat(getShape());
        // This fill renderer is used only by the rectangle branch; fill type 1 is set once here,
        // and its colors are reset for each trace below.
        FillRenderer shapeFormat = new FillRenderer(baseRequest, getShape().fillFormat);
        shapeFormat.setFillType((byte) 1);
        for (InkTrace inkTrace : items) {
            List<PointF2> pointsInk = new List<PointF2>();
            List<Float> pointsInkPressure = new List<Float>();
            // The brush size sets the line width here, and the rectangle width and height in the
            // kind 1 branch.
            SizeF2 size2 = inkTrace.computeTransform().getSize().copy();
            lineFormat.setWidth(size2.getWidth());
            // For transform type 2 the color gets alpha 128 out of 255, which draws the trace at
            // about half opacity.
            if (inkTrace.computeTransform().getType() == 2) {
                lineFormat.setFillSource(ArgbColor.withAlpha(128, inkTrace.getFrame().copy()).copy());
            } else {
                lineFormat.setFillSource(inkTrace.getFrame().copy());
            }
            // Both fill colors match the stroke color, so the rectangles come out in one solid
            // color.
            shapeFormat.setForeColor(lineFormat.getFillSource().copy());
            shapeFormat.setBackColor(lineFormat.getFillSource().copy());
            // Each sample is a list of channel values in the same order as the trace's channel
            // list; each channel's description decides whether its value is X, Y or F.
            for (int i = 0; i < inkTrace.getPoints().size(); i++) {
                    PointF2 point = new PointF2();
                    // Pressure stays 0 for a sample that has no F channel.
                    float pressure = 0;
                    List<Float> pressureValueList = inkTrace.getPoints().get_Item(i);
                    for (int k = 0; k < pressureValueList.size(); k++) {
                        if ("X".equals(inkTrace.computeChannels().getChannels().get_Item(k).getDescription())) {
                            // X and Y are shifted by the shared bounds; the F value is taken
                            // unchanged.
                            point.setX(pressureValueList.get_Item(k) - rectangle.getLeft());
                        }
                        if ("Y".equals(inkTrace.computeChannels().getChannels().get_Item(k).getDescription())) {
                            point.setY(pressureValueList.get_Item(k) - rectangle.getTop());
                        }
                        if ("F".equals(inkTrace.computeChannels().getChannels().get_Item(k).getDescription())) {
                            pressure = pressureValueList.get_Item(k);
                        }
                    }
                    pointsInk.addItem(point.copy());
                    // Pressure values are kept in a list that runs parallel to pointsInk.
                    pointsInkPressure.addItem(pressure);
                }
            // Kind 1 draws the stroke as filled shapes instead of a line, and the line width is
            // reset to 1.0 for this branch.
            if (inkTrace.computeTransform().getKind() == 1) {
                lineFormat.setWidth(1.0);
                List<PointF2> trianglePoints = new List<PointF2>();
                // A trace with no points draws nothing here.
                if (pointsInk.size() > 0) {
                    int i = 0;
                    Geometry triangle1 = new Geometry();
                    List<PointF2> trianglePoints1 = new List<PointF2>();

                    PointF2 pInk0 = pointsInk.get_Item(i).copy();
                    // These are the corners of a brush-sized rectangle centered on the point, in
                    // this order: (-w/2, +h/2), (+w/2, +h/2), (+w/2, -h/2), (-w/2, -h/2). With w
                    // 4, h 2 and the point (10, 10), they are (8, 11), (12, 11), (12, 9) and (8,
                    // 9).
                    PointF2 p00 = new PointF2(pInk0.getX() - size2.getWidth() / 2.0f, pInk0.getY() + size2.getHeight() / 2.0f);
                    trianglePoints1.addItem(p00.copy());
                    PointF2 p01 = new PointF2(pInk0.getX() + size2.getWidth() / 2.0f, pInk0.getY() + size2.getHeight() / 2.0f);
                    trianglePoints1.addItem(p01.copy());
                    PointF2 p02 = new PointF2(pInk0.getX() + size2.getWidth() / 2.0f, pInk0.getY() - size2.getHeight() / 2.0f);
                    trianglePoints1.addItem(p02.copy());
                    PointF2 p03 = new PointF2(pInk0.getX() - size2.getWidth() / 2.0f, pInk0.getY() - size2.getHeight() / 2.0f);
                    trianglePoints1.addItem(p03.copy());
                    trianglePoints1.addItem(p00.copy());
                    triangle1.addClosedCurve(trianglePoints1.toArray(new PointF2[0]));
                    // The first point's rectangle is closed and filled on its own; later points
                    // are reached only through the segment outlines below.
                    listener.renderPortion(triangle1, null, shapeFormat);
                    // Walks consecutive pairs of points; a single-point trace ends after the first
                    // rectangle.
                    for (; i < pointsInk.size() - 1; i++) {
                        List<PointF2> trianglePoints2 = new List<PointF2>();

                        PointF2 pInk1 = pointsInk.get_Item(i + 1).copy();
                        // The next point uses the same corner layout, with p10 to p13 matching p00
                        // to p03.
                        PointF2 p10 = new PointF2(pInk1.getX() - size2.getWidth() / 2.0f, pInk1.getY() + size2.getHeight() / 2.0f);
                        PointF2 p11 = new PointF2(pInk1.getX() + size2.getWidth() / 2.0f, pInk1.getY() + size2.getHeight() / 2.0f);
                        PointF2 p12 = new PointF2(pInk1.getX() + size2.getWidth() / 2.0f, pInk1.getY() - size2.getHeight() / 2.0f);
                        PointF2 p13 = new PointF2(pInk1.getX() - size2.getWidth() / 2.0f, pInk1.getY() - size2.getHeight() / 2.0f);

                        // The eight branches are mutually exclusive, one per direction, and each
                        // lists the outline from the current rectangle to the next. Equal
                        // consecutive points match no branch, so nothing is drawn for that step.
                        // For example, going from (10, 10) to (20, 5) takes this branch and
                        // outlines p03, p13, p12, p11, p01 and p02.
                        if (pInk0.getX() < pInk1.getX() && pInk0.getY() > pInk1.getY())
                        {
                            trianglePoints2.addItem(p03.copy());
                            trianglePoints2.addItem(p13.copy());
                            trianglePoints2.addItem(p12.copy());
                            trianglePoints2.addItem(p11.copy());
                            trianglePoints2.addItem(p01.copy());
                            trianglePoints2.addItem(p02.copy());
                            trianglePoints2.addItem(p03.copy());
                        }
                        if (pInk0.getX() == pInk1.getX() && pInk0.getY() > pInk1.getY())
                        {
                            trianglePoints2.addItem(p03.copy());
                            trianglePoints2.addItem(p13.copy());
                            trianglePoints2.addItem(p12.copy());
                            trianglePoints2.addItem(p02.copy());
                            trianglePoints2.addItem(p03.copy());
                        }
                        if (pInk0.getX() > pInk1.getX() && pInk0.getY() > pInk1.getY())
                        {
                            trianglePoints2.addItem(p00.copy());
                            trianglePoints2.addItem(p10.copy());
                            trianglePoints2.addItem(p13.copy());
                            trianglePoints2.addItem(p12.copy());
                            trianglePoints2.addItem(p02.copy());
                            trianglePoints2.addItem(p03.copy());
                            trianglePoints2.addItem(p00.copy());
                        }
                        if (pInk0.getX() < pInk1.getX() && pInk0.getY() == pInk1.getY())
                        {
                            trianglePoints2.addItem(p02.copy());
                            trianglePoints2.addItem(p12.copy());
                            trianglePoints2.addItem(p11.copy());
                            trianglePoints2.addItem(p01.copy());
                            trianglePoints2.addItem(p02.copy());
                        }
                        if (pInk0.getX() > pInk1.getX() && pInk0.getY() == pInk1.getY())
                        {
                            trianglePoints2.addItem(p03.copy());
                            trianglePoints2.addItem(p13.copy());
                            trianglePoints2.addItem(p10.copy());
                            trianglePoints2.addItem(p00.copy());
                            trianglePoints2.addItem(p03.copy());
                        }
                        if (pInk0.getX() < pInk1.getX() && pInk0.getY() < pInk1.getY())
                        {
                            trianglePoints2.addItem(p00.copy());
                            trianglePoints2.addItem(p10.copy());
                            trianglePoints2.addItem(p11.copy());
                            trianglePoints2.addItem(p12.copy());
                            trianglePoints2.addItem(p02.copy());
                            trianglePoints2.addItem(p01.copy());
                            trianglePoints2.addItem(p00.copy());
                        }
                        if (pInk0.getX() == pInk1.getX() && pInk0.getY() < pInk1.getY())
                        {
                            trianglePoints2.addItem(p00.copy());
                            trianglePoints2.addItem(p01.copy());
                            trianglePoints2.addItem(p11.copy());
                            trianglePoints2.addItem(p10.copy());
                            trianglePoints2.addItem(p00.copy());
                        }
                        if (pInk0.getX() > pInk1.getX() && pInk0.getY() < pInk1.getY())
                        {
                            trianglePoints2.addItem(p03.copy());
                            trianglePoints2.addItem(p13.copy());
                            trianglePoints2.addItem(p10.copy());
                            trianglePoints2.addItem(p11.copy());
                            trianglePoints2.addItem(p01.copy());
                            trianglePoints2.addItem(p00.copy());
                            trianglePoints2.addItem(p03.copy());
                        }
                        // Each segment is rendered from its own geometry, so earlier figures are
                        // not drawn again.
                        if (trianglePoints2.size() > 0) {
                            Geometry triangle2 = new Geometry();
                            triangle2.addClosedCurve(trianglePoints2.toArray(new PointF2[0]));
                            listener.renderPortion(triangle2, null, shapeFormat);
                        }
                        // The next point becomes the current one and its corners are recomputed,
                        // so each pass joins the rectangles of one pair.
                        pInk1.copyTo(pInk0);
                        p00 = new PointF2(pInk0.getX() - size2.getWidth() / 2.0f, pInk0.getY() + size2.getHeight() / 2.0f);
                        p01 = new PointF2(pInk0.getX() + size2.getWidth() / 2.0f, pInk0.getY() + size2.getHeight() / 2.0f);
                        p02 = new PointF2(pInk0.getX() + size2.getWidth() / 2.0f, pInk0.getY() - size2.getHeight() / 2.0f);
                        p03 = new PointF2(pInk0.getX() - size2.getWidth() / 2.0f, pInk0.getY() - size2.getHeight() / 2.0f);
                    }
                }
            } else {
                // Other kinds draw the points as one connected line, using the width and color set
                // above.
                listener.renderPoints(lineFormat, pointsInk.toArray(new PointF2[0]));
                }
            }
    }

    /**
     * Adds traces depth-first: the traces under the child layers, in order, come before this
     * layer's own traces.
     */
    private void collectItems(InkLayerList inkLayerList, List<InkTrace> items) {
        for (InkLayerList childInkList : inkLayerList.getChildren()) {
            collectItems(childInkList, items);
        }
        for (InkTrace inkTrace : inkLayerList.getTraces()) {
            items.addItem(inkTrace);
        }
    }
}
