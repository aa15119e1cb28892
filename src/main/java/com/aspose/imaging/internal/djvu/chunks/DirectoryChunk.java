/*
 * Group chunk reported as DIRECTORY. isGroupType counts this type, so its header reads only the
 * name and no length. Child handling comes from ChunkGroup.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class DirectoryChunk extends ChunkGroup {
    public DirectoryChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.DIRECTORY;
    }
}
