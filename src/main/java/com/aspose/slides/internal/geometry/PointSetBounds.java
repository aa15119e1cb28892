/*
 * Collects 2D points in a list and reports their axis-aligned bounding rectangle. addPoint and
 * setPoint store point.copy() rather than the argument itself. getBounds rescans the whole list on
 * every call, so its result follows the current contents. finish sets the finalized flag and trims
 * the list's storage. The capacity and growable values given to the constructors are only held for
 * their getters.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;

public final class PointSetBounds implements IGenericEnumerable<Point2D2> {
    private final List<Point2D2> points;
    private final int capacity;
    private final boolean growable;
    private boolean finalized;

    public final Point2D2 getPoint(int index) {
        return points.get_Item(index);
    }

    public final void setPoint(int index, Point2D2 value) {
        points.set_Item(index, value.copy());
    }

    public PointSetBounds(int capacity) {
        this.capacity = capacity;
        points = new List<>();
        finalized = false;
        growable = true;
    }

    public PointSetBounds(int capacity, boolean growable) {
        this.capacity = capacity;
        points = new List<>();
        finalized = false;
        this.growable = growable;
    }

    public final int getCount() {
        return points.size();
    }

    public final boolean isFinalized() {
        return finalized;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final boolean isGrowable() {
        return growable;
    }

    public final void addPoint(Point2D2 point) {
        points.addItem(point.copy());
    }

    /**
     * Only this method sets finalized, and no method clears it.
     */
    public final void finish() {
        finalized = true;
        points.trimExcess();
    }

    public final Rectangle2D2 getBounds() {
        // Empty set -> empty rectangle.
        if (points.size() == 0) {
            return new Rectangle2D2();
        }
        // The sentinels start at the extreme doubles (the negative ones equal -Double.MAX_VALUE),
        // so the first point replaces all four; e.g. points (2,5) and (-1,3) give left -1, top 3,
        // right 2, bottom 5.
        double left = Double.MAX_VALUE;
        double right = -1.7976931348623157E308;
        double top = Double.MAX_VALUE;
        double bottom = -1.7976931348623157E308;
        int size = points.size();
        for (int idx = 0; idx < size; idx++) {
            Point2D2 point = points.get_Item(idx).copy();
            if (point.getX() < left) {
                left = point.getX();
            }
            if (point.getY() < top) {
                top = point.getY();
            }
            if (point.getX() > right) {
                right = point.getX();
            }
            if (point.getY() > bottom) {
                bottom = point.getY();
            }
        }
        // Arguments are edges, not origin and size; a single point yields a zero-width,
        // zero-height rectangle at that point.
        return new Rectangle2D2(left, top, right, bottom);
    }

    @Override
    public final IGenericEnumerator<Point2D2> iterator() {
        return points.iterator();
    }
}
