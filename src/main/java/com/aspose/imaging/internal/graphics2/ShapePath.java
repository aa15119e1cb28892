package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.graphics.PathBase;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.PathStroker;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.geometry.NativePath;
import com.aspose.imaging.internal.geometry.PointValue;
import com.aspose.imaging.internal.geometry.PathMapper;
import com.aspose.imaging.internal.geometry.QuadMapper;
import com.aspose.imaging.internal.geometry.CurveMath;
import com.aspose.imaging.internal.geometry.PathConverter;
import com.aspose.imaging.internal.geometry.PathIteratorSource;
import com.aspose.imaging.internal.holders.Ref;
import com.aspose.imaging.internal.textlayout2.TextPortion;
import com.aspose.imaging.internal.textlayout2.TextLayout2;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.fonts.StringEscaper;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

public final class ShapePath extends PathBase implements DeepCloneable {
    public static final class SegmentType extends com.aspose.imaging.system.Enum {
        public static final int SegMoveTo = 0;
        public static final int SegLineTo = 1;
        public static final int SegQuadTo = 2;
        public static final int SegCubicTo = 3;
        public static final int SegClose = 4;

        static {
            com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(SegmentType.class,
                    Integer.class) {
                {
                    addConstant("SegMoveTo", 0L);
                    addConstant("SegLineTo", 1L);
                    addConstant("SegQuadTo", 2L);
                    addConstant("SegCubicTo", 3L);
                    addConstant("SegClose", 4L);
                }
            });
        }
    }

    private int fillMode = 0;
    // When set, the next added figure starts a new subpath instead of connecting to the last point.
    private boolean connectNext = true;

    public NativePath nativePath() {
        return (NativePath) getPathObject();
    }

    private ShapePath(NativePath nativePath) {
        super(nativePath);
    }

    private ShapePath(GeneralPath generalPath) {
        super(new NativePath(generalPath));
    }

    public ShapePath() {
        this(0);
    }

    public ShapePath(int fillMode) {
        this(new NativePath());
        if (fillMode == 0 || fillMode == 1) {
            nativePath().setWindingRule(NativePath.toWindingRule(fillMode));
        }
        this.fillMode = fillMode;
    }

    public ShapePath(PointDefaults[] points, byte[] types) {
        this(points, types, 0);
    }

    public ShapePath(PathPoint[] points, byte[] types) {
        this(points, types, 0);
    }

    ShapePath(PointValue[] points, byte[] types, int fillMode) {
        this(new NativePath());
        nativePath().setWindingRule(NativePath.toWindingRule(fillMode));
        setDataValues(points, types);
    }

    public ShapePath(PointDefaults[] points, byte[] types, int fillMode) {
        this(PointValue.fromIntPoints(points), types, fillMode);
    }

    public ShapePath(PathPoint[] points, byte[] types, int fillMode) {
        this(PointValue.fromPoints(points), types, fillMode);
    }

    @Override
    public Object deepClone() {
        ShapePath shapePath = new ShapePath((NativePath) nativePath().deepClone());
        shapePath.fillMode = this.fillMode;
        shapePath.connectNext = this.connectNext;
        return shapePath;
    }

    public int getFillMode() {
        int windingRule = nativePath().getWindingRule();
        if (windingRule != this.fillMode) {
            return this.fillMode;
        }
        if (windingRule == 0) {
            return 0;
        }
        if (windingRule == 1) {
            return 1;
        }
        return windingRule;
    }

    public void setFillMode(int fillMode) {
        if (fillMode >= 0 && fillMode <= 1) {
            nativePath().setWindingRule(NativePath.toWindingRule(fillMode));
            this.fillMode = fillMode;
            return;
        }
        throw new InvalidEnumArgumentException("value");
    }

    public PathData toPathData() {
        return new PathData(nativePath());
    }

    public PathPoint[] getPoints() {
        if (getPointCount() < 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        return toPathData().getPoints();
    }

    public byte[] getPointTypes() {
        if (toPathData().getPointTypes().length < 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        return toPathData().getPointTypes();
    }

    public int getPointCount() {
        return toPathData().getPoints().length;
    }

    public void addArc(IntRect rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(RectangleD rect, float startAngle, float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addArc((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
    }

    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratioSquared = ratio * ratio;
        double start = ellipseAngle(ratioSquared, startAngle);
        double sweep = ellipseAngle(ratioSquared, startAngle + sweepAngle) - start;
        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -start, -sweep, 0);
        nativePath().appendShape(arc, !takeConnectFlag());
        // Quarter arcs of a non-circular ellipse get a zero-length curve at the end point.
        if (width != height && (startAngle == 270.0f || startAngle == 90.0f) && sweepAngle == 90.0f) {
            PathPoint lastPoint = nativePath().getLastPoint();
            if (lastPoint != null) {
                nativePath().curveTo(lastPoint.getX(), lastPoint.getY(), lastPoint.getX(), lastPoint.getY(),
                        lastPoint.getX(), lastPoint.getY());
            }
        }
    }

    // Maps an angle of the bounding circle to the matching angle on an ellipse with the given squared aspect ratio.
    static double ellipseAngle(double ratioSquared, double angle) {
        double tan = Math.tan(Math.toRadians(angle));
        double degrees = Math.toDegrees(Math.acos(1.0d / Math.sqrt((ratioSquared * (tan * tan)) + 1.0d)));
        switch ((Math.abs((int) angle) / 90) & 3) {
            case 1:
                degrees = 180.0d - degrees;
                break;
            case 2:
                degrees += 180.0d;
                break;
            case 3:
                degrees = 360.0d - degrees;
                break;
        }
        if (angle < 0.0d) {
            degrees = -degrees;
        }
        return degrees + (((int) angle) / 360) * 360;
    }

    public void addBezier(PointDefaults pt1, PointDefaults pt2, PointDefaults pt3, PointDefaults pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(PathPoint pt1, PathPoint pt2, PathPoint pt3, PathPoint pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        addBezier((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3, (float) x4, (float) y4);
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        nativePath().appendShape(curve, !takeConnectFlag());
    }

    private void addBeziers(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 4 || points.length % 3 != 1) {
            throw new ArgumentException("points");
        }
        addBezier(points[0].getX().floatValue(), points[0].getY().floatValue(), points[1].getX().floatValue(), points[1].getY().floatValue(), points[2].getX().floatValue(), points[2].getY().floatValue(), points[3].getX().floatValue(), points[3].getY().floatValue());
        for (int i = 4; i < points.length; i += 3) {
            nativePath().curveTo(points[i].getX().floatValue(), points[i].getY().floatValue(), points[i + 1].getX().floatValue(), points[i + 1].getY().floatValue(), points[i + 2].getX().floatValue(), points[i + 2].getY().floatValue());
        }
    }

    public void addBeziers(PointDefaults[] points) {
        addBeziers(PointValue.fromIntPoints(points));
    }

    public void addBeziers(PathPoint[] points) {
        addBeziers(PointValue.fromPoints(points));
    }

    public void addEllipse(float x, float y, float width, float height) {
        nativePath().appendShape(new Ellipse2D.Float(x, y, width, height), false);
        this.connectNext = true;
    }

    public void addEllipse(RectangleD rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addEllipse(IntRect rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addEllipse(int x, int y, int width, int height) {
        addEllipse((float) x, (float) y, (float) width, (float) height);
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        nativePath().appendShape(new Line2D.Float(x1, y1, x2, y2), !takeConnectFlag());
    }

    public void addLine(PointDefaults pt1, PointDefaults pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(PathPoint pt1, PathPoint pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    private void addLines(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length == 0) {
            throw new ArgumentException("Value of 'points' cannot be empty");
        }
        if (takeConnectFlag() || nativePath().hasCurveCommands()) {
            nativePath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        } else if (points[0].getX().floatValue() != getLastPoint().getX() || points[0].getY().floatValue() != getLastPoint().getY()) {
            nativePath().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        }
        for (int i = 1; i < points.length; i++) {
            nativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
    }

    public void addLines(PointDefaults[] points) {
        addLines(PointValue.fromIntPoints(points));
    }

    public void addLines(PathPoint[] points) {
        addLines(PointValue.fromPoints(points));
    }

    public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratioSquared = ratio * ratio;
        double start = ellipseAngle(ratioSquared, startAngle);
        double sweep = ellipseAngle(ratioSquared, startAngle + sweepAngle) - start;
        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -start, -sweep, 2);
        ShapePath piePath = new ShapePath();
        piePath.nativePath().appendShape(arc, false);
        PathPoint[] points = piePath.getPoints();
        byte[] types = piePath.getPointTypes();
        // Move the centre point (last one) to the front so the pie starts at the centre.
        PathPoint lastPoint = points[points.length - 1];
        for (int i = types.length - 1; i >= 1; i--) {
            points[i] = points[i - 1];
        }
        points[0] = lastPoint;
        types[1] = 1;
        types[types.length - 1] = -125;
        if (startAngle == 0.0f && sweepAngle % 360.0f == 0.0f) {
            points[0].setY((int) (y + (height / 2.0f)));
            points[1].setY(points[0].getY());
            points[points.length - 1].setY(points[0].getY());
        }
        nativePath().appendPath(new ShapePath(points, types).nativePath(), false);
        this.connectNext = true;
    }

    public void addPie(IntRect rect, float startAngle, float sweepAngle) {
        addPie((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(), (float) rect.getHeight(), startAngle, sweepAngle);
    }

    public void addPie(int x, int y, int width, int height, float startAngle, float sweepAngle) {
        addPie((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
    }

    private void addPolygon(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }
        nativePath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        for (int i = 1; i < points.length; i++) {
            if (points.length <= 3 || i != points.length - 1 || !points[i].isSame(points[0])) {
                nativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
            } else {
                nativePath().closePath();
                this.connectNext = true;
                return;
            }
        }
        nativePath().closePath();
        this.connectNext = true;
    }

    public void addPolygon(PointDefaults[] points) {
        addPolygon(PointValue.fromIntPoints(points));
    }

    public void addPolygon(PathPoint[] points) {
        addPolygon(PointValue.fromPoints(points));
    }

    public void addRect(float x, float y, float width, float height) {
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        nativePath().moveTo(x, y);
        nativePath().lineTo(x + width, y);
        nativePath().lineTo(x + width, y + height);
        nativePath().lineTo(x, y + height);
        nativePath().closePath();
        this.connectNext = true;
    }

    public void addRect(RectangleD rect) {
        addRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRect(IntRect rect) {
        addRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRects(IntRect[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (IntRect rect : rects) {
            addRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void addRects(RectangleD[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }
        if (rects.length == 0) {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }
        for (RectangleD rect : rects) {
            addRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void addPath(ShapePath addingPath, boolean connect) {
        if (addingPath == null) {
            throw new ArgumentNullException("Value of 'addingPath' cannot be null");
        }
        boolean connectFigures = !(takeConnectFlag() || nativePath().hasCurveCommands() || addingPath.nativePath().hasCurveCommands()) && connect;
        nativePath().appendPath(addingPath.nativePath(), connectFigures);
    }

    public PathPoint getLastPoint() {
        return nativePath().getLastPoint();
    }

    public void reset() {
        nativePath().reset();
    }

    public RectangleD getBounds() {
        return getBounds((Transform2D) null, (Pen2) null);
    }

    public RectangleD getBounds(Transform2D matrix) {
        return getBounds(matrix, null);
    }

    private RectangleD computeBounds(Transform2D matrix, Pen2 pen) {
        Ref bounds = new Ref<>(new RectangleD());
        if (nativePath().computeBounds(bounds, matrix, pen)) {
            return (RectangleD) bounds.value;
        }
        throw new ArgumentException();
    }

    public RectangleD getBounds(Transform2D matrix, Pen2 pen) {
        RectangleD maxBounds = new RectangleD(new TransformMatrix().getBounds());
        RectangleD pathBounds = new RectangleD(nativePath().getBounds2D());
        if (!(pathBounds.getX() <= maxBounds.getX()) && !(pathBounds.getY() <= maxBounds.getY()) && !(pathBounds.getWidth() >= maxBounds.getWidth()) && !(pathBounds.getHeight() >= maxBounds.getHeight())) {
            return computeBounds(matrix, pen);
        }
        return maxBounds.copy();
    }

    public void transform(Transform2D matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }
        nativePath().transform(matrix.getTransform());
    }

    public boolean containsPoint(PointDefaults point) {
        return containsPoint(point.getX(), point.getY(), (GraphicsRenderer) null);
    }

    public boolean containsPoint(PathPoint point) {
        return containsPoint(point.getX(), point.getY(), (GraphicsRenderer) null);
    }

    public boolean containsPoint(int x, int y) {
        return containsPoint(x, y, (GraphicsRenderer) null);
    }

    public boolean containsPoint(float x, float y) {
        return containsPoint(x, y, (GraphicsRenderer) null);
    }

    public boolean containsPoint(PointDefaults point, GraphicsRenderer renderer) {
        return containsPoint(point.getX(), point.getY(), renderer);
    }

    public boolean containsPoint(PathPoint point, GraphicsRenderer renderer) {
        return containsPoint(point.getX(), point.getY(), renderer);
    }

    public boolean containsPoint(int x, int y, GraphicsRenderer renderer) {
        return containsPoint((float) x, (float) y, (GraphicsRenderer) null);
    }

    public boolean containsPoint(float x, float y, GraphicsRenderer renderer) {
        return nativePath().contains(Math.round(x), Math.round(y));
    }

    public void clear() {
        nativePath().clear();
    }

    public void addPoints(PointDefaults[] points) {
        addCurve(points, 0.5f);
    }

    public void addPoints(PathPoint[] points) {
        addCurve(points, 0.5f);
    }

    private void widenCurves(PointValue[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length < 3) {
            throw new ArgumentException("Value of 'points' is not valid");
        }
        // Coordinates are laid out as: last point, all points, first point, second point.
        int length = (points.length + 2 + 1) * 2;
        float[] coords = new float[length];
        int i = length - 1;
        int i2 = i - 1;
        coords[i] = points[1].getY().floatValue();
        int i3 = i2 - 1;
        coords[i2] = points[1].getX().floatValue();
        int i4 = i3 - 1;
        coords[i3] = points[0].getY().floatValue();
        int i5 = i4 - 1;
        coords[i4] = points[0].getX().floatValue();
        for (int index = points.length - 1; index >= 0; index--) {
            int i6 = i5 - 1;
            coords[i5] = points[index].getY().floatValue();
            i5 = i6 - 1;
            coords[i6] = points[index].getX().floatValue();
        }
        int i7 = i5 - 1;
        coords[i5] = points[points.length - 1].getY().floatValue();
        coords[i7] = points[points.length - 1].getX().floatValue();
        addCurveFloats(coords, false, tension);
        closeIfNotEmpty();
    }

    public void addCurve(PointDefaults[] points, float tension) {
        widenCurves(PointValue.fromIntPoints(points), tension);
    }

    public void addCurve(PathPoint[] points, float tension) {
        widenCurves(PointValue.fromPoints(points), tension);
    }

    public void addClosedCurve(PointDefaults[] points) {
        addClosedCurve(points, 0.5f);
    }

    public void addClosedCurve(PathPoint[] points) {
        addClosedCurve(points, 0.5f);
    }

    private void addClosedCurve(PointValue[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        addCurveSegments(points, 0, points.length - 1, tension);
    }

    public void addClosedCurve(PointDefaults[] points, float tension) {
        addClosedCurve(PointValue.fromIntPoints(points), tension);
    }

    public void addClosedCurve(PathPoint[] points, float tension) {
        addClosedCurve(PointValue.fromPoints(points), tension);
    }

    private void addCurveSegments(PointValue[] points, int offset, int numberOfSegments, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length < 2) {
            throw new ArgumentException("Value of 'points' is not valid");
        }
        if (numberOfSegments <= 0) {
            throw new ArgumentException("Value of 'numberOfSegments' is not valid");
        }
        if (offset < 0) {
            throw new ArgumentException("Value of 'offset' is not valid");
        }
        if (offset + numberOfSegments >= points.length) {
            throw new ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        }
        int pointCount = numberOfSegments + 1;
        int i4 = (pointCount * 2) + 4;
        float[] coords = new float[i4];
        int i5 = offset + pointCount;
        if (i5 == points.length) {
            i5--;
            int i6 = i4 - 1;
            coords[i6] = points[i5].getY().floatValue();
            i4 = i6 - 1;
            coords[i4] = points[i5].getX().floatValue();
        }
        while (i4 > 0 && i5 >= 0) {
            int i7 = i5 - 1;
            int i8 = i4 - 1;
            coords[i8] = points[i5].getY().floatValue();
            i4 = i8 - 1;
            coords[i4] = points[i5].getX().floatValue();
            i5 = i7;
        }
        if (i4 > 0) {
            coords[1] = points[0].getY().floatValue();
            coords[0] = points[0].getX().floatValue();
        }
        addCurveFloats(coords, !takeConnectFlag() && !nativePath().hasCurveCommands(), tension);
    }

    public void addCurveSegments(PointDefaults[] points, int offset, int numberOfSegments, float tension) {
        addCurveSegments(PointValue.fromIntPoints(points), offset, numberOfSegments, tension);
    }

    public void addCurveSegments(PathPoint[] points, int offset, int numberOfSegments, float tension) {
        addCurveSegments(PointValue.fromPoints(points), offset, numberOfSegments, tension);
    }

    // Builds cardinal spline segments; coords hold one extra point before and after the curve.
    private void addCurveFloats(float[] coords, boolean connect, float tension) {
        float factor = tension / 3.0f;
        if (connect) {
            if (coords[2] != getLastPoint().getX() || coords[3] != getLastPoint().getY()) {
                nativePath().lineTo(coords[2], coords[3]);
            }
        } else {
            nativePath().moveTo(coords[2], coords[3]);
        }
        float dx = coords[4] - coords[0];
        float dy = coords[5] - coords[1];
        float controlX = coords[2] + (factor * dx);
        float controlY = coords[3] + (factor * dy);
        int length = coords.length - 4;
        for (int i = 2; i < length; i += 2) {
            float nextDx = coords[i + 4] - coords[i];
            float nextDy = coords[i + 5] - coords[i + 1];
            nativePath().curveTo(controlX, controlY, coords[i + 2] - (factor * nextDx), coords[i + 3] - (factor * nextDy), coords[i + 2], coords[i + 3]);
            controlX = coords[i + 2] + (factor * nextDx);
            controlY = coords[i + 3] + (factor * nextDy);
        }
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, PointDefaults origin, StringFormat2 format) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, PathPoint origin, StringFormat2 format) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, IntRect layoutRect, StringFormat2 format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, RectangleD layoutRect, StringFormat2 format) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, PointDefaults origin, StringFormat2 format, boolean flag) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format, flag);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, PathPoint origin, StringFormat2 format, boolean flag) {
        addString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format, flag);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, IntRect layoutRect, StringFormat2 format, boolean flag) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format, flag);
    }

    public void addString(String s, FontFamily2 family, int style, float emSize, RectangleD layoutRect, StringFormat2 format, boolean flag) {
        addString(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format, flag);
    }

    private void addString(String s, FontFamily2 family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat2 format) {
        addString(s, family, emSize, style, unit, x, y, width, height, format, false);
    }

    private void addString(String s, FontFamily2 family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat2 format, boolean flag) {
        if (s == null) {
            throw new NullReferenceException("Value of 's' cannot be null");
        }
        if (family == null) {
            throw new ArgumentException("Value of 'family' cannot be null");
        }
        String cleaned = s.replaceAll("\u0000", "");
        ImagingFont scaledBaseFont = null;
        ImagingFont scaledFont = null;
        // Small text is laid out at this magnification and scaled back afterwards.
        int scale = 128;
        ImagingFont baseFont;
        String text;
        ImagingFont font;
        if (emSize <= 0.0f) {
            ImagingFont requestedFont = new ImagingFont(family, 0.0001f, style, unit);
            baseFont = requestedFont;
            text = FontMetricsUtil.applyFallback(requestedFont, FontMetricsUtil.filterText(requestedFont.getName(), cleaned));
            font = FontMetricsUtil.resolveFont(requestedFont, text);
        } else {
            ImagingFont requestedFont = new ImagingFont(family, emSize, style, unit);
            baseFont = requestedFont;
            text = FontMetricsUtil.applyFallback(requestedFont, FontMetricsUtil.filterText(requestedFont.getName(), cleaned));
            font = FontMetricsUtil.resolveFont(requestedFont, text);
            emSize = font.getSize();
            scaledFont = new ImagingFont(font.getFamily(), emSize * scale, style, unit);
            scaledBaseFont = new ImagingFont(baseFont.getFamily(), baseFont.getSize() * scale, style, unit);
        }
        if (scaledFont != null && emSize < 80.0f) {
            ShapePath scaledPath = new ShapePath();
            scaledPath.appendTextLayout(null, StringEscaper.prepareFont(scaledFont, format, 4), scaledBaseFont, text, x * scale, y * scale, width * scale, height * scale, format);
            scaledPath.transform(new Transform2D(1.0f / scale, 0.0f, 0.0f, 1.0f / scale, 0.0f, 0.0f));
            appendPathCopy(scaledPath);
        } else {
            appendTextLayout(null, StringEscaper.prepareFont(font, format, 4), baseFont, text, x, y, width, height, format);
        }
    }

    private void appendTextLayout(ShapePath source, ImagingFont font, ImagingFont baseFont, String text, float x, float y, float width, float height, StringFormat2 format) {
        layoutText(false, source, font, baseFont, text, x, y, width, height, format);
    }

    private ShapePath layoutText(boolean newPath, ShapePath source, ImagingFont font, ImagingFont baseFont, String text, float x, float y, float width, float height, StringFormat2 format) {
        ShapePath target = newPath ? new ShapePath() : this;
        FontRenderContext fontRenderContext = new FontRenderContext(null, true, true);
        TextLayout2 textLayout2 = new TextLayout2(null, text, font, baseFont, fontRenderContext, format, width, height, false);
        int commandCount = target.nativePath().getCommandCount();
        int startIndex = commandCount * 2;
        if (startIndex > 0) {
            target.nativePath().truncateCommands(commandCount);
        }
        if (source == null) {
            boolean useFontOutline = font.isItalic2() && font.getNativeFont().getItalicAngle() == 0.0f;
            TextPortion nextLine = textLayout2.nextLine();
            while (nextLine != null) {
                Shape outline = useFontOutline ? nextLine.getOutlineWithFont(x, y, font) : nextLine.getOutline(x, y);
                target.nativePath().appendShape(outline, false);
                nextLine = textLayout2.nextLine();
            }
        } else {
            target.addPath(source, false);
        }
        target.finishFigure();
        AffineTransform translation = textLayout2.getTranslation();
        if (translation != null) {
            target.nativePath().transformRange(translation, startIndex, target.nativePath().getPointCount() - startIndex);
        }
        return target;
    }

    private void appendPathCopy(ShapePath source) {
        ShapePath copy = new ShapePath();
        int commandCount = nativePath().getCommandCount();
        if (commandCount * 2 > 0) {
            nativePath().truncateCommands(commandCount);
        }
        copy.addPath(source, false);
        addPath(copy, false);
        finishFigure();
    }

    public void closeFigure() {
        nativePath().closeFigure();
    }

    public void closeIfNotEmpty() {
        if (new PathData(nativePath()).getPointTypes().length > 0) {
            nativePath().closePath();
        }
        this.connectNext = true;
    }

    public void closeOpenFigures() {
        if (getPointCount() < 1) {
            return;
        }
        NativePath nativePath = nativePath();
        nativePath.endFigure();
        if (!nativePath.hasCurveCommands()) {
            nativePath.closePath();
        }
        this.connectNext = true;
    }

    public void finishFigure() {
        nativePath().finishFigure();
    }

    public void flatten() {
        flatten((Transform2D) null, 0.25f);
    }

    public void flatten(Transform2D matrix) {
        flatten(matrix, 0.25f);
    }

    public void flatten(Transform2D matrix, float flatness) {
        AffineTransform affineTransform = null;
        if (matrix != null) {
            affineTransform = matrix.getTransform();
        }
        if (hasSegments()) {
            appendIterator((PathIteratorSource) nativePath().getPathIterator(affineTransform, flatness));
        }
    }

    private void appendIterator(PathIteratorSource iterator) {
        NativePath nativePath = new NativePath();
        nativePath.appendIterator(iterator, false);
        appendPath(nativePath);
    }

    public boolean isStrokeHit(PointDefaults point, Pen2 pen) {
        return isStrokeHit(point.getX(), point.getY(), pen, (GraphicsRenderer) null);
    }

    public boolean isStrokeHit(PathPoint point, Pen2 pen) {
        return isStrokeHit(point.getX(), point.getY(), pen, (GraphicsRenderer) null);
    }

    public boolean isStrokeHit(int x, int y, Pen2 pen) {
        return isStrokeHit(x, y, pen, (GraphicsRenderer) null);
    }

    public boolean isStrokeHit(float x, float y, Pen2 pen) {
        return isStrokeHit(x, y, pen, (GraphicsRenderer) null);
    }

    public boolean isStrokeHit(PointDefaults point, Pen2 pen, GraphicsRenderer renderer) {
        return isStrokeHit(point.getX(), point.getY(), pen, renderer);
    }

    public boolean isStrokeHit(PathPoint point, Pen2 pen, GraphicsRenderer renderer) {
        return isStrokeHit(point.getX(), point.getY(), pen, renderer);
    }

    public boolean isStrokeHit(int x, int y, Pen2 pen, GraphicsRenderer renderer) {
        return isStrokeHit((float) x, (float) y, pen, renderer);
    }

    private static boolean hitTestStroke(ShapePath path, float x, float y, Pen2 pen, GraphicsRenderer renderer) {
        float widthReduction = 0.5f;
        int textMode = 2;
        if (path == null || pen == null) {
            throw new ArgumentNullException();
        }
        GraphicsState graphicsState = null;
        GraphicsRenderer activeRenderer;
        if (renderer != null) {
            activeRenderer = renderer;
            graphicsState = renderer.getRegion();
            textMode = activeRenderer.getTextMode();
        } else {
            activeRenderer = GraphicsRenderer.fromImage(new Bitmap(1, 1));
        }
        activeRenderer.setTextMode(2);
        Pen2 hitPen = new Pen2(pen.getColor(), pen.getWidth() - widthReduction);
        activeRenderer.applyPen(hitPen, path);
        boolean contains = hitPen.createStrokedShape(PathConverter.toShape(path.nativePath())).contains(Math.round(x), Math.round(y));
        if (renderer != null) {
            renderer.setRegion(graphicsState);
            activeRenderer.setTextMode(textMode);
        }
        return contains;
    }

    public boolean isStrokeHit(float x, float y, Pen2 pen, GraphicsRenderer renderer) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        }
        return hitTestStroke(this, x, y, pen, renderer);
    }

    public void reset2() {
        this.connectNext = true;
    }

    private boolean takeConnectFlag() {
        boolean connect = this.connectNext;
        this.connectNext = false;
        return connect;
    }

    public void warpInto(PathPoint[] destPoints, RectangleD srcRect) {
        warpInto(destPoints, srcRect.copy(), (Transform2D) null, 0, 0.25f);
    }

    public void warpInto(PathPoint[] destPoints, RectangleD srcRect, Transform2D matrix) {
        warpInto(destPoints, srcRect.copy(), matrix, 0, 0.25f);
    }

    public void warpInto(PathPoint[] destPoints, RectangleD srcRect, Transform2D matrix, int warpMode) {
        warpInto(destPoints, srcRect.copy(), matrix, warpMode, 0.25f);
    }

    public boolean hasSegments() {
        return nativePath().isNonEmpty();
    }

    public boolean hasOpenFigure() {
        if (!nativePath().hasCurveCommands()) {
            return true;
        }
        byte[] pointTypes = getPointTypes();
        for (int i = 1; i < pointTypes.length; i++) {
            if (pointTypes[i] == 0 && (pointTypes[i - 1] & 128) == 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFigureEnd() {
        if (getPointCount() == 0) {
            return false;
        }
        if (nativePath().hasCurveCommands()) {
            return true;
        }
        byte[] pointTypes = getPointTypes();
        for (byte type : pointTypes) {
            if ((type & 128) != 0) {
                return true;
            }
        }
        return false;
    }

    boolean hasNonFlatCurves() {
        if (!nativePath().hasCurveCommands()) {
            return false;
        }
        byte[] pointTypes = getPointTypes();
        PathPoint[] points = getPoints();
        int figureStart = 0;
        for (int i = 0; i < pointTypes.length; i++) {
            if ((pointTypes[i] & 128) != 0) {
                if (i - figureStart >= 2) {
                    for (int j = figureStart; j + 2 <= i; j++) {
                        if (!CurveMath.isFlat(points[j], points[j + 1], points[j + 2], 0.499f)) {
                            return true;
                        }
                    }
                }
                figureStart = i + 1;
            }
        }
        return false;
    }

    public void warpInto(PathPoint[] destPoints, RectangleD srcRect, Transform2D matrix, int warpMode, float flatness) {
        if (destPoints == null) {
            throw new ArgumentNullException("destPoints");
        }
        if (destPoints.length < 1) {
            throw new ArgumentException("destPoints");
        }
        int pointCount = getPointCount();
        if (pointCount == 0) {
            return;
        }
        if (warpMode != 0 && warpMode != 1 || pointCount == 1) {
            reset();
            return;
        }
        if (!(srcRect.getWidth() < 0.0f) && !(srcRect.getHeight() < 0.0f)) {
            if (srcRect.isEmpty()) {
                nativePath().makeEmpty();
                return;
            }
            if (destPoints.length < 3) {
                nativePath().makeDegenerate();
                if (matrix != null) {
                    transform(matrix);
                }
                return;
            }
            PathPoint[] corners = destPoints;
            if (destPoints.length >= 3) {
                corners = CurveMath.buildControlPoints(destPoints[0], destPoints[1], destPoints[2]);
            }
            PathPoint[] quad = CurveMath.normalizeQuad(corners[0], corners[1], corners[2], corners[3]);
            double length = CurveMath.getLength(quad[0], quad[1]);
            double length2 = CurveMath.getLength(quad[1], quad[2]);
            double angle = CurveMath.getAngle(quad[0], quad[1]);
            double angle2 = CurveMath.getAngle(quad[0], quad[3]);
            RectangleD pathBounds = new RectangleD((float) getPathObject().getBounds2D().getX(), (float) getPathObject().getBounds2D().getY(), (float) getPathObject().getBounds2D().getWidth() == 0.0f ? 1.0f : (float) getPathObject().getBounds2D().getWidth(), (float) getPathObject().getBounds2D().getHeight() == 0.0f ? 1.0f : (float) getPathObject().getBounds2D().getHeight());
            ShapePath boundsPath = new ShapePath();
            boundsPath.addRect(pathBounds);
            double scaleX = pathBounds.getWidth() / srcRect.getWidth();
            double scaleY = pathBounds.getHeight() / srcRect.getHeight();
            Transform2D scaleTransform = new Transform2D();
            scaleTransform.scale((float) (1.0d / scaleX), (float) (1.0d / scaleY));
            boundsPath.transform(scaleTransform);
            Transform2D translateTransform = new Transform2D();
            translateTransform.translate3(-((float) (pathBounds.getX() * 1.0f / scaleX)), -((float) (pathBounds.getY() * 1.0f / scaleY)));
            translateTransform.translate3(-(-srcRect.getX() * 1.0f), -(-srcRect.getY() * 1.0f));
            boundsPath.transform(translateTransform);
            PathPoint[] points = getPoints();
            if (warpMode == 0) {
                for (int i = 0; i < points.length; i++) {
                    points[i] = PathMapper.mapPoint(boundsPath.getBounds(), quad[0], length, length2, angle, angle2, points[i]);
                }
                setData(points, getPointTypes());
                flatten(matrix, (flatness < 0.0f || flatness > 1.0f) ? 0.5f : flatness);
            } else {
                PathPoint[] mappedPoints = getPoints();
                QuadMapper quadMapper = new QuadMapper(boundsPath.getBounds().getOriginX(), boundsPath.getBounds().getOriginY(), boundsPath.getBounds().getScaleX(), boundsPath.getBounds().getScaleY(), new float[]{quad[0].getX(), quad[0].getY(), quad[1].getX(), quad[1].getY(), quad[2].getX(), quad[2].getY(), quad[3].getX(), quad[3].getY()});
                for (int i = 0; i < mappedPoints.length; i++) {
                    mappedPoints[i] = quadMapper.mapPoint(mappedPoints[i]);
                }
                setData(mappedPoints, getPointTypes());
                if (matrix != null) {
                    transform(matrix);
                }
                flatten(new Transform2D(), (flatness < 0.0f || flatness > 1.0f) ? 0.5f : flatness);
            }
        }
    }

    public void widen(Pen2 pen) {
        widen(pen, (Transform2D) null);
    }

    public void widen(Pen2 pen, Transform2D matrix) {
        widen(pen, matrix, 0.6666667f);
    }

    public ShapePath[] split(boolean flag) {
        if (nativePath().getSegmentCount() < 2) {
            return new ShapePath[]{(ShapePath) deepClone()};
        }
        byte[] pointTypes = getPointTypes();
        int[] figureStarts = new int[pointTypes.length];
        int figureCount = 0;
        for (int i = 0; i < pointTypes.length; i++) {
            if (pointTypes[i] == 0) {
                figureStarts[figureCount] = i;
                figureCount++;
            }
        }
        if (figureCount == 1) {
            return new ShapePath[]{(ShapePath) deepClone()};
        }
        PathPoint[] points = getPoints();
        List list = new ArrayList<>();
        for (int i = 0; i < figureCount; i++) {
            int length = (i == figureCount - 1 ? pointTypes.length : figureStarts[i + 1]) - figureStarts[i];
            byte[] figureTypes = new byte[length];
            PathPoint[] figurePoints = new PathPoint[length];
            for (int j = 0; j < length; j++) {
                figurePoints[j] = points[figureStarts[i] + j].copy();
                figureTypes[j] = pointTypes[figureStarts[i] + j];
            }
            ShapePath shapePath = new ShapePath(figurePoints, figureTypes);
            if (flag) {
                throw new NotImplementedException();
            }
            list.add(shapePath);
        }
        return (ShapePath[]) list.toArray(new ShapePath[0]);
    }

    public void widen(Pen2 pen, Transform2D matrix, float flatness) {
        if (pen == null) {
            throw new ArgumentNullException("pen");
        }
        if (getPointCount() == 0) {
            return;
        }
        if (getPointCount() <= 1) {
            throw new OutOfMemoryException("Path count must be greater than 1");
        }
        PathStroker.strokeToPath(this, pen, matrix, flatness);
    }

    void setData(PathPoint[] points, byte[] types) {
        setDataValues(PointValue.fromPoints(points), types);
    }

    private void setDataValues(PointValue[] points, byte[] types) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (types == null) {
            throw new NullReferenceException("Value of 'types' cannot be null");
        }
        if (points.length != types.length) {
            throw new ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        }
        nativePath().reset();
        if (types.length > 0 && (types[0] & 255 & 7) != 0) {
            types[0] = 0;
        }
        for (int i = 0; i < points.length; i++) {
            switch (types[i] & 255 & 7) {
                case 0:
                    nativePath().moveTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                case 1:
                    nativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                case 3:
                    if (i + 2 >= points.length || (types[i + 1] & 255 & 7) != 3 || (types[i + 2] & 255 & 7) != 3) {
                        setData(new PathPoint[0], new byte[0]);
                        return;
                    }
                    float x1 = points[i].getX().floatValue();
                    float y1 = points[i].getY().floatValue();
                    i++;
                    float x2 = points[i].getX().floatValue();
                    float y2 = points[i].getY().floatValue();
                    i++;
                    float x3 = points[i].getX().floatValue();
                    float y3 = points[i].getY().floatValue();
                    nativePath().curveTo(x1, y1, x2, y2, x3, y3);
                    break;
            }
            if ((types[i] & 255 & 128) != 0) {
                nativePath().closePath();
            }
            if ((types[i] & 255 & 4) != 0) {
                nativePath().closePath();
            }
            if (i == points.length - 1 && points.length == types.length - 1) {
                if ((types[i + 1] & 255 & 128) != 0) {
                    nativePath().closePath();
                }
                if ((types[i + 1] & 255 & 4) != 0) {
                    nativePath().closePath();
                }
            }
            if ((types[i] & 255 & 32) != 0) {
                finishFigure();
            }
        }
    }

    public static Shape toShape(ShapePath shapePath) {
        return shapePath == null ? null : shapePath.nativePath().toShape();
    }

    public static ShapePath fromShape(Shape shape) {
        if (shape == null) {
            return null;
        }
        return shape instanceof GeneralPath ? new ShapePath((GeneralPath) shape) : new ShapePath(new NativePath(shape));
    }
}
