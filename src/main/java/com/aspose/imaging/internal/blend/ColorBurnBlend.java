/*
 * Colour-burn channel blend: a source of 0 is raised to 1 to avoid dividing by zero, and the
 * result is 255*max(1-(255-dst)/src, 0). blendAlpha then weighs it against dst by both alphas and
 * total.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ColorBurnBlend extends BlendMode {
    public ColorBurnBlend() {
        super(0x69646976);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte tempSrc = src;
        if ((tempSrc & 0xFF) == 0) {
            tempSrc = 1;
        }
        final byte mixedDst = ValueConverter.toUnsignedByte(255 * MathUtils.max(1.0 - (255.0 - (dst & 0xFF)) / (tempSrc & 0xFF), 0.0));

        return blendAlpha(dst & 0xFF, mixedDst & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }
}
