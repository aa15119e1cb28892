/*
 * Counterpart of LeftMarginBuilder that walks path.reverse() instead of the path itself. The first
 * drawing segment of the reversed path supplies a start direction from MarginVectorCalculator.
 * That direction is negated before it is stored in endPoint, and MarginData.create combines it
 * with the current point set by moveTo. Close and finish are ignored, so only moveTo and segment
 * calls affect the result.
 */
package com.aspose.imaging.internal.np;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.brushes2.PathAlignment;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;

import java.util.Iterator;

public class RightMarginBuilder  implements PathConsumer {
    private PathAlignment marginSource;
    private PathPoint endPoint;
    private PathPoint currentPoint;
    private MarginVectorCalculator calculator;
    public RightMarginBuilder(PathAlignment marginSource) {
        this.marginSource = marginSource;
        this.calculator = new MarginVectorCalculator();
    }

    public MarginData computeRightMargin(Path path) {
        // Reset on each call, because this point object becomes the start of the returned
        // MarginData and must not be reused across calls.
        this.currentPoint = new PathPoint(0, 0);
        this.endPoint = null;

        Iterator<PathItem> e = path.reverse().iterator();
        while (e.hasNext()) {
            PathItem point = e.next();
            point.accept(this);
            if (this.endPoint != null)
                break;
        }

        // Null when the reversed path has no line, quad or cubic segment.
        if (this.endPoint == null)
            return null;

        return MarginData.create(this.marginSource, this.currentPoint, this.endPoint);
    }

    @Override
    public void moveTo(float x, float y) {
        this.currentPoint.setX(x);
        this.currentPoint.setY(y);
    }

    @Override
    public void lineTo2(final float x, final float y) {
        final float[] v = calculator.computeLineVector(this.currentPoint.getX(), this.currentPoint.getY(), x, y);
        // Negation turns the direction (dx, dy) into (-dx, -dy). For example, a reversed segment
        // from (5,0) to (2,0) gives (3, 0).
        this.endPoint = new PathPoint(-v[0], -v[1]);
    }

    @Override
    public void quadTo2(final float x1, final float y1, final float x2, final float y2) {
        final float[] v = calculator.computeQuadVector(this.currentPoint.getX(), this.currentPoint.getY(), x1, y1, x2, y2);
        this.endPoint = new PathPoint(-v[0], -v[1]);
    }

    @Override
    public void cubicTo(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3) {
        final float[] v = calculator.computeCurveVector(this.currentPoint.getX(), this.currentPoint.getY(), x1, y1, x2, y2, x3, y3);
        this.endPoint = new PathPoint(-v[0], -v[1]);
    }

    @Override
    public void close() {

    }

    @Override
    public void finish() {

    }
}
