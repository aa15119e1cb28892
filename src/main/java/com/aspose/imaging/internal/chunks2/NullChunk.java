/*
 * Matches one chunk type and yields null; the payload is skipped by the seek in Chunk.read and
 * only the checksum is read.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class NullChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x73 << 24 | 0x42 << 16 | 0x49 << 8 | 0x54;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        return null;
    }
}
