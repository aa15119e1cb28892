package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;

/**
 * Represents a loader for an argb TIFF JPEG tiles.
 */
public class Argb32JpegLoader extends TiffTileLoader {
    private final IPartialArgb32PixelLoader  pixelLoader;
    /**
     * Opened on the first saveRegion call and kept until the loader is disposed.
     */
    private JpegStreamReconstructor jpegLoader;

    /**
     * Initializes a new instance of {@link Argb32JpegLoader}.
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
    public Argb32JpegLoader(
            TiffStreamReader reader,
            IPartialArgb32PixelLoader pixelLoader,
            long dataOffset, TiffDirectory directory) {
        super(reader, dataOffset, directory);
        this.pixelLoader = pixelLoader;
    }

    /**
     * Saves the region.
     *
     * @param rectangle
     *      The rectangle.
     */
    @Override
    public void saveRegion(Rectangle rectangle) {
        if (this.jpegLoader == null) {
            // Opening may rebuild the JPEG stream from strips and throws if the data cannot be
            // loaded.
            this.jpegLoader = JpegStreamReconstructor.open(
                    this.directory, this.reader, this.dataOffset);
        }

        int[] pixels = this.jpegLoader.getJpegImage().loadArgb32Pixels(rectangle.Clone());

        // The region's top-left and its exclusive bottom-right corner are passed as the two
        // points.
        this.pixelLoader.process(
                rectangle.Clone(),
                pixels,
                new Point(rectangle.getX(), rectangle.getY()),
                new Point(rectangle.getRight(), rectangle.getBottom()));
    }

    /**
     * Gets the byte count.
     */
    @Override
    public long getByteCount() {
        // Four bytes per pixel for ARGB32.
        return 4;
    }

    /**
     * Releases the managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // Release the reconstructor, and with it its streams and image, before the base resources.
        if (this.jpegLoader != null) {
            this.jpegLoader.dispose();
            this.jpegLoader = null;
        }

        super.releaseManagedResources();
    }
}
