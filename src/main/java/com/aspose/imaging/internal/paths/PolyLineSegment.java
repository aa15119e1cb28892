/*
 * A straight-line run of points with a line colour, a leaf segment that visitors receive through
 * visitPointList. Constructors accept two points, a flat x,y array, a point array or an existing
 * list. Transforms rewrite the points in place, copies duplicate them, and bounds are widened
 * point by point under an optional matrix.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

@SerializableAttribute
public class PolyLineSegment extends PageNode implements VisitorSource, Transformable {
    private Color2 lineColor = Color2.Black;
    private List<PathPoint> points = new List<PathPoint>();

    public PolyLineSegment() {
    }

    public PolyLineSegment(Color2 color) {
        lineColor = color;
    }

    public PolyLineSegment(PathPoint p1, PathPoint p2) {
        points.addItem(p1.copy());
        points.addItem(p2.copy());
    }

    /**
     * The points are copied here and again by the two-point constructor.
     */
    public PolyLineSegment(PathPoint p1, PathPoint p2, Color2 color) {
        this(p1.copy(), p2.copy());
        lineColor = color;
    }

    /**
     * Values are read as x,y pairs; an odd trailing value is dropped, e.g. five values give two
     * points.
     */
    public PolyLineSegment(float[] values) {
        int count = values.length / 2;

        for (int i = 0; i < count; i++) {
            points.addItem(new PathPoint(values[i * 2], values[i * 2 + 1]));
        }
    }

    public PolyLineSegment(float[] points, Color2 color) {
        this(points);
        lineColor = color;
    }

    public PolyLineSegment(PathPoint[] array) {
        for (PathPoint pt : array) {
            points.addItem(pt.copy());
        }
    }

    /**
     * The list is kept as given, not copied, so later changes through either reference affect this
     * segment; null is rejected.
     */
    public PolyLineSegment(List<PathPoint> points) {
        if (points == null) throw new ArgumentNullException("points");
        this.points = points;
    }

    public PolyLineSegment(PathPoint[] array, Color2 color) {
        this(array);
        lineColor = color;
    }

    public List<PathPoint> getPoints() {
        return points;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible())
            visitor.visitPointList(this);
    }

    /**
     * Points are moved into an array for transformPoints and every slot is written back, so the
     * list ends up holding whatever objects the array holds afterwards.
     */
    @Override
    public void applyTransform(Matrix2 matrix) {
        int size = points.size();
        PathPoint[] tmpPoints = new PathPoint[size];
        {
            for (int i = 0; i < size; i++) {
                tmpPoints[i] = points.get_Item(i);
            }
        }
        matrix.transformPoints(tmpPoints);
        {
            for (int i = 0; i < tmpPoints.length; i++) {
                this.points.set_Item(i, tmpPoints[i]);
            }
        }
    }

    /**
     * Copies the colour and builds fresh points from each x and y, so the copy shares no point
     * objects with this segment.
     */
    @Override
    public PageNode copy() {
        PolyLineSegment segment = new PolyLineSegment(lineColor);
        for (int i = 0; i < points.size(); i++) {
            PathPoint copy = points.get_Item(i);
            segment.points.addItem(new PathPoint(copy.getX(), copy.getY()));
        }
        return segment;
    }

    public Color2 getLineColor() {
        return lineColor;
    }

    /**
     * After the base class has updated min and max, each point is transformed and widens them; a
     * new Matrix2 is used when matrix is null. With no points only the base result remains.
     */
    @Override
    public void computeBounds(PathPoint[] min, PathPoint[] max, Matrix2 matrix) {
        super.computeBounds(min, max, matrix);
        Matrix2 mx = matrix != null ? matrix : new Matrix2();
        {
            Iterator<PathPoint> iterator = points.iterator();
            try {
                while (iterator.hasNext()) {
                    PathPoint tPt = mx.transformPoint(iterator.next());
                    min[0].setX(MathUtils.min(min[0].getX(), tPt.getX()));
                    min[0].setY(MathUtils.min(min[0].getY(), tPt.getY()));
                    max[0].setX(MathUtils.max(max[0].getX(), tPt.getX()));
                    max[0].setY(MathUtils.max(max[0].getY(), tPt.getY()));
                }
            } finally {
                if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public String toString() {
        return StringUtils2.format("ApsPolyLineSegement LineColor = \"{0}\", Points = \"{1}\"", new Object[]{lineColor, formatPoints(points.toArray(new PathPoint[0]))});
    }

    /**
     * Joins points with ';' and removes the trailing separator, e.g. two points give "p1;p2"; null
     * or empty input gives an empty string. The builder reserves 20 characters per point.
     */
    private static String formatPoints(PathPoint[] points) {
        String result;

        if (points == null || points.length == 0) {
            result = StringUtils2.EMPTY;
        } else {
            StringBuilder builder = new StringBuilder(20 * points.length);
            for (PathPoint point : points) {
                builder.append(point).append(";");
            }
            builder.deleteCharAt(builder.length() - 1);
            result = builder.toString();
        }

        return result;
    }
}
