/*
 * Channel blend that applies a burn-like formula to dark destinations and an additive one to light
 * destinations, then composites through blendAlpha with both layer alphas.
 */
package com.aspose.imaging.internal.blend;

public class HardLight extends BlendMode {
    public HardLight() {
        super(1816947060L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b;
        // With dst 100 and src 200: 200 < 55 fails, so the result is 200 - 55 = 145. With dst 200
        // and src 100 the result is 100 + 144 = 244.
        if ((dst & 0xff) < 128) {
            b = (byte) ((dst & 0xff) * 2 < 255 - (src & 0xff)
                    ? 0
                    : (dst & 0xff) * 2 - (255 - (src & 0xff)));
        } else {
            b = (byte) ((src & 0xff) + 2 * ((dst & 0xff) - 128) > 255
                    ? 255
                    : (src & 0xff) + 2 * ((dst & 0xff) - 128));
        }
        return blendAlpha(src & 0xff, b & 0xff, srcAlpha & 0xff, dstAlpha & 0xff, alpha & 0xff);
    }
}
