package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.png5.DataStream;

public class FrameDataChunkReader extends ChunkReader {

    /**
     * Gets chunk type.
     */
    @Override
    public int getChunkType() {
        return PngChunkType.FDAT_TYPE;
    }

    /**
     * Parses the chunk body.
     * @param stream The data stream.
     * @param chunkLength Chunk length.
     * @return PNG chunk.
     */
    @Override
    protected com.aspose.imaging.internal.pngchunks.PngChunk parseChunkBody(DataStream stream, int chunkLength) {
        FrameDataChunk chunk = new FrameDataChunk();
        chunk.setSequenceNumber(stream.readInt32());
        // Only the data offset and the base stream are kept. The data is read later, after
        // readChunk has moved past the body.
        chunk.setDataOffset(stream.getBaseStream().getPosition());
        chunk.setDataStream(stream.getBaseStream());
        // Do not count sequence number in chunk size
        chunk.setChunkSize(Math.max(chunkLength - 4, 0));
        return chunk;
    }

}
