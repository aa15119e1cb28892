/*
 * Whole-pixel blend that compares the luminance of the two ARGB colours. When the destination is
 * darker than the source, it returns the source unchanged; otherwise the base class blends them,
 * combining channels through blendAlpha.
 */
package com.aspose.imaging.internal.blend;

public class DarkerColor extends BlendMode {

    public DarkerColor() {
        super(1818706796L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        return blendAlpha(src & 0xff, dst & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }

    @Override
    public int blendArgb(int src, int dst, byte alpha) {
        final float srcLuminance = ColorMath.getLuminance(src);
        final float dstLuminance = ColorMath.getLuminance(dst);
        if (dstLuminance < srcLuminance) {
            return src;
        }
        return super.blendArgb(src, dst, alpha);
    }
}
