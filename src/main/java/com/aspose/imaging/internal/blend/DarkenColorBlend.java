/*
 * Keeps the darker channel: when src is at most dst, blendAlpha mixes src in by alphas and total;
 * otherwise dst is returned unchanged.
 */
package com.aspose.imaging.internal.blend;

public class DarkenColorBlend extends BlendMode {
    public DarkenColorBlend() {
        super(0x6461726B);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        if ((src & 0xFF) <= (dst & 0xFF)) {
            return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
        } else {
            return dst;
        }
    }
}
