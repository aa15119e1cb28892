/*
 * Abstract base for codec-specific tiff readers that read ARGB32 pixels or raw data from a
 * TiffStreamReader. Construction rejects options whose strip or tile offset and byte count tables
 * are missing or differ in length, then keeps the load options; raw data settings are set
 * separately. createConverter chooses an IPixelReader from the photometric code, predictor and
 * per-sample bit widths in a TiffOptionsSnapshot. It uses a pass-through copy when no raw settings
 * are given, and in each factory when the predictor is 1. Each factory sizes its converter from
 * the ARGB32 image or the frame, and any combination left without a converter throws
 * TiffImageException.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.fv.IPixelReader;
import com.aspose.imaging.internal.linq.QueryEnumerable;
import com.aspose.imaging.internal.delegates.functions.OperatorNamesProvider;
import com.aspose.imaging.internal.scanlineconverters.ByteDiffConverter;
import com.aspose.imaging.internal.scanlineconverters.ByteInverter;
import com.aspose.imaging.internal.scanlineconverters.ChannelBitsConverter;
import com.aspose.imaging.internal.scanlineconverters.ChannelBitsPacker;
import com.aspose.imaging.internal.scanlineconverters.Int16Inverter;
import com.aspose.imaging.internal.scanlineconverters.MultiSampleDiffConverter;
import com.aspose.imaging.internal.scanlineconverters.PassThroughConverter;
import com.aspose.imaging.internal.scanlineconverters.ScanlineConverter;
import com.aspose.imaging.internal.scanlineconverters.SubByteDiffConverter;
import com.aspose.imaging.internal.scanlineconverters.WordDiffConverter;

/**
 * The base class for classes that provide access and read binary pixel data to the tiff image
 */
public abstract class TiffRawLoader extends TiffLookupTables
{
    /**
     * Fixed at construction and exposed to subclasses through getLoadOptions.
     */
    private final LoadOptions loadOptions;
    /**
     * Null until setRawDataSettings is called; TiffImageLoader sets it before raw reads but not
     * before ARGB32 reads.
     */
    private RawDataSettings rawDataSettings;

    /**
     * @param dataOptions The decode options.
     * @param width The tiff image width.
     * @param height The tiff image height.
     */
    protected TiffRawLoader(TiffOptions dataOptions, int width, int height, LoadOptions loadOptions)
    {
        // The strip checks read the offset and byte count arrays through inherited getters once
        // the base constructor has run; a null array or unequal lengths throw TiffImageException
        // before the load options are stored.
        super(dataOptions, width, height);

        if (getStripOffsets() == null || getStripByteCounts() == null)
        {
            throw new TiffImageException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts were undefined.");
        }
        if (getStripOffsets().length != getStripByteCounts().length)
        {
            throw new TiffImageException("Cannot read image data. The strip/tile offset counts and strip/tile byte counts array lengths are not equal.");
        }
        this.loadOptions = loadOptions;
    }

    /**
     * Gets the image load options.
     */
    public final LoadOptions getLoadOptions()
    {
        return this.loadOptions;
    }

    /**
     * Gets the raw data settings.
     */
    public final RawDataSettings getRawDataSettings()
    {
        return this.rawDataSettings;
    }

    /**
     * Sets the raw data settings.
     */
    public final void setRawDataSettings(RawDataSettings value)
    {
        this.rawDataSettings = value;
    }

    /**
     * Overridable hook receiving a stream offset; the base implementation does nothing.
     */
    @SuppressWarnings("EmptyMethod")
    public void seekTo(long offset)
    {
    }

    /**
     * Reads the tiff image to the ARGB32 rgb24Pixels.
     *
     * @param dataReader The data reader.
     * @param src        The source rectangle of interest in the image.
     * @param l          The loader which used to set ARGB32 rgb24Pixels.
     */
    public abstract void readArgb32Pixels(TiffStreamReader dataReader, Rectangle src, IPartialArgb32PixelLoader l);

    /**
     * Reads the tiff image to the raw data buffer.
     *
     * @param dataReader          The data reader.
     * @param src                 The source rectangle of interest in the image.
     * @param rawDataSettings     The raw data settings.
     * @param l                   The loader which receives the raw data.
     */
    public abstract void readRawData(TiffStreamReader dataReader, Rectangle src, RawDataSettings rawDataSettings, IPartialRawDataLoader l);

    /**
     * Creates the appropriate converter.
     *
     * @param rawDataSettings The raw data settings.
     * @param options         The Tiff file format options.
     * @param src             The source rectangle of interest in the image.
     * @return The appropriate converter instance.
     */
    public final IPixelReader createConverter(RawDataSettings rawDataSettings, TiffOptionsSnapshot options, Rectangle src)
    {
        IPixelReader converter = null;
        // With no raw settings the data goes through PassThroughConverter whatever the photometric
        // code is.
        if (rawDataSettings == null)
        {
            converter = createDefaultConverter(options, src);
        }
        else
        {
            // The cases follow the TIFF photometric codes that initRawDataSettings also switches
            // on; an unmatched code leaves the converter null and reaches the exception below.
            switch (options.photometric)
            {
                case 0:
                case 1:
                case 3:
                    converter = createGrayscaleConverter(options, src);
                    // Null here means a grayscale layout with more than one sample and a predictor
                    // other than 1, so these steps are skipped and the exception below fires.
                    if (converter != null)
                    {
                        // Photometric 0 also calls copyFrom with a converter from
                        // createMinIsWhiteConverter, which throws when the sample widths don't
                        // split bitsPerPixel evenly.
                        if (options.photometric == 0)
                        {
                            converter.copyFrom(createMinIsWhiteConverter(options, src));
                        }

                        converter.setRow(getFrame().getFrameOptions().getSamplesPerPixel() & 0xFFFF);
                    }
                    break;

                case 2:
                    converter = createMultiSampleConverter(options, src);
                    break;

                case 5:
                    // Four-channel data with ink names gets no converter and so fails below.
                    if (options.inkNames == null)
                    {
                        converter = createAlphaConverter(options, src);
                        if (converter != null)
                        {
                            converter.copyFrom(createMinIsWhiteConverter(options, src));
                        }
                    }
                    break;

                case 6:
                    converter = createPlanarRgbConverter(options, src);
                    break;

                case 8:
                    converter = createRgbConverter(options, src);
                    break;
            }
        }
        if (converter == null)
        {
            throw new TiffImageException("The specified Tiff file format options are not supported. Cannot create raw data converter.");
        }

        // Row is set from the converter stride, using 1 when the stride is 0.
        converter.setRow(converter.getStride() == 0 ? 1 : converter.getStride());
        return converter;
    }

    /**
     * Width and height come from the ARGB32 image size when the ARGB32 partial loader is
     * supported, otherwise from the frame; each factory below makes the same choice.
     */
    private IPixelReader createDefaultConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();

        return new PassThroughConverter(bitsPerPixel, width, height, src);
    }

    private IPixelReader createGrayscaleConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        final int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        // predictor 1: no prediction
        if (options.predictor == 1)
        {
            return createDefaultConverter(options, src);
        }

        IPixelReader converter = null;
        // Only single-sample layouts get a converter here: 1, 2, 4 and 8 bpp share
        // SubByteDiffConverter, 16 bpp uses WordDiffConverter with the byte order, and other
        // widths pass through. More samples return null.
        if (options.bitsPerSample.length == 1)
        {
            switch (bitsPerPixel)
            {
                case 1:
                case 2:
                case 4:
                case 8:
                    converter = new SubByteDiffConverter(bitsPerPixel, width, height, src);
                    break;

                case 16:
                    converter = new WordDiffConverter(bitsPerPixel, width, height, src, options.byteOrder);
                    break;

                default:
                    converter = createDefaultConverter(options, src);
                    break;
            }
        }

        return converter;
    }

    private IPixelReader createMinIsWhiteConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        final int[] bitsPerSample = options.bitsPerSample;
        final int[] bitsPerPixel = new int[]{options.bitsPerPixel};
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        // Every sample must equal bitsPerPixel divided by the sample count: 16 bpp with widths 8
        // and 8 passes, while 16 bpp with 10 and 6 fails and throws. The one-element array is what
        // the anonymous predicate reads.
        if (bitsPerSample.length >= 1 && new QueryEnumerable<Integer>(Integer.class, ArrayFactory.asIterable(ArrayFactory.toObjectArray(bitsPerSample))).all(new OperatorNamesProvider<Integer, Boolean>()
        {
            @Override
            public Boolean invoke(Integer n)
            {
                return ((n.intValue() & 0xFFFF) == (bitsPerPixel[0] / bitsPerSample.length));
            }
        }))
        {
            ScanlineConverter converter;
            // Chosen by the first sample width, unmasked: 8 gives ByteInverter, 16 gives
            // Int16Inverter with the byte order, and any other width gives ChannelBitsPacker over
            // all sample widths.
            switch (bitsPerSample[0])
            {
                case 8:
                    converter = new ByteInverter(bitsPerPixel[0], width, height, src);
                    break;

                case 16:
                    converter = new Int16Inverter(bitsPerPixel[0], width, height, src, options.byteOrder);
                    break;

                default:
                    converter = new ChannelBitsPacker(bitsPerSample, width, height, src);
                    break;
            }
            return converter;
        }

        throw new TiffImageException("The specified Tiff file format options are not supported. Cannot create MinIsWhite raw data converter.");
    }

    private IPixelReader createMultiSampleConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        if (options.predictor == 1)
        {
            return createDefaultConverter(options, src);
        }

        ScanlineConverter converter = null;
        int[] bitsPerSample = options.bitsPerSample;
        int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        // With four or more samples, four 8-bit leading widths and a byte-aligned bpp of at least
        // 32 give ByteDiffConverter, as with 8/8/8/8 at 32 bpp; exactly 64 bpp with four 16-bit
        // widths gives MultiSampleDiffConverter; anything else, such as 5/5/5/1, gets
        // ChannelBitsConverter with lookup tables.
        if (bitsPerSample.length >= 4)
        {
            if (bitsPerPixel >= 32
                    && (bitsPerPixel % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8
                    && (bitsPerSample[3] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
            else if (bitsPerPixel == 64
                    && (bitsPerSample[0] & 0xFFFF) == 16
                    && (bitsPerSample[1] & 0xFFFF) == 16
                    && (bitsPerSample[2] & 0xFFFF) == 16
                    && (bitsPerSample[3] & 0xFFFF) == 16)
            {
                converter = new MultiSampleDiffConverter(bitsPerPixel, width, height, src, options.byteOrder);
            }
            else
            {
                converter = new ChannelBitsConverter(bitsPerSample, createLookupTables(bitsPerSample), width, height, src);
            }
        }
        else if (bitsPerSample.length >= 3)
        {
            if (bitsPerPixel >= 24
                    && (bitsPerPixel % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
            else if (bitsPerPixel == 48
                    && (bitsPerSample[0] & 0xFFFF) == 16
                    && (bitsPerSample[1] & 0xFFFF) == 16
                    && (bitsPerSample[2] & 0xFFFF) == 16)
            {
                converter = new MultiSampleDiffConverter(bitsPerPixel, width, height, src, options.byteOrder);
            }
            else
            {
                converter = new ChannelBitsConverter(bitsPerSample, createLookupTables(bitsPerSample), width, height, src);
            }
        }

        return converter;
    }

    private IPixelReader createAlphaConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        if (options.predictor == 1)
        {
            return createDefaultConverter(options, src);
        }

        ScanlineConverter converter = null;
        int[] bitsPerSample = options.bitsPerSample;
        int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        // Branches on alphaStorage: 1 and 0 need at least four samples, 2 needs more than four.
        // Only 0 has a ChannelBitsConverter fallback; 1 and 2 return null unless the checked
        // widths are all 8 bits, and any other value returns null.
        if (options.alphaStorage == 1
                && bitsPerSample.length >= 4)
        {
            int bitsPerPixelForalpha = options.bitsPerPixel;
            if (bitsPerPixelForalpha >= 32
                    && (bitsPerPixelForalpha % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8
                    && (bitsPerSample[3] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
        }
        else if (options.alphaStorage == 0
                && bitsPerSample.length >= 4)
        {
            int bitsPerPixelForalpha = options.bitsPerPixel;
            if (bitsPerPixelForalpha >= 32
                    && (bitsPerPixelForalpha % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8
                    && (bitsPerSample[3] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
            else
            {
                converter = new ChannelBitsConverter(bitsPerSample, createLookupTables(bitsPerSample), width, height, src);
            }
        }
        else if (options.alphaStorage == 2
                && bitsPerSample.length > 4)
        {
            // This branch checks five 8-bit widths but not bitsPerPixel.
            if ((bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8
                    && (bitsPerSample[3] & 0xFFFF) == 8
                    && (bitsPerSample[4] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
        }

        return converter;
    }

    /**
     * Reached from photometric 8; needs at least three samples and alphaStorage 0, otherwise
     * returns null. 8/8/8 at 24 bpp gives ByteDiffConverter, while 16/16/16 goes to
     * ChannelBitsConverter because there is no 16-bit branch here.
     */
    private IPixelReader createRgbConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        if (options.predictor == 1)
        {
            return createDefaultConverter(options, src);
        }

        ScanlineConverter converter = null;
        int[] bitsPerSample = options.bitsPerSample;
        int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        if (bitsPerSample.length >= 3
                && options.alphaStorage == 0)
        {
            int bitsPerPixelForalpha = options.bitsPerPixel;
            if (bitsPerPixelForalpha >= 24
                    && (bitsPerPixelForalpha % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
            else
            {
                converter = new ChannelBitsConverter(bitsPerSample, createLookupTables(bitsPerSample), width, height, src);
            }
        }

        return converter;
    }

    /**
     * Same checks and outcomes as createRgbConverter, reached from photometric 6 instead of 8.
     */
    private IPixelReader createPlanarRgbConverter(TiffOptionsSnapshot options, Rectangle src)
    {
        if (options.predictor == 1)
        {
            return createDefaultConverter(options, src);
        }

        ScanlineConverter converter = null;
        int[] bitsPerSample = options.bitsPerSample;
        int bitsPerPixel = options.bitsPerPixel;
        int width = getArgb32PartialLoaderSupported() ? getArgb32ImageWidth() : getFrameWidth();
        int height = getArgb32PartialLoaderSupported() ? getArgb32ImageHeight() : getFrameHeight();
        if (bitsPerSample.length >= 3
                && options.alphaStorage == 0)
        {
            int bitsPerPixelForalpha = options.bitsPerPixel;
            if (bitsPerPixelForalpha >= 24
                    && (bitsPerPixelForalpha % 8) == 0
                    && (bitsPerSample[0] & 0xFFFF) == 8
                    && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8)
            {
                converter = new ByteDiffConverter(bitsPerPixel, width, height, src);
            }
            else
            {
                converter = new ChannelBitsConverter(bitsPerSample, createLookupTables(bitsPerSample), width, height, src);
            }
        }

        return converter;
    }
}
