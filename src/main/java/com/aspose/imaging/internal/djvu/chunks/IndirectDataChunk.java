/*
 * Chunk of the INDIRECT_DATA type built on HexWriter. Its openStream slices the source stream at
 * the given offset, then cuts a substream of getLength bytes from that slice. The slice is closed
 * in a finally block before the substream is returned.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.datachunks.HexWriter;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class IndirectDataChunk extends HexWriter {
    public IndirectDataChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.INDIRECT_DATA;
    }

    @Override
    protected DjvuStream openStream(long offset3) {
        DjvuStream stream2 = getStream().slice(offset3);
        try {
            return stream2.substream(getLength());
        } finally {
            stream2.close();
        }
    }
}
