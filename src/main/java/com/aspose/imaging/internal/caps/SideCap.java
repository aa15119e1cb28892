/*
 * Builds a three-point pointed cap. computeSides places a tip one half-width beyond a segment end
 * and two side points across the line at the end itself, and drawCap appends them as side, tip,
 * side. computePoints must come before drawCap, which reads the fields that computeSides sets. The
 * flipped flag selects the reference points and the tracing direction, and drawCapEnds adds
 * nothing.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.drawing.PointF;
import com.aspose.imaging.internal.render.DrawingContext;

public class SideCap extends BaseCap {
    private boolean flipped;
    /**
     * The tip of the cap; leftSide and rightSide sit on either side of the line through the
     * segment end.
     */
    private PointF center;
    private PointF leftSide;
    private PointF rightSide;

    protected SideCap(boolean flipped, float width, DrawingContext context, PointF ptStart, PointF ptStartBase, PointF ptEnd, PointF ptEndBase) {
        super(width, context, ptStart, ptStartBase, ptEnd, ptEndBase);
        this.flipped = flipped;
    }

    @Override
    public void computePoints() {
        //region Compute ends of outer edges and start inner edge(startTipPt)
        if (flipped) {
            computeSides(secondPoint, firstPoint);
        } else {
            computeSides(thirdPoint, fourthPoint);
            swapPoints(leftSide, rightSide);
        }
        //endregion
    }

    @Override
    public void drawCapEnds() {
    }

    @Override
    public void drawCap() {
        if (flipped) {
            path.moveTo(rightSide.getX(), rightSide.getY());
            path.lineTo(center.getX(), center.getY());
            path.lineTo(leftSide.getX(), leftSide.getY());
        } else {
            path.moveTo(leftSide.getX(), leftSide.getY());
            path.lineTo(center.getX(), center.getY());
            path.lineTo(rightSide.getX(), rightSide.getY());
        }
    }

    private void computeSides(PointF start, PointF end) {
        //region Calculate normalized line equation
        float startX = start.getX(), startY = start.getY();
        float endX = end.getX(), endY = end.getY();
        float radius = this.width / 2.0f;
        float lenY = Math.abs(startY - endY);
        float lenX = Math.abs(startX - endX);
        float len = (float) Math.sqrt(lenX * lenX + lenY * lenY);
        float cy = lenY / len;
        float cx = lenX / len;
        float newDeltaY = radius * cy;
        float newDeltaX = radius * cx;

        // Point 1 is the end pushed radius further away from start, and point 2 steps back from it
        // onto the end. Example: start (0,0), end (10,0) and width 4 give radius 2, point 1 (12,0)
        // and point 2 (10,0). Coincident start and end points give len 0 and NaN coordinates.
        float newX1 = startX < endX ? endX + newDeltaX : endX - newDeltaX;
        float newY1 = startY < endY ? endY + newDeltaY : endY - newDeltaY;
        float newX2 = startX < endX ? newX1 - newDeltaX : newX1 + newDeltaX;
        float newY2 = startY < endY ? newY1 - newDeltaY : newY1 + newDeltaY;
        float deltaX = newX1 - newX2;
        float deltaY = newY1 - newY2;
        PointF normalizedLineEquation = new PointF(deltaX, deltaY);
        //endregion
        // Calculate the normal
        PointF normal = (normalizedLineEquation.getY() == 0)
                ? new PointF(-normalizedLineEquation.getY() / normalizedLineEquation.getX(), 1)
                : new PointF(1, -normalizedLineEquation.getX() / normalizedLineEquation.getY());
        // A horizontal delta takes the (±0, 1) branch, which avoids dividing by a zero y; the
        // result is passed to scaleVector with half the width.
        normal = scaleVector(normal, this.width / 2.0f);
        //region Set points
        if (normalizedLineEquation.getX() > 0) {
            if (normalizedLineEquation.getY() > 0) {
                leftSide = new PointF(newX2 - Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                rightSide = new PointF(newX2 + Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
            } else {
                leftSide = new PointF(newX2 + Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                rightSide = new PointF(newX2 - Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
            }
        } else {
            if (normalizedLineEquation.getY() > 0) {
                leftSide = new PointF(newX2 - Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                rightSide = new PointF(newX2 + Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
            } else {
                leftSide = new PointF(newX2 + Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                rightSide = new PointF(newX2 - Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
            }
        }

        this.center = new PointF(newX1, newY1);
        //endregion
    }
}
