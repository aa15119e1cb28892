/*
 * For a non-zero source, ColorMath gives the source the destination's luminance, and the result
 * goes through the base ARGB blend, whose channels use plain blendAlpha. A zero source returns dst
 * unchanged.
 */
package com.aspose.imaging.internal.blend;

public class DivideBlend extends BlendMode {
    public DivideBlend(){
        super(0x636F6C72);
    }
    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }

    @Override
    public int blendArgb(int dst, int src, byte total) {
        if (src != 0) {
            float LumDst = ColorMath.getLuminance(dst);
            int div = ColorMath.setLuminance(src, LumDst);  // give the source the destination luminance
            return super.blendArgb(dst, div, total);
        }
        else {
            return dst;
        }
    }
}
