package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.png5.DataStream;

public class AnimationControlChunkReader extends ChunkReader {

    /**
     * Gets chunk type
     */
    @Override
    public int getChunkType() {
        return PngChunkType.ACTL_TYPE;
    }

    /**
     * Parses the chunk body.
     * @param stream The data stream.
     * @param chunkLength Chunk length.
     * @return PNG chunk.
     */
    @Override
    protected com.aspose.imaging.internal.pngchunks.PngChunk parseChunkBody(DataStream stream, int chunkLength) {
        AnimationControlChunk chunk = new AnimationControlChunk();
        // Reads exactly 8 bytes, in the order encodeData writes them. readChunk repositions to the
        // end of the body afterwards.
        chunk.setNumFrames(stream.readInt32());
        chunk.setNumPlays(stream.readInt32());
        return chunk;
    }
}
