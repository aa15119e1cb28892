/*
 * Channel blend: the destination minus the inverted source, floored at zero, then mixed with the
 * source by the overall alpha through mixChannel.
 */
package com.aspose.imaging.internal.blend;

public class ColorBurn extends BlendMode {
    public ColorBurn() {
        super(1818391150L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        // With dst 200 and src 100 the result is 200 - 155 = 45; with dst 100, which is under 155,
        // the result is 0.
        byte b = (byte) ((dst & 0xff) < 255 - (src & 0xff)
                ? 0
                : (dst & 0xff) - (255 - (src & 0xff)));
        return mixChannel(src & 0xff, b & 0xff, alpha & 0xff);
    }
}
