package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;

/**
 * Represents a loader for an raw TIFF JPEG tiles.
 */
public class RawJpegLoader extends TiffTileLoader {
    private final RawDataSettings settings;
    private final IPartialRawDataLoader  rawDataLoader;
    /**
     * Opened on the first saveRegion call and shared by all later regions until disposal.
     */
    private JpegStreamReconstructor jpegLoader;

    /**
     * Initializes a new instance of {@link RawJpegLoader}.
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
    public RawJpegLoader(
            TiffStreamReader reader,
            long dataOffset,
            TiffDirectory directory,
            RawDataSettings settings,
            IPartialRawDataLoader rawDataLoader) {
        super(reader, dataOffset, directory);
        this.settings = settings;
        this.rawDataLoader = rawDataLoader;
    }

    /**
     * Saves the region.
     *
     * @param rectangle
     *      The rectangle.
     */
    @Override
    public void saveRegion(Rectangle rectangle) {
        // Each region reuses one reconstructor, so the JPEG stream is opened or rebuilt at most
        // once.
        if (this.jpegLoader == null) {
            this.jpegLoader = JpegStreamReconstructor.open(
                    this.directory, this.reader, this.dataOffset);
        }

        // Raw data is delivered straight to the caller's loader using the supplied settings.
        this.jpegLoader.getJpegImage().loadRawData(
                rectangle.Clone(),
                this.settings,
                this.rawDataLoader);
    }

    /**
     * Gets the byte count.
     */
    @Override
    public long getByteCount() {
        // Four bytes per pixel are used for region size computations, whatever the raw settings.
        return 4;
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // Nulling the field makes repeated release calls do nothing.
        if (this.jpegLoader != null) {
            this.jpegLoader.dispose();
            this.jpegLoader = null;
        }

        super.releaseManagedResources();
    }
}
