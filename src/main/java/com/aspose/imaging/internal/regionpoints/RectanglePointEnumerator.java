/*
 * Enumerates every point of one rectangle row by row, left to right. hasNext both tests and
 * advances, while getPoint, getX, getY and next only read the current position.
 */
package com.aspose.imaging.internal.regionpoints;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;

public class RectanglePointEnumerator implements PointEnumerator {
    private final Rectangle bounds = new Rectangle();
    private final boolean empty;
    private int currentX;
    private int currentY;

    public RectanglePointEnumerator(Rectangle bounds) {
        bounds.normalize();
        bounds.CloneTo(this.bounds);

        reset();

        empty = this.bounds.getWidth() == 0 ||
                this.bounds.getHeight() == 0;
    }

    @Override
    public void remove() {
        throw new NotImplementedException("remove");
    }

    public final Point getPoint() {
        return new Point(currentX, currentY);
    }

    @Override
    public final int getX() {
        return currentX;
    }

    @Override
    public final int getY() {
        return currentY;
    }

    @Override
    public final void dispose() {
    }

    /**
     * Example for bounds (2,3,2,2): successive true results stop at (2,3), (3,3), (2,4) and (3,4).
     * The next call moves to row 5, reaches the bottom and returns false, as do all later calls.
     */
    @Override
    public final boolean hasNext() {
        if (empty) {
            return false;
        }

        if (currentY >= bounds.getBottom()) {
            return false;
        }

        ++currentX;

        if (currentX >= bounds.getRight()) {
            currentX = bounds.getX();
            ++currentY;

            return currentY < bounds.getBottom();
        }

        return true;
    }

    @Override
    public final void reset() {
        // Starts one column left of the first, so the first hasNext lands on the top-left point.
        this.currentX = bounds.getX() - 1;
        this.currentY = bounds.getY();
    }

    @Override
    public Object next() {
        return getPoint();
    }
}
