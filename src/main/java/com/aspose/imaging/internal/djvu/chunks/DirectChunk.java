package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;
import com.aspose.imaging.internal.djvutext.LazyDjvuChunk;

/**
 * Chunk whose data is opened as a substream of the source stream,
 * starting at the given offset and spanning the chunk's length.
 */
public class DirectChunk extends LazyDjvuChunk {

    public DirectChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.DIRECT;
    }

    @Override
    protected DjvuStream openStream(long offset3) {
        // The offset is supplied by the caller rather than taken from the chunk header, so the
        // substream covers exactly getLength() bytes starting there.
        return getStream().substream(offset3, getLength());
    }
}
