/*
 * Base for loaders that decode TIFF JPEG tile data one tile at a time and pass each decoded tile
 * to a subclass. saveRegion splits a requested rectangle into tiles with a lazily created
 * TiledIntProcessor and gives it this object as the tile source. For each tile, fetchInts builds a
 * new decoding chain over the tile's stored bytes and calls renderTile, whose subclass decides how
 * the pixels are delivered.
 */
package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.helpers.PhotometricMapper;
import com.aspose.imaging.internal.jpeg.JfifMarker;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.internal.jpeg.JpegStreamReader;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;
import com.aspose.imaging.internal.tiling.IntTileSource;
import com.aspose.imaging.internal.tiling.TiledIntProcessor;
import com.aspose.imaging.internal.tiffjpeg.TiffEntropySource;

/**
 * Common part for the tiff image raw tile loaders.
 */
public abstract class TiffRawTileLoader extends TiffTileLoader implements IntTileSource {
    /**
     * Created on the first saveRegion call from the directory's image width and tile size, then
     * reused for later regions.
     */
    private TiledIntProcessor tileLoader;

    /**
     * Initializes a new instance of {@link TiffRawTileLoader}.
     *
     * @param reader
     *            The reader.
     * @param dataOffset
     *            The data offset.
     * @param directory
     *            The TIFF directory/
     */
    protected TiffRawTileLoader(TiffStreamReader reader, long dataOffset, TiffDirectory directory) {
        super(reader, dataOffset, directory);
    }

    @Override
    public void saveRegion(Rectangle rectangle) {
        if (this.tileLoader == null) {
            this.tileLoader = new TiledIntProcessor(
                this.directory.getImageWidth(),
                this.directory.getTileWidth(),
                this.directory.getTileHeight(),
                null
            );
        }

        // Passes this object as the IntTileSource, so tile data is produced through fetchInts.
        this.tileLoader.processTiles(rectangle.Clone(), this);
    }

    @Override
    public long getByteCount() {
        // 4 bytes per pixel; TiffTileLoader multiplies this by the region's width and height.
        return 4;
    }

    @Override
    public final int[] fetchInts(
            int tileLinearIndex,
            int tileColumnIndex,
            int tileRowIndex,
            Rectangle tileRectangle) {
        // Tile origin in image pixels: column 2 and row 1 with 256x256 tiles give (512, 256). The
        // pixel loader receives this as its origin.
        int tileXOffset = tileColumnIndex * this.directory.getTileWidth();
        int tileYOffset = tileRowIndex * this.directory.getTileHeight();

        // Tile data is found through the strip offset and byte count arrays at the tile's linear
        // index; both values are narrowed to int.
        int offset = (int)directory.getStripOffsets()[tileLinearIndex];
        int byteCount = (int)directory.getStripByteCounts()[tileLinearIndex];
        int colorSpace = PhotometricMapper.toColorSpace(directory.getOptions().getPhotometric());

        // Each call builds its own marker container and decoder chain over the reader's base
        // stream, and the finally block disposes that container even when rendering throws.
        StreamContainer marker = new JfifMarker(reader.toStreamContainer(0).getBaseStream());
        try
        {
            JpegStreamReader jpegReader = new JpegStreamReader(marker);
            ScanDecoder2 decoder = new ScanDecoder2(jpegReader);
            // The entropy source gets this tile's offset and byte count, together with the
            // directory's per-plane offsets, byte counts and bits per sample.
            decoder.setEntropyDecoder(
                    new TiffEntropySource(
                            marker,
                            directory.getOptions(),
                            directory.getTileWidth(),
                            directory.getTileHeight(),
                            offset,
                            byteCount,
                            new long[][] {
                                    directory.getPlaneOffsets(),
                                    directory.getPlaneByteCounts(),
                                    directory.getPlaneBitsPerSample() }));

            RawDataSettings s2 = new RawDataSettings();
            // The raw output format follows the photometric interpretation through
            // toPixelDataFormat.
            s2.setPixelDataFormat(toPixelDataFormat(colorSpace));

            JpegScanDecoder d2 = new JpegScanDecoder();
            d2.setSource(decoder);
            d2.setRawDataSettings(s2);

            JpegPixelLoader jpegPixelLoader =
                    new JpegPixelLoader(d2, this.directory.getLoadOptions());
            // Uses the default buffer factory rather than the one held by this loader.
            jpegPixelLoader.pack(BufferFactory.DEFAULT);
            jpegPixelLoader.setDirectory(this.directory);
            jpegPixelLoader.setOrigin(new Point(tileXOffset, tileYOffset));

            renderTile(jpegPixelLoader, tileRectangle.Clone());
        }
        finally
        {
            marker.dispose();
        }

        // Always null: decoded pixels reach the caller through renderTile, not through the return
        // value.
        return null;
    }

    /**
     * Renders the tile.
     *
     * @param jpegPixelLoader
     *      The jpeg pixel loader.
     * @param rectangle
     *      The rectangle.
     */
    protected abstract void renderTile(
            JpegPixelLoader jpegPixelLoader, Rectangle rectangle);

    /**
     * Maps color space codes 0 to 3 to grayscale, YCbCr, CMYK and YCCK; any other code gives
     * 24-bit RGB.
     */
    private static PixelDataFormat toPixelDataFormat(int colorSpace) {
        switch (colorSpace)
        {
            case 0:
                return PixelDataFormat.getGrayscale();

            case 1:
                return PixelDataFormat.getYCbCr();

            case 2:
                return PixelDataFormat.getCmyk();

            case 3:
                return PixelDataFormat.getYcck();

            default:
                return PixelDataFormat.getRgb24BppPng();
        }
    }
}
