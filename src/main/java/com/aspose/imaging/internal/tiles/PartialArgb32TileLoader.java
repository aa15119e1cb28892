package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;

/**
 * Represents the partial ARGB32 tiles loader.
 */
public class PartialArgb32TileLoader extends TiffRawTileLoader {
    /**
     * Receives the decoded ARGB pixels for each tile the processor visits.
     */
    private final IPartialArgb32PixelLoader pixelLoader;

    /**
     * Initializes a new instance of {@link PartialArgb32TileLoader}.
     *
     * @param reader
     *      The reader.
     * @param pixelLoader
     *      The pixel loader.
     * @param dataOffset
     *      The data offset.
     * @param directory
     *      The TIFF directory.
     */
    public PartialArgb32TileLoader(
            TiffStreamReader reader,
            IPartialArgb32PixelLoader pixelLoader,
            long dataOffset,
            TiffDirectory directory) {
        super(reader, dataOffset, directory);
        this.pixelLoader = pixelLoader;
    }

    @Override
    protected void renderTile(JpegPixelLoader jpegPixelLoader, Rectangle rectangle) {
        // The rectangle is cloned before being handed to the JPEG pixel loader.
        jpegPixelLoader.loadPartialArgb32Pixels(
                rectangle.Clone(),
                this.pixelLoader);
    }
}
