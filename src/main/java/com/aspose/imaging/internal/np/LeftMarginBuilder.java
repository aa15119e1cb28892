/*
 * Finds the starting direction of a path and turns it into margin data. computeLeftMargin feeds
 * the path items to this consumer in order, and moveTo tracks the current point. The first line,
 * quad or cubic segment stores its initial direction vector from MarginVectorCalculator in
 * endPoint, which stops the walk. The current point and that vector are then handed to
 * MarginData.create.
 */
package com.aspose.imaging.internal.np;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.brushes2.PathAlignment;
import com.aspose.imaging.internal.path.Path;
import com.aspose.imaging.internal.path.PathItem;

import java.util.Iterator;

public class LeftMarginBuilder implements PathConsumer {
    private PathAlignment marginSource;
    private PathPoint endPoint;
    private PathPoint currentPoint;
    private MarginVectorCalculator calculator;

    public LeftMarginBuilder(PathAlignment marginSource) {
        this.marginSource = marginSource;
        this.calculator = new MarginVectorCalculator();
    }

    public MarginData computeLeftMargin(Path path) {
        // Fresh objects are made on each call because moveTo changes currentPoint in place, and
        // that object becomes the start of the returned MarginData.
        this.currentPoint = new PathPoint(0, 0);
        this.endPoint = null;

        Iterator<PathItem> enumerator = path.iterator();
        while (enumerator.hasNext()) {
            PathItem item = enumerator.next();
            item.accept(this);
            if (this.endPoint != null)
                break;
        }

        // A path with no line, quad or cubic segment yields null.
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
        // Only the first two values, the start direction, are kept. endPoint holds a direction,
        // not a position.
        this.endPoint = new PathPoint(v[0], v[1]);
    }

    @Override
    public void quadTo2(final float x1, final float y1, final float x2, final float y2) {
        final float[] v = calculator.computeQuadVector(this.currentPoint.getX(), this.currentPoint.getY(), x1, y1, x2, y2);
        this.endPoint = new PathPoint(v[0], v[1]);
    }

    @Override
    public void cubicTo(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3) {
        final float[] v = calculator.computeCurveVector(this.currentPoint.getX(), this.currentPoint.getY(), x1, y1, x2, y2, x3, y3);
        this.endPoint = new PathPoint(v[0], v[1]);
    }

    @Override
    public void close() {

    }

    @Override
    public void finish() {

    }
}
