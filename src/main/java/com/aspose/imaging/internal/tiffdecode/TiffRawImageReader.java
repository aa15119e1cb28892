/*
 * Decodes TIFF strip data into raw sample bytes, tile by tile, with no colour conversion. decode
 * runs a TiledRawProcessor over the rectangle, which calls fetchBytes for each tile. fetchBytes
 * reads either chunky or planar data and passes the result through convertOutput. Both paths
 * position the shared strip decoder, register it on the image, decode the strip and feed the bytes
 * through a pixel reader made for the wrapped loader. They then extract the requested region;
 * decodeRegion is not supported, so region reads go through the tile path.
 */
package com.aspose.imaging.internal.tiffdecode;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.iobuffers.ByteArrayBuffer;
import com.aspose.imaging.internal.loaders.RawLoaderBase;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.internal.tiling.ByteTileSource;
import com.aspose.imaging.internal.tiling.ScanlineUtils;
import com.aspose.imaging.internal.tiling.TiledRawProcessor;

/**
 * Strip reader for TIFF Image data.<br/>
 * Supports exact raw samples data decoding from tiff strips<br/>
 * This method fully aligns to raw image bytes without applying color space conversions
 */
public class TiffRawImageReader extends RawLoaderBase implements ByteTileSource {
    private final TiffPartialLoader image;
    private final TiffStripDecoder stripReader;
    private final boolean ycbcrSubsampled;
    private final RasterPacker ycbcrDecoder;
    /**
     * Replaced on every tile read; only the latest reader is kept.
     */
    private IPixelReader rowProcessor;

    /**
     * The strip decoder is built over the full strip tables and shared by all tile reads, which
     * reposition it before decoding.
     */
    public TiffRawImageReader(TiffPartialLoader image, TiffStreamReader reader, RawDataSettings settings, IPartialRawDataLoader loader) {
        super(reader, settings, loader, image);
        this.image = image;
        int rowsPerStrip = image.getRowsPerStrip();

        stripReader = new TiffStripDecoder(
                reader,
                image.getOptions(),
                image.getHeight(),
                image.getStripOffsets(),
                image.getStripByteCounts(),
                rowsPerStrip);
        // YCbCr data that is not JPEG compressed
        ycbcrSubsampled = (getImageInfo().photometric == 6)
                && (this.image.getCompression() != 7)
                && (this.image.getCompression() != 6);
        if (ycbcrSubsampled) {
            ycbcrDecoder = SubsampledLayout.createRasterPacker(this.image.getOptions(),
                    this.image.getTileWidth(),
                    this.image.getTileHeight(),
                    getSampleFormat());
        } else {
            ycbcrDecoder = null;
        }
    }

    @Override
    public void decode(Rectangle rectangle) {
        // The wrapped loader is preferred when present; otherwise the raw data loader receives the
        // tiles.
        new TiledRawProcessor(
                image.getWidth(),
                image.getTileWidth(),
                image.getTileHeight(),
                rawDataSettings,
                wrappedLoader != null ? wrappedLoader : rawDataLoader,
                loadOptions)
                .processTiles(rectangle.Clone(), this);
    }

    @Override
    public final byte[] fetchBytes(int startX, int startY, int bytesPerTile, Rectangle rectangle) {
        // Planar configuration 1 (interleaved samples) takes the chunky path; any other value
        // takes the planar path. Both results go through convertOutput.
        return convertOutput(getImageInfo().planarConfiguration == 1
                ? readChunky(startX, startY, bytesPerTile, rectangle)
                : readPlanar(startX, startY, bytesPerTile, rectangle), rectangle);
    }

    @Override
    protected byte[] decodeRegion(Rectangle rectangle) {
        // Always throws, since all decoding here goes through fetchBytes.
        throw new NotSupportedException();
    }

    /**
     * startX is used as the strip index, and the rectangle sets the pixel count given to the
     * reader and the region that is extracted.
     */
    private byte[] readChunky(int startX, int startY, int bytesPerTile, Rectangle rectangle) {
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        int offset = 0;
        int stripBytes = image.getTileHeight() * image.getTileWidth() * image.getPixelSize();
        // The strip buffer holds one full tile: tile width times tile height times pixel size.
        byte[] stripBuffer = (byte[]) AllocatorFactory.getAllocator(2).allocate(byte.class, stripBytes);
        stripReader.seekToStrip(startX);
        image.setStripDecoder(stripReader);
        // Subsampled YCbCr requests only the packer's data size; other data fills the whole
        // buffer.
        int bytesToRead = ycbcrSubsampled ? (int) ycbcrDecoder.getDataSize() : stripBuffer.length;
        StripDecodeStatus status = image.decodeStrip(stripBuffer, bytesToRead);
        if (!status.isSuccess()) {
            throw new TiffImageException(status.getErrorMessage());
        }
        // Subsampled bytes are repacked by the packer; other bytes are wrapped without change.
        ByteStore byteStore = ycbcrSubsampled ? ycbcrDecoder.pack(stripBuffer) : new ByteArrayBuffer(stripBuffer);
        rowProcessor = image.createPixelReader(wrappedLoader, getImageInfo(), rectangle);
        rowProcessor.skip(0);
        // A one-element array carries the read position into and out of readPixels.
        int[] posHolder = new int[]{offset};
        rowProcessor.readPixels(byteStore, byteStore.getLength(), pixelCount, posHolder);
        // The returned bytes come from the same byte store the reader consumed, cut to the
        // rectangle.
        return ScanlineUtils.extractRegion(byteStore, rectangle, rawDataLoader, image);
    }

    /**
     * Same plane-per-strip layout as the ARGB reader, but samples may span several bytes. Each
     * sample's bytes stay together when the planes are interleaved.
     */
    private byte[] readPlanar(int startX, int startY, int bytesPerTile, Rectangle rectangle) {
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        int offset = 0;
        int planeBytes = image.getTileHeight() * image.getTileWidth();
        int samplesCount = getImageInfo().samplesPerPixel & 0xFFFF;
        // Example: pixel size 6 with 3 samples gives 2 bytes per sample. With pixel size 1 and 3
        // samples, integer division gives 0, and max raises it to 1.
        int bytesPerSample = Math.max(1, image.getPixelSize() / samplesCount);
        byte[][] planes = new byte[samplesCount][];
        SubsampledLayout subsampled = null;
        if (ycbcrSubsampled) {
            subsampled = new SubsampledLayout(
                    image.getOptions(),
                    image.getTileWidth(),
                    image.getTileHeight());
        }
        // Plane p for tile startX is strip p * stripsPerPlane + startX. Example: 8 offsets and 2
        // samples give 4 strips per plane.
        int stripsPerPlane = image.getStripOffsets().length / samplesCount;

        for (int p = 0; p < samplesCount; p++) {
            stripReader.seekToStrip(p * stripsPerPlane + startX);
            image.setStripDecoder(stripReader);
            int size = planeBytes * bytesPerSample;
            if ((p == 1) || (p == 2)) {
                // Planes 1 and 2 use the subsampled size only when ycbcrSubsampled is set.
                size = ycbcrSubsampled ? subsampled.getSubsampledSize() : planeBytes * bytesPerSample;
            }
            byte[] planeBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, size);
            StripDecodeStatus status = image.decodeStrip(planeBuffer, size);
            if (!status.isSuccess()) {
                throw new TiffImageException(status.getErrorMessage());
            }
            if ((p == 1) || (p == 2)) {
                // Upsampled planes return to full plane size, so the interleave loop can index
                // every plane the same way.
                planes[p] = ycbcrSubsampled ? subsampled.upsample(planeBuffer) : planeBuffer;
            } else {
                planes[p] = planeBuffer;
            }
        }
        byte[] interleaved = (byte[]) AllocatorFactory.getAllocator(2).allocate(byte.class, (long) planeBytes * samplesCount * bytesPerSample);
        // Plane bytes are interleaved into per-pixel order, keeping each sample's bytes together.
        // planeBytes is tile width times tile height.
        for (int pixel = 0; pixel < planeBytes; pixel++) {
            for (int sample = 0; sample < samplesCount; sample++) {
                for (int b = 0; b < bytesPerSample; b++) {
                    // Example: with 3 samples of 2 bytes, byte 1 of sample 1 for pixel 4 goes to
                    // index 27, taken from planes[1][9].
                    interleaved[(pixel * samplesCount + sample) * bytesPerSample + b] = planes[sample][pixel * bytesPerSample + b];
                }
            }
        }
        rowProcessor = image.createPixelReader(wrappedLoader, getImageInfo(), rectangle);
        rowProcessor.skip(0);
        int[] posHolder = new int[]{offset};
        rowProcessor.readPixelsBytes(interleaved, interleaved.length, pixelCount, posHolder);
        // The region is cut from the interleaved buffer, not from the separate planes.
        return ScanlineUtils.extractRegionBytes(interleaved, rectangle, rawDataLoader, image);
    }
}
