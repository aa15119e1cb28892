/*
 * Exposes one mixer channel's red, green and blue weights as shorts. They are read and written
 * through ChannelResource's readShort and writeShort at indices 0, 1 and 2 of the byte data passed
 * to the constructor.
 */
package com.aspose.imaging.internal.adjustment;

/**
 * Class represents a single Channel mixer.
 */
public class MixerChannel2 extends ChannelResource {

    MixerChannel2(byte[] data) {
        super(data);
    }

    public final short getRedWeight() {
        return readShort(0);
    }
    public final void setRedWeight(short value) {
        writeShort(0, value);
    }

    public final short getGreenWeight() {
            return  readShort(1);
    }
    public final void setGreenWeight(short value) {
        writeShort(1, value);
    }

    public final short getBlueWeight() {
        return readShort(2);
    }
    public final void setBlueWeight(short value) {
        writeShort(2, value);
    }
}
