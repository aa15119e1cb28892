/*
 * Target is dst+src-dst*src/128, using a shift by 7, cast to a byte; mixChannel moves dst toward
 * it by total.
 */
package com.aspose.imaging.internal.blend;

public class ScreenBlend extends BlendMode {
    public ScreenBlend() {
        super(0x736D7564);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return mixChannel(dst & 0xFF,
                (byte) ((dst & 0xFF) + (src & 0xFF) - (((dst & 0xFF) * (src & 0xFF)) >> 7)) & 0xFF,
                total & 0xFF);
    }
}
