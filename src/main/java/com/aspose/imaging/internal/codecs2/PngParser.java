/*
 * Parses a PNG stream into a PngImage2. It checks the eight-byte signature, then reads chunks in
 * order through ChunkReader. Each recognised chunk is kept in a list and also folded into a single
 * PngHeader: the header fields, the palette, the transparent colour and the resolution. When the
 * end chunk arrives, a PngImageDecoder is built from the header, all collected chunks and the
 * settings, and the image is returned at once. Chunks that are not recognised are skipped by their
 * length. If the stream ends before an end chunk, the result is null.
 */
package com.aspose.imaging.internal.codecs2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.PixelBufferFactory;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.chunks2.Chunk;
import com.aspose.imaging.internal.chunks2.ChunkReader;
import com.aspose.imaging.internal.codec4.TransformFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.png2.PngHeader;
import com.aspose.imaging.internal.png2.PngImage2;
import com.aspose.imaging.internal.pngchunks.PngChunkWriter;
import com.aspose.imaging.internal.pngchunks.PngFilterWriter;
import com.aspose.imaging.internal.pngchunks.PngPaletteChunkWriter;
import com.aspose.imaging.internal.pngchunks.PngPhysicalWriter;
import com.aspose.imaging.internal.pngchunks.PngRgbWriter;
import com.aspose.imaging.internal.pngchunks.PngTextWriter;
import com.aspose.imaging.internal.pngchunks.PngEndWriter;
import com.aspose.imaging.internal.pngchunks.PngTransparencyWriter;
import com.aspose.imaging.internal.pixels.PngImageDecoder;
import com.aspose.imaging.internal.tagerrors.TagIoException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/*
 * PNG Parser
 */
public class PngParser implements TransformFactory {
    /**
     * Used to turn the pixels-per-meter values of the physical chunk into pixels per inch.
     */
    private static final double INCHES_PER_METER = 39.3701;
    private static final byte[] PNG_SIGNATURE = {
            (byte) 137, 80, 78, 71, 13, 10, 26, 10
    };

    /**
     * Returns file signature
     *
     * @return The PNG signature.
     */
    public static byte[] getSignature() {
        // Returns the array itself, not a copy, so a caller that writes to it changes what
        // isPngSignature compares against.
        return PNG_SIGNATURE;
    }

    /**
     * Determines whether the specified stream is PNG signature.
     *
     * @param stream The stream.
     * @return {@code true} if the specified stream is PNG signature; otherwise, {@code false}.
     */
    public static boolean isPngSignature(SubStream stream) {
        // Reads eight bytes, advancing the stream past them, and stops at the first byte that
        // differs from the signature.
        boolean result = true;

        byte[] bytes = new byte[8];
        stream.read(bytes, 0, bytes.length);

        byte[] signature = getSignature();
        for (int i = 0; i < 8; i++) {
            if (bytes[i] != signature[i]) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Creates the transform.
     *
     * @param stream The stream.
     * @param settings The pixelColorSettings.
     * @return PixelRaster instance.
     */
    @Override
    public PixelRaster createTransform(SubStream stream, PixelColorSettings settings) {
        // Rewinds so the signature is checked from the first byte; a successful check leaves the
        // stream at the first chunk.
        stream.rewind();
        if (!isPngSignature(stream)) {
            throw new com.aspose.imaging.internal.codecerrors.CodecLimitException("Not a valid png image.");
        }

        PngDataStream pngReader = new PngDataStream(stream.getBaseStream());
        List<PngChunkWriter> chunkList = new List<PngChunkWriter>();
        List<PngTextWriter> textChunkList = new List<PngTextWriter>();
        PngHeader header = new PngHeader();
        // Ends by returning as soon as the end chunk is read, or falls out when the data is
        // exhausted.
        while (stream.getPosition() < stream.getLength()) {
            Chunk chunk = ChunkReader.readChunk(pngReader);
            if (chunk != null) {
                // Every block is appended in stream order, including text blocks, which are also
                // collected in textChunkList.
                PngChunkWriter block = chunk.read(pngReader);
                chunkList.addItem(block);
                if (ValueConverter.isInstance2(block, PngFilterWriter.class)) {
                    PngFilterWriter head = (PngFilterWriter) block;
                    header.setColorType(head.getColorType());
                    header.setBitDepth(head.getBitDepth());
                    header.setInterlaced(head.isInterlaced());
                    header.setFilterMethod(head.getFilterMethod());
                    header.setTimestamp(head.getCompressionMethod());
                }

                if (ValueConverter.isInstance2(block, PngPaletteChunkWriter.class)) {
                    header.setPalette(((PngPaletteChunkWriter) block).getPalette());
                }

                if (ValueConverter.isInstance2(block, PngTransparencyWriter.class)) {
                    // The transparency chunk is applied only when the header has already set
                    // colour type 0 or 2. For any other type, or when it arrives before the header
                    // chunk, the block is only kept in the list.
                    switch (header.getColorType()) {
                        case 0:
                        case 2:
                            //trns should be parsed only for gray or color images
                            PngTransparencyWriter trns = (PngTransparencyWriter) block;
                            header.setPremultiplied(true);
                            switch (header.getColorType()) {
                                case 0: //grayscale
                                {
                                    byte[] bytes = trns.getData();
                                    if (bytes.length != 2) {
                                        throw new com.aspose.imaging.internal.codecerrors.CodecBaseException(
                                                StringUtils2.MESSAGE,
                                                new TagIoException("Corrupt transparency chunk."));
                                    }

                                    // The two bytes form a big-endian 16-bit grey level; for
                                    // example, 0x01 0x00 gives 256, which is packed into all three
                                    // channels.
                                    short transparent = (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
                                    header.setTransparencyIndex(PixelBufferFactory.packRgb(transparent, transparent, transparent));
                                    break;
                                }
                                case 2: //color
                                {
                                    byte[] bytes = trns.getData();
                                    if (bytes.length != 6) {
                                        throw new com.aspose.imaging.internal.codecerrors.CodecBaseException(
                                                StringUtils2.MESSAGE,
                                                new TagIoException("Corrupt transparency chunk."));
                                    }

                                    // Each channel is a big-endian 16-bit pair, so the six bytes
                                    // give red, green and blue in that order.
                                    short r = (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
                                    short g = (short) (((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF));
                                    short b = (short) (((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF));
                                    header.setTransparencyIndex(PixelBufferFactory.packRgb(r, g, b));
                                    break;
                                }
                                // Cannot be reached, because the outer switch only admits colour
                                // types 0 and 2.
                                default:
                                    throw new ArgumentOutOfRangeException();
                            }
                    }
                }

                if (ValueConverter.isInstance2(block, PngRgbWriter.class)) {
                    PngRgbWriter rgb = (PngRgbWriter) block;
                    // Marks the header transparent and replaces any palette set by an earlier
                    // palette chunk with this block's palette.
                    header.setTransparent(true);
                    header.setPalette(rgb.getPalette());
                }

                if (ValueConverter.isInstance2(block, PngPhysicalWriter.class)) {
                    PngPhysicalWriter physical = ValueConverter.tryCast(block, PngPhysicalWriter.class);
                    header.setXResolution(true);

                    // Per 1m = 39.3701 in
                    header.setHorizontalResolution(MathUtils.round(physical.getXPixelsPerMeter() / INCHES_PER_METER));
                    header.setVerticalResolution(MathUtils.round(physical.getYPixelsPerMeter() / INCHES_PER_METER));
                }

                if (ValueConverter.isInstance2(block, PngTextWriter.class)) {
                    textChunkList.addItem((PngTextWriter) block);
                }

                if (ValueConverter.isInstance2(block, PngEndWriter.class)) {
                    // The decoder receives every chunk collected so far, the end chunk included,
                    // and any bytes after it are never read.
                    PngImageDecoder decoder = new PngImageDecoder(header, chunkList.toArray(new PngChunkWriter[0]), settings);
                    PngImage2 result = new PngImage2(header, decoder);
                    result.setHeader(header);
                    return result;
                }
            } else {
                // skip bytes
                pngReader.seek(pngReader.readInt32() + 8, 1);
            }
        }

        // Reached only when the stream ends without an end chunk.
        return null;
    }
}
