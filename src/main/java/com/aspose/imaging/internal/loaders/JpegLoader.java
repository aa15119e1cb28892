/*
 * Loads JPEG images by walking the stream's marker segments up to the first start-of-scan,
 * gathering JFIF, Exif, XMP, ICC, Adobe and APP13 data and configuring a pixel loader when a frame
 * header appears. loadImage calls readJpeg to fill a JpegDecodeInfo, then builds a JpegImage from
 * its size, bit depth, frame info and metadata. Each supported frame type goes to a configure
 * method that picks a color format and wraps a scan decoder in a JpegPixelLoader. Marker offsets
 * are recorded per marker and published in a static cache that each load replaces under a shared
 * lock.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.PixelFormat;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.JpegLoadException;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamReader;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.Encodings;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.JpegColorModelException;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.ImageSourceHolder;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.internal.xmpparsing.DomXmpPacket;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.internal.jpeg.AdobeSegment;
import com.aspose.imaging.internal.jpeg.App13Segment;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.FrameHeader;
import com.aspose.imaging.internal.jpeg.IccProfileReader;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.internal.jpeg.JpegStreamReader;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.common.JpegMarker;
import com.aspose.imaging.internal.jpeg2.JpegImageLoader;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder2;
import com.aspose.imaging.internal.loadoptions.JpegDecodeOptions;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/** 
 
 Represents JPEG image loader.
 
*/
public class JpegLoader implements IImageLoader, ContextHolder
{

    /** 
     Synchronization object for thread safety.
    
    */
    private static final Object syncLock = new Object();
    /** 
     Cached jpeg metadata markers and their offsets.
    
    */
    private static HuffmanTableMap<BitPlaneTable> metadataCache = new HuffmanTableMap<BitPlaneTable>();

    /** 
     Buffer factory for specific context.
    
    */
    private BufferFactory loadContext;

    /// 
    // * Gets jpeg metadata markers and their offsets.
    // 
    public static HuffmanTableMap<BitPlaneTable> getCache()
    {
        // Each loadImage swaps in a new map rather than filling this one, so a caller holding the
        // returned reference keeps the offsets of the load that was current when it asked.
        return metadataCache;
    }

    @Override
    public final BufferFactory getContext()
    {
        // Falls back to BufferFactory.DEFAULT while no context has been packed, so load never
        // hands a null factory to loadImage.
        return loadContext != null ? loadContext : BufferFactory.DEFAULT;
    }

    @Override
    public final void pack(BufferFactory context)
    {
        // The context stored here is what getContext passes to loadImage on every later load call;
        // packing null brings back the default.
        loadContext = context;
    }

    /// 
    // * Reads the next marker code; returns -1 if there is none or it is unknown.
    // 
    private static byte readJpegMarker(StreamContainer container)
    {
        // One-element array serves as the out parameter of tryReadByte.
        byte[] markerHolder = { 0 };

        // find the 0xFF prefix of the marker
        if (!tryReadByte(container, markerHolder))
        {
            // End of stream before any 0xFF byte is found.
            return (byte) -1;
        }
        byte marker = markerHolder[0];

        // Bytes other than 0xFF are discarded until a marker prefix appears.
        while ((marker & 0xff) != 0xFF)
        {
            if (!tryReadByte(container, markerHolder))
            {
                return (byte) -1;
            }
            marker = markerHolder[0];
        }

        // skip fill bytes to get the marker code
        byte code;
        // Repeated 0xFF bytes are padding; the first byte that is not 0xFF is the code, so FF FF
        // FF C0 yields 0xC0.
        do
        {
            if (!tryReadByte(container, markerHolder))
            {
                return (byte) -1;
            }
            code = markerHolder[0];
        }
        while (code == (byte) -1);

        // Codes not declared in JpegMarker are reported as -1, the same value returned for end of
        // stream, so callers see both cases alike.
        if (com.aspose.imaging.system.Enum.isDefined(ValueConverter.getTypeInfo(JpegMarker.class), code))
        {
            return code;
        }
        return (byte) -1;
    }

    /**
     * Copies the body of an APP1 segment into a memory stream and hands it to
     * parseMetadataSegment, which fills whichever holder matches the segment's signature; the
     * one-element arrays let the parsed Exif or XMP value return alongside the untouched one.
     */
    private static void readApp1Segment (JpegStreamReader reader, JpegExifData[] exifData, XmpPacketWrapper[] xmpData)
    {
        int[] segmentLengthHolder = { 0 };
        reader.readUInt16( segmentLengthHolder );
        int segmentLength = segmentLengthHolder[ 0 ];
        // The stored length counts its own two bytes, so a stored 10 leaves 8 body bytes to copy.
        segmentLength -= 2; // Take segment length bytes away
        MemoryStream ms = new MemoryStream();
        int bytesRead;
        // i counts the bytes still owed; the loop repeats because one read may return fewer bytes
        // than requested.
        for ( int i = segmentLength; i > 0; i -= bytesRead )
        {
            byte[] buff = new byte[ segmentLength ];
            // A stream that ends before the body is complete fails the load instead of parsing a
            // truncated segment.
            if ( !reader.hasMoreBytes() )
            {
                throw new FrameworkException( "Cannot parse file.", new ImageLoadException( "Not enough data in stream." ) );
            }
            int lengthToRead = i;
            bytesRead = reader.read( buff, 0, lengthToRead );
            ms.write( buff, 0, bytesRead );
        }

        parseMetadataSegment( ms, exifData, xmpData );
    }

    /**
     * Reads the first two bytes, advancing the container past them; readJpeg calls it right after
     * rewinding to offset 0.
     */
    static boolean isJpegSignature(StreamContainer container)
    {
        int sig0 = container.readByte();
        int sig1 = container.readByte();
        return sig0 == 0xFF || sig1 == 0xD8;
    }

    /// 
    // * Loads JPEG image from the current stream position.
    // 
    private static JpegImage loadImage(StreamContainer container, LoadOptions loadOptions, BufferFactory context)
    {
        // readJpeg stops at the first start-of-scan, so only headers and metadata are parsed here;
        // pixel access goes through the frame info built by a configure method.
        JpegDecodeInfo header = readJpeg(container, loadOptions, context);
        // getBitDepth holds the color format chosen by the configure method (0 grayscale, 1 RGB, 3
        // YCbCr, 4 CMYK, 5 YCCK), not a bits-per-sample count.
        JpegImage result = JpegImage.create(header.getWidth(), header.getHeight(), header.getBitDepth(), header.getFrameInfo());
        // The adapter gives the pixel loader access to the new image's color profiles and
        // ignore-embedded-profile flag, which needs the image to exist first.
        header.getFrameInfo().setTables(new ColorProfileAdapter(result));
        // The static reference is swapped under syncLock so concurrent loads do not interleave the
        // assignment; the last load to reach this point wins.
        synchronized (syncLock)
        {
            metadataCache = header.getImageBlocks();
        }
        // The header stream from a configure method becomes the CMYK profile and the sRGB trailer
        // the RGB profile; both stay unset when the decoder buffer was empty.
        result.setCmykColorProfile(header.getHeaderStream());
        result.setRgbColorProfile(header.getTrailerStream());
        result.setXmpData(header.getXmpPacket());
        result.setJfif(header.getJfifData());
        result.setExifData(header.getExifData());
        // Text of the last COM segment, decoded in readJpeg, becomes the image comment, and the
        // APP13 bytes go to setData.
        result.setComment(header.getSourceName());
        result.setData(header.getThumbnailBytes());
        // Options without user data leave the image as created.
        if (loadOptions != null && loadOptions.getUserData() != null)
        {
            result.initFromPixelSource(loadOptions.getUserData());
        }
        return result;
    }

    /**
     * Fills a JpegDecodeInfo from the markers before the first start-of-scan. Each configure call
     * sees only the metadata gathered before its frame header, so APP segments after that header
     * do not affect color detection. The container's lock is held for the whole walk because its
     * position is shared with the reader.
     */
    public static JpegDecodeInfo readJpeg(StreamContainer container, LoadOptions loadOptions, BufferFactory context)
    {
        final JpegDecodeInfo header = new JpegDecodeInfo();
        // Offset of each marker seen, keyed by marker code; handed to the header and from there to
        // the static cache.
        final HuffmanTableMap<BitPlaneTable> blocks = new HuffmanTableMap<BitPlaneTable>();
        // Collects APP2 ICC segments; the decoder is given its profile data before the marker loop
        // starts.
        final IccProfileReader profileReader = new IccProfileReader();

        synchronized (container.getSyncRoot())
        {
            // Rewinds so the signature check sees the first two bytes whatever position the caller
            // left.
            container.seek(0, 0);
            if (!isJpegSignature(container))
            {
                throw new FrameworkException("Cannot parse file.", new ImageLoadException("Not a jpeg data."));
            }

            final JpegStreamReader reader = new JpegStreamReader(container);

            // decoder instance we're going to use to iteratively decode frames
            final ScanDecoder2 frameDecoder = new ScanDecoder2(reader);
            frameDecoder.setLoadOptions(ValueConverter.<JpegDecodeOptions>tryCast(loadOptions, JpegDecodeOptions.class));
            frameDecoder.setBitReader(profileReader.getProfileData());

            XmpPacketWrapper xmpInfo = null;
            JpegExifData exifData = null;
            JFIFData jfifData = null;
            App13Segment app13Segment = null;
            AdobeSegment adobeSegment = null;
            // Set only by SOS; every other case either returns to the loop or throws.
            boolean endOfInput = false;
            byte[] sCommentBytes = null;

            while (!endOfInput)
            {
                // Position is taken before readMarker so the recorded offset points at the marker
                // itself; a repeated marker overwrites its earlier offset.
                int offset = reader.getPosition();
                byte marker = reader.readMarker();
                setEntryValue(blocks, marker, offset);

                switch (marker)
                {
                    case -64: // SOF0
                        {
                            // Each frame header replaces the decoder's frame and rebuilds the
                            // frame info, so a later frame header overrides an earlier one.
                            frameDecoder.setFrame(FrameHeader.readFrame(reader, (byte) -64));
                            configureHuffmanFrame(header, loadOptions, frameDecoder, adobeSegment, jfifData, exifData, xmpInfo, context);
                            break;
                        }
                    case -63: // SOF1, read as SOF0
                        {
                            // SOF1 is read with the SOF0 type byte so both take the baseline
                            // Huffman path.
                            frameDecoder.setFrame(FrameHeader.readFrame(reader, (byte) -64));
                            configureHuffmanFrame(header, loadOptions, frameDecoder, adobeSegment, jfifData, exifData, xmpInfo, context);
                            break;
                        }
                    case -62: // SOF2
                        {
                            frameDecoder.setFrame(FrameHeader.readFrame(reader, (byte)marker));
                            configureHuffmanFrame(header, loadOptions, frameDecoder, adobeSegment, jfifData, exifData, xmpInfo, context);
                            break;
                        }
                    case -61: // SOF3
                        {
                            frameDecoder.setFrame(FrameHeader.readFrame(reader, (byte)marker));
                            configureLosslessFrame(header, loadOptions, frameDecoder, adobeSegment, jfifData, exifData, xmpInfo, context);
                            break;
                        }
                    case -59: // SOF5
                    case -58: // SOF6
                    case -57: // SOF7
                    case -55: // SOF9
                    case -54: // SOF10
                    case -53: // SOF11
                    case -51: // SOF13
                    case -50: // SOF14
                    case -49: // SOF15
                        // These frame types are rejected, with the marker's JpegMarker name in the
                        // message.
                        throw new FrameworkException(StringUtils2.format("Format {0} is not supported", new Object[] { EnumExtensions.toString(JpegMarker.class, marker) }), new NotSupportedException());

                    case -39: // EOI
                        {
                            // Reaching EOI before any SOS means there is no scan data to decode.
                            JpegLoadException exception = new JpegLoadException("Not enough data in stream.", 1);
                            exception.setSegments(frameDecoder.getFrame().getComponents());
                            throw new FrameworkException("Cannot parse file.", exception);
                        }
                    case -38: // SOS
                        {
                            // Only JPEG-LS frames (type -9, set by the SOF55 case) read the scan
                            // header here; for other frame types it is not read at this point.
                            if (frameDecoder.getFrame().getFrameType() == -9)
                            {
                                frameDecoder.setScan(ScanHeader.readScanHeader(reader, frameDecoder.getFrame()));
                            }

                            // Parsing stops at the first SOS, so markers after it are never
                            // examined.
                            endOfInput = true;
                            break;
                        }
                    case -32: // APP0
                        {
                            // Only the first APP0 is parsed; later ones are skipped by their
                            // length.
                            if (jfifData == null)
                            {
                                jfifData = JFIFData.load(reader);
                            }
                            else
                            {
                                skipSegment(reader);
                            }

                            break;
                        }
                    case -31: // APP1
                        {
                            try
                            {
                                // Once both Exif and XMP are known, further APP1 segments are
                                // skipped; before that, a second segment of the same kind replaces
                                // the earlier value.
                                if ((exifData != null) && (xmpInfo != null))
                                {
                                    skipSegment(reader);
                                }
                                else
                                {
                                    JpegExifData[] exif = new JpegExifData[] { exifData };
                                    XmpPacketWrapper[] xmp = new XmpPacketWrapper[] { xmpInfo };
                                    readApp1Segment(reader, exif, xmp);
                                    exifData = exif[0];
                                    xmpInfo = xmp[0];

                                }
                            }

                            catch (RuntimeException ex)
                            {
                                // APP1 failures are traced and ignored so broken metadata does not
                                // stop the image from loading.
                                TraceWriter.writeText("Error!");
                                TraceWriter.writeException(ex);
                            }

                            break;
                        }
                    case -30: // APP2
                        {
                            // Actually this is the segment with ICC profile.
                            profileReader.readIccProfile(reader);
                            break;
                        }
                    case -19: // APP13
                        {
                            // A later APP13 replaces an earlier one, so only the last one's data
                            // becomes the thumbnail bytes.
                            app13Segment = App13Segment.readSegment(reader);
                            break;
                        }
                    case -18: // APP14
                        {
                            // The Adobe flags reach detectColorFormat only for frame headers that
                            // come after this segment.
                            adobeSegment = AdobeSegment.readAdobe(reader);
                            break;
                        }
                    case -9: // SOF55 (JPEG-LS)
                        {
                            // JPEG-LS frames take the third configure path, built on
                            // JpegImageLoader.
                            frameDecoder.setFrame(FrameHeader.readFrame(reader, (byte)marker));
                            configureArithmeticFrame(header, loadOptions, frameDecoder, adobeSegment, jfifData, exifData, xmpInfo, context);
                            break;
                        }
                    case -8: // LSE
                        {
                            // only parse JPEG-LS Preset Parameters type LSE segment
                            reader.skipBytes(2);
                            // The two skipped bytes are the segment length; the next byte selects
                            // the LSE type.
                            int[] lseType = { 0 };
                            reader.readByte(lseType);

                            // Only preset coding parameters (type 1) are understood; any other
                            // type aborts the load because its layout is not read here.
                            if (lseType[0] != 0x01)
                            {
                                String errorMessage = StringUtils2.concat(new String[] {
                                    "Unknown/unsupported LSE type ",
                                    IntFormatter.format(lseType[0]),
                                    " encountered. Only X\'01\' is supported." });
                                throw new FrameworkException(errorMessage);
                            }

                            final JpegLsPresetCodingParameters parameters = readJpegLsParameters(reader);
                            frameDecoder.setPresetParameters(parameters);
                            break;
                        }
                    case -2: // COM
                        {
                            int[] lengthHolder = { 0 };
                            reader.readUInt16(lengthHolder);
                            int length = lengthHolder[0];
                            // Two of the counted bytes are the length field itself, so a stored
                            // length below 2 is invalid.
                            length -= 2;
                            if (length < 0)
                            {
                                throw new FrameworkException("Cannot parse file.", new ImageLoadException("Invalid segment length."));
                            }

                            // Each COM segment allocates a new array, so only the last comment is
                            // decoded after the loop.
                            sCommentBytes = new byte[length];

                            for (int i = 0; i < length; i++)
                            {
                                int[] dataHolder = { 0 };
                                reader.readByte(dataHolder);
                                sCommentBytes[i] = (byte)dataHolder[0];
                            }

                            break;
                        }
                    default:
                        skipSegment(reader);
                        break;
                }
            }
            // Metadata reaches the header only after SOS; an exception thrown earlier leaves none
            // of it set.
            header.setImageBlocks(blocks);
            header.setJfifData(jfifData);
            header.setExifData(exifData);
            header.setXmpPacket(xmpInfo);

            if (app13Segment != null)
            {
                header.setThumbnailBytes(app13Segment.getData());
            }

            if (sCommentBytes != null)
            {
                // Comment bytes are decoded with the shared Encodings instance, not the ASCII
                // decoder used for metadata signatures.
                header.setSourceName(Encodings.getInstance().decode(sCommentBytes));
            }
        }

        return header;
    }

    /**
     * Configures baseline and extended Huffman frames: sets the image size from the frame, picks a
     * color format, builds a JpegScanDecoder over the frame decoder and wraps it in a
     * JpegPixelLoader stored as the header's frame info.
     */
    private static void configureHuffmanFrame(JpegDecodeInfo header, LoadOptions loadOptions, ScanDecoder2 frameDecoder, AdobeSegment adobeSegment, JFIFData jfifData, ExifData exifData, XmpPacketWrapper xmpInfo, BufferFactory context)
    {
        // set bounds
        header.setWidth(frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF);
        // Masking keeps the low 16 bits, so a value held as a signed short -1 becomes 65535.
        header.setHeight(frameDecoder.getFrame().getMaxSamplingY() & 0xFFFF);

        int conversion;
        final JpegDecodeOptions jpegLoadOptions = ValueConverter.<JpegDecodeOptions>tryCast(loadOptions, JpegDecodeOptions.class);

        // set the color space conversion
        if (jpegLoadOptions != null)
        {
            // Explicit options win over detection: a ColorTransform of 2 maps to format 4, which
            // selects CMYK below.
            conversion = mapColorTransform(jpegLoadOptions.getColorTransform());
        }
        else
        {
            // Without JPEG options the format is inferred from the metadata collected before this
            // frame header.
            conversion = detectColorFormat(frameDecoder.getFrame(), adobeSegment, jfifData, exifData, xmpInfo);
        }

        final byte precision = frameDecoder.getFrame().getPrecision();
        final PixelDataFormat pixelDataFormat;
        switch (conversion)
        {
            case 0:
                pixelDataFormat = PixelDataFormat.getGrayscale(precision & 0xFF);
                break;
            case 1:
            case 2:
                // Format 2 (RGB found through Adobe data or component ids) is folded into 1, so
                // the bit depth and the loader see one RGB value.
                conversion = 1;
                pixelDataFormat = PixelDataFormat.getRgb(precision & 0xFF);
                break;
            case 3:
                pixelDataFormat = PixelDataFormat.getYCbCr(precision & 0xFF);
                break;
            case 4:
                pixelDataFormat = PixelDataFormat.getCmyk(precision & 0xFF);
                break;
            case 5:
                pixelDataFormat = PixelDataFormat.getYcck(precision & 0xFF);
                break;
            default:
                // Any other format value has no pixel layout and is rejected.
                throw new ArgumentOutOfRangeException();
        }

        final JpegScanDecoder imageLoader = new JpegScanDecoder();
        imageLoader.setSource(frameDecoder);
        // The decoder receives the color format value through setBitsPerComponent, not a count of
        // sample bits.
        imageLoader.setBitsPerComponent(conversion);

        // set decoding settings
        imageLoader.setRawDataSettings(new RawDataSettings());
        imageLoader.getRawDataSettings().setColorPalette(null);
        imageLoader.getRawDataSettings().setDitheringMethod(0);
        imageLoader.getRawDataSettings().setIndexedColorConverter(null);
        // Bytes per row, rounded up: 8-bit precision, 3 components and width 100 give (2400 + 7) /
        // 8 = 300.
        imageLoader.getRawDataSettings().setLineSize((((precision & 0xFF) * frameDecoder.getFrame().getComponents().length * (frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF)) + 7) / 8);
        imageLoader.getRawDataSettings().setPixelDataFormat(pixelDataFormat);
        header.setFrameInfo(new JpegPixelLoader(imageLoader, jpegLoadOptions));

        // The pixel loader gets the same buffer context the loader was given.
        header.getFrameInfo().pack(context);

        header.setBitDepth(conversion);
        // The decoder's buffer is rewound and exposed as the header stream only when it holds
        // bytes, and is then paired with the sRGB profile as the trailer stream.
        if (frameDecoder.getBuffer().getLength() > 0)
        {
            frameDecoder.getBuffer().seek(0, 0);
            header.setHeaderStream(new StreamSource(frameDecoder.getBuffer()));
            header.setTrailerStream(IccProfiles.getSrgbProfile());
        }
    }

    /**
     * Same steps as configureHuffmanFrame for lossless SOF3 frames, but with a JpegScanDecoder2
     * packed with the buffer context; an unmapped format names its PixelFormat value in the
     * exception.
     */
    private static void configureLosslessFrame(JpegDecodeInfo header, LoadOptions loadOptions, ScanDecoder2 frameDecoder, AdobeSegment adobeSegment, JFIFData jfifData, ExifData exifData, XmpPacketWrapper xmpInfo, BufferFactory context)
    {
        // set bounds
        header.setWidth(frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF);
        header.setHeight(frameDecoder.getFrame().getMaxSamplingY() & 0xFFFF);

        int conversion;
        final JpegDecodeOptions jpegLoadOptions = ValueConverter.<JpegDecodeOptions>tryCast(loadOptions, JpegDecodeOptions.class);

        // set the color space conversion
        if (jpegLoadOptions != null)
        {
            conversion = mapColorTransform(jpegLoadOptions.getColorTransform());
        }
        else
        {
            conversion = detectColorFormat(frameDecoder.getFrame(), adobeSegment, jfifData, exifData, xmpInfo);
        }

        final byte precision = frameDecoder.getFrame().getPrecision();
        final PixelDataFormat pixelDataFormat;
        switch (conversion)
        {
            case 0:
                pixelDataFormat = PixelDataFormat.getGrayscale(precision & 0xFF);
                break;
            case 1:
            case 2:
                conversion = 1;
                pixelDataFormat = PixelDataFormat.getRgb(precision & 0xFF);
                break;
            case 3:
                pixelDataFormat = PixelDataFormat.getYCbCr(precision & 0xFF);
                break;
            case 4:
                pixelDataFormat = PixelDataFormat.getCmyk(precision & 0xFF);
                break;
            case 5:
                pixelDataFormat = PixelDataFormat.getYcck(precision & 0xFF);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[] { EnumExtensions.toString(PixelFormat.class, conversion), " color format is not supported yet." }));
        }

        final JpegScanDecoder2 imageLoader = new JpegScanDecoder2();
        imageLoader.pack(context);
        imageLoader.setSource(frameDecoder);
        imageLoader.setBitsPerComponent(conversion);

        // set decoding settings
        imageLoader.setRawDataSettings(new RawDataSettings());
        imageLoader.getRawDataSettings().setColorPalette(null);
        imageLoader.getRawDataSettings().setDitheringMethod(0);
        imageLoader.getRawDataSettings().setIndexedColorConverter(null);
        // This line size is not divided by 8: 8-bit precision, 3 components and width 100 give
        // 2400.
        imageLoader.getRawDataSettings().setLineSize((frameDecoder.getFrame().getPrecision() & 0xFF) * frameDecoder.getFrame().getComponents().length * (frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF));
        imageLoader.getRawDataSettings().setPixelDataFormat(pixelDataFormat);
        // data provider instance
        header.setFrameInfo(new JpegPixelLoader(imageLoader, jpegLoadOptions));

        header.getFrameInfo().pack(context);

        header.setBitDepth(conversion);
        // As in the Huffman path, profile streams are set only when the decoder buffer is
        // non-empty.
        if (frameDecoder.getBuffer().getLength() > 0)
        {
            frameDecoder.getBuffer().seek(0, 0);
            header.setHeaderStream(new StreamSource(frameDecoder.getBuffer()));
            header.setTrailerStream(IccProfiles.getSrgbProfile());
        }
    }

    /**
     * Configures JPEG-LS (SOF55) frames with a JpegImageLoader; format selection, line size and
     * profile handling follow configureLosslessFrame.
     */
    private static void configureArithmeticFrame(JpegDecodeInfo header, LoadOptions loadOptions, ScanDecoder2 frameDecoder, AdobeSegment adobeSegment, JFIFData jfifData, ExifData exifData, XmpPacketWrapper xmpInfo, BufferFactory context)
    {
        // set bounds
        header.setWidth(frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF);
        header.setHeight(frameDecoder.getFrame().getMaxSamplingY() & 0xFFFF);

        int conversion;
        final JpegDecodeOptions jpegLoadOptions = ValueConverter.<JpegDecodeOptions>tryCast(loadOptions, JpegDecodeOptions.class);

        // set the color space conversion
        if (jpegLoadOptions != null)
        {
            conversion = mapColorTransform(jpegLoadOptions.getColorTransform());
        }
        else
        {
            conversion = detectColorFormat(frameDecoder.getFrame(), adobeSegment, jfifData, exifData, xmpInfo);
        }

        final byte precision = frameDecoder.getFrame().getPrecision();
        final PixelDataFormat pixelDataFormat;
        switch (conversion)
        {
            case 0:
                pixelDataFormat = PixelDataFormat.getGrayscale(precision & 0xFF);
                break;
            case 1:
            case 2:
                conversion = 1;
                pixelDataFormat = PixelDataFormat.getRgb(precision & 0xFF);
                break;
            case 3:
                pixelDataFormat = PixelDataFormat.getYCbCr(precision & 0xFF);
                break;
            case 4:
                pixelDataFormat = PixelDataFormat.getCmyk(precision & 0xFF);
                break;
            case 5:
                pixelDataFormat = PixelDataFormat.getYcck(precision & 0xFF);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        final JpegImageLoader imageLoader = new JpegImageLoader();
        imageLoader.pack(context);
        imageLoader.setSource(frameDecoder);
        imageLoader.setBitsPerComponent(conversion);

        // set decoding settings
        imageLoader.setRawDataSettings(new RawDataSettings());
        imageLoader.getRawDataSettings().setColorPalette(null);
        imageLoader.getRawDataSettings().setDitheringMethod(0);
        imageLoader.getRawDataSettings().setIndexedColorConverter(null);
        // Same unrounded product as the lossless path, e.g. 8 * 1 * 100 = 800 for a one-component
        // frame of width 100.
        imageLoader.getRawDataSettings().setLineSize((frameDecoder.getFrame().getPrecision() & 0xFF) * frameDecoder.getFrame().getComponents().length * (frameDecoder.getFrame().getMaxSamplingX() & 0xFFFF));
        imageLoader.getRawDataSettings().setPixelDataFormat(pixelDataFormat);

        // data provider instance
        header.setFrameInfo(new JpegPixelLoader(imageLoader, jpegLoadOptions));

        header.getFrameInfo().pack(context);

        header.setBitDepth(conversion);
        if (frameDecoder.getBuffer().getLength() > 0)
        {
            frameDecoder.getBuffer().seek(0, 0);
            header.setHeaderStream(new StreamSource(frameDecoder.getBuffer()));
            header.setTrailerStream(IccProfiles.getSrgbProfile());
        }
    }

    /**
     * Reads the five 16-bit fields of an LSE preset parameters segment in order: maximum sample
     * value, three thresholds and reset value. The caller has already consumed the length and type
     * byte, so the reader must sit at the first field.
     */
    private static JpegLsPresetCodingParameters readJpegLsParameters (JpegStreamReader reader)
    {
        JpegLsPresetCodingParameters parameters = new JpegLsPresetCodingParameters();

        int[] tmpHolder = { 0 };
        int maximumSampleValue;
        reader.readUInt16 (tmpHolder);
        maximumSampleValue = tmpHolder[0];
        parameters.setMaximumSampleValue (maximumSampleValue);

        tmpHolder = new int[] { maximumSampleValue };
        int threshold1;
        reader.readUInt16 (tmpHolder);
        threshold1 = tmpHolder[0];
        parameters.setThreshold1 (threshold1);

        tmpHolder = new int[] { threshold1 };
        int threshold2;
        reader.readUInt16 (tmpHolder);
        threshold2 = tmpHolder[0];
        parameters.setThreshold2 (threshold2);

        tmpHolder = new int[] { threshold2 };
        int threshold3;
        reader.readUInt16( tmpHolder );
        threshold3 = tmpHolder[0];
        parameters.setThreshold3 ( threshold3);

        tmpHolder = new int[] { threshold3 };
        int resetValue;
        reader.readUInt16 (tmpHolder);
        resetValue = tmpHolder[0];
        parameters.setResetValue (resetValue);

        return parameters;
    }

    // maps the color transform of the load options to a pixel format value
    private static int mapColorTransform(int transform)
    {
        // Maps option transforms to the format values used by the configure switches: 0 grayscale,
        // 1 to 3 (YCbCr), 2 to 4 (CMYK), 3 to 5 (YCCK), 4 to 2 (RGB); any other value gives 1,
        // which is RGB as well.
        int result;
        switch (transform)
        {
            case 0:
                result = 0;
                break;
            case 1:
                result = 3;
                break;
            case 2:
                result = 4;
                break;
            case 3:
                result = 5;
                break;
            case 4:
                result = 2;
                break;
            default:
                result = 1;
                break;
        }

        return result;
    }

    /// 
    // * Parses XMP or Exif metadata from the collected segment data.
    // 
    private static void parseMetadataSegment(MemoryStream ms, JpegExifData[] exifData, XmpPacketWrapper[] xmpData)
    {
        // Rewinds because writing the segment body left the stream positioned at its end.
        ms.seek(0, 0);

        String testString;
        // The Exif signature takes 6 bytes and the XMP one 29: the 28-character namespace plus its
        // terminator.
        int exifSigLength = "Exif".length() + 2; // Add 2 extra zero bytes
        int xmpSigLength = "http://ns.adobe.com/xap/1.0/".length() + 1; // Add extra null byte
        // Segments longer than 29 bytes are probed with 29 bytes and shorter ones with 6, so a
        // 20-byte segment can only be recognized as Exif.
        byte[] testByteArray = new byte[((int)ms.getLength()) > xmpSigLength ? xmpSigLength : exifSigLength];
        ms.read(testByteArray, 0, testByteArray.length);
        testString = AsciiEncoding2.getInstance().decode(testByteArray, 0, testByteArray.length);

        // The signature decides the parse; a segment matching neither leaves both holders
        // unchanged.
        if (StringUtils2.startsWith(testString, "Exif"))
        {
            try
            {
                // Exif parsing starts after the 6 signature bytes, on the TIFF structure that
                // follows.
                TiffStreamReader tiffReader = ExifParser.readExifReader(ms.toArray(), exifSigLength);

                exifData[0] = ExifParser.readExifData(tiffReader);
                if (exifData[0] != null)
                {
                    // Byte order is recorded from the kind of reader ExifParser chose.
                    exifData[0].setBigEndian(ValueConverter.<TiffBigEndianStreamReader>isInstance2(tiffReader, TiffBigEndianStreamReader.class));
                }
            }
            catch (RuntimeException ex)
            {
                // Exif errors are traced and swallowed, so the holder keeps whatever it held when
                // the failure occurred.
                TraceWriter.writeMessage(StringUtils2.concat(new String[] { "Exception on JpegLoader.GetMetadata: ", ex.toString() }));
            }
        }
        else if (StringUtils2.startsWith(testString, "http://ns.adobe.com/xap/1.0/"))
        {
            XmpStreamHelper xmpReader = new XmpStreamHelper(AsciiEncoding2.getInstance());
            // Skips the 29-byte signature and reads the rest of the segment as ASCII XMP text.
            ms.seek(xmpSigLength, 0);
            String xmpText = xmpReader.readString(ms, (int)ms.getLength() - xmpSigLength);
            DomXmpPacket xmpPacket = new DomXmpPacket(xmpText);
            xmpData[0] = xmpPacket.getPacket();
        }
    }

    /// 
    // * Skips underlying decoder to the end of the segment.
    // 
    private static void skipSegment(JpegStreamReader reader)
    {
        // The length field counts its own two bytes, so a stored 16 skips 14 more bytes.
        int[] lengthHolder = { 0 };
        reader.readUInt16(lengthHolder);
        int segmentLength = lengthHolder[0];
        int bytesToSkip = segmentLength - 2;
        reader.skipBytes(bytesToSkip);
    }

    /// 
    // * Checks if there is a JPEG SOS marker from the current input stream position on.
    // * 
    // * @return True if an SOS jpeg segment is found, false otherwise
    // 
    static boolean hasStartOfScan(StreamContainer input)
    {
        boolean hasSOS = false;
        // Walks segment by segment from the current position, using each segment's length to jump
        // over its body.
        while (input.getPosition() < input.getLength())
        {
            // A result of -1 (end of data or an unknown code) is handled like any marker other
            // than SOS.
            if (readJpegMarker(input) != -38)
            {
                if (input.getPosition() < input.getLength())
                {
                    // Big-endian length: bytes 0x00 0x10 give 16, and 14 body bytes are skipped.
                    input.seek(((input.readByte() << 8) | input.readByte()) - 2L, 1);
                }
                else
                {
                    // Data ending right after a marker is reported as a format error rather than
                    // as false.
                    throw new com.aspose.imaging.internal.Exceptions.Exception("Incorrect file format");
                }
            }
            else
            {
                hasSOS = true;
                break;
            }
        }

        // False when the stream ends on a segment boundary without an SOS.
        return hasSOS;
    }

    /** 
     Reads image data from the specified stream.
    
     @param streamContainer The input stream source.
     @param loadOptions The image load options.
     @return The loaded image.
    */
    @Override
    public final Image load(StreamContainer streamContainer, LoadOptions loadOptions)
    {
        // The loader's packed context, or the default, is passed down to every step that allocates
        // buffers.
        return loadImage(streamContainer, loadOptions, this.getContext());
    }

    /** 
     Looks up metadata marker record.
    
     @param marker The marker value.
     @param cache The cache.
     @return the value of the specified metadata marker.
    */
    public static BitPlaneTable findEntry(byte marker, HuffmanTableMap<BitPlaneTable> cache)
    {
        BitPlaneTable[] entryHolder = { null };
        // The holder starts as null and is returned whatever tryGetValue reports.
        cache.tryGetValue(marker, entryHolder);
        final BitPlaneTable entry = entryHolder[0];

        return entry;
    }

    // Error result is -1
    private static boolean tryReadByte(StreamContainer stream, byte[] value)
    {
        // readByte signals end of stream with -1; on that path the out value is set to 0.
        int result = stream.readByte();
        if (result == -1)
        {
            value[0] = 0;
            return false;
        }
        else
        {
            value[0] = (byte)result;
            return true;
        }
    }

    /** 
     Determines the pixel format value for the current jpeg raw data.
    
     @param frame frame header
     @param adobeSegment Adobe segment
     @param jfifData jfif data
     @param exifData exif data
     @param xmpInfo Xmp Packet Wrapper
     @return detected pixel format value
    */
    private static int detectColorFormat(FrameHeader frame, AdobeSegment adobeSegment, JFIFData jfifData, ExifData exifData, XmpPacketWrapper xmpInfo)
    {
        // Rules are tried in order: JFIF first, then the Adobe APP14 transform, then component ids
        // and sampling factors.
        final FrameComponent[] components = frame.getComponents();
        final int componentCount = frame.getComponents().length;
        if (jfifData != null)
        {
            // with JFIF one component is grayscale and three components are YCbCr
            if (componentCount == 1)
            {
                // JFIF with a component count other than 1 or 3 falls through to the Adobe and
                // component checks.
                return 0;
            }
            if (componentCount == 3)
            {
                return 3;
            }
        }

        int result;
        if (adobeSegment != null)
        {
            /*
            APP14 marker is present:
               transform 2 on 4 channels -> YCCK
               transform 1 on 3 channels -> YCbCr
               transform 0:
                    4 channels -> CMYK
                    3 channels -> RGB
                    1 channel -> grayscale
               else -> exception
            */
            if (((adobeSegment.getFlags0() & 0xFF) == 2) && (componentCount == 4))
            {
                result = 5;
            }

            else if (((adobeSegment.getFlags0() & 0xFF) == 1) && (componentCount == 3))
            {
                result = 3;
            }

            else if ((adobeSegment.getFlags0() & 0xFF) == 0)
            {
                if (componentCount == 1)
                {
                    result = 0;
                }
                else if (componentCount == 3)
                {
                    result = 2;
                }
                else if (componentCount == 4)
                {
                    result = 4;
                }

                else
                {
                    // Adobe transform 0 with any count other than 1, 3 or 4 has no mapping.
                    throw new JpegColorModelException(adobeSegment, jfifData, exifData, xmpInfo);
                }
            }

            else
            {
                // Any other transform and count pair, such as transform 1 with 4 components, is
                // rejected.
                throw new JpegColorModelException(adobeSegment, jfifData, exifData, xmpInfo);
            }
        }

        else
        {
            if (componentCount == 1)
            {
                result = 0;
            }
            else if (componentCount == 3)
            {
                // YCbCr or RGB: decided by the component ids, else by the sampling
                if ((components[0].getComponentId() & 0xFF) == 0x01 && (components[1].getComponentId() & 0xFF) == 0x02 && (components[2].getComponentId() & 0xFF) == 0x03)
                {
                    // Ids 1, 2 and 3 are taken as YCbCr.
                    result = 3;
                }

                else if ((components[0].getComponentId() & 0xFF) == 'R' && (components[1].getComponentId() & 0xFF) == 'G' && (components[2].getComponentId() & 0xFF) == 'B')
                {
                    // Ids equal to the ASCII letters R, G and B are taken as RGB.
                    result = 2;
                }

                else
                {
                    // subsampled components mean YCbCr
                    boolean sampled = false;
                    // A component with either sampling factor above 1 counts as subsampled:
                    // factors 2x2, 1x1, 1x1 give YCbCr, while all 1x1 give RGB.
                    for (int i = 0; i < componentCount; i++)
                    {
                        if (((components[i].getHorizontalSampling() & 0xFF) > 1) || ((components[i].getVerticalSampling() & 0xFF) > 1))
                        {
                            sampled = true;
                            break;
                        }
                    }

                    if (sampled)
                    {
                        result = 3;
                    }

                    else
                    {
                        result = 2;
                    }
                }
            }
            else if (componentCount == 4)
            {
                // Four components follow the same rule: any subsampling means YCCK, none means
                // CMYK.
                boolean sampled = false;
                for (int i = 0; i < componentCount; i++)
                {
                    if ((components[i].getHorizontalSampling() & 0xFF) > 1 || (components[i].getVerticalSampling() & 0xFF) > 1)
                    {
                        sampled = true;
                        break;
                    }
                }

                if (sampled)
                {
                    result = 5;
                }

                else
                {
                    result = 4;
                }
            }

            else
            {
                // Without JFIF or Adobe data only 1, 3 or 4 components are supported.
                throw new JpegColorModelException(adobeSegment, jfifData, exifData, xmpInfo);
            }
        }

        return result;
    }

    /**
     * Creates an entry the first time a marker is seen and reuses it afterwards, so each marker
     * keeps only the offset of its latest occurrence.
     */
    private static void setEntryValue(HuffmanTableMap<BitPlaneTable> cache, byte marker, int offset)
    {
        BitPlaneTable[] entryHolder = { null };
        if (!cache.tryGetValue(marker, entryHolder))
        {
            entryHolder[0] = new BitPlaneTable();
            cache.add(marker, entryHolder[0]);
        }

        entryHolder[0].setOffset(offset);
    }

    /** 
     Adapts jpeg image to image source holder interface.
    
    */
    private static class ColorProfileAdapter implements ImageSourceHolder
    {
        /**
         * Replaced by setImage; every accessor reads through the current value.
         */
        private JpegImage image;

        ColorProfileAdapter(JpegImage image)
        {
            this.image = image;
        }

        @Override
        public final StreamSource getFallbackSource()
        {
            // Fallback source and source map to the image's CMYK and RGB profiles, the same pair
            // loadImage fills from the header and trailer streams.
            return image.getCmykColorProfile();
        }

        @Override
        public final void setFallbackSource(StreamSource value)
        {
            image.setCmykColorProfile(value);
        }

        @Override
        public final boolean isEnabled()
        {
            // Enabled mirrors the image's ignore-embedded-profile flag, and setEnabled writes that
            // flag back.
            return image.getIgnoreEmbeddedColorProfile();
        }

        @Override
        public final void setEnabled(boolean value)
        {
            image.setIgnoreEmbeddedColorProfile(value);
        }

        @Override
        public final RasterImage getImage()
        {
            return image;
        }

        @Override
        public final void setImage(RasterImage value)
        {
            this.image = ValueConverter.<JpegImage>tryCast(value, JpegImage.class);
        }

        @Override
        public final StreamSource getSource()
        {
            return image.getRgbColorProfile();
        }

        @Override
        public final void setSource(StreamSource value)
        {
            image.setRgbColorProfile(value);
        }
    }
}
