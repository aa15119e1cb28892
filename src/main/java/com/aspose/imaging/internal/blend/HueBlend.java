/*
 * For a non-zero source, ColorMath.adjustChroma builds a colour from the source and the
 * destination's luminance byte. That colour is given the destination's luminance and passed to the
 * base ARGB blend with plain blendAlpha channels. A zero source returns dst.
 */
package com.aspose.imaging.internal.blend;

public class HueBlend extends BlendMode {

    public HueBlend() {
        super(0x68756520);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }

    @Override
    public int blendArgb(int dst, int src, byte total) {
        if (src != 0) {
            //get destination luma
            float i = ColorMath.getLuminance(dst);
            //apply the destination chroma to the source
            int r = ColorMath.adjustChroma(src, ColorMath.getLuminanceByte(dst));
            //set destination luminance
            r = ColorMath.setLuminance(r, i);
            return super.blendArgb(dst, r, total);
        } else {
            return dst;
        }
    }
}
