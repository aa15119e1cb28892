/*
 * Holds one sfnt table directory record (tag, checksum, offset and length), read from and written
 * back as 16 bytes. It also computes table checksums.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class TableRecord
{
    static final int RECORD_SIZE = 16;
    String tag;
    int checksum;
    int offset;
    int length;

    public TableRecord(BinaryReader reader)
    {
        this.tag = StringUtils2.newString(reader.readAsciiChars(4));
        this.checksum = reader.readInt32();
        this.offset = reader.readInt32();
        this.length = reader.readInt32();
    }

    /**
     * Sums the range as big-endian 32-bit words with int wraparound. One to three trailing bytes
     * are zero-padded into a final word. For bytes 01 02 03 04 05, 0x01020304 plus 0x05000000
     * gives 0x06020304.
     */
    public static int calculateChecksum(byte[] data, int offset, int length)
    {
        int sum = 0;
        int p = offset;
        int end = offset + length;

        int first;
        // The loop update adds one word and moves p on by four; the body only counts.
        for(int i = 0; i < length / 4; sum += (data[p++] & 255) << 24 | (data[p++] & 255) << 16 | (data[p++] & 255) << 8 | data[p++] & 255)
        {
            ++i;
        }

        int second;
        if(p < end)
        {
            first = data[p++] & 255;
        }
        else
        {
            first = 0;
        }

        int third;
        if(p < end)
        {
            second = data[p++] & 255;
        }
        else
        {
            second = 0;
        }

        if(p < end)
        {
            third = data[p] & 255;
        }
        else
        {
            third = 0;
        }

        return sum + (third << 8 | second << 16 | first << 24);
    }

    void write(BinaryWriter writer)
    {
        // Each tag char is written as one byte, so the record is 16 bytes only for a four-char
        // tag.
        int tagLength = this.tag.length();

        for (int i = 0; i < tagLength; ++i)
        {
            writer.writeByte((byte) (this.tag.charAt(i)));
        }

        writer.writeInt32(this.checksum);
        writer.writeInt32(this.offset);
        writer.writeInt32(this.length);
    }
}
