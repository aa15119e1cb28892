/*
 * Whole-pixel blend that moves the source colour to the destination's luminance through
 * setLuminance, then lets the base class blend the source against that colour. A destination of
 * exactly zero returns the source.
 */
package com.aspose.imaging.internal.blend;

public class Saturation extends BlendMode {
    public Saturation() {
        super(1819634976L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        return blendAlpha(src & 0xff, dst & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }

    @Override
    public int blendArgb(int src, int dst, byte alpha) {
        if (dst == 0) {
            return src;
        }
        float dstLuminance = ColorMath.getLuminance(dst);
        int base = ColorMath.setLuminance(src, dstLuminance);

        return super.blendArgb(src, base, alpha);
    }
}
