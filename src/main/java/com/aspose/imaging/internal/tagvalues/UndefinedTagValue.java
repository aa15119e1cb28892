package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the information about the tag value which looks like a byte array with desired structure.
 */
public final class UndefinedTagValue extends TiffTagValue {
    private byte[] data;

    /**
     * Initializes a new instance of the {@link UndefinedTagValue} class.
     * @param tag Tiff tag.
     */
    public UndefinedTagValue(int tag) {
        super(tag);
    }

    /**
     * Gets raw binary data.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * Gets tiff tag value count.
     */
    @Override
    public long getCount() {
        // A null array counts as 0 elements.
        long count = 0;
        if (this.data != null) {
            count = ValueConverter.toUnsignedInt(Integer.valueOf(this.data.length), 9);
        }
        return count;
    }

    /**
     * Gets tiff tag type.
     */
    @Override
    public int getType() {
        return 7;
    }

    /**
     * Gets the value count when it exceeds 4 bytes, otherwise 0.
     */
    @Override
    public long getRawValue() {
        long count = getCount();
        // Values of 4 bytes or fewer live inside the entry, so they report a raw value of 0.
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) <= 4) {
            count = 0;
        }
        return count;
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
     * @param value Byte array.
     */
    @Override
    public void setValue(Object value) {
        // A null value is accepted and clears the data; any non-byte[] value is rejected.
        if (value != null && !ValueConverter.isInstance2(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }
        this.data = ValueConverter.tryCast(value, byte[].class);
    }

    @Override
    public long readOffset(TiffStreamReader2 dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long val = 0;
        // Only data longer than 4 bytes is written out of line; the return is its length in bytes,
        // or 0 otherwise.
        if (this.data != null && this.data.length > 4) {
            dataStream.write(this.data);
            val = ValueConverter.toUnsignedInt(Integer.valueOf(this.data.length), 9);
        }
        return val;
    }

    @Override
    protected void readValue(TiffStreamReader2 dataStream, long count) {
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) <= 4) {
            // For counts of 4 or fewer exactly that many bytes are read in place, so a count of 0
            // gives an empty array.
            this.data = new byte[(int) ValueConverter.toUnsignedInt(Long.valueOf(count), 10)];
            dataStream.readInto(this.data);
        } else {
            // the value does not fit into the entry, jump to its offset
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            this.data = dataStream.readBytesLong(count);
        }
    }

    @Override
    protected void writeValue(TiffStreamReader2 dataStream, long count) {
        // Longer data stores the offset passed in as count; shorter data is written inline and
        // padded to 4 bytes.
        if (ValueConverter.toUnsignedInt(Long.valueOf(getCount()), 10) > 4) {
            dataStream.writeLong(count);
        } else {
            if (this.data != null) {
                dataStream.write(this.data);
                // pad the value up to 4 bytes
                dataStream.write(new byte[4 - this.data.length]);
            } else {
                // Null data still fills the 4-byte entry with zeros so the entry keeps its fixed
                // size.
                dataStream.write(new byte[4]);
            }
        }
    }

    @Override
    protected TiffTagValue copy() {
        return new UndefinedTagValue(getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue target) {
        ((UndefinedTagValue) target).data = ArrayUtils2.copyArray(this.data);
        super.copyTagTo(target);
    }

}
