package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents a tag with array of bytes.
 */
public final class ByteArrayValue extends ArrayValue {
    private byte[] bytes;

    /**
     * Initializes a new instance of the {@link ByteArrayValue} class.
     *
     * @param tag The tag id.
     */
    public ByteArrayValue(int tag) {
        super(tag);
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    /**
     * Gets an array of items.
     *
     * @return The array of items.
     */
    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.fromBytes(this.bytes);
    }

    /**
     * Gets a length of the item in bytes.
     *
     * @return The length of the item in bytes.
     */
    @Override
    public long getElementSize() {
        return 1L;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this.bytes;
    }

    @Override
    public void setValue(Object value) {
        // null is accepted and clears the value.
        if (value != null && !ValueConverter.isInstance2(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        this.bytes = ValueConverter.tryCast(value, byte[].class);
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
        // Arrays of 4 bytes or fewer are written inline by writeData, so only longer ones are
        // written here. The returned value is their byte count.
        if (this.bytes != null && this.bytes.length > 4) {
            dataStream.writeBytes(this.bytes);
            result = ValueConverter.toUnsignedInt(Integer.valueOf(this.bytes.length), 9);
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
        // Up to 4 bytes sit in the entry's value field, and only length bytes are read from it.
        if (ValueConverter.toUnsignedInt(Long.valueOf(length), 10) <= 4L) {
            this.bytes = new byte[(int) ValueConverter.toUnsignedInt(Long.valueOf(length), 10)];
            dataStream.readBytes(this.bytes);
        } else {
            // For longer data the field holds an unsigned 32-bit offset.
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.bytes = dataStream.readBytesLong(length);
        }
    }

    @Override
    protected TiffTagValue duplicate() {
        return new ByteArrayValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((ByteArrayValue) destTag).bytes = ArrayUtils2.copyArray(this.bytes);
        super.copyTagTo(destTag);
    }

    /**
     * @param dataStream Data stream
     */
    @Override
    protected void writeData(TiffStreamReader2 dataStream) {
        // Only reached for a non-null array of 4 bytes or fewer. The 4 - length zero bytes fill
        // the field to exactly 4 bytes.
        dataStream.writeBytes(this.bytes);
        dataStream.writeBytes(new byte[4 - this.bytes.length]);
    }
}
