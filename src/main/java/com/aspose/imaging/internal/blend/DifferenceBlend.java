/*
 * Moves dst toward |dst-src| by total through mixChannel; e.g. dst 200, src 50 at total 255 gives
 * 150.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;

public class DifferenceBlend extends BlendMode {
    public DifferenceBlend() {
        super(0x64696666);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return mixChannel(dst & 0xFF, (byte) MathUtils.abs((dst & 0xFF) - (src & 0xFF)) & 0xFF, total & 0xFF);
    }
}
