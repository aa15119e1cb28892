package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the tag with array of unsigned integer.
 */
public final class LongArrayValue extends ArrayValue {
    private long[] longs;

    /**
     * Initializes a new instance of the {@link LongArrayValue} class.
     *
     * @param tag The tag id.
     */
    public LongArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets or sets the array of unsigned integers.
     *
     * @return The array of unsigned integers.
     */
    public long[] getLongs() {
        return this.longs;
    }

    public void setLongs(long[] value) {
        this.longs = value;
    }

    /**
     * Gets an array of items.
     *
     * @return The array of items.
     */
    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.fromLongs(this.longs);
    }

    /**
     * Gets a length of the item in bytes.
     *
     * @return The length of the item in bytes.
     */
    @Override
    public long getElementSize() {
        // Elements are written as unsigned 32-bit integers, so one value exactly fills the 4-byte
        // field. The long type holds the full unsigned 32-bit range.
        return 4L;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Object getValue() {
        return this.longs;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !ValueConverter.isInstance2(value, long[].class)) {
            throw new ArgumentException("Only uint array is supported.");
        }
        // null is accepted and clears the array.
        this.longs = ValueConverter.tryCast(value, long[].class);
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
        // A single value is stored inline, so only arrays of two or more are written here. The
        // return value is 4 bytes per element, for example 5 values give 20.
        if (this.longs != null && this.longs.length > 1) {
            dataStream.writeUInts(this.longs);
            result = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(this.longs.length), 9)), 10) * 4L), 10);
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
        // A count of 1 is read from the entry's value field. Any other count is read through the
        // unsigned 32-bit offset.
        if (ValueConverter.toUnsignedInt(Long.valueOf(length), 10) == 1L) {
            this.longs = dataStream.readUInts(1);
        } else {
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.longs = dataStream.readUIntsLong(length);
        }
    }

    @Override
    protected TiffTagValue duplicate() {
        return new LongArrayValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((LongArrayValue) destTag).longs = ArrayUtils2.copyArray(this.longs);
        super.copyTagTo(destTag);
    }

    /**
     * Serializes tag data to stream
     *
     * @param dataStreamByte Data stream object.
     */
    @Override
    protected void writeData(TiffStreamReader2 dataStreamByte) {
        dataStreamByte.writeUInts(this.longs);
        // Pads the inline field to 4 bytes: one value needs no padding, and an empty array gets 4
        // zero bytes.
        dataStreamByte.writeBytes(new byte[4 - this.longs.length * 4]);
    }
}
