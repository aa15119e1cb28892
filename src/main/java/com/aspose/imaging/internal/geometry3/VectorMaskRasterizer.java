package com.aspose.imaging.internal.geometry3;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.BezierKnotRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.LengthRecord;
import com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths.VectorPathRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.psdresources.VectorPathResource;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.collections.IntersectionList;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.shapesegments.BezierSegment;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.collections.Generic.SortedList;

import java.util.Iterator;

/**
 * A class implementing vector mask scan conversion algorithm.
 *
 */
public class VectorMaskRasterizer {
    /**
     * Maximum number of columns/rows the rasterizer can handle.
     */
    public static final int maxDimension = 65535;

    private static final int colorMask = 0xFFFF00;

    private final VectorPathResource resource;
    private Rectangle bounds = new Rectangle();

    /**
     * Row => (column => curve position).
     */
    private final IntKeyedMap<SortedList<Integer, Double>> crossingsByRow;
    private final SortedList<Double, PointF> knotPoints;

    private final double scaleX;

    private final double scaleY;
    private final int imageWidth;
    private final int imageHeight;

    private BezierSegment[] segments;
    private Dictionary<BezierSegment, RectangleF> segmentBounds;
    private double[][] xCoefficients;
    private double[][] yCoefficients;

    /**
     * Initializes a new instance of the VectorMaskRasterizer class.
     *
     * @param vectorPathResource The vector path.
     * @param imageWidth         Width of the output image.
     * @param imageHeight        Height of the output image.
     * @throws ArgumentNullException       Thrown if vectorPathResource is null.
     * @throws ArgumentOutOfRangeException Thrown if imageWidth or imageHeight is not greater than 0 or greater than maxDimension.
     */
    public VectorMaskRasterizer(VectorPathResource vectorPathResource, int imageWidth, int imageHeight) {
        if (vectorPathResource == null) {
            throw new ArgumentNullException("Argument 'vectorPathResource' must be not NULL.");
        }

        if (imageWidth <= 0 || imageHeight <= 0 || imageWidth > 65535 || imageHeight > 65535) {
            throw new ArgumentOutOfRangeException(StringUtils2.format("Argument 'imageWidth' and 'imageHeight' must be between 0 and {0}.", new Object[]{65535}));
        }

        this.crossingsByRow = new IntKeyedMap<SortedList<Integer, Double>>();
        this.knotPoints = new SortedList<Double, PointF>();

        this.resource = vectorPathResource;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        // Path coordinates span 0..16776960 on each axis, so dividing by the scale maps them onto
        // pixels 0..size-1. Example: width 256 gives scaleX = 16776960 / 255 = 65792. A size of 1
        // divides by zero, which yields an infinite scale rather than an exception.
        this.scaleX = 16776960.0 / (imageWidth - 1);
        this.scaleY = 16776960.0 / (imageHeight - 1);
        this.initialize();
    }

    /**
     * Gets the path bounds.
     *
     * @return The path bounds.
     */
    public final Rectangle getBounds() {
        return this.bounds.Clone();
    }

    private void setBounds(Rectangle value) {
        this.bounds = value.Clone();
    }

    /**
     * Checks if there is a crossing in the specified row and column.
     *
     * @param column The column to check.
     * @param row    The row to check.
     * @return <c>true</c> if there is an entry at the specified column and row; otherwise, <c>false</c>.
     */
    public final boolean hasCrossingAt(int column, int row) {
        SortedList<Integer, Double>[] rowHolder = new SortedList[]{null};
        boolean recordsInLine = crossingsByRow.tryGetValue(row, rowHolder);
        SortedList<Integer, Double> m_SortedList = rowHolder[0];
        return (recordsInLine && m_SortedList.containsKey(column));
    }

    /**
     * Check if the given point is inside the vector path.
     *
     * @param x X coordinate.
     * @param y Y coordinate.
     * @return True if the provided point is inside the vector path, False otherwise.
     */
    public final boolean isInsidePath(double x, double y) {
        // first try a cast upwards from the point; an odd crossing count means the point is inside
        IntersectionList<PointF> crossings = this.findIntersections(-this.getBounds().getWidth() / 2, -this.getBounds().getHeight(), x, y);

        int crossingsToSide = crossings.getCount();

        // An even count from the first ray can be a miss caused by a tangent or a vertex hit, so a
        // second ray toward the left decides instead.
        if (crossingsToSide % 2 != 1) {
            // even so first is miss, try cast to left instead
            crossings = this.findIntersections(-this.getBounds().getWidth(), -this.getBounds().getHeight() / 2, x, y);
            crossingsToSide = crossings.getCount();
        }

        return (crossingsToSide % 2 == 1);
    }

    /**
     * Rasterizes current vector path.
     *
     * @param usePointsBetweenDirectlyTopAndBottom if set to <c>true</c> points between directly top and bottom will be marked.
     * @return Monochrome alpha mask.
     */
    public final byte[] rasterize(boolean usePointsBetweenDirectlyTopAndBottom) {
        // The mask is bounds width times bounds height bytes, indexed row-major relative to the
        // bounds origin.
        byte[] data = new byte[getBounds().getWidth() * getBounds().getHeight()];

        // draw the edge pixels to the mask
        this.paintKnots(data);
        // descan to ingest the points between
        if (!usePointsBetweenDirectlyTopAndBottom) {
            return data;
        }

        Iterator rowIterator = this.crossingsByRow.iterator();
        try {
            while (rowIterator.hasNext()) {
                IntKeyedMap.Entry keyValuePair = (IntKeyedMap.Entry) rowIterator.next();
                int currentLine = keyValuePair.getKey();
                int lastFoundRecord = -1;
                Iterator colIterator = ((SortedList) keyValuePair.getValue()).iterator();
                try {
                    while (colIterator.hasNext()) {

                        int recordIndex = (Integer) ((KeyValuePair) colIterator.next()).getKey();

                        // last found record
                        if (lastFoundRecord >= 0 && recordIndex - lastFoundRecord > 1) {
                            // ensure that at least one in the gap is black
                            if (this.isInsidePath(lastFoundRecord + 1d, currentLine)) {
                                if (this.isInsidePath(recordIndex - 1d, currentLine)) {
                                    // mark the gap
                                    for (int i = lastFoundRecord + 1; i < recordIndex; i++) {
                                        // Row keys are in image space, so they are moved into mask
                                        // space the same way as the columns.
                                        this.blendPixel(data, i - getBounds().getX(), currentLine - getBounds().getY(), 255.0);
                                    }
                                }
                            }
                        }

                        lastFoundRecord = recordIndex;
                    }
                } finally {
                    if (ValueConverter.canCast(colIterator, IDisposable.class)) {
                        ((IDisposable) colIterator).dispose();
                    }
                }
            }
        } finally {
            if (ValueConverter.canCast(rowIterator, IDisposable.class)) {
                ((IDisposable) rowIterator).dispose();
            }
        }

        return data;
    }

    private static List<Point[][]> collectSubpaths(VectorPathResource vectorPathResource) {
        List<Point[][]> subpaths = new List<Point[][]>();
        List<Point[]> currentPath = new List<Point[]>();

        // Collect knot records by splitting at LengthRecord.
        for (VectorPathRecord rec : vectorPathResource.getRecords()) {
            BezierKnotRecord knotRecord = ValueConverter.tryCast(rec, BezierKnotRecord.class);
            if (knotRecord != null) {
                currentPath.addItem(knotRecord.getKnots());
            } else if (ValueConverter.isInstance(rec, LengthRecord.class)) {
                // A LengthRecord closes the current subpath. Consecutive LengthRecords do not
                // create empty subpaths.
                if (currentPath.size() > 0) {
                    subpaths.addItem(currentPath.toArray(new Point[][]{}));
                    currentPath.clear();
                }
            }
        }

        // Whatever is left is always added, even if empty, and an empty subpath produces no
        // segments.
        subpaths.addItem(currentPath.toArray(new Point[][]{}));
        return subpaths;
    }

    /**
     * Returns the distance from the point to the pixel centre on the side it moves toward.
     * Example: for 3.2 moving positive, 3 - 3.2 + 0.5 = 0.3; moving negative, 0.2 + 0.5 = 0.7.
     */
    private static double getEdgeOffset(double startingPoint, double direction) {
        if (direction > 0) {
            // half a pixel minus the fractional part
            return MathUtils.floor(startingPoint) - startingPoint + 0.5;
        } else if (direction < 0) {
            // half a pixel plus the fractional part
            return startingPoint - MathUtils.floor(startingPoint) + 0.5;
        } else {
            // on the edge, no offset
            return 0.0;
        }
    }

    /**
     * The weights sum to 1, and the dominant axis gets at least 0.5. Example: dx = 1, dy = 3 gives
     * xWeight = 1/6 and yWeight = 5/6.
     */
    private static void computeBlendWeights(double dx, double dy, double[] xWeight, double[] yWeight) {
        if (MathUtils.abs(dy) > MathUtils.abs(dx)) {
            xWeight[0] = MathUtils.abs(MathUtils.abs(dx) / MathUtils.abs(dy)) / 2.0;
            yWeight[0] = 1 - xWeight[0];
        } else if (MathUtils.abs(dy) < MathUtils.abs(dx)) {
            yWeight[0] = MathUtils.abs(MathUtils.abs(dy) / MathUtils.abs(dx)) / 2.0;
            xWeight[0] = 1 - yWeight[0];
        } else {
            xWeight[0] = yWeight[0] = 0.5;
        }
    }

    private static RectangleF getBoundingBox(BezierSegment bezierCurve) {
        float minY = MathUtils.min(bezierCurve.getStartPoint().getY(), MathUtils.min(bezierCurve.getFirstControlPoint().getY(), MathUtils.min((bezierCurve.getSecondControlPoint().getY()), bezierCurve.getEndPoint().getY())));
        float maxY = MathUtils.max(bezierCurve.getStartPoint().getY(), MathUtils.max(bezierCurve.getFirstControlPoint().getY(), MathUtils.max((bezierCurve.getSecondControlPoint().getY()), bezierCurve.getEndPoint().getY())));
        float minX = MathUtils.min(bezierCurve.getStartPoint().getX(), MathUtils.min(bezierCurve.getFirstControlPoint().getX(), MathUtils.min((bezierCurve.getSecondControlPoint().getX()), bezierCurve.getEndPoint().getX())));
        float maxX = MathUtils.max(bezierCurve.getStartPoint().getX(), MathUtils.max(bezierCurve.getFirstControlPoint().getX(), MathUtils.max((bezierCurve.getSecondControlPoint().getX()), bezierCurve.getEndPoint().getX())));

        // The RectangleF is built as (minY, minX, height, width), with X and Y swapped. Every
        // caller treats segment bounds in this swapped order, so changing it would break the
        // culling in findIntersections.
        return new RectangleF(minY, minX, maxY - minY, maxX - minX);
    }

    private void paintKnots(byte[] data) {
        int count = this.knotPoints.getKeys().size();

        for (int i = 0; i < count; i++) {

            // Get line segment
            double currentKnotIndex = this.knotPoints.getKeys().get_Item(i);
            // The last knot pairs with the first so that the path closes.
            double nextKnotIndex = (i == count - 1) ? this.knotPoints.getKeys().get_Item(0) : this.knotPoints.getKeys().get_Item(i + 1);
            PointF currentKnot = this.knotPoints.get_Item(currentKnotIndex).Clone();
            PointF nextKnot = this.knotPoints.get_Item(nextKnotIndex).Clone();

            // Get knot's exact positions
            double x1 = currentKnot.getX() / this.scaleX;
            double y1 = currentKnot.getY() / this.scaleY;
            double x2 = nextKnot.getX() / this.scaleX;
            double y2 = nextKnot.getY() / this.scaleY;

            // Make sure it has the same floor
            double xs = MathUtils.floor(x1);
            double ys = MathUtils.floor(y1);

            // If the line to the next knot is horizontal or vertical, the knot gets a fully opaque
            // pixel and no antialiasing.
            if (GeometryUtils.approximatelyEquals(x1, x2) || GeometryUtils.approximatelyEquals(y1, y2)) {
                // on the same scan line
                // move to mask space by subtracting bounds
                this.blendPixel(data, ValueConverter.toInt(xs - this.getBounds().getX()), ValueConverter.toInt(ys - this.getBounds().getY()), 0xFF);
                continue;
            }

            // get the alpha for the source pixel
            PointF neighbour = new PointF();
            PointF[] neighbourHolder = {neighbour};
            int alpha_ = this.computeEdgeAlpha(currentKnot.Clone(), i, neighbourHolder);
            neighbour = neighbourHolder[0].Clone();

            // treat alpha as an unsigned value from 0 to 255
            alpha_ = alpha_ & 0xFF;

            // mark source pixel in mask
            // move to mask space by subtracting bounds
            this.blendPixel(data, ValueConverter.toInt(xs - this.getBounds().getX()), ValueConverter.toInt(ys - this.getBounds().getY()), alpha_);

            // if it is an anti-aliased knot, mark the two line pixels by invert alpha
            if (!neighbour.isEmpty()) {
                double xn = MathUtils.floor(neighbour.getX());
                double yn = MathUtils.floor(neighbour.getY());

                if (!GeometryUtils.approximatelyEquals(xn, xs)) {
                    // cross in x space, set pixel at the neighbour's column on the same row
                    // move to mask space by subtracting bounds
                    this.blendPixel(data, ValueConverter.toInt(xn - this.getBounds().getX()), ValueConverter.toInt(ys - this.getBounds().getY()), 0xFF - alpha_);
                }
                if (!GeometryUtils.approximatelyEquals(yn, ys)) {
                    // cross in y space, set pixel at the neighbour's row in the same column
                    // move to mask space by subtracting bounds
                    this.blendPixel(data, ValueConverter.toInt(xs - this.getBounds().getX()), ValueConverter.toInt(yn - this.getBounds().getY()), 0xFF - alpha_);
                }
            }
        }
    }

    private void blendPixel(byte[] data, int x, int y, double alpha) {
        // Negative coordinates are skipped. There is no upper bound check, so x and y must lie
        // within the bounds width and height.
        if (x < 0 || y < 0) {
            return;
        }

        // round the alpha down
        alpha = MathUtils.floor(alpha);

        // clamp alpha values
        alpha = (alpha < 0.0) ? 0.0 : alpha;
        alpha = (alpha > 255.0) ? 255.0 : alpha;

        int offset = y * this.getBounds().getWidth() + x;
        // An existing nonzero pixel is always overwritten, even with a lower alpha. A pixel still
        // at zero is written only if alpha is at least 10, which keeps faint specks out.
        if ((data[offset] & 0xFF) != 0) {
            data[offset] = ValueConverter.toUnsignedByte(alpha);
        } else // have a treshold for a new pixel
        // else, if this is a _new_ pixel, apply treshold
        if (alpha >= 10.0) {
            data[offset] = ValueConverter.toUnsignedByte(alpha);
        }

    }

    /**
     * Initializes vector path data.
     */
    private void initialize() {
        List<Point[][]> subpaths = VectorMaskRasterizer.collectSubpaths(this.resource);
        RectangleF[] boundsHolder = new RectangleF[]{new RectangleF()};
        this.buildSegments(subpaths, boundsHolder);
        RectangleF scaledBounds = boundsHolder[0].Clone();

        this.rebuildIndex(scaledBounds.Clone());
    }

    /**
     * Generates bezier segments for each knot. Calculates bounding box of vector path with scaling.
     */
    private void buildSegments(List<Point[][]> subpaths, RectangleF[] scaledBounds) {
        this.segmentBounds = new Dictionary<BezierSegment, RectangleF>();

        List<BezierSegment> segmentList = new List<BezierSegment>();
        List<double[]> xCoefficientsList = new List<double[]>();
        List<double[]> yCoefficientsList = new List<double[]>();

        // The seed rectangle has negative size so that the first union takes the first segment's
        // box. With no segments the seed stays as it is.
        scaledBounds[0] = new RectangleF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

        // Construct bezier control curves
        Iterator subpathIterator = subpaths.iterator();
        try {
            while (subpathIterator.hasNext()) {
                Point[][] subpath = (Point[][]) subpathIterator.next();

                for (int index = 0; index < subpath.length; index++) {
                    // Each segment runs from the previous knot's anchor (index 1) through its
                    // leaving control point (index 2) and this knot's entering control (index 0)
                    // to this knot's anchor (index 1). The first knot wraps to the last one, which
                    // closes the subpath.
                    Point[] beginKnot = (index == 0) ? subpath[subpath.length - 1] : subpath[index - 1];
                    Point[] endKnot = subpath[index];

                    BezierSegment curve = new BezierSegment(
                            Point.to_PointF(new Point(beginKnot[1].getX(), beginKnot[1].getY())).Clone(),
                            Point.to_PointF(new Point(beginKnot[2].getX(), beginKnot[2].getY())).Clone(),
                            Point.to_PointF(new Point(endKnot[0].getX(), endKnot[0].getY())).Clone(),
                            Point.to_PointF(new Point(endKnot[1].getX(), endKnot[1].getY())).Clone());

                    segmentList.addItem(curve);

                    // Precalculate cubic power series coefficients
                    // p(t) = P0 * (1-t)^3 + P1 * t * 3 * (1-t)^2 + P2 * t^2 * 3 * (1-t) + P3 * t^3
                    // = P0*1 + (-P0*3 + P1*3)*t + (P0*3 - P1*6 + P2*3)*t^2 + (-P0 + P1*3 - P2*3 + P3)*t^3
                    xCoefficientsList.addItem(GeometryUtils.cubicCoefficients(curve.getStartPoint().getX(),
                      curve.getFirstControlPoint().getX(),
                      (curve.getSecondControlPoint().getX()), curve.getEndPoint().getX()));
                    yCoefficientsList.addItem(GeometryUtils.cubicCoefficients(curve.getStartPoint().getY(),
                      curve.getFirstControlPoint().getY(),
                      (curve.getSecondControlPoint().getY()), curve.getEndPoint().getY()));

                    this.segmentBounds.set_Item(curve, getBoundingBox(curve).Clone());

                    // Calculate path bounding rectangle
                    scaledBounds[0] = RectangleF.union(scaledBounds[0].Clone(), this.segmentBounds.get_Item(curve).Clone());
                }
            }
        } finally {
            if (ValueConverter.canCast(subpathIterator, IDisposable.class)) {
                ((IDisposable) subpathIterator).dispose();
            }
        }

        this.segments = segmentList.toArray(new BezierSegment[]{});
        this.xCoefficients = xCoefficientsList.toArray(new double[][]{});
        this.yCoefficients = yCoefficientsList.toArray(new double[][]{});

        // Bounds are moved to pixel space, still in the swapped Y/X order, and each field is
        // floored on its own.
        scaledBounds[0] = new RectangleF(
          (float) MathUtils.floor(scaledBounds[0].getX() / this.scaleX),
          (float) MathUtils.floor(scaledBounds[0].getY() / this.scaleY),
          (float) MathUtils.floor(scaledBounds[0].getWidth() / this.scaleX),
          (float) MathUtils.floor(scaledBounds[0].getHeight() / this.scaleY));
    }

    /**
     * Rebuilds crossing index for the specified clipping bounds.
     */
    private void rebuildIndex(RectangleF scaledBounds) {
        // Calculate clipped region boundary points
        IntKeyedMap<SortedList<Double, PointF>> boundaryPoints = this.collectBoundaryPoints(scaledBounds);

        // Rebuild knot list
        this.knotPoints.clear();
        this.crossingsByRow.clear();

        int top = Integer.MAX_VALUE;
        int left = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        int right = Integer.MIN_VALUE;

        int previousX = -1;
        int previuosY = -1;
        int currentX = 0;
        int currentY = 0;

        Iterator groupIterator = boundaryPoints.iterator();
        try {
            while (groupIterator.hasNext()) {
                Iterator entryIterator = ((SortedList) ((IntKeyedMap.Entry) groupIterator.next()).getValue()).iterator();
                try {
                    while (entryIterator.hasNext()) {
                        KeyValuePair entry = (KeyValuePair) entryIterator.next();
                        // Keep the knot, then convert its coordinates from scale space to image space
                        this.knotPoints.addItem((Double) entry.getKey(), ((PointF) entry.getValue()).Clone());

                        currentX = ValueConverter.toInt(MathUtils.floor(((PointF) entry.getValue()).getX() / scaleX));
                        currentY = ValueConverter.toInt(MathUtils.floor(((PointF) entry.getValue()).getY() / scaleY));

                        // Consecutive knots that fall on the same pixel add a knot point but no
                        // new crossing or bounds update.
                        if (currentX == previousX && currentY == previuosY) {
                            continue;
                        }

                        if (currentX < left) {
                            left = currentX;
                        }
                        if (currentY < top) {
                            top = currentY;
                        }
                        if (currentX > right) {
                            right = currentX;
                        }
                        if (currentY > bottom) {
                            bottom = currentY;
                        }

                        /* Add to output records and skip the adjacent duplicates */
                        SortedList<Integer, Double>[] rowHolder = new SortedList[]{null};
                        boolean found = this.crossingsByRow.tryGetValue(currentY, rowHolder);
                        SortedList<Integer, Double> m_SortedList = rowHolder[0];
                        if (!found) {
                            m_SortedList = new SortedList<Integer, Double>();
                            this.crossingsByRow.add(currentY, m_SortedList);
                        }

                        // Only one crossing is kept per pixel column in each row, and the latest
                        // key wins.
                        m_SortedList.set_Item(currentX, (Double) entry.getKey());

                        previousX = currentX;
                        previuosY = currentY;
                    }
                } finally {
                    if (ValueConverter.canCast(entryIterator, IDisposable.class)) {
                        ((IDisposable) entryIterator).dispose();
                    }
                }
            }
        } finally {
            if (ValueConverter.canCast(groupIterator, IDisposable.class)) {
                ((IDisposable) groupIterator).dispose();
            }
        }

        // Calculate image region bounds (from left to top, from right to bottom).
        this.setBounds(new Rectangle(left, top, right - left + 1, bottom - top + 1));
    }

    /**
     * Find intersections between window borders and the vector path.
     */
    private IntKeyedMap<SortedList<Double, PointF>> collectBoundaryPoints(RectangleF bounds) {
        int renderRoundedBottom = this.imageHeight;
        int renderRoundedLeft = this.imageWidth;

        IntKeyedMap<SortedList<Double, PointF>> crossings = new IntKeyedMap<SortedList<Double, PointF>>();

        // collectBoundaryPoints intersections with each row
        float fbottom = bounds.getY() + bounds.getHeight();
        // The scan covers whole rows from the floored top of the bounds up to, but not including,
        // the fractional bottom.
        for (int row = ValueConverter.toInt(bounds.getY()); row < fbottom; row++) {
            Iterator rowIterator = findIntersections(0, row, renderRoundedLeft, row).iterator();
            try {
                while (rowIterator.hasNext()) {
                    IntersectionList.Entry entry = (IntersectionList.Entry) rowIterator.next();
                    // Truncating the key gives the curve index, so crossings are grouped per curve
                    // and ordered along each curve by their parameter.
                    int intX = ValueConverter.toInt(entry.getKey());

                    SortedList<Double, PointF>[] recordHolder = new SortedList[]{null};
                    boolean found = crossings.tryGetValue(intX, recordHolder);
                    SortedList<Double, PointF> record = recordHolder[0];
                    if (!found) {
                        record = new SortedList<Double, PointF>();
                        crossings.add(intX, record);
                    }

                    // KeyValuePair to curve index with output values
                    record.set_Item(entry.getKey(), ((PointF) entry.getValue()).Clone());
                }
            } finally {
                if (ValueConverter.canCast(rowIterator, IDisposable.class)) {
                    ((IDisposable) rowIterator).dispose();
                }
            }

        }

        // collectBoundaryPoints intersections with each column
        float fright = bounds.getX() + bounds.getWidth();
        for (int col = ValueConverter.toInt(bounds.getX()); col < fright; col++) {
            Iterator colIterator = findIntersections(col, 0, col, renderRoundedBottom).iterator();
            try {
                while (colIterator.hasNext()) {
                    IntersectionList.Entry entry = (IntersectionList.Entry) colIterator.next();
                    int intY = ValueConverter.toInt(entry.getKey());
                    SortedList<Double, PointF>[] recordHolder = new SortedList[]{null};
                    boolean found = crossings.tryGetValue(intY, recordHolder);
                    SortedList<Double, PointF> record = recordHolder[0];
                    if (!found) {
                        // include the current intersection too
                        record = new SortedList<Double, PointF>();
                        crossings.add(intY, record);
                    }

                    // KeyValuePair to curve index with output values
                    record.set_Item(entry.getKey(), ((PointF) entry.getValue()).Clone());
                }
            } finally {
                if (ValueConverter.canCast(colIterator, IDisposable.class)) {
                    ((IDisposable) colIterator).dispose();
                }
            }
        }

        // This is just below 1, so the end point key curve + epsilon sorts after every other key
        // of the same curve but before the next curve's keys.
        double epsilon = 1.0 - MathUtils.pow(0.1, 15.0);

        // add the "from" and "to" end-points if they're on the boundary or inside the area
        for (int curve = 0; curve < this.segments.length; curve++) {
            SortedList<Double, PointF>[] recordHolder = new SortedList[]{null};
            // The crossings map is keyed by the integer part of an intersection key, which is the
            // curve index, so this looks up the entries for that curve.
            if (crossings.tryGetValue(curve, recordHolder)) {
                SortedList<Double, PointF> record = recordHolder[0];
                PointF start = ((PointF) record.get_Item(record.getKeys().get_Item(0))).Clone();
                PointF end = ((PointF) record.get_Item(record.getKeys().get_Item(record.size() - 1))).Clone();

                // does the first crossing share a coordinate with the starting point?
                if (GeometryUtils.approximatelyEquals(start.getX(), this.segments[curve].getStartPoint().getY()) || GeometryUtils.approximatelyEquals(start.getY(), this.segments[curve].getStartPoint().getX())) {
                    // Swap the points, they're backwards otherwise
                    record.set_Item((double) curve, new PointF(this.segments[curve].getStartPoint().getY(), this.segments[curve].getStartPoint().getX()));
                }

                // does the last crossing share a coordinate with the ending point?
                // use epsilon to ensure that it comes after the others, as start IS exactly at end, and otherwise might change position in list
                if (GeometryUtils.approximatelyEquals(end.getX(), this.segments[curve].getEndPoint().getY()) || GeometryUtils.approximatelyEquals(end.getY(), this.segments[curve].getEndPoint().getX())) {
                    // Swap the points, they're backwards otherwise
                    record.set_Item(MathUtils.min(curve + epsilon, Math.nextAfter(curve + 1.0, Double.NEGATIVE_INFINITY)), new PointF(this.segments[curve].getEndPoint().getY(), this.segments[curve].getEndPoint().getX()));
                }
            }
        }

        return crossings;
    }

    /**
     * Finds intersections of the specified line segment with path curves. Uses cached bezier curves and their bounding boxes.
     */
    private IntersectionList<PointF> findIntersections(double startX, double startY, double endX, double endY) {
        // Convert to scaled coordinates
        startX *= this.scaleX;
        startY *= this.scaleY;
        endX *= this.scaleX;
        endY *= this.scaleY;
        IntersectionList<PointF> result = new IntersectionList<PointF>();

        // intersect ray with all the curves making up the segments
        for (int curve = 0; curve < this.segments.length; curve++) {
            // test if the curve intersects the scan line at all to rule out some of the options
            RectangleF bounds = this.segmentBounds.get_Item(this.segments[curve]).Clone();
            if (bounds.contains((float) startX, (float) startY) || bounds.contains((float) endX, (float) endY) ||
              GeometryUtils.intersectsRectangle(bounds.Clone(), startX, startY, endX, endY)) {
                // The y coefficients are passed before the x coefficients, matching the swapped
                // axis order used for the bounding boxes. Keep the two orders in step.
                Iterator cList = GeometryUtils.cubicLineIntersections(
                  yCoefficients[curve],
                  xCoefficients[curve], startX, startY, endX, endY).iterator();

                // Iterator over intersections
                try {
                    while (cList.hasNext()) {
                        IntersectionList.Entry entry = (IntersectionList.Entry) cList.next();
                        // Keys are the curve index plus the parameter reported for that curve, so
                        // results sort by curve first. Two hits with the same key overwrite each
                        // other only if IntersectionList keys are unique.
                        result.add(entry.getKey() + curve, entry.getValue());
                    }
                } finally {
                    if (ValueConverter.canCast(cList, IDisposable.class)) {
                        ((IDisposable) cList).dispose();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns an alpha in signed byte form. For a loop case, m_PointF[0] is emptied to tell
     * paintKnots to skip its inverse-alpha pixels.
     */
    private byte computeEdgeAlpha(PointF currentKnot, int i, PointF[] m_PointF) {
        // Get exact intersection point
        double xs = currentKnot.getX() / this.scaleX;
        double ys = currentKnot.getY() / this.scaleY;

        // Get neighbour edge pixel
        boolean isLoop = false;
        boolean[] isLoopHolder = {isLoop};
        PointF neighbour = m_PointF[0];
        this.findNeighborPoint(i, currentKnot.Clone(), isLoopHolder).CloneTo(neighbour);
        isLoop = isLoopHolder[0];

        // direction from the knot to its neighbour
        double u = neighbour.getX() - xs;
        double v = neighbour.getY() - ys;

        // calculate how much of a pixel we need to carve through
        double xWeight = 0.0;
        double yWeight = 0.0;
        double[] xWeightHolder = {xWeight};
        double[] yWeightHolder = {yWeight};
        computeBlendWeights(u, v, xWeightHolder, yWeightHolder);
        xWeight = xWeightHolder[0];
        yWeight = yWeightHolder[0];

        double blendX;
        double blendY;
        // In a loop case, the distance to the far intersection is used directly as the coverage.
        if (isLoop) {
            blendX = MathUtils.abs(u);
            blendY = MathUtils.abs(v);
            PointF.getEmpty().CloneTo(neighbour);
        } else {
            blendX = getEdgeOffset(xs, u);
            blendY = getEdgeOffset(ys, v);
        }
        // The edge fraction on each axis is weighted by the line's slope and then scaled to 255.
        int alpha = ValueConverter.toInt((255.0 * (blendX * xWeight)) + (255.0 * (blendY * yWeight)));
        return ((byte) alpha);
    }

    private PointF findNeighborPoint(int i, PointF currentKnot, boolean[] isLoop) {
        PointF nextOrPrevPoint = new PointF();

        // last point only, gets the previous point to test against
        if (i == this.knotPoints.size() - 1) {
            this.knotPoints.getValues().get_Item(i - 1).CloneTo(nextOrPrevPoint);
            nextOrPrevPoint = new PointF(
              currentKnot.getX() + (currentKnot.getX() - nextOrPrevPoint.getX()),
              currentKnot.getY() + (currentKnot.getY() - nextOrPrevPoint.getY()));
        } else {
            // all but the last point, use the next point
            this.knotPoints.getValues().get_Item(i + 1).CloneTo(nextOrPrevPoint);
        }

        double xn = nextOrPrevPoint.getX() / this.scaleX;
        double yn = nextOrPrevPoint.getY() / this.scaleY;
        double xs = currentKnot.getX() / this.scaleX;
        double ys = currentKnot.getY() / this.scaleY;
        PointF positiveNormalPoint = new PointF();
        PointF negativeNormalPoint = PointF.getEmpty().Clone();
        // This probes one unit along the normal on each side. The first side that tests inside the
        // path becomes the neighbour.
        GeometryUtils.pointAlongNormal(xn, yn, xs, ys, 1.0, 1.0).CloneTo(positiveNormalPoint);

        // get the midpoint and test that
        boolean midInPath = this.isInsidePath(positiveNormalPoint.getX(), positiveNormalPoint.getY());
        if (midInPath) {
            positiveNormalPoint.CloneTo(nextOrPrevPoint);
        }

        if (!midInPath) {
            GeometryUtils.pointAlongNormal(xn, yn, xs, ys, 1.0, -1.0).CloneTo(negativeNormalPoint);
            midInPath = this.isInsidePath(negativeNormalPoint.getX(), negativeNormalPoint.getY());
            if (midInPath) {
                negativeNormalPoint.CloneTo(nextOrPrevPoint);
            }
        }

        isLoop[0] = false;

        if (!midInPath) {
            IntersectionList<PointF> sec = this.findIntersections(positiveNormalPoint.getX(), positiveNormalPoint.getY(), negativeNormalPoint.getX(), negativeNormalPoint.getY());
            // Neither side is inside the path, so the crossings between the two probe points
            // decide the neighbour. With two crossings, the one farther from the knot (by
            // Manhattan distance) is taken and the case is marked as a loop.
            if (sec.getCount() == 1) {
                Iterator secIterator = sec.iterator();
                try {
                    if (secIterator.hasNext()) {
                        ((PointF) ((IntersectionList.Entry) secIterator.next()).getValue()).CloneTo(nextOrPrevPoint);
                    }
                } finally {
                    if (secIterator instanceof IDisposable) {
                        ((IDisposable) secIterator).dispose();
                    }
                }
            } else if (sec.getCount() == 2) {
                /* Middle point */
                double maxDiff = 0.0;

                Iterator secIterator = sec.iterator();
                try {
                    while (secIterator.hasNext()) {
                        IntersectionList.Entry s = (IntersectionList.Entry) secIterator.next();

                        double diff = MathUtils.abs(((PointF) s.getValue()).getX() - currentKnot.getX()) + MathUtils.abs(((PointF) s.getValue()).getY() - currentKnot.getY());
                        if (diff > maxDiff) {
                            maxDiff = diff;
                            ((PointF) s.getValue()).CloneTo(nextOrPrevPoint);
                        }
                    }
                } finally {
                    if (ValueConverter.canCast(secIterator, IDisposable.class)) {
                        ((IDisposable) secIterator).dispose();
                    }
                }

                isLoop[0] = true;
            } else if (MathUtils.abs(xs - xn) > 1.001 || MathUtils.abs(ys - yn) > 1.001) {
                currentKnot.CloneTo(nextOrPrevPoint);
            }

            // Only points taken from the path are rescaled here, because the probe points are
            // already in pixel space.
            nextOrPrevPoint = new PointF((float) (nextOrPrevPoint.getX() / this.scaleX), (float) (nextOrPrevPoint.getY() / this.scaleY));
        }

        return nextOrPrevPoint;
    }
}
