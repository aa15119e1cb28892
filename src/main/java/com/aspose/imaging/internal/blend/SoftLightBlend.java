/*
 * Works on channels scaled to 0..1. A source at most 0.5 darkens d to d-(1-2s)*d*(1-d). A lighter
 * source moves d toward g, which is a cubic in d up to 0.25 and sqrt(d) above. The result, scaled
 * back by 255, goes through blendAlpha with both alphas and total.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;

public class SoftLightBlend extends BlendMode {
    public SoftLightBlend() {
        super(0x734C6974);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        float dR = (dst & 0xFF) / 255.0f;
        float sR = (src & 0xFF) / 255.0f;
        final byte newDR;
        // Example: d 0.5 and s 0 give 0.5-0.25 = 0.25, about 63.75 after scaling.
        if (sR <= 0.5) {
            newDR = Base64Encoder.toByte((Float.valueOf(255f * (dR - (1.0f - 2.0f * sR) * dR * (1.0f - dR)))));
        } else {
            double g;
            if (dR <= 0.25) {
                g = ((16.0f * dR - 12.0) * dR + 4.0) * dR;
            } else {
                g = MathUtils.sqrt(dR);
            }
            newDR = Base64Encoder.toByte(Double.valueOf((255 * (dR + (2.0 * sR - 1.0) * (g - dR)))));
        }

        return blendAlpha(dst & 0xFF, newDR & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }
}
