/*
 * Copies the whole payload into a new byte array on a PngTrailerWriter; a zero-length chunk yields
 * an empty array.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngTrailerWriter;
import com.aspose.imaging.internal.png2.PngDataStream;

class DataBlockChunk extends Chunk {
    @Override
    public int getTypeCode() {
        return 0x74 << 24 | 0x52 << 16 | 0x4e << 8 | 0x53;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngTrailerWriter trailer = new PngTrailerWriter();
        trailer.setData(new byte[size]);
        // Requests all size bytes at once; Chunk.read then positions the stream at the checksum in
        // any case.
        data.read(trailer.getData(), 0, trailer.getData().length);

        return trailer;
    }
}
