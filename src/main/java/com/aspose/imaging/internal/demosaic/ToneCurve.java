/*
 * Holds a float gain and four byte values for the R, G, B and A channels, all zero until set.
 */
package com.aspose.imaging.internal.demosaic;

public class ToneCurve {
    private float gain;
    /**
     * These bytes are signed, so values above 127 read back negative; & 0xFF recovers the 0 to 255
     * range.
     */
    private byte channelR;
    private byte channelG;
    private byte channelB;
    private byte channelA;

    public float getGain() {
        return gain;
    }

    public void setGain(float value) {
        gain = value;
    }

    public byte getChannelR() {
        return channelR;
    }

    public void setChannelR(byte value) {
        channelR = value;
    }

    public byte getChannelG() {
        return channelG;
    }

    public void setChannelG(byte value) {
        channelG = value;
    }

    public byte getChannelB() {
        return channelB;
    }

    public void setChannelB(byte value) {
        channelB = value;
    }

    public byte getChannelA() {
        return channelA;
    }

    public void setChannelA(byte value) {
        channelA = value;
    }
}
