/*
 * Builds a diamond-style cap. computeSides first runs around the tip segment, then the left and
 * right stroke outlines are searched for where they cross the base, and those crossings feed two
 * more computeSides calls from the base line's ends. drawCapEnds passes any crossings found to the
 * path, and drawCap traces four inherited corner points as an open polyline.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.drawing.PointF;
import com.aspose.imaging.internal.render.DrawingContext;

public class DiamondCap extends IntersectingCap {
    public DiamondCap(float width, DrawingContext context, PointF ptStart, PointF ptStartBase, PointF ptEnd, PointF ptEndBase) {
        super(width, context, ptStart, ptStartBase, ptEnd, ptEndBase);
    }

    @Override
    public void computePoints() {
        // cap sides around the tip segment
        computeSides(secondPoint, firstPoint);

        // The crossings must be found here, before the next two computeSides calls read their edge
        // points.
        leftIntersection = findBaseIntersection(outline.getLeftStroke().getPathIterator());
        rightIntersection = findBaseIntersection(outline.getRightStroke().getPathIterator());

        // left and right cap edge should intersect with edges of line stroke
        computeSides(path.getBaseLine().getStartPoint(), leftIntersection.getEdgePoint());
        computeSides(path.getBaseLine().getEndPoint(), rightIntersection.getEdgePoint());
    }

    @Override
    public void drawCapEnds() {
        // A null point means no crossing was found, so that side's intersection is left unset on
        // the path.
        if (leftIntersection.getPoint() != null) {
            path.setLeftIntersection(leftIntersection.getPoint().getX(), leftIntersection.getPoint().getY());
        }
        if (rightIntersection.getPoint() != null) {
            path.setRightIntersection(rightIntersection.getPoint().getX(), rightIntersection.getPoint().getY());
        }
    }

    @Override
    public void drawCap() {
        path.moveTo(outerEnd.getX(), outerEnd.getY());
        path.lineTo(innerEnd.getX(), innerEnd.getY());
        path.lineTo(innerStart.getX(), innerStart.getY());
        path.lineTo(outerStart.getX(), outerStart.getY());
    }
}
