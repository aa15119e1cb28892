/*
 * Holds the reader, data offset and TIFF directory that tile loader subclasses read from, plus the
 * buffer factory used for allocation. Region sizes come from the subclass's per-pixel
 * getByteCount. For a 100x20 rectangle at 4 bytes per pixel, getRegionOffset gives 400 and
 * getRegionByteCount gives 8000.
 */
package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;

/**
 * Common part for the tiff image tile loaders.
 */
public abstract class TiffTileLoader extends DisposableObject implements RegionByteCounter {
    protected final long dataOffset;
    protected final TiffStreamReader reader;
    protected final TiffDirectory directory;

    /**
     * Starts as the buffer factory of the directory's allocation context; pack replaces it, and
     * getContext returns whichever factory is current.
     */
    private BufferFactory pixelSource;

    /**
     * Initializes a new instance of {@link TiffTileLoader}.
     *
     * @param reader
     *            The reader.
     * @param dataOffset
     *            The data offset.
     * @param directory
     *            The TIFF directory.
     */
    protected TiffTileLoader(TiffStreamReader reader, long dataOffset, TiffDirectory directory) {
        this.reader = reader;
        this.dataOffset = dataOffset;
        this.directory = directory;
        this.pixelSource = directory.getAllocationContext().getBufferFactory();
    }

    @Override
    public final BufferFactory getContext() {
        return this.pixelSource;
    }

    @Override
    public final void pack(BufferFactory other) {
        this.pixelSource = other;
    }

    @Override
    public abstract void saveRegion(Rectangle rectangle);

    @Override
    public abstract long getByteCount();

    /**
     * The row size from getRegionOffset times the number of rows.
     */
    @Override
    public final long getRegionByteCount(Rectangle rectangle) {
        return rectangle.getHeight() *  getRegionOffset(rectangle);
    }

    /**
     * The width of one row in bytes: pixel count times the subclass's bytes per pixel.
     */
    @Override
    public final long getRegionOffset(Rectangle rectangle) {
        return rectangle.getWidth() * getByteCount();
    }
}
