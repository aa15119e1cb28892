/*
 * Builds the scan coder from the coding parameters and gives it one band coder per component,
 * built from that component's buffer, byte count and quantizedA entry. The band coders are
 * attached in the form the interleave mode requires.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteStore;

/**
 * Implements decoding of a single scan. The scan writer selects encoding
 * mode (using encoding context) and parameters (using coding parameters).
 */
public class ScanDecoder extends JpegLsCoderFactory {
    
    private final ByteStore[] codingBuffers;
    
    private final int[] bytesWritten;
    
    private final CodingParameters codingParameters;
    
    public ScanDecoder(ByteStore[] buffs, int[] bytesWritten, CodingParameters codingParameters) {
        this.codingBuffers = buffs;
        this.bytesWritten = bytesWritten;
        this.codingParameters = codingParameters;
    }
    
    @Override
    public void writeSegment(JpegMarkerWriter markerWriter) {
        // Create the scan coder
        RegularDecoderBase rawCoder = this.createScanCoder(markerWriter, this.codingParameters, this.codingParameters.getPresetParameters());
        
        // Tell the encoder to use the buffers
        ChannelSink[] bandDecoders = new ChannelSink[this.codingParameters.getComponentCount()];
        // Null unless computeQuantizationLevels has already run on these parameters; the buffers
        // and byte counts also need at least componentCount entries.
        int[] maxAPerComponent = this.codingParameters.getQuantizedA();
        
        for (int index = 0; index < bandDecoders.length; index++) {
            bandDecoders[index] = JpegLsCoderFactory.createBandCoder(index,
                    this.codingBuffers[index], this.bytesWritten[index], this.codingParameters, maxAPerComponent[index]);
        }
        
        // Mode 1 registers the coders as separate channels and mode 2 as interleaved ones; any
        // other mode throws before the coders are attached.
        switch (this.codingParameters.getInterleaveMode()) {
        case 1:
            rawCoder.setChannels(bandDecoders);
            break;
        case 2:
            rawCoder.setInterleavedChannels(bandDecoders);
            break;
        default:
            throw new ArgumentOutOfRangeException();
        }
    }
}
