package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a signed integer array.
 */
public final class SignedLongTagValue extends ArrayValue {
    private int[] values;

    /**
     * Initializes a new instance of the {@link SignedLongTagValue} class.
     * @param tag Tiff tag.
     */
    public SignedLongTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets the array of signed integer.
     */
    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] value) {
        this.values = value;
    }

    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.create(this.values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 9;
    }

    /**
     * Gets value stored.
     */
    @Override
    public Object getValue() {
        return this.values;
    }

    /**
     * Sets value to store.
     * @param value signed integer array.
     */
    @Override
    public void setValue(Object value) {
        // A null value is accepted and clears the values; any non-int[] value is rejected.
        if (value != null && !ValueConverter.isInstance2(value, int[].class)) {
            throw new ArgumentException("Only signed integer array is supported.");
        }
        this.values = ValueConverter.tryCast(value, int[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long val = 0;
        // A single 4-byte integer fills the entry, so only arrays of two or more are written out
        // of line; a null or one-element array returns 0.
        if (this.values != null && this.values.length > 1) {
            dataStream.writeInts(this.values);
            // The size in bytes is element count times 4, e.g. 3 integers give 12.
            val = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(
                Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(this.values.length), 9)), 10) * 4),
                10);
        }
        return val;
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        // Exactly one integer fits the entry; any other count, including 0, follows the offset.
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) == 1) {
            this.values = dataStream.readInts(1);
        } else {
            // the value does not fit into the entry, jump to its offset
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.values = dataStream.readIntsLong(count);
        }
    }

    @Override
    protected TiffTagValue copy() {
        return new SignedLongTagValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((SignedLongTagValue) target).values = ArrayUtils2.copyArray2(this.values);
        super.copyTagTo(target);
    }

    @Override
    protected void writeInlineValue(TiffStreamReader2 dataStream) {
        // Only valid for a single integer, where the padding is zero bytes; two or more integers
        // make the padding size negative and throw.
        dataStream.writeInts(this.values);
        // pad the value up to 4 bytes
        dataStream.write(new byte[4 - this.values.length * 4]);
    }
}
