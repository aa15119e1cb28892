/*
 * Keeps the raw payload of a marker segment and copies it between a stream and memory without
 * interpreting it. readSegment reads the 16-bit length and then exactly length minus 2 payload
 * bytes. writeTo emits the marker bytes, a length of payload plus 2, and then the payload, so a
 * segment that was read writes back with the same length.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.system.io.Stream;

public class App13Segment {
    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public static App13Segment readSegment(JpegStreamReader r) {
        App13Segment result = new App13Segment();
        int[] temp = {0};
        r.readUInt16(temp);
        int size = temp[0];
        result.data = new byte[size - 2];
        r.read(result.getData(), 0, result.getData().length);
        return result;
    }

    public final void writeTo(Stream stream) {
        writeMarker(stream);
        writeLength(stream);
        writePayload(stream);
    }

    private static void writeMarker(Stream stream) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xED);
    }

    private void writeLength(Stream stream) {
        // The length field counts its own two bytes, and the mask keeps only the low 16 bits.
        int length = (getData().length + 2) & 0xffff;
        writeUInt16(stream, length);
    }

    private static void writeUInt16(Stream stream, int value) {
        byte[] bytes = ByteConverter.getUInt16Bytes(value);
        stream.writeByte(bytes[1]);
        stream.writeByte(bytes[0]);
    }

    private void writePayload(Stream stream) {
        stream.write(getData(), 0, getData().length);
    }
}
