/*
 * Below 128 the target is dst*src/128, otherwise 255-(255-src)*(255-dst)/128, both using shifts by
 * 7. E.g. dst 100, src 64 gives 50. mixChannel moves dst toward the target by total.
 */
package com.aspose.imaging.internal.blend;

public class OverlayBlend extends BlendMode {
    public OverlayBlend() {
        super(0x684C6974);
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        byte mixedDst = 0;
        byte tempSrc = src;
        if ((tempSrc & 0xFF) < 128) {
            mixedDst = (byte) (((dst & 0xFF) * (tempSrc & 0xFF)) >> 7);
        } else {
            mixedDst = (byte) (255 - (((255 - (tempSrc & 0xFF)) * (255 - (dst & 0xFF))) >> 7));
        }

        return mixChannel(dst & 0xFF, mixedDst & 0xFF, total & 0xFF);
    }
}
