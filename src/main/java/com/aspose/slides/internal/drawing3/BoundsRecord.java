/*
 * Holds a bounds record's four edges, its width and height, and an optional payload as plain
 * fields with getters and setters on top of BaseRecord2. Equality and hashing extend the
 * BaseRecord2 versions with every one of these fields.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.RecordPayload;
import com.aspose.slides.ms.System.ObjectHelper;

/**
 * Bounds Records
 */
public class BoundsRecord extends BaseRecord2 {
    /**
     * Creates a Bounds Record.
     *
     * @param copy the record to copy
     */
    public BoundsRecord(RecordContext copy) {
        super(copy);
    }


    /**
     * Gets the left edge.
     */
    private long left;

    public final long getLeft() {
        return left;
    }

    public final void setLeft(long value) {
        left = value;
    }


    /**
     * Gets the top edge.
     */
    private long top;

    public final long getTop() {
        return top;
    }

    public final void setTop(long value) {
        top = value;
    }


    /**
     * Gets the right edge.
     */
    private long right;

    public final long getRight() {
        return right;
    }

    public final void setRight(long value) {
        right = value;
    }


    /**
     * Gets the bottom edge.
     */
    private long bottom;

    public final long getBottom() {
        return bottom;
    }

    public final void setBottom(long value) {
        bottom = value;
    }


    /**
     * Gets the width.
     */
    private long width;

    /**
     * Width is stored independently of the edges: setting left or right leaves it unchanged, and
     * nothing here checks that it matches right minus left.
     */
    public final long getWidth() {
        return width;
    }

    public final void setWidth(long value) {
        width = value;
    }


    /**
     * Gets the height.
     */
    private long height;

    public final long getHeight() {
        return height;
    }

    public final void setHeight(long value) {
        height = value;
    }


    /**
     * Gets the Payload
     */
    private RecordPayload payload;

    public final RecordPayload getPayload() {
        return payload;
    }

    public final void setPayload(RecordPayload value) {
        payload = value;
    }


    /**
     * Chains to equalsBaseRecord2 and then compares the six longs with == and the payload with
     * ObjectHelper.objectsEqual.
     */
    protected final boolean equalsBounds(BoundsRecord other) {
        return super.equalsBaseRecord2(other)
                && left == other.left
                && top == other.top
                && right == other.right
                && this.bottom == other.bottom
                && this.width == other.width
                && this.height == other.height
                && ObjectHelper.objectsEqual(this.payload, other.payload);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // An exact runtime type match is required, so a subclass of BoundsRecord never compares
        // equal to a plain BoundsRecord.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsBounds((BoundsRecord) obj);
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();

        // The int casts keep only the low 32 bits, e.g. a left of 4294967296 hashes like 0; equals
        // still tells the two apart, so the hash stays consistent.
        result = (result * 397) ^ (int) left;
        result = (result * 397) ^ (int) top;
        result = (result * 397) ^ (int) right;
        result = (result * 397) ^ (int) bottom;
        result = (result * 397) ^ (int) width;
        result = (result * 397) ^ (int) height;
        result = (result * 397) ^ (payload != null ? payload.hashCode() : 0);

        return result;
    }


}
