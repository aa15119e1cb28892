/*
 * Computes the bounding box of what a metafile draws, without rendering it, by overriding the
 * MetafileRenderer include callbacks. Each shape is reduced to a few points. Those points are
 * mapped through the owner's device-context transform, widened by half the current pen width, and
 * folded into four running min/max fields that getBounds turns into a rectangle. Pen, transform,
 * text settings and current position are read from the owner at call time, so the owner's state
 * must already reflect earlier records. The skip callbacks and includeBitmapBits throw
 * InvalidOperationException instead of being bounded.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;

class SizeScanner extends MetafileRenderer {
    /**
     * Player whose device context and current position supply the pen, transform, text settings
     * and segment start read by the measurements.
     */
    private EmfPlusPlayerBase owner;
    /**
     * The fields start at the extreme float values so the first included point replaces all four.
     * Until a point is included, getBounds returns a rectangle whose left exceeds its right.
     */
    private float minX = Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the lowest, hence the negated MAX_VALUE
     * as the starting maximum.
     */
    private float maxX = -Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;

    SizeScanner(EmfPlusPlayerBase player) {
        owner = player;
    }

    /**
     * The flag is ignored; scanning behaves the same either way.
     */
    @Override
    public void setOptimized(boolean b) {
    }

    /**
     * Both text callbacks bound the same transformed text box from measureText, so a single string
     * and a text run are treated alike.
     */
    @Override
    void includeText(PathPoint point, String s) {
        measureText(point, s);
    }

    @Override
    void includeTextRun(PathPoint point, String s) {
        measureText(point, s);
    }

    /**
     * The color is unused; only the point, padded by half the pen width, is bounded.
     */
    @Override
    void includeWithPen(PathPoint point, Color2 color) {
        includePointWithWidth(point.copy(), getPenHalfWidth());
    }

    /**
     * Bounds the segment from the owner's current position to point, reading that position at call
     * time. If the owner had already moved its position to point, only point would be bounded.
     */
    @Override
    void includePoint(PathPoint point) {
        includePointsWithWidth(new PathPoint[]{owner.getCurrentPosition(), point}, getPenHalfWidth());
    }

    /**
     * Rectangle, frame and region bound the two opposite corners of the rectangle, padded by half
     * the pen width; see includeRect.
     */
    @Override
    void includeRectangle(RectangleD rect) {
        includeRect(rect.copy());
    }

    @Override
    void includeFrame(RectangleD rect) {
        includeRect(rect.copy());
    }

    @Override
    void includeRegion(RectangleD rect) {
        includeRect(rect.copy());
    }

    /**
     * Pen and brush are not consulted; only the rectangle obtained from the path is bounded,
     * padded by the current pen's half width.
     */
    @Override
    void includeBitmap(EmfPlusPath2 path, Pen2 pen, Brush2 brush) {
        includeRect(path.getMatrix());
    }

    /**
     * The array is passed on without copying, and includePointsWithWidth transforms it, so
     * afterwards it holds transformed values.
     */
    @Override
    void includePoints(PathPoint[] points) {
        includePointsWithWidth(points, getPenHalfWidth());
    }

    @Override
    void includePolyline(PathPoint[] points) {
        includePointsWithWidth(points, getPenHalfWidth());
    }

    /**
     * Each inner array is bounded on its own; an empty outer array leaves the bounds unchanged.
     */
    @Override
    void includePolylines(PathPoint[][] points) {
        includePolylinesWithWidth(points, getPenHalfWidth());
    }

    @Override
    void includePolygon(PathPoint[] points) {
        includePointsWithWidth(points, getPenHalfWidth());
    }

    @Override
    void includePolygons(PathPoint[][] points) {
        includePolylinesWithWidth(points, getPenHalfWidth());
    }

    /**
     * Arc, pie and the alternate arc all reduce to includeArcBounds, called with copies of the
     * rectangle and both end points.
     */
    @Override
    void includeArc(RectangleD rect, PathPoint start, PathPoint end) {
        includeArcBounds(rect.copy(), start.copy(), end.copy());
    }

    @Override
    void includeChord(RectangleD rect) {
        includeRect(rect.copy());
    }

    @Override
    void includePie(RectangleD rect, PathPoint start, PathPoint end) {
        includeArcBounds(rect.copy(), start.copy(), end.copy());
    }

    @Override
    void includeArcAlt(RectangleD rect, PathPoint start, PathPoint end) {
        includeArcBounds(rect.copy(), start.copy(), end.copy());
    }

    /**
     * This and the other skip callbacks below abort scanning with InvalidOperationException rather
     * than being ignored, so a record routed here ends the scan.
     */
    @Override
    void skipSetPen() {
        throwWmfOnly();
    }

    @Override
    void skipSetBrush() {
        throwWmfOnly();
    }

    @Override
    void skipEndPath() {
        throwWmfOnly();
    }

    @Override
    void skipBeginPath() {
        throwWmfOnly();
    }

    @Override
    void skipSaveState() {
        throwWmfOnly();
    }

    @Override
    void skipRestoreState() {
        throwWmfOnly();
    }

    @Override
    void skipFrame() {
        throwWmfOnly();
    }

    @Override
    void skipOrigin(int value) {
        throwWmfOnly();
    }

    @Override
    void skipMode(int value) {
        throwWmfOnly();
    }

    /**
     * The size argument is not used; only the rectangle is bounded.
     */
    @Override
    void includeSizedRect(RectangleD rect, SizeF2 size) {
        includeRect(rect.copy());
    }

    /**
     * The source rectangle and pixel bytes are ignored; the image is bounded by its destination
     * rectangle, where it is drawn.
     */
    @Override
    void includeDibBits(RectangleD srcRect, RectangleD destRect, byte[] bits) {
        includeRect(destRect.copy());
    }

    /**
     * Unlike includeDibBits, this variant is not bounded and fails the scan.
     */
    @Override
    void includeBitmapBits(RectangleD srcRect, RectangleD destRect, Matrix2 transform, Color2 color, int mode, byte[] bits) {
        throwWmfOnly();
    }

    // Records that only occur in EMF files are not supported by the size scanner.
    private static void throwWmfOnly() {
        throw new InvalidOperationException("Metafile size scanning is expected to be used for WMF only.");
    }

    /**
     * Builds the text's box in layout space, moves it with the text transform from the device
     * context, and bounds its four corners with no pen padding.
     */
    private void measureText(PathPoint point, String s) {
        PathPoint textOrigin = point.copy();
        DeviceContext font = owner.getDeviceContext();
        SizeF2 textSize = font.measureString(s);
        // The layout width adds the character spacing once per character. For example, a 20 by 10
        // measurement of a two-character string with spacing 1.5 gives a 23 by 10 box.
        SizeF2 textLayoutSize = new SizeF2(textSize.getWidth() + font.getCharacterSpacing() * (s.length()), textSize.getHeight());
        PathPoint[] textPoints = new PathPoint[]{textOrigin.copy()};
        // textPoints[0] is read afterwards as the top-left corner, so any alignment adjustment the
        // call writes into the array is picked up.
        Matrix2 textTransform = font.computeTextTransform(textPoints, textLayoutSize, font.getTextAlignment());
        PathPoint textTopLeft = textPoints[0];
        // The corners extend right by the layout width and vertically by the layout height times
        // the sign of the top-left y. The box therefore grows away from zero on whichever side
        // that corner lies.
        PathPoint[] textPolygon = new PathPoint[]{new PathPoint(textTopLeft.getX(), textTopLeft.getY()), new PathPoint(textTopLeft.getX() + textLayoutSize.getWidth(), textTopLeft.getY()), new PathPoint(textTopLeft.getX(), textTopLeft.getY() + MathUtils.sign(textTopLeft.getY()) * textLayoutSize.getHeight()), new PathPoint(textTopLeft.getX() + textLayoutSize.getWidth(), textTopLeft.getY() + MathUtils.sign(textTopLeft.getY()) * textLayoutSize.getHeight())};
        textTransform.transformPoints(textPolygon);
        // includePolylineWithWidth skips the device-context transform, so the corners are bounded
        // as the text transform left them. The half width of 0 means the pen does not pad text.
        includePolylineWithWidth(textPolygon, 0.0f);
    }

    /**
     * Example: a rectangle with x 10, y 20, width 30 and height 40, drawn with a pen 4 wide, gives
     * corners (10,20) and (40,60), each padded by 2. Under an identity transform the bounds reach
     * at least 8,18 to 42,62.
     */
    private void includeRect(RectangleD rect) {
        float width = getPenHalfWidth();
        includePointsWithWidth(new PathPoint[]{new PathPoint(rect.getX(), rect.getY()), new PathPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())}, width);
    }

    // Includes the arc end points and the axis extremes of the ellipse lying between the start and end quarters.
    private void includeArcBounds(RectangleD rect, PathPoint start, PathPoint end) {
        float width = getPenHalfWidth();
        includePointsWithWidth(new PathPoint[]{start, end}, width);
        PathPoint topLeft = new PathPoint(rect.getX(), rect.getY());
        PathPoint bottomRight = new PathPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
        // The center and the offsets of start and end are taken in untransformed coordinates; only
        // the points handed to includePointWithWidth are mapped.
        PathPoint center = new PathPoint((topLeft.getX() + bottomRight.getX()) / 2, (topLeft.getY() + bottomRight.getY()) / 2);
        PathPoint relStart = new PathPoint(start.getX() - center.getX(), start.getY() - center.getY());
        PathPoint relEnd = new PathPoint(end.getX() - center.getX(), end.getY() - center.getY());
        int startQuarter = QuadrantOf(relStart);
        int endQuarter = QuadrantOf(relEnd);
        // The arc is taken to run from the start quarter through 1, 2, 3, 4 and back to 1.
        // Crossing from 1 to 2 adds (center x, top-left y), 2 to 3 adds (top-left x, center y), 3
        // to 4 adds (center x, bottom-right y), and 4 to 1 adds (bottom-right x, center y).
        switch (startQuarter) {
            case 1:
                switch (endQuarter) {
                    case 1:
                        // When start and end share a quarter and the end lies further along the
                        // sweep on both axes, the arc stays inside the quarter and adds nothing.
                        // Otherwise, including when end equals start, it wraps all the way round
                        // and all four extremes are added.
                        if (relEnd.getX() < relStart.getX() && relEnd.getY() < relStart.getY())
                            break;
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        break;
                    // Example: rectangle 0,0,100,50 has center (50,25). Start (100,25) is offset
                    // (50,0), quarter 1, and end (50,0) is offset (0,-25), quarter 2, so only
                    // (50,0) is added besides the end points.
                    case 2:
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        break;
                    case 3:
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        break;
                    case 4:
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 2:
                switch (endQuarter) {
                    case 1:
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        break;
                    case 2:
                        if (relEnd.getX() < relStart.getX() && relEnd.getY() > relStart.getY())
                            break;
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        break;
                    case 3:
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        break;
                    case 4:
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 3:
                switch (endQuarter) {
                    case 1:
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        break;
                    case 2:
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        break;
                    case 3:
                        if (relEnd.getX() > relStart.getX() && relEnd.getY() > relStart.getY())
                            break;
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        break;
                    case 4:
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 4:
                switch (endQuarter) {
                    case 1:
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        break;
                    case 2:
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        break;
                    case 3:
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        break;
                    case 4:
                        if (relEnd.getX() > relStart.getX() && relEnd.getY() < relStart.getY())
                            break;
                        includePointWithWidth(new PathPoint(center.getX(), bottomRight.getY()), width);
                        includePointWithWidth(new PathPoint(topLeft.getX(), center.getY()), width);
                        includePointWithWidth(new PathPoint(center.getX(), topLeft.getY()), width);
                        includePointWithWidth(new PathPoint(bottomRight.getX(), center.getY()), width);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
        }
    }

    // Returns the quarter (1 to 4) of the plane that the given offset from the center points into.
    private static int QuadrantOf(PathPoint point){
        // On the boundaries, the positive x axis is quarter 1, the negative y axis quarter 2 and
        // the negative x axis quarter 3. The positive y axis and the center itself are quarter 4,
        // so the result is always 1 to 4.
        return point.getX() > 0 && point.getY() <= 0 ? 1 : point.getX() <= 0 && point.getY() < 0 ? 2 : point.getX() < 0 && point.getY() >= 0 ? 3 : 4;
    }

    /**
     * Half the current pen width, or 0 when the device context has no pen. A pen 4 wide pads each
     * bounded point by 2 in every direction.
     */
    private float getPenHalfWidth() {
        float halfWidth = 0.0f;
        Pen2 pen = owner.getDeviceContext().getPen();
        if (pen != null) {
            halfWidth = pen.getWidth() / 2.0f;
        }

        return halfWidth;
    }

    /**
     * Maps a copy of one point, in a fresh array, through the current device-context transform,
     * then pads it into the bounds.
     */
    void includePointWithWidth(PathPoint point, float halfWidth) {
        PathPoint pointCopy = point.copy();
        PathPoint[] points = new PathPoint[]{pointCopy};
        owner.getDeviceContext().getTransform().transformPoints(points);
        expandBounds(points[0], halfWidth);
    }

    /**
     * The caller's array is transformed itself, not a copy. includePoint, includeRect and
     * includeArcBounds build fresh arrays, while includePoints and the polyline and polygon
     * callbacks pass their argument straight through.
     */
    void includePointsWithWidth(PathPoint[] points, float halfWidth) {
        PathPoint[] pathPoints = points;
        owner.getDeviceContext().getTransform().transformPoints(pathPoints);
        for (PathPoint point : pathPoints) {
            expandBounds(point, halfWidth);
        }
    }

    void includePolylinesWithWidth(PathPoint[][] points, float halfWidth) {
        for (int i = 0; i < points.length; i++) {
            includePointsWithWidth(points[i], halfWidth);
        }
    }

    /**
     * Unlike includePointsWithWidth, this applies no transform, so the points must already be in
     * the bounds' coordinate space, as measureText's are.
     */
    void includePolylineWithWidth(PathPoint[] points, float halfWidth) {
        for (int i = 0; i < points.length; i++) {
            expandBounds(points[i], halfWidth);
        }
    }

    /**
     * Each point contributes a square reaching halfWidth beyond it on every side. A point (5,5)
     * with halfWidth 2 can pull the bounds out to 3,3 and 7,7.
     */
    private void expandBounds(PathPoint point, float halfWidth) {
        minX = MathUtils.min(minX, point.getX() - halfWidth);
        minY = MathUtils.min(minY, point.getY() - halfWidth);
        maxX = MathUtils.max(maxX, point.getX() + halfWidth);
        maxY = MathUtils.max(maxY, point.getY() + halfWidth);
    }

    /**
     * Returns left, top, right and bottom from the running extremes. The bounds only grow, so a
     * call midway gives the box of what has been included so far.
     */
    RectangleD getBounds() {
        return RectangleD.fromLTRB(minX, minY, maxX, maxY);
    }
}
