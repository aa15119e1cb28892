package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents a tag with array of doubles.
 */
public final class DoubleArrayValue extends ArrayValue {
    private double[] doubles;

    /**
     * Initializes a new instance of the {@link DoubleArrayValue} class.
     *
     * @param tag The tag id.
     */
    public DoubleArrayValue(int tag) {
        super(tag);
    }

    public double[] getDoubles() {
        return this.doubles;
    }

    public void setDoubles(double[] value) {
        this.doubles = value;
    }

    /**
     * Gets an array of items.
     *
     * @return The array of items.
     */
    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.fromDoubles(this.doubles);
    }

    @Override
    public int getType() {
        return 12;
    }

    /**
     * Gets a length of the item in bytes.
     *
     * @return The length of the item in bytes.
     */
    @Override
    public long getElementSize() {
        // At 8 bytes per element, any non-empty array is larger than the 4-byte field and is
        // stored out of line.
        return 8L;
    }

    @Override
    public Object getValue() {
        return this.doubles;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !ValueConverter.isInstance2(value, double[].class)) {
            throw new ArgumentException("Only double array is supported.");
        }
        this.doubles = ValueConverter.tryCast(value, double[].class);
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
        double[] data = this.doubles;
        // A null or empty array is written as a single 0.0 so the data block is never empty. The
        // return value is then 8.
        if (this.doubles == null || this.doubles.length == 0) {
            data = new double[]{0};
        }
        dataStream.writeDoubles(data);
        // Bytes written are the element count times 8, for example 3 doubles give 24.
        return ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(data.length), 9)), 10) * 8L), 10);
    }

    /**
     * Reads the tag value from the stream.
     *
     * @param dataStream The stream with data.
     * @param length     The count of items.
     */
    @Override
    protected void readValue(TiffStreamReader2 dataStream, long length) {
        // Doubles never fit inline, so the field is always read as an unsigned 32-bit offset.
        dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
        this.doubles = dataStream.readDoublesLong(length);
    }

    @Override
    protected TiffTagValue duplicate() {
        return new DoubleArrayValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((DoubleArrayValue) destTag).doubles = ArrayUtils2.copyArray(this.doubles);
        super.copyTagTo(destTag);
    }

    @Override
    protected void writeData(TiffStreamReader2 dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

}
