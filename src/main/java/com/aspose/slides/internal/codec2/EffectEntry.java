/*
 * Builds marker segments, each a type byte plus a payload, and writes them to a ByteSink as 0xFF,
 * the type byte, a big-endian length and the payload. The static factories assemble payloads in a
 * MemoryStream: a frame header from the image size and per-component sampling factors, an
 * image-info block from a ContextState, and a scan header naming consecutive component ids.
 * writeShort supplies their big-endian 16-bit fields.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.streams.MemoryStream;
import com.aspose.slides.internal.streams.Stream2;

/**
 * Marker segment consisting of a marker type and its payload.
 */
public class EffectEntry extends BaseHandler {
    private final byte markerType;
    private final byte[] payload;

    public EffectEntry(byte markerType, byte[] payload) {
        this.markerType = markerType;
        this.payload = payload;
    }

    /**
     * Payload is the sample precision, height, width and component count, then three bytes per
     * component: id, packed sampling and a zero, so three components give 6 + 9 = 15 bytes. A
     * non-null factor array must hold at least componentCount entries; a null one makes every
     * factor 1.
     */
    public static EffectEntry createFrame(int width, int height, int bitsPerSample, int componentCount, byte[] horizontalFactors, byte[] verticalFactors) {
        DebugLog.assertConditionWithMessage(width >= 0 && width <= 65535, "The image width is out of range.");
        DebugLog.assertConditionWithMessage(height >= 0 && height <= 65535, "The image height is out of range.");
        DebugLog.assertConditionWithMessage(bitsPerSample > 0 && bitsPerSample <= 255, "The bitsPerSample is out of range.");
        DebugLog.assertConditionWithMessage(componentCount > 0 && componentCount <= 254, "The component count is out of range.");

        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) bitsPerSample);
        writeShort(stream, (int) (height & 0xffffL));
        writeShort(stream, (int) (width & 0xffffL));
        stream.writeByte((byte) componentCount);

        for (int i = 0; i < componentCount; ++i) {
            // Horizontal factor goes in the high nibble and vertical in the low, so h=2, v=1 gives
            // 0x21.
            int sampling = (horizontalFactors == null ? (byte) 1 : horizontalFactors[i]) << 4 | (verticalFactors == null ? (byte) 1 : verticalFactors[i]);
            // Component ids in the frame start at 1.
            stream.writeByte((byte)(i + 1));
            stream.writeByte((byte)sampling);
            stream.writeByte((byte)0);
        }

        return new EffectEntry((byte)0xf7, stream.toArray());
    }

    /**
     * Payload is a leading 1 followed by five 16-bit values, 11 bytes in all; each value is
     * masked, so anything above 65535 keeps only its low 16 bits.
     */
    public static EffectEntry createImageInfo(ContextState state) {
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte)1);
        writeShort(stream, (int) (state.getMaxValue() & 0xffffL));
        writeShort(stream, (int) (state.getThreshold1() & 0xffffL));
        writeShort(stream, (int) (state.getThreshold2() & 0xffffL));
        writeShort(stream, (int) (state.getThreshold3() & 0xffffL));
        writeShort(stream, (int) (state.getResetInterval() & 0xffffL));
        return new EffectEntry((byte)-8, stream.toArray());
    }

    /**
     * Payload is the count, an (id, 0) pair per component with ids running up from componentIndex,
     * then spectralFirst, spectralLast and a zero; two components give 1 + 4 + 3 = 8 bytes.
     */
    public static EffectEntry createScanHeader(int componentIndex, int componentCount, int spectralFirst, int spectralLast) {
        DebugLog.assertConditionWithMessage(componentIndex >= 0, "The component index must be a non-negative integer.");
        DebugLog.assertConditionWithMessage(componentCount > 0, "The component coutn must be a positive integer.");
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte)componentCount);

        for (int i = 0; i < componentCount; ++i) {
            stream.writeByte((byte)(componentIndex + i));
            stream.writeByte((byte) 0);
        }

        stream.writeByte((byte)spectralFirst);
        stream.writeByte((byte)spectralLast);
        stream.writeByte((byte)0);
        return new EffectEntry((byte)-38, stream.toArray());
    }

    @Override
    public void writeTo(ByteSink byteSink) {
        byteSink.writeByte((byte)255);
        byteSink.writeByte(markerType);
        // The length counts its own two bytes but not the marker pair, so a 15-byte payload is
        // written as 17.
        byteSink.writeShort(payload.length + 2 & '\uffff');
        byteSink.write(payload, 0, payload.length);
    }

    private static void writeShort(Stream2 stream, int value) {
        // High byte first: 600 is written as 2 then 88.
        stream.writeByte((byte) ((value & 0xffffL) / 0x100));
        stream.writeByte((byte) ((value & 0xffffL) % 0x100));
    }
}
