/*
 * Decodes a tiled TIFF frame whose tiles are each a separate JPEG stream and delivers ARGB32
 * pixels for a region to a partial pixel loader. saveRegion hands the region and the tile grid to
 * TiledIntProcessor, passing this object as its IntTileSource, and fetchInts decodes one tile by
 * its index. Each tile is decoded in tile-local coordinates. TileOffsetArgb32Loader shifts the
 * result by the tile's origin (column times tile width, row times tile height) before it reaches
 * the wrapped loader. Pixels leave only through that callback, and fetchInts itself returns null.
 */
package com.aspose.imaging.internal.tiffpixels;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.ProgressEventHandler;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.helpers.PhotometricConverter;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.jpegoptions.JpegStreamLoadOptions;
import com.aspose.imaging.internal.loaders.JpegDecodeInfo;
import com.aspose.imaging.internal.loaders.JpegLoader;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.internal.tiling.IntTileSource;
import com.aspose.imaging.internal.tiling.TiledIntProcessor;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffTileArgb32Loader extends DefaultContextHolder implements RegionSaver, IntTileSource
{
    private final IPartialArgb32PixelLoader pixelLoader;
    private final TiffStreamReader streamReader;
    /**
     * Tile data offsets, indexed by the tile number passed to fetchInts.
     */
    private final long[] stripOffsets;
    private final byte[] jpegTables;
    private final int photometric;
    /**
     * Tile grid geometry is read once from the frame and used both to build the processor and to
     * compute each tile's origin.
     */
    private final int tilesPerRow;
    private final int tileWidth;
    private final int tileHeight;
    private final TiffFrameInfo ifd;

    public TiffTileArgb32Loader(TiffFrameInfo ifd, TiffStreamReader streamReader, IPartialArgb32PixelLoader pixelLoader, byte[] jpegTables)
    {
        this.streamReader = streamReader;
        this.pixelLoader = pixelLoader;
        this.jpegTables = jpegTables;
        this.stripOffsets = ifd.getDataOffsets();
        this.tilesPerRow = ifd.getTilesAcross();
        this.tileWidth = ifd.getTileWidth();
        this.tileHeight = ifd.getTileHeight();
        photometric = ifd.getOptions().getPhotometric();
        this.ifd = ifd;
    }

    /// <summary>
    /// Saves the region.
    /// </summary>
    /// <param name="region">The region.</param>
    @Override
    public final void saveRegion(Rectangle region)
    {

        // A new processor is built on every call, so nothing from an earlier save is carried over.
        new TiledIntProcessor(tilesPerRow, tileWidth, tileHeight, pixelLoader).processTiles(region, this);
    }

    @Override
    public final int[] fetchInts(int tile, int col, int row, Rectangle tileRoi)
    {
        // Tile origin in frame pixels. Example: with 256-by-256 tiles, col 2 and row 1 give (512,
        // 256).
        int xOff = col * tileWidth;
        int yOff = row * tileHeight;

        JpegStreamLoadOptions loadOptions = new JpegStreamLoadOptions();
        loadOptions.setColorSpace(PhotometricConverter.toColorSpace(photometric));
        if (jpegTables != null)
        {
            // Two readers over separate streams of the same bytes, so the Huffman read and the
            // quantization read each start at the beginning of the tables.
            JpegMarkerWriter reader1 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
            try
            {
                JpegMarkerWriter reader2 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
                try
                {
                    HuffmanTable[] huffmanTables = JpegScanDecoder.readHuffmanTables(reader1);
                    QuantizationTable[] quantTables = JpegScanDecoder.readQuantTables(reader2);
                    loadOptions.setHuffmanTables(huffmanTables);
                    loadOptions.setQuantizationTables(quantTables);
                }
                finally
                {
                    reader2.close();
                }
            }
            finally
            {
                reader1.close();
            }
        }

        // Every tile offset is cut to its low 32 bits, whether negative or not. Example: -1
        // becomes 4294967295.
        long offset = this.stripOffsets[tile] & 0xFFFFFFFFL;

        StreamContainer stream = streamReader.toStreamContainer(offset);
        try
        {
            // The state and callback either both come from the frame's provider or both stay null.
            Object state = null;
            ProgressEventHandler callback = null;
            if (ifd.getProgressEventHandlerProvider() != null)
            {
                state = ifd.getProgressEventHandlerProvider().getState();
                callback = ifd.getProgressEventHandlerProvider().getProgressEventHandler();
            }

            loadOptions.setState(state);
            loadOptions.setProgressEventHandler(callback);

            JpegDecodeInfo info = JpegLoader.readJpeg(stream, loadOptions, getContext());
            try
            {
                // Links the decoded JPEG frame to the TIFF frame before pixels are loaded from it.
                info.getFrameInfo().setTiffFrame(ifd);
                // tileRoi is tile-local; the wrapper adds the tile origin when forwarding.
                TileOffsetArgb32Loader offsetLoader = new TileOffsetArgb32Loader(new Point(xOff, yOff), tileRoi, pixelLoader);
                info.getFrameInfo().loadPartialArgb32Pixels(tileRoi, offsetLoader);
            }
            finally
            {
                // Runs even when loading throws, closing any EXIF or JFIF thumbnail that came with
                // the tile.
                if (info.getExifData() != null)
                {
                    if (info.getExifData().getThumbnail() != null)
                    {
                        info.getExifData().getThumbnail().close();
                    }
                }

                if (info.getJfifData() != null)
                {
                    if (info.getJfifData().getThumbnail() != null)
                    {
                        info.getJfifData().getThumbnail().close();
                    }
                }
            }
        }
        finally
        {
            // The tile's stream is closed whether decoding succeeded or threw.
            if (stream != null)
            {
                stream.close();
            }
        }

        return null;
    }

    /**
     * Forwards to the wrapped loader using a tile origin and a tile-local region fixed at
     * construction, ignoring the geometry the decoder passes.
     */
    private static class TileOffsetArgb32Loader implements IPartialArgb32PixelLoader
    {
        private final Point offset = new Point();
        private final IPartialArgb32PixelLoader loader;
        private final Rectangle region = new Rectangle();

        public TileOffsetArgb32Loader(Point offset, Rectangle region, IPartialArgb32PixelLoader loader)
        {
            offset.CloneTo(this.offset);
            this.loader = loader;
            region.CloneTo(this.region);
        }

        @Override
        public final void process(Rectangle region, int[] argb32Pixels, Point refPoint, Point destPoint)
        {
            // Shifts the stored region in place by the tile origin, then forwards it with refPoint
            // set to the origin and destPoint set to the origin plus the region size. Example:
            // origin (512, 256) and region (0, 0, 256, 256) give, on the first call, region (512,
            // 256, 256, 256) and destPoint (768, 512).
            this.region.setX(this.region.getX() + offset.getX());
            this.region.setY(this.region.getY() + offset.getY());
            loader.process(this.region, argb32Pixels, offset, new Point(offset.getX() + this.region.getWidth(), offset.getY() + this.region.getHeight()));
        }
    }
}
