/*
 * Records one shape entry: index, label, size, bounds, flags, timestamp, matrix, and a separate
 * width and height. The bounds rectangle is owned by the object and updated in place rather than
 * replaced. Its toString delegates to ObjectDumper to list the property values.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents shape information
 *
 */
public class CmxShapeInfo {
    private int index;
    private String label;
    private long size;
    /**
     * Final, so this one rectangle lives as long as the object; setBounds overwrites its contents
     * instead of swapping the reference.
     */
    private final RectangleF bounds = new RectangleF();
    private int flags;
    private long timestamp;
    private Matrix matrix;
    /**
     * Width and height are stored independently and are not derived from or kept in step with
     * bounds.
     */
    private float width;
    private float height;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

    public final RectangleF getBounds() {
        // Returns the live rectangle rather than a copy, so a caller that edits the result changes
        // this shape's bounds directly.
        return bounds;
    }

    public final void setBounds(RectangleF value) {
        // Copies the argument's values into the owned rectangle, so the caller keeps no link to it
        // afterward. A null argument throws NullPointerException.
        value.CloneTo(bounds);
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final Matrix getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix value) {
        matrix = value;
    }

    public final float getWidth() {
        return width;
    }

    public final void setWidth(float value) {
        width = value;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpProperties(this);
    }
}
