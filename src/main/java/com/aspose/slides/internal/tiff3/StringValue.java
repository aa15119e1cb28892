/*
 * Holds a TIFF ASCII (type 2) value as a Java string, encoded as Latin-1 with a terminating zero
 * byte. It extends TiffDataType2 directly and computes its own count and size. getCount is the
 * encoded length plus one, and getByteSize is that count when it exceeds four, else zero. When the
 * count is at most four, writeValue puts the string inline. Longer strings go to a block written
 * by getDataSize, and both paths use writeString.
 */
package com.aspose.slides.internal.tiff3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.DataWriter;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public final class StringValue extends TiffDataType2 {
    private String privateText;

    public StringValue(int tag) {
        super(tag);
    }

    public final String getText() {
        return privateText;
    }

    public final void setText(String value) {
        privateText = value;
    }

    @Override
    public long getCount() {
        long count = 1;
        if (privateText != null) {
            // The count includes the terminator, so "abc" gives 3 + 1 = 4 (inline), "abcd" gives 5
            // (block), and null gives 1.
            count += Encoding.getEncoding("Latin1").getByteCount(privateText);
        }

        return count;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getByteSize() {
        long count = getCount();
        if (count <= 4) {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getValue() {
        return privateText;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, String.class)) {
            throw new ArgumentException("Only string is supported.");
        }

        privateText = TypeChecks.cast(value, String.class);
    }

    @Override
    public long getDataSize(DataWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        // This uses the same threshold as getByteSize, so a block is written only when the entry
        // stores an offset to it.
        if (getCount() > 4) {
            size = writeString(dataStream);
        }

        return size;
    }

    @Override
    protected void readValue(DataReader source, long valueOffset, long count) {
        byte[] bytes = null;

        if (count > 4) {
            // A count over four means the field holds the offset of the string bytes. When offset
            // + count passes the data length, bytes stays null and the text is left unchanged.
            long dataOffset = source.readLong(valueOffset);
            if (dataOffset + count <= source.getDataLength()) {
                bytes = source.readBytes(dataOffset, count);
            }
        } else {
            // Short strings always read all four field bytes, even when count is smaller.
            bytes = source.readBytes(valueOffset, 4);
        }

        if (bytes != null) {
            // Drops the terminator, so count 5 yields four characters. A count of 0 gives -1 and
            // leaves the text unchanged.
            int length = (int) count - 1;
            if (length >= 0) {
                privateText = Encoding.getEncoding("Latin1").getString(bytes, 0, length);
            }
        }
    }

    @Override
    protected void writeValue(DataWriter dataStream, long dataOffset) {
        // The same count threshold decides between writing the offset and writing the characters
        // themselves.
        if (getCount() > 4) {
            dataStream.writeLong(dataOffset);
        } else {
            writeString(dataStream);
        }
    }

    @Override
    protected TiffDataType2 createEmpty() {
        return new StringValue(getUnsignedTag());
    }

    @Override
    protected void copyBaseTo(TiffDataType2 destination) {
        ((StringValue) destination).privateText = privateText;
        super.copyBaseTo(destination);
    }

    private long writeString(DataWriter dataStream) {
        long length = 0;
        if (privateText != null) {
            byte[] bytes = Encoding.getEncoding("Latin1").getBytes(privateText);
            dataStream.writeBytes(bytes);

            // Adds at least one zero byte as the terminator and pads short strings to four bytes.
            // For example, "ab" writes 2 + 2 = 4 bytes, and "abcd" writes 4 + 1 = 5, which matches
            // getCount for block-stored strings.
            int emptyLength = MathHelper.max(1, 4 - bytes.length);
            dataStream.writeBytes(new byte[emptyLength]);
            length = bytes.length + emptyLength;
        } else {
            // Null text fills the inline field with four zero bytes. getCount is 1 in that case,
            // so this path is only reached inline.
            dataStream.writeBytes(new byte[4]);
            length = 4;
        }

        return length;
    }
}
