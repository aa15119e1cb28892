package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents a tag with array of {@link LongRational} elements.
 */
public final class RationalArrayValue extends ArrayValue {
    private LongRational[] rationals;

    /**
     * Initializes a new instance of the {@link RationalArrayValue} class.
     *
     * @param tag The tag id.
     */
    public RationalArrayValue(int tag) {
        super(tag);
    }

    public LongRational[] getRationals() {
        return this.rationals;
    }

    public void setRationals(LongRational[] value) {
        this.rationals = value;
    }

    /**
     * Gets an array of items.
     *
     * @return The array of items.
     */
    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.fromObject((Object) this.rationals);
    }

    /**
     * Gets a length of the item in bytes.
     *
     * @return The length of the item in bytes.
     */
    @Override
    public long getElementSize() {
        // Each rational takes 8 bytes, so any non-empty array is larger than the 4-byte field and
        // is stored out of line.
        return 8L;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return this.rationals;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !ValueConverter.isInstance2(value, LongRational[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        }
        this.rationals = ValueConverter.tryCast(value, LongRational[].class);
    }

    /**
     * Writes the tag value data into the stream.
     *
     * @param dataStream The data stream.
     * @return The count of written bytes.
     */
    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        LongRational[] actualValue = this.rationals;
        // A null or empty array is written as one default LongRational so the data block is never
        // empty. The method then reports 8 bytes.
        if (this.rationals == null || this.rationals.length == 0) {
            actualValue = new LongRational[]{new LongRational()};
        }

        dataStream.writeRationals(actualValue);
        // Bytes written are the element count times 8, for example 2 rationals give 16.
        return ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(actualValue.length), 9)), 10) * 8L), 10);
    }

    /**
     * Reads the tag value from the stream.
     *
     * @param dataStream The stream with data.
     * @param length     The count of items.
     */
    @Override
    protected void readValue(TiffStreamReader2 dataStream, long length) {
        // Rationals never fit inline, so the field is always read as an unsigned 32-bit offset.
        dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
        this.rationals = dataStream.readRationalsLong(length);
    }


    @Override
    protected TiffTagValue duplicate() {
        return new RationalArrayValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((RationalArrayValue) destTag).rationals = RationalArrayValue.copyRationals(this.rationals);
        super.copyTagTo(destTag);
    }

    @Override
    protected void writeData(TiffStreamReader2 dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the array but not its elements, so both arrays refer to the same LongRational
     * objects. A null input gives null.
     */
    private static LongRational[] copyRationals(LongRational[] values) {
        LongRational[] copy = null;
        if (values != null) {
            copy = new LongRational[values.length];
            for (long i = 0L; ValueConverter.toUnsignedInt(Long.valueOf(i), 10) < values.length; i++) {
                copy[(int) i] = values[(int) i];
            }
        }
        return copy;
    }

}
