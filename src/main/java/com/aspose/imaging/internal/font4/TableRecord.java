package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;

/**
 * Represents a font table record.
 */
public class TableRecord {
    /**
     * Record size in bytes.
     */
    public static final int RECORD_SIZE = 16;

    /**
     * Table tag
     */
    public String tag;

    /**
     * Table checksum
     */
    public int checksum;

    /**
     * Offset from start
     */
    public int offset;

    /**
     * Table length
     */
    public int length;


    /**
     * Initializes a new instance of the {@link TableRecord} class.
     *
     * @param binaryReader The table reader.
     */
    public TableRecord(BinaryStreamReader binaryReader) {
        // Fields follow the 16-byte record order: 4-byte tag, then checksum, offset and length as
        // 32-bit values.
        tag = StringUtils2.createString(binaryReader.readCharsRaw(4));
        checksum = binaryReader.readInt32();
        offset = binaryReader.readInt32();
        length = binaryReader.readInt32();
    }

    /**
     * Write record into binary writer.
     *
     * @param writer The binary writer.
     */
    public final void write(BinaryStreamWriter writer) {
        // Exactly the tag's characters are written, one byte each; a tag that is not 4 characters
        // breaks the 16-byte record size.
        int tbLen = tag.length();
        for (int j = 0; j < tbLen; j++) {
            writer.writeByte((byte) (tag.charAt(j)));
        }
        writer.writeInt32(checksum);
        writer.writeInt32(offset);
        writer.writeInt32(length);
    }

    /**
     * Calculate checksum.
     *
     * @param data    table data.
     * @param start   The start index of data table.
     * @param bytelen The length of data table.
     * @return The checksum.
     */
    public static int computeChecksum(byte[] data, int start, int bytelen) {
        // This is the sum of big-endian 32-bit words, wrapping on overflow as int addition does.
        int sum = 0;
        int i = start;
        int end = start + bytelen;

        for (int n = bytelen / 4; n > 0; n--) {
            int b3 = (data[i++] & 0xFF);
            int b2 = (data[i++] & 0xFF);
            int b1 = (data[i++] & 0xFF);
            int b0 = (data[i++] & 0xFF);
            sum += ((b3 << 24) | (b2 << 16) | (b1 << 8) | b0);
        }

        // trailing bytes are padded with zeros to a full 32-bit word
        int x3 = i < end ? (data[i++] & 0xFF) : 0;
        int x2 = i < end ? (data[i++] & 0xFF) : 0;
        // At most three bytes can remain, so the lowest byte of the padded word is always zero.
        int x1 = i < end ? (data[i] & 0xFF) : 0;

        sum += ((x3 << 24) | (x2 << 16) | (x1 << 8));
        return sum;
    }
}
