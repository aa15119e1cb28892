/*
 * Keeps a connector shape attached to up to two other shapes and rebuilds its frame and geometry
 * as they change. The setters for the connected shapes and their site indexes go through the
 * change methods. These validate the input, move the removal handlers between shapes and report
 * whether anything changed. recalculateConnection compares the connected shapes' revisions and
 * site indexes with cached values. When a site point has moved, it lays out a straight frame,
 * routes a bent or curved path from the site angles, or slides the frame after the single attached
 * end. reroute picks the closest pair of sites, and getFrameTransform recalculates before handing
 * out the frame, so every read sees current geometry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.common.CloneableValue;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringHelper;

public class Connector extends GeometryShape implements IConnector {
    /**
     * Handler registered with the start shape's initializer while that shape is connected;
     * changeStartShape adds and removes it, and its visit clears the start connection through
     * onStartShapeRemoved.
     */
    private final Shape.ShapeVisitor startShapeRemovedHandler = new Shape.ShapeVisitor() {
        @Override
        public String getDelegateId() {
            // Fixed identifier reported for this handler; it differs from the string the end
            // handler returns.
            return "Aspose.Slides.Connector.OnStartConnectedShapeRemoved(Aspose.Slides.Shape)";
        }

        @Override
        public void visit(Shape shape) {
            onStartShapeRemoved(shape);
        }
    };
    /**
     * Counterpart of the start handler for the end shape, added and removed by changeEndShape and
     * forwarding to onEndShapeRemoved.
     */
    private final Shape.ShapeVisitor endShapeRemovedHandler = new Shape.ShapeVisitor() {
        @Override
        public String getDelegateId() {
            return "Aspose.Slides.Connector.OnEndConnectedShapeRemoved(Aspose.Slides.Shape)";
        }

        @Override
        public void visit(Shape shape) {
            onEndShapeRemoved(shape);
        }
    };
    private Shape startShape = null;
    private Shape endShape = null;
    /**
     * Site indexes are held as long but are treated throughout as unsigned 32-bit values, masked
     * with 0xffffffffL before each comparison.
     */
    private long startSiteIndex;
    private long endSiteIndex;
    /**
     * Site points recorded by the last refreshEndpoints; recalculateConnection compares fresh site
     * points against these to decide whether any geometry work is needed. They start as copies of
     * PointF2.EMPTY, and the removal handlers reset them to it.
     */
    private PointF2 startPoint = PointF2.EMPTY.copy();
    private PointF2 endPoint = PointF2.EMPTY.copy();
    /**
     * Connected shapes' revisions at the last cacheConnectionState; 0 stands for a missing shape,
     * matching what recalculateConnection reads for null.
     */
    private long cachedStartShapeId;
    private long cachedEndShapeId;
    /**
     * These start at -1 so the first recalculateConnection never matches the cache, because a
     * masked index is never negative and so can never equal -1.
     */
    private int cachedStartSiteIndex = -1;
    private int cachedEndSiteIndex = -1;
    /**
     * Allowed shape types for setShapeType; they are the same values that isStraightConnector,
     * isBentConnector and isCurvedConnector test.
     */
    static final Dictionary<Integer, Integer> validShapeTypes = createLookup(1, 96, 97, 98, 99, 100, 101, 102, 103, 104);

    @Override
    public final IConnectorLock getShapeLock() {
        // Both lock getters return super.getShapeLock() cast to IConnectorLock, so they hand back
        // the same object.
        return (IConnectorLock) super.getShapeLock();
    }

    @Override
    public final IConnectorLock getConnectorLock() {
        return (IConnectorLock) super.getShapeLock();
    }

    @Override
    public int getShapeType() {
        return super.getShapeType();
    }

    @Override
    public void setShapeType(int value) {
        // Only types found in validShapeTypes are accepted; any other value throws
        // PptxEditException naming the rejected type and leaves the current type unchanged.
        if (!validShapeTypes.containsKey(value)) {
            throw new PptxEditException(StringHelper.concat("Incorrect ShapeType value for Connector specified: ",
                    EnumHelper.getName(ShapeType.class, value)));
        }

        super.setShapeType(value);
        // The shape type is not part of the cached state, so this call returns at once when the
        // connected shapes' revisions and site indexes still match the cache.
        recalculateConnection();
    }

    @Override
    public final IShape getStartShapeConnectedTo() {
        return startShape;
    }

    @Override
    public final void setStartShapeConnectedTo(IShape value) {
        // The setter recalculates only when changeStartShape reports a real change, so passing the
        // current shape does nothing. The other three connection setters follow the same pattern.
        if (changeStartShape(value))
            recalculateConnection();
    }

    @Override
    public final IShape getEndShapeConnectedTo() {
        return endShape;
    }

    @Override
    public final void setEndShapeConnectedTo(IShape value) {
        if (changeEndShape(value))
            recalculateConnection();
    }

    @Override
    public final long getStartShapeConnectionSiteIndex() {
        return startSiteIndex;
    }

    @Override
    public final void setStartShapeConnectionSiteIndex(long value) {
        if (changeStartSiteIndex(value))
            recalculateConnection();
    }

    @Override
    public final long getEndShapeConnectionSiteIndex() {
        return endSiteIndex;
    }

    @Override
    public final void setEndShapeConnectionSiteIndex(long value) {
        if (changeEndSiteIndex(value))
            recalculateConnection();
    }

    @Override
    public final void reroute() {
        // Rerouting needs both ends attached; if either is missing, the current site indexes are
        // kept.
        if (endShape == null || startShape == null)
            return;

        // Every start site is compared with every end site, so the work grows with the product of
        // the two site counts.
        PointF2[] startPoints = startShape.getGeometry().getConnectionSites();
        PointF2[] endPoints = endShape.getGeometry().getConnectionSites();

        // picks the pair of connection sites that are closest to each other
        long resultStartIndex = 0;
        long resultEndIndex = 0;
        double currentDistance = Double.MAX_VALUE;
        // The loop counter is masked so that it compares as an unsigned 32-bit value, matching how
        // site indexes are handled elsewhere.
        for (long startIndex = 0; (startIndex & 0xffffffffL) < startPoints.length; startIndex++) {
            PointF2 startPoint = startPoints[(int) startIndex].copy();
            for (long endIndex = 0; (endIndex & 0xffffffffL) < endPoints.length; endIndex++) {
                PointF2 endPoint = endPoints[(int) endIndex].copy();
                double distance = getDistance(startPoint.copy(), endPoint.copy());
                // The strict comparison keeps the first pair found on ties, so equal distances
                // favour the lowest start index and then the lowest end index. If either site
                // array is empty, no pair is compared and both indexes become 0.
                if (distance < currentDistance) {
                    currentDistance = distance;
                    resultStartIndex = startIndex;
                    resultEndIndex = endIndex;
                }
            }
        }

        // The indexes are written directly rather than through the change methods, so no range
        // check runs; they come from the shapes' own site arrays, and recalculateConnection then
        // rebuilds the route.
        startSiteIndex = resultStartIndex;
        endSiteIndex = resultEndIndex;
        recalculateConnection();
    }

    /**
     * Casts the superclass frame core to ConnectorLinks; the constructor passes a new
     * ConnectorLinks to the superclass.
     */
    final ConnectorLinks getConnectorLinks() {
        return (ConnectorLinks) super.getFrameCore();
    }

    Connector(ParentContainer parentImmediate) {
        super(parentImmediate, new ConnectorLinks(), new ConnectorLock());
        // Geometry is initialised after the superclass constructor has finished, with a renderer
        // that refers back to this connector.
        initGeometry(new FrameRendererBase(this));
    }

    @Override
    FrameTransform getFrameTransform() {
        // Recalculating first means any caller reading the frame transform sees a frame that
        // follows the connected shapes' current revisions.
        recalculateConnection();
        return super.getFrameTransform();
    }

    /**
     * Returns true when the start shape changed, which tells the setter to recalculate. A shape
     * with no connection sites is rejected with ArgumentException before any state is touched. The
     * argument is cast to Shape, so a non-null IShape that is not a Shape fails with
     * ClassCastException.
     */
    final boolean changeStartShape(IShape shape) {
        if (shape != startShape) {
            if (shape != null && shape.getConnectionSiteCount() == 0) {
                throw new ArgumentException("Connected shape doesn't has any connection sites (IShape.ConnectionSiteCount equals zero)");
            }
            if (startShape != null) {
                // Detaching from the old shape removes the handler, so that shape's removal no
                // longer clears this connector, and the start index falls back to 0.
                startShape.initializer.remove(startShapeRemovedHandler);
                startSiteIndex = 0;
            }
            startShape = (Shape) shape;
            if (shape != null) {
                startShape.initializer.add(startShapeRemovedHandler);
                // An index that is out of range for the new shape is reset to 0, while an in-range
                // one is carried over. For example, index 5 on a new shape with 4 sites becomes 0.
                if ((startSiteIndex & 0xffffffffL) >= shape.getConnectionSiteCount()) {
                    startSiteIndex = 0;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Returns true when the index changes. The range check applies only while a start shape is
     * attached; with none, any index is stored, and getSitePoint yields the empty point for it.
     */
    final boolean changeStartSiteIndex(long index) {
        if ((startSiteIndex & 0xffffffffL) != (index & 0xffffffffL)) {
            if (startShape != null && startShape.getConnectionSiteCount() <= (index & 0xffffffffL)) {
                throw new ArgumentException("Index of connection site must be less than StartShapeConnectedTo.ConnectionSiteCount");
            }
            startSiteIndex = index;
            return true;
        }
        return false;
    }

    /**
     * Mirrors changeStartShape for the end shape, except that detaching the old end shape leaves
     * endSiteIndex as it is. The range check after attaching still resets an index the new shape
     * cannot hold.
     */
    final boolean changeEndShape(IShape shape) {
        if (shape != endShape) {
            if (shape != null && shape.getConnectionSiteCount() == 0) {
                throw new ArgumentException("Connected shape doesn't has any connection sites (IShape.ConnectionSiteCount equals zero)");
            }
            if (endShape != null) {
                endShape.initializer.remove(endShapeRemovedHandler);
            }
            endShape = (Shape) shape;
            if (shape != null) {
                endShape.initializer.add(endShapeRemovedHandler);

                if ((endSiteIndex & 0xffffffffL) >= shape.getConnectionSiteCount()) {
                    endSiteIndex = 0;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same unsigned comparison and range rule as changeStartSiteIndex, checked against
     * the end shape's site count.
     */
    final boolean changeEndSiteIndex(long index) {
        if ((endSiteIndex & 0xffffffffL) != (index & 0xffffffffL)) {
            if (endShape != null && endShape.getConnectionSiteCount() <= (index & 0xffffffffL)) {
                throw new ArgumentException("Index of connection site must be less than EndShapeConnectedTo.ConnectionSiteCount");
            }
            endSiteIndex = index;
            return true;
        }
        return false;
    }

    /**
     * Stores the current connection site points and refreshes the cached connection state.
     */
    final void refreshEndpoints() {
        // getSitePoint yields PointF2.EMPTY for a missing shape or an out-of-range index, so the
        // stored point becomes empty in those cases.
        getSitePoint(startShape, startSiteIndex).copyTo(startPoint);
        getSitePoint(endShape, endSiteIndex).copyTo(endPoint);
        cacheConnectionState();
    }

    private void recalculateConnection() {
        // Nothing is done when both connected shapes still report the cached revisions and both
        // site indexes match. A missing shape counts as revision 0, and the initial cached index
        // of -1 forces the first call through.
        if ((startShape != null ? startShape.getRevision() : 0) == cachedStartShapeId && (endShape != null ? endShape.getRevision() : 0) == cachedEndShapeId
                && (startSiteIndex & 0xffffffffL) == cachedStartSiteIndex && (endSiteIndex & 0xffffffffL) == cachedEndSiteIndex)
            return;

        // The cache is updated before any work is done. Calls that re-enter through
        // setConnectorVariant and setShapeType therefore find a matching state and return at once,
        // unless a connected shape's revision has changed in the meantime.
        cacheConnectionState();

        int i = 0;
        int j = 0;

        final boolean[] startAtDefault = new boolean[]{false};
        final boolean[] endAtDefault = new boolean[]{false};

        // Each flag is set when its site point differs from PointF2.EMPTY. A missing shape, or an
        // index beyond the shape's sites, yields the empty point and leaves the flag false.
        final ConnectorBounds bounds = computeEndpointBounds(startAtDefault, endAtDefault).copy();

        boolean startDefault = startAtDefault[0];
        boolean endDefault = endAtDefault[0];

        // the geometry is rebuilt only when a site point has moved
        if (PointF2.notEquals(bounds.getStartPoint(), startPoint) || PointF2.notEquals(bounds.getEndPoint(), endPoint)) {
            // Both ends have site points: straight types get a plain frame, and other types get a
            // route derived from the sites' angles.
            if (startDefault && endDefault) {
                if (isStraightConnector()) {
                    setStraightGeometry(bounds.copy());
                } else {
                    // Angles are read by site index. If either array is missing or too short for
                    // its index, no route is applied, yet refreshEndpoints below still records the
                    // new points.
                    final float[] startAngles = startShape.getGeometry().getConnectionSiteAngles();
                    final float[] endAngles = endShape.getGeometry().getConnectionSiteAngles();
                    if (startAngles != null && startAngles.length > (startSiteIndex & 0xffffffffL) && endAngles != null
                            && endAngles.length > (endSiteIndex & 0xffffffffL)) {
                        int startQuarterTurn = 0;
                        // The start shape's rotation is reduced to the range [0, 360) and snapped
                        // to the nearest quarter turn, with 315 and above wrapping to 0. For
                        // example, rotation -100 gives -100 % 360 = -100; adding 360 gives 260,
                        // which falls in [225, 315) and snaps to 270.
                        float tempstartQuarterTurnCondition = startShape.getCurrentFrame().getRotation() % 360;
                        if (tempstartQuarterTurnCondition < 0)
                            tempstartQuarterTurnCondition += 360;
                        if (tempstartQuarterTurnCondition < 45)
                            startQuarterTurn = 0;
                        else if (tempstartQuarterTurnCondition < 135)
                            startQuarterTurn = 90;
                        else if (tempstartQuarterTurnCondition < 225)
                            startQuarterTurn = 180;
                        else if (tempstartQuarterTurnCondition < 315)
                            startQuarterTurn = 270;

                        // The site's own angle is offset by the snapped rotation, so a site angle
                        // of 0 on a shape turned 90 degrees yields 90.
                        float startAngle = (startAngles[(int) startSiteIndex] + startQuarterTurn);
                        int endQuarterTurn = 0;
                        // The end shape's rotation is snapped the same way.
                        float tempendQuarterTurnCondition = endShape.getCurrentFrame().getRotation() % 360;
                        if (tempendQuarterTurnCondition < 0)
                            tempendQuarterTurnCondition += 360;
                        if (tempendQuarterTurnCondition < 45)
                            endQuarterTurn = 0;
                        else if (tempendQuarterTurnCondition < 135)
                            endQuarterTurn = 90;
                        else if (tempendQuarterTurnCondition < 225)
                            endQuarterTurn = 180;
                        else if (tempendQuarterTurnCondition < 315)
                            endQuarterTurn = 270;
                        float endAngle = (endAngles[(int) endSiteIndex] + endQuarterTurn);

                        applyRotatedRoute(bounds.copy(), startAngle, endAngle);
                    }
                }
            } else if (startDefault || endDefault) {
                // Only one end has a site point, so the connector keeps its size and shape. It is
                // shifted by how far that end's point moved since the last refresh.
                float dx = 0;
                float dy = 0;
                // The start end is checked first; when only the end shape has a point, the else
                // branch measures the end's movement instead. The new point is stored before the
                // frame moves.
                if (startDefault) {
                    dx = bounds.getStartX() - startPoint.getX();
                    dy = bounds.getStartY() - startPoint.getY();
                    bounds.getStartPoint().copyTo(startPoint);
                } else if (endDefault) {
                    dx = bounds.getEndX() - endPoint.getX();
                    dy = bounds.getEndY() - endPoint.getY();
                    bounds.getEndPoint().copyTo(endPoint);
                }

                // Shifts below 0.0001 on both axes are ignored. For example, a point that moved by
                // (3, 0) moves the frame's x by 3 and keeps its width, height, flips and rotation.
                if (MathHelper.abs(dx) > 0.0001 || MathHelper.abs(dy) > 0.0001) {
                    ShapeFrame frame = this.getCurrentFrame();
                    this.applyFrame(new ShapeFrame(frame.getX() + dx, frame.getY() + dy, frame
                            .getWidth(), frame.getHeight(), frame.getFlipH(), frame
                            .getFlipV(), frame.getRotation()));
                }
            }
            // Runs in every branch once a point has moved, storing the current site points and
            // re-caching, so the next call treats this state as done.
            refreshEndpoints();
        }
    }

    /**
     * Remembers the shapes' revisions and site indexes used for the last recalculation.
     */
    private void cacheConnectionState() {
        cachedStartShapeId = startShape != null ? startShape.getRevision() : 0;
        cachedEndShapeId = endShape != null ? endShape.getRevision() : 0;
        cachedStartSiteIndex = (int) startSiteIndex;
        cachedEndSiteIndex = (int) endSiteIndex;
    }

    @Override
    PointF2[] getConnectionSitePoints() {
        // A connector exposes no connection-site points of its own and returns null.
        return null;
    }

    @Override
    float[] getQuarterTurnAngles() {
        // It has no quarter-turn angles either, so null is returned.
        return null;
    }

    /**
     * Reads both current site points and reports, through the one-element arrays, whether each is
     * non-empty. The arrays act as out parameters, so the caller receives both flags alongside the
     * bounds.
     */
    private ConnectorBounds computeEndpointBounds(boolean[] startAtDefault, boolean[] endAtDefault) {
        PointF2 startPt = getSitePoint(startShape, startSiteIndex).copy();
        PointF2 endPt = getSitePoint(endShape, endSiteIndex).copy();

        startAtDefault[0] = PointF2.notEquals(startPt, PointF2.EMPTY);
        endAtDefault[0] = PointF2.notEquals(endPt, PointF2.EMPTY);

        return new ConnectorBounds(startPt.copy(), endPt.copy());
    }

    private void setStraightGeometry(ConnectorBounds bounds) {
        // The straight frame is the box spanned by the two points, with the flips recording
        // direction. For example, start (100, 50) and end (20, 80) give left 20, top 50, width 80,
        // height 30, flipH 1 and flipV 0, with rotation reset to 0.
        int flipHValue = bounds.getStartX() > bounds.getEndX() ? 1 : 0;
        int flipVValue = bounds.getStartY() > bounds.getEndY() ? 1 : 0;

        applyFrame(new ShapeFrame(bounds.getLeft(), bounds.getTop(), bounds.getWidth(),
                bounds.getHeight(), (byte) flipHValue, (byte) flipVValue, 0.0f));
    }

    /**
     * Routes a bent or curved connector between sites facing in the given directions. The path is
     * worked out in a space turned by -startRotation about the bounds' centre. The resulting frame
     * is then applied with rotation startRotation.
     */
    private void applyRotatedRoute(ConnectorBounds bounds, float startRotation, float endRotation) {
        // The angle between the two site directions is brought into the range [-180, 180]. For
        // example, start 270 and end 0 give -270; adding 360 gives 90, which selects
        // setBentConnector2Adjustments.
        float delta = endRotation - startRotation;
        if (delta < -180) {
            delta += 360;
        }
        if (delta > 180) {
            delta -= 360;
        }

        Matrix2 matrix = new Matrix2();
        matrix.rotateAround(-startRotation, bounds.getCenter().copy());

        ConnectorBounds rotated = bounds.rotate(matrix).copy();
        // The connected shapes' frames are rotated with the same matrix and re-boxed, so every
        // comparison below works in one axis-aligned space.
        FloatRectangle startRect = getRotatedBounds(matrix, startShape).copy();
        FloatRectangle endRect = getRotatedBounds(matrix, endShape).copy();

        ConnectorFlips flips = new ConnectorFlips();

        // Opposite directions use setCurvedAdjustments, equal directions use
        // setBentConnector3Adjustments, exactly +90 uses setBentConnector2Adjustments, and every
        // other delta, including -90, uses setBentConnector4Adjustments. The comparisons are
        // exact, so a delta such as 89.9 also lands in the last case.
        if (MathHelper.abs(delta) == 180) {
            setCurvedAdjustments(startRect.copy(), endRect.copy(), rotated.copy()).copyTo(flips);
        } else if (MathHelper.abs(delta) == 0) {
            setBentConnector3Adjustments(startRect.copy(), endRect.copy(), rotated.copy()).copyTo(flips);
        } else if (delta == 90) {
            setBentConnector2Adjustments(startRect.copy(), endRect.copy(), rotated.copy()).copyTo(flips);
        } else {
            setBentConnector4Adjustments(startRect.copy(), endRect.copy(), rotated.copy()).copyTo(flips);
        }

        // A zero width or height is replaced by 1 so the frame never collapses; the flips come
        // from whichever adjustment method ran.
        applyFrame(new ShapeFrame(rotated.getLeft(), rotated.getTop(), rotated
                .getNonZeroWidth(), rotated.getNonZeroHeight(), flips.flipH ? (byte) 1 : (byte) 0,
                flips.flipV ? (byte) 1 : (byte) 0, startRotation));
    }

    /**
     * Adjustment values are in units where 100000 spans the full width or height of the rotated
     * bounds, and wScale and hScale convert distances into those units. The chosen variant changes
     * the shape type only for bent or curved connectors, since setConnectorVariant ignores other
     * types.
     */
    private ConnectorFlips setCurvedAdjustments(FloatRectangle startRect, FloatRectangle endRect, ConnectorBounds bounds) {
        ConnectorFlips flips = new ConnectorFlips();
        // When the start box lies wholly left of the end box, variant 1 is used with its single
        // adjustment at the midpoint, 50000, and the frame is flipped vertically when the start
        // lies lower.
        if (startRect.getRight() < endRect.getLeft()) {
            if (bounds.getStartY() > bounds.getEndY()) {
                flips.flipV = true;
            } else {
                flips.flipV = false;
            }
            setConnectorVariant(1);
            getAdjustments().get_Item(0).setRawValue(50000);
        } else {
            // When the boxes overlap or the start lies to the right, variant 3 detours around
            // them. With a zero-width bound, wScale is 100000, because getNonZeroWidth substitutes
            // 1.
            double wScale = bounds.getWidthScale();
            double hScale = bounds.getHeightScale();

            setConnectorVariant(3);
            if (bounds.getStartX() > bounds.getEndX()) {
                // When the start lies right of the end, the first and third adjustments sit 18
                // units outside each side of the bounds, and the frame is flipped horizontally.
                getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong(-wScale * 18, 14));
                getAdjustments().get_Item(2).setRawValue(TypeChecks.toLong(100000 + wScale * 18, 14));
                flips.flipH = true;
            } else {
                // Otherwise both adjustments sit 18 units in from each end. For example, width 100
                // gives wScale 1000 and x1 = (36 - 100) / 2 * 1000 = -32000, so the values are
                // 18000 and 82000, that is, 18 and 82 units across.
                long x1 = TypeChecks.toLong((36 - bounds.getWidth()) / 2 * wScale, 14);
                getAdjustments().get_Item(0).setRawValue(50000 + x1);
                getAdjustments().get_Item(2).setRawValue(50000 - x1);
            }

            // When the start box lies below the end box, the middle adjustment puts the horizontal
            // run halfway across the vertical gap, measured from the start point, and the frame is
            // flipped vertically.
            if (startRect.getTop() > endRect.getBottom()) {
                getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(hScale * (bounds.getStartY() - startRect.getTop() + (startRect.getTop() - endRect.getBottom()) / 2), 14));
                flips.flipV = true;
            } else {
                // When the end box lies below the start box, the run is placed halfway the same
                // way, measured downward from the start point to the middle of the gap.
                if (endRect.getTop() > startRect.getBottom()) {
                    getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(hScale * (startRect.getBottom() - bounds.getStartY() + (endRect.getTop() - startRect.getBottom()) / 2), 14));
                } else if (bounds.getStartY() > bounds.getEndY()) {
                    // When the boxes overlap vertically and the start lies lower, the route passes
                    // 18 units above the higher top, with a vertical flip.
                    getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(hScale * (bounds.getStartY() - MathHelper.min(startRect.getTop(), endRect.getTop()) + 18), 14));
                    flips.flipV = true;
                } else {
                    // Otherwise the route passes 18 units below the lower bottom.
                    getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(hScale * (MathHelper.max(startRect.getBottom(), endRect.getBottom()) - bounds.getStartY() + 18), 14));
                }
            }
        }
        return flips;
    }

    /**
     * Lays out sites that face the same way, choosing between variant 1 and variant 3 and setting
     * the flips from where the ends and boxes lie.
     */
    private ConnectorFlips setBentConnector3Adjustments(FloatRectangle startRect, FloatRectangle endRect, ConnectorBounds bounds) {
        ConnectorFlips flips = new ConnectorFlips();

        double wScale = bounds.getWidthScale();
        double hScale = bounds.getHeightScale();
        // This offset takes the route 18 units past the further right edge of the two boxes. For
        // example, right edges 200 and 240, ends at x 150 and 190 and width 40 give wScale 2500
        // and x1 = (240 - 190 + 18) * 2500 = 170000.
        long x1 = TypeChecks.toLong((MathHelper.max(startRect.getRight(), endRect.getRight()) - MathHelper.max(bounds.getEndX(), bounds.getStartX()) + 18) * wScale, 14);

        // When the start box lies wholly left of the end box, flipV follows whether the start lies
        // lower. Variant 1, with the first adjustment 18 units past the right side, is used when
        // the start point clears the end box vertically; otherwise variant 3 steps around the end
        // box.
        if (startRect.getRight() < endRect.getLeft()) {
            if (bounds.getStartY() > bounds.getEndY()) {
                flips.flipV = true;
                if (bounds.getStartY() > endRect.getBottom()) {
                    setConnectorVariant(1);
                    getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong(100000 + wScale * 18, 14));
                } else {
                    setConnectorVariant(3);
                    getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong((bounds.getWidth() - endRect.getWidth() - (startRect.getRight() - bounds.getStartX())) / 2 * wScale, 14));
                    getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(100000 + (bounds.getEndY() - endRect.getTop() + 18) * hScale, 14));
                    getAdjustments().get_Item(2).setRawValue(TypeChecks.toLong(100000 + wScale * 18, 14));
                }
            } else {
                // A bound less than 1 unit tall is flipped vertically even though the start does
                // not lie lower.
                if (bounds.getHeight() < 1) {
                    flips.flipV = true;
                }

                if (bounds.getStartY() < endRect.getTop()) {
                    setConnectorVariant(1);
                    getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong(100000 + wScale * 18, 14));
                } else {
                    setConnectorVariant(3);
                    getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong((bounds.getWidth() - endRect.getWidth() - (startRect.getRight() - bounds.getStartX())) / 2 * wScale, 14));
                    getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong((endRect.getTop() - bounds.getStartY() - 18) * hScale, 14));
                    getAdjustments().get_Item(2).setRawValue(TypeChecks.toLong(100000 + wScale * 18, 14));
                }
            }
        } else {
            // When the boxes overlap horizontally, variant 1 loops around the right side using x1.
            // The frame is flipped horizontally when the start is not left of the end, and
            // vertically when the start lies lower.
            if (startRect.getLeft() <= endRect.getRight()) {
                setConnectorVariant(1);
                if (bounds.getStartX() < bounds.getEndX()) {
                    getAdjustments().get_Item(0).setRawValue(100000 + x1);
                } else {
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    flips.flipH = true;
                }

                if (bounds.getStartY() > bounds.getEndY()) {
                    flips.flipV = true;
                }
            } else {
                // When the start box lies wholly right of the end box and the end point falls
                // within the start box's vertical span, variant 3 runs 18 units below the start
                // box, with y1's sign following the vertical direction. Otherwise variant 1 is
                // used with a horizontal flip.
                if (bounds.getEndY() >= startRect.getTop() && bounds.getEndY() <= startRect.getBottom()) {
                    setConnectorVariant(3);
                    long y1 = TypeChecks.toLong((startRect.getBottom() - bounds.getStartY() + 18) * hScale, 14);
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    getAdjustments().get_Item(2).setRawValue(TypeChecks.toLong((100000 - (bounds.getWidth() - startRect.getWidth()) / 2 * wScale), 14));
                    if (bounds.getStartY() > bounds.getEndY()) {
                        getAdjustments().get_Item(1).setRawValue(-y1);
                        flips.flipV = true;
                    } else {
                        getAdjustments().get_Item(1).setRawValue(y1);
                        if (bounds.getHeight() < 1) {
                            flips.flipV = true;
                        }
                    }

                    flips.flipH = true;
                } else {
                    setConnectorVariant(1);
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    flips.flipH = true;
                    if (bounds.getEndY() < startRect.getTop()) {
                        flips.flipV = true;
                    }
                }
            }
        }
        return flips;
    }

    /**
     * Lays out a +90 degree turn between the two sites.
     */
    private ConnectorFlips setBentConnector2Adjustments(FloatRectangle startRect, FloatRectangle endRect, ConnectorBounds bounds) {
        ConnectorFlips flips = new ConnectorFlips();
        double wScale = bounds.getWidthScale();
        double hScale = bounds.getHeightScale();

        // Because && binds tighter than ||, this reads: the start box lies wholly left of the end
        // box, or the start box's right edge is left of the end point while the start lies lower.
        if ((startRect.getRight() < endRect.getLeft()) || startRect.getRight() < bounds.getEndX()
                && bounds.getStartY() > bounds.getEndY()) {
            // When the start lies lower, variant 0 is used with a vertical flip and no adjustments
            // set here. Otherwise variant 2 places the vertical run midway between the boxes and
            // the turn 18 units beyond the far side of the bounds.
            if (bounds.getStartY() > bounds.getEndY()) {
                setConnectorVariant(0);
                flips.flipV = true;
            } else {
                setConnectorVariant(2);
                getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong(((bounds.getWidth() - (bounds.getEndX() - endRect.getLeft()) - (startRect.getRight() - bounds.getStartX())) / 2) * wScale, 14));

                getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(100000 + hScale * 18, 14));
            }
        } else {
            // When the end box lies above the start box, variant 2 puts the vertical run 18 units
            // to the side and the turn halfway between the start box's top and the end point. The
            // frame is flipped vertically, and also horizontally when the start lies right of the
            // end.
            if (endRect.getBottom() < startRect.getTop()) {
                long y1 = TypeChecks.toLong((startRect.getTop() - bounds.getEndY()) / 2 * hScale, 14);
                long x1 = TypeChecks.toLong(18 * wScale, 14);
                setConnectorVariant(2);
                flips.flipV = true;
                if (bounds.getStartX() > bounds.getEndX()) {
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    getAdjustments().get_Item(1).setRawValue(100000 - y1);
                    flips.flipH = true;
                } else {
                    getAdjustments().get_Item(0).setRawValue(x1);
                    getAdjustments().get_Item(1).setRawValue(100000 - y1);
                }
            } else {
                setConnectorVariant(2);
                // Otherwise the route leaves 18 units past the lowest bottom and the furthest
                // right edge of both boxes, with the signs and flips following the end's direction
                // from the start.
                long y1 = TypeChecks.toLong((MathHelper.max(startRect.getBottom(), endRect.getBottom()) - bounds.getStartY() + 18) * hScale, 14);
                long x1 = TypeChecks.toLong((MathHelper.max(startRect.getRight(), endRect.getRight()) - MathHelper.max(bounds.getEndX(), bounds.getStartX()) + 18) * wScale, 14);

                if (bounds.getStartX() < bounds.getEndX()) {
                    getAdjustments().get_Item(0).setRawValue(100000 + x1);
                } else {
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    flips.flipH = true;
                }

                if (bounds.getStartY() > bounds.getEndY()) {
                    getAdjustments().get_Item(1).setRawValue(-y1);
                    flips.flipV = true;
                } else {
                    getAdjustments().get_Item(1).setRawValue(y1);
                }
            }
        }

        return flips;
    }

    /**
     * Lays out the remaining deltas, following the structure of setBentConnector2Adjustments with
     * the vertical tests reversed.
     */
    private ConnectorFlips setBentConnector4Adjustments(FloatRectangle startRect, FloatRectangle endRect, ConnectorBounds bounds) {
        ConnectorFlips flips = new ConnectorFlips();
        double wScale = bounds.getWidthScale();
        double hScale = bounds.getHeightScale();

        // The precedence is the same as in setBentConnector2Adjustments: the start box lies wholly
        // left of the end box, or its right edge is left of the end point while the start lies
        // higher.
        if ((startRect.getRight() < endRect.getLeft()) || startRect.getRight() < bounds.getEndX()
                && bounds.getStartY() < bounds.getEndY()) {
            if (bounds.getStartY() < bounds.getEndY()) {
                setConnectorVariant(0);
            } else {
                flips.flipV = true;
                setConnectorVariant(2);
                getAdjustments().get_Item(0).setRawValue(TypeChecks.toLong(((bounds.getWidth() - (bounds.getEndX() - endRect.getLeft()) - (startRect.getRight() - bounds.getStartX())) / 2) * wScale, 14));

                getAdjustments().get_Item(1).setRawValue(TypeChecks.toLong(100000 + (bounds.getStartY() - MathHelper.min(startRect.getTop(), bounds.getEndY()) - bounds.getHeight() + 18) * hScale, 14));
            }
        } else {
            // When the end box lies wholly below the start box, variant 2 turns halfway across the
            // gap between them and steps 18 units sideways, flipping horizontally when the start
            // lies right of the end.
            if (endRect.getTop() > startRect.getBottom()) {
                long y1 = TypeChecks.toLong((endRect.getTop() - startRect.getBottom()) / 2 * hScale, 14);
                long x1 = TypeChecks.toLong(18 * wScale, 14);
                setConnectorVariant(2);

                if (bounds.getStartX() > bounds.getEndX()) {
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    getAdjustments().get_Item(1).setRawValue(100000 - y1);
                    flips.flipH = true;
                } else {
                    getAdjustments().get_Item(0).setRawValue(x1);
                    getAdjustments().get_Item(1).setRawValue(100000 - y1);
                }
            } else {
                setConnectorVariant(2);
                // Here y1 already includes the 100000 base, so it is stored as is or negated
                // depending on the vertical direction.
                long y1 = TypeChecks.toLong(100000 + (bounds.getStartY() - MathHelper.min(startRect.getTop(), bounds.getEndY()) - bounds.getHeight() + 18) * hScale, 14);
                long x1 = TypeChecks.toLong((MathHelper.max(startRect.getRight(), endRect.getRight()) - MathHelper.max(bounds.getEndX(), bounds.getStartX()) + 18) * wScale, 14);

                if (bounds.getStartX() < bounds.getEndX()) {
                    getAdjustments().get_Item(0).setRawValue(100000 + x1);
                } else {
                    getAdjustments().get_Item(0).setRawValue(-x1);
                    flips.flipH = true;
                }

                if (bounds.getStartY() > bounds.getEndY()) {
                    getAdjustments().get_Item(1).setRawValue(y1);
                    flips.flipV = true;
                } else {
                    getAdjustments().get_Item(1).setRawValue(-y1);
                }
            }
        }

        return flips;
    }

    /**
     * Straight types are 1 and 96, while 97 to 100 count as bent and 101 to 104 as curved;
     * setConnectorVariant maps into these ranges.
     */
    private boolean isStraightConnector() {
        return getShapeType() == 1 || getShapeType() == 96;
    }

    private boolean isBentConnector() {
        return getShapeType() >= 97 && getShapeType() <= 100;
    }

    private boolean isCurvedConnector() {
        return getShapeType() >= 101 && getShapeType() <= 104;
    }

    /**
     * Maps a layout variant from 0 to 3 onto the current family as an offset from the family's
     * first type; for example, variant 2 on a curved connector gives 103. Straight connectors keep
     * their type, and the call goes through setShapeType, which validates the value.
     */
    private void setConnectorVariant(int index) {
        if (isCurvedConnector()) {
            setShapeType(101 + index);
        } else if (isBentConnector()) {
            setShapeType(97 + index);
        }
    }

    /**
     * Clears the start connection when the start shape reports removal. The cached revision
     * becomes 0, the same value recalculateConnection uses for a missing shape.
     */
    private void onStartShapeRemoved(Shape shape) {
        startShape = null;
        startSiteIndex = 0;
        PointF2.EMPTY.copyTo(startPoint);
        cachedStartShapeId = 0;
    }

    /**
     * Resets the end connection in the same way.
     */
    private void onEndShapeRemoved(Shape shape) {
        endShape = null;
        endSiteIndex = 0;
        PointF2.EMPTY.copyTo(endPoint);
        cachedEndShapeId = 0;
    }

    /**
     * Returns a fresh point, left as PointF2.EMPTY when the shape is null, when it has no site
     * array, or when the unsigned index lies outside that array.
     */
    private static PointF2 getSitePoint(Shape shape, long siteIndex) {
        PointF2 point = PointF2.EMPTY.copy();
        if (shape != null) {
            PointF2[] points = shape.getGeometry().getConnectionSites();
            if (points != null && points.length > (siteIndex & 0xffffffffL)) {
                points[(int) siteIndex].copyTo(point);
            }
        }
        return point;
    }

    /**
     * Computes the axis-aligned box of a shape's current frame rectangle after transforming its
     * four corners with the matrix. Under rotation, the box grows to hold the turned rectangle.
     */
    private static FloatRectangle getRotatedBounds(Matrix2 matrix, Shape shape) {
        FloatRectangle frame = shape.getCurrentFrame().getRectangle().copy();
        float left = frame.getLeft();
        float top = frame.getTop();
        float right = frame.getRight();
        float bottom = frame.getBottom();
        PointF2[] corners = new PointF2[]{
                new PointF2(left, top),
                new PointF2(right, top),
                new PointF2(left, bottom),
                new PointF2(right, bottom),
        };
        matrix.transformPoints(corners);

        float minX = corners[0].getX(), maxX = corners[0].getX(), minY = corners[0].getY(), maxY = corners[0].getY();
        for (int i = 1; i < corners.length; i++) {
            PointF2 corner = corners[i].copy();
            if (minX > corner.getX()) {
                minX = corner.getX();
            }
            if (maxX < corner.getX()) {
                maxX = corner.getX();
            }
            if (minY > corner.getY()) {
                minY = corner.getY();
            }
            if (maxY < corner.getY()) {
                maxY = corner.getY();
            }
        }

        // Coordinates and sizes are rounded to three decimal places.
        return new FloatRectangle((float) MathHelper.round(minX, 3), (float) MathHelper.round(minY, 3), (float) MathHelper.round(maxX - minX, 3),
                (float) MathHelper.round(maxY - minY, 3));
    }

    /**
     * Returns the plain Euclidean distance; for (0, 0) and (3, 4) it returns 5.
     */
    static private double getDistance(PointF2 a, PointF2 b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        return MathHelper.sqrt(dx * dx + dy * dy);
    }

    @Override
    FrameCore getFrameCore() {
        // Both overrides return the ConnectorLinks object, which therefore serves as both the
        // frame core and the unsupported-property state.
        return getConnectorLinks();
    }

    @Override
    FrameState2 getPptxUnsupportedProps() {
        return getConnectorLinks();
    }

    /**
     * A value holding the two endpoints in their start and end roles. The derived box values are
     * computed from them on each call, so nothing goes stale after copyTo.
     */
    private static class ConnectorBounds extends CloneableValue {
        private float startX;

        public final float getStartX() {
            return startX;
        }

        private float startY;

        public final float getStartY() {
            return startY;
        }

        private float endX;

        public final float getEndX() {
            return endX;
        }

        private float endY;

        public final float getEndY() {
            return endY;
        }

        /**
         * Left and top take the smaller coordinate, and width and height the absolute difference,
         * so the box is the same whichever end is which.
         */
        public final float getLeft() {
            return MathHelper.min(getStartX(), getEndX());
        }

        public final float getTop() {
            return MathHelper.min(getStartY(), getEndY());
        }

        public final float getWidth() {
            return MathHelper.abs(getEndX() - getStartX());
        }

        public final float getHeight() {
            return MathHelper.abs(getEndY() - getStartY());
        }

        public final PointF2 getCenter() {
            return new PointF2(getLeft() + getWidth() / 2, getTop() + getHeight() / 2);
        }

        public final PointF2 getStartPoint() {
            return new PointF2(getStartX(), getStartY());
        }

        public final PointF2 getEndPoint() {
            return new PointF2(getEndX(), getEndY());
        }

        /**
         * Zero sizes become 1 so the scales below never divide by zero.
         */
        public final float getNonZeroWidth() {
            return getWidth() == 0 ? 1 : getWidth();
        }

        public final float getNonZeroHeight() {
            return getHeight() == 0 ? 1 : getHeight();
        }

        /**
         * Converts a distance into adjustment units where 100000 is the full width. For example,
         * width 250 gives 400, so 18 units become 7200.
         */
        public final double getWidthScale() {
            return 100000 / getNonZeroWidth();
        }

        public final double getHeightScale() {
            return 100000 / getNonZeroHeight();
        }

        public ConnectorBounds(PointF2 start, PointF2 end) {
            startX = start.getX();
            startY = start.getY();

            endX = end.getX();
            endY = end.getY();
        }

        /**
         * Transforms the two endpoints rather than a box and keeps their roles, so the start point
         * of the result is still the rotated start.
         */
        public final ConnectorBounds rotate(Matrix2 matrix) {
            PointF2[] corners = new PointF2[]{getStartPoint(), getEndPoint()};

            matrix.transformPoints(corners);
            return new ConnectorBounds(corners[0].copy(), corners[1].copy());
        }

        /**
         * A field-by-field copy used by copy, clone and CloneTo, each of which produces a separate
         * value.
         */
        public void copyTo(ConnectorBounds other) {
            other.startX = startX;
            other.startY = startY;
            other.endX = endX;
            other.endY = endY;
        }

        public ConnectorBounds copy() {
            ConnectorBounds copy = new ConnectorBounds();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsBounds(ConnectorBounds other) {
            return other.startX == startX && other.startY == startY && other.endX == endX && other.endY == endY;
        }

        /**
         * Equality compares the four coordinates exactly; null or an object of another type is
         * never equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ConnectorBounds)) {
                return false;
            }
            return equalsBounds((ConnectorBounds) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ConnectorBounds) o);
        }

        public ConnectorBounds() {
        }
    }

    /**
     * A pair of flip flags returned by the adjustment methods; both start false, meaning no flip.
     */
    private static class ConnectorFlips extends CloneableValue {
        boolean flipH;
        boolean flipV;

        /**
         * The copy helpers and equality work as in ConnectorBounds, over the two flags.
         */
        public void copyTo(ConnectorFlips other) {
            other.flipH = flipH;
            other.flipV = flipV;
        }

        public ConnectorFlips copy() {
            ConnectorFlips copy = new ConnectorFlips();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean equalsFlips(ConnectorFlips other) {
            return other.flipH == flipH && other.flipV == flipV;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ConnectorFlips)) {
                return false;
            }
            return equalsFlips((ConnectorFlips) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((ConnectorFlips) o);
        }

        public ConnectorFlips() {
        }
    }
}
