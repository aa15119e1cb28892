/*
 * Holds a column index, a row index and a PointF2 offset that the constructor fills from the point
 * it is given.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;

class PointPosition {
    public PointPosition(int c, int r, PointF2 o) {
        this.column = c;
        this.row = r;
        // Copies the given point into the own offset instance.
        o.setOffset(this.offset);
    }

    private int column;

    public int getColumn() {
        return column;
    }

    private int row;

    public int getRow() {
        return row;
    }

    /**
     * Created once per instance; getOffset returns this field itself, not a copy.
     */
    private PointF2 offset = new PointF2();
    public PointF2 getOffset() {
        return offset;
    }
}
