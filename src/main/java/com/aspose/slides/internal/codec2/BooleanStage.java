/*
 * Decodes a rectangular region of an image through the reader, converts the decoded planes into
 * the output pixel format, and passes the packed bytes to a BlockProcessor. encode checks a memory
 * limit, resets and reads the decoder stream, then calls convertRegion. convertRegion gets a
 * BlockConverter from buildConverter and forwards its output. buildConverter picks the converter
 * type from differentColorModel, which the constructor fixes, and from the color model number of
 * the source format. The optional state object from the load options goes into every converter it
 * builds.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.FlushPolicy;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging3.SharedStreamCache;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.pixelconvert2.CmykToRgb;
import com.aspose.slides.internal.pixelconvert2.CmykToRgbConverter;
import com.aspose.slides.internal.pixelconvert2.ColorConverter;
import com.aspose.slides.internal.pixelconvert2.ConverterRegistry;
import com.aspose.slides.internal.pixelconvert2.PlanarToPacked;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.Stream2;

public class BooleanStage implements RegionEncoder
{
    private final com.aspose.slides.internal.jpeg2.PngImageReader reader;
    private final BlockProcessor processor;
    private final ScanSettings scanSettings;
    private final RenderSettings renderSettings;
    /**
     * True only when explicit render settings were given and their output color model differs from
     * the reader's own; buildConverter uses it to choose between the profile or registry
     * converters and PlanarToPacked.
     */
    private final boolean differentColorModel;
    /**
     * Object taken from the load options and passed unchanged as the last initialization argument
     * of every converter; stays null when no load options are given.
     */
    private Object state;

    public BooleanStage(com.aspose.slides.internal.jpeg2.PngImageReader reader, BlockProcessor processor, RenderSettings renderSettings, ScanSettings scanSettings, LoadOptions2 loadOptions)
    {
        this.reader = reader;
        this.processor = processor;
        this.scanSettings = scanSettings;
        // Without explicit render settings the reader's own settings are used, so source and
        // destination share a color model and buildConverter takes the PlanarToPacked path.
        if (renderSettings == null)
        {
            this.renderSettings = this.reader.getRenderSettings();
            this.differentColorModel = false;
        }
        else
        {
            this.renderSettings = renderSettings;
            this.differentColorModel = this.reader.getRenderSettings().getOutput().getColorModel()
                    != renderSettings.getOutput().getColorModel();
        }

        if (loadOptions != null)
            applyOptions(loadOptions);
    }

    @Override
    public final void encode(IntRectangle rect)
    {
        // A positive FlushPolicy maximum caps the bytes a region may need, computed as width times
        // height times TypeChecks.sizeFor(9), so a 100x50 region needs 5000 times that size; a
        // maximum of zero or less turns the check off.
        if (FlushPolicy.getMaxBytes() > 0
                && ((rect.getWidth() * rect.getHeight()) * TypeChecks.sizeFor(9)) > FlushPolicy.getMaxBytes())
        {
            throw new OutOfMemoryException();
        }

        // Resets the decoder stream before every read, so each encode call reads from the state
        // reset() sets and not from where an earlier call stopped.
        reader.getDecoder().getStream().reset();
        reader.readImage(reader.getDecoder().getStream(), rect.copy());
        // The same rectangle is passed as both region and origin, so the region handed to the
        // converter starts at (0,0).
        convertRegion(reader.getRows(), rect.copy(), rect.copy());
    }

    private void convertRegion(byte[][] planes, IntRectangle rect, IntRectangle origin)
    {
        // Offsets a copy so the caller's rectangle never moves; rect and origin both at (10,20)
        // with size 30x40 give region (0,0,30,40).
        IntRectangle region = rect.copy();
        region.offset(-origin.getX(), -origin.getY());
        BlockConverter converter = buildConverter(rect.copy(), origin.copy());
        byte[] converted = converter.toBytes(planes, region.copy());
        // The processor gets the absolute rectangle, the converted bytes, its top-left point and
        // the point built from getRight and getBottom.
        processor.processBlock(rect.copy(), converted, rect.getLocation().copy(), new IntPoint2(rect.getRight(), rect.getBottom()));
    }

    private BlockConverter buildConverter(IntRectangle rect, IntRectangle origin)
    {
        IntRectangle region = rect.copy();
        region.offset(-origin.getX(), -origin.getY());
        PixelFormat2 srcFormat = reader.getRenderSettings().getOutput();
        PixelFormat2 destFormat = renderSettings.getOutput();
        // Same channel count and color model as the source, but every channel declared 8 bits wide
        // for the converters.
        int[] bitDepths = new int[srcFormat.getChannelCount()];
        for (int i = 0; i < bitDepths.length; i++)
        {
            bitDepths[i] = 8;
        }
        PixelFormat2 eightBitFormat = new com.aspose.slides.internal.imaging3.PixelFormat2(bitDepths, srcFormat.getColorModel(),
                srcFormat.getName());
        rect.getWidth();
        byte[] buffer = new byte[rect.getWidth() * rect.getHeight() * destFormat.getChannelCount()];
        if (differentColorModel)
        {
            // Color model 4: the source profile stream comes from the scan settings unless it is
            // null or profiles are ignored, then the default profile is used; the target likewise
            // falls back to the fallback profile.
            if (eightBitFormat.getColorModel() == 4)
            {
                Stream2 sourceStream = scanSettings.getSourceProfile() == null || scanSettings.isIgnoreProfiles()
                        ? ShortConstants.getDefaultProfile().getStream()
                        : scanSettings.getSourceProfile().getStream();
                Stream2 targetStream = scanSettings.getTargetProfile() == null || scanSettings.isIgnoreProfiles()
                        ? ShortConstants.getFallbackProfile().getStream()
                        : scanSettings.getTargetProfile().getStream();
                StreamWrapper sourceWrapper = new StreamWrapper(sourceStream);
                StreamWrapper targetWrapper = new StreamWrapper(targetStream);
                try
                {
                    CmykToRgbConverter converter = new CmykToRgbConverter();
                    // Source stride is origin width times channel count, so 30 pixels with 3
                    // channels give 90; destination stride is region width times destination
                    // channels.
                    converter.initialize(origin.getWidth(), origin.getHeight(), origin.getWidth() * eightBitFormat.getChannelCount(), null,
                            eightBitFormat, region.copy(), null, destFormat, region.getWidth() * destFormat.getChannelCount(), 0, null, null, 0,
                            state);
                    converter.initConverter(sourceWrapper, targetWrapper, false, false);
                    return new BlockConverter(converter, destFormat.getChannelCount(), origin.getWidth());
                }
                finally
                {
                    // Runs whether initConverter succeeds or throws, removing both wrappers from
                    // the shared stream cache after the converter is built.
                    SharedStreamCache cache = (SharedStreamCache) SharedStreamCache.getInstance();
                    cache.removeFromCache(sourceWrapper);
                    cache.removeFromCache(targetWrapper);
                }
            }

            // Color model 5 makes the same profile choice but builds a CmykToRgb converter.
            if (eightBitFormat.getColorModel() == 5)
            {
                Stream2 sourceStream = scanSettings.getSourceProfile() == null || scanSettings.isIgnoreProfiles()
                        ? ShortConstants.getDefaultProfile().getStream()
                        : scanSettings.getSourceProfile().getStream();
                Stream2 targetStream = scanSettings.getTargetProfile() == null || scanSettings.isIgnoreProfiles()
                        ? ShortConstants.getFallbackProfile().getStream()
                        : scanSettings.getTargetProfile().getStream();
                StreamWrapper sourceWrapper = new StreamWrapper(sourceStream);
                StreamWrapper targetWrapper = new StreamWrapper(targetStream);
                try
                {
                    CmykToRgb converter = new CmykToRgb();
                    converter.initialize(origin.getWidth(), origin.getHeight(), origin.getWidth() * eightBitFormat.getChannelCount(), null,
                            eightBitFormat, region.copy(), null, destFormat, region.getWidth() * destFormat.getChannelCount(), 0, null, null, 0,
                            state);
                    converter.initConverter(sourceWrapper, targetWrapper, false, false);
                    return new BlockConverter(converter, destFormat.getChannelCount(), origin.getWidth());
                }
                finally
                {
                    SharedStreamCache cache = (SharedStreamCache) SharedStreamCache.getInstance();
                    cache.removeFromCache(sourceWrapper);
                    cache.removeFromCache(targetWrapper);
                }
            }

            // Any other model goes through the registry, the only path that also receives the
            // render settings' palette.
            ColorConverter converter = ConverterRegistry.createConverter(origin.getWidth(), origin.getHeight(),
                    eightBitFormat.getChannelCount() * origin.getWidth(), null, eightBitFormat, region.copy(), renderSettings.getPalette(),
                    destFormat, region.getWidth() * destFormat.getChannelCount(), 0, null, null, 0, state);
            return new BlockConverter(converter, destFormat.getChannelCount(), origin.getWidth());
        }
        else
        {
            // Same color model: a PlanarToPacked converter with no profiles and no palette.
            ColorConverter converter = new PlanarToPacked();
            converter.initialize(origin.getWidth(), origin.getHeight(), origin.getWidth() * eightBitFormat.getChannelCount(), null, eightBitFormat,
                    region.copy(), null, destFormat, region.getWidth() * destFormat.getChannelCount(), 0, null, null, 0, state);
            return new BlockConverter(converter, destFormat.getChannelCount(), origin.getWidth());
        }
    }

    private void applyOptions(LoadOptions2 loadOptions)
    {
        state = loadOptions.getState();
    }
}
