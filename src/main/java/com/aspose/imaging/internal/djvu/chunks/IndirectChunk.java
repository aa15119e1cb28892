/*
 * Lazy chunk whose openStream first slices the source stream at the given offset. It then takes a
 * substream of getLength bytes from that slice and closes the slice before returning the
 * substream, whether or not the substream call succeeds.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;
import com.aspose.imaging.internal.djvutext.LazyDjvuChunk;

public class IndirectChunk extends LazyDjvuChunk {
    public IndirectChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.INDIRECT;
    }

    @Override
    protected DjvuStream openStream(long offset3) {
        DjvuStream data2 = getStream().slice(offset3);
        try {
            return data2.substream(getLength());
        } finally {
            data2.close();
        }
    }
}
