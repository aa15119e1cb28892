/*
 * Builds a four-point open cap outline around one end of a stroke. computePoints places two point
 * pairs that straddle a segment end, and drawCap appends them to the inherited path as one
 * polyline. computePoints must run before drawCap, because only computeSides assigns the corner
 * fields that drawCap reads. The flipped flag picks the reference points given to computeSides and
 * the direction in which the corners are traced; drawCapEnds adds nothing.
 */
package com.aspose.imaging.internal.caps;

import com.aspose.imaging.internal.drawing.PointF;
import com.aspose.imaging.internal.render.DrawingContext;

public class BiSideCap extends BaseCap {
    private boolean flipped;
    /**
     * The outer pair sits radius behind the segment end along the line and the inner pair radius
     * beyond it, with each pair split to both sides of the line.
     */
    protected PointF outerStart;
    protected PointF innerStart;
    protected PointF outerEnd;
    protected PointF innerEnd;

    public BiSideCap(boolean flipped, float width, DrawingContext context, PointF ptStart, PointF ptStartBase, PointF ptEnd, PointF ptEndBase) {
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
            swapPoints(outerStart, outerEnd);
            swapPoints(innerStart, innerEnd);
        }
        //endregion
    }

    @Override
    public void drawCapEnds() {
    }

    @Override
    public void drawCap() {
        // Both branches emit the same four corners without closing, only in reverse order.
        if (flipped) {
            path.moveTo(outerEnd.getX(), outerEnd.getY());
            path.lineTo(innerEnd.getX(), innerEnd.getY());
            path.lineTo(innerStart.getX(), innerStart.getY());
            path.lineTo(outerStart.getX(), outerStart.getY());
        } else {
            path.moveTo(outerStart.getX(), outerStart.getY());
            path.lineTo(innerStart.getX(), innerStart.getY());
            path.lineTo(innerEnd.getX(), innerEnd.getY());
            path.lineTo(outerEnd.getX(), outerEnd.getY());
        }
    }

    protected void computeSides(PointF start, PointF end) {
        //region Calculate normalized line equation
        float startX = start.getX(), startY = start.getY();
        float endX = end.getX(), endY = end.getY();
        float radius = this.width / 2.0f;
        float lenY = Math.abs(startY - endY);
        float lenX = Math.abs(startX - endX);
        // len is the segment length; coincident start and end points give len 0, so cx and cy
        // become NaN through 0/0 and every corner follows.
        float len = (float) Math.sqrt(lenX * lenX + lenY * lenY);
        float cy = lenY / len;
        float cx = lenX / len;
        float newDeltaY = radius * cy;
        float newDeltaX = radius * cx;

        float newX1 = endX;
        float newY1 = endY;
        // Points 2 and 3 lie radius before and after the end point along the line, and the
        // comparisons make point 2 step back toward start. Example: start (0,0), end (10,0) and
        // width 4 give radius 2, cx 1, cy 0, point 2 (8,0) and point 3 (12,0).
        float newX2 = startX < endX ? newX1 - newDeltaX : newX1 + newDeltaX;
        float newY2 = startY < endY ? newY1 - newDeltaY : newY1 + newDeltaY;
        float newX3 = startX < endX ? newX1 + newDeltaX : newX1 - newDeltaX;
        float newY3 = startY < endY ? newY1 + newDeltaY : newY1 - newDeltaY;

        // The delta runs from point 2 to point 1, here (2,0), and its signs choose the quadrant
        // branch below.
        float deltaX = newX1 - newX2;
        float deltaY = newY1 - newY2;
        PointF normalizedLineEquation = new PointF(deltaX, deltaY);
        //endregion
        // Calculate the normal
        PointF normal = (normalizedLineEquation.getY() == 0)
                ? new PointF(-normalizedLineEquation.getY() / normalizedLineEquation.getX(), 1)
                : new PointF(1, -normalizedLineEquation.getX() / normalizedLineEquation.getY());
        // The normal is (1, -dx/dy), or (±0, 1) when the delta is horizontal so that no division
        // by zero y happens; it is then passed to scaleVector with the radius.
        normal = scaleVector(normal, radius);
        //region Set points
        if (normalizedLineEquation.getX() > 0) {
            if (normalizedLineEquation.getY() > 0) {
                this.outerStart = new PointF(newX2 - Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                this.innerStart = new PointF(newX3 - Math.abs(normal.getX()), newY3 + Math.abs(normal.getY()));
                this.outerEnd = new PointF(newX2 + Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                this.innerEnd = new PointF(newX3 + Math.abs(normal.getX()), newY3 - Math.abs(normal.getY()));
            } else {
                this.outerStart = new PointF(newX2 + Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                this.innerStart = new PointF(newX3 + Math.abs(normal.getX()), newY3 + Math.abs(normal.getY()));
                this.outerEnd = new PointF(newX2 - Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                this.innerEnd = new PointF(newX3 - Math.abs(normal.getX()), newY3 - Math.abs(normal.getY()));
            }
        } else {
            if (normalizedLineEquation.getY() > 0) {
                this.outerStart = new PointF(newX2 - Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                this.innerStart = new PointF(newX3 - Math.abs(normal.getX()), newY3 - Math.abs(normal.getY()));
                this.outerEnd = new PointF(newX2 + Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                this.innerEnd = new PointF(newX3 + Math.abs(normal.getX()), newY3 + Math.abs(normal.getY()));
            } else {
                this.outerStart = new PointF(newX2 + Math.abs(normal.getX()), newY2 - Math.abs(normal.getY()));
                this.innerStart = new PointF(newX3 + Math.abs(normal.getX()), newY3 - Math.abs(normal.getY()));
                this.outerEnd = new PointF(newX2 - Math.abs(normal.getX()), newY2 + Math.abs(normal.getY()));
                this.innerEnd = new PointF(newX3 - Math.abs(normal.getX()), newY3 + Math.abs(normal.getY()));
            }
        }
        //endregion
    }
}
