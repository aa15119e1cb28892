/*
 * Channel blend that inverts the product of the inverted values, scaled down by a shift of 8, then
 * mixes the result with the source by alpha.
 */
package com.aspose.imaging.internal.blend;

public class Screen extends BlendMode {
    public Screen() {
        super(1935897198L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b = (byte) (255 - (((255 - (src & 0xff)) * (255 - (dst & 0xff))) >> 8));
        return mixChannel(src & 0xff, b & 0xff, alpha & 0xff);
    }
}
