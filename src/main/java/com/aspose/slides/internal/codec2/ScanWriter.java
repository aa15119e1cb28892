/*
 * Writes one encoded image scan to a ByteSink. writeScan emits the frame segment built from the
 * ChannelScaler's size, precision, count and sampling factors, then either encodes each component
 * in turn or all of them interleaved, and finally finishes the encoder. writeImage is the
 * BlockProcessor entry point that unpacks the channels of a region and passes them to writeScan.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;

/**
 * Adapts the scan encoder to the block processor interface.
 */
public class ScanWriter implements BlockProcessor {
    private final ByteSink sink;
    private final ChannelScaler scaler;

    public ScanWriter(ByteSink byteSink, ChannelScaler frame) {
        this.sink = byteSink;
        this.scaler = frame;
    }

    public static void writeScan(byte[][] components, int[] offsets, ByteSink byteSink, ChannelScaler frame) {
        ScanEncoder encoder = new ScanEncoder(byteSink);
        encoder.writeSegment(EffectEntry.createFrame(frame.getScaleA(), frame.getScaleB(), frame.getGain(), frame.getCount(), frame.getChannelA(), frame.getChannelB()));
        // A bit depth of zero selects one encoding pass per component; any other value encodes all
        // components interleaved.
        if (frame.getBitDepth() == 0) {
            for (int i = 0; i < frame.getCount(); ++i) {
                encoder.encodeComponent(i, components[i], offsets[i], frame);
            }
        } else {
            encoder.encodeInterleaved(components, offsets, frame);
        }

        encoder.finish();
    }

    @Override
    public final void writeImage(IntRectangle srcRect, byte[] data, IntPoint2 tileOff, IntPoint2 tileSize) {
        byte[][] blocks = ChannelResampler.unpackChannels(data, 0, scaler, srcRect.copy());
        // One zero offset per component is passed with the unpacked channel arrays.
        int[] dst = new int[scaler.getCount()];
        ScanWriter.writeScan(blocks, dst, sink, scaler);
    }
}
