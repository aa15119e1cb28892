/*
 * Decodes PNG image data into a RowWriter. The constructor keeps the data chunks in their original
 * order. process concatenates and inflates them and inserts a PngConvertingWriter when the
 * requested pixel format differs from the one the header color type implies. It then either hands
 * the data to PngAdam7Writer or unfilters, unpacks and crops it itself. decodeInto is the entry
 * point for callers that want rows delivered to a palette row filler through a reader chosen by
 * color type.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.TransformOptions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.deflate.ZlibDecompressor;
import com.aspose.imaging.internal.pixelconversion.PixelConverter;
import com.aspose.imaging.internal.pixelconversion.PixelConverterFactory;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.pngchunks.PngChunkWriter;
import com.aspose.imaging.internal.pngchunks.PngDataChunk;
import com.aspose.imaging.internal.pngcolors.GrayscaleAlphaReader;
import com.aspose.imaging.internal.pngcolors.GrayscaleReader;
import com.aspose.imaging.internal.pngcolors.IndexedColorReader;
import com.aspose.imaging.internal.pngcolors.PngColorReader;
import com.aspose.imaging.internal.pngcolors.RgbReader;
import com.aspose.imaging.internal.pngcolors.RgbaReader;
import com.aspose.imaging.internal.pngfilters.PngUnfilter;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.tagerrors.TagIoException;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class PngImageDecoder implements ProgressiveDecoder {
    private final List<PngDataChunk> dataChunks;
    private final PngHeader header;
    private final PixelColorSettings options;
    /**
     * Set by inflateData when the decompressor result's enabled flag is false.
     */
    private boolean truncated;

    public PngImageDecoder(PngHeader pngHeader,
                           PngChunkWriter[] pngChunkWriters, PixelColorSettings pixelColorSettings) {
        this.header = pngHeader;
        this.options = pixelColorSettings;
        dataChunks = new List<>();

        // keep only the image data chunks
        for (PngChunkWriter pngChunk : pngChunkWriters) {
            if (ValueConverter.isInstance2(pngChunk, PngDataChunk.class)) {
                dataChunks.addItem(ValueConverter.tryCast(pngChunk, PngDataChunk.class));
            }
        }
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    public PngHeader getHeader() {
        return header;
    }

    @Override
    public RawDataSettings2 getDecoderState() {
        // Describes the data as stored. It uses the header palette as pixel source and a line size
        // of computeRowBytes for getTimestamp pixels. The format follows the PNG color type: 0
        // gray, 2 RGB, 3 indexed, 4 gray with alpha, 6 RGBA. Any other type throws.
        RawDataSettings2 result = new RawDataSettings2();
        result.setPixelSource(getHeader().getPalette());
        result.setColorTable(null);
        result.setBitsPerPixel(0);
        result.setPalette(null);
        result.setLineSize(getHeader().computeRowBytes((int) header.getTimestamp()));

        switch (getHeader().getColorType()) {
            case 0:
                result.setPixelFormat(RenderSettings.getGrayscaleFormat());
                break;
            case 2:
                result.setPixelFormat(RenderSettings.getRgbFormat());
                break;
            case 3:
                result.setPixelFormat(RenderSettings.getIndexedFormat());
                break;
            case 4:
                result.setPixelFormat(RenderSettings.getGrayscaleAlphaFormat());
                break;
            case 6:
                result.setPixelFormat(RenderSettings.getRgbaFormat());
                break;
            default:
                throw new TagIoException("Unsupported color mode.",
                        new ArgumentOutOfRangeException("Unsupported color mode."));
        }

        return result;
    }

    @Override
    public void decodeInto(Rectangle2 region, PaletteRowFiller values) {
        // Each reader wraps the filler; the indexed reader also gets the header palette. The
        // reader is then driven by process, with this decoder's own state as the requested
        // settings.
        PngColorReader decoder;

        switch (getHeader().getColorType()) {
            case 0:
                decoder = new GrayscaleReader(values, header);
                break;
            case 2:
                decoder = new RgbReader(values, header);
                break;
            case 3:
                decoder = new IndexedColorReader(values, getHeader().getPalette(), header);
                break;
            case 4:
                decoder = new GrayscaleAlphaReader(values, header);
                break;
            case 6:
                decoder = new RgbaReader(values, header);
                break;
            default:
                throw new TagIoException("Unsupported color mode.",
                        new ArgumentOutOfRangeException("Unsupported color mode."));
        }

        process(region.copy(), getDecoderState(), decoder);
    }

    @Override
    public void process(Rectangle2 region, RawDataSettings2 settings, RowWriter rowWriter) {
        final RawDataSettings2 decoderState = getDecoderState();
        RowWriter target;
        // A converter is added only when color model, bits per pixel or channel layout differ.
        // Otherwise rows go straight to the caller's writer.
        if (decoderState.getPixelFormat().getColorModel() != settings.getPixelFormat().getColorModel()
                || decoderState.getPixelFormat().getBitsPerPixel() != settings.getPixelFormat().getBitsPerPixel()
                || decoderState.getPixelFormat().getChannelLayout() != settings.getPixelFormat().getChannelLayout()) {
            // The source side describes the full stored image: getTimestamp, getDataOffset, its
            // row bytes and palette. The destination side is the region, with a stride of width
            // times destination bits per pixel divided by 8.
            final PixelConverter converter =
                    PixelConverterFactory.create(
                            ValueConverter.toInt(getHeader().getTimestamp(), 10),
                            ValueConverter.toInt(getHeader().getDataOffset(), 10),
                            header.computeRowBytes(ValueConverter.toInt(header.getTimestamp(), 10)),
                            getHeader().getPalette(),
                            decoderState.getPixelFormat(),

                            region.copy(),
                            settings.getPixelSource(),
                            settings.getPixelFormat(),
                            region.getWidth() * settings.getPixelFormat().getBitsPerPixel() / 8,
                            settings.getSamplesPerPixel(),
                            settings.getPalette(),

                            settings.getColorTable(),
                            settings.getBitsPerPixel());

            target = new PngConvertingWriter(converter, rowWriter);
        } else {
            target = rowWriter;
        }

        // All image data is inflated up front, before any row is written.
        final MemoryStream data = new MemoryStream(inflateData());
        // getFilterMethod selects the layout here. Value 1 means Adam7 passes, 0 means a plain
        // sequence of filtered lines, and any other value throws.
        switch (getHeader().getFilterMethod()) {
            default:
                throw new CodecBaseException(StringUtils2.format("This interlace {0} method is not supported yet.",
                        new Object[]{Byte.valueOf(getHeader().getFilterMethod())}), new NotSupportedException());

            case 1:
                // The Adam7 writer receives the region's top-left and bottom-right points and does
                // its own cropping.
                new PngAdam7Writer(target, getHeader()).writeRow(region.copy(), data.toArray(), region.getLocation(),
                        new Point2(region.getRight(), region.getBottom()));
                break;

            case 0:
                // Unfilters the whole image at once, using a line length of computeRowBytes for
                // getTimestamp pixels.
                byte[] swap = new PngUnfilter(header.computeRowBytes(ValueConverter.toInt(getHeader().getTimestamp(), 10)),
                        ValueConverter.toInt(getHeader().getBitDepth(), 6), header.getChannelCount()).unfilter(data.toArray());
                final BitUnpacker unpacker =
                        PngUnpackerFactory.createUnpacker(ValueConverter.toInt(header.getBitDepth(), 6),
                                ValueConverter.toInt(header.getTimestamp(), 10),
                                ValueConverter.toInt(header.getDataOffset(), 10),
                                header.getColorType() == 3);
                // The factory returns null for depths with no unpacker, such as 8, and then the
                // unfiltered bytes are used as they are.
                if (unpacker != null) {
                    swap = unpacker.unpack(swap);
                }

                // the whole image is requested, so the rows can be passed on as they are
                if (region.getHeight() == ValueConverter.toUnsignedInt(header.getDataOffset(), 10) &&
                        region.getWidth() == ValueConverter.toUnsignedInt(header.getTimestamp(), 10) && region.getX() == 0 &&
                        region.getY() == 0) {
                    target.writeRowWithOptions(region.copy(), swap, new Point2(region.getX(), region.getY()),
                            new Point2(region.getRight(), region.getBottom()), options);
                } else {
                    // Otherwise the code copies channel-count bytes per pixel, line by line,
                    // assuming one byte per channel after unpacking. Example: with getTimestamp
                    // 100, 3 channels and a region at x=10, y=5, width 20, copying starts at
                    // 3*10+5*100*3 = 1530, takes 60 bytes and steps 300 per line.
                    byte[] copy = MemoryUtils.allocateBytes(region.getHeight() * region.getWidth() * header.getChannelCount());
                    int sourceIndex = ValueConverter.toInt(
                            header.getChannelCount() * region.getX() +
                                    region.getY() * ((long) header.getTimestamp() & 0xffffffffL) * header.getChannelCount(),
                            11);
                    int targetIndex = 0;
                    for (int line = 0; line < region.getHeight(); line++) {
                        System.arraycopy(swap, sourceIndex, copy, targetIndex,
                                header.getChannelCount() * region.getWidth());
                        sourceIndex += ValueConverter.toInt(header.getTimestamp(), 10) * header.getChannelCount();
                        targetIndex += header.getChannelCount() * region.getWidth();
                    }

                    target.writeRow(region.copy(), copy, new Point2(region.getX(), region.getY()),
                            new Point2(region.getRight(), region.getBottom()));
                }
        }
    }

    /**
     * Expected size in bytes of the inflated stream, used by inflateData to fix its output buffer.
     */
    private int computeDataSize() {
        if (getHeader().getFilterMethod() == 0) {
            long rows = getHeader().getDataOffset();
            int rowBytes = header.computeRowBytes((int) header.getTimestamp());
            if (rows < 0 || rowBytes < 0) {
                throw dataSizeOutOfRange();
            }
            // Every line is its row bytes plus one filter-type byte. For example, 10 lines of 30
            // bytes need 310.
            return toDataSize(rows * ((long) rowBytes + 1));
        } else if (getHeader().getFilterMethod() == 1) {
            // sum of the filtered sizes of all seven interlace passes
            long subSize = 0;
            for (int pass = 0; pass < 7; pass++) {
                int rows = PngAdam7Writer.getPassCount((int) getHeader().getTimestamp(), pass);
                int cols = PngAdam7Writer.getColumnCount((int) getHeader().getDataOffset(), pass);
                int rowBytes = header.computeRowBytes(rows);
                if (rows < 0 || cols < 0 || rowBytes < 0) {
                    throw dataSizeOutOfRange();
                }
                subSize += (long) cols * ((long) rowBytes + 1);
                // Checked on every pass, so the running total fails as soon as it passes
                // Integer.MAX_VALUE.
                toDataSize(subSize);
            }

            return toDataSize(subSize);
        }
        throw new CodecBaseException("Interlace not supported.",
                new TagIoException(StringUtils2.format("Interlace {0} method is not supported.",
                        new Object[]{Byte.valueOf(getHeader().getFilterMethod())})));
    }

    /**
     * Narrows a size to int. It throws the data-size error when the size is negative or above
     * Integer.MAX_VALUE.
     */
    private static int toDataSize(long size) {
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw dataSizeOutOfRange();
        }
        return (int) size;
    }

    private static CodecBaseException dataSizeOutOfRange() {
        return new CodecBaseException("Image data size is out of range.",
                new TagIoException("Image dimensions are too large."));
    }

    private byte[] inflateData() {
        final MemoryStream compressedData = new MemoryStream();
        for (int i = 0; i < dataChunks.size(); i++) {
            PngDataChunk dataChunk = dataChunks.get_Item(i);
            Stream chunkStream = dataChunk.getStream();

            // Each chunk's payload is read from its own stream at its recorded offset. Only the
            // bytes actually read are appended.
            chunkStream.seek(dataChunk.getOffset(), 0);
            byte[] buffer = new byte[dataChunk.getLength()];
            compressedData.write(buffer, 0, chunkStream.read(buffer, 0, dataChunk.getLength()));
        }

        compressedData.seek(0, 0);

        final MemoryStream uncompressed = new MemoryStream();
        final ZlibDecompressor decompressor =
                new ZlibDecompressor(new ByteArraySource(compressedData.toArray()), true);
        // The output buffer is fixed at the computed size, so the decompressor fills at most that
        // much.
        int dataSize = computeDataSize();
        byte[] inflatedData = new byte[dataSize];
        TransformOptions storeResult = decompressor.read(inflatedData, 0, inflatedData.length);

        // When the result's enabled flag is set, only its mode count of bytes is kept. Otherwise
        // truncated is set and the whole buffer is returned.
        truncated = !storeResult.enabled;
        uncompressed.write(inflatedData, 0, storeResult.enabled ? storeResult.mode : dataSize);
        return uncompressed.toArray();
    }
}
