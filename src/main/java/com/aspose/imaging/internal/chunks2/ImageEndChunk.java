/*
 * Accepts the end-marker chunk only with an empty payload, returning a PngEndWriter; a nonzero
 * length throws TagIoException.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngEndWriter;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.tagerrors.TagIoException;

class ImageEndChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x49 << 24 | 0x45 << 16 | 0x4e << 8 | 0x44;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        // size comes from the header, so the chunk is rejected before any payload byte is
        // consumed.
        if (size != 0) {
            throw new TagIoException("Invalid end of image marker.");
        }

        return new PngEndWriter();
    }
}
