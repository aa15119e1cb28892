/*
 * Target is dst-src floored at 0, e.g. dst 90, src 120 gives 0; mixChannel moves dst toward it by
 * total.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;

public class SubtractBlend extends BlendMode {
    public SubtractBlend() {
        super(0x66737562);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return mixChannel(dst & 0xFF, (byte) MathUtils.maxInt((dst & 0xFF) - (src & 0xFF), 0) & 0xFF, total & 0xFF);
    }
}
