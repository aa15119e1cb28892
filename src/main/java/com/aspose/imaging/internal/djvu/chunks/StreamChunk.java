/*
 * At construction, records where its payload starts and skips getLength bytes. getData parses that
 * payload into a TileMap on first use, through a substream of the source stream, and caches it.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.codec2.TileMap;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class StreamChunk extends DjvuChunk {
    private long dataOffset;
    private TileMap data;

    public StreamChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.STREAM;
    }

    /**
     * An exception from parsing propagates and leaves data null, so the next call parses again.
     */
    public TileMap getData() {
        if (data == null)
            data = loadData();
        return data;
    }

    @Override
    protected void readData(DjvuStream stream) {
        this.dataOffset = stream.position();
        stream.seek(stream.position() + getLength());
    }

    private TileMap loadData() {
        // The substream covers exactly the payload, starting at dataOffset and spanning getLength
        // bytes, and it is closed even when TileMap.readData throws.
        DjvuStream data2 = getStream().substream(dataOffset, getLength());
        try {
            TileMap result = new TileMap();
            result.readData(data2);
            return result;
        } finally {
            if (data2 != null)
                data2.close();
        }
    }
}
