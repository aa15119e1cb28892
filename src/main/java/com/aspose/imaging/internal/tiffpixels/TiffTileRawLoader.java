/*
 * Decodes a tiled TIFF frame whose tiles are each a separate JPEG stream and delivers raw data for
 * a region to a partial raw-data loader. saveRegion builds a TiffRawProcessor from the tile grid,
 * the chosen raw settings and the frame's progress provider, and passes this object as its
 * ByteTileSource. fetchBytes decodes one tile by its index, using this loader's BufferFactory as
 * the context. TileOffsetRawDataLoader moves each tile-local result to the tile's origin before
 * the wrapped loader sees it. Data leaves only through that callback, and fetchBytes returns null.
 */
package com.aspose.imaging.internal.tiffpixels;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.ProgressEventHandler;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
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
import com.aspose.imaging.internal.tiling.ByteTileSource;
import com.aspose.imaging.internal.tiling.TiledRawProcessor;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffTileRawLoader implements RegionSaver, ByteTileSource, ContextHolder {
    /**
     * baseSettings is used only when rawSettings is null, both for the processor and for each tile
     * decode.
     */
    private final RawDataSettings baseSettings;
    private final RawDataSettings rawSettings;
    private final IPartialRawDataLoader rawLoader;
    private final TiffStreamReader streamReader;
    private final byte[] jpegTables;
    /**
     * Tile data offsets, indexed by the tile number passed to fetchBytes.
     */
    private final long[] stripOffsets;
    private final int photometric;
    private final int tilesPerRow;
    private final int tileWidth;
    private final int tileHeight;
    private final TiffFrameInfo ifd;
    /**
     * Returned by getContext and used for every tile decode; pack never changes it.
     */
    private final BufferFactory decoder;

    public TiffTileRawLoader(TiffFrameInfo ifd, TiffStreamReader streamReader, byte[] jpegTables, RawDataSettings baseSettings,
                             RawDataSettings rawSettings, IPartialRawDataLoader rawLoader, BufferFactory decoder) {
        this.ifd = ifd;
        this.streamReader = streamReader;
        this.jpegTables = jpegTables;
        this.baseSettings = baseSettings;
        this.rawSettings = rawSettings;
        this.rawLoader = rawLoader;
        this.decoder = decoder;

        stripOffsets = ifd.getDataOffsets();
        tilesPerRow = ifd.getTilesAcross();
        tileWidth = ifd.getTileWidth();
        tileHeight = ifd.getTileHeight();
        photometric = ifd.getOptions().getPhotometric();
    }

    @Override
    public final BufferFactory getContext() {
        return decoder;
    }

    /**
     * Ignores the value, so the context stays the BufferFactory given to the constructor.
     */
    @Override
    public final void pack(BufferFactory value) {
        // we don't need to do anything here
    }

    /// <summary>
    /// Saves the region.
    /// </summary>
    /// <param name="region">The region.</param>
    @Override
    public final void saveRegion(Rectangle region) {
        // The processor receives the same settings fallback as each tile decode, plus the frame's
        // progress provider.
        new TiledRawProcessor(tilesPerRow, tileWidth, tileHeight, rawLoader,
                rawSettings != null ? rawSettings : baseSettings, ifd.getProgressEventHandlerProvider()).processTiles(region, this);
    }

    @Override
    public final byte[] fetchBytes(int tile, int col, int row, Rectangle tileRoi) {
        // Tile origin in frame pixels. Example: with 128-by-64 tiles, col 3 and row 2 give (384,
        // 128).
        int xOff = col * tileWidth;
        int yOff = row * tileHeight;

        JpegStreamLoadOptions loadOptions = new JpegStreamLoadOptions();
        loadOptions.setColorSpace(PhotometricConverter.toColorSpace(photometric));
        if (jpegTables != null) {
            // Each table kind is read through its own stream over the same bytes, so both reads
            // start at the beginning of the tables.
            JpegMarkerWriter reader1 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
            try {
                JpegMarkerWriter reader2 = new JpegMarkerWriter(new MemoryStream(jpegTables), true);
                try {
                    HuffmanTable[] huffmanTables = JpegScanDecoder.readHuffmanTables(reader1);
                    QuantizationTable[] quantTables = JpegScanDecoder.readQuantTables(reader2);
                    loadOptions.setHuffmanTables(huffmanTables);
                    loadOptions.setQuantizationTables(quantTables);
                } finally {
                    reader2.close();
                }
            } finally {
                reader1.close();
            }
        }

        // Every offset keeps only its low 32 bits. Example: -2 becomes 4294967294.
        long offset = this.stripOffsets[tile] & 0xFFFFFFFFL;

        StreamContainer stream = streamReader.toStreamContainer(offset);
        try {
            Object state = null;
            ProgressEventHandler callback = null;
            // The state and callback either both come from the frame's provider or both stay null.
            if (ifd.getProgressEventHandlerProvider() != null) {
                state = ifd.getProgressEventHandlerProvider().getState();
                callback = ifd.getProgressEventHandlerProvider().getProgressEventHandler();
            }

            loadOptions.setState(state);
            loadOptions.setProgressEventHandler(callback);

            // Decodes with this loader's BufferFactory as the buffer context.
            JpegDecodeInfo info = JpegLoader.readJpeg(stream, loadOptions, this.decoder);
            try {
                // Links the decoded JPEG frame to the TIFF frame before raw data is loaded from
                // it.
                info.getFrameInfo().setTiffFrame(ifd);
                // The wrapper is fixed to this tile's origin and tile-local rectangle.
                TileOffsetRawDataLoader offsetLoader = new TileOffsetRawDataLoader(new Point(xOff, yOff), tileRoi, rawLoader);
                // Decodes with rawSettings, falling back to baseSettings as the processor above
                // does.
                info.getFrameInfo().loadRawData(tileRoi, rawSettings != null ? rawSettings : baseSettings, offsetLoader);
            } finally {
                // Runs even when loading throws, closing any EXIF or JFIF thumbnail that came with
                // the tile.
                if (info.getExifData() != null && info.getExifData().getThumbnail() != null) {
                    info.getExifData().getThumbnail().close();
                }

                if (info.getJfifData() != null && info.getJfifData().getThumbnail() != null) {
                    info.getJfifData().getThumbnail().close();
                }
            }
        } finally {
            // The tile's stream is closed whether decoding succeeded or threw.
            if (stream != null) {
                stream.close();
            }
        }

        // Data reaches the caller only through offsetLoader, so nothing is returned here.
        return null;
    }

    /**
     * Forwards to the wrapped loader using a tile origin and a tile-local region fixed at
     * construction, ignoring the geometry the decoder passes.
     */
    private static class TileOffsetRawDataLoader implements IPartialRawDataLoader {
        private final Point offset = new Point();
        private final IPartialRawDataLoader loader;
        private final Rectangle region = new Rectangle();

        public TileOffsetRawDataLoader(Point offset, Rectangle region, IPartialRawDataLoader loader) {
            offset.CloneTo(this.offset);
            this.loader = loader;
            region.CloneTo(this.region);
        }

        @Override
        public final void process(Rectangle region, byte[] rawData, Point refPoint, Point destPoint) {
            // The four-argument form forwards with no load options.
            this.process(region, rawData, refPoint, destPoint, null);
        }

        @Override
        public final void process(Rectangle region, byte[] rawData, Point refPoint, Point destPoint, LoadOptions loadOptions) {
            // Shifts the stored region in place by the tile origin, then passes clones of it and
            // of the origin, plus a destination at the origin plus the region size. Example:
            // origin (384, 128) and region (0, 0, 128, 64) give, on the first call, region (384,
            // 128, 128, 64) and destination (512, 192).
            this.region.setX(this.region.getX() + offset.getX());
            this.region.setY(this.region.getY() + offset.getY());
            loader.process(this.region.Clone(),
                    rawData,
                    offset.Clone(),
                    new Point(offset.getX() + this.region.getWidth(), offset.getY() + this.region.getHeight()),
                    loadOptions);
        }
    }

}
