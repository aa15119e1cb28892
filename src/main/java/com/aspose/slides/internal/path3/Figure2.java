package com.aspose.slides.internal.path3;

/**
 * A {@link Figure2} holds two {@link StrokeList}s, left and right. The left
 * segments are emitted in forward order, the right segments in reverse order.
 */
public class Figure2 {

    private StrokeList leftSegments = new LinkedStrokeList();
    private StrokeList rightSegments = new LinkedStrokeList();

    /**
     * The copy's lists and segments are independent of this figure.
     */
    public Figure2 copy() {
        Figure2 copy = new Figure2();
        copy.leftSegments = leftSegments.copy();
        copy.rightSegments = rightSegments.copy();
        return copy;
    }

    /**
     * Returns the live list; emitting a figure empties it.
     */
    public StrokeList getLeftSegments() {
        return leftSegments;
    }

    /**
     * Returns the live list, which is emitted from its last element back to its first.
     */
    public StrokeList getRightSegments() {
        return rightSegments;
    }

    public void prependLeft(PathSegment stroke) {
        this.leftSegments.addFirst(stroke);
    }

    public void appendLeft(PathSegment stroke) {
        this.leftSegments.addLast(stroke);
    }

    public void prependRight(PathSegment stroke) {
        this.rightSegments.addFirst(stroke);
    }

    public void appendRight(PathSegment stroke) {
        this.rightSegments.addLast(stroke);
    }
}
