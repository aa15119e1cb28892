/*
 * Holds a DIB bits record on top of BaseRecord: a format rectangle, a size and the raw bit bytes.
 * Equality and hashing extend BaseRecord's with these three fields, and the byte array is handled
 * through helpers instead of as a plain object.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

public class DibBitsRecord extends BaseRecord {
    /**
     * Creates a DIB Bits structure.
     */
    public DibBitsRecord(RecordContext copy) {
        super(copy);
    }

    /**
     * Gets the Format
     */
    private IntRectangle format;

    public final IntRectangle getFormat() {
        return format;
    }

    /**
     * Sets the Format
     */
    public final void setFormat(IntRectangle value) {
        format = value;
    }


    private long size;

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }


    private byte[] bits;

    /**
     * Returns the stored array itself, so any change a caller makes to it also changes this
     * record's equality and hash.
     */
    public final byte[] getBits() {
        return bits;
    }

    public final void setBits(byte[] value) {
        bits = value;
    }


    /**
     * Bits are compared with DrawingHelper.equalsBytes and hashed through ArrayHolder.wrap; these
     * two must stay in step so that records which compare equal also hash alike.
     */
    protected final boolean equalsDibBits(DibBitsRecord other) {
        return super.equalsBaseRecord(other)
                && ObjectHelper.objectsEqual(format, other.format)
                && this.size == other.size
                && DrawingHelper.equalsBytes(bits, other.bits);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsDibBits((DibBitsRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (result * 397) ^ (format != null ? format.hashCode() : 0);
        // The cast keeps only the low 32 bits of size for the hash.
        result = (result * 397) ^ ((int) size);
        result = (result * 397) ^ ((bits != null) ? ArrayHolder.wrap(bits).hashCode() : 0);
        return result;
    }
}
