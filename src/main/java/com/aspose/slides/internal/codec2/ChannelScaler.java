/*
 * Holds two byte channels with a scale factor for each, and rescale turns them into integer
 * arrays. It first finds each channel's largest unsigned value over the first count entries. Then
 * it passes each value times its scale, with that channel's maximum, to JpegMath.scaleToMax.
 * Before rescale is called, channelA, channelB, count and both scales must be set, and both
 * channels need at least count entries. The remaining properties are plain stored values that
 * rescale does not read.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.jpeg.JpegMath;

/**
 * Holds two channels with their scale factors and computes the scaled channel values.
 */
public class ChannelScaler {
    private int scaleA;
    private int scaleB;
    private int gain;
    private int length;
    private int count;
    private int stride;
    private int bitDepth;
    private ContextState palette;
    /**
     * No setter exists for offset, so getOffset always returns 0.
     */
    private int offset = 0;
    private byte[] channelA;
    private byte[] channelB;
    private int[] scaledA;
    private int[] scaledB;
    /**
     * Stored as a signed byte, so maxima above 127 read back negative and need masking with 0xFF.
     */
    private byte maxA;
    public byte maxB;

    public final int getScaleA() {
        return this.scaleA;
    }

    public final void setScaleA(int value) {
        this.scaleA = value;
    }

    public final int getScaleB() {
        return this.scaleB;
    }

    public final void setScaleB(int value) {
        this.scaleB = value;
    }

    public final int getGain() {
        return this.gain;
    }

    public final void setGain(int value) {
        this.gain = value;
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int value) {
        this.length = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final int getStride() {
        return this.stride;
    }

    public final void setStride(int value) {
        this.stride = value;
    }

    public final int getBitDepth() {
        return this.bitDepth;
    }

    public final void setBitDepth(int value) {
        this.bitDepth = value;
    }

    public final ContextState getPalette() {
        return this.palette;
    }

    public final void setPalette(ContextState value) {
        this.palette = value;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final byte[] getChannelA() {
        return this.channelA;
    }

    public final void setChannelA(byte[] value) {
        this.channelA = value;
    }

    public final byte[] getChannelB() {
        return this.channelB;
    }

    public final void setChannelB(byte[] value) {
        this.channelB = value;
    }

    public final byte getMaxA() {
        return this.maxA;
    }

    public final void setMaxA(byte value) {
        this.maxA = value;
    }

    public final byte getMaxB() {
        return maxB;
    }

    public final void setMaxB(byte value) {
        maxB = value;
    }

    public final int[] getScaledA() {
        return scaledA;
    }

    public final void setScaledA(int[] value) {
        scaledA = value;
    }

    public final int[] getScaledB() {
        return scaledB;
    }

    public final void setScaledB(int[] value) {
        scaledB = value;
    }

    /**
     * For example channel A {10, 200, 50} gives mx=200, so getMaxA returns -56 and each scaled A
     * entry is scaleToMax(value * scaleA, 200).
     */
    public final void rescale() {
        int mx = 0;
        // Despite its name, mn tracks the largest value of channel B, not a minimum.
        int mn = 0;
        for (int j = 0; j < getCount(); j++) {
            if ((getChannelA()[j] & 0xFF) > mx) {
                mx = getChannelA()[j] & 0xFF;
            }
            if ((getChannelB()[j] & 0xFF) > mn) {
                mn = getChannelB()[j] & 0xFF;
            }
        }
        setMaxA((byte) mx);
        setMaxB((byte) mn);
        // Each call replaces the scaled arrays with new ones sized by count.
        this.setScaledA(new int[this.getCount()]);
        this.setScaledB(new int[this.getCount()]);
        for (int x = 0; x < this.getCount(); x++) {
            this.getScaledA()[x] = JpegMath.scaleToMax((this.getChannelA()[x] & 0xFF) * this.getScaleA(), mx);
            this.getScaledB()[x] = JpegMath.scaleToMax((this.getChannelB()[x] & 0xFF) * this.getScaleB(), mn);
        }
    }
}
