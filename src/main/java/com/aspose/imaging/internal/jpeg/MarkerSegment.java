/*
 * Represents a marker segment as a code plus a prebuilt payload, written as 0xFF, the code, a
 * 16-bit length and the payload. The static factories lay out frame header, preset and scan header
 * payloads in big-endian form, in the same field order that DecoderInput parses. Changing a layout
 * here therefore means changing that reader as well.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class MarkerSegment extends JpegLsCoderFactory {
    private final byte markerCode;
    private final byte[] payload;

    public MarkerSegment(byte markerCode, byte[] payload) {
        this.markerCode = markerCode;
        this.payload = payload;
    }

    public static MarkerSegment createFrameHeader(int width, int height, int bitsPerSample, int componentCount,
                                                  byte[] horizontalSampling, byte[] verticalSampling) {
        // Width and height must fit in 16 bits, bitsPerSample must be 1 to 255 since (2 << 7) - 1
        // = 255, and componentCount must be 1 to 254. These checks go through
        // TraceWriter.assertTrue, and the values are narrowed when written.
        com.aspose.imaging.internal.support.TraceWriter.assertTrue(width >= 0 && width <= 65535,
                "The image width is out of range.");
        com.aspose.imaging.internal.support.TraceWriter.assertTrue(height >= 0 && height <= 65535,
                "The image height is out of range.");
        com.aspose.imaging.internal.support.TraceWriter.assertTrue(bitsPerSample > 0
                        && bitsPerSample <= (2 << (Byte.SIZE - 1)) - 1,
                "The bitsPerSample is out of range.");
        com.aspose.imaging.internal.support.TraceWriter.assertTrue(componentCount > 0
                        && componentCount <= (2 << (Byte.SIZE - 1)) - 2,
                "The component count is out of range.");

        // Start of Frame segment
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) bitsPerSample);
        // Height precedes width, matching readFrameHeader.
        writeUInt16(stream, height & 0xffff);
        writeUInt16(stream, width & 0xffff);
        stream.writeByte((byte) componentCount);

        for (int i = 0; i < componentCount; ++i) {
            // Without sampling arrays, every component gets factor 1 in both directions. Otherwise
            // the two factors are packed into the high and low nibbles, so 2 and 1 give 0x21.
            byte hi = horizontalSampling == null ? (byte) 1 : horizontalSampling[i];
            byte vi = verticalSampling == null ? (byte) 1 : verticalSampling[i];
            int sample = (hi << 4) | vi;
            // Component ids start at 1, and the third byte of each entry is written as zero.
            stream.writeByte((byte) (i + 1));
            stream.writeByte((byte) sample);
            stream.writeByte((byte) 0);
        }

        return new MarkerSegment((byte) -9, stream.toArray());
    }

    public static MarkerSegment createPresetSegment(JpegLsPresetCodingParameters parameters) {
        // write LSE segment with the preset parameters
        MemoryStream stream = new MemoryStream();
        // Type byte 1 is the only preset type the reader accepts; the five values follow at 16
        // bits each, making 11 bytes in all.
        stream.writeByte((byte) 1);
        writeUInt16(stream, parameters.getMaximumSampleValue() & 0xffff);
        writeUInt16(stream, parameters.getThreshold1() & 0xffff);
        writeUInt16(stream, parameters.getThreshold2() & 0xffff);
        writeUInt16(stream, parameters.getThreshold3() & 0xffff);
        writeUInt16(stream, parameters.getResetValue() & 0xffff);

        return new MarkerSegment((byte) -8, stream.toArray());
    }

    /**
     * componentIndex is the id of the first listed component, and each further component's id is
     * one higher.
     */
    public static MarkerSegment createScanHeader(int componentIndex, int componentCount, int resetValue,
                                                 int interleaveMode) {

        com.aspose.imaging.internal.support.TraceWriter.assertTrue(componentIndex >= 0,
            "The component index must be a non-negative integer.");
        com.aspose.imaging.internal.support.TraceWriter.assertTrue(componentCount > 0,
            "The component coutn must be a positive integer.");

        // Start of Scan segment
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) componentCount);

        for (int i = 0; i < componentCount; i++) {
            // write scan component entry
            stream.writeByte((byte) (componentIndex + i));
            stream.writeByte((byte) 0);
        }

        // resetValue and interleaveMode are written as single bytes, so only their low eight bits
        // are kept.
        stream.writeByte((byte) resetValue);
        stream.writeByte((byte) interleaveMode);
        stream.writeByte((byte) 0);

        return new MarkerSegment((byte) -38, stream.toArray());
    }

    @Override
    public void writeSegment(JpegMarkerWriter writer) {
        // Marker itself
        writer.writeByte((byte) 0xff);
        writer.writeByte(this.markerCode);
        // The length includes its own two bytes, so a 15-byte frame payload is written with length
        // 17.
        writer.writeUInt16((payload.length + 2) & 0xffff);
        writer.write(payload, 0, payload.length);
    }

    /**
     * Writes the low 16 bits big-endian, so 300 becomes 1 followed by 44.
     */
    private static void writeUInt16(Stream stream, int value) {
        stream.writeByte((byte) ((value & 0xffff) / 256));
        stream.writeByte((byte) ((value & 0xffff) % 256));
    }
}
