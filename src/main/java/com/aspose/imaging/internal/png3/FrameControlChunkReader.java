/*
 * Parses a frame control chunk body into a FrameControlChunk for ChunkReader.readChunk, which
 * handles the length check, repositioning and CRC around this call.
 */
package com.aspose.imaging.internal.png3;

import com.aspose.imaging.internal.png5.DataStream;

public class FrameControlChunkReader extends ChunkReader {

    /**
     * Gets chunk type.
     */
    @Override
    public int getChunkType() {
        return PngChunkType.FCTL_TYPE;
    }

    /**
     * Parses the chunk body.
     * @param stream The data stream.
     * @param chunkLength Chunk length.
     * @return PNG chunk.
     */
    @Override
    protected com.aspose.imaging.internal.pngchunks.PngChunk parseChunkBody(DataStream stream, int chunkLength) {

        FrameControlChunk chunk = new FrameControlChunk();

        // Fields are read in a fixed order: five 32-bit values, two unsigned 16-bit delay parts,
        // then two single bytes, 26 bytes in all; chunkLength is not consulted, and readChunk
        // moves past any extra bytes afterwards.
        chunk.setSequenceNumber(stream.readInt32());
        chunk.setWidth(stream.readInt32());
        chunk.setHeight(stream.readInt32());
        chunk.setXOffset(stream.readInt32());
        chunk.setYOffset(stream.readInt32());
        chunk.setDelayNum(stream.readUInt16());
        chunk.setDelayDen(stream.readUInt16());
        chunk.setDisposeOp((byte)stream.readByte());
        chunk.setBlendOp((byte)stream.readByte());

        return chunk;
    }
}
