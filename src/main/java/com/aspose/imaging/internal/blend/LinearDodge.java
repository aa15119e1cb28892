/*
 * Channel blend that adds source and destination, capped at 255 (for example 200 + 100 gives 255),
 * then mixes the result with the source by alpha.
 */
package com.aspose.imaging.internal.blend;

public class LinearDodge extends BlendMode {
    public LinearDodge() {
        super(1818518631L);
    }

    @Override
    public byte blendChannel(byte src, byte dst, byte alpha, byte srcAlpha, byte dstAlpha) {
        byte b = (byte) ((src & 0xff) + (dst & 0xff) > 255
                ? 255
                : (src & 0xff) + (dst & 0xff));
        return mixChannel(src & 0xff, b & 0xff, alpha & 0xff);
    }
}
