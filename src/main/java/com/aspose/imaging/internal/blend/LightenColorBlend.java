/*
 * Compares whole-pixel luminance through ColorMath. Only when the source is darker than the
 * destination does the base ARGB blend with blendAlpha channels run; otherwise, including equal
 * luminance, dst returns.
 */
package com.aspose.imaging.internal.blend;

public class LightenColorBlend extends BlendMode {
    public LightenColorBlend() {
        super(0x646B436C);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }

    @Override
    public int blendArgb(int dst, int src, byte total) {
        float lumDst = ColorMath.getLuminance(dst);
        float lumSrc = ColorMath.getLuminance(src);
        if (lumSrc < lumDst)
            return super.blendArgb(dst, src, total);
        else
            return dst;
    }
}
