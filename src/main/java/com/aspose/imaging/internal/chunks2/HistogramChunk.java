/*
 * Reads the payload as 16-bit unsigned frequencies into an int array on a PngHistogramWriter.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngHistogramWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class HistogramChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x68 << 24 | 0x49 << 16 | 0x53 << 8 | 0x54;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngHistogramWriter histogram = new PngHistogramWriter();
        // An odd length drops its last byte: size 7 gives 3 entries, and the leftover byte is
        // skipped by Chunk.read.
        histogram.setFrequencies(new int[(size / 2)]);
        for (int i = 0; i < (size / 2); i++) {
            histogram.getFrequencies()[i] = data.readUInt16();
        }

        return histogram;
    }
}
