/*
 * Draws a chart data label's leader line as a polyline from a point outside the label to a target
 * range. routeCore picks the closest pair of candidate points, excluding any inside the label
 * bounds. It then snaps or bends the end near the label and stores the result in pathPoints,
 * startPoint and endPoint. render reads pathPoints later, transforms each point, and strokes the
 * segments with the label line format of the host point's series. The element reports itself
 * drawable only after setRouted(true).
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.MathHelper;

class LeaderLine extends ChartElement2 {
    /**
     * Data point the line belongs to; renderPath reaches the series, its label format and the
     * chart context through it.
     */
    private final DataPoint host;
    /**
     * Ordered polyline vertices, rebuilt on every routeCore call and consumed by render.
     */
    private final List<PointF2> pathPoints;
    private PointF2 startPoint;
    private PointF2 endPoint;
    private boolean routed;

    @Override
    public boolean isDrawable() {
        return isRouted();
    }

    public final boolean isRouted() {
        return routed;
    }

    public final void setRouted(boolean value) {
        routed = value;
    }

    @Override
    public int getElementType() {
        return 4;
    }

    public LeaderLine(DataPoint host) {
        startPoint = new PointF2();
        endPoint = new PointF2();

        this.host = host;
        pathPoints = new List<PointF2>();
    }

    /**
     * Runs routeCore with validation on. The chosen endpoints go into local arrays and are not
     * returned, so callers see only the flag plus the instance's path and endpoints.
     */
    public final boolean routeBetween(FloatRectangle rectangle, PointF2[] points, PointF2[] range) {
        PointF2 leftPoint = new PointF2();
        PointF2 rightPoint = new PointF2();
        PointF2[] leftOut = new PointF2[] { leftPoint };
        PointF2[] rightOut = new PointF2[] { rightPoint };

        boolean result = routeCore(rectangle.copy(), points, range, false, leftOut, rightOut);

        leftOut[0].copyTo(leftPoint);
        rightOut[0].copyTo(rightPoint);
        return result;
    }

    // Connects the nearest pair of points (one outside the label, one from the range) and builds the path.
    public final boolean routeCore(FloatRectangle rectangle, PointF2[] points, PointF2[] range,
                                   boolean skipValidation, PointF2[] leftPoint, PointF2[] rightPoint) {
        // The path and both output points are reset first, so a failed call leaves an empty path
        // and EMPTY outputs.
        pathPoints.clear();
        PointF2.EMPTY.copyTo(leftPoint[0]);
        PointF2.EMPTY.copyTo(rightPoint[0]);

        double distance = Double.MAX_VALUE;
        LabelBounds labelBounds = new LabelBounds(rectangle.copy());

        // Tries every pair of an outside point and a range point, an O(n·m) scan by straight-line
        // distance.
        for (PointF2 pt : points) {
            if (labelBounds.contains(pt.copy()))
                continue;
            for (PointF2 pt2 : range) {
                float deltaX = pt2.getX() - pt.getX();
                float deltaY = pt2.getY() - pt.getY();
                double newDistance = MathHelper.sqrt((deltaX * deltaX + deltaY * deltaY));
                // The comparison is strict, so on equal distances the first pair found is kept.
                if (distance > newDistance) {
                    distance = newDistance;
                    pt2.copyTo(rightPoint[0]);
                    pt.copyTo(leftPoint[0]);
                }
            }
        }

        // Failure is detected by either output still equalling PointF2.EMPTY, meaning no candidate
        // lay outside the label.
        if (PointF2.notEqual(rightPoint[0], PointF2.EMPTY) && PointF2.notEqual(leftPoint[0], PointF2.EMPTY)) {
            pathPoints.addItem(leftPoint[0].copy());
            float offsetMagnitude = 4;
            PointF2 closePt = new PointF2();
            PointF2[] closePtOut = new PointF2[] { closePt };

            // skipValidation selects the plain snap. Otherwise the label span is widened by 4 on
            // each side. For example, take label left 10, right 50, top 20, bottom 40 and point
            // (8, 5). The plain snap fails, but the extended one succeeds with (30, 20).
            boolean flag = skipValidation ? snapToRange(leftPoint[0].copy(), labelBounds.getBounds().copy(),
                    closePtOut) : snapToExtendedRange(leftPoint[0].copy(), labelBounds.getBounds().copy(),
                    offsetMagnitude, closePtOut);
            closePtOut[0].copyTo(closePt);
            if (flag) {
                closePt.copyTo(rightPoint[0]);
                pathPoints.addItem(rightPoint[0].copy());
            } else if (MathHelper.abs(labelBounds.getCenter().getX() - rightPoint[0].getX()) > offsetMagnitude) {
                if (labelBounds.getCenter().getX() - rightPoint[0].getX() > 0) {
                    offsetMagnitude = (offsetMagnitude * -1);
                }
                PointF2 tempPoint = rightPoint[0].copy();
                rightPoint[0] = new PointF2(rightPoint[0].getX() + offsetMagnitude, rightPoint[0].getY());
                pathPoints.addItem(rightPoint[0].copy());
                pathPoints.addItem(tempPoint.copy());
            } else {
                pathPoints.addItem(rightPoint[0].copy());
            }

            // In the bend case endPoint is the shifted point, not the range point that closes the
            // path.
            startPoint = leftPoint[0].copy();
            endPoint = rightPoint[0].copy();
            return true;
        } else {
            return false;
        }
    }

    private static boolean snapToRange(PointF2 point, FloatRectangle rectangle, PointF2[] outPt) {
        PointF2.EMPTY.copyTo(outPt[0]);
        // Snaps only when the point lies horizontally within the rectangle. It keeps the point's X
        // and moves to the top edge if above, otherwise to the bottom edge.
        if (point.getX() >= rectangle.getLeft() && point.getX() <= rectangle.getRight()) {
            if (point.getY() < rectangle.getTop())
                outPt[0] = new PointF2(point.getX(), rectangle.getTop());
            else
                outPt[0] = new PointF2(point.getX(), rectangle.getBottom());
            return true;
        }
        return false;
    }

    private static boolean snapToExtendedRange(PointF2 point, FloatRectangle rectangle, float amount,
                                               PointF2[] outPt) {
        PointF2.EMPTY.copyTo(outPt[0]);
        float left = rectangle.getLeft() - amount;
        float right = rectangle.getRight() + amount;
        if (point.getX() >= left && point.getX() <= right) {
            // Unlike snapToRange, the result uses the rectangle's horizontal center rather than
            // the point's X.
            float cx = rectangle.getX() + rectangle.getWidth() / 2F;
            if (point.getY() < rectangle.getTop())
                outPt[0] = new PointF2(cx, rectangle.getTop());
            else
                outPt[0] = new PointF2(cx, rectangle.getBottom());
            return true;
        }
        return false;
    }

    @Override
	protected void render() {
        Geometry path = new Geometry();
        // With fewer than two points no segment is added, yet an empty Geometry is still passed to
        // renderPath.
        if (pathPoints.size() > 1) {
            PointF2 firstPoint = GeometryUtils.transform(pathPoints.get_Item(0).copy(), getTransform(),
                    getTransformOrigin()).copy();
            for (int i = 1; i < pathPoints.size(); i++) {
                PointF2 secondPoint = GeometryUtils.transform(pathPoints.get_Item(i).copy(), getTransform(),
                        getTransformOrigin()).copy();
                path.addLine(firstPoint.copy(), secondPoint.copy());
                // Each transformed end becomes the next start, giving a connected chain of
                // segments.
                secondPoint.copyTo(firstPoint);
            }
        }

        renderPath(path);
    }

    private void renderPath(Geometry path) {
        ChartSeries2 series = host.getOwnerSeries();
        // The stroke comes from the series' data-label line format, so all leader lines of a
        // series share it.
        LineFormat lineFormatPr = (LineFormat) (((DataLabelCollection) series.getSeries().getLabels())
                .getFormat().getLine());
        // The style-color byte is 1 when the chart style plus 1 exceeds 40, else 0. For example,
        // style 40 gives 1 and style 39 gives 0.
        GradientFill
                .drawPath(
                        series
                                .getChartContext()
                                .getChart()
                                .getStyleColor(
                                        series.getChartContext().getChart().getStyle() + 1 > 40 ? (byte) (1)
                                                : (byte) (0)).deepCopy().deepCopy(), ArgbColor.DEFAULT.deepCopy(), series
                                .getChartContext(), path, lineFormatPr, null, null);
    }
}
