package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Layer blend modes for different blend mode constants.
 */
public abstract class BlendMode {
    private long code;

    public BlendMode(long code) {
        this.code = code;
    }

    /**
     * Gets blend mode constant.
     *
     * @return blend mode
     */
    public long getCode() {
        return code;
    }

    /**
     * Blends a single color channel.
     *
     * @param dst    the dst
     * @param src    the src
     * @param total  the total
     * @param aDst   the a dst
     * @param aSrc   the a src
     * @return the blended channel value
     */
    public abstract byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc);

    /**
     * Blend argb.
     *
     * @param dst   the dst
     * @param src   the src
     * @param total the total
     * @return the blended ARGB pixel
     */
    public int blendArgb(int dst, int src, byte total) {
        byte sA = (byte) (dst >>> 24),
                sR = (byte) ((dst >> 16) & 0xFF),
                sG = (byte) ((dst >> 8) & 0xFF),
                sB = (byte) (dst & 0xFF);
        byte bA = (byte) (src >>> 24),
                bR = (byte) (src >> 16),
                bG = (byte) (src >> 8),
                bB = (byte) (src & 0xFF);
        byte resA, resR, resG, resB;

        // A transparent destination just takes the source, with alpha scaled by total.
        if ((sA & 0xFF) > 0) {
            resA = dodgeChannel(sA & 0xFF, bA & 0xFF, total & 0xFF);
            resR = blendChannel(sR, bR, total, sA, bA);
            resG = blendChannel(sG, bG, total, sA, bA);
            resB = blendChannel(sB, bB, total, sA, bA);
        } else {
            resA = ValueConverter.toUnsignedByte((bA & 0xFF) * (total & 0xFF) / 255.0);
            resR = bR;
            resG = bG;
            resB = bB;
        }

        return (resA & 0xFF) << 24 | (resR & 0xFF) << 16 | (resG & 0xFF) << 8 | (resB & 0xFF);
    }

    protected final byte blendAlpha(int s, int b, int s_alpha, int b_alpha, int total)
    {
        // Source coverage is its alpha times total; the result is an alpha-weighted average of
        // both colours.
        double alpha = ((double) b_alpha / 255) * ((double) total / 255);
        double front = ((double) s_alpha / 255);
        double param = (b * alpha + s * front * (1 - alpha)) / (alpha + (front * (1 - alpha)));
        return ValueConverter.toUnsignedByte(MathUtils.round(param));
    }

    protected final byte mixChannel(int srcVal, int dstVal, int total) {
        // A fixed-point lerp with total/256, e.g. src 100, dst 200, total 128 gives 150.
        return (byte) (((srcVal << 8) + (dstVal - srcVal) * total) >> 8);
    }

    /**
     * Alpha union: aDest + aSrc*(1 - aDest)*total, capped at 255.
     */
    protected final byte dodgeChannel(int aDest, int aSrc, int total) {
        return ValueConverter.toUnsignedByte(MathUtils.min(255.0, (aDest + (aSrc * (1.0 - aDest / 255.0) * (total / 255.0)))));
    }
}
