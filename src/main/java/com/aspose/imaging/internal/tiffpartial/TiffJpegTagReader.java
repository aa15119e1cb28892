package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;
import com.aspose.imaging.internal.tiles.Argb32JpegLoader;
import com.aspose.imaging.internal.tiles.PartialArgb32TileLoader;
import com.aspose.imaging.internal.tiles.RawDataTileLoader;
import com.aspose.imaging.internal.tiles.RawJpegLoader;
import com.aspose.imaging.internal.tiles.TiffTileLoader;
import com.aspose.imaging.system.IDisposable;

/**
 * Reads JPEG-in-TIFF tag values (tables, restart interval, interchange offset and length,
 * dimensions) and serves pixel or raw regions through JPEG tile or strip loaders.
 */
public class TiffJpegTagReader extends TiffRawLoader {
    private long[] qTables;
    private long[] dcTables;
    private long[] acTables;
    private int restartInterval;
    private long jpegOffset;
    private int jpegLength;
    private int width;
    private int height;
    private int rowsPerStrip;
    /**
     * Filled by setTags. A field whose tag is absent keeps 0 or null.
     */
    private TiffDataType[] tags;

    /**
     * Initializes a new instance of the {@link TiffJpegTagReader} class.
     *
     * @param directory    The directory.
     * @param width        The image width.
     * @param height       The image height.
     * @param loadOptions  The load options.
     */
    public TiffJpegTagReader(TiffOptions directory, int width, int height, LoadOptions loadOptions) {
        super(directory, width, height, loadOptions);
    }

    /**
     * Gets the tags.
     *
     * @return The tags.
     */
    public final TiffDataType[] getTags() {
        return this.tags;
    }

    /**
     * Sets the tags.
     *
     * @param value The tags to set.
     */
    public final void setTags(TiffDataType[] value) {
        // A field is updated only for a present tag whose cast yields a non-null array. Other
        // fields keep their earlier values, so a second call only overwrites what it carries.
        // value must not be null.
        this.tags = value;
        for (int i = 0; i < this.tags.length; i++) {
            switch (this.tags[i].getId()) {
                case 519: // JPEGQTables
                    long[] qTables = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (qTables != null) {
                        // Copied, so later changes to the tag's array do not alter the stored
                        // tables.
                        this.qTables = new long[qTables.length];
                        System.arraycopy(qTables, 0, this.qTables, 0, this.qTables.length);
                    }

                    break;

                case 520: // JPEGDCTables
                    long[] dcTables = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (dcTables != null) {
                        this.dcTables = new long[dcTables.length];
                        System.arraycopy(dcTables, 0, this.dcTables, 0, this.dcTables.length);
                    }

                    break;

                case 521: // JPEGACTables
                    long[] acTables = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (acTables != null) {
                        this.acTables = new long[acTables.length];
                        System.arraycopy(acTables, 0, this.acTables, 0, this.acTables.length);
                    }

                    break;

                case 515: // JPEGRestartInterval
                    long[] restart = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (restart != null) {
                        // Only the first element is used, so the array must have at least one
                        // element. The same holds for the length, offset and dimension tags.
                        this.restartInterval = (int) restart[0];
                    }

                    break;

                case 257: // ImageLength
                    int[] height = (int[]) ValueConverter.tryCast(this.tags[i].getValue(), int[].class);
                    if (height != null) {
                        // Kept as the low 16 bits, read unsigned, so 0xFFFF gives 65535 rather
                        // than -1. rowsPerStrip and width follow the same rule.
                        this.height = height[0] & 0xFFFF;
                    }

                    break;

                case 278: // RowsPerStrip
                    int[] rowsPerStrip = (int[]) ValueConverter.tryCast(this.tags[i].getValue(), int[].class);
                    if (rowsPerStrip != null) {
                        this.rowsPerStrip = rowsPerStrip[0] & 0xFFFF;
                    }

                    break;

                case 256: // ImageWidth
                    int[] width = (int[]) ValueConverter.tryCast(this.tags[i].getValue(), int[].class);
                    if (width != null) {
                        this.width = width[0] & 0xFFFF;
                    }

                    break;

                case 513: // JPEGInterchangeFormat
                    long[] offset = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (offset != null) {
                        // Kept as an unsigned 32-bit value, so a stored -1 gives 4294967295.
                        this.jpegOffset = offset[0] & 0xFFFFFFFFL;
                    }

                    break;

                case 514: // JPEGInterchangeFormatLength
                    long[] length = (long[]) ValueConverter.tryCast(this.tags[i].getValue(), long[].class);
                    if (length != null) {
                        this.jpegLength = (int) length[0];
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Gets the height.
     *
     * @return The height.
     */
    public final int getHeight() {
        return this.height;
    }

    /**
     * Gets the rows per strip.
     *
     * @return The rows per strip.
     */
    public final int getRowsPerStrip() {
        return this.rowsPerStrip;
    }

    /**
     * Gets the length of the JPEG data.
     *
     * @return The length of the JPEG data.
     */
    public final int getJpegLength() {
        return this.jpegLength;
    }

    /**
     * Gets the offset.
     *
     * @return The offset.
     */
    public final int getJpegOffset() {
        // Narrowed to int here. The loaders receive the long field directly.
        return (int) this.jpegOffset;
    }

    /**
     * Gets the interval of the restart.
     *
     * @return The interval of the restart.
     */
    public final int getRestartInterval() {
        return this.restartInterval;
    }

    /**
     * Gets the ac tables.
     *
     * @return The ac tables.
     */
    public final long[] getAcTables() {
        return this.acTables;
    }

    /**
     * Gets the dc tables.
     *
     * @return The dc tables.
     */
    public final long[] getDcTables() {
        return this.dcTables;
    }

    /**
     * Gets the quantization tables.
     *
     * @return The quantization tables.
     */
    public final long[] getQTables() {
        return this.qTables;
    }

    /**
     * Reads the argb32 pixels.
     *
     * @param reader            The reader.
     * @param rectangle         The rectangle.
     * @param partialRawLoader  The partial raw loader.
     */
    @Override
    public void readArgb32Pixels(TiffStreamReader reader, Rectangle rectangle, IPartialArgb32PixelLoader partialRawLoader) {
        // Tiled images use the tile loader and others the strip JPEG loader. Both start reading at
        // jpegOffset.
        TiffTileLoader loader = this.isTiled()
                ? new PartialArgb32TileLoader(reader, partialRawLoader, this.jpegOffset, this)
                : new Argb32JpegLoader(reader, partialRawLoader, this.jpegOffset, this);

        // The loader is disposed even if processing throws.
        try {
            RectangleProcessor.processWithListener(rectangle.Clone(), loader, this.getLoadOptions());
        } finally {
            ((IDisposable) loader).dispose();
        }
    }

    /**
     * Reads the raw data.
     *
     * @param reader         The reader.
     * @param rectangle      The rectangle.
     * @param settings       The settings.
     * @param partialLoader  The partial loader.
     */
    @Override
    public void readRawData(TiffStreamReader reader, Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader partialLoader) {
        TiffTileLoader loader = this.isTiled()
                ? new RawDataTileLoader(reader, this.jpegOffset, this, settings, partialLoader)
                : new RawJpegLoader(reader, this.jpegOffset, this, settings, partialLoader);

        try {
            RectangleProcessor.processWithListener(rectangle.Clone(), loader, this.getLoadOptions());
        } finally {
            ((IDisposable) loader).dispose();
        }
    }
}
