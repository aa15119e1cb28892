/*
 * Encodes a 16-byte big-endian header followed by an ASCII name. writeTo puts it into a caller's
 * byte array and readFrom reads it back from a stream.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.fy.Stream2;
import com.aspose.slides.internal.gh.AsciiEncoding;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.ms.System.StringUtil;

class NamedEntry {
    public long valueA;
    public long valueB;
    public int count;
    public byte flagsA;
    public byte flagsB;
    public long valueC;
    public String name;

    int getSize() {
        // Reserves two bytes per character plus two; a name of 3 characters gives 16 + 6 + 2 = 24.
        return 16 + (name.length() * 2 + 2);
    }

    /**
     * The caller must size destination so that the name bytes and the two zero bytes after them
     * fit beyond offset + 16.
     */
    void writeTo(int offset, byte[] destination) {
        // Masking with 0xFFFFFFFFL keeps the low 32 bits before the narrowing cast, and 0xFFFF
        // does the same for count.
        BigEndianCodec.writeInt32(destination, offset + 0, (int) (valueA & 0xFFFFFFFFL));
        BigEndianCodec.writeInt32(destination, offset + 4, (int) (valueB & 0xFFFFFFFFL));
        BigEndianCodec.writeInt16(destination, offset + 8, (short) (count & 0xFFFF));
        destination[offset + 10] = flagsA;
        destination[offset + 11] = flagsB;

        final byte nameBytes[] = new AsciiEncoding().getBytes(StringUtil.toCharArray(name));
        System.arraycopy(nameBytes, 0, destination, offset + 16, nameBytes.length);
        BigEndianCodec.writeInt16(destination, offset + 16 + nameBytes.length, (short) 0);
    }

    public static NamedEntry readFrom(Stream2 stm) {
        NamedEntry entry = new NamedEntry();
        entry.valueA = BigEndianCodec.readUInt32(stm);
        entry.valueB = BigEndianCodec.readUInt32(stm);
        entry.count = BigEndianCodec.readUInt16(stm);
        entry.flagsA = (byte) stm.readByte();
        entry.flagsB = (byte) stm.readByte();
        entry.valueC = BigEndianCodec.readUInt32(stm);
        // flagsA is read as unsigned, 0 to 255, and sets how many bytes follow. For flagsA = 3 the
        // reader takes 3 * 2 + 2 = 8 bytes, and the substring keeps the first 3 characters.
        byte data[] = BigEndianCodec.readBytes(stm, (entry.flagsA & 0xFF) * 2 + 2);
        String str = new AsciiEncoding().getString(data, 0, (entry.flagsA & 0xFF) * 2 + 2);
        entry.name = StringUtil.substring(str, 0, entry.flagsA & 0xFF);
        return entry;
    }
}
