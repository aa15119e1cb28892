/*
 * Parses a JPEG byte stream into a JpegImage2. parseJpeg reads markers in order, collecting JFIF,
 * Exif, XMP, Adobe, ICC, comment and LSE segments, until it reaches the scan marker 0xDA. A frame
 * marker passes the frame and the metadata seen so far to one of three decoder setups. Each setup
 * picks a color type, a pixel format and a row buffer size, and stores a StreamCodec in the parse
 * result. loadImage builds the image from that result and publishes the per-marker byte offsets
 * into a static map that every instance shares. readMarker, isJpeg and seekStartOfScan serve the
 * lighter format check used by the detector.
 */
package com.aspose.slides.internal.jpeg5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.casting.Operators;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.encodings.Encoding;
import com.aspose.slides.internal.encodings.EncodingProvider;
import com.aspose.slides.internal.exifdata.ExifData;
import com.aspose.slides.internal.exifdata.JpegExifData;
import com.aspose.slides.internal.imageerrors.ImageDataException;
import com.aspose.slides.internal.imageerrors.ImageLoadException;
import com.aspose.slides.internal.imaging.ColorSpace;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.ObjectBase;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging.StreamWrapper;
import com.aspose.slides.internal.codec2.AdobeHeader;
import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.ContextState;
import com.aspose.slides.internal.jpegcodec.IccProfileReader;
import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.codec2.StreamCodec;
import com.aspose.slides.internal.jpegdecoders.BaselineFrameDecoder;
import com.aspose.slides.internal.jpegdecoders.ExtendedFrameDecoder;
import com.aspose.slides.internal.jpeg2.PngImageReader;
import com.aspose.slides.internal.jpegerrors.ColorTypeDetectionException;
import com.aspose.slides.internal.jpegerrors.StreamDataException;
import com.aspose.slides.internal.jpeg.JpegMarker;
import com.aspose.slides.internal.jpegoptions.JpegLoadOptions;
import com.aspose.slides.internal.render4.ImageLoader;
import com.aspose.slides.internal.streamadapters.StreamAdapter;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.textreaders.EncodedStringReader;
import com.aspose.slides.internal.tiff.TiffDataReader;
import com.aspose.slides.internal.tiff.TiffReader;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.xmpparsing.XmpParser;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Instances hold no state of their own; all parsing is static, and read simply delegates to
 * loadImage.
 */
public class JpegLoader implements ImageLoader {
    /**
     * Holds the offsets from the most recent loadImage call, keyed by marker code, with one list
     * entry per occurrence. The whole map is replaced under lock and never merged.
     */
    private static Dictionary<Byte, List<Integer>> markerOffsets = new Dictionary<Byte, List<Integer>>();
    private static final Object lock = new Object();
    
    /**
     * Returns the static map, so every instance sees the offsets of whichever image was loaded
     * last, by any thread.
     */
    public final Dictionary<Byte, List<Integer>> getMarkerOffsets() {
        return markerOffsets;
    }
    
    // Skips to the next 0xFF byte and past any repeated 0xFF bytes; returns -1 at the end of the stream or for an unknown marker.
    public static byte readMarker(StreamWrapper stream) {
        // This one-element array is the out parameter for tryReadByte.
        byte[] holder = new byte[] { 0 };
        boolean noData = !tryReadByte(stream, holder);
        byte data = holder[0];
        boolean result = noData;
        if (result) {
            return -1;
        }
        
        // Any bytes before the next 0xFF are discarded.
        if ((data & 255) != 255) {
            do {
                holder[0] = data;
                boolean noDataBeforeMarker = !tryReadByte(stream, holder);
                data = holder[0];
                result = noDataBeforeMarker;
                if (result) {
                    return -1;
                }
            } while ((data & 255) != 255);
        }
        
        // Consumes the byte after 0xFF and any further 0xFF fill bytes, so data ends as the first
        // non-0xFF byte. Because that byte is never 0xFF, a returned code can never be confused
        // with the -1 failure value.
        do {
            holder[0] = data;
            boolean noMarkerCode = !tryReadByte(stream, holder);
            data = holder[0];
            result = noMarkerCode;
            if (result) {
                return -1;
            }
        } while ((data & 255) == 255);
        
        // Only codes defined in JpegMarker are returned. For example, input 12 FF FF C4 skips 0x12
        // and both 0xFF bytes, then returns (byte)0xC4 = -60 if JpegMarker defines it.
        if (EnumBase.isDefined(Operators.enumType(JpegMarker.class), data)) {
            return data;
        } else {
            return -1;
        }
    }
    
    /**
     * Reads an APP segment's body into memory and lets parseExifOrXmp fill whichever holder
     * matches its identifier. The length field counts its own two bytes, so a value of 18 leaves
     * 16 body bytes. The loop repeats because read may return fewer bytes than requested, and it
     * fails if the reader runs out first. A length of 2 or less leaves nothing to read, and an
     * empty body is then parsed.
     */
    public static void readAppSegment(BufferedStreamReader reader, JpegExifData[] jfifInfo, XmpMetadata[] xmp) {
        int i = 0;
        int[] value = new int[] { 0 };
        reader.readUShort(value);
        int segmentLength = value[0];
        segmentLength -= 2;
        MemoryStream2 dataStream = new MemoryStream2();
        int totalRead = 0;
        while (segmentLength > 0) {
            byte[] buffer = new byte[segmentLength];
            if (!reader.hasRemaining()) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not enough data in stream."));
            }
            
            int readBytes = reader.read(buffer, 0, segmentLength);
            if (readBytes <= 0) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not enough data in stream."));
            }
            
            dataStream.write(buffer, 0, readBytes);
            totalRead += readBytes;
            segmentLength -= readBytes;
        }
        
        parseExifOrXmp(dataStream, jfifInfo, xmp);
    }
    
    /**
     * Consumes two bytes and checks them for 0xFF 0xD8. The caller must position the stream first,
     * and the two bytes stay consumed whether or not they match. readByte's -1 at end of stream
     * never matches.
     */
    public static boolean isJpeg(StreamWrapper stream) {
        int b1 = stream.readByte();
        int b2 = stream.readByte();
        boolean isSoi = b1 == 255 && b2 == 216;
        return isSoi;
    }
    
    /**
     * Parses the stream, builds the image from the parsed stream, headers, frames and source, then
     * copies the metadata across. The adapter registered on the source forwards header,
     * compression and data queries to this image. Settings from options are applied only when both
     * options and its settings are non-null.
     */
    public static JpegImage2 loadImage(StreamWrapper stream, LoadOptions2 options) {
        JpegParseResult result = parseJpeg(stream, options);
        JpegImage2 image = JpegImage2.create(result.getStream(), result.getHeaders(),
                result.getFrames(), result.getSource());
        result.getSource().addListener(new ImageSourceAdapter(image));
        // The lock guards only the swap of the shared offsets reference; getMarkerOffsets reads
        // the field without taking it.
        synchronized (lock) {
            markerOffsets = result.getOffsets();
        }
        image.setJfif(result.getJfif());
        image.setExif(result.getExif());
        image.setJfifHeader(result.getJfifHeader());
        image.setAdobe(result.getAdobe());
        image.setIccProfile(result.getIccProfile());
        image.setXmp(result.getXmp());
        
        if (options != null && options.getSettings() != null) {
            image.setSettings(options.getSettings());
        }
        
        return image;
    }
    
    /**
     * Reads the segments after the start bytes one marker at a time until the scan marker 0xDA;
     * every other way out of the loop is an exception. The APP metadata and Adobe header are
     * passed to a frame setup by value at the moment its frame marker is read, so only segments
     * that come before the frame affect color detection.
     */
    public static JpegParseResult parseJpeg(StreamWrapper stream, LoadOptions2 options) {
        JpegParseResult result = new JpegParseResult();
        Dictionary<Byte, List<Integer>> offsets = new Dictionary<Byte, List<Integer>>();
        IccProfileReader iccReader = new IccProfileReader();
        // Holding the stream's sync root keeps the seek to 0 and the whole marker walk from
        // interleaving with other users of the same stream.
        synchronized (stream.getSyncRoot()) {
            stream.seek(0L, 0);
            if (!isJpeg(stream)) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not a jpeg data."));
            }
            
            BufferedStreamReader bufferedReader = new BufferedStreamReader(stream);
            JpegDecodeState decodeState = new JpegDecodeState(bufferedReader);
            decodeState.setPalette(Operators.tryCast(options, JpegLoadOptions.class));
            decodeState.setProfile(iccReader.getProfile());
            XmpMetadata xmp = null;
            JpegExifData jfifInfo = null;
            JfifHeader jfifHeader = null;
            AdobeHeader adobe = null;
            boolean hasEoi = false;
            byte[] comment = null;
            while (!hasEoi) {
                // The position is taken before the marker byte is read, so each recorded offset
                // points at the marker code itself. The byte is used directly as the marker code
                // and compared as a signed value, so 0xC0 appears as -64.
                int position = bufferedReader.getPosition();
                byte marker = bufferedReader.readByte();
                addMarkerOffset(offsets, marker, position);
                switch (marker) {
                    // Frame markers 0xC0 and 0xC1 are both read as a 0xC0 segment and set up
                    // through the baseline path.
                    case -64:
                    case -63:
                        decodeState.setSegment(ScanHelper.readSegment(bufferedReader, (byte)-64));
                        decodeBaselineFrame(result, options, decodeState, adobe, jfifHeader, jfifInfo, xmp);
                        break;
                    // 0xC2 also uses the baseline setup, but its segment is read as 0xC2.
                    case -62:
                        decodeState.setSegment(ScanHelper.readSegment(bufferedReader, (byte)-62));
                        decodeBaselineFrame(result, options, decodeState, adobe, jfifHeader, jfifInfo, xmp);
                        break;
                    // 0xC3 uses the extended setup.
                    case -61:
                        decodeState.setSegment(ScanHelper.readSegment(bufferedReader, (byte)-61));
                        decodeExtendedFrame(result, options, decodeState, adobe, jfifHeader, jfifInfo, xmp);
                        break;
                    // Markers 0xC5–0xC7, 0xC9–0xCB and 0xCD–0xCF are rejected, with the marker's
                    // enum name in the message.
                    case -59:
                    case -58:
                    case -57:
                    case -55:
                    case -54:
                    case -53:
                    case -51:
                    case -50:
                    case -49:
                        throw new ImageLoadException(StringUtil.format("Format {0} is not supported",
                            Enums.toEnumString(JpegMarker.class, marker)), new NotSupportedException());
                    // Reaching 0xD9 before 0xDA aborts with a "not enough data" error that carries
                    // the current frame's components, so this path relies on a frame having
                    // already been read.
                    case -39:
                    {
                        StreamDataException e = new StreamDataException("Not enough data in stream.", 1);
                        e.setComponents(decodeState.getFrame().getComponents());
                        throw new ImageLoadException("Cannot parse file.", e);
                    }
                    case -38:
                    {
                        // 0xDA ends the walk. The scan header itself is read here only for a frame
                        // set up by marker 0xF7; for other frames the reader is left just after
                        // the marker code.
                        if (decodeState.getFrame().getMarker() == -9) {
                            decodeState.setScanInfo(ScanInfo.read(bufferedReader, decodeState.getFrame()));
                        }
                        
                        hasEoi = true;
                        break;
                    }
                    case -32:
                    {
                        // APP0 segment.
                        if (jfifHeader == null) {
                            // The first APP0 is parsed as the JFIF header; later APP0 segments are
                            // skipped by their length.
                            jfifHeader = JfifHeader.read(bufferedReader);
                        } else {
                            skipSegment(bufferedReader);
                        }
                        break;
                    }
                    case -31:
                    {
                        // APP1 segment. This segment can contain xmp and exif metadata.
                        try {
                            // A segment is read while either Exif or XMP is still missing. Each
                            // segment fills at most one of them, so a second APP1 can supply the
                            // other. Once both exist, further APP1 segments are skipped.
                            if (jfifInfo == null || xmp == null) {
                                JpegExifData[] exifHolder = new JpegExifData[] { jfifInfo };
                                XmpMetadata[] xmpHolder = new XmpMetadata[] { xmp };
                                readAppSegment(bufferedReader, exifHolder, xmpHolder);
                                jfifInfo = exifHolder[0];
                                xmp = xmpHolder[0];
                            } else {
                                skipSegment(bufferedReader);
                            }
                        } catch (RuntimeException e) {
                            // Errors while reading this segment are ignored.
                        }
                        break;
                    }
                    case -30:
                    {
                        // Each 0xE2 segment is passed to the ICC reader, whose profile object was
                        // attached to the decode state before the loop.
                        iccReader.readSegment(bufferedReader);
                        break;
                    }
                    case -18:
                    {
                        // A later 0xEE segment replaces an earlier Adobe header.
                        adobe = AdobeHeader.readHeader(bufferedReader);
                        break;
                    }
                    case -17:
                    {
                        skipSegment(bufferedReader);
                        break;
                    }
                    case -9:
                    {
                        // 0xF7 frames go to the lossless setup, and their scan header is read
                        // later, when 0xDA arrives.
                        decodeState.setSegment(ScanHelper.readSegment(bufferedReader, (byte)-9));
                        decodeLosslessFrame(result, options, decodeState, adobe, jfifHeader, jfifInfo, xmp);
                        break;
                    }
                    case -8:
                    {
                        // Skips the two-byte length, then reads the one-byte type. Only type 1 is
                        // accepted, and its five 16-bit values become the decode context.
                        bufferedReader.skip(2);
                        int i = 0;
                        int[] typeValue = new int[] { 0 };
                        bufferedReader.readUByte(typeValue);
                        int lseType = typeValue[0];
                        if (lseType != 1) {
                            String message = StringUtil.concat("Unknown/unsupported LSE type ",
                                IntegerHelper.toString(lseType), " encountered. Only X'01' is supported.");
                            throw new ImageLoadException(message);
                        }
                        
                        decodeState.setContext(readFrameInfo(bufferedReader));
                        break;
                    }
                    case -2:
                    {
                        int i = 0;
                        int[] lengthValue = new int[] { 0 };
                        // The length counts its own two bytes, so a length of 2 yields an empty
                        // comment. A later comment segment replaces an earlier one.
                        bufferedReader.readUShort(lengthValue);
                        int length = lengthValue[0];
                        length -= 2;
                        if (length < 0) {
                            throw new ImageLoadException("Cannot parse file.", new ImageDataException("Invalid segment length."));
                        }
                        
                        comment = new byte[length];
                        for (int j = 0; j < length; j++) {
                            int k = 0;
                            int[] byteValue = new int[] { 0 };
                            // Bytes are copied one at a time, keeping the low eight bits of each
                            // unsigned value.
                            bufferedReader.readUByte(byteValue);
                            comment[j] = (byte)byteValue[0];
                        }
                        
                        break;
                    }
                    // A 0xFF read where a code is expected is treated as the start of a segment,
                    // and its length is skipped, as for unknown markers.
                    case -1:
                        skipSegment(bufferedReader);
                        break;
                    default:
                        skipSegment(bufferedReader);
                        break;
                }
            }
            
            // Only these fields are set here; width, height, decoder, color type and image stream
            // were already stored by the frame setup.
            result.setMarkerOffsets(offsets);
            result.setJfifHeader(jfifHeader);
            result.setJfif(jfifInfo);
            result.setXmp(xmp);
            if (comment != null) {
                // The comment bytes are decoded with the default encoding provider.
                result.setComment(EncodingProvider.getDefault().getString(comment, 0, comment.length));
            }
        }
        
        return result;
    }
    
    /**
     * Stores the frame's size, its color type and a StreamCodec wrapping a BaselineFrameDecoder.
     * The color type comes from the palette option's count when options are JpegLoadOptions;
     * otherwise detectColorType derives it from the metadata seen so far.
     */
    private static void decodeBaselineFrame(JpegParseResult result, LoadOptions2 options, JpegDecodeState decodeState,
            AdobeHeader adobe, JfifHeader jfifHeader, ExifData jfifInfo, XmpMetadata xmp) {
        // The frame stores width and height as signed 16-bit values. Masking with 65535 reads them
        // as unsigned, so a stored -1 becomes 65535.
        result.setWidth(decodeState.getFrame().getWidth() & 65535);
        result.setHeight(decodeState.getFrame().getHeight() & 65535);
        int colorType;
        JpegLoadOptions indexedPalette = Operators.tryCast(options, JpegLoadOptions.class);
        if (indexedPalette != null) {
            colorType = mapColorType(indexedPalette.getCount());
        } else {
            colorType = detectColorType(decodeState.getFrame(), adobe, jfifHeader,
                decodeState.getStream(), jfifInfo, xmp);
        }
        
        byte precision = decodeState.getFrame().getPrecision();
        PixelFormat2 pixelFormat;
        // The color type selects the pixel format at the frame's precision: 0 is grayscale, 1 and
        // 2 are RGB, 3 is YCbCr, 4 is CMYK and 5 is YCCK. Any other value throws, and type 2 is
        // stored as 1 in both the decoder and the result.
        switch (colorType) {
            case 0:
                pixelFormat = PixelFormat2.forGrayscale(precision & 255);
                break;
            case 2:
            {
                // Color type 2 is handled as color type 1.
                colorType = 1;
                // falls through
            }
            case 1:
            {
                pixelFormat = PixelFormat2.forRgb(precision & 255);
                break;
            }
            case 3:
            {
                pixelFormat = PixelFormat2.forYCbCr(precision & 255);
                break;
            }
            case 4:
            {
                pixelFormat = PixelFormat2.forCmyk(precision & 255);
                break;
            }
            case 5:
            {
                pixelFormat = PixelFormat2.forYcck(precision & 255);
                break;
            }
            default:
            {
                throw new ArgumentOutOfRangeException();
            }
        }
        
        BaselineFrameDecoder decoder = new BaselineFrameDecoder();
        decoder.setDecodeState(decodeState);
        decoder.setColorType(colorType);
        decoder.setRenderSettings(new RenderSettings());
        decoder.getBlocks().setPlanes(null);
        decoder.getBlocks().setSelection(0);
        decoder.getBlocks().setTable(null);
        // Capacity is one row in bytes, rounded up. Precision 8, 3 components and width 100 give
        // (2400 + 7) / 8 = 300; precision 12, 1 component and width 3 give (36 + 7) / 8 = 5.
        decoder.getBlocks().setCapacity(((precision & 255) *
            decodeState.getFrame().getComponents().length * (decodeState.getFrame().getWidth() & 65535) + 7) / 8);
        decoder.getBlocks().setPixelFormat(pixelFormat);
        result.setDecoder(new StreamCodec(decoder, indexedPalette));
        result.setColorType(colorType);
        // Only a non-empty decode stream is rewound and exposed as the image stream, with empty
        // pixel data; an empty stream leaves both unset.
        if (decodeState.getStream().getLength() > 0L) {
            decodeState.getStream().seek(0L, 0);
            result.setImageStream(new StreamAdapter(decodeState.getStream()));
            result.setPixelData(ShortConstants.getEmpty());
        }
    }
    
    /**
     * Same setup as the baseline path, but with an ExtendedFrameDecoder. An unsupported color type
     * here throws with the ColorSpace name of the value.
     */
    private static void decodeExtendedFrame(JpegParseResult result, LoadOptions2 options,
            JpegDecodeState decodeState, AdobeHeader adobe, JfifHeader jfifHeader, ExifData jfifInfo, XmpMetadata xmp) {
        result.setWidth(decodeState.getFrame().getWidth() & 65535);
        result.setHeight(decodeState.getFrame().getHeight() & 65535);
        int colorType;
        JpegLoadOptions indexedPalette = Operators.tryCast(options, JpegLoadOptions.class);
        if (indexedPalette != null) {
            colorType = mapColorType(indexedPalette.getCount());
        } else {
            colorType = detectColorType(decodeState.getFrame(), adobe, jfifHeader,
                decodeState.getStream(), jfifInfo, xmp);
        }
        
        byte precision = decodeState.getFrame().getPrecision();
        PixelFormat2 pixelFormat;
        switch (colorType) {
            case 0:
                pixelFormat = PixelFormat2.forGrayscale(precision & 255);
                break;
            case 2:
            {
                // Color type 2 is handled as color type 1.
                colorType = 1;
                // falls through
            }
            case 1:
            {
                pixelFormat = PixelFormat2.forRgb(precision & 255);
                break;
            }
            case 3:
            {
                pixelFormat = PixelFormat2.forYCbCr(precision & 255);
                break;
            }
            case 4:
            {
                pixelFormat = PixelFormat2.forCmyk(precision & 255);
                break;
            }
            case 5:
            {
                pixelFormat = PixelFormat2.forYcck(precision & 255);
                break;
            }
            default:
            {
                throw new ArgumentOutOfRangeException(StringUtil.concat(
                    Enums.toEnumString(ColorSpace.class, colorType), " color format is not supported yet."));
            }
        }
        
        ExtendedFrameDecoder decoder = new ExtendedFrameDecoder();
        decoder.setDecodeState(decodeState);
        decoder.setColorType(colorType);
        decoder.setRenderSettings(new RenderSettings());
        decoder.getBlocks().setPlanes(null);
        decoder.getBlocks().setSelection(0);
        decoder.getBlocks().setTable(null);
        // Here capacity is the plain product with no division: precision 8, 3 components and width
        // 100 give 2400.
        decoder.getBlocks().setCapacity(
            (decodeState.getFrame().getPrecision() & 255) * decodeState.getFrame().getComponents().length *
            (decodeState.getFrame().getWidth() & 65535));
        decoder.getBlocks().setPixelFormat(pixelFormat);
        
        result.setDecoder(new StreamCodec(decoder, indexedPalette));
        result.setColorType(colorType);
        if (decodeState.getStream().getLength() > 0L) {
            decodeState.getStream().seek(0L, 0);
            result.setImageStream(new StreamAdapter(decodeState.getStream()));
            result.setPixelData(ShortConstants.getEmpty());
        }
    }
    
    /**
     * Same setup again, for frames from marker 0xF7, using a PngImageReader as the decoder and the
     * same undivided capacity product.
     */
    private static void decodeLosslessFrame(JpegParseResult result, LoadOptions2 options,
            JpegDecodeState decodeState, AdobeHeader adobe, JfifHeader jfifHeader, ExifData jfifInfo, XmpMetadata xmp) {
        result.setWidth(decodeState.getFrame().getWidth() & 65535);
        result.setHeight(decodeState.getFrame().getHeight() & 65535);
        int colorType;
        JpegLoadOptions indexedPalette = Operators.tryCast(options, JpegLoadOptions.class);
        if (indexedPalette != null) {
            colorType = mapColorType(indexedPalette.getCount());
        } else {
            colorType = detectColorType(decodeState.getFrame(), adobe, jfifHeader,
                decodeState.getStream(), jfifInfo, xmp);
        }
        
        byte precision = decodeState.getFrame().getPrecision();
        PixelFormat2 pixelFormat;
        switch (colorType) {
            case 0:
                pixelFormat = PixelFormat2.forGrayscale(precision & 255);
                break;
            case 2:
            {
                // Color type 2 is handled as color type 1.
                colorType = 1;
                // falls through
            }
            case 1:
            {
                pixelFormat = PixelFormat2.forRgb(precision & 255);
                break;
            }
            case 3:
            {
                pixelFormat = PixelFormat2.forYCbCr(precision & 255);
                break;
            }
            case 4:
            {
                pixelFormat = PixelFormat2.forCmyk(precision & 255);
                break;
            }
            case 5:
            {
                pixelFormat = PixelFormat2.forYcck(precision & 255);
                break;
            }
            default:
            {
                throw new ArgumentOutOfRangeException();
            }
        }
        
        PngImageReader decoder = new PngImageReader();
        decoder.setDecodeState(decodeState);
        decoder.setColorType(colorType);
        decoder.setRenderSettings(new RenderSettings());
        decoder.getBlocks().setPlanes(null);
        decoder.getBlocks().setSelection(0);
        decoder.getBlocks().setTable(null);
        decoder.getBlocks().setCapacity(
            (decodeState.getFrame().getPrecision() & 255) * decodeState.getFrame().getComponents().length *
            (decodeState.getFrame().getWidth() & 65535));
        decoder.getBlocks().setPixelFormat(pixelFormat);
        result.setDecoder(new StreamCodec(decoder, indexedPalette));
        result.setColorType(colorType);
        if (decodeState.getStream().getLength() > 0L) {
            decodeState.getStream().seek(0L, 0); // Rewind stream.
            result.setImageStream(new StreamAdapter(decodeState.getStream()));
            result.setPixelData(ShortConstants.getEmpty());
        }
    }
    
    /**
     * Reads five consecutive unsigned 16-bit values into the context, in the order sample count,
     * line count, restart count, data count and checksum. The reader must sit just after the LSE
     * type byte.
     */
    private static ContextState readFrameInfo(BufferedStreamReader reader) {
        ContextState frame = new ContextState();
        int i = 0;
        int[] value = new int[] { 0 };
        reader.readUShort(value);
        int lines = value[0];
        frame.setSampleCount(lines);
        value[0] = lines;
        reader.readUShort(value);
        lines = value[0];
        frame.setLineCount(lines);
        value[0] = lines;
        reader.readUShort(value);
        lines = value[0];
        frame.setRestartCount(lines);
        value[0] = lines;
        reader.readUShort(value);
        lines = value[0];
        frame.setDataCount(lines);
        value[0] = lines;
        reader.readUShort(value);
        lines = value[0];
        frame.setChecksum(lines);
        return frame;
    }
    
    /**
     * Translates the palette option's count into a color type: 0→0, 1→3, 2→4, 3→5, 4→2, and any
     * other value→1. For example, a count of 1 selects 3, the YCbCr path.
     */
    private static int mapColorType(int colorType) {
        switch (colorType) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 2;
            default:
                return 1;
        }
    }
    
    /**
     * Classifies an APP1 body by its leading bytes, decoded with the default encoding. An Exif
     * body is parsed from offset 6, and its reader is kept on the result; failures there are only
     * logged. An XMP body is read as text after the identifier and its terminator, then parsed;
     * failures there propagate to the caller.
     */
    private static void parseExifOrXmp(MemoryStream2 dataStream, JpegExifData[] exifHolder, XmpMetadata[] xmpHolder) {
        String exifString = "Exif";
        // bufLen starts at 6, enough for the Exif identifier and the two bytes after it. xmpLen is
        // the 28-character XMP identifier plus one terminator byte, so 29.
        int bufLen = exifString.length() + 2;
        String xmpString = "http://ns.adobe.com/xap/1.0/";
        int xmpLen = xmpString.length() + 1;
        // A payload longer than the XMP identifier plus its terminator gets the longer prefix.
        // Then the prefix holds extra bytes, so only its start is compared.
        if ((int)dataStream.getLength() > xmpLen) {
            bufLen = xmpLen;
        }
        
        // A 20-byte body reads 6 bytes and can only match Exif. A body of 29 bytes or fewer can
        // never match XMP, because 6 bytes are too few for its identifier. A body shorter than 6
        // bytes leaves the tail of buf as zeros.
        byte[] buf = new byte[bufLen];
        dataStream.seek(0L, 0);
        dataStream.read(buf, 0, buf.length);
        String header = Encoding.getDefault().getString(buf, 0, buf.length);
        if (header.startsWith(exifString)) {
            try {
                // The TIFF reader starts at index 6 of the body bytes, just past the Exif
                // identifier and its two following bytes.
                TiffDataReader tempReader = ExifParser.createReader(dataStream.toArray(), exifString.length() + 2);
                exifHolder[0] = ExifParser.parseInfo(tempReader);
                if (exifHolder[0] != null) {
                    exifHolder[0].setReader(Operators.cast(tempReader, TiffReader.class));
                }
            } catch (RuntimeException ex) {
                DebugLog.writeMessage(StringUtil.concat("Exception on JpegLoader.GetMetadata: ", ex.toString()));
            }
        } else if (header.startsWith(xmpString)) {
            EncodedStringReader xmpReader = new EncodedStringReader(Encoding.getDefault());
            // Seeks to offset 29 and reads the rest as text, so a 100-byte body yields 71 bytes of
            // XML.
            dataStream.seek(xmpLen, 0);
            String xmlString = xmpReader.readString(dataStream, (int)dataStream.getLength() - xmpLen);
            XmpParser xmpParser = new XmpParser(xmlString);
            xmpHolder[0] = xmpParser.getMetadata();
        }
    }
    
    /**
     * Skips a segment using its length field, which counts its own two bytes. A length of 2 skips
     * nothing, a length of 20 skips 18, and a length below 2 is rejected.
     */
    private static void skipSegment(BufferedStreamReader reader) {
        int i = 0;
        int[] value = new int[] { 0 };
        reader.readUShort(value);
        int segmentLength = value[0];
        segmentLength -= 2;
        if (segmentLength < 0) {
            throw new ImageLoadException("Cannot parse file.", new ImageDataException("Invalid segment length."));
        }
        
        reader.skip(segmentLength);
    }
    
    /**
     * Reads segment headers from the current position until readMarker returns the scan marker
     * 0xDA, then returns true with the stream just after that code. Any other result, including -1
     * for an unknown code, is treated as a segment whose length is read and skipped: length bytes
     * 00 10 seek 14 further with origin 1. Returns false if the loop condition fails first, and
     * throws if a non-scan marker has no data after it.
     */
    public static boolean seekStartOfScan(StreamWrapper stream) {
        boolean result = false;
        while (stream.getPosition() < stream.getRemainingLength()) {
            if (readMarker(stream) != (byte)-38) {
                if (stream.getPosition() < stream.getRemainingLength()) {
                    // Java evaluates the left operand first, so the first byte read becomes the
                    // high byte of the length.
                    stream.seek((stream.readByte() << 8 | stream.readByte()) - 2, 1);
                } else {
                    throw new com.aspose.slides.exceptions.Exception("Incorrect file format");
                }
            } else {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Loader entry point; the same as loadImage.
     */
    @Override
    public final ObjectBase read(StreamWrapper stream, LoadOptions2 options) {
        return loadImage(stream, options);
    }
    
    /**
     * Looks up the position list for one marker in a given map, such as one returned by
     * getMarkerOffsets. The marker is boxed as a Byte, matching the keys addMarkerOffset stores.
     * The result is whatever tryGetValue leaves in the one-slot holder, which starts as null.
     */
    public static List<Integer> getOffsets(byte marker, Dictionary<Byte, List<Integer>> markerOffsets) {
        List[] values = new List[1];
        markerOffsets.tryGetValue(marker, values);
        return values[0];
    }
    
    /**
     * Turns readByte's -1 end signal into a boolean, storing the byte in value[0], or 0 at end of
     * stream.
     */
    private static boolean tryReadByte(StreamWrapper stream, byte[] value) {
        int r = stream.readByte();
        if (r == -1) {
            value[0] = 0;
            return false;
        } else {
            // The cast keeps the low eight bits, so 255 is stored as -1.
            value[0] = (byte)r;
            return true;
        }
    }
    
    /**
     * Chooses the color type in a fixed order of precedence. A JFIF header decides for 1 or 3
     * components. Then an Adobe header decides by its flags. Then the component count, component
     * ids and table ids decide. The result feeds the pixel-format switch in the frame setups.
     */
    private static int detectColorType(ScanHelper frame, AdobeHeader adobe, JfifHeader jfifHeader, Stream2 stream,
            ExifData jfifInfo, XmpMetadata xmp) {
        ComponentInfo[] components = frame.getComponents();
        int componentsCount = frame.getComponents().length;
        // With JFIF, 1 component gives grayscale (0) and 3 give YCbCr (3); other counts fall
        // through to the checks below.
        if (jfifHeader != null) {
            if (componentsCount == 1) {
                return 0;
            }
            
            if (componentsCount == 3) {
                return 3;
            }
        }
        
        // Adobe flags 2 with 4 components give 5, and flags 1 with 3 give 3. Flags 0 with 1, 3 or
        // 4 components give 0, 2 or 4. Any other combination throws without trying the checks
        // below.
        if (adobe != null) {
            if ((adobe.getFlags() & 255) == 2 && componentsCount == 4) {
                return 5;
            }
            
            if ((adobe.getFlags() & 255) == 1 && componentsCount == 3) {
                return 3;
            }
            
            if ((adobe.getFlags() & 255) == 0) {
                if (componentsCount == 1) {
                    return 0;
                }
                
                if (componentsCount == 3) {
                    return 2;
                }
                
                if (componentsCount == 4) {
                    return 4;
                }
            }
            
            throw new ColorTypeDetectionException(frame, stream, adobe, jfifHeader, jfifInfo, xmp);
        }
        
        if (componentsCount == 1) {
            return 0;
        }
        
        if (componentsCount == 3) {
            // 1 = Y, 2 = Cb, 3 = Cr
            if ((components[0].getComponentId() & 255) == 1 &&
                (components[1].getComponentId() & 255) == 2 &&
                (components[2].getComponentId() & 255) == 3) {
                return 3;
            }
            
            // 82 = R, 71 = G, 66 = B.
            if ((components[0].getComponentId() & 255) == 82 &&
                (components[1].getComponentId() & 255) == 71 &&
                (components[2].getComponentId() & 255) == 66) {
                return 2;
            }
        }
        
        // If no header or recognized ids decided, table ids do. If any component uses a DC or AC
        // table id above 1, 3 components give 3 and 4 give 5; otherwise 3 give 2 and 4 give 4. For
        // example, components with ids 0, 1, 2 and table ids 0, 1, 1 return 2. Two components, or
        // five or more, reach the final throw.
        boolean hasMoreThanTwoTables = false;
        for (int i = 0; i < componentsCount; i++) {
            if ((components[i].getDcTableId() & 255) > 1 ||
                (components[i].getAcTableId() & 255) > 1) {
                hasMoreThanTwoTables = true;
                break;
            }
        }
        
        if (hasMoreThanTwoTables) {
            if (componentsCount == 3) {
                return 3;
            }
            
            if (componentsCount == 4) {
                return 5;
            }
        } else {
            if (componentsCount == 3) {
                // RGB.
                return 2;
            }
            
            if (componentsCount == 4) {
                return 4;
            }
        }
        
        throw new ColorTypeDetectionException(frame, stream, adobe, jfifHeader, jfifInfo, xmp);
    }
    
    /**
     * Records one occurrence of a marker, creating its list the first time that marker is seen, so
     * repeated markers keep every position in stream order.
     */
    private static void addMarkerOffset(Dictionary<Byte, List<Integer>> markerOffsets, byte marker, int offset) {
        boolean notContainsKey;
        List[] values = new List[1];
        notContainsKey = !markerOffsets.tryGetValue(Byte.valueOf(marker), values);
        List<Integer> offsets = values[0];
        if (notContainsKey) {
            offsets = new List<Integer>();
            markerOffsets.addItem(Byte.valueOf(marker), offsets);
        }
        
        offsets.addItem(offset);
    }
    
    /**
     * Forwards the source's header, compression and data queries to the loaded image; loadImage
     * registers it only after the image exists.
     */
    private static class ImageSourceAdapter implements ScanSettings {
        private JpegImage2 image;
        
        public ImageSourceAdapter(JpegImage2 image) {
            this.image = image;
        }
        
        @Override
        public final StreamAdapter getHeaderStream() {
            return image.getHeaderStream();
        }
        
        @Override
        public final boolean isCompressed() {
            return image.isCompressed();
        }
        
        @Override
        public final StreamAdapter getDataStream() {
            return image.getDataStream();
        }
    }
}
