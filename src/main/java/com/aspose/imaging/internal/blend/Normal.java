/*
 * Channel blend that passes source and destination unchanged to blendAlpha, together with both
 * layer alphas and the overall alpha.
 */
package com.aspose.imaging.internal.blend;

public class Normal extends BlendMode {
    public Normal() {
        super(1852797549L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        return blendAlpha(src & 0xff, dst & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }
}
