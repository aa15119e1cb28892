/*
 * Holds the version, two 16-bit flag words and the one-byte transform of a marker segment, and
 * converts them to and from bytes. readAdobe starts at the segment's length field and returns null
 * when the payload lacks the five-byte signature. writeAdobe emits the marker, a fixed length and
 * the twelve-byte payload in the layout readAdobe parses.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.system.io.Stream;

public class AdobeSegment {
    private int flags0;
    private int flags1;
    private byte transform;
    private int version;

    public int getFlags0() {
        return flags0;
    }

    public void setFlags0(int value) {
        flags0 = value;
    }

    public int getFlags1() {
        return flags1;
    }

    public void setFlags1(int value) {
        flags1 = value;
    }

    public byte getTransform() {
        return transform;
    }

    public void setTransform(byte value) {
        transform = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public static AdobeSegment readAdobe(JpegStreamReader r) {
        AdobeSegment result = new AdobeSegment();
        int[] temp = {0};
        r.readUInt16(temp);
        int size = temp[0];
        // The length counts its own two bytes. The whole payload is read even when the signature
        // check fails, so the stream always ends up past the segment.
        byte[] data = new byte[size - 2];
        r.read(data, 0, data.length);
        if ((data[0] & 0xff) == 0x41 && (data[1] & 0xff) == 0x64 && (data[2] & 0xff) == 0x6F && (data[3] & 0xff) == 0x62 && (data[4] & 0xff) == 0x65) {
            // Each 16-bit field is stored high byte first, so bytes 0x00, 0x65 give 101.
            result.version = ((data[5] & 0xff) << 8) + (data[6] & 0xff);
            result.flags0 = ((data[7] & 0xff) << 8) + (data[8] & 0xff);
            result.flags1 = ((data[9] & 0xff) << 8) + (data[10] & 0xff);
            result.transform = data[11];
            return result;
        }
        return null;
    }

    public static void writeAdobe(Stream stream, AdobeSegment segment) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xEE);
        stream.writeByte((byte) 0x00);
        // Length 14 = 2 length bytes + 12 payload bytes.
        stream.writeByte((byte) 0x0E);
        byte[] data = new byte[12];
        data[0] = (byte) 0x41;
        data[1] = (byte) 0x64;
        data[2] = (byte) 0x6F;
        data[3] = (byte) 0x62;
        data[4] = (byte) 0x65;
        data[5] = (byte) (segment.version >> 8);
        data[6] = (byte) (segment.version & 0xff);
        data[7] = (byte) (segment.flags0 >> 8);
        data[8] = (byte) (segment.flags0 & 0xff);
        data[9] = (byte) (segment.flags1 >> 8);
        data[10] = (byte) (segment.flags1 & 0xff);
        data[11] = segment.transform;
        stream.write(data, 0, data.length);
    }
}
