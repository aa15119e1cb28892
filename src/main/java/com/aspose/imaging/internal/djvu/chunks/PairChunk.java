/*
 * Group chunk of PAIR type. Its header holds only the name, and readData is empty, so construction
 * consumes just the four name bytes.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class PairChunk extends ChunkGroup {
    public PairChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.PAIR;
    }

    @Override
    protected void readData(DjvuStream stream) {
    }
}
