/*
 * Produces raw, non-ARGB pixel bytes for a partial raw-data loader, tile by tile. processRegion
 * drives a TiledRawProcessor with the converted settings when they exist, and the processor calls
 * fetchBytes for each tile. fetchBytes reads the tile through the chunky or planar path and passes
 * the result through convertRawData. Both paths read the tile bytes through the directory's offset
 * and byte-count tables and run a pixel reader over them. They then cut the tile region out with
 * ScanlineUtils.extractRegion. Reading an arbitrary region directly is refused; only the tile path
 * is supported.
 */
package com.aspose.imaging.internal.tiffdecode2;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytestores.ByteArrayStore;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.internal.tiling.ByteTileSource;
import com.aspose.imaging.internal.tiling.ScanlineUtils;
import com.aspose.imaging.internal.tiling.TiledRawProcessor;

public class TiffRawByteReader extends com.aspose.imaging.internal.loaders.RawDataLoaderBase implements ByteTileSource {

    /**
     * Supplies the IFD, the tile geometry, the offset and byte-count tables, memory checks and the
     * raw pixel reader factory.
     */
    private final TiffDefaultPartialLoader directory;

    /**
     * True when photometric is 6 and compression is neither 7 nor 6; it selects the chunk
     * repacking and chroma expansion steps.
     */
    private final boolean oldJpeg;

    /**
     * Present only when oldJpeg is true; it repacks each chunky tile before decoding.
     */
    private final RasterPacker decoder;

    /**
     * Read as an unsigned 16-bit value from the TIFF options.
     */
    private final int samplesPerPixel;

    public TiffRawByteReader(TiffDefaultPartialLoader directory, TiffStreamReader reader, RawDataSettings settings, IPartialRawDataLoader loader) {
        super(reader, settings, loader, directory);
        this.directory = directory;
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
        // The convertedSettings are preferred and the original settings are the fallback; the load
        // options travel with them to the tile processor.
        new TiledRawProcessor(
                this.directory.getWidth(),
                this.directory.getTileWidth(),
                this.directory.getTileHeight(),
                this.loader, this.convertedSettings != null ? this.convertedSettings : this.settings, this.loadOptions)
                .processTiles(rectangle, this);
    }

    @Override
    public final byte[] fetchBytes(int pixelsLength, int tileLeft, int tileTop, Rectangle tileRegion) {
        return this.convertRawData(
                this.getTiffOptions().planarConfiguration == 1
                        ? this.readChunky(pixelsLength, tileLeft, tileTop, tileRegion)
                        : this.readPlanar(pixelsLength, tileLeft, tileTop, tileRegion),
                tileRegion);
    }

    @Override
    protected byte[] readRegion(Rectangle rectangle) {
        // Arbitrary regions are not read here; all data flows through fetchBytes.
        throw new NotSupportedException();
    }

    private byte[] readChunky(int index, int tileLeft, int tileTop, Rectangle tileRegion) {
        // Masking as unsigned 32-bit keeps large stored offsets positive; any count above
        // Integer.MAX_VALUE is then refused by allocateTileData.
        long length = this.directory.getByteCounts()[index] & 0xFFFFFFFFL;
        long offset = this.directory.getOffsets()[index] & 0xFFFFFFFFL;
        byte[] data = this.allocateTileData(length);
        this.reader.readBytes(data, 0, offset, length);
        ByteStore sourceData = this.oldJpeg
                ? this.decoder.pack(data)
                : new ByteArrayStore(data);

        int requiredPixels = tileRegion.getWidth() * tileRegion.getHeight();

        int[] decodedLengthHolder = {0};

        // The reader is built with the converted settings and a clone of the tile region, so it
        // matches this tile's size.
        IPixelReader decodingContext = this.directory.createPixelReader(
                this.convertedSettings,
                this.getTiffOptions(),
                tileRegion.Clone());
        decodingContext.readPixels(sourceData, sourceData.getLength(), requiredPixels, decodedLengthHolder);

        // The region is cut from sourceData after the pixel reader has consumed it, using the
        // original settings and the directory's geometry.
        return ScanlineUtils.extractRegion(
                sourceData, tileRegion.Clone(),
                this.settings, this.directory);
    }

    /**
     * Reads one tile from each sample plane, expands chroma planes under the oldJpeg condition,
     * and interleaves whole samples before decoding and extraction.
     */
    private byte[] readPlanar(int index, int tileLeft, int tileTop, Rectangle tileRegion) {
        byte[][] planeData = new byte[this.samplesPerPixel][];
        SubsampledLayout subsampledLayout = null;
        // Create the subsampling layout once and reuse it for both chroma planes.
        if (this.oldJpeg) {
            subsampledLayout = new SubsampledLayout(
                    this.directory.getIfd(),
                    this.directory.getTileWidth(),
                    this.directory.getTileHeight());
        }

        // Planes are stored back to back in the offset table; for example, 8 offsets and 2 samples
        // give tile 3 of plane 1 at entry 1*4+3 = 7.
        int tilesPerPlane = this.directory.getOffsets().length / this.samplesPerPixel;
        for (int i = 0; i < this.samplesPerPixel; ++i) {
            int tileIndex = i * tilesPerPlane + index;
            long length = this.directory.getByteCounts()[tileIndex] & 0xFFFFFFFFL;
            long offset = this.directory.getOffsets()[tileIndex] & 0xFFFFFFFFL;
            byte[] data = this.allocateTileData(length);
            this.reader.readBytes(data, 0, offset, length);
            if ((i == 1) || (i == 2)) {
                // Chroma planes are stored subsampled; expand them to the full plane size.
                planeData[i] = this.oldJpeg ? subsampledLayout.expandSubsampled(data) : data;
            } else {
                planeData[i] = data;
            }
        }

        // Interleave the per-plane samples into one pixel buffer, keeping each sample's bytes together.
        int bytesPerSample = Math.max(1, this.getTiffOptions().bitsPerPixel / 8 / this.samplesPerPixel);
        long planeSize = (long) this.directory.getTileWidth() * this.directory.getTileHeight();
        byte[] sourceData = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(
                byte.class, planeSize * this.samplesPerPixel * bytesPerSample);

        // Each sample's bytes stay contiguous. With 3 samples of 2 bytes, byte 1 of plane 1 for
        // pixel 4 goes to ((4*3+1)*2+1) = 27 and comes from plane offset 4*2+1 = 9.
        for (long srcOffset = 0; srcOffset < planeSize; srcOffset += 1) {
            for (long planeIndex = 0; planeIndex < this.samplesPerPixel; planeIndex += 1) {
                for (int b = 0; b < bytesPerSample; b++) {
                    int targetOffsett = (int) ((srcOffset * this.samplesPerPixel + planeIndex) * bytesPerSample + b);
                    sourceData[targetOffsett] = planeData[(int) planeIndex][(int) (srcOffset * bytesPerSample + b)];
                }
            }
        }

        int requiredPixels = tileRegion.getWidth() * tileRegion.getHeight();

        int[] decodedLengthHolder = {0};
        IPixelReader decodeSource = this.directory.createPixelReader(this.convertedSettings, this.getTiffOptions(), tileRegion);
        // Decodes from the in-memory interleaved array over the pixel count of the tile region.
        decodeSource.readPixelsBytes(sourceData, sourceData.length, requiredPixels, decodedLengthHolder);

        return ScanlineUtils.extractRegion(
                sourceData, tileRegion.Clone(),
                this.settings, this.directory);
    }

    /**
     * Refuses byte counts over Integer.MAX_VALUE, checks the memory limit, and only then allocates
     * the array; zero gives an empty array.
     */
    private byte[] allocateTileData(long length) {
        if (length > Integer.MAX_VALUE) {
            throw new TiffImageException("Invalid tile byte count.");
        }
        this.directory.checkMemoryLimit(length);
        return new byte[(int) length];
    }
}
