/*
 * Whole-pixel blend that rescales the source to the destination's chroma, restores the source's
 * original luminance, and then lets the base class blend the source against that rebuilt colour. A
 * destination of exactly zero returns the source unchanged.
 */
package com.aspose.imaging.internal.blend;

public class Hue extends BlendMode {
    public Hue() {
        super(0x73617420);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        return blendAlpha(src & 0xff, dst & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }

    @Override
    public int blendArgb(int src, int dst, byte alpha) {
        if (dst != 0) {
            final float baseLuminance = ColorMath.getLuminance(src);
            final byte dstChroma = ColorMath.getLuminanceByte(dst);
            int base = ColorMath.adjustChroma(src, dstChroma);
            base = ColorMath.setLuminance(base, baseLuminance);

            return super.blendArgb(src, base, alpha);
        }
        return src;
    }
}
