package com.aspose.slides.internal.geometry3;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.paths.StrokePath;

/**
 * Arrow path cap drawn as two lines through its head
 */
public class ArrowCap extends Cap {
    public ArrowCap(float radius,
                        StrokePath path,
                        PointF2 startPoint,
                        PointF2 endPoint,
                        PointF2 startOffset,
                        PointF2 endOffset
    ) {
        super(radius, path, startPoint, endPoint, startOffset, endOffset);
    }

    /**
     * Compute line cap geometry coordinates
     */
    @Override
    public void layout() {
        // Compute arrow end coordinates
        computeEnds(endOffset, startOffset);
        // Swap tip and base because opposite path ends are used
        swapPoints(tip, base);
        // Find right and left sides intersection
        leftHit = findArrowIntersection(this.outlineRight.getFirstPart().segmentIterator());
        rightHit = findArrowIntersection(this.outlineRight.getSecondPart().segmentIterator());
        // Remove all right segments those are before the intersections
        removeRight(this.path.getRightSide().getStartChain(), leftHit.getIndex());
        removeRight(this.path.getRightSide().getEndChain(), rightHit.getIndex());
    }

    /**
     * Update path to shorter than original
     */
    @Override
    public void updatePath() {
        // A missed side has a null point and gets no connecting line, but its chain has already
        // lost every segment searched.
        if (leftHit.getPoint() != null) {
            this.path.lineTo(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null) {
            this.path.lineToRight(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw() {
        // Move to tip
        this.path.moveTo(tip.getX(), tip.getY());
        // Line to head
        this.path.lineTo(head.getX(), head.getY());
        // Line to base
        this.path.lineTo(base.getX(), base.getY());
    }
}
