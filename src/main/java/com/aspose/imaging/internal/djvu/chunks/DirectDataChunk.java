/*
 * Chunk of the DIRECT_DATA type built on HexWriter. Its openStream returns a substream of the
 * source stream that starts at the given absolute offset and spans getLength bytes. The offset is
 * used directly rather than first slicing the stream.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.datachunks.HexWriter;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class DirectDataChunk extends HexWriter {
    public DirectDataChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    public DirectDataChunk() {

    }

    @Override
    public int getType() {
        return ChunkType.DIRECT_DATA;
    }

    @Override
    protected DjvuStream openStream(long offset3) {
        return getStream().substream(offset3, getLength());
    }
}
