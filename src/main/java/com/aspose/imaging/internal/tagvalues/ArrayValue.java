package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents an array tag.
 */
public abstract class ArrayValue extends TiffTagValue {
    /**
     * Size in bytes of one element. getRawValue multiplies it by the count to decide whether the
     * data fits inline or needs its own block.
     */
    public abstract long getElementSize();

    /**
     * May be null when no values are set. getCount then reports 0, and writeValue writes four zero
     * bytes.
     */
    public abstract ArrayFactory getArray();

    /**
     * Gets an count of items.
     *
     * @return The count of items.
     */
    @Override
    public final long getCount() {
        long result = 0L;
        if (this.getArray() != null) {
            result = ValueConverter.toUnsignedInt(Integer.valueOf(this.getArray().getLength()), 9);
        }
        return result;
    }

    /**
     * Gets a length of data in bytes.
     *
     * @return The length of data in bytes.
     */
    @Override
    public final long getRawValue() {
        // Total data length in bytes, for example 3 elements of 4 bytes give 12. A length of 4 or
        // less fits the entry's 4-byte field and is reported as 0, meaning no separate data block.
        long rawValue = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(this.getElementSize()), 10) * ValueConverter.toUnsignedInt(Long.valueOf
                (this.getCount()), 10)), 10);
        if (ValueConverter.toUnsignedInt(Long.valueOf(rawValue), 10) <= 4L) {
            rawValue = 0L;
        }
        return rawValue;
    }

    protected ArrayValue(int tag) {
        super(tag);
    }

    /**
     * Writes the tag value into the stream.
     *
     * @param dataStream        The stream with data.
     * @param valueOffsetOffset The offset of the value. Used as a unique identifier for duplicates.
     */
    @Override
    protected final void writeValue(TiffStreamReader2 dataStream, long valueOffsetOffset) {
        // A nonzero raw value means the data is stored elsewhere, so only the offset goes into the
        // entry. Otherwise the values are written inline.
        if (ValueConverter.toUnsignedInt(Long.valueOf(this.getRawValue()), 10) > 0L) {
            dataStream.writeLong(valueOffsetOffset);
        } else if (this.getArray() == null) {
            dataStream.writeInt(0);
        } else {
            writeData(dataStream);
        }
    }

    protected abstract void writeData(TiffStreamReader2 dataStream);

}
