/*
 * Defers raster decoding for a chunk. readData records where the body starts and skips it.
 * getRaster builds a DjvuRaster from the decoder's info and creates that decoder first if needed;
 * the decoder reads the body from a slice opened at the recorded offset. Releasing resources
 * disposes the raster.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.fileformats.djvu.DjvuRaster;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.raster.RasterDecoder;
import com.aspose.imaging.internal.djvu.ChunkReader;

public class RasterChunk extends DjvuChunk
{
    private long offset9;
    private RasterDecoder decoder;
    private DjvuRaster raster;

    public RasterChunk()
    {
    }

    public RasterChunk(ChunkReader stream, DjvuChunk parent, DjvuImage image)
    {
        super(stream, parent, image);
    }

    @Override
    public int getChunkType()
    {
        return ChunkType.RASTER;
    }

    public RasterDecoder getDecoder()
    {
        if (this.decoder == null)
        {
            this.decoder = createDecoder();
        }
        return this.decoder;
    }

    public DjvuRaster getRaster()
    {
        if (this.raster == null)
        {
            // Calling this forces decoder creation, so any failure reading the body surfaces here.
            this.raster = getDecoder().getInfo().createRaster();
        }
        return this.raster;
    }

    @Override
    protected void releaseManagedResources()
    {
        // The raster is cleared after disposal, so a later getRaster builds a new one from the
        // cached decoder.
        if (this.raster != null)
        {
            this.raster.dispose();
            this.raster = null;
        }
        super.releaseManagedResources();
    }

    @Override
    protected void readData(ChunkReader stream)
    {
        this.offset9 = stream.getPosition();
        stream.setPosition(stream.getPosition() + getLength());
    }

    private RasterDecoder createDecoder()
    {
        // The slice is closed once read returns, so the decoder must take all it needs during
        // read.
        ChunkReader slice = getStream().slice(offset9, getLength());
        try
        {
            RasterDecoder result = new RasterDecoder();
            result.read(slice);
            return result;
        }
        finally
        {
            slice.close();
        }
    }
}
