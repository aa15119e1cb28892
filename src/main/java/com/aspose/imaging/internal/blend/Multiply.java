/*
 * Channel blend that multiplies the two values and divides by 256 with a shift (255 × 255 gives
 * 254), then composites through blendAlpha.
 */
package com.aspose.imaging.internal.blend;

public class Multiply extends BlendMode {
    public Multiply() {
        super(0x6d756c20);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b = (byte) ((src & 0xff) * (dst & 0xff) >> 8);
        return blendAlpha(src & 0xff, b & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }
}
