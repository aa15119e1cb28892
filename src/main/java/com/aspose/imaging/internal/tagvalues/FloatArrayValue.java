package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents a tag with array of floats.
 */
public final class FloatArrayValue extends ArrayValue {
    private float[] floats;

    /**
     * Initializes a new instance of the {@link FloatArrayValue} class.
     *
     * @param tag The tag id.
     */
    public FloatArrayValue(int tag) {
        super(tag);
    }

    public float[] getFloats() {
        return this.floats;
    }

    public void setFloats(float[] value) {
        this.floats = value;
    }

    /**
     * Gets a length of the item in bytes.
     *
     * @return The length of the item in bytes.
     */
    @Override
    public long getElementSize() {
        // Equals the field width, so exactly one float fits inline.
        return 4L;
    }

    /**
     * Gets an array of items.
     *
     * @return The array of items.
     */
    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.fromFloats(this.floats);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return this.floats;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !ValueConverter.isInstance2(value, float[].class)) {
            throw new ArgumentException("Only float array is supported.");
        }
        this.floats = ValueConverter.tryCast(value, float[].class);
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
        long result = 0L;
        // A single float fills the 4-byte field inline, so only arrays of two or more are written
        // here. The return value is 4 bytes per element, for example 3 floats give 12.
        if (this.floats != null && this.floats.length > 1) {
            dataStream.writeFloats(this.floats);
            result = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(this.floats.length), 9)), 10) * 4L), 10);
        }
        return result;
    }

    /**
     * Reads the tag value from the stream.
     *
     * @param dataStream The stream with data.
     * @param length     The count of items.
     */
    @Override
    protected void readValue(TiffStreamReader2 dataStream, long length) {
        // A count of 1 means the float sits in the entry's value field. Any other count is read
        // through the unsigned 32-bit offset.
        if (ValueConverter.toUnsignedInt(Long.valueOf(length), 10) == 1L) {
            this.floats = dataStream.readFloats(1);
        } else {
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.floats = dataStream.readFloatsLong(length);
        }
    }

    @Override
    protected TiffTagValue duplicate() {
        return new FloatArrayValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((FloatArrayValue) destTag).floats = ArrayUtils2.copyArray(this.floats);
        super.copyTagTo(destTag);
    }

    @Override
    protected void writeData(TiffStreamReader2 dataStream) {
        dataStream.writeFloats(this.floats);
        // Pads the inline field to 4 bytes: one float needs no padding, and an empty array gets 4
        // zero bytes.
        dataStream.writeBytes(new byte[4 - this.floats.length * 4]);
    }
}
