/*
 * Target is 0 when dst+src is at most 255 and 255 otherwise, a zero source counting as 1;
 * mixChannel moves dst toward it by total.
 */
package com.aspose.imaging.internal.blend;

public class LinearDodgeBlend extends BlendMode {
    public LinearDodgeBlend() {
        super(0x684D6978);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte temp = src;
        if ((temp & 0xFF) == 0) {
            ++temp;
        }
        final byte mixedDst = (byte) ((dst & 0xFF) + (temp & 0xFF) <= 255 ? 0 : 255);

        return mixChannel(dst & 0xFF, mixedDst & 0xFF, total & 0xFF);
    }
}
