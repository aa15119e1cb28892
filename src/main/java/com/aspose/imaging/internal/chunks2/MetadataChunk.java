/*
 * Matches one chunk type and returns an empty PngTextWriter without reading the payload;
 * Chunk.read seeks past those bytes, so their content is discarded.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngTextWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class MetadataChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x7a << 24 | 0x54 << 16 | 0x58 << 8 | 0x74;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngTextWriter chunkWriter = new PngTextWriter();
        return chunkWriter;
    }
}
