/*
 * Typed 16-bit view over a channel's bytes in the mixer resource: readShort slots 0 to 3 hold the
 * cyan, magenta, yellow and black weights that CmykMixerLayer multiplies by the matching input
 * percentages.
 */
package com.aspose.imaging.internal.adjustment;

/**
 * MixerChannel - container for byte array
 */

public class MixerChannel extends ChannelResource {
    public MixerChannel(byte[] buf) {
        super(buf);
    }

    /**
     * Slot 0 is the cyan weight; its setter below uses the same name.
     */
    public final short validateCorrection() {
        return readShort(0);
    }

    public final void validateCorrection(short value) {
        writeShort(0, value);
    }

    public final short getMagentaWeight() {
        return readShort(1);
    }

    /**
     * Writes slot 1, the magenta weight.
     */
    public final void notifyChanged(short value) {
        writeShort(1, value);
    }

    public final short getYellowWeight() {
        return readShort(2);
    }

    public final void setYellowWeight(short value) {
        writeShort(2, value);
    }

    public final short getBlackWeight() {
        return readShort(3);
    }

    public final void setBlackWeight(short value) {
        writeShort(3, value);
    }
}
