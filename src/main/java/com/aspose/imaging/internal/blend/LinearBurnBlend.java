/*
 * Target is min(dst/src*255, 255) per channel, with a zero source raised to 1; mixChannel moves
 * dst toward it by total. E.g. dst 100, src 200 gives 127.5 before byte conversion.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class LinearBurnBlend extends BlendMode {
    public LinearBurnBlend() {
        super(0x66646976);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte tempSrc = src;
        if ((tempSrc & 0xFF) == 0) {
            ++tempSrc;
        }
        final byte mixedDst = ValueConverter.toUnsignedByte(MathUtils.minFloat((dst & 0xFF) / (float) (tempSrc & 0xFF) * 255f, 255f));

        return mixChannel(dst & 0xFF, mixedDst & 0xFF, total & 0xFF);
    }
}
