package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;

/**
 * Represents the raw data partial loader.
 */
public class RawDataTileLoader extends TiffRawTileLoader {
    /**
     * Raw output format settings, passed unchanged to every tile's decode.
     */
    private final RawDataSettings settings;
    private final IPartialRawDataLoader rawDataLoader;

    /**
     * Initializes a new instance of {@link RawDataTileLoader}.
     *
     * @param reader
     *      The reader.
     * @param dataOffset
     *      The data offset.
     * @param directory
     *      The TIFF directory.
     * @param settings
     *      The raw data settings.
     * @param rawDataLoader
     *      The raw data loader.
     */
    public RawDataTileLoader(
            TiffStreamReader reader,
            long dataOffset,
            TiffDirectory directory,
            RawDataSettings settings,
            IPartialRawDataLoader rawDataLoader) {
        super(reader, dataOffset, directory);
        this.settings = settings;
        this.rawDataLoader = rawDataLoader;
    }

    @Override
    protected void renderTile(JpegPixelLoader jpegPixelLoader, Rectangle rectangle) {
        // Unlike the ARGB loader, the rectangle is passed without cloning.
        jpegPixelLoader.loadRawData(rectangle, this.settings, this.rawDataLoader);
    }
}
