/*
 * Records where the payload sits instead of reading it: the writer gets the underlying stream,
 * that stream's current position and the payload length, so the bytes can be fetched later.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngDataWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class ImageDataChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x49 << 24 | 0x44 << 16 | 0x41 << 8 | 0x54;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngDataWriter chunkWriter = new PngDataWriter();
        // Nothing is read here, so the seek in Chunk.read is what moves the stream past the
        // payload.
        chunkWriter.setOffset(data.getStream().getPosition());
        chunkWriter.setStream(data.getStream());
        chunkWriter.setLength(size);
        return chunkWriter;
    }
}
