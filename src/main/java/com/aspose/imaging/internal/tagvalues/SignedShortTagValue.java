package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a signed short array.
 */
public final class SignedShortTagValue extends ArrayValue {
    private short[] values;

    /**
     * Initializes a new instance of the {@link SignedShortTagValue} class.
     * @param tag Tiff tag.
     */
    public SignedShortTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets the array of signed short.
     */
    public short[] getValues() {
        return this.values;
    }

    public void setValues(short[] value) {
        this.values = value;
    }

    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.create(this.values);
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 8;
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
     * @param value signed short array.
     */
    @Override
    public void setValue(Object value) {
        // A null value is accepted and clears the values; any non-short[] value is rejected.
        if (value != null && !ValueConverter.isInstance2(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }
        this.values = ValueConverter.tryCast(value, short[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long val = 0;
        // Up to two 2-byte shorts fit in the 4-byte entry, so only three or more are written out
        // of line; otherwise 0 is returned.
        if (this.values != null && this.values.length > 2) {
            dataStream.writeShorts(this.values);
            // The size is element count times 2, e.g. 5 shorts give 10 bytes.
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
            this.values = dataStream.readShortsLong(count);
        } else {
            // the value does not fit into the entry, jump to its offset
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.values = dataStream.readShortsLong(count);
        }
    }

    @Override
    protected TiffTagValue copy() {
        return new SignedShortTagValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((SignedShortTagValue) target).values = ArrayUtils2.copyArray(this.values);
        super.copyTagTo(target);
    }

    @Override
    protected void writeInlineValue(TiffStreamReader2 dataStream) {
        // Pads 1 short with 2 bytes and 2 shorts with none; more than 2 shorts would make the
        // padding size negative and throw.
        dataStream.writeShorts(this.values);
        // pad the value up to 4 bytes
        dataStream.write(new byte[4 - this.values.length * 2]);
    }
}
