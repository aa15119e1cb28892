/*
 * Decodes TIFF tiles into 32-bit ARGB pixels for a partial ARGB loader. processRegion hands the
 * requested rectangle to a TiledIntProcessor, which calls back fetchInts for each tile. fetchInts
 * picks the chunky or planar path from the planar configuration. Both paths read the tile's raw
 * bytes from the stream through the directory's offset and byte-count tables, and reshape those
 * bytes when the oldJpeg condition holds. They then decode into an int array through a pixel
 * reader that the directory creates with the palette. Memory limits are checked through the
 * directory before each large allocation.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytestores.ByteArrayStore;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.internal.tiling.IntTileSource;
import com.aspose.imaging.internal.tiling.TiledIntProcessor;

public class TiffArgb32PixelReader extends com.aspose.imaging.internal.loaders.RasterLoaderBase implements IntTileSource {

    /**
     * Source of the raw tile bytes; every read is placed by an absolute offset taken from the
     * directory's offset table.
     */
    private final TiffStreamReader stream;

    /**
     * Passed to the TiledIntProcessor, and also probed for LongTransform when the planar path
     * sizes its memory check.
     */
    private final IPartialArgb32PixelLoader loader;

    /**
     * Supplies the IFD, the image and tile geometry, the per-tile offset and byte-count tables,
     * the memory-limit checks and the ARGB pixel reader factory.
     */
    private final TiffDefaultPartialLoader directory;

    /**
     * Lookup table built once from the TIFF options and passed to every pixel reader this object
     * creates.
     */
    private final int[][] palette;

    /**
     * True when photometric is 6 and compression is neither 7 nor 6; it selects the extra
     * reshaping of tile data in both read paths.
     */
    private final boolean oldJpeg;

    /**
     * Set only when oldJpeg is true and null otherwise, so each use is guarded by that flag.
     */
    private final RasterPacker decoder;

    private final int samplesPerPixel;

    public TiffArgb32PixelReader(TiffDefaultPartialLoader directory, TiffStreamReader stream, IPartialArgb32PixelLoader loader, BufferFactory bufferFactory) {
        super(directory.getIfd(), bufferFactory);
        this.loader = loader;
        this.stream = stream;
        this.directory = directory;
        this.palette = TiffLookupTables.create(this.getTiffOptions());
        // Masked to an unsigned 16-bit value, so a stored short of -1 becomes 65535 rather than a
        // negative count.
        this.samplesPerPixel = this.getTiffOptions().samplesPerPixel & 0xFFFF;
        this.oldJpeg = this.getTiffOptions().photometric == 6 && this.directory.getCompression() != 7 && this.directory.getCompression() != 6;
        if (oldJpeg) {
            this.decoder = SubsampledLayout.createRasterPacker(this.directory.getIfd(), this.directory.getTileWidth(), this.directory.getTileHeight(), this.getBufferFactory());
        } else {
            this.decoder = null;
        }
    }

    @Override
    public void processRegion(Rectangle rectangle) {
        // The processor is built from the image width and the tile size, so it can map the
        // rectangle onto tile indices and call fetchInts on this object for each tile.
        new TiledIntProcessor(
                this.directory.getWidth(),
                this.directory.getTileWidth(),
                this.directory.getTileHeight(),
                this.loader)
                .processTiles(rectangle.Clone(), this);
    }

    @Override
    public long getPixelSize() {
        return 4L; // 32bpp ARGB
    }

    @Override
    public final int[] fetchInts(int pixelsLength, int tileLeft, int tileTop, Rectangle tileRegion) {
        return this.getTiffOptions().planarConfiguration == 1
                ? this.readChunky(pixelsLength, tileLeft, tileTop, tileRegion)
                : this.readPlanar(pixelsLength, tileLeft, tileTop, tileRegion);
    }

    private int[] readChunky(int index, int tileLeft, int tileTop, Rectangle tileRegion) {
        // Offsets and byte counts are treated as unsigned 32-bit values; a stored -1 becomes
        // 4294967295, which allocateTileData then rejects as larger than Integer.MAX_VALUE.
        long length = this.directory.getByteCounts()[index] & 0xFFFFFFFFL;
        long offset = this.directory.getOffsets()[index] & 0xFFFFFFFFL;
        byte[] data = this.allocateTileData(length);
        this.stream.readBytes(data, 0, offset, length);
        // With the oldJpeg condition, the tile bytes are repacked by the RasterPacker; otherwise
        // they are wrapped unchanged.
        ByteStore sourceData = this.oldJpeg
                ? this.decoder.pack(data)
                : new ByteArrayStore(data);

        int requiredPixels = tileRegion.getWidth() * tileRegion.getHeight();

        // Checked against the pixel count of the tile region before the int buffer of that size is
        // allocated.
        this.directory.checkMemoryLimit(requiredPixels);

        int[] buffer = new int[requiredPixels];
        int decodedLength = 0;
        // A new reader is created for each tile because it is bound to that tile's region.
        IPixelReaderExt decodeSource = this.directory.createArgb32PixelReader(this.getTiffOptions(), this.palette, tileRegion, false);
        int[] decodedLengthHolder = {decodedLength};
        decodeSource.readPixels(sourceData, sourceData.getLength(), buffer, requiredPixels, decodedLengthHolder);

        return buffer;
    }

    /**
     * Reads the same tile index from every sample plane, expands chroma planes when needed, and
     * interleaves the planes into one byte stream before decoding.
     */
    private int[] readPlanar(final int index, int tileLeft, int tileTop, Rectangle tileRegion) {
        byte[][] planeData = new byte[this.samplesPerPixel][];
        SubsampledLayout subsampledLayout = null;
        // Create the subsampling layout once and reuse it for both chroma planes.
        if (this.oldJpeg) {
            subsampledLayout = new SubsampledLayout(
                    this.directory.getIfd(),
                    this.directory.getTileWidth(),
                    this.directory.getTileHeight());
        }

        // The offset table holds the planes one after another. For example, 12 offsets and 3
        // samples give 4 tiles per plane, so tile 1 of plane 2 is entry 2*4+1 = 9.
        int tilesPerPlane = this.directory.getOffsets().length / this.samplesPerPixel;
        for (int i = 0; i < this.samplesPerPixel; ++i) {
            int tileIndex = i * tilesPerPlane + index;
            long length = this.directory.getByteCounts()[tileIndex] & 0xFFFFFFFFL;
            long offset = this.directory.getOffsets()[tileIndex] & 0xFFFFFFFFL;
            byte[] data = this.allocateTileData(length);
            this.stream.readBytes(data, 0, offset, length);
            if ((i == 1) || (i == 2)) {
                // Chroma planes are stored subsampled; expand them to the full plane size.
                planeData[i] = this.oldJpeg ? subsampledLayout.expandSubsampled(data) : data;
            } else {
                planeData[i] = data;
            }
        }

        // Interleave the per-plane samples into one pixel buffer.
        long planeSize = (long) this.directory.getTileWidth() * this.directory.getTileHeight();
        // Sized for one byte per sample per pixel of a full tile, not of the possibly smaller tile
        // region.
        byte[] sourceData = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(
                byte.class, planeSize * this.samplesPerPixel);

        // The output index is pixel*samplesPerPixel + plane. With 3 samples, pixel 5 of plane 2
        // lands at 5*3+2 = 17.
        for (long srcOffset = 0; srcOffset < planeSize; srcOffset += 1) {
            for (long planeIndex = 0; planeIndex < this.samplesPerPixel; planeIndex += 1) {
                int targetOffsett = (int) (srcOffset * this.samplesPerPixel + planeIndex);
                sourceData[targetOffsett] = planeData[(int) planeIndex][(int) srcOffset];
            }
        }

        int requiredPixels = tileRegion.getWidth() * tileRegion.getHeight();

        // Optional buffer size increase when loader implements LongTransform
        long bufferSize = requiredPixels * 4L;
        // When the loader can be cast to LongTransform, its result for the pixel count is added to
        // the four bytes per pixel before the memory check.
        LongTransform transform = ValueConverter.tryCast(this.loader, LongTransform.class);
        if (transform != null) {
            bufferSize += transform.transform(requiredPixels);
        }
        this.directory.checkMemoryLimit(bufferSize);

        int[] buffer = new int[requiredPixels];
        int decodedLength = 0;
        IPixelReaderExt decodeSource = this.directory.createArgb32PixelReader(this.getTiffOptions(), this.palette, tileRegion, false);
        int[] decodedLengthHolder = {decodedLength};
        // Decodes from the interleaved byte array rather than from a ByteStore, because the planar
        // data was assembled in memory.
        decodeSource.readPixelsBytes(sourceData, sourceData.length, buffer, requiredPixels, decodedLengthHolder);
        return buffer;
    }

    /**
     * Rejects byte counts above Integer.MAX_VALUE with TiffImageException, because Java arrays are
     * int-indexed. A count of zero yields an empty array.
     */
    private byte[] allocateTileData(long length) {
        if (length > Integer.MAX_VALUE) {
            throw new TiffImageException("Invalid tile byte count.");
        }
        // The limit check runs before allocation, so an oversized count fails without allocating
        // any memory.
        this.directory.checkMemoryLimit(length);
        return new byte[(int) length];
    }
}
