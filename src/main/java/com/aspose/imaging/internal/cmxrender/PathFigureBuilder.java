/*
 * Turns the point list of a CMX path into curve segments, splitting them into closed figures and
 * open polylines. buildFigures walks the points once with a small state machine: a point with jump
 * type 0 starts a new segment, type 3 points are queued as control points, and types 1 and 2 use
 * the queued points to add a line or a cubic Bezier. A point flagged as closing ends the current
 * figure, after which only a new move is accepted. The optional start and end offsets shift the
 * first and last line endpoints, and the two getters return the results after buildFigures runs.
 */
package com.aspose.imaging.internal.cmxrender;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.internal.cmxreader2.PathPointConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.io.Vector2F;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.system.collections.Generic.List;

public class PathFigureBuilder {
    private final CmxPathSpec path;
    private final float startOffset;
    private final float endOffset;

    /**
     * Tracks which collection the current segment belongs to; UNDEFINED means no figure is open,
     * so any point other than a move is rejected.
     */
    private enum FigureState {
        UNDEFINED,
        CLOSED_FIGURES,
        POLYLINES
    }

    /**
     * Stays null until a closed figure is found, and each closed figure adds one segment.
     */
    private PathElement closedFigures;

    public final PathElement getClosedFigures() {
        return this.closedFigures;
    }

    /**
     * Stays null until an open figure is found, and each open figure adds one segment.
     */
    private PathElement polylines;

    public final PathElement getPolylines() {
        return this.polylines;
    }


    public PathFigureBuilder(CmxPathSpec path, float startOffset, float endOffset) {
        this.path = path;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Resets both results first, so calling it again rebuilds them from scratch. The move point's
     * closed flag picks the target collection, while the closed flag on a later point ends the
     * figure.
     */
    public final void buildFigures() {
        this.closedFigures = null;
        this.polylines = null;
        FigureState state = FigureState.UNDEFINED;
        CurveSegment current = null;
        // Holds the last on-curve point, followed by any control points queued since it.
        List<CmxPathPointSpec> pendingPoints = new List<CmxPathPointSpec>();
        int index = 0;
        CmxPathPointSpec[] points = this.path.getPoints();
        final int count = points.length;
        for (CmxPathPointSpec pt : points) {
            // jump type 0 starts a new figure
            if (pt.getJumpType() == 0) {
                if (pt.isClosedPath()) {
                    state = FigureState.CLOSED_FIGURES;
                    if (this.closedFigures == null) {
                        this.closedFigures = new PathElement();
                    }

                    current = new CurveSegment();
                    this.closedFigures.addSegment(current);
                } else {
                    state = FigureState.POLYLINES;
                    if (this.polylines == null) {
                        this.polylines = new PathElement();
                    }
                    current = new CurveSegment();
                    this.polylines.addSegment(current);
                }
            } else {
                if (state == FigureState.UNDEFINED) {
                    throw new com.aspose.imaging.internal.Exceptions.Exception("path type is undefined");
                }
            }

            // Other non-zero jump types still need an open figure but add nothing.
            switch (pt.getJumpType()) {
                case 0: // move to
                    pendingPoints.clear();
                    pendingPoints.addItem(pt);
                    break;

                case 1: { // line to
                    // A line needs exactly one pending point, the previous on-curve point, so
                    // control points queued before it raise an error.
                    CmxPathPointSpec[] pointCountForLineTo = pendingPoints.toArray(new CmxPathPointSpec[0]);
                    if (pointCountForLineTo.length != 1) {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Size of point array must be equal 1 for 'Line To...' operation");
                    }

                    if (current == null) {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Figure is undefined");
                    }

                    // Index 1 is the first line after the opening move and count - 1 is the path's
                    // last point, so only the path's outer endpoints are shifted, and only on line
                    // segments.
                    PathPoint p1 = PathPointConverter.toLegacyPoint(pointCountForLineTo[0]);
                    PathPoint p2 = PathPointConverter.toLegacyPoint(pt);

                    //сместить первую точку пути
                    if (index == 1 && this.startOffset > 0) {
                        p1 = offsetPoint(p1, p2, this.startOffset);
                    }

                    //сместить последнюю точку пути
                    if (index == count - 1 && this.endOffset > 0) {
                        p2 = offsetPoint(p2, p1, this.endOffset);
                    }

                    current.addPoints(new PathPoint[]{p1, p2});
                    pendingPoints.clear();
                    // A closing point ends the figure with nothing pending; otherwise it becomes
                    // the start of the next piece.
                    if (pt.isClosedPath()) {
                        current.setClosed(true);
                        current = null;
                        state = FigureState.UNDEFINED;
                    } else {
                        pendingPoints.addItem(pt);
                    }

                    break;
                }

                case 2: { // bezier to
                    // A Bezier needs the previous on-curve point plus two control points; for
                    // example, jump types 0, 3, 3, 2 give four points: the start, two controls and
                    // the end.
                    CmxPathPointSpec[] cubicPts = pendingPoints.toArray(new CmxPathPointSpec[0]);
                    if (cubicPts.length != 3) {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Size of point array must be equal 3 for 'Bezier To...' operation");
                    }

                    if (current == null) {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Figure is undefined");
                    }

                    PathPoint[] points1 = new PathPoint[]{ PathPointConverter.toLegacyPoint(cubicPts[0]), PathPointConverter.toLegacyPoint(cubicPts[1]), PathPointConverter.toLegacyPoint(cubicPts[2]), PathPointConverter.toLegacyPoint(pt)};

                    current.addCubicCurves(points1);
                    pendingPoints.clear();
                    if (pt.isClosedPath()) {
                        current.setClosed(true);
                        current = null;
                        state = FigureState.UNDEFINED;
                    } else {
                        pendingPoints.addItem(pt);
                    }

                    break;
                }

                case 3: // control point
                    pendingPoints.addItem(pt);
                    break;
            }

            index++;
        }
    }

    /**
     * Returns pStart moved by the vector that rotate(0, offset) derives from the direction towards
     * nx, and leaves nx itself unchanged.
     */
    private static PathPoint offsetPoint(PathPoint pStart, PathPoint nx, float offset) {
        //получить вектор направления линии
        Vector2F lineDirection = new Vector2F(nx.getX() - pStart.getX(), nx.getY() - pStart.getY());
        //получить вектор отступа в локальной системе координат линии
        Vector2F normalVector = lineDirection.rotate(0, offset);
        //сдвинуть начальную точку на полученный вектор
        return new PathPoint(pStart.getX() + normalVector.x, pStart.getY() + normalVector.y);
    }

}
