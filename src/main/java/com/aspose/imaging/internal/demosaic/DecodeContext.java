/*
 * Groups the state one decode uses: raw data, a decode callback, ten channel statistics slots and
 * a tone state. The constructor allocates everything except the callback, which stays null until
 * setDecodeCallback.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.fileformats.dng.decoder.RawData;

public class DecodeContext {
    public static final int SLOT_COUNT = 10;
    private RawData rawData;
    private DecodeDelegate decodeCallback;
    private ChannelStats[] channels;
    private ToneState toneState;

    public DecodeContext() {
        rawData = new RawData();
        // The loop below gives each of the SLOT_COUNT slots its own ChannelStats, so no entry is
        // null right after construction. setChannels can swap in an array of any length.
        channels = new ChannelStats[SLOT_COUNT];
        toneState = new ToneState();
        for (int channelIndex = 0; channelIndex < channels.length; channelIndex++)
            channels[channelIndex] = new ChannelStats();
    }

    public RawData getRawData() {
        return rawData;
    }

    public void setRawData(RawData value) {
        rawData = value;
    }

    public DecodeDelegate getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeDelegate value) {
        decodeCallback = value;
    }

    public ChannelStats[] getChannels() {
        return channels;
    }

    public void setChannels(ChannelStats[] value) {
        channels = value;
    }

    public ToneState getToneState() {
        return toneState;
    }

    public void setToneState(ToneState value) {
        toneState = value;
    }
}
