package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;

/**
 * Represents bounds of a shape geometry.
 */
public final class ShapeBounds implements IGenericCloneable {
    private final double left;
    private final double top;
    private final double right;
    private final double bottom;
    private final Point2 topLeft;
    private final Size2 size;

    /**
     * The third and fourth arguments are stored as the right and bottom edges. The size is right
     * minus left and bottom minus top, so (25, 25, 75, 75) gives a 50-by-50 size.
     */
    public ShapeBounds(double x, double y, double width, double height) {
        top = y;
        left = x;
        bottom = height;
        right = width;
        topLeft = new Point2(x, y);
        size = new Size2(width - x, height - y);
    }

    /**
     * The edges are derived here, so copy() can rebuild equal bounds through the edge-based
     * constructor.
     */
    public ShapeBounds(Point2 location, Size2 size) {
        top = location.getY();
        left = location.getX();
        bottom = top + size.getHeight();
        right = left + size.getWidth();
        topLeft = location.copy();
        this.size = size.copy();
    }

    /**
     * Returns top left corner of the bounds.
     *
     * @return The top left corner.
     */
    public Point2 getTopLeft() {
        return topLeft;
    }

    /**
     * Returns size of the bounds.
     *
     * @return Size of the bounds.
     */
    public Size2 getSize() {
        return size;
    }

    /**
     * Returns duplicated instance of the same bounds.
     *
     * @return Duplicated instance.
     */
    public ShapeBounds copy() {
        return new ShapeBounds(left, top, right, bottom);
    }

    @Override
    public Object cloneT() {
        return copy();
    }
}
