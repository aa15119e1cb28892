/*
 * Loads ARGB32 pixels and raw data for one tiff frame read from a shared stream. Construction
 * checks its inputs, derives raw data settings from the options' photometric code and sample
 * layout, and builds a stored raw loader whose codec is picked by the compression code. Each load
 * locks on the stream's sync root and seeks the stream to offset 0. It then wraps the stream in a
 * StreamContainer and TiffStreamReader, builds a new raw loader for the current frame, hands it
 * with the stored loader to setTagData, and delegates the read. copy shares the stream and frame
 * with a new instance and retains the stream cache when there is one; release gives that cache
 * back.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.fileformats.tiff.enums.TiffCompressions;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamFactory;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.tiffutils.TiffTagUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.disposal.ResourceScope;
import com.aspose.imaging.internal.tiffpartial.CcittPartialLoader;
import com.aspose.imaging.internal.tiffpartial.DeflatePartialLoader;
import com.aspose.imaging.internal.tiffpartial.JpegPartialLoader;
import com.aspose.imaging.internal.tiffpartial.OldJpegPartialLoader;
import com.aspose.imaging.internal.tiffpartial.PackBitsPartialLoader;
import com.aspose.imaging.internal.tiffpartial.TiffDefaultPartialLoader;
import com.aspose.imaging.internal.tiffpartial.TiffLzwPartialLoader;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.Stream;

/**
 * Loads pixel and raw data of a tiff image frame from a stream.
 */
public class TiffImageLoader implements IRasterImageArgb32PixelLoader {
    /**
     * Image dimensions given at construction; every raw loader built by createRawLoader is sized
     * with these, while setFrame computes line size from the frame's own width.
     */
    private final int width;
    private final int height;
    private final Stream stream;
    private final LoadOptions loadOptions;
    private final TiffRawLoader rawLoader;
    /**
     * Not final so updateOptions can replace it; createRawLoader and initRawDataSettings both read
     * it, so it must be assigned before either runs.
     */
    private TiffOptions options;
    /**
     * Frame handed to each new raw loader; set by setFrame or the private constructor, and shared
     * by reference with copies.
     */
    private TiffFrame frame;
    /**
     * Built by initRawDataSettings; its pixel format stays null when no photometric case matches,
     * which makes isRawDataAvailable return false.
     */
    private RawDataSettings rawSettings;
    /**
     * Holds the stream cache registered by copy; release cancels this scope after handing the
     * cache back.
     */
    private final ResourceScope disposables = new ResourceScope();

    /**
     * Initializes a new instance of the {@linkplain TiffImageLoader} class.
     *
     * @param rawLoader   The raw loader used by this instance.
     * @param frame       The frame which loads by this instance.
     * @param rawSettings The raw settings.
     * @param width       The image width.
     * @param height      The image height.
     */
    private TiffImageLoader(TiffOptions options,
                            Stream stream,
                            LoadOptions loadOptions,
                            TiffRawLoader rawLoader,
                            TiffFrame frame,
                            RawDataSettings rawSettings,
                            int width,
                            int height) {
        // Used by copy: every part arrives ready-made and nothing is checked or derived, so when
        // copy passes null settings it must call initRawDataSettings on the result itself.
        this.options = options;
        this.stream = stream;
        this.loadOptions = loadOptions;
        this.rawLoader = rawLoader;
        this.frame = frame;
        this.rawSettings = rawSettings;
        this.width = width;
        this.height = height;
    }

    /**
     * Initializes a new instance of the {@linkplain TiffImageLoader} class.
     *
     * @param options    The Tiff file format options.
     * @param dataStream The source stream that contains raw data.
     * @param loadOptions the load options instance
     * @param width       The image width.
     * @param height      The image height.
     */
    public TiffImageLoader(final TiffOptions options, int width, int height, final Stream dataStream, final LoadOptions loadOptions) {
        // The null checks come first so no settings or raw loader are built for missing input; the
        // exception names the options argument dataOptions.
        if (options == null) {
            throw new ArgumentNullException("dataOptions");
        }

        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // Order matters: initRawDataSettings reads options, and createRawLoader reads options,
        // width and height, so all three are assigned before the raw loader is created.
        this.setOptions(options);
        initRawDataSettings();
        this.stream = dataStream;
        this.width = width;
        this.height = height;
        this.loadOptions = loadOptions;
        rawLoader = createRawLoader(loadOptions);
    }

    /**
     * Updates the options of this loader and of its raw loader.
     *
     * @param options The new Tiff file format options.
     */
    public final void updateOptions(TiffOptions options) {
        // Only the options reference changes here; rawSettings is not rebuilt, so its pixel format
        // and palette still reflect the options that were current when it was built.
        setOptions(options);
        this.rawLoader.setOptions(options);
    }

    /**
     * Gets a value indicating whether raw data is available for loading.
     */
    @Override
    public final boolean isRawDataAvailable() {
        // False when initRawDataSettings left the format null, for example an indexed image with
        // no palette or four-channel data that has ink names.
        return this.rawSettings.getPixelDataFormat() != null;
    }

    /**
     * Gets the raw data settings.
     */
    @Override
    public final RawDataSettings getRawDataSettings() {
        return this.rawSettings;
    }

    /**
     * Gets the underlying tiff frame.
     */
    public final TiffFrame getFrame() {
        return this.frame;
    }

    /**
     * Sets the underlying tiff frame.
     *
     * @param value The tiff frame to load.
     */
    public final void setFrame(TiffFrame value) {
        // Reference comparison: passing the frame that is already set skips the raw loader update
        // and the line size recomputation.
        if (frame != value) {
            frame = value;
            this.rawLoader.setFrame(this.frame);
            // Bytes per row rounded up to whole bytes: 24 bpp with a 10-pixel frame gives (240 +
            // 7) / 8 = 30; 1 bpp with 10 pixels gives 17 / 8 = 2.
            rawSettings.setLineSize((this.options.getBitsPerPixel() * this.frame.getWidth() + 7) / 8);
        }
    }

    /**
     * Gets the underlying tiff raw data loader.
     */
    public final TiffRawLoader getRawLoader() {
        return rawLoader;
    }

    /**
     * Loads the ARGB32 pixels of the area through the given loader.
     *
     * @param area    The Argb32 Pixels area to process.
     * @param loadOptions The image binary loader.
     */
    @Override
    public final void loadPartialArgb32Pixels(final Rectangle area, final IPartialArgb32PixelLoader loadOptions) {
        // Locking on the stream's shared sync root keeps loaders and copies that share the stream
        // from interleaving their seeks and reads; the seek to offset 0 happens inside the lock.
        synchronized (CachedProfile.getSyncRoot(stream)) {
            stream.seek(0L, 0);

            com.aspose.imaging.StreamContainer container = new com.aspose.imaging.StreamContainer(stream);
            try {
                TiffStreamReader reader = TiffStreamFactory.getTiffReader(container, options.getByteOrder());
                // A new raw loader per call keeps per-read state off the stored rawLoader;
                // setTagData receives the stored loader as its second argument alongside the new
                // one.
                TiffRawLoader loader = createRawLoader(this.loadOptions);
                loader.setFrame(this.frame);

                TiffTagUtils.setTagData(loader, this.rawLoader, null, null);
                loader.readArgb32Pixels(reader, area, loadOptions);
            } finally {
                // Closed in finally so the container is closed even when decoding throws.
                container.close();
            }

        }

    }

    /**
     * Loads the raw data to the default raw data settings.
     *
     * @param rectangle The rectangle area.
     * @param settings  The raw data settings.
     * @param loader    The raw data loader.
     */
    @Override
    public final void loadRawData(final Rectangle rectangle, RawDataSettings settings, IPartialRawDataLoader loader) {
        // Same locking, seek and per-call loader steps as loadPartialArgb32Pixels, except that the
        // instance raw settings are handed to the new loader before reading.
        synchronized (CachedProfile.getSyncRoot(stream)) {
            stream.seek(0L, 0);

            com.aspose.imaging.StreamContainer container = new com.aspose.imaging.StreamContainer(stream);
            try {
                TiffStreamReader reader = TiffStreamFactory.getTiffReader(container, options.getByteOrder());
                TiffRawLoader rawLoader = createRawLoader(this.loadOptions);
                rawLoader.setFrame(this.frame);
                rawLoader.setRawDataSettings(this.rawSettings);

                TiffTagUtils.setTagData(rawLoader, this.rawLoader, null, null);

                // The caller's settings go to readRawData as an argument, while the new loader
                // also holds this.rawSettings set above.
                rawLoader.readRawData(reader, rectangle, settings, loader);
            } finally {
                container.close();
            }
        }
    }

    /**
     * Returns a loader that shares options, stream, frame and load options with this one but has
     * its own raw loader and raw settings, built under the stream's lock.
     */
    public final TiffImageLoader copy() {
        TiffImageLoader result;
        synchronized (CachedProfile.getSyncRoot(stream)) {
            // The copy shares the stream and frame by reference and gets its own raw loader and settings.
            TiffRawLoader copiedLoader = createRawLoader(this.loadOptions);
            copiedLoader.setFrame(this.frame);
            TiffTagUtils.setTagData(copiedLoader, this.rawLoader, null, null);
            result = new TiffImageLoader(this.options,
                    stream,
                    this.loadOptions,
                    copiedLoader,
                    this.frame,
                    null,
                    this.width,
                    this.height);
            // The private constructor received null settings, so they are rebuilt from options;
            // initRawDataSettings sets no line size, so the current one, possibly changed by
            // setFrame, is copied over.
            result.initRawDataSettings();
            result.rawSettings.setLineSize(this.rawSettings.getLineSize());

            // When the stream is a CachedProfile, retain is called once for this copy and the
            // cache is registered in the copy's own disposables scope.
            CachedProfile assignedStreamCache = getStreamCache();
            if (assignedStreamCache != null) {
                assignedStreamCache.retain();
                result.disposables.register(assignedStreamCache);
            }
        }

        return result;
    }

    /**
     * Release the resources being allocated.
     */
    public final void release() {
        // Acts only when the stream is a CachedProfile: the cache goes to StreamUtils release and
        // the disposables scope is cancelled; otherwise nothing happens.
        final CachedProfile cache = getStreamCache();
        if (cache != null) {
            StreamUtils.getInstance().release(cache);
            disposables.cancel();
        }
    }

    /**
     * Creates the raw loader.
     *
     * @param loadOptions the decode options instance.
     * @return The raw loader for decode tiff image.
     */
    private TiffRawLoader createRawLoader(LoadOptions loadOptions) {
        // Picks the codec loader from the compression code, each built with this instance's
        // options and dimensions; an unknown code throws ArgumentOutOfRangeException whose message
        // names the compression.
        TiffRawLoader result;
        switch (this.options.getCompression()) {
            case 1:
                result = new TiffDefaultPartialLoader(this.options, this.width, this.height, loadOptions);
                break;

            case 2:
            case 3:
            case 4:
                result = new CcittPartialLoader(this.options, this.width, this.height, loadOptions);
                break;

            // The LZW, Deflate and PackBits loaders also get predictor and sample layout; samples
            // per row is width times samples per pixel, so 100 pixels with 3 samples give 300.
            // Only the LZW loader gets a fixed bit depth of 8.
            case 5: {
                TiffLzwPartialLoader loader = new TiffLzwPartialLoader(this.options, this.width, this.height, loadOptions);
                loader.setPredictor(this.options.getPredictor());
                // The 0xFFFF masks read sample counts and bit widths as unsigned 16-bit values.
                loader.setSamplesPerPixel((this.options.getSamplesPerPixel() & 0xFFFF));
                loader.setBitsPerSample((this.options.getBitsPerSample()[0] & 0xFFFF));
                loader.setSamplesPerRow((this.width * (this.options.getSamplesPerPixel() & 0xFFFF)));
                loader.setBitDepth(8);
                result = loader;
                break;
            }
            case 6:
                result = new OldJpegPartialLoader(this.options, this.width, this.height, loadOptions);
                break;

            case 7:
                result = new JpegPartialLoader(this.options, this.width, this.height, loadOptions);
                break;

            case 8:
            // Two compression codes share the Deflate loader.
            case 32946: {
                DeflatePartialLoader loader = new DeflatePartialLoader(this.options, this.width, this.height, loadOptions, true);
                loader.setPredictor(this.options.getPredictor());
                loader.setSamplesPerPixel((this.options.getSamplesPerPixel() & 0xFFFF));
                loader.setBitsPerSample((this.options.getBitsPerSample()[0] & 0xFFFF));
                loader.setSamplesPerRow((this.width * (this.options.getSamplesPerPixel() & 0xFFFF)));
                result = loader;
                break;
            }
            case 32773: {
                PackBitsPartialLoader loader = new PackBitsPartialLoader(this.options, this.width, this.height, loadOptions);
                loader.setPredictor(this.options.getPredictor());
                loader.setSamplesPerPixel((this.options.getSamplesPerPixel() & 0xFFFF));
                loader.setBitsPerSample((this.options.getBitsPerSample()[0] & 0xFFFF));
                loader.setSamplesPerRow((this.width * (this.options.getSamplesPerPixel() & 0xFFFF)));
                result = loader;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException(StringUtils2.concat(new String[]{"codec not supported - Codec #", EnumExtensions.toString(TiffCompressions.class, this.options.getCompression())}));
        }
        return result;
    }

    private void setOptions(TiffOptions value) {
        this.options = value;
    }

    /**
     * Derives the raw pixel format from photometric code, bits per sample and alpha storage; the
     * palette starts as the options palette and is replaced only in the 1-bit monochrome case.
     */
    private void initRawDataSettings() {
        RawDataSettings result = new RawDataSettings();
        result.setColorPalette(this.options.getPalette());

        final int photometric = this.options.getPhotometric();
        final int[] bitsPerSample = this.options.getBitsPerSample();
        final int alphaStorage = this.options.getAlphaStorage();

        switch (photometric) {
            case 0:
            case 1:
                // Two samples mean gray plus alpha; one 1-bit sample becomes indexed 1 bpp with a
                // monochrome palette; any other single width maps to grayscale of that width.
                // Other sample counts leave the format null.
                if (bitsPerSample.length == 2) {
                    result.setPixelDataFormat(PixelDataFormat.getGrayscaleAlpha(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF));
                } else if (bitsPerSample.length == 1) {
                    if ((bitsPerSample[0] & 0xFFFF) == 1) {
                        // Monochrome 1bpp
                        result.setPixelDataFormat(PixelDataFormat.getRgbIndexed1Bpp());
                        result.setColorPalette(ColorPaletteHelper.createMonochrome());
                    } else {
                        result.setPixelDataFormat(PixelDataFormat.getGrayscale(bitsPerSample[0] & 0xFFFF));
                    }
                }
                break;

            case 2:
                // Rgb or Rgba images
                if (bitsPerSample.length >= 4) {
                    result.setPixelDataFormat(PixelDataFormat.getRgba(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF, bitsPerSample[3] & 0xFFFF));
                } else if (bitsPerSample.length == 3) {
                    result.setPixelDataFormat(PixelDataFormat.getRgb(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF));
                }
                break;

            case 3:
                // Indexed image
                if (bitsPerSample.length == 1 && (result.getColorPalette() != null)) {
                    result.setPixelDataFormat(PixelDataFormat.getRgbIndexed(bitsPerSample[0] & 0xFFFF));
                }
                break;

            case 5:
                // Four-channel data maps only when the options carry no ink names; five or more
                // samples add a fifth width, and fewer than four leave the format null.
                if (this.options.getInkNames() == null) {
                    if (bitsPerSample.length >= 5) {
                        result.setPixelDataFormat(PixelDataFormat.getCmyka(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF, bitsPerSample[3] & 0xFFFF, bitsPerSample[4] & 0xFFFF));
                    } else if (bitsPerSample.length == 4) {
                        result.setPixelDataFormat(PixelDataFormat.getCmyk(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF, bitsPerSample[3] & 0xFFFF));
                    }
                }
                break;

            case 6:
                // Like the CIE Lab case below, this maps only when alphaStorage is 0 and there are
                // at least three samples; widths beyond the third are ignored.
                if (bitsPerSample.length >= 3 && alphaStorage == 0) {
                    result.setPixelDataFormat(PixelDataFormat.getYCbCr(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF));
                }
                break;

            case 8:
                if (bitsPerSample.length >= 3 && alphaStorage == 0) {
                    result.setPixelDataFormat(PixelDataFormat.getCieLab(bitsPerSample[0] & 0xFFFF, bitsPerSample[1] & 0xFFFF, bitsPerSample[2] & 0xFFFF));
                }
                break;
        }

        // Dithering method 1 is chosen whenever a palette is present, including the monochrome one
        // set above; otherwise 0.
        result.setDitheringMethod(result.getColorPalette() != null ? 1 : 0);

        this.rawSettings = result;
    }

    /**
     * Null unless the stream is a CachedProfile; copy and release touch the cache only in that
     * case.
     */
    private CachedProfile getStreamCache() {
        return ValueConverter.tryCast(stream, CachedProfile.class);
    }
}
