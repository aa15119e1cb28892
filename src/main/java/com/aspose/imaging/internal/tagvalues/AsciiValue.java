package com.aspose.imaging.internal.tagvalues;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * Represents the tag with ascii dataType.
 */
public final class AsciiValue extends TiffTagValue {
    private String text;

    /**
     * Initializes a new instance of the {@link AsciiValue} class.
     *
     * @param tag The tag id.
     */
    public AsciiValue(int tag) {
        super(tag);
    }

    /**
     * Gets or sets the text value.
     *
     * @return the text value or {@code null} if value isn't presented.
     */
    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    /**
     * Returns the count of items.
     *
     * @return The count of items.
     */
    @Override
    public long getCount() {
        // One extra byte is counted for the terminating zero, so a null text counts 1 and "abc"
        // counts 4.
        long result = 1L;
        if (this.text != null) {
            result = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(result), 10) + ValueConverter
                    .toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(AsciiEncoding2.getEncoding("Latin1").getByteCount(this.text)), 9)), 10)), 10);
        }
        return result;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getRawValue() {
        long count = this.getCount();
        // Text of up to 3 characters plus the terminator fits the 4-byte field and needs no
        // separate data block.
        if (ValueConverter.toUnsignedInt(Long.valueOf(count), 10) <= 4L) {
            count = 0L;
        }
        return count;
    }

    @Override
    public Object getValue() {
        return this.text;
    }

    @Override
    public void setValue(Object value) {
        // null is accepted and clears the text.
        if (value != null && !ValueConverter.isInstance2(value, String.class)) {
            throw new ArgumentException("Only string is supported.");
        }
        this.text = ValueConverter.tryCast(value, String.class);
    }

    /**
     * Reads the tag value from the stream.
     *
     * @param dataStream The stream with data.
     * @param length     count of items
     */
    @Override
    protected void readValue(TiffStreamReader2 dataStream, long length) {

        byte[] fullData;
        // Longer values are stored elsewhere. The field holds their offset, which is masked to an
        // unsigned 32-bit value before seeking.
        if (ValueConverter.toUnsignedInt(Long.valueOf(length), 10) > 4L) {
            dataStream.seek(dataStream.readLong() & 0xffffffffL, 0);
            fullData = dataStream.readBytesLong(length);
        } else {
            // Inline values always take the full 4-byte field, whatever the count.
            fullData = new byte[4];
            dataStream.readBytes(fullData);
        }

        if (fullData != null) {
            // The count includes the terminator, which is left out of the decoded text. A count of
            // 0 leaves the current text unchanged.
            final int len = ValueConverter.toInt(Long.valueOf(length), 10) - 1;
            if (len >= 0) {
                this.text = AsciiEncoding2.getEncoding("Latin1").getString(fullData, 0, len);
            }
        }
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
        // Inline text is written by writeValue instead, so nothing is written here and 0 is
        // returned.
        if (ValueConverter.toUnsignedInt(Long.valueOf(this.getCount()), 10) > 4L) {
            result = writeText(dataStream);
        }
        return result;
    }

    /**
     * Writes the tag value into the stream.
     *
     * @param dataStream        The stream with data.
     * @param valueOffsetOffset The offset of the value. Used as a unique identifier for duplicates.
     */
    @Override
    protected void writeValue(TiffStreamReader2 dataStream, long valueOffsetOffset) {
        if (ValueConverter.toUnsignedInt(Long.valueOf(this.getCount()), 10) > 4L) {
            dataStream.writeLong(valueOffsetOffset);
        } else {
            writeText(dataStream);
        }
    }

    @Override
    protected TiffTagValue duplicate() {
        return new AsciiValue(this.getUnsignedTag());
    }

    @Override
    protected void copyTagTo(TiffTagValue destTag) {
        ((AsciiValue) destTag).text = this.text;
        super.copyTagTo(destTag);
    }

    // Writes the text followed by zero padding and returns the count of written bytes.
    private long writeText(TiffStreamReader2 dataStream) {
        long result = 0L;
        if (this.text != null) {
            final byte[] data = AsciiEncoding2.getEncoding("Latin1").getBytes(this.text);
            dataStream.writeBytes(data);
            // At least one zero byte ends the text, and short text is padded to the 4-byte field.
            // For example "ab" writes 2 + 2 bytes and "hello" writes 5 + 1.
            final int padding = MathUtils.max(1, 4 - data.length);
            dataStream.writeBytes(new byte[padding]);
            result = ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(data.length), 9)), 10)
                    + ValueConverter.toUnsignedInt(Long.valueOf(ValueConverter.toUnsignedInt(Integer.valueOf(padding), 9)), 10)), 10);
        } else {
            // A null text still fills the whole inline field.
            dataStream.writeBytes(new byte[4]);
            result = 4L;
        }
        return result;
    }
}
