/*
 * Recognises one chunk type and returns null for it; Chunk.read still skips the payload and reads
 * the checksum, so the caller gets a null writer.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class IgnoredChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x74 << 24 | 0x49 << 16 | 0x4d << 8 | 0x45;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        return null;
    }
}
