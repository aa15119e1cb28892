/*
 * Decodes TIFF strip data into 32-bit ARGB pixels, one tile region at a time. decode gives the
 * requested rectangle to a TiledIntProcessor, which calls back fetchInts for each tile; fetchInts
 * then picks chunky or planar reading from the planar configuration. Both paths reserve memory,
 * position the shared TiffStripDecoder, register it on the image, decode the raw bytes and pass
 * them through an ARGB reader built with the palette. They then apply the optional colour
 * converter and the image's post-processing. YCbCr data that is not JPEG compressed is repacked
 * (chunky) or upsampled (planar) before ARGB decoding.
 */
package com.aspose.imaging.internal.tiffdecode;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.iobuffers.ByteArrayBuffer;
import com.aspose.imaging.internal.loaders.RasterLoaderBase;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRowBuffer;
import com.aspose.imaging.internal.tiffpartial.TiffPartialLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffLookupTables;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.tiffsubsampling.RasterPacker;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.internal.tiling.IntTileSource;
import com.aspose.imaging.internal.tiling.TiledIntProcessor;

/**
 * Strip reader for TIFF Image data.
 * Supports exact raw samples data decoding to 32 bit ARGB format from tiff strips.<br/>
 * This method decodes TIFF image bytes applying Color space or predefined palette data (optional)<br/>
 */
public class TiffArgb32StripReader extends RasterLoaderBase implements IntTileSource {
    private final TiffPartialLoader image;
    private final IPartialArgb32PixelLoader loader;
    private final TiffStripDecoder stripReader;
    private final Rectangle bounds = new Rectangle();
    /**
     * Built once from the image info and passed to every ARGB reader this object creates.
     */
    private final int[][] palette;
    private final LoadOptions loadOptions;
    private final boolean ycbcrSubsampled;
    /**
     * Created only when ycbcrSubsampled is true and null otherwise; every use is guarded by that
     * flag.
     */
    private final RasterPacker ycbcrDecoder;
    /**
     * Null only when load options exist and turn ICC profile conversion off; it is released in
     * releaseManagedResources.
     */
    private final IRowBuffer colorTransform;

    /**
     * Replaced by a new reader on each tile read, so it only ever holds the reader for the most
     * recent tile.
     */
    private IPixelReaderExt stripProcessor;

    /**
     * The strip decoder is built once over all strip offsets and shared by every tile read, each
     * of which repositions it. The colour converter is built for the rectangle given here, not for
     * each tile.
     */
    public TiffArgb32StripReader(TiffPartialLoader image, TiffStreamReader reader, IPartialArgb32PixelLoader loader,
                                 Rectangle rectangle, BufferFactory factory) {
        super(image.getOptions(), factory);
        rectangle.CloneTo(bounds);
        this.loader = loader;
        this.image = image;
        int rowsPerStrip = image.getRowsPerStrip();
        stripReader = new TiffStripDecoder(
                reader,
                image.getOptions(),
                image.getHeight(),
                image.getStripOffsets(),
                image.getStripByteCounts(),
                rowsPerStrip);
        palette = TiffLookupTables.buildPalette(getImageInfo());
        loadOptions = image.getLoadOptions();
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
        // A null loadOptions counts as conversion enabled, so the converter is created by default.
        if ((loadOptions == null) || loadOptions.getUseIccProfileConversion()) {
            colorTransform = createColorConverter(getImageInfo(), rectangle.Clone(), loadOptions);
        } else {
            colorTransform = null;
        }
    }

    @Override
    public void decode(Rectangle rectangle) {
        // A new TiledIntProcessor is made on each call, sized by the image width and tile size and
        // given the pixel loader. This object is passed as the tile source, so its fetchInts
        // supplies the pixels for every tile.
        new TiledIntProcessor(
                image.getWidth(),
                image.getTileWidth(),
                image.getTileHeight(),
                loader)
                .processTiles(rectangle.Clone(), this);
    }

    @Override
    public long getBytesPerPixel() {
        // Four bytes per pixel, matching one packed int of ARGB output.
        return 4;
    }

    @Override
    public final int[] fetchInts(int tilesX, int tilesY, int tileWidth, Rectangle imageBounds) {
        // In TIFF, planar configuration 1 means samples are interleaved per pixel; any other value
        // takes the separate-plane path.
        return getImageInfo().planarConfiguration == 1 ? readChunky(tilesX, imageBounds) : readPlanar(tilesX, imageBounds);
    }

    @Override
    protected void releaseManagedResources() {
        if (colorTransform != null) {
            colorTransform.dispose();
        }
        super.releaseManagedResources();
    }

    /**
     * tilesX is used directly as the strip index, and imageBounds sets both the pixel count and
     * the region given to the ARGB reader.
     */
    private int[] readChunky(int tilesX, Rectangle imageBounds) {
        int pixelCount = imageBounds.getWidth() * imageBounds.getHeight();
        // The 4L keeps the byte count in long arithmetic. Example: a 64x32 region gives 2048
        // pixels and 8192 bytes before any overhead the loader adds.
        long byteCount = pixelCount * 4L;
        LongTransform longTransform = ValueConverter.tryCast(loader, LongTransform.class);
        if (longTransform != null) {
            byteCount += longTransform.estimateOverhead(byteCount);
        }
        image.reserveMemory(byteCount);

        int[] pixels = new int[pixelCount];
        int offset = 0;
        // The buffer holds one full tile. Example: a 64x16 tile with pixel size 3 gives 3072
        // bytes.
        int stripBytes = image.getTileHeight() * image.getTileWidth() * image.getPixelSize();
        byte[] stripBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, stripBytes);
        // The decoder is positioned on the strip first and then registered on the image, so the
        // following decodeStrip call works on that strip.
        stripReader.seekToStrip(tilesX);
        image.setStripDecoder(stripReader);
        // Subsampled data requests the packer's data size instead of the whole buffer length.
        int bytesToRead = ycbcrSubsampled ? (int) ycbcrDecoder.getDataSize() : stripBuffer.length;
        StripDecodeStatus status = image.decodeStrip(stripBuffer, bytesToRead).Clone();
        if (!status.isSuccess()) {
            throw new TiffImageException(status.getErrorMessage());
        }
        // The packer turns subsampled bytes into a ByteStore; other data is wrapped in the buffer
        // as is.
        ByteStore byteStore = ycbcrSubsampled ? ycbcrDecoder.pack(stripBuffer) : new ByteArrayBuffer(stripBuffer);
        stripProcessor = image.createArgbReader(getImageInfo(), palette, imageBounds.Clone(), false);
        stripProcessor.skipRows(0);
        // A one-element array carries the read position into and out of readArgb.
        int[] posHolder = new int[]{offset};
        stripProcessor.readArgb(byteStore, byteStore.getLength(), pixels, pixelCount, posHolder);
        // The converter runs only when it exists and reports itself enabled.
        if ((colorTransform != null) && colorTransform.isEnabled()) {
            colorTransform.apply(pixels, imageBounds.Clone());
        }
        if (image.requiresPostProcessing()) {
            image.postProcessPixels(pixels, 0, pixels.length);
        }
        return pixels;
    }

    /**
     * Each sample plane is stored in its own run of strips, so plane p for tile tilesX is strip p
     * * stripsPerPlane + tilesX. The planes are decoded one at a time, interleaved into chunky
     * order and then decoded as ARGB.
     */
    private int[] readPlanar(int tilesX, Rectangle imageBounds) {
        int pixelCount = imageBounds.getWidth() * imageBounds.getHeight();
        long byteCount = pixelCount * 4L;
        LongTransform longTransform = ValueConverter.tryCast(loader, LongTransform.class);
        if (longTransform != null) {
            byteCount += longTransform.estimateOverhead(byteCount);
        }
        image.reserveMemory(byteCount);
        int[] pixels = new int[pixelCount];
        int offset = 0;
        // One byte per sample is assumed here, so a plane's size is tile width times tile height.
        int planeBytes = image.getTileHeight() * image.getTileWidth();
        // The mask reads samplesPerPixel as an unsigned 16-bit value.
        int samplesCount = getImageInfo().samplesPerPixel & 0xFFFF;
        byte[][] planes = new byte[samplesCount][];
        SubsampledLayout subsampled = null;
        if (ycbcrSubsampled) {
            subsampled = new SubsampledLayout(
                    image.getOptions(),
                    image.getTileWidth(),
                    image.getTileHeight());
        }
        // Example: 12 strip offsets with 3 samples give 4 strips per plane, so plane 2 of tile 1
        // is strip 9.
        int stripsPerPlane = image.getStripOffsets().length / samplesCount;
        for (int plane = 0; plane < samplesCount; plane++) {
            stripReader.seekToStrip(plane * stripsPerPlane + tilesX);
            image.setStripDecoder(stripReader);
            int size = planeBytes;
            // Planes 1 and 2 use the subsampled size only when ycbcrSubsampled is set; every other
            // plane reads the full plane size.
            if ((plane == 1) || (plane == 2)) {
                size = ycbcrSubsampled ? subsampled.getSubsampledSize() : planeBytes;
            }
            byte[] planeBuffer = (byte[]) AllocatorFactory.getAllocator(0).allocate(byte.class, size);
            StripDecodeStatus status = image.decodeStrip(planeBuffer, size).Clone();
            if (!status.isSuccess()) {
                throw new TiffImageException(status.getErrorMessage());
            }
            if ((plane == 1) || (plane == 2)) {
                // Upsampling brings the subsampled planes back to full size, so all planes can be
                // indexed by the same pixel number below.
                planes[plane] = ycbcrSubsampled ? subsampled.upsample(planeBuffer) : planeBuffer;
            } else {
                planes[plane] = planeBuffer;
            }
        }
        byte[] interleaved = (byte[]) AllocatorFactory.getAllocator(0)
                .allocate(byte.class, (long) planeBytes * samplesCount);
        // The planes are interleaved byte by byte into chunky pixel order, so the ARGB reader sees
        // the same layout as chunky data. Colour conversion and post-processing are applied
        // after decoding, as for chunky data.
        for (long pixel = 0; pixel < planeBytes; pixel++) {
            for (long sample = 0; sample < samplesCount; sample++) {
                // Example: with 3 samples, sample 2 of pixel 5 lands at index 17.
                interleaved[(int) (pixel * samplesCount + sample)] = planes[(int) sample][(int) pixel];
            }
        }
        stripProcessor = image.createArgbReader(getImageInfo(), palette, imageBounds, false);
        stripProcessor.skipRows(0);
        int[] posHolder = new int[]{offset};
        stripProcessor.readArgbBytes(interleaved, interleaved.length, pixels, pixelCount, posHolder);
        if ((colorTransform != null) && colorTransform.isEnabled()) {
            colorTransform.apply(pixels, imageBounds.Clone());
        }
        if (image.requiresPostProcessing()) {
            image.postProcessPixels(pixels, 0, pixels.length);
        }
        return pixels;
    }
}
