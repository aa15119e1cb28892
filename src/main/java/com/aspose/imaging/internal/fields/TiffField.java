/*
 * Represents one tagged entry as a 16-bit tag, an unsigned 32-bit count and an optional raw data
 * array. A field can be parsed from bytes whose first six hold the tag and count, with any
 * remaining bytes kept as data. It reports its tag, count and data length to FieldCollection's
 * serializer. Equality compares tag, count and data, hashCode mixes the same values, and copy goes
 * through the copy constructor.
 */
package com.aspose.imaging.internal.fields;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.arrays.ByteArrayUtils;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntUtils;
import com.aspose.imaging.internal.conversion.LongUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.helpers.ArrayUtils2;

public class TiffField implements DeepCloneable {
    /**
     * Size of one serialized entry header: a 2-byte tag, a 4-byte count and a 4-byte data length.
     */
    public static final int SIZE = 10;

    /**
     * Tag (2 bytes) plus count (4 bytes) at the start of a parsed field; any bytes after these are
     * data.
     */
    private static final int HEADER_SIZE = 6;

    /**
     * Held only around reads and writes of data; the tag and count accessors do not take it.
     */
    private final Object lock = new Object();

    private int tag = 0;
    /**
     * Kept as long so an unsigned 32-bit count such as 0xFFFFFFFF stays positive.
     */
    private long count = 0;
    private byte[] data = null;

    public TiffField() {
    }

    public TiffField(TiffField other) {
        if (other == null)
            throw new ArgumentNullException("field");
        this.tag = other.tag;
        this.count = other.count;
        this.data = ArrayUtils2.concat(new Object[] { other.data });
    }

    public TiffField(int tag, long count) {
        this(tag, count, null);
    }

    public TiffField(int tag, long count, byte[] data) {
        this.tag = tag;
        this.count = count;
        this.data = data;
    }

    public TiffField(byte[] fieldBytes) {
        if (fieldBytes == null)
            throw new ArgumentNullException("fieldBytes");
        // At least the 6 header bytes are required; exactly 6 leaves data null, while a 10-byte
        // array yields 4 data bytes taken from index 6 on.
        if (fieldBytes.length < HEADER_SIZE)
            throw new ArgumentOutOfRangeException("fieldBytes must be >= " + HEADER_SIZE + ".");

        this.tag = ByteConverter.readUInt16(fieldBytes, 0);
        this.count = ByteConverter.readUInt32(fieldBytes, 2);
        if (fieldBytes.length > HEADER_SIZE)
            this.data = ByteArrayUtils.subArray(fieldBytes, HEADER_SIZE, fieldBytes.length - HEADER_SIZE);
    }

    public final int getTag() {
        return this.tag;
    }

    public final void setTag(int value) {
        this.tag = value;
    }

    public final long getCount() {
        return this.count;
    }

    public final void setCount(long value) {
        this.count = value;
    }

    public final byte[] getData() {
        synchronized (lock) {
            return this.data;
        }
    }

    public final void setData(byte[] value) {
        synchronized (lock) {
            this.data = value;
        }
    }

    public final int getDataLength() {
        // Null data reports -1 rather than 0, so callers can tell a missing array from an empty
        // one, which reports 0.
        if (getData() == null)
            return -1;

        return getData().length;
    }

    /**
     * Two nulls are equal and exactly one null is unequal; otherwise tag, count and data decide
     * through isEqualTo.
     */
    public static boolean areEqual(TiffField left, TiffField right) {
        if (ObjectUtils.referenceEquals(left, null)) {
            return ObjectUtils.referenceEquals(right, null);
        } else if (ObjectUtils.referenceEquals(right, null)) {
            return ObjectUtils.referenceEquals(left, null);
        }

        return left.isEqualTo(right);
    }

    public static boolean areNotEqual(TiffField left, TiffField right) {
        return !TiffField.areEqual(left, right);
    }

    @Override
    public boolean equals(Object value) {
        return (this == value
                || value instanceof TiffField && isEqualTo((TiffField) value));

    }

    public final boolean isEqualTo(TiffField other) {
        return (this.tag == other.tag
                && this.count == other.count
                && ByteArrayUtils.arrayEquals(this.data, other.data));
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 23 * hash + IntUtils.getHashCode(this.tag);
        hash = 23 * hash + LongUtils.getHashCode(this.count);
        synchronized (lock) {
            if (this.data != null) {
                int i = 0;
                byte[] data = this.data;
                for (i = 0; i < data.length; i++) {
                    // Bytes are mixed in as unsigned values 0 to 255, so a byte of -1 contributes
                    // 255; a field with null data hashes only its tag and count.
                    hash = 23 * hash + ByteUtils.toUnsignedInt(data[i]);
                }
            }
        }

        return hash;
    }

    public final TiffField copy() {
        return new TiffField(this);
    }

    public final byte[] toBytes() {
        synchronized (lock) {
            // Null data is counted as size 0 here.
            int dataSize = (this.data == null) ? 0 : this.data.length;
            return ArrayUtils2.toFieldBytes(this.tag, this.count, dataSize);
        }
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
