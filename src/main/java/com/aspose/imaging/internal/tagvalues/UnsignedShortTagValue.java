package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a ushort array.
 */
public final class UnsignedShortTagValue extends ArrayValue {
    /**
     * Unsigned 16-bit values are kept in an int array so the full range up to 65535 fits without
     * sign loss.
     */
    private int[] values;

    /**
     * Initializes a new instance of the {@link UnsignedShortTagValue} class.
     * @param tag Tiff tag.
     */
    public UnsignedShortTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets the array of unsigned short.
     */
    public int[] getValues() {
        return this.values;
    }

    public void setValues(int[] value) {
        this.values = value;
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.create(this.values);
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 3;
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
     * @param value ushort array.
     */
    @Override
    public void setValue(Object value) {
        // Only int[] is accepted because that is how unsigned shorts are stored; null clears the
        // values.
        if (value != null && !ValueConverter.isInstance2(value, int[].class)) {
            throw new ArgumentException("Only ushort array is supported.");
        }
        this.values = ValueConverter.tryCast(value, int[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long val = 0;
        // Up to two 2-byte values fit in the 4-byte entry, so only three or more are written out
        // of line; otherwise 0 is returned.
        if (this.values != null && this.values.length > 2) {
            dataStream.writeUShorts(this.values);
            // The size is element count times 2, e.g. 4 values give 8 bytes.
            val = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(
                Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(this.values.length), 9)), 10) * 2),
                10);
        }
        return val;
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        // Counts of 0 to 2 are read in place from the entry.
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) <= 2) {
            this.values = dataStream.readUShortsLong(count);
        } else {
            // the value does not fit into the entry, jump to its offset
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.values = dataStream.readUShortsLong(count);
        }
    }

    @Override
    protected TiffTagValue copy() {
        return new UnsignedShortTagValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((UnsignedShortTagValue) target).values = ArrayUtils2.copyArray(this.values);
        super.copyTagTo(target);
    }

    @Override
    protected void writeInlineValue(TiffStreamReader2 dataStream) {
        // Pads 1 value with 2 bytes and 2 values with none; more than 2 would make the padding
        // size negative and throw.
        dataStream.writeUShorts(this.values);
        // pad the value up to 4 bytes
        dataStream.write(new byte[4 - this.values.length * 2]);
    }

}
