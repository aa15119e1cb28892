package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.system.io.Stream;

/**
 * Adobe marker segment reader/writer
 */
public class AdobeMarker {
    private int flags0;

    /**
     * Gets the flags0.
     *
     * @return the flags0
     */
    public int getFlags0() {
        return this.flags0;
    }

    /**
     * Sets the flags0.
     *
     * @param aValue The value
     */
    public void setFlags0(int aValue) {
        this.flags0 = aValue;
    }


    private int flags1;

    /**
     * Gets the flags1.
     *
     * @return the flags1
     */
    public int getFlags1() {
        return this.flags1;
    }

    /**
     * Sets the flags1.
     *
     * @param aValue The value
     */
    public void setFlags1(int aValue) {
        this.flags1 = aValue;
    }


    private byte transform;

    /**
     * Gets the transform flag value.
     *
     * @return the transform flag
     */
    public byte getTransform() {
        return this.transform;
    }

    /**
     * Sets the transform flag value.
     *
     * @param aValue The value
     */
    public void setTransform(byte aValue) {
        this.transform = aValue;
    }


    private int version;

    /**
     * Gets the version.
     *
     * @return the version
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * Sets the version.
     *
     * @param aValue The value
     */
    public void setVersion(int aValue) {
        this.version = aValue;
    }


    /**
     * Reads the Adobe marker segment.
     *
     * @param reader The reader.
     * @return The instance of <see cref="AdobeMarker"/> class, or null when the identifier does not match.
     */
    public static AdobeMarker read(EntropyReader reader) {
        // The length field counts its own two bytes, so the body is length minus 2, floored at 0.
        // The whole body is read before any check, so a rejected segment still leaves the reader
        // past it.
        AdobeMarker marker = new AdobeMarker();
        int[] bytesLeft = {0};
        reader.readShort(bytesLeft);

        byte[] body = new byte[Math.max(0, bytesLeft[0] - 2)];
        reader.readBytes(body, body.length);

        // Twelve bytes are needed: a five-byte identifier, three big-endian 16-bit fields and one
        // transform byte.
        if (body.length < 12) {
            return null;
        }

        // check identification
        if ((body[0x0] & 0xFF) != 0x41 || (body[0x1] & 0xFF) != 0x64 || (body[0x2] & 0xFF) != 0x6F || (body[0x3] & 0xFF) != 0x62 ||
                (body[0x4] & 0xFF) != 0x65) {
            return null;
        }

        // Fields are big-endian: bytes 0x01 0x02 give 258.
        marker.setVersion(((body[0x05] & 0xFF) << 8) + (body[0x06] & 0xFF));
        marker.setFlags0(((body[0x07] & 0xFF) << 8) + (body[0x08] & 0xFF));
        marker.setFlags1(((body[0x09] & 0xFF) << 8) + (body[0x0A] & 0xFF));
        // Transform keeps the raw signed byte, so values above 127 come back negative from
        // getTransform.
        marker.setTransform(body[0x0B]);

        return marker;
    }

    /**
     * Writes the Adobe segment marker.
     *
     * @param stream The data stream.
     * @param value  The <see cref="AdobeMarker"/> instance.
     */
    public static void write(Stream stream, AdobeMarker value) {
        // write header:
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xEE);

        // write length:
        stream.writeByte((byte) 0x00);
        // Length 14 is the two length bytes plus the 12-byte body written below. It must change if
        // the body does.
        stream.writeByte((byte) 14);

        byte[] buffer = new byte[12];
        // write identifier ( 5 bytes )
        buffer[0] = 0x41;
        buffer[1] = 0x64;
        buffer[2] = 0x6F;
        buffer[3] = 0x62;
        buffer[4] = 0x65;

        // Only the low 16 bits of each int field are written. Higher bits are dropped by the byte
        // casts.
        buffer[5] = (byte) (value.version >> 8);
        buffer[6] = (byte) (value.version & 0xFF);

        buffer[7] = (byte) (value.flags0 >> 8);
        buffer[8] = (byte) (value.flags0 & 0xFF);

        buffer[9] = (byte) (value.flags1 >> 8);
        buffer[10] = (byte) (value.flags1 & 0xFF);

        buffer[11] = value.transform;

        stream.write(buffer, 0, buffer.length);
    }
}
