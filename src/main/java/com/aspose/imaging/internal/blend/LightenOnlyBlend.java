/*
 * Keeps the lighter channel: when src is at least dst, blendAlpha mixes src in by alphas and
 * total; a darker src leaves dst.
 */
package com.aspose.imaging.internal.blend;

public class LightenOnlyBlend extends BlendMode {
    public LightenOnlyBlend() {
        super(0x6C697465);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        if ((src & 0xFF) >= (dst & 0xFF)) {
            return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
        } else {
            return dst;
        }
    }
}
