/*
 * Holds a chunk whose whole body is read as one string.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.djvu.ChunkReader;

public class StringChunk extends DjvuChunk
{
    private String text;

    public StringChunk(ChunkReader stream, DjvuChunk parent, DjvuImage image)
    {
        super(stream, parent, image);
    }

    StringChunk() {
    }

    @Override
    public int getChunkType()
    {
        return ChunkType.STRING;
    }

    public String getText()
    {
        return this.text;
    }

    @Override
    protected void readData(ChunkReader stream)
    {
        // Consumes exactly the chunk's length, so a zero-length chunk reads nothing.
        this.text = stream.readString(getLength());
    }
}
