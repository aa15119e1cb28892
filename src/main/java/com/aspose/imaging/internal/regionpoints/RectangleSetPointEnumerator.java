package com.aspose.imaging.internal.regionpoints;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class RectangleSetPointEnumerator implements PointEnumerator {
    private final IGenericEnumerator<Rectangle> rectangles;
    private RectanglePointEnumerator current;

    public RectangleSetPointEnumerator(IGenericEnumerator<Rectangle> rectanglesEnumerator) {
        this.rectangles = rectanglesEnumerator;
    }

    public final Point getPoint() {
        return new Point(getX(), getY());
    }

    @Override
    public final int getX() {
        // Before the first hasNext call, or after reset, there is no current rectangle and both
        // coordinates read -1.
        return current != null ? current.getX() : -1;
    }

    @Override
    public final int getY() {
        return current != null ? current.getY() : -1;
    }

    @Override
    public final void dispose() {
        rectangles.dispose();
    }

    /**
     * Advances as well as tests: each true result moves to the next point, and next only reads it.
     * A rectangle with no points is skipped and enumeration continues with the rectangles that follow.
     */
    @Override
    public final boolean hasNext() {
        if (current != null && current.hasNext()) {
            return true;
        }

        while (rectangles.hasNext()) {
            Rectangle rect = rectangles.next();
            this.current = new RectanglePointEnumerator(rect);
            if (current.hasNext()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void reset() {
        rectangles.reset();
        current = null;
    }

    @Override
    public Object next() {
        return getPoint();
    }
}
