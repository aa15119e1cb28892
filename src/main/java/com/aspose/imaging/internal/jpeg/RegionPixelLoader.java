/*
 * Decodes one rectangle of a JPEG image through JpegScanDecoder2 and passes the pixels, converted
 * if needed, to a raw-data consumer. saveRegion checks an allocation limit, rewinds the shared
 * reader, decodes the region into the decoder's pixel buffer, then processBlocks walks that
 * buffer's segments and sends each through a PixelDecoder to the consumer before the buffer is
 * released. createConverter picks the row converter from the source and requested pixel formats,
 * using ICC profiles from the tables holder or built-in defaults when the source pixel format
 * value is 4 or 5.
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
import com.aspose.imaging.internal.helpers.ImageSourceHolder;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.jpeg2.JpegScanDecoder2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.CopyConverter;
import com.aspose.imaging.internal.pixelconvert.IccCmykToRgbConverter;
import com.aspose.imaging.internal.pixelconvert.IccInvertedCmykConverter;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;
import java.util.Iterator;

public class RegionPixelLoader implements RegionSaver {
    private final JpegScanDecoder2 source;
    private final IPartialRawDataLoader output;
    private final ImageSourceHolder tables;
    private final RawDataSettings settings;
    /**
     * One-element byte array shared by every PixelDecoder this instance creates.
     */
    private final TypedArray<Byte> buffer;
    /**
     * True only when caller settings were given and their pixel format differs from the decoder's.
     */
    private final boolean converting;
    /**
     * User data from the load options, handed to every converter; stays null when no options were
     * given.
     */
    private Object decodeOptions;

    public RegionPixelLoader(JpegScanDecoder2 source, IPartialRawDataLoader output, RawDataSettings settings, ImageSourceHolder tables, LoadOptions options)
    {
        this.source = source;
        this.output = output;
        this.tables = tables;
        // Without caller settings the decoder's own settings are used, so the output keeps the
        // source format and no conversion runs.
        if (settings == null) {
            this.settings = this.source.getRawDataSettings();
            converting = false;
        } else {
            this.settings = settings;
            converting = (this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() != settings.getPixelDataFormat().getPixelFormat());
        }

        if (options != null)
            applyOptions(options);

        buffer = ArrayFactory.newArray(byte.class, 1);
    }

    @Override
    public void saveRegion(Rectangle rectangle) {
        // Estimates 4 bytes per pixel: a 2000 x 1500 rectangle needs 12,000,000, and the call
        // fails when a positive limit is below that. A limit of 0 or less disables the check.
        if (BufferUtils.getMaxAllocation() > 0 && rectangle.getWidth() * rectangle.getHeight() * 4 > BufferUtils.getMaxAllocation())
        {
            throw new OutOfMemoryException();
        }

        // Rewinds the shared reader so each call decodes from the same starting point, regardless
        // of earlier calls.
        source.getSource().getReader().reset();
        source.decodeData(source.getSource().getReader(), rectangle);

        // The region is passed as both area and destination, so createConverter works with a
        // relative region at offset (0, 0).
        processBlocks(source.getPixelBuffer(), source.getTileCount(), rectangle, rectangle);

        // Frees the decoder's pixel buffer once every segment has been sent to the consumer.
        source.releasePixelBuffer();
    }

    private void applyOptions(LoadOptions options) {
        decodeOptions = options.getUserData();
    }

    private void processBlocks(ByteBuffer2 pixelBuffer, int tileCount, Rectangle region, Rectangle destination)
    {
        PixelDecoder converter = createConverter(region, destination);
        Iterator iterator = pixelBuffer.getSegments(true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                BufferSegment item = (BufferSegment) iterator.next();
                // Segment bounds are relative to the region and the width is divided by tileCount.
                // Example: region at (10, 20) and a segment at (0, 8) with width 300 and tileCount
                // 3 give a destination rectangle at (10, 28) that is 100 wide.
                Rectangle dstRect = new Rectangle(region.getLeft() + item.bounds.getLeft(), region.getTop() + item.bounds.getTop(), item.bounds.getWidth() / tileCount, item.bounds.getHeight());               
                // Decodes into a rectangle of the block's size at the origin, so the converter
                // addresses each segment from (0, 0).
                byte[] data = converter.decodeBlock(item.getBytes(), new Rectangle(Point.getEmpty(), dstRect.getSize()));
                // The consumer gets the absolute rectangle, its top-left as source origin and its
                // bottom-right corner as the destination point.
                output.process(dstRect, data, dstRect.getLocation(), new Point(dstRect.getRight(), dstRect.getBottom()));
            }
        }
        finally
        {
            // The iterator is disposed even when decoding or output throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private PixelDecoder createConverter(Rectangle region, Rectangle destination)
    {
        Rectangle relativeRegion = region.Clone();
        // Shifts the region into destination coordinates; with the same rectangle for both, (10,
        // 20, 50, 40) becomes (0, 0, 50, 40).
        relativeRegion.offset(-destination.getX(), -destination.getY());

        PixelDataFormat sourceFormat = this.source.getRawDataSettings().getPixelDataFormat();
        PixelDataFormat destFormat = this.settings.getPixelDataFormat();

        // Describes the source with 8 bits in every channel while keeping its pixel format and
        // caption; every converter below receives this description.
        int[] bps = new int[sourceFormat.getChannelsCount()];
        Arrays.fill(bps, 8);
        PixelDataFormat rightSourceFormat = PixelDataFormat.create(bps, sourceFormat.getPixelFormat(), sourceFormat.getCaption());

        if (converting)
        {
            // Pixel format 4 is converted with IccCmykToRgbConverter using ICC profiles.
            if (rightSourceFormat.getPixelFormat() == 4)
            {
                // The holder's profiles replace the built-in RSWOP and sRGB ones only when present
                // and the holder is not enabled; otherwise the defaults are used.
                Stream rswopProfile = tables.getFallbackSource() != null
                                && !tables.isEnabled()
                        ? tables.getFallbackSource().getStream() :
                        IccProfiles.getRswopProfile().getStream();

                Stream srgbProfile = tables.getSource() != null
                                && !tables.isEnabled()
                        ? tables.getSource().getStream() :
                        IccProfiles.getSrgbProfile().getStream();

                StreamContainer rswopContainer = new StreamContainer(rswopProfile);
                StreamContainer srgbContainer = new StreamContainer(srgbProfile);
                try
                {
                    IccCmykToRgbConverter converter = new IccCmykToRgbConverter();
                    // Source stride is destination width times source channels and target stride
                    // is relative width times target channels; a 50-pixel width with 4 source and
                    // 3 target channels gives 200 and 150 bytes.
                    converter.initialize(
                            destination.getWidth(), destination.getHeight(),
                            destination.getWidth() * rightSourceFormat.getChannelsCount(), null,
                            rightSourceFormat, relativeRegion, null,
                            destFormat, relativeRegion.getWidth() * destFormat.getChannelsCount(), 0,
                            null, null, 0, decodeOptions);

                    converter.initializeConverter(rswopContainer, srgbContainer, true, true);

                    return new PixelDecoder(converter, destFormat.getChannelsCount(), destination.getWidth(), buffer);
                }
                finally
                {
                    // Closed as soon as the converter is set up, so anything it needs from the
                    // profiles has to be read inside initializeConverter.
                    StreamUtils.close(rswopContainer);
                    StreamUtils.close(srgbContainer);
                }
            }

            // Decoder format 5 uses IccInvertedCmykConverter with the same profile choice and
            // setup.
            if (this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() == 5)
            {
                Stream rswopProfile = tables.getFallbackSource() != null
                                && !tables.isEnabled()
                        ? tables.getFallbackSource().getStream() :
                        IccProfiles.getRswopProfile().getStream();

                Stream srgbProfile = tables.getSource() != null
                                && !tables.isEnabled()
                        ? tables.getSource().getStream() :
                        IccProfiles.getSrgbProfile().getStream();

                StreamContainer rswopContainer = new StreamContainer(rswopProfile);
                StreamContainer srgbContainer = new StreamContainer(srgbProfile);
                try
                {
                    IccInvertedCmykConverter converter = new IccInvertedCmykConverter();
                    converter.initialize(
                            destination.getWidth(), destination.getHeight(),
                            destination.getWidth() * rightSourceFormat.getChannelsCount(), null,
                            rightSourceFormat, relativeRegion, null,
                            destFormat, relativeRegion.getWidth() * destFormat.getChannelsCount(), 0,
                            null, null, 0, decodeOptions);

                    converter.initializeConverter(rswopContainer, srgbContainer, true, true);

                    return new PixelDecoder(converter, destFormat.getChannelsCount(), destination.getWidth(), buffer);
                }
                finally
                {
                    StreamUtils.close(rswopContainer);
                    StreamUtils.close(srgbContainer);
                }
            }

            // Any other format change is delegated to ConverterRegistry, the only path here that
            // passes the caller's colour palette.
            PixelRowConverter converter = ConverterRegistry.convert(
                    destination.getWidth(), destination.getHeight(),
                    rightSourceFormat.getChannelsCount() * destination.getWidth(), null,
                    rightSourceFormat, relativeRegion, this.settings.getColorPalette(),
                    destFormat,
                    relativeRegion.getWidth() * destFormat.getChannelsCount(), 0,
                    null, null, 0, decodeOptions);

            return new PixelDecoder(converter, destFormat.getChannelsCount(), destination.getWidth(), buffer);
        }

        // With no format change the rows are only copied, still wrapped in a PixelDecoder so every
        // path returns the same decoder type.
        PixelRowConverter converter = new CopyConverter();
        converter.initialize(
                destination.getWidth(), destination.getHeight(), destination.getWidth() * rightSourceFormat.getChannelsCount(), null,
                rightSourceFormat, relativeRegion, null,
                destFormat,
                relativeRegion.getWidth() * destFormat.getChannelsCount(), 0,
                null, null, 0, decodeOptions);

        return new PixelDecoder(converter, destFormat.getChannelsCount(), destination.getWidth(), buffer);
    }
}
