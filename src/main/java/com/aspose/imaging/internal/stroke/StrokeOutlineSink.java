package com.aspose.imaging.internal.stroke;

import com.aspose.imaging.internal.brushes2.BrushFactory;
import com.aspose.imaging.internal.brushes2.PathAlignment;
import com.aspose.imaging.internal.arrowcaps.ArrowCapFactory;
import com.aspose.imaging.internal.arrows.CapRenderer;
import com.aspose.imaging.internal.capfactories.LineCapFactory;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.geometry.CapGeometry;
import com.aspose.imaging.internal.pathcaps.LineCapRenderer;
import com.aspose.imaging.internal.np.LeftMarginBuilder;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.np.MarginVectorCalculator;
import com.aspose.imaging.internal.np.RightMarginBuilder;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.paths.PathFactory;
import com.aspose.imaging.internal.path.PathInfo;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.sink.PathSink;

/**
 * Stroke Outline Sink
 */
public class StrokeOutlineSink implements PathSink {
    private final StrokeContext strokeContext;
    private final PathConsumer startSink;
    private final PathConsumer endSink;
    private final PathConsumer outputSink;
    private final int startCapType;
    private final int endCapType;
    private final int dashStyle;
    private final boolean closed;
    /**
     * Only finish2 increments this, so 0 means no sub-path has been finished yet.
     */
    private int segmentCount = 0;
    private MarginData startMargin;
    private MarginData endMargin;
    private PathAlignment alignment;
    private final LineCapRenderer lineCapRenderer;
    /**
     * Built from the first drawn segment only. moveTo does not clear it, so later sub-paths share
     * it.
     */
    public CapGeometry.CapContext capContext = null;
    private MarginVectorCalculator vectorCalculator = new MarginVectorCalculator();
    private MarginData startSegment;
    private MarginData currentSegment;
    private MarginData previousSegment;
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;
    private float lastX;
    private float lastY;

    /**
     * Initializes a new instance of the <see cref="StrokeOutlineSink"/> class.
     *
     * @param strokeContext The stroke context.
     * @param baseShape     The base shape.
     * @param closed        if set to <c>true</c> [closed].
     * @param endPoints     The end points.
     * @param startSink     The start sink.
     * @param endSink       The end sink.
     * @param outputSink    The output sink.
     */
    public StrokeOutlineSink(StrokeContext strokeContext, ShapePath baseShape, boolean closed, PathInfo endPoints, PathConsumer startSink, PathConsumer endSink, PathConsumer outputSink) {
        this.strokeContext = strokeContext;
        Pen2 pen = strokeContext.getStyle().getSource();
        startCapType = pen.getStartCap();
        endCapType = pen.getEndCap();
        dashStyle = strokeContext.getStyle().getSource().getDashStyle();
        this.closed = closed;
        this.startSink = startSink;
        this.endSink = endSink;
        this.outputSink = outputSink;

        Path path = endPoints.getPath();
        // With at most one point the margin builders have no direction, so the path is rebuilt
        // from the base shape.
        if (path.getCount() <= 1) {
            path = PathFactory.build(baseShape);
        }

        PathAlignment startAlignment = BrushFactory.createBrushForPath(strokeContext.getStyle(), baseShape);
        // Explicit end points win over computed margins. The start margin is keyed on getEndPoint
        // and the end margin on getMaxPoint.
        if (endPoints.getEndPoint() != null) {
            startMargin = MarginData.create(startAlignment, endPoints.getStartPoint(), endPoints.getEndPoint());
        } else {
            startMargin = createStartMargin(startAlignment, path);
        }

        PathAlignment endAlignment = BrushFactory.createEndBrush(strokeContext.getStyle(), baseShape);
        if (endPoints.getMaxPoint() != null) {
            endMargin = MarginData.create(endAlignment, endPoints.getMinPoint(), endPoints.getMaxPoint());
        } else {
            endMargin = createEndMargin(endAlignment, path);
        }

        this.alignment = BrushFactory.createFillBrush(strokeContext.getStyle(), baseShape);
        this.lineCapRenderer = LineCapFactory.create(pen, alignment);
    }

    /**
     * Moves from the current point to the specified coordinate in 2D space, creating a new starting point.
     *
     * @param x The x-coordinate of the specified endpoint.
     * @param y The y-coordinate of the specified endpoint.
     */
    @Override
    public void moveTo(float x, float y) {
        currentX = startX = x;
        currentY = startY = y;

        // Clearing the segments lets the next drawing call record a new start segment for this
        // sub-path.
        startSegment = currentSegment = null;
    }

    /**
     * Appends a straight line path from the current point to the specified end point.
     *
     * @param x The x-coordinate of the specified endpoint.
     * @param y The y-coordinate of the specified endpoint.
     */
    @Override
    public void lineTo2(float x, float y) {
        // Points closer than 1e-7 are dropped, so no segment or cap context is built from a
        // zero-length vector. Curves have no such check.
        if (AngleUtil.isSamePoint(currentX, currentY, x, y, 1e-7f)) {
            return;
        }

        // Indices 0 and 1 are used as the direction at the segment start, 2 and 3 as the direction
        // at its end.
        float[] vector = vectorCalculator.computeLineVector(currentX, currentY, x, y);
        // create cap context if necessary
        if (capContext == null) {
            // compute the line normal
            capContext = alignment.getNormal(vector[0], vector[1]).createCapContext(currentX, currentY, vector[0], vector[1]);
        }

        if (startSegment == null) {
            // Set only once per sub-path, by the first drawing call after moveTo.
            startSegment = MarginData.create(alignment, startX, startY, vector[0], vector[1]);
        }

        // Overwritten on every call, so it always describes the end of the latest segment.
        currentSegment = MarginData.create(alignment, x, y, vector[2], vector[3]);

        currentX = x;
        currentY = y;
    }

    /**
     * Appends a quadratic bezier curve from the current point to the specified end point using the control point.
     *
     * @param c1X The x-coordinate of the first control point.
     * @param c1Y The y-coordinate of the first control point.
     * @param x   The x-coordinate of the end point.
     * @param y   The y-coordinate of the end point.
     */
    @Override
    public void quadTo2(float c1X, float c1Y, float x, float y) {
        float[] vector = vectorCalculator.computeQuadVector(currentX, currentY, c1X, c1Y, x, y);
        // create cap context if necessary
        if (capContext == null) {
            capContext = alignment.getNormal(vector[0], vector[1]).createCapContext(currentX, currentY, vector[0], vector[1]);
        }

        if (startSegment == null) {
            startSegment = MarginData.create(alignment, startX, startY, vector[0], vector[1]);
        }

        currentSegment = MarginData.create(alignment, x, y, vector[2], vector[3]);

        currentX = x;
        currentY = y;
    }

    /**
     * Appends a cubic bezier curve from the current point to the specified end point using the control points.
     *
     * @param c1X The x-coordinate of the control point 1.
     * @param c1Y The y-coordinate of the control point 1.
     * @param c2X The x-coordinate of the control point 2.
     * @param c2Y The y-coordinate of the control point 2.
     * @param x   The x-coordinate of the specified endpoint.
     * @param y   The y-coordinate of the specified endpoint.
     */
    @Override
    public void cubicTo(float c1X, float c1Y, float c2X, float c2Y, float x, float y) {
        float[] vector = vectorCalculator.computeCurveVector(currentX, currentY, c1X, c1Y, c2X, c2Y, x, y);
        // create cap context if necessary
        if (capContext == null) {
            capContext = alignment.getNormal(vector[0], vector[1]).createCapContext(currentX, currentY, vector[0], vector[1]);
        }

        if (startSegment == null) {
            startSegment = MarginData.create(alignment, startX, startY, vector[0], vector[1]);
        }

        currentSegment = MarginData.create(alignment, x, y, vector[2], vector[3]);

        currentX = x;
        currentY = y;
    }

    /**
     * Closes the current sub-figure.
     */
    @Override
    public void close() {
    }

    /**
     * Finishes this path and draws the remaining arrows and caps.
     */
    @Override
    public void finish() {
        // The start arrow is drawn here only when finish2 never ran. Otherwise finish2 already
        // handled it.
        if (segmentCount == 0 && startArrowNeeded()) {
            drawStartArrow();
        }

        if (endArrowNeeded()) {
            drawEndArrow();
        }

        // drawEndCap needs previousSegment, which only finish2 sets. Without a prior finish2 it
        // draws nothing.
        if (endCapNeeded()) {
            drawEndCap();
        }
    }

    /**
     * Finishes the current segment and draws its caps.
     */
    @Override
    public void finish2() {
        // The first sub-path draws its start arrow and start cap. Later ones draw the start cap
        // and the end cap of the preceding sub-path.
        if (segmentCount == 0) {
            if (startArrowNeeded()) {
                drawStartArrow();
            }

            if (startCapNeeded()) {
                drawStartCap();
            }
        } else {
            drawStartCap();
            drawEndCap();
        }

        // Updated only after drawing, so drawEndCap above still sees the previous sub-path's last
        // segment.
        previousSegment = currentSegment;

        lastX = currentX;
        lastY = currentY;

        segmentCount++;
    }

    private boolean startArrowNeeded() {
        // Any bit in 0xF0 forces an arrow. Otherwise an arrow is drawn only when the margin start
        // exactly equals the sub-path start.
        if ((startCapType & 0xF0) != 0) {
            return true;
        }

        if (startMargin != null) {
            if (startMargin.start.getX() == startX && startMargin.start.getY() == startY) {
                return true;
            }
        }

        return false;
    }

    private boolean endArrowNeeded() {
        if ((endCapType & 0xF0) != 0) {
            return true;
        }

        if (endMargin != null) {
            if (endMargin.start.getX() == lastX && endMargin.start.getY() == lastY) {
                return true;
            }
        }

        return false;
    }

    private boolean startCapNeeded() {
        return isCapNeeded(startCapType, startMargin, startX, startY);
    }

    private boolean endCapNeeded() {
        return isCapNeeded(endCapType, endMargin, lastX, lastY);
    }

    private boolean isCapNeeded(int capType, MarginData margin, float aX, float aY) {
        // For closed figures the cap type and margin are ignored.
        if (closed) {
            // for closed curves the dash style decides
            return dashStyle != 0;
        }

        if (capType == 16) {
            return true;
        }
        // Exact float comparison. A null margin never requires a cap.
        if (margin != null) {
            if (margin.start.getX() != aX || margin.start.getY() != aY) {
                // line endpoint differs from the margin start
                return true;
            }
        }

        return false;
    }

    /**
     * Draw start arrow cap.
     */
    private void drawStartArrow() {
        CapRenderer shape = ArrowCapFactory.createCap(strokeContext, closed, true);
        // The factory may return null, and either a missing shape or a missing margin skips the
        // arrow.
        if (shape != null && startMargin != null) {
            shape.drawStartCap(startSink, startMargin, capContext);
        }
    }

    /**
     * Draw end arrow cap.
     */
    private void drawEndArrow() {
        CapRenderer shape = ArrowCapFactory.createCap(strokeContext, closed, false);
        if (shape != null && endMargin != null) {
            shape.drawEndCap(endSink, endMargin, capContext);
        }
    }

    /**
     * Draw start line cap.
     */
    private void drawStartCap() {
        if (lineCapRenderer != null && startSegment != null) {
            // drawn for dashed lines or cap type 16
            if (dashStyle != 0 || startCapType == 16) {
                lineCapRenderer.drawStartCap(outputSink, startSegment, capContext);
            }
        }
    }

    /**
     * Draw end line cap.
     */
    private void drawEndCap() {
        if (lineCapRenderer != null && previousSegment != null) {
            // drawn for dashed lines or cap type 16
            if (dashStyle != 0 || endCapType == 16) {
                lineCapRenderer.drawEndCap(outputSink, previousSegment, capContext);
            }
        }
    }

    /**
     * Creates the start margin.
     *
     * @param alignment The alignment.
     * @param path      The path.
     * @return Start margin data.
     */
    private MarginData createStartMargin(PathAlignment alignment, Path path) {
        return new LeftMarginBuilder(alignment).computeLeftMargin(path);
    }

    /**
     * Creates the end margin.
     *
     * @param alignment The alignment.
     * @param path      The path.
     * @return End margin data.
     */
    private MarginData createEndMargin(PathAlignment alignment, Path path) {
        return new RightMarginBuilder(alignment).computeRightMargin(path);
    }
}
