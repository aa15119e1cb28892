/*
 * Represents a blank chunk whose payload is never interpreted. readData moves the stream forward
 * by getLength bytes, so parsing resumes right after this chunk.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class BlankChunk extends DjvuChunk {
    public BlankChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.BLANK;
    }

    @Override
    protected void readData(DjvuStream stream) {
        stream.seek(stream.position() + getLength());
    }
}
