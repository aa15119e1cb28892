/*
 * Parses JPEG streams into JpegImage2 rasters. readJpegData walks the markers from the start of
 * the stream up to the first start-of-scan marker. On the way it collects the first JFIF header,
 * the first APP1 segment that yields EXIF data, APP2 segments, the Adobe marker, the frame header
 * and the comment into a JpegData. parseImage then builds the image from that data and binds its
 * RenderTask to the image. The colour mode comes from JpegLoadSettings when those are supplied;
 * otherwise detectColorMode works it out from the frame and any Adobe and JFIF markers read before
 * it. readMarker, hasEndOfImage and skipSegment are static helpers over a raw SubStream or the
 * entropy reader.
 */
package com.aspose.imaging.internal.codecs2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelRaster;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.RowTransformer;
import com.aspose.imaging.internal.codec4.TransformFactory;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.Utf8Encoding;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.jpeg4.EntropyReader;
import com.aspose.imaging.internal.jpeg4.JpegSegmentReader;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.internal.jpeg4.RenderTask;
import com.aspose.imaging.internal.jpeg4.JpegContext;
import com.aspose.imaging.internal.jpeg4.JpegFrameHeader;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg4.AdobeMarker;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;
import com.aspose.imaging.internal.jpegmarkers.JpegMarker;
import com.aspose.imaging.internal.jpegsettings.JpegLoadSettings;
import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.tiffio.StrictTiffReader;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;
import com.aspose.imaging.internal.tiffmetadata.ExifData;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * JPEG format parser
 */
public class JpegParser implements TransformFactory {

    private NoPredictor segment;

    protected NoPredictor getSegment() {
        return segment;
    }

    protected void setSegment(NoPredictor aValue) {
        segment = aValue;
    }

    /**
     * Reads the marker.
     *
     * @param reader The reader.
     * @return Marker.
     */
    public static byte readMarker(SubStream reader) {
        // Seek after FF value
        byte[] value = {0};
        // A failed read means the stream is exhausted; -1 is returned instead of a marker code.
        boolean eof = !tryReadByte(reader, value);
        byte tempByte = value[0];
        if (eof) {
            return -1;
        }

        // Discards every byte until the 0xFF marker prefix. Running out of data on the way returns
        // -1.
        while (ValueConverter.toInt(tempByte, 6) != 255) {
            value[0] = tempByte;
            eof = !tryReadByte(reader, value);
            tempByte = value[0];
            if (eof) {
                return -1;
            }
        }

        // Consumes the 0xFF prefix and any further 0xFF fill bytes, so tempByte ends as the first
        // byte that is not 0xFF, which is the marker code.
        do {
            value[0] = tempByte;
            eof = !tryReadByte(reader, value);
            tempByte = value[0];
            if (eof) {
                return -1;
            }
        } while (ValueConverter.toInt(tempByte, 6) == 255);

        // Only codes defined in the JpegMarker enum are returned; any other code gives -1, the
        // same value used for end of stream.
        if (com.aspose.imaging.system.Enum.isDefined(ValueConverter.getTypeInfo(JpegMarker.class), tempByte)) {
            return tempByte;
        }

        return -1;
    }

    /**
     * Reads the exif data.
     *
     * @param reader The reader.
     * @return Exif data.
     */
    public static ExifData readExif(EntropyReader reader) {
        // readShort writes the segment length into the one-element array, which acts as an output
        // parameter.
        int[] exifBlockLen = {0};
        // Reading header len including length segment size. So we read overall segment len.
        reader.readShort(exifBlockLen);
        // The stored length counts its own two bytes, so a length of 0x0010 leaves 14 payload
        // bytes.
        int blockLen = exifBlockLen[0] - 2;

        MemoryStream readerStream = new MemoryStream();

        int readed;
        // Copies the payload into memory in a loop, because readBytes may deliver fewer bytes than
        // requested. Each pass subtracts only what was actually read. If the reader runs dry
        // before the payload is complete, a CodecBaseException is thrown.
        for (int remaining = blockLen; remaining > 0; remaining -= readed) {
            byte[] buffer = new byte[blockLen];
            if (!reader.hasData()) {
                throw new com.aspose.imaging.internal.codecerrors.CodecBaseException("Cannot parse file.",
                        new com.aspose.imaging.internal.codecerrors.CodecLimitException("Not enough data in stream."));
            }

            readed = reader.readBytes(buffer, remaining);
            readerStream.write(buffer, 0, readed);
        }

        // Rewinds the in-memory copy so that the identifier check and the TIFF reader both start
        // at the payload's first byte.
        readerStream.seek(0, 0);

        // The first six bytes are decoded as ASCII. An APP1 payload that does not start with
        // "Exif" returns null, which leaves readJpegData free to try the next APP1 segment. The
        // TIFF reader then continues from offset 6 in the copy.
        byte[] bytes = new byte[6];
        readerStream.read(bytes, 0, bytes.length);

        String exif = AsciiEncoding2.getInstance().getString(bytes, 0, bytes.length);
        if (!StringUtils2.startsWith(exif, "Exif")) {
            return null;
        }

        // Any runtime failure while reading the TIFF structure yields null instead of aborting the
        // load. On success, the strict-read flag records whether the reader that TiffReader
        // returned is a StrictTiffReader.
        try {
            TiffStreamReader2 tiffReader = TiffReader.readTiff(readerStream);

            ExifData exifBlock = TiffReader.readEntries(tiffReader);
            if (exifBlock != null) {
                exifBlock.setStrictRead(ValueConverter.isInstance2(tiffReader, StrictTiffReader.class));
            }

            return exifBlock;
        } catch (RuntimeException exc) {
            return null;
        }
    }

    /**
     * Determines whether the specified stream is jpeg.
     *
     * @param stream The stream.
     * @return {@code true} if the specified stream is jpeg; otherwise, {@code false}.
     */
    public static boolean isJpeg(SubStream stream) {
        // Consumes the first two bytes of the stream, so the caller is left positioned just after
        // them. The result compares the first byte with 255 and the second with the converted
        // value of 216.
        int current = stream.readByte();
        int next = stream.readByte();
        return current == 255 || next == ValueConverter.toInt((byte) 216, 6);
    }

    /**
     * Loads the image.
     *
     * @param stream The stream.
     * @param options The image load options.
     * @return {@link JpegImage2} instance.
     */
    public static JpegImage2 parseImage(SubStream stream, PixelColorSettings options) {
        // All marker parsing happens in readJpegData; this method only copies its fields onto a
        // new image.
        JpegData data = readJpegData(stream, options);

        JpegImage2 image = new JpegImage2(
                data.getHeight(),
                data.getWidth(),
                data.getColorType(),
                data.getDataSource());

        image.setXmpBlock(data.getImageStream());
        image.setPreview(data.getAuxStream());
        // The task is bound to the image after construction because the image is created with that
        // same task. This call assumes a frame header was found, since the data source is set only
        // in the SOF branch.
        data.getDataSource().bind(image);
        image.setJfif(data.getJfif());
        image.setColorTable(data.getExif());
        image.setComment(data.getComment());

        return image;
    }

    /**
     * Reads the jpeg data.
     *
     * @param stream The stream.
     * @param options The pixelColorSettings.
     * @return Jpeg data.
     */
    public static JpegData readJpegData(SubStream stream, PixelColorSettings options) {
        // Builds a JpegData by scanning markers up to the first SOS. The scan stops at SOS, throws
        // on EOI or on an unsupported frame type, and consumes every other segment so that the
        // reader stays on marker boundaries.
        JpegData data = new JpegData();

        JpegSegmentReader segmentReader = new JpegSegmentReader();

        // Rewinds so that isJpeg checks the first two bytes of the stream whatever position the
        // caller left it at.
        stream.seek(0, 0);

        if (!isJpeg(stream)) {
            throw new com.aspose.imaging.internal.codecerrors.CodecBaseException("Cannot parse file.",
                    new com.aspose.imaging.internal.codecerrors.CodecLimitException("Not a jpeg data."));
        }

        JpegScanDecoder decoder = new JpegScanDecoder();
        // Every later marker read goes through this state's reader, so the state has to exist
        // before the loop starts.
        decoder.setState(new JpegContext(stream));

        if (ValueConverter.isInstance2(options, JpegLoadSettings.class)) {
            // Load settings, when present, are handed to the decoder state before any segment is
            // read.
            decoder.getState().setTables(ValueConverter.tryCast(options, JpegLoadSettings.class));
        }

        // The decoder state receives the segment reader's segment before any APP2 segment is read
        // by that same segment reader.
        decoder.getState().setPalette(segmentReader.getSegment());
        // Records the position just past the two bytes consumed by isJpeg.
        decoder.setScanIndex(stream.getPosition());

        ExifData exif = null;
        boolean exifReaded = false;

        NoPredictor jfif = null;
        AdobeMarker adobe = null;

        boolean jfifRead = false;
        boolean scanFound = false;

        byte[] comment = null;

        while (!scanFound) {
            byte marker = decoder.getState().getReader().readMarker();

            switch (marker) {
                case (byte) 0xd9:   /* EOI */
                    // found EOI marker before any scan got loaded, this is corruption
                    throw new com.aspose.imaging.internal.codecerrors.CodecBaseException("Cannot parse file.",
                            new com.aspose.imaging.internal.codecerrors.CodecLimitException("Not enough data in stream."));

                case (byte) 0xda:   /* SOS */
                    scanFound = true;
                    break;

                case (byte) 0xe0:   /* APP0 */
                    // Only the first APP0 is parsed as JFIF; later APP0 segments are skipped by
                    // their length.
                    if (!jfifRead) {
                        // Only the first JFIF header is read.
                        jfif = NoPredictor.read(decoder.getState().getReader());
                        jfifRead = true;
                    } else {
                        skipSegment(decoder.getState().getReader());
                    }

                    break;

                case (byte) 0xe1:   /* APP1 */
                    // exifReaded is set in finally from exif != null. An APP1 that throws or is
                    // not EXIF therefore leaves it false, and the next APP1 is tried. Once one
                    // succeeds, later APP1 segments are skipped. Failures are swallowed so that
                    // bad metadata never stops the image load.
                    try {
                        if (!exifReaded) {
                            exif = readExif(decoder.getState().getReader());
                        } else {
                            skipSegment(decoder.getState().getReader());
                        }
                    } catch (RuntimeException exc) {
                        // Skip exif structure
                    } finally {
                        exifReaded = exif != null;
                    }

                    break;

                case (byte) 0xe2:   /* APP2 */
                    segmentReader.readSegment(decoder.getState().getReader());
                    break;

                case (byte) 0xee:   /* APP14 */
                    // A later APP14 replaces an earlier one. Only markers read before the frame
                    // header influence colour detection.
                    adobe = AdobeMarker.read(decoder.getState().getReader());
                    break;

                case (byte) 0xc0: /* Baseline. */
                case (byte) 0xc1: /* Extended sequential, huffman. */
                case (byte) 0xc2: /* Progressive, huffman. */
                    // Extended sequential frames are read with the baseline index; only
                    // progressive frames get their own index.
                    byte sofIndex = marker == (byte) 0xc2
                            ? (byte) 0xc2
                            : (byte) 0xc0;

                    JpegFrameHeader frame = JpegFrameHeader.readFrame(decoder.getState().getReader(), sofIndex);

                    int colorMode;
                    RenderSettings renderSettings;
                    // The bit-depth value from the settings picks the mode directly: 0 gives
                    // grayscale (0), 1 gives YCbCr (3), 2 gives CMYK (4), 3 gives YCCK (5), 4
                    // gives mode 2, and any other value gives mode 1.
                    if (ValueConverter.isInstance2(options, JpegLoadSettings.class)) {
                        int jpegColor = ValueConverter.tryCast(options, JpegLoadSettings.class).getBitDepth();
                        switch (jpegColor) {
                            case 0:
                                colorMode = 0;
                                break;
                            case 1:
                                colorMode = 3;
                                break;
                            case 2:
                                colorMode = 4;
                                break;
                            case 3:
                                colorMode = 5;
                                break;
                            case 4:
                                colorMode = 2;
                                break;
                            default:
                                colorMode = 1;
                                break;
                        }
                    } else {
                        colorMode = detectColorMode(frame, adobe, jfif);
                    }

                    // Modes 1 and 2 share the RGB branch, and both are stored as 1. As a result,
                    // the colour type saved in data and on the decoder is never 2.
                    switch (colorMode) {
                        case 0:
                            renderSettings = RenderSettings.grayscale();
                            break;

                        case 1:
                            // corner case:
                            // some jpegs has no Adobe nor JFIF markers, but has RGB color components.
                            // we must treat this type of images as standard RGB images.
                        case 2:
                            colorMode = 1;
                            renderSettings = RenderSettings.rgb();
                            break;

                        case 3:
                            renderSettings = RenderSettings.yCbCr();
                            break;

                        case 4:
                            renderSettings = RenderSettings.cmyk();
                            break;

                        case 5:
                            renderSettings = RenderSettings.ycck();
                            break;

                        default:
                            throw new ArgumentOutOfRangeException();
                    }

                    data.setColorType(colorMode);
                    decoder.setColorMode(colorMode);

                    decoder.setScanHeader(new RawDataSettings2());
                    decoder.getScanHeader().setPixelSource((ColorPaletteAccess) null);
                    decoder.getScanHeader().setSamplesPerPixel(0);
                    decoder.getScanHeader().setPalette((RowTransformer) null);
                    // Line size is the precision times the number of components times the frame
                    // width. For example, 8-bit precision with 3 components and width 100 gives
                    // 2400.
                    decoder.getScanHeader().setLineSize(
                            ValueConverter.toInt(frame.getPrecision(), 6)
                                    * frame.getComponents().length
                                    * ValueConverter.toInt(frame.getWidth(), 8));
                    decoder.getScanHeader().setPixelFormat(renderSettings);
                    // The frame is kept in the decoder state so that the scan decoding driven
                    // through the RenderTask can use it.
                    decoder.getState().setFrame(frame);

                    data.setHeight(ValueConverter.toInt(frame.getWidth(), 8));
                    data.setWidth(ValueConverter.toInt(frame.getHeight(), 8));
                    // Pixels are not decoded here; the RenderTask wraps the configured decoder for
                    // later rendering.
                    data.setDataSource(new RenderTask(decoder));

                    // The image and aux streams are set only when the decoder's stream has data.
                    // The aux stream always receives the sRGB profile from IccProfiles.
                    if (decoder.getState().getStream().getLength() > 0) {
                        decoder.getState().getStream().seek(0, 0);
                        data.setImageStream(new StreamSource2(decoder.getState().getStream()));
                        data.setAuxStream(IccProfiles.loadSrgbProfile());
                    }

                    break;

                case (byte) 0xfe:   /* COM */
                    int[] segmentLen = {0};
                    decoder.getState().getReader().readShort(segmentLen);
                    // A length below 2 would leave a negative payload, so it is rejected. A length
                    // of exactly 2 yields an empty comment.
                    if (segmentLen[0] < 2) {
                        throw new com.aspose.imaging.internal.codecerrors.CodecBaseException("Cannot parse file.",
                                new com.aspose.imaging.internal.codecerrors.CodecLimitException("Invalid segment length."));
                    }

                    segmentLen[0] -= 2;
                    // A later COM segment overwrites an earlier one, so only the last comment
                    // before SOS is kept. It is decoded as UTF-8 after the loop.
                    comment = new byte[segmentLen[0]];
                    for (int i = 0; i < segmentLen[0]; i++) {
                        int[] bt = {0};
                        decoder.getState().getReader().readByte(bt);
                        comment[i] = (byte) bt[0];
                    }

                    break;

                // Lossless, differential and arithmetic-coded frame types are refused, and the
                // marker is reported in the message.
                case (byte) 0xc3:   // Lossless Huffman coding
                case (byte) 0xc5:
                case (byte) 0xc6:
                case (byte) 0xc7:
                case (byte) 0xc9:
                case (byte) 0xca:
                case (byte) 0xcb:
                case (byte) 0xcd:
                case (byte) 0xce:
                case (byte) 0xcf:
                    throw new com.aspose.imaging.internal.codecerrors.CodecBaseException(
                            StringUtils2.format("Format {0} is not supported", new Object[]{marker}),
                            new NotSupportedException()
                    );

                default:
                    // Every other marker is treated as length-prefixed and skipped whole, which
                    // keeps the next readMarker call on a segment boundary.
                    skipSegment(decoder.getState().getReader());
                    break;
            }
        }

        data.setJfif(jfif);
        data.setExif(exif);
        if (comment != null) {
            data.setComment(Utf8Encoding.getInstance().getString(comment, 0, comment.length));
        }

        return data;
    }

    /**
     * Skips the segment.
     *
     * @param reader The reader.
     */
    public static void skipSegment(EntropyReader reader) {
        // The length includes its own two bytes, so a length of 0x0043 skips 65 payload bytes.
        int[] segmentLength = {0};
        reader.readShort(segmentLength);
        reader.skipBytes(segmentLength[0] - 2);
    }

    /**
     * Determines whether this stream has a start of scan marker.
     *
     * @param stream The stream.
     * @return {@code true} if this stream has a start of scan marker; otherwise, {@code false}.
     */
    public static boolean hasEndOfImage(SubStream stream) {
        // Advances the given stream and does not restore its position. It returns true on reaching
        // the 0xDA start-of-scan marker, and false only if the stream is already at its end on
        // entry.
        boolean result = false;

        SubStream reader = stream;
        while (reader.getPosition() < reader.getLength()) {
            byte marker = readMarker(reader);
            if (marker == (byte) 0xda) {
                result = true;
                break;
            }

            if (reader.getPosition() < reader.getLength()) {
                // The length is big-endian and includes its own two bytes, so the seek moves
                // forward by length minus 2 from the current position. A marker at the very end of
                // the stream, with no length after it, throws.
                int segmentLen = (reader.readByte() << 8) | reader.readByte();
                reader.seek(segmentLen - 2, 1);
            } else {
                throw new com.aspose.imaging.internal.Exceptions.Exception("Incorrect file format");
            }
        }

        return result;
    }

    /**
     * Creates the transform.
     *
     * @param stream The stream.
     * @param options The pixelColorSettings
     * @return PixelRaster instance.
     */
    @Override
    public PixelRaster createTransform(SubStream stream, PixelColorSettings options) {
        // Delegates to parseImage, so the returned raster is a JpegImage2.
        return parseImage(stream, options);
    }

    /**
     * readByte signals end of stream with -1. In that case the output byte is zeroed and false is
     * returned; otherwise the low 8 bits are stored.
     */
    private static boolean tryReadByte(SubStream reader, byte[] value) {
        int temp = reader.readByte();
        if (temp == -1) {
            value[0] = 0;
            return false;
        } else {
            value[0] = (byte) temp;
            return true;
        }
    }

    /**
     * One component gives grayscale (0). Three components give 3 when JFIF is present; otherwise
     * an Adobe transform of 0 gives 1 and any other transform gives 3; with no markers, components
     * named R, G, B give 2 and anything else gives 3. For example, IDs 1, 2, 3 with no markers
     * give 3. Four components give CMYK (4) unless an Adobe marker with a non-zero transform gives
     * YCCK (5). Other component counts throw.
     */
    private static int detectColorMode(JpegFrameHeader frame, AdobeMarker adobeMarker, NoPredictor jfif) {
        switch (frame.getComponents().length) {
            case 1:
                return 0;

            case 3:
                if (jfif != null) {
                    // a JFIF marker takes precedence
                    return 3;
                }

                if (adobeMarker != null) {
                    // the Adobe transform flag decides between the two modes
                    return ValueConverter.toInt(adobeMarker.getTransform(), 6) == 0 ? 1 : 3;
                } else {
                    // components named R, G, B: this is most likely standard RGB image
                    if (ValueConverter.toInt(frame.getComponents()[0].getId(), 6) == 82
                            && ValueConverter.toInt(frame.getComponents()[1].getId(), 6) == 71
                            && ValueConverter.toInt(frame.getComponents()[2].getId(), 6) == 66) {
                        return 2;
                    }

                    // jfif is missing, and we have strange component names
                    return 3;
                }

            case 4:
                if (adobeMarker != null) {
                    switch (adobeMarker.getTransform()) {
                        case 0:
                            return 4;

                        case 2:
                        default:
                            return 5;
                    }
                }

                return 4;

            default:
                throw new com.aspose.imaging.internal.codecerrors.CodecBaseException(
                        "Following jpeg colorspace is not supported yet.",
                        new NotSupportedException()
                );
        }
    }
}
