/*
 * Builds and queries a 2D vector path made of moves, lines, cubic curves and close flags, held in
 * a PathShape that every method reaches through getPathData. Each mutating method edits that shape
 * and sets the inherited modified flag. The next read through getCachedData then rebuilds a
 * PathData2 snapshot of points and type bytes, and readers always get a deep clone of it. A
 * startNewFigure flag, which consumeNewFigureFlag reads and clears, decides whether the next
 * appended piece joins the current figure or starts its own. Arcs, pies, splines and text outlines
 * are first built in helper geometries or arrays and then appended.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidEnumArgumentException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.color.FontFactory;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.ShapeWrapper;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.ellipse.EllipseShape;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.geometry4.PathShape;
import com.aspose.slides.internal.geometry4.PointMath;
import com.aspose.slides.internal.geometry4.PointValue;
import com.aspose.slides.internal.render5.PathWidener;
import com.aspose.slides.internal.textlayout.Span;
import com.aspose.slides.internal.textlayout.TextLayout2;
import com.aspose.slides.ms.System.DeepCloneable;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Type bytes follow one scheme throughout: the low three bits give the kind (0 move, 1 line, 3
 * curve), 0x80 marks a close and 0x20 a figure marker.
 */
public final class Geometry extends ShapeWrapper
        implements DeepCloneable {
    /**
     * Only 0 and 1 reach the winding rule; the int constructor stores any other value here
     * unchanged, while setFillMode rejects it.
     */
    private int fillMode;
    /**
     * True when the next appended piece must not join the current figure; constructors and every
     * method that closes a figure set it.
     */
    private boolean startNewFigure;
    /**
     * Points-and-types snapshot, valid only while modified is false; getCachedData rebuilds it
     * lazily.
     */
    private PathData2 cachedData;

    public PathShape getPathData() {
        return (PathShape) getShape();
    }

    public Geometry() {
        this(0);
    }

    /**
     * Values other than 0 and 1 leave the winding rule at the PathShape default but are still kept
     * in fillMode, which getFillMode then reports.
     */
    public Geometry(int fillMode) {
        this(new PathShape());
        if (fillMode == 0 || fillMode == 1) {
            getPathData().setWindingRule(PathShape.toWindingRule(fillMode));
        }
        this.fillMode = fillMode;
        cachedData = new PathData2(getPathData());
    }

    public Geometry(IntPoint2[] points, byte[] types) {
        this(points, types, 0);
    }

    public Geometry(PointF2[] points, byte[] types) {
        this(points, types, 0);
    }

    public Geometry(IntPoint2[] points, byte[] types, int fillMode) {
        this(PointValue.fromIntPoints(points), types, fillMode);
    }

    public Geometry(PointF2[] points, byte[] types, int fillMode) {
        this(PointValue.fromPoints(points), types, fillMode);
    }

    /**
     * Unlike the int constructor, any fillMode goes to toWindingRule here. setPointsAndTypes sets
     * modified, so the cache built next is rebuilt again on the first read anyway.
     */
    Geometry(PointValue[] points, byte[] types, int fillMode) {
        this(new PathShape());
        getPathData().setWindingRule(PathShape.toWindingRule(fillMode));
        this.fillMode = fillMode;
        setPointsAndTypes(points, types);
        cachedData = new PathData2(getPathData());
    }

    /**
     * Every constructor ends up here, so a new geometry always starts with startNewFigure set and
     * its first appended piece opens a figure.
     */
    private Geometry(PathShape shape) {
        super(shape);
        fillMode = 0;
        startNewFigure = true;
        cachedData = new PathData2(shape);
    }

    /**
     * The cache is built from the raw GeneralPath, while the wrapper shape is a new PathShape
     * around it.
     */
    private Geometry(GeneralPath shape) {
        super(new PathShape(shape));
        fillMode = 0;
        startNewFigure = true;
        cachedData = new PathData2(shape);
    }

    /**
     * The private constructor rebuilds the cache from the cloned shape; modified, fillMode and
     * startNewFigure are then copied so the clone joins or splits figures exactly as the source
     * would.
     */
    @Override
    public Object deepClone() {
        Geometry clone = new Geometry((PathShape) getPathData().deepClone());
        clone.modified = modified;
        clone.fillMode = fillMode;
        clone.startNewFigure = startNewFigure;
        return clone;
    }

    /**
     * Each branch yields fillMode: when the field and the winding rule differ the field is
     * returned, and otherwise the rule equals it.
     */
    public int getFillMode() {
        int pathFillMode = getPathData().getWindingRule();
        if (pathFillMode != fillMode)
            return fillMode;
        if (pathFillMode == 0)
            return 0;
        return pathFillMode == 1 ? 1 : pathFillMode;
    }

    /**
     * Out-of-range values throw before anything changes; modified is not set because the points
     * and types stay the same.
     */
    public void setFillMode(int value) {
        if (value >= 0 && value <= 1) {
            getPathData().setWindingRule(PathShape.toWindingRule(value));
            fillMode = value;
        } else {
            throw new InvalidEnumArgumentException("value");
        }
    }

    /**
     * Returns a deep clone so callers may alter the arrays without touching the cache. Each call
     * clones again, so methods that call this several times pay for several copies.
     */
    public PathData2 getCachedData() {
        if (modified) {
            cachedData = new PathData2(getPathData());
            modified = false;
        }
        return (PathData2) cachedData.deepClone();
    }

    /**
     * getPointCount itself takes a snapshot, so a non-empty path is copied twice here.
     */
    public PointF2[] getPoints() {
        if (getPointCount() < 1)
            throw new ArgumentException("Parameter is invalid");
        return getCachedData().getPoints();
    }

    /**
     * The emptiness test and the returned array come from two separate snapshots.
     */
    public byte[] getPointTypes() {
        if (getCachedData().getPointTypes().length < 1)
            throw new ArgumentException("Parameter is invalid");
        return getCachedData().getPointTypes();
    }

    public int getPointCount() {
        return getCachedData().getPoints().length;
    }

    public void addArc(IntRectangle rect, float startAngle,
            float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(),
                rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(FloatRectangle rect, float startAngle,
            float sweepAngle) {
        addArc(rect.getX(), rect.getY(), rect.getWidth(),
                rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(int x, int y, int width, int height,
            float startAngle, float sweepAngle) {
        addArc((float) x, (float) y, (float) width, (float) height, startAngle,
                sweepAngle);
    }

    /**
     * The arc is built in a separate geometry and appended with connect set unless a new figure
     * was requested, so it joins the open figure with a line from its last point.
     */
    public void addArc(float x, float y, float width, float height,
            float startAngle, float sweepAngle) {
        Geometry arcPathData = createArcPath(x, y, width, height, startAngle,
                sweepAngle, false);
        getPathData().append(arcPathData,
                !consumeNewFigureFlag());
        // For a non-circular quarter arc starting at 90 or 270 degrees, a cubic whose control and
        // end points all equal the last point is added. It adds three points but draws nothing
        // extra.
        if (width != height && (startAngle == 270.0f || startAngle == 90.0f)
                && sweepAngle == 90.0f) {
            PointF2 lastPoint = getPathData().getLastPoint();
            if (lastPoint != null) {
                getPathData().addBezierTo(lastPoint.getX(),
                        lastPoint.getY(), lastPoint.getX(),
                        lastPoint.getY(), lastPoint.getX(), lastPoint.getY());
            }
        }
        modified = true;
    }

    // Maps an angle to the matching parametric angle on an ellipse whose squared axis ratio is r.
    static double getArcAngle(double r, double a) {
        // The maths below maps the first-quadrant part of the angle; the quadrant is restored from
        // the integer part afterwards.
        double tanAngle = Math.tan(Math.toRadians(a));
        // acos(1/sqrt(r*tan^2+1)) lies in 0..90. For r=1 and a=30: tan^2=1/3, sqrt(4/3)=1.1547,
        // 1/1.1547=0.866, acos gives 30. For r=4 the same angle gives about 49.1.
        double angleDegrees = Math.toDegrees(Math.acos(1.0 / Math.sqrt(r * (tanAngle * tanAngle) + 1.0)));

        // The quadrant index comes from the integer degrees, masked to 0..3 so whole turns drop
        // out. For a=120 and r=1, the maths gives 60, case 1 turns it into 120; a=450 also lands
        // in case 1.
        switch (Math.abs((int) a) / 90 & 3) {
            case 1:
                angleDegrees = 180.0 - angleDegrees;
                break;
            case 2:
                angleDegrees = 180.0 + angleDegrees;
                break;
            case 3:
                angleDegrees = 360.0 - angleDegrees;
                break;
            default:
                break;
        }
        
        // Negative inputs are mapped as their absolute value and then mirrored.
        if (a < 0.0) {
            angleDegrees = -angleDegrees;
        }
        
        // Whole turns removed by the quadrant mask are added back, with Java integer division
        // truncating toward zero: a=450 gives 90 plus 360, and a=-450 adds -360.
        return angleDegrees + (((int) a / 360) * 360);
    }

    public void addBezier(PointF2 pt1, PointF2 pt2, PointF2 pt3,
            PointF2 pt4) {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(),
                pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(int x1, int y1, int x2, int y2, int x3, int y3,
            int x4, int y4) {
        addBezier((float) x1, (float) y1, (float) x2, (float) y2, (float) x3,
                (float) y3, (float) x4, (float) y4);
    }

    /**
     * Joins the current figure unless a new figure was requested, in which case the curve starts
     * with its own move.
     */
    public void addBezier(float x1, float y1, float x2, float y2, float x3,
            float y3, float x4, float y4) {
        CubicCurve2D curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3,
                x4, y4);
        getPathData().append(curve,
                !consumeNewFigureFlag());
        modified = true;
    }

    /**
     * Needs 3n+1 points with n at least 1: seven points give two curves, while six are rejected.
     */
    private void addBeziers(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 4 || points.length % 3 != 1) {
            throw new ArgumentException("points");
        }
        // The first curve goes through addBezier, which applies the new-figure rule; later curves
        // continue from the previous end point.
        addBezier(points[0].getX().floatValue(),
                points[0].getY().floatValue(),
                points[1].getX().floatValue(),
                points[1].getY().floatValue(),
                points[2].getX().floatValue(),
                points[2].getY().floatValue(),
                points[3].getX().floatValue(),
                points[3].getY().floatValue());
        // Each step uses the next three points as two control points and an end point.
        for (int i = 4; i < points.length; i += 3) {
            getPathData().addBezierTo(points[i].getX().floatValue(),
                    points[i].getY().floatValue(),
                    points[i + 1].getX().floatValue(),
                    points[i + 1].getY().floatValue(),
                    points[i + 2].getX().floatValue(),
                    points[i + 2].getY().floatValue());
        }
    }

    public void addBeziers(IntPoint2[] points) {
        addBeziers(PointValue.fromIntPoints(points));
    }

    public void addBeziers(PointF2[] points) {
        addBeziers(PointValue.fromPoints(points));
    }

    /**
     * Always appended as its own figure with no size check, and the flag is set so the next piece
     * cannot join the rectangle.
     */
    public void addRectangle(float x, float y, float width, float height) {
        Rectangle2D rect = new Rectangle2D.Float(x, y, width, height);
        getPathData().append(rect, false);
        startNewFigure = true;
        modified = true;
    }

    public void addRectangle(FloatRectangle rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangle(IntRectangle rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangle(int x, int y, int width, int height) {
        addRectangle((float) x, (float) y, (float) width, (float) height);
    }

    public void addLine(IntPoint2 pt1, IntPoint2 pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(PointF2 pt1, PointF2 pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /**
     * Joins the current figure unless a new figure was requested.
     */
    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D line = new Line2D.Float(x1, y1, x2, y2);
        getPathData().append(line, !consumeNewFigureFlag());
        modified = true;
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
     * Leaves the figure open and startNewFigure cleared, so a following add call continues the
     * same figure.
     */
    private void addPolyline(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException(
                    "Value of 'points' cannot be null");
        }
        if (points.length == 0) {
            throw new ArgumentException(
                    "Value of 'points' cannot be empty");
        }
        // consumeNewFigureFlag is tested first, so the flag is always cleared. A move starts a
        // fresh figure; otherwise a line links the previous end to the first point, skipped when
        // they coincide so no zero-length segment is added.
        if (consumeNewFigureFlag() || getPathData().isFigureClosed()) {
            getPathData().addMoveTo(points[0].getX().floatValue(),
                    points[0].getY().floatValue());
        } else if (points[0].getX().floatValue() != getLastPoint().getX()
                || points[0].getY().floatValue() != getLastPoint().getY()) {
            getPathData().addLineTo(points[0].getX().floatValue(),
                    points[0].getY().floatValue());
        }
        // The remaining points become straight segments in order.
        for (int i = 1; i < points.length; ++i) {
            getPathData().addLineTo(points[i].getX().floatValue(),
                    points[i].getY().floatValue());
        }
        modified = true;
    }

    public void addPolyline(IntPoint2[] points) {
        addPolyline(PointValue.fromIntPoints(points));
    }

    public void addPolyline(PointF2[] points) {
        addPolyline(PointValue.fromPoints(points));
    }

    /**
     * Builds an arc with Arc2D.PIE, which ends with a line back to the centre of the bounds, then
     * reorders its points so the figure starts at the centre.
     */
    public void addPie(float x, float y, float width, float height,
            float startAngle, float sweepAngle) {
        Geometry arc = createArcPath(x, y, width, height, startAngle,
                sweepAngle, true);
        // Both arrays come from cached snapshots, so editing them leaves the arc geometry itself
        // untouched.
        PointF2[] arcPoints = arc.getPoints();
        byte[] types = arc.getPointTypes();
        PointF2 lastPoint = arcPoints[arcPoints.length - 1];
        // Shifts every point one place right and puts the former last point first; the types array
        // is not shifted.
        for (int i = types.length - 1; i >= 1; i--) {
            arcPoints[i] = arcPoints[i - 1];
        }
        arcPoints[0] = lastPoint;
        // Index 1 becomes a line from the centre to the arc start, and the last type becomes
        // (byte)0x83, a curve point with the 0x80 close flag.
        types[1] = 1;
        types[types.length - 1] = (byte) -125;
        // For a full ellipse starting at 0 degrees, the first, second and last points are moved to
        // the vertical centre, truncated to int: y=10, height=25 gives 22.
        if (startAngle == 0 && sweepAngle % 360 == 0) {
            arcPoints[0].setY((int) (y + (height / 2)));
            arcPoints[1].setY(arcPoints[0].getY());
            arcPoints[arcPoints.length - 1].setY(arcPoints[0].getY());
        }
        // Rebuilt through setPointsAndTypes and appended unconnected, then the flag keeps the next
        // piece out of the pie.
        arc = new Geometry(arcPoints, types);
        getPathData().append(arc.getPathData(), false);
        startNewFigure = true;
        modified = true;
    }

    /**
     * Converts the start and end angles to parametric angles, so the sweep is measured in those
     * angles too.
     */
    private static Geometry createArcPath(float x, float y, float width, float height,
            float startAngle, float sweepAngle, boolean pie) {
        Geometry path = new Geometry();
        // Squared width-to-height ratio is what getArcAngle expects; a circle gives 1 and leaves
        // angles unchanged.
        double ratio = width / height;
        double ratioSquared = ratio * ratio;
        double start = getArcAngle(ratioSquared, startAngle);
        double sweep = getArcAngle(ratioSquared, startAngle + sweepAngle) - start;
        // A parametric sweep of 360 or more closes the figure after the arc is built.
        int fullCircle = sweep >= 360.0 ? 1 : 0;
        double remaining = Math.min(sweep, 360.0);
        double quarter = 90.0;
        // A negative sweep also takes this branch, so it is drawn as one Arc2D piece.
        if (remaining <= quarter) {
            // Arc2D angles run counterclockwise on screen, so start and extent are negated to
            // sweep clockwise.
            Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -start, -remaining,
                    pie ? Arc2D.PIE : Arc2D.OPEN);
            // Appended unconnected, so the arc path starts with its own move.
            path.getPathData().append(arc, false);
        } else {
            // Longer arcs are built from quarter-circle pieces
            boolean first = true;
            // Each loop adds a 90 degree piece and advances the start; a 200 degree sweep gives
            // pieces of 90, 90 and 20.
            for (; remaining > quarter; remaining -= quarter) {
                // Only the first piece keeps its move, so later pieces continue from the previous
                // end, which lies on the same ellipse.
                appendArcSegment(path, new Arc2D.Double(x, y, width, height, -start, -quarter, Arc2D.OPEN),
                        first);
                first = false;
                start += quarter;
            }
            // Only the final piece uses PIE, so the line to the centre and the close come after
            // the whole arc.
            appendArcSegment(path, new Arc2D.Double(x, y, width, height, -start, -remaining,
                    pie ? Arc2D.PIE : Arc2D.OPEN), first);
        }
        if (fullCircle != 0) {
            path.closeAllFigures();
        }
        path.modified = true;
        return path;
    }

    /**
     * Replays the shape's segments into path, skipping the initial move when moveToStart is false
     * so the piece continues the current figure.
     */
    private static void appendArcSegment(Geometry path, Shape shape, boolean moveToStart) {
        PathIterator iterator = shape.getPathIterator(null);
        double[] coords = new double[6];
        while (!iterator.isDone()) {
            switch (iterator.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    if (moveToStart) {
                        // With moveToStart false the move is dropped; the piece's first drawing
                        // segment starts from the path's current end point.
                        path.getPathData().moveToDouble(coords[0], coords[1]);
                    }
                    break;
                case PathIterator.SEG_LINETO:
                    path.getPathData().lineToDouble(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    path.getPathData().quadToDouble(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    path.getPathData().curveToDouble(coords[0], coords[1], coords[2], coords[3], coords[4],
                            coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    path.getPathData().closeSubpath();
                    break;
                default:
                    break;
            }
            iterator.next();
        }
        path.modified = true;
    }

    public void addPie(IntRectangle rect, float startAngle,
            float sweepAngle) {
        addPie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                startAngle, sweepAngle);
    }

    /**
     * Always starts a new figure with a move, whatever startNewFigure holds, and closes it before
     * returning.
     */
    private void addPolygon(PointValue[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }
        getPathData().addMoveTo(points[0].getX().floatValue(),
                points[0].getY().floatValue());
        for (int i = 1; i < points.length; ++i) {
            // With more than three points, a final point equal to the first is dropped because the
            // close already returns there: five points for a square with the last equal to the
            // first give four vertices.
            if (points.length > 3 && i == points.length - 1
                    && points[i].equalsPoint(points[0])) {
                break;
            }
            getPathData().addLineTo(points[i].getX().floatValue(),
                    points[i].getY().floatValue());
        }
        // Setting the flag afterwards keeps the next piece from joining the closed polygon.
        getPathData().closeSubpath();
        startNewFigure = true;
        modified = true;
    }

    public void addPolygon(IntPoint2[] points) {
        addPolygon(PointValue.fromIntPoints(points));
    }

    public void addPolygon(PointF2[] points) {
        addPolygon(PointValue.fromPoints(points));
    }

    /**
     * Rectangles with zero or negative width or height are silently skipped, and then neither the
     * path nor the flags change.
     */
    public void addRectangle2(float x, float y, float width, float height) {
        if (width > 0 && height > 0) {
            getPathData().addMoveTo(x, y);
            getPathData().addLineTo(x + width, y);
            getPathData().addLineTo(x + width, y + height);
            getPathData().addLineTo(x, y + height);
            getPathData().closeSubpath();
            startNewFigure = true;
            modified = true;
        }
    }

    public void addRectangle2(FloatRectangle rect) {
        addRectangle2(rect.getX(), rect.getY(), rect.getWidth(),
                rect.getHeight());
    }

    public void addRectangle2(IntRectangle rect) {
        addRectangle2(rect.getX(), rect.getY(), rect.getWidth(),
                rect.getHeight());
    }

    /**
     * connect is forced off when a new figure was requested or when either path's current figure
     * is closed. consumeNewFigureFlag is tested first, so the flag is cleared on every call.
     */
    public void addPath(Geometry addingPath, boolean connect) {
        if (addingPath == null) {
            throw new ArgumentNullException(
                    "Value of 'addingPath' cannot be null");
        }
        if (consumeNewFigureFlag() || getPathData().isFigureClosed()
                || addingPath.getPathData().isFigureClosed()) {
            connect = false;
        }
        getPathData().append(addingPath.getPathData(), connect);
        modified = true;
    }

    /**
     * The result can be null; addArc checks for that before using it.
     */
    public PointF2 getLastPoint() {
        return getPathData().getLastPoint();
    }

    /**
     * On an empty path only the flags change. finishFigure runs first, and closeSubpath is called
     * only when the figure is not already closed.
     */
    public void closeFigure() {
        if (getPointCount() > 0) {
            PathShape shape = getPathData();
            shape.finishFigure();
            if (!shape.isFigureClosed())
                shape.closeSubpath();
        }
        startNewFigure = true;
        modified = true;
    }

    public FloatRectangle getBounds5() {
        return computeBounds(null, null);
    }

    public FloatRectangle getBounds6(Matrix2 matrix) {
        return computeBounds(matrix, null);
    }

    /**
     * The box covers every stored point, Bezier control points included, so it can be larger than
     * the drawn curve.
     */
    public FloatRectangle computeBounds(Matrix2 matrix, PenSettings pen) {
        PointF2[] points = getCachedData().getPoints();
        if (points.length > 0) {
            float minX = points[0].getX();
            float maxX = minX;
            float minY = points[0].getY();
            float maxY = minY;
            for (int i = 1; i < points.length; i++) {
                if (points[i].getX() < minX)
                    minX = points[i].getX();
                if (points[i].getY() < minY)
                    minY = points[i].getY();
                if (points[i].getX() > maxX)
                    maxX = points[i].getX();
                if (points[i].getY() > maxY)
                    maxY = points[i].getY();
            }
            // Pads by half the pen width, at least 0.5: a width of 4 adds 2 on each side, a width
            // of 0.5 adds 0.5.
            if (pen != null) {
                float pad = Math.max(pen.getWidth(), 1.0f) / 2;
                minX -= pad;
                minY -= pad;
                maxX += pad;
                maxY += pad;
            }
            // The padded box is transformed and the bounds of the result taken, so a rotation
            // gives the box around the rotated corners.
            if (matrix != null && !matrix.isIdentity()) {
                Rectangle2D rect = new Rectangle2D.Float(minX, minY,
                        maxX - minX, maxY - minY);
                rect = matrix.getTransform()
                        .createTransformedShape(rect)
                        .getBounds2D();
                return new FloatRectangle((float) rect.getX(),
                        (float) rect.getY(), (float) rect.getWidth(),
                        (float) rect.getHeight());
            } else {
                return FloatRectangle.fromLTRB(minX, minY, maxX, maxY);
            }
        } else {
            // A copy is returned, so the shared EMPTY instance is never handed to callers.
            return FloatRectangle.EMPTY.copy();
        }
    }

    public void transform(Matrix2 matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }
        // Coordinates change in place; modified makes the next snapshot show the transformed
        // points.
        getPathData().transform(matrix.getTransform());
        modified = true;
    }

    public boolean isPointInside(PointF2 mousePoint) {
        return isPointInside(mousePoint.getX(), mousePoint.getY(), null);
    }

    public boolean isPointInside(float x, float y,
            GraphicsContext g) {
        // Coordinates are rounded to the nearest integer before the test: (2.5, 3.4) is tested as
        // (3, 3).
        return getPathData().contains(java.lang.Math.round(x),
                java.lang.Math.round(y));
    }

    private void addClosedCardinalSpline(PointValue[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException(
                    "Value of 'points' cannot be null");
        }
        // At least three points are needed to form a closed loop.
        if (points.length < 3) {
            throw new ArgumentException(
                    "Value of 'points' is not valid");
        }
        // Filled from the end backward, this gives the layout p[n-1], p0, p1, ..., p[n-1], p0, p1,
        // which is n+3 points. The wrap-around neighbours give each point a tangent.
        float[] pts = new float[(points.length + 3) * 2];
        int index = pts.length;
        pts[--index] = points[1].getY().floatValue();
        pts[--index] = points[1].getX().floatValue();
        pts[--index] = points[0].getY().floatValue();
        pts[--index] = points[0].getX().floatValue();
        for (int i = points.length - 1; i >= 0; --i) {
            pts[--index] = points[i].getY().floatValue();
            pts[--index] = points[i].getX().floatValue();
        }
        pts[--index] = points[points.length - 1].getY().floatValue();
        pts[--index] = points[points.length - 1].getX().floatValue();
        // Drawn as n curves, p0 to p1 and on to p[n-1] back to p0; false forces a move, so the
        // loop never joins the current figure.
        appendCardinalSpline(pts, false, tension);
        closeAllFigures();
        modified = true;
    }

    public void addClosedCardinalSpline(PointF2[] points, float tension) {
        addClosedCardinalSpline(PointValue.fromPoints(points), tension);
    }

    /**
     * Uses a tension of 0.5.
     */
    public void addCardinalSpline(PointF2[] points) {
        addCardinalSpline(points, 0.5f);
    }

    private void addCardinalSpline(PointValue[] points, float tension) {
        if (points == null)
            throw new ArgumentNullException(
                    "Value of 'points' cannot be null");
        // Spans all points: n points give n-1 segments starting at offset 0.
        addCardinalSplineSegment(points, 0, points.length - 1, tension);
    }

    public void addCardinalSpline(IntPoint2[] points, float tension) {
        addCardinalSpline(PointValue.fromIntPoints(points), tension);
    }

    public void addCardinalSpline(PointF2[] points, float tension) {
        addCardinalSpline(PointValue.fromPoints(points), tension);
    }

    private void addCardinalSplineSegment(PointValue[] points, int offset,
            int numberOfSegments, float tension) {
        if (points == null)
            throw new ArgumentNullException(
                    "Value of 'points' cannot be null");
        if (points.length < 2)
            throw new ArgumentException(
                    "Value of 'points' is not valid");
        if (numberOfSegments <= 0)
            throw new ArgumentException(
                    "Value of 'numberOfSegments' is not valid");
        if (offset < 0)
            throw new ArgumentException("Value of 'offset' is not valid");
        // The last point used, offset plus numberOfSegments, must lie inside the array.
        if (offset + numberOfSegments >= points.length)
            throw new ArgumentException(
                    "Value of 'offset' or 'numberOfSegments' is not valid");
        // p holds the points used plus a neighbour on each side, four extra floats.
        int pointsLength = numberOfSegments + 1;
        float[] p = new float[(pointsLength * 2) + 4];
        int pk = p.length;
        // Starts at the point after the last one used, which serves as the right neighbour.
        int pi = offset + pointsLength;
        // With no point after the range, the last point is repeated as its own neighbour.
        if (pi == points.length) {
            p[--pk] = points[--pi].getY().floatValue();
            p[--pk] = points[pi].getX().floatValue();
        }
        // Copies backward until p is full or the source runs out. For four points, offset 1 and
        // one segment, p becomes p0, p1, p2, p3 and the curve runs p1 to p2.
        while (pk > 0 && pi >= 0) {
            p[--pk] = points[pi].getY().floatValue();
            p[--pk] = points[pi--].getX().floatValue();
        }
        // When the range starts at index 0 there is no left neighbour, so p0 is repeated: four
        // points from offset 0 give p0, p0, p1, p2, p3, p3.
        if (pk > 0) {
            p[1] = points[0].getY().floatValue();
            p[0] = points[0].getX().floatValue();
        }
        // Continues the current figure only if no new figure was requested and it is open; the
        // flag test comes first, so it is always cleared.
        appendCardinalSpline(p, !consumeNewFigureFlag() && !getPathData().isFigureClosed(),
                tension);
    }

    public void addCardinalSplineSegment(IntPoint2[] points,
            int offset, int numberOfSegments, float tension) {
        addCardinalSplineSegment(PointValue.fromIntPoints(points), offset,
                numberOfSegments, tension);
    }

    public void addCardinalSplineSegment(PointF2[] points, int offset,
            int numberOfSegments, float tension) {
        addCardinalSplineSegment(PointValue.fromPoints(points), offset, numberOfSegments,
                tension);
    }

    /**
     * points holds a leading and a trailing neighbour around the curve points; the curve starts at
     * points[2], points[3].
     */
    private void appendCardinalSpline(float[] points, boolean continuousCurve,
            float tension) {
        // Control points sit tension/3 of the neighbour-to-neighbour vector away from each point.
        // With tension 0.5 and points 10 apart on x, the vector is 20 and the offset is about
        // 3.33; tension 0 gives straight segments.
        float tensionDelta = tension / 3.0f;
        // When continuing, a straight line links the previous end to the curve start unless they
        // already coincide.
        if (continuousCurve) {
            if (points[2] != getLastPoint().getX()
                    || points[3] != getLastPoint().getY()) {
                getPathData().addLineTo(points[2], points[3]);
            }
        } else {
            getPathData().addMoveTo(points[2], points[3]);
        }
        // The first control point uses the tangent at the start point, taken from its two
        // neighbours.
        float vx = points[4] - points[0];
        float vy = points[5] - points[1];
        float cx = points[2] + tensionDelta * vx;
        float cy = points[3] + tensionDelta * vy;
        // Each step draws one Bezier from the point at j+2 in float index terms back to k...
        // ending at points[k], with its incoming control d mirrored from the outgoing control of
        // the next step.
        for (int i = 2, limit = points.length - 4; i < limit; i += 2) {
            int j = i;
            int k = j + 2;
            int l = k + 2;
            vx = points[l] - points[j];
            vy = points[l + 1] - points[j + 1];
            float dx = points[k] - tensionDelta * vx;
            float dy = points[k + 1] - tensionDelta * vy;
            getPathData().addBezierTo(cx, cy, dx, dy,
                    points[k], points[k + 1]);
            // The next curve's first control point lies on the same tangent line as d, on the
            // other side of points[k], which keeps the joins smooth.
            cx = points[k] + tensionDelta * vx;
            cy = points[k + 1] + tensionDelta * vy;
        }
        modified = true;
    }

    public void drawString(String s, FontFamily2 family,
            int style, float emSize, IntPoint2 origin, StringFormat2 format) {
        // Uses an unbounded layout box, so the text is laid out from the origin without a size
        // limit.
        drawStringLayout(s, family, emSize, style, 2,
                origin.getX(), origin.getY(), java.lang.Float.POSITIVE_INFINITY,
                java.lang.Float.POSITIVE_INFINITY, format);
    }

    public void drawString(String s, FontFamily2 family,
            int style, float emSize, PointF2 origin, StringFormat2 format) {
        drawStringLayout(s, family, emSize, style, 2,
                origin.getX(), origin.getY(), java.lang.Float.POSITIVE_INFINITY,
                java.lang.Float.POSITIVE_INFINITY, format);
    }

    private void drawStringLayout(String s, FontFamily2 family,
            float emSize, int style, int unit,
            float left, float top, float layoutWidth, float layoutHeight,
            StringFormat2 format) {
        drawStringInternal(s, family, emSize, style, unit, left, top,
                layoutWidth, layoutHeight, format, false);
    }

    private void drawStringInternal(String s, FontFamily2 family,
            float emSize, int style, int unit, float left,
            float top, float layoutWidth, float layoutHeight, StringFormat2 stringFormat,
            boolean resizeGlyphs) {
        // A null string and a null family throw different exception types.
        if (s == null)
            throw new NullReferenceException("Value of 's' cannot be null");
        if (family == null)
            throw new ArgumentException("Value of 'family' cannot be null");
        // NUL characters are removed before glyph lookup.
        s = s.replaceAll("\0", "");
        FontInfo fontOriginal = null;
        FontInfo font = null;
        String glyphs = null;
        // Non-positive sizes are replaced by 0.0001 so a font object can still be built.
        if (emSize <= 0.0f) {
            fontOriginal = new FontInfo(family, 0.0001f, style, unit);
            // The text is shifted and its ellipsis replaced before findFontForText picks a font
            // for the result.
            glyphs = FontFallback.replaceEllipsis(fontOriginal,
                    FontFallback.shiftToPrivateUse(fontOriginal.getName(), s));
            font = FontFallback.findFontForText(fontOriginal, glyphs);
        } else {
            fontOriginal = new FontInfo(family, emSize, style, unit);
            glyphs = FontFallback.replaceEllipsis(fontOriginal,
                    FontFallback.shiftToPrivateUse(fontOriginal.getName(), s));
            font = FontFallback.findFontForText(fontOriginal, glyphs);
        }
        font = FontFactory.applyFormat(font, stringFormat, 4);
        // Glyph outlines are built into a fresh geometry, so this path's figure state does not
        // affect the layout.
        Geometry gp = new Geometry();
        gp.appendGlyphs(null, font, fontOriginal, glyphs,
                left, top, layoutWidth, layoutHeight, stringFormat);
        appendPathWithGlyphs(gp);
    }

    private void appendGlyphs(Geometry addingPath, FontInfo font,
            FontInfo fontOriginal, String glyphs, float x, float y,
            float layoutWidth, float layoutHeight, StringFormat2 f) {
        buildGlyphPath(false, addingPath, font, fontOriginal, glyphs, x, y, layoutWidth, layoutHeight, f);
    }

    private Geometry buildGlyphPath(boolean createNew,
            Geometry addPath, FontInfo font, FontInfo fontOriginal,
            String glyphs, float x, float y, float layoutWidth, float layoutHeight,
            StringFormat2 f) {
        // With createNew false, as drawStringInternal uses it, the outlines go into this geometry.
        Geometry point = createNew ? new Geometry() : this;
        FontRenderContext frc = new FontRenderContext(null, true, true);
        TextLayout2 wrapTextLayout = new TextLayout2(null, glyphs, font,
                fontOriginal, frc, f, layoutWidth, layoutHeight, false);
        int pointCount = point.getPathData().getPointCount();
        // offset counts coordinates, two per point: five existing points give 10, and only
        // coordinates from there on are aligned later.
        int offset = pointCount * 2;
        if (offset > 0)
            point.getPathData().ensureCapacity(pointCount);
        if (addPath != null) {
            point.addPath(addPath, false);
        } else {
            // Italic is synthesized when the font has no slanted glyphs of its own
            int style = font.isItalic3() && font.getFont().getItalicAngle() == 0.0f
                    && !FontFallback.isBoldNotItalic(font.getFamily()) ? 1 : 0;
            // Each span's outline is appended unconnected, so every glyph run keeps its own
            // figures.
            for (Span s = wrapTextLayout.nextSpan(); s != null; s = wrapTextLayout.nextSpan()) {
                Shape shape1 = style != 0 ? s.getObliqueOutline(x, y, font)
                        : s.getOutline(x, y);
                point.getPathData().append(shape1, false);
            }
        }
        // Marks the end of the text figures before the alignment transform is applied.
        point.endFigure();
        AffineTransform at = wrapTextLayout.getAlignTransform();
        if (at != null) {
            // Only coordinates added here are moved, so content that was already in the path is
            // not shifted.
            point.getPathData().transformRange(at, offset,
                    point.getPathData().getCoordCount() - offset);
        }
        point.modified = true;
        return point;
    }

    /**
     * Copies the glyph path through an intermediate geometry and appends it unconnected, then sets
     * a marker after the text.
     */
    private void appendPathWithGlyphs(Geometry gp) {
        Geometry addPath = new Geometry();
        int pointCount = getPathData().getPointCount();
        if (pointCount * 2 > 0)
            getPathData().ensureCapacity(pointCount);
        addPath.addPath(gp, false);
        addPath(addPath, false);
        endFigure();
    }

    /**
     * Returns without changing the flags when the path is already empty.
     */
    public void reset() {
        if (getPointCount() < 1) {
            return;
        }
        getPathData().clearPath();
        startNewFigure = true;
        modified = true;
    }

    public void closeAllFigures() {
        // Takes a snapshot only to test for points; on a non-empty path closeSubpath is called
        // once.
        PathData2 pd = new PathData2(getPathData());
        if (pd.getPointTypes().length > 0) {
            getPathData().closeSubpath();
        }
        startNewFigure = true;
        modified = true;
    }

    public void flattenCurves() {
        // Uses a flatness of 0.25.
        flattenPath(null, 0.25f);
    }

    public void flattenPath(Matrix2 matrix, float flatness) {
        AffineTransform transform = null;
        if (matrix != null) {
            transform = matrix.getTransform();
        }
        // Returns early when there are no curves to flatten and no transform to apply.
        if (!getPathData().hasCurves() && transform == null)
            return;
        PathIterator pathIter = getPathData().getPathIterator(transform, flatness);
        // Replaces the wrapped shape with a new PathShape built from the flattening iterator.
        appendIterator(pathIter);
        modified = true;
    }

    public void endFigure() {
        getPathData().setMarker();
    }

    public void markNewFigure() {
        startNewFigure = true;
    }

    public void outline(PenSettings pen) {
        outline(pen, null);
    }

    public void outline(PenSettings pen, Matrix2 matrix) {
        // Uses a flatness of 2/3.
        outline(pen, matrix, 2 / 3f);
    }

    public void outline(PenSettings pen, Matrix2 matrix,
            float flatness) {
        if (pen == null)
            throw new ArgumentNullException("pen");
        // An empty path is left as it is, but a single point throws.
        if (getPointCount() == 0)
            return;
        if (getPointCount() <= 1)
            throw new OutOfMemoryException(
                    "Path count must be greater than 1");
        PathWidener.widen(this, pen, matrix, flatness);
        modified = true;
    }

    /**
     * Reads and clears the flag in one step; each append call must evaluate it exactly once, so
     * the conditions above test it first to avoid being skipped by short-circuiting.
     */
    private boolean consumeNewFigureFlag() {
        boolean result = this.startNewFigure;
        this.startNewFigure = false;
        return result;
    }

    /**
     * setShape installs the new PathShape in place of the old one.
     */
    private void appendIterator(PathIterator pathIter) {
        PathShape pathData = new PathShape();
        pathData.appendPathIterator(pathIter, false);
        setShape(pathData);
    }

    void setPoints(PointF2[] pts, byte[] types) {
        setPointsAndTypes(PointValue.fromPoints(pts), types);
    }

    /**
     * The arrays must be the same length. types[0] is overwritten in the caller's array when it is
     * not a move.
     */
    private void setPointsAndTypes(PointValue[] pts, byte[] types) {
        if (pts == null) {
            throw new ArgumentNullException(
                    "Value of 'pts' cannot be null");
        }
        if (types == null) {
            throw new NullReferenceException(
                    "Value of 'types' cannot be null");
        }
        if (pts.length != types.length) {
            throw new ArgumentException(
                    "Value of 'pts.length' must be equal to 'types.length'");
        }
        // The old path is cleared first, so a failing curve run leaves an empty path.
        getPathData().clearPath();
        // A first type without move bits becomes 0, which also drops its close and marker flags.
        if (types.length > 0 && (types[0] & 0xFF & 0x7) != 0)
            types[0] = 0;
        for (int i = 0; i < pts.length; i++) {

            // Types 0, 1 and 3 add points. Other kinds add no point, but their flags are still
            // applied below.
            switch (types[i] & 0xFF & 0x7) {
            case 0: // moveto
                getPathData().addMoveTo(pts[i].getX().floatValue(),
                        pts[i].getY().floatValue());
                break;
            case 1: // lineto
                getPathData().addLineTo(pts[i].getX().floatValue(),
                        pts[i].getY().floatValue());
                break;
            case 3: // curveto
                // A curve needs three consecutive curve types, which are read as two control
                // points and an end point. i advances twice, so the flags checked below are those
                // of the end point.
                if (i + 2 < pts.length && (types[i + 1] & 0xFF & 0x7) == 3
                        && (types[i + 2] & 0xFF & 0x7) == 3) {
                    float pt1x = pts[i].getX().floatValue();
                    float pt1y = pts[i++].getY().floatValue();
                    float pt2x = pts[i].getX().floatValue();
                    float pt2y = pts[i++].getY().floatValue();
                    float pt3x = pts[i].getX().floatValue();
                    float pt3y = pts[i].getY().floatValue();
                    getPathData().addBezierTo(pt1x, pt1y, pt2x, pt2y, pt3x,
                            pt3y);
                    break;
                }
                // A broken curve run clears the whole path and stops.
                setPoints(new PointF2[0], new byte[0]);
                modified = true;
                return;
            default:
                break;
            }
            // Both 0x80 and 0x04 close the subpath: types {0, 1, 1, 0x81} give a move, two lines,
            // and a line that closes the figure.
            if ((types[i] & 0xFF & 0x80) != 0)
                getPathData().closeSubpath();
            if ((types[i] & 0xFF & 0x04) != 0)
                getPathData().closeSubpath();
            if (i == pts.length - 1 && pts.length == types.length - 1) {
                if ((types[i + 1] & 0xFF & 0x80) != 0)
                    getPathData().closeSubpath();
                if ((types[i + 1] & 0xFF & 0x04) != 0)
                    getPathData().closeSubpath();
            }
            // 0x20 sets a figure marker after the point.
            if ((types[i] & 0xFF & 0x20) != 0)
                endFigure();
        }
        modified = true;
    }

    /**
     * Returns the subpaths of this {@code Geometry} as separate
     * {@code Geometry} instances. If there is only one subpath, an array
     * containing a copy of this {@code Geometry} is returned.
     *
     * @param preserveCompoundIntersections must be false; keeping
     *                                      intersecting subpaths together
     *                                      is not supported.
     *
     * @return An array of each of the subpaths of this
     * {@code Geometry}; or, an array that contains a
     * copy of this {@code Geometry} if there is only one
     * subpath.
     *
     * @throws NotImplementedException {@code preserveCompoundIntersections}
     *                                 is true.
     */
    public Geometry[] splitSubpaths(boolean preserveCompoundIntersections) {
        
        // Fewer than two subpaths give a one-element array holding a deep clone.
        if (getPathData().getSubpathCount() < 2) {
            return new Geometry[] { (Geometry) this.deepClone() };
        }
        
        byte[] pointTypes = getPointTypes();
        
        // A zero point type starts a new subpath
        int[] subpathStartIndexes = new int[pointTypes.length];
        int subpathCount = 0;
        for (int i = 0; i < pointTypes.length; i++) {
            if (pointTypes[i] == 0)
                subpathStartIndexes[subpathCount++] = i;
        }
        if (subpathCount == 1) {
            return new Geometry[] { (Geometry) this.deepClone() };
        }
        PointF2[] points = getPoints();
        
        List<Geometry> geometries = new ArrayList<>();
        
        for (int i = 0; i < subpathCount; i++) {
            
            // Each piece runs to the next start or to the end: types [0, 1, 1, 0x81, 0, 3, 3, 3]
            // give starts 0 and 4 and two pieces of four points.
            int subpathLength = 
                (((i == subpathCount - 1) ? (pointTypes.length) 
                    : subpathStartIndexes[i + 1])
                - subpathStartIndexes[i]);
            
            byte[] subpathTypes = new byte[subpathLength];
            PointF2[] subpathPoints = new PointF2[subpathLength];
            
            for (int j = 0; j < subpathLength; j++) {
                // Points are copied so the pieces do not share point objects with this geometry.
                subpathPoints[j] = points[j + subpathStartIndexes[i]].copy();
                subpathTypes[j] = pointTypes[j + subpathStartIndexes[i]];
            }
            
            // Built with fill mode 0; the parent's fill mode is not carried over.
            Geometry geom = new Geometry(subpathPoints, subpathTypes);
            if (preserveCompoundIntersections) {
                throw new NotImplementedException();
            }
            geometries.add(geom);
        }
        
        Geometry[] splittedPaths = geometries.toArray(new Geometry[geometries.size()]);
                      
        return splittedPaths;
    }

    /**
     * Determines whether some subpaths of this {@code Geometry}
     * are open: the current figure is not closed, or a subpath starts
     * after a point that carries no close flag.
     *
     * @return true if this {@code Geometry} contains open
     * subpaths; otherwise, false.
     */
    public boolean hasOpenSubpath() {
        if (!getPathData().isFigureClosed()){
            return true;
        }
        
        byte[] pointTypes = getPointTypes();
        for (int i = 1; i < pointTypes.length; i++) {
            // A start whose previous point lacks 0x80 follows an open subpath: in [0, 1, 1, 0, 1,
            // 0x81] the start at index 3 follows a plain line.
            if (pointTypes[i] == 0 && (pointTypes[i - 1] & 0x80) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value indicating whether this {@code Geometry}
     * contains a closed subpath.
     *
     * @return true if the current figure is closed or any point carries
     * the close flag; otherwise, false.
     */
    public boolean hasClosedSubpath() {
        if (getPointCount() == 0) {
            return false;
        }
        if (getPathData().isFigureClosed()) {
            return true;
        }
        byte[] pointTypes = getPointTypes();
        for (byte pointType : pointTypes) {
            if ((pointType & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value indicating whether some closed subpath of this
     * {@code Geometry} has three consecutive points that do not lie
     * near one line.
     *
     * @return true if such a subpath exists; otherwise, false.
     */
    boolean hasNonDegenerateClosedSubpath() {
        // Returns false at once when the current figure is open, even if earlier subpaths are
        // closed.
        if (!getPathData().isFigureClosed()) {
            return false;
        }
        
        byte[] pointTypes = getPointTypes();
        PointF2[] points = getPoints();
        
        int index = 0;
        for (int i = 0; i < pointTypes.length; i++) {
            // Each 0x80 flag ends a subpath that starts at index; subpaths with fewer than three
            // points are skipped.
            if ((pointTypes[i] & 0x80) != 0) {
                if ((i - index) >= 2) {
                    // Tests each run of three consecutive points in the subpath: a subpath closing
                    // at i=3 from index 0 gives (0,1,2) and (1,2,3).
                    for (int j = index; (j + 2) <= i; j++) {
                        if (!PointMath.isNearlyDegenerate(points[j], points[j + 1], points[j + 2], 0.499f)) {
                            return true;
                        }
                    }
                }
                // The next subpath starts just after the closing point.
                index = i + 1;
            }
        }
        return false;
    }

    /**
     * Returns the underlying {@code Shape} object for a given
     * {@code Geometry} object. If the given object is null, returns
     * null.
     *
     * @param value The {@code Geometry} object which holds
     *                                        the {@code shape} object.
     *
     * @return The {@code Shape} object if found; otherwise
     * null.
     */
    public static Shape toShape(Geometry value) {
        if (value == null) {
            return null;
        }
        
        return value.getPathData().toAwtShape();
    }

    /**
     * Factory method to build a {@code Geometry} object for a given
     * {@code Shape}. If the value is null or not a {@code Shape},
     * returns null.
     *
     * @param value The {@code Shape} object.
     *
     * @return A {@code Geometry} wrapping the shape; otherwise null.
     *
     */
    public static Geometry fromObject(Object value) {
        if (value == null) {
            return null;
        }
        
        // GeneralPath is tested before Shape because it is a Shape too; it goes through the
        // private constructor, which builds the cache from the raw path.
        if (value instanceof GeneralPath) {
            return new Geometry((GeneralPath) value);
        }

        if (value instanceof Shape) {
            return new Geometry(new PathShape((Shape) value));
        }
                
        return null;
        
    }
}
