/*
 * Below 128 the source burns: 255*max(1-(255-dst)/(2*src), 0). From 128 up it dodges with xc =
 * 2*(src-128): 255*min(dst/(255-xc), 1), and src 255 gives 255 directly. The result is mixed
 * linearly with dst by total/255, and both alphas are ignored.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class VividLightBlend extends BlendMode {
    public VividLightBlend() {
        super(0x764C6974);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte r;
        if ((src & 0xFF) < 128) {
            r = ValueConverter.toUnsignedByte(255.0 * MathUtils.max(1.0 - (255.0 - (dst & 0xFF)) / (2 * (src & 0xFF)), 0.0));
        } else {
            final int xc = 2 * ((src & 0xFF) - 128);
            if (xc == 254) {
                r = (byte) 0xFF;
            } else {
                r = ValueConverter.toUnsignedByte(255.0 * MathUtils.min((dst & 0xFF) / (255.0 - xc), 1.0));
            }
        }
        final double t = (total & 0xFF) / 255.0;
        return ValueConverter.toUnsignedByte((r & 0xFF) * t + (dst & 0xFF) * (1.0 - t));
    }
}
