/*
 * Holds a TIFF signed-rational tag value (type 10) as an IntRational array and moves it between
 * memory and a TiffStreamReader2. readValue seeks to the 32-bit offset stored in the entry and
 * reads count rationals from there. readOffset writes the array to the stream and returns its byte
 * length at 8 bytes per element. Since an element already exceeds the 4-byte entry,
 * writeInlineValue throws. Cloning is two-step: copy makes an empty instance with the same tag,
 * then copyTagTo gives it its own array.
 */
package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.IntRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a signed rational array.
 */
public final class RationalTagValue extends ArrayValue {
    private IntRational[] values;

    /**
     * Initializes a new instance of the {@link RationalTagValue} class.
     * @param tag Tiff tag.
     */
    public RationalTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets the array of rational.
     */
    public IntRational[] getValues() {
        return this.values;
    }

    public void setValues(IntRational[] value) {
        this.values = value;
    }

    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.create((Object) this.values);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 10;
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
     * @param value signed rational array.
     */
    @Override
    public void setValue(Object value) {
        // A null value is accepted and clears the stored array; any other object that is not an
        // IntRational array is rejected.
        if (value != null && !ValueConverter.isInstance2(value, IntRational[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }
        this.values = ValueConverter.tryCast(value, IntRational[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        IntRational[] items = this.values;
        // A null or empty array is still written as one default IntRational, so the returned size
        // is 8 rather than 0; three values give 3 * 8 = 24 bytes.
        if (this.values == null || this.values.length == 0) {
            items = new IntRational[] { new IntRational() };
        }
        dataStream.writeSRationals(items);
        return ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(
            Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(items.length), 9)), 10) * 8), 10);
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        // rationals never fit into the entry, so the value is always at its offset
        dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
        // The rationals are read from the position just sought, and the result replaces any array
        // held before.
        this.values = dataStream.readSRationalsLong(count);
    }

    @Override
    protected TiffTagValue copy() {
        // Only the tag is carried here; copyTagTo must be called afterwards to copy the values.
        return new RationalTagValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((RationalTagValue) target).values = cloneArray(this.values);
        super.copyTagTo(target);
    }

    @Override
    protected void writeInlineValue(TiffStreamReader2 dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    private static IntRational[] cloneArray(IntRational[] source) {
        IntRational[] result = null;
        if (source != null) {
            result = new IntRational[source.length];
            // The new array holds the same IntRational references as the source, so element
            // objects are shared; a null source yields null.
            for (long i = 0; ValueConverter.toUnsignedInt(Long.valueOf(i), 10) < source.length; i++) {
                result[(int) i] = source[(int) i];
            }
        }
        return result;
    }
}
