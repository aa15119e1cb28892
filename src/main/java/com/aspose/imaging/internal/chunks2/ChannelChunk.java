/*
 * Turns a chunk whose payload is one 32-bit integer into a PngGammaWriter holding that value;
 * Chunk.read handles the header and checksum around it.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngGammaWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class ChannelChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x67 << 24 | 0x41 << 16 | 0x4d << 8 | 0x41;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngGammaWriter gammaChunk = new PngGammaWriter();
        // Only four bytes are read here, and any further payload bytes are passed over by the seek
        // in Chunk.read.
        gammaChunk.setGamma(data.readInt32());

        return gammaChunk;
    }
}
