/*
 * Represents a chunk whose payload is passed over unread. readData advances the stream by
 * getLength bytes, so the next chunk is read from right after this one.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class SkipChunk extends DjvuChunk {
    public SkipChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.SKIP;
    }

    @Override
    protected void readData(DjvuStream stream) {
        stream.seek(stream.position() + getLength());
    }
}
