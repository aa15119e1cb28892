package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a signed byte array.
 */
public final class SignedByteTagValue extends ArrayValue {
    private byte[] data;

    /**
     * Initializes a new instance of the {@link SignedByteTagValue} class.
     * @param tag Tiff tag.
     */
    public SignedByteTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets the bytes.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public ArrayFactory getArray() {
        return ArrayFactory.create(this.data);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 6;
    }

    /**
     * Gets value stored.
     */
    @Override
    public Object getValue() {
        return this.data;
    }

    /**
     * Sets value to store.
     * @param value signed byte array.
     */
    @Override
    public void setValue(Object value) {
        // A null value is accepted and clears the data; any non-byte[] value is rejected.
        if (value != null && !ValueConverter.isInstance2(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
        }
        this.data = ValueConverter.tryCast(value, byte[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long val = 0;
        // Only values longer than 4 bytes are written out of line; up to 4 bytes live in the entry
        // itself, so the result is 0 and nothing is written here.
        if (this.data != null && this.data.length > 4) {
            dataStream.writeBytes(this.data);
            // The returned size is the number of bytes written, one per element, e.g. 10 bytes
            // gives 10.
            val = ValueConverter.toUnsignedInt(Integer.valueOf(this.data.length), 9);
        }
        return val;
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        // Up to 4 one-byte elements fit in the entry, so they are read in place without following
        // an offset.
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) <= 4) {
            this.data = dataStream.readBytesCopy(count);
        } else {
            // the value does not fit into the entry, jump to its offset
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.data = dataStream.readBytesCopy(count);
        }
    }

    @Override
    protected TiffTagValue copy() {
        return new SignedByteTagValue(getUnsignedTag());
    }

    /**
     * The array is copied so the target does not share storage with this tag.
     */
    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((SignedByteTagValue) target).data = ArrayUtils2.copyArray2(this.data);
        super.copyTagTo(target);
    }

    @Override
    protected void writeInlineValue(TiffStreamReader2 dataStream) {
        // Only called when the value fits the entry; more than 4 bytes would make the padding
        // array size negative and throw.
        dataStream.writeBytes(this.data);
        // pad the value up to 4 bytes
        dataStream.write(new byte[4 - this.data.length]);
    }
}
