/*
 * A queued segment that produces one component's scan data. When written, it builds a coder over
 * the marker writer and a band sink over input, starting at inputOffset with line width
 * getMaxA()[componentIndex], then runs decodeLines for that component.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class ScanSegment extends JpegLsCoderFactory {
    private final ByteStore input;
    private final int inputOffset;
    private final CodingParameters params;
    private final int componentIndex;

    public ScanSegment(int componentIndex, ByteStore input, int inputOffset, CodingParameters params)
    {
        this.componentIndex = componentIndex;
        this.input = input;
        this.inputOffset = inputOffset;
        this.params = params;
    }

    @Override
    public void writeSegment(JpegMarkerWriter writer)
    {
        RegularDecoderBase coder = JpegLsCoderFactory.createScanCoder(writer, this.params, this.params.getPresetParameters());
        ChannelSink channel = JpegLsCoderFactory.createBandCoder(componentIndex, input, inputOffset, params, params.getMaxA()[componentIndex]);
        coder.decodeLines(this.componentIndex, channel);
    }
}
