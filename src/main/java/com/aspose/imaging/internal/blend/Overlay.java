/*
 * Channel blend chosen by the source value. Below 128 it doubles the product with a shift by 7
 * (src 64, dst 200 gives 100); otherwise it doubles the inverted product and inverts it. The
 * result is mixed by alpha.
 */
package com.aspose.imaging.internal.blend;

public class Overlay extends BlendMode {
    public Overlay() {
        super(0x6f766572);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b;
        if ((src & 0xff) < 128) {
            b = (byte) (((src & 0xff) * (dst & 0xff)) >> 7);
        } else {
            b = (byte) (255 - (((255 - (src & 0xff)) * (255 - (dst & 0xff))) >> 7));
        }
        return mixChannel(src & 0xff, b & 0xff, alpha & 0xff);
    }
}
