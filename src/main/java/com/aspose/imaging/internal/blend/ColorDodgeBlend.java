/*
 * Colour-dodge channel blend: a source of 255 becomes 254 so the divisor 255-src stays at least 1,
 * and the result is 255*min(dst/(255-src), 1). blendAlpha then weighs it against dst by both
 * alphas and total.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ColorDodgeBlend extends BlendMode {
    public ColorDodgeBlend() {
        super(0x64697620);//Color dodge
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte tempSrc = src;
        if ((tempSrc & 0xFF) == 255) {
            tempSrc = (byte) 0xFE;
        }
        final byte mixedDst = ValueConverter.toUnsignedByte(255 * MathUtils.min((dst & 0xFF) / (255.0 - (tempSrc & 0xFF)), 1.0));

        return blendAlpha(dst & 0xFF, mixedDst & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }
}
