/*
 * Channel blend keyed on the destination. From 128 up it takes the larger of the source and
 * 2×(dst−128); below 128 it takes the smaller of the source and 2×dst. The result is mixed by
 * alpha; for example dst 200 with src 100 gives 144.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;

public class SoftLight extends BlendMode {
    public SoftLight() {
        super(1884055924L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b;
        if ((dst & 0xff) >= 128) {
            int w = ((dst & 0xff) - 128) * 2;
            b = (byte) MathUtils.max(src & 0xff, w);
        } else {
            int w = (dst & 0xff) * 2;
            b = (byte) MathUtils.min(src & 0xff, w);
        }
        return mixChannel(src & 0xff, b & 0xff, alpha & 0xff);
    }
}
