/*
 * Decodes a requested rectangle of a JPEG image and delivers it piece by piece to a partial-data
 * loader. saveRegion checks a memory estimate, rewinds the stream and decodes the region into a
 * segmented buffer. decodeTiles then runs each segment's 8-bit-per-channel samples through a
 * PixelDecoder and passes them to the loader with image coordinates. createTileReader chooses the
 * row converter once per region: a copy when formats match, ICC profile converters for two
 * formats, and the registry otherwise. One sample pool, made in the constructor, is shared by
 * every decoder.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.ImageSourceHolder;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.jpeg2.JpegImageLoader;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.CopyConverter;
import com.aspose.imaging.internal.pixelconvert.IccCmykToRgbConverter;
import com.aspose.imaging.internal.pixelconvert.IccInvertedCmykConverter;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.typecheck.TypeChecks;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Partial JPEG data reader.
 */
public class PartialRawDataReader implements RegionSaver
{
    private final JpegImageLoader source;
    private final IPartialRawDataLoader partialLoader;
    private final ImageSourceHolder streams;
    private final RawDataSettings settings;
    private final TypedArray<Byte> samplePool;
    /**
     * True only when caller settings were given and their pixel format differs from the image's
     * own; it decides between copying and converting.
     */
    private final boolean needsConversion;
    /**
     * User data from the load options, passed unchanged to every converter's initialize call; null
     * when no options were given.
     */
    private Object loadContext;

    /**
     * Initializes a new instance of the {@link PartialRawDataReader} class.
     *
     * @param source        The source.
     * @param partialLoader the partial texture loader.
     * @param settings      The source's raw data reader settings.
     * @param streams       Icc profiles streams.
     * @param options       The load options.
     */
    public PartialRawDataReader(
            JpegImageLoader source,
            IPartialRawDataLoader partialLoader,
            RawDataSettings settings,
            ImageSourceHolder streams,
            LoadOptions options
    )
    {
        this.source = source;
        this.partialLoader = partialLoader;
        this.streams = streams;

        // Without caller settings, the image's own settings serve as the target, so no conversion
        // is needed.
        if (settings == null)
        {
            this.settings = this.source.getRawDataSettings();
            needsConversion = false;
        }
        else
        {
            this.settings = settings;
            PixelDataFormat settingsPixelFormat = this.source.getRawDataSettings().getPixelDataFormat();
            needsConversion = settingsPixelFormat.getPixelFormat() != settings.getPixelDataFormat().getPixelFormat();
        }

        if (options != null)
        {
            applyLoadOptions(options);
        }

        samplePool = ArrayFactory.newArray(byte.class, 1);
    }

    /**
     * Saves the specified region and returns the actual region saved.
     *
     * @param region The region.
     */
    @Override
    public void saveRegion(Rectangle region)
    {
        // A positive limit turns on an up-front check of width × height × 4 bytes. Example: a 2000
        // × 1500 region estimates 12,000,000 bytes and throws when the limit is lower.
        if (BufferUtils.getMaxAllocation() > 0)
        {
            // Casting height to long keeps the product from overflowing int on large regions.
            long estimation = region.getWidth() * ((long) region.getHeight()) * 4;
            if (estimation > BufferUtils.getMaxAllocation())
            {
                throw new OutOfMemoryException();
            }
        }

        // Rewinds so decoding starts at the beginning of the stream, whatever position an earlier
        // read left.
        source.getSource().getStreamContainer().rewind();
        source.decodeImage(source.getSource().getStreamContainer(), region);
        ByteBuffer2 buffer = source.getImage();
        // The region serves as both the target rectangle and the tile rectangle, so the tile area
        // computed in createTileReader starts at (0, 0).
        this.decodeTiles(buffer, source.getBitDepth(), region, region);
        buffer.dispose();
    }

    private void decodeTiles(ByteBuffer2 jpegImage, int bitDepth, Rectangle rect, Rectangle tileRect)
    {
        PixelDecoder tileDecoder = createTileReader(rect, tileRect);

        Iterator iterator = jpegImage.getSegments(true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                BufferSegment imageSegment = (BufferSegment) iterator.next();
                // Segment bounds are relative to the region. They are moved into image
                // coordinates, and the width is divided by bitDepth. Example: region at (50, 100),
                // segment bounds (0, 16, 300, 16) and bitDepth 3 give (50, 116, 100, 16).
                Rectangle segmentRectangle = new Rectangle(
                        rect.getLeft() + imageSegment.bounds.getLeft(),
                        rect.getTop() + imageSegment.bounds.getTop(),
                        imageSegment.bounds.getWidth() / bitDepth,
                        imageSegment.bounds.getHeight());

                // Each segment is decoded as its own block, starting at the origin and sized to
                // the segment.
                byte[] imageBytes = tileDecoder.decodeBlock(imageSegment.getBytes(), new Rectangle(Point.getEmpty(), segmentRectangle.getSize()));

                // The loader receives the rectangle, its bytes, the top-left corner and the corner
                // at right and bottom.
                partialLoader.process(
                    segmentRectangle,
                    imageBytes,
                    segmentRectangle.getLocation(),
                    new Point(segmentRectangle.getRight(), segmentRectangle.getBottom()));
            }
        }
        finally
        {
            // Releases the iterator when it is disposable, also when decoding or the loader
            // throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private PixelDecoder createTileReader(Rectangle rect, Rectangle tileRect)
    {
        // The tile area is the region relative to the tile rectangle; it is cloned so offset does
        // not move the caller's rectangle.
        Rectangle tileArea = rect.Clone();
        tileArea.offset(-tileRect.getX(), -tileRect.getY());

        PixelDataFormat imageDataFormat = source.getRawDataSettings().getPixelDataFormat();
        PixelDataFormat targetDataFormat = settings.getPixelDataFormat();

        // Decoded tiles carry 8 bits per channel, so the source format keeps the image's channel
        // count, pixel format and caption but sets each depth to 8.
        int[] tileChannelDepths = new int[imageDataFormat.getChannelsCount()];
        Arrays.fill(tileChannelDepths, 8);
        PixelDataFormat sourceDataFormat = PixelDataFormat.create(tileChannelDepths, imageDataFormat.getPixelFormat(), imageDataFormat.getCaption());
        if (needsConversion)
        {
            // Pixel formats 4 and 5 use ICC converters. Their profiles come from the holder's
            // fallback source and source when those are set and the holder is not enabled,
            // otherwise from the built-in RSWOP and sRGB profiles.
            if (sourceDataFormat.getPixelFormat() == 4)
            {
                Stream sourceIccStream = this.streams.getFallbackSource() != null && !this.streams.isEnabled() ? this.streams.getFallbackSource().getStream() : IccProfiles.getRswopProfile().getStream();
                Stream targetIccStream = this.streams.getSource() != null && !this.streams.isEnabled() ? this.streams.getSource().getStream() : IccProfiles.getSrgbProfile().getStream();

                StreamContainer sourceProfileStream = new StreamContainer(sourceIccStream);
                StreamContainer targetProfileStream = new StreamContainer(targetIccStream);

                // The profile containers are disposed as soon as the decoder is built, so the
                // converter can use the profiles only during initializeConverter.
                try
                {
                    IccCmykToRgbConverter converter = new IccCmykToRgbConverter();
                    // Source stride is tile width × channel count, since each channel is one byte;
                    // target stride uses the tile area width and the target channel count.
                    // Example: 100-pixel rows going from 4 channels to 3 give 400 and 300.
                    converter.initialize(
                        tileRect.getWidth(),
                        tileRect.getHeight(),
                        tileRect.getWidth() * sourceDataFormat.getChannelsCount(),
                        null,
                        sourceDataFormat,
                        tileArea.Clone(),
                        null,
                        targetDataFormat,
                        tileArea.getWidth() * targetDataFormat.getChannelsCount(),
                        0,
                        null,
                        null,
                        0,
                        loadContext);
                    converter.initializeConverter(sourceProfileStream, targetProfileStream, false, false);

                    return new PixelDecoder(converter, targetDataFormat.getChannelsCount(), tileRect.getWidth(), samplePool);
                }
                finally
                {
                    StreamUtils.disposeStream(sourceProfileStream);
                    StreamUtils.disposeStream(targetProfileStream);
                }
            }

            // Same steps as the branch above, with the inverted-CMYK converter.
            if (sourceDataFormat.getPixelFormat() == 5)
            {
                Stream sourceIccStream = this.streams.getFallbackSource() != null && !this.streams.isEnabled() ? this.streams.getFallbackSource().getStream() : IccProfiles.getRswopProfile().getStream();
                Stream targetIccStream = this.streams.getSource() != null && !this.streams.isEnabled() ? this.streams.getSource().getStream() : IccProfiles.getSrgbProfile().getStream();

                StreamContainer sourceProfileStream = new StreamContainer(sourceIccStream);
                StreamContainer targetProfileStream = new StreamContainer(targetIccStream);

                try
                {
                    IccInvertedCmykConverter converter = new IccInvertedCmykConverter();
                    converter.initialize(
                        tileRect.getWidth(),
                        tileRect.getHeight(),
                        tileRect.getWidth() * sourceDataFormat.getChannelsCount(),
                        null,
                        sourceDataFormat,
                        tileArea.Clone(),
                        null,
                        targetDataFormat,
                        tileArea.getWidth() * targetDataFormat.getChannelsCount(),
                        0,
                        null,
                        null,
                        0,
                        loadContext);

                    converter.initializeConverter(sourceProfileStream, targetProfileStream, false, false);

                    return new PixelDecoder(converter, targetDataFormat.getChannelsCount(), tileRect.getWidth(), samplePool);
                }
                finally
                {
                    StreamUtils.disposeStream(sourceProfileStream);
                    StreamUtils.disposeStream(targetProfileStream);
                }
            }

            // Any other format goes through the registry, which also receives the caller's color
            // palette.
            PixelRowConverter converter = ConverterRegistry.convert(
                tileRect.getWidth(),
                tileRect.getHeight(),
                sourceDataFormat.getChannelsCount() * tileRect.getWidth(), null, sourceDataFormat, tileArea.Clone(),
                settings.getColorPalette(),
                targetDataFormat,
                tileArea.getWidth() * targetDataFormat.getChannelsCount(),
                0,
                null,
                null,
                0,
                loadContext);

            return new PixelDecoder(converter, targetDataFormat.getChannelsCount(), tileRect.getWidth(), samplePool);
        }
        else
        {
            // Formats match, so samples are copied with the same strides and no palette.
            PixelRowConverter converter = new CopyConverter();
            converter.initialize(
                tileRect.getWidth(),
                tileRect.getHeight(),
                tileRect.getWidth() * sourceDataFormat.getChannelsCount(), null, sourceDataFormat, tileArea.Clone(), null, targetDataFormat, tileArea.getWidth() * targetDataFormat.getChannelsCount(), 0, null, null, 0, loadContext);

            return new PixelDecoder(converter, targetDataFormat.getChannelsCount(), tileRect.getWidth(), samplePool);
        }
    }

    private void applyLoadOptions(LoadOptions options)
    {
        this.loadContext = options.getUserData();
    }
}
