package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.extensions.ImageExtensions;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.rasterizer.RasterSurfaceFactory;
import com.aspose.imaging.internal.helpers.ToleranceColorMatcher;
import com.aspose.imaging.internal.helpers.RasterImageLoader;
import com.aspose.imaging.internal.helpers.ImageLoaderHolder;
import com.aspose.imaging.internal.helpers.ArgbFillRasterImage;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.helpers.PixelLoaderFactory;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.internal.helpers.ViewSettings;
import com.aspose.imaging.internal.helpers.PixelRegionLoader;
import com.aspose.imaging.internal.helpers.Argb64PixelRegionLoader;
import com.aspose.imaging.internal.helpers.BoundsCache;
import com.aspose.imaging.internal.helpers.ArgbLoaderAdapter;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.UnpremultiplyingLoader;
import com.aspose.imaging.internal.helpers.ImageLoaderRegistry;
import com.aspose.imaging.internal.helpers.RasterRegionReader;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.filters2.FilterPixelLoader;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.file.FileInfo;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.encoding.ImageDataProvider;
import com.aspose.imaging.internal.encoding.PayloadDecoder;
import com.aspose.imaging.internal.rawdata2.PixelRegionCache;
import com.aspose.imaging.internal.xmpbasic.XmpBasicProperties;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.vectorexport.BitmapPixelAccessor;
import com.aspose.imaging.internal.skew.SkewDetector;
import com.aspose.imaging.internal.opacity.OpacityCollector;
import com.aspose.imaging.internal.palette2.PaletteAdjuster;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpHeaderPi;
import com.aspose.imaging.xmp.XmpMeta;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.XmpPacketWrapper;
import com.aspose.imaging.xmp.XmpTrailerPi;
import com.aspose.imaging.xmp.schemas.xmpbaseschema.XmpBasicPackage;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Date;

/**
 * Image that can provide a direct access to raw data in the different {@link PixelDataFormat} (see. {@link RawDataSettings}).
 */
public abstract class RasterImage extends Image implements IRasterImageArgb32PixelLoader, ViewSettings {
    protected XmpPacketWrapper xmpData;
    private ImageLoaderHolder rawDataLoaderHolder;
    private boolean updateXmpData = false;
    private IIndexedColorConverter rawIndexedColorConverter;
    private IColorConverter rawCustomColorConverter;
    private int rawFallbackIndex;
    private boolean premultiplyComponents = false;
    private boolean useRawData = true;
    private RasterRegionReader pixelSaver;
    private final Color transparentColorValue = Color.getEmpty();

    private void initialize() {
        this.rawDataLoaderHolder = new ImageLoaderHolder(this);
        this.useRawData = true;
        // The saver chosen here decides how every later pixel write is stored. The
        // ProgressPixelSaver must be registered with ImageDataProvider, because it looks itself up
        // there when it saves.
        if (RasterHelper.isEvaluation(this)) {
            this.pixelSaver = new ProgressPixelSaver();
            ImageDataProvider.register(this.pixelSaver, this);
        } else {
            this.pixelSaver = new DirectPixelSaver();
        }
    }

    /**
     * Initializes a new instance of the {@link RasterImage} class.
     */
    protected RasterImage() {
        this.initialize();
    }

    /**
     * Initializes a new instance of the {@link RasterImage} class.
     *
     * @param palette The palette.
     */
    protected RasterImage(IColorPalette palette) {
        super(palette);
        this.initialize();
    }

    /**
     * Gets the value indicating whether component's values of pixels is premultiplied.
     */
    public boolean getPremultiplyComponents() {
        return this.premultiplyComponents;
    }

    /**
     * Sets the value indicating whether component's values of pixels is premultiplied.
     */
    public void setPremultiplyComponents(boolean value) {
        this.premultiplyComponents = value;
    }

    /**
     * Gets the value indicating whether raw data can be retrieved or set.
     */
    public boolean getUseRawData() {
        return useRawData;
    }

    /**
     * Sets the value indicating whether raw data can be retrieved or set.
     */
    public void setUseRawData(boolean value) {
        this.useRawData = value;
    }

    /**
     * Gets a value indicating whether to update XMP data.
     */
    public boolean getUpdateXmpData() {
        return updateXmpData;
    }

    /**
     * Sets a value indicating whether to update XMP data.
     */
    public void setUpdateXmpData(boolean value) {
        this.updateXmpData = value;
    }

    /**
     * Gets XMP metadata.
     */
    public XmpPacketWrapper getXmpData() {
        throw new NotImplementedException();
    }

    /**
     * Sets XMP metadata.
     */
    public void setXmpData(XmpPacketWrapper value) {
        throw new NotImplementedException();
    }

    /**
     * Gets the raw data indexed color converter.
     */
    public IIndexedColorConverter getRawIndexedColorConverter() {
        return this.rawIndexedColorConverter;
    }

    public void setRawIndexedColorConverter(IIndexedColorConverter value) {
        this.rawIndexedColorConverter = value;
    }

    /**
     * Gets the raw data custom color converter.
     */
    public IColorConverter getRawCustomColorConverter() {
        return this.rawCustomColorConverter;
    }

    public void setRawCustomColorConverter(IColorConverter value) {
        this.rawCustomColorConverter = value;
    }

    /**
     * Gets the raw data index of the fallback color in an indexed palette.
     */
    public int getRawFallbackIndex() {
        return this.rawFallbackIndex;
    }

    public void setRawFallbackIndex(int value) {
        this.rawFallbackIndex = value;
    }

    /**
     * Gets the raw data settings.
     *
     * @return Raw data settings of this instance.
     */
    @Override
    public RawDataSettings getRawDataSettings() {
        // The loader supplies the base settings. This image's indexed converter, fallback index
        // and custom converter are then written over them on every call.
        RawDataSettings rawDataSettings = this.getRawDataLoader().getRawDataSettings();
        rawDataSettings.setIndexedColorConverter(rawIndexedColorConverter);
        rawDataSettings.setFallbackIndex(rawFallbackIndex);
        rawDataSettings.setCustomColorConverter(rawCustomColorConverter);
        return rawDataSettings;
    }

    @Override
    public boolean isUsePalette() {
        return getRawDataFormat().isIndexed();
    }

    public final IColorPalette getPaletteIfUsed() {
        return isUsePalette() ? getPalette() : null;
    }

    /**
     * Gets the raw data format.
     */
    public PixelDataFormat getRawDataFormat() {
        return PixelDataFormat.getRgbIndexed1Bpp();
    }


    /**
     * Gets the length of the raw data line in bytes.
     */
    public int getRawLineSize() {
        return 0;
    }


    @Override
    public boolean isRawDataAvailable() {
        this.verifyNotDisposed();
        return this.getRawDataLoader().isRawDataAvailable();
    }

    /**
     * The default is 96 in both directions, so saveToStream fills in 96 x 96 unless a subclass
     * returns otherwise.
     */
    public double getHorizontalResolution() {
        return 96;
    }

    public void setHorizontalResolution(double value) {

    }

    public double getVerticalResolution() {
        return 96;
    }

    public void setVerticalResolution(double value) {

    }

    /**
     * Gets a value indicating whether this image has transparent color.
     */
    public boolean hasTransparentColor() {
        return false;
    }

    /**
     * Sets a value indicating whether this image has transparent color.
     */
    public void setTransparentColor(boolean value) {
    }

    /**
     * Gets a value indicating whether this image has alpha channel.
     */
    public boolean hasAlpha() {
        return false;
    }

    /**
     * Gets the transparent color.
     */
    public Color getTransparentColor() {
        return Color.getEmpty();
    }

    /**
     * Sets transparent color for the image.
     *
     * @param value Transparent color.
     */
    public void setTransparentColor(Color value) {
        value.CloneTo(this.transparentColorValue);
    }

    /**
     * Gets the image opacity.
     */
    public float getImageOpacity() {
        OpacityCollector collector = new OpacityCollector(this);
        RectangleProcessor.process(this.getBounds(), collector, this);
        return collector.getOpacity();
    }

    /**
     * Gets the data loader.
     */
    protected IRasterImageArgb32PixelLoader getDataLoader() {
        return this.getRawDataLoader().getLoader();
    }

    /**
     * A null loader is rejected here. The private setter used by the other paths has no such
     * check.
     */
    protected void setDataLoader(IRasterImageArgb32PixelLoader value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        this.setRawDataLoader(value);
    }


    /**
     * Assigns custom data; the payload code of the data selects how pixels are saved.
     *
     * @param value The custom data object to assign to this instance.
     */
    @Override
    public void setTag(Object value) {
        // A LoadOptions value is unwrapped first, so the stored tag and the payload code both come
        // from its user data.
        if (ValueConverter.isInstance2(value, LoadOptions.class)) {
            value = ((LoadOptions) value).getUserData();
        }
        super.setTag(value);

        int payloadCode = 0;

        if (value != null) {
            payloadCode = PayloadDecoder.extractValue(value);
        }

        // Only payload codes 1 and 2 swap the saver. Any other code, including the 0 used for a
        // null tag, keeps the current saver. The old saver is always unregistered before it is
        // replaced. Only the ProgressPixelSaver is registered again, because only it looks itself
        // up in ImageDataProvider.
        if (payloadCode == 2) {
            ImageDataProvider.unregister(this.pixelSaver);
            this.pixelSaver = new DirectPixelSaver();
        } else if (payloadCode == 1) {
            ImageDataProvider.unregister(this.pixelSaver);
            this.pixelSaver = new ProgressPixelSaver();
            ImageDataProvider.register(this.pixelSaver, this);
        }
    }


    public IColorPalette getPaletteOrNull() {
        if (this.getPalette() != null) {
            return this.getPalette();
        }
        return null;
    }

    /**
     * The new palette is set only when the image already has one. The return value reports whether
     * it was set.
     */
    public boolean trySetPalette(IColorPalette palette) {
        boolean isSet = this.getPalette() != null;
        if (isSet) {
            this.setPalette(palette);
        }
        return isSet;
    }


    /**
     * The loader is created lazily. Without a loader, a DefaultPixelLoader is installed, so loads
     * never see a null loader.
     */
    private RasterImageLoader getRawDataLoader() {
        if (this.rawDataLoaderHolder.getLoader() == null) {
            this.setRawDataLoader(new DefaultPixelLoader(this));
        }
        return this.rawDataLoaderHolder.getLoader();
    }

    private void setRawDataLoader(IRasterImageArgb32PixelLoader value) {
        ImageLoaderRegistry.setLoader(this.rawDataLoaderHolder, value);
    }

    /**
     * Saves the image to the specified stream.
     *
     * @param stream      The stream where the image will be saved.
     * @param optionsBase The options describing how the image should be saved.
     * @param fitRect     The portion of the image to export.
     */
    @Override
    public void saveToStream(Stream stream, ImageOptionsBase optionsBase, Rectangle fitRect) {
        this.verifyNotDisposed();

        if (optionsBase == null) {
            throw new ArgumentNullException("optionsBase");
        }

        // Resolution is copied from the image only when the options carry none and both values are
        // positive. Settings the caller supplies are never overwritten.
        if (optionsBase.getResolutionSettings() == null) {
            double horResolution = this.getHorizontalResolution();
            double verResolution = this.getVerticalResolution();
            if ((horResolution > 0) && (verResolution > 0)) {
                optionsBase.setResolutionSettings(new ResolutionSetting(horResolution, verResolution));
            }
        }
        super.saveToStream(stream, optionsBase, fitRect);
    }

    /**
     * Gets the value of "Date/Time Modified".
     * Takes the modification time of the source file if it exists, otherwise the value from XMP metadata.
     *
     * @return The date and time the file was last modified.
     * @throws FrameworkException if the date cannot be gotten.
     */
    public Date getModifyDate(boolean checkFileInfoOnly) {
        return DateTimeValue.toDate(this.getModifyDateInfo(checkFileInfoOnly));
    }

    /**
     * Search order: the source file's last write time is read first. Any runtime error while
     * reading it is only traced. With checkFileInfoOnly set and a file time found, that time is
     * returned at once. Otherwise the first XMP basic package holding a modify date wins, even
     * over a file time. The file time is used only when no XMP date is found. Any runtime error
     * after the file step is wrapped in FrameworkException.
     */
    public DateTimeValue getModifyDateInfo(boolean checkFileInfoOnly) {
        String modifyDate = StringExtensions.Empty;
        boolean isModifyDateFound = false;
        try {
            try {
                String fileName = this.getSourceFilePath();
                if (!StringExtensions.isNullOrEmpty(fileName) && FileUtils2.fileExists(fileName)) {
                    FileInfo fileInfo = new FileInfo(fileName);
                    fileInfo.refresh();
                    modifyDate = fileInfo.getLastWriteTime().format("G");
                    isModifyDateFound = true;
                }
            } catch (RuntimeException ex) {
                TraceWriter.writeMessage(StringExtensions.concat(new String[]{"Exception on RasterImage.GetModifyDate: ",
                        ex.toString()}));
            }
            if (checkFileInfoOnly && isModifyDateFound) {
                return DateTimeValue.parse(modifyDate);
            }

            XmpPacketWrapper xmpData = this.getXmpData();
            if (xmpData != null) {
                XmpPackage[] packages = xmpData.getPackages();
                for (XmpPackage package1 : packages) {
                    XmpBasicPackage xmpPackage = ValueConverter.<XmpBasicPackage>tryCast(package1, XmpBasicPackage.class);
                    if (xmpPackage != null && xmpPackage.containsKey(XmpBasicProperties.modifyDate)) {
                        try {
                            // The stored XMP value may be a DateTimeValue, which is copied, or a
                            // string. The cast failure routes the string case to parsing.
                            return ValueConverter.requireNonNull(xmpPackage.get_Item(XmpBasicProperties.modifyDate), DateTimeValue.class).copy();
                        } catch (ClassCastException ex) {
                            return DateTimeValue.parse((String) xmpPackage.get_Item(XmpBasicProperties.modifyDate));
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw new FrameworkException("Couldn\'t get the last modified date for the image", ex);
        }
        // Reached when XMP held no modify date. An empty string means the file step found nothing
        // either, so the method throws.
        if (!StringExtensions.isNullOrEmpty(modifyDate)) {
            return DateTimeValue.parse(modifyDate);
        }

        throw new FrameworkException("Couldn\'t get the last modified date for the image");
    }

    /**
     * Performs dithering on the current image.
     *
     * @param method    The dithering method.
     * @param threshold The threshold.
     */
    public void dither(int method, int threshold) {
        dither(method, threshold, null);
    }

    /**
     * Performs dithering on the current image with a custom palette.
     *
     * @param method       The dithering method.
     * @param threshold    The threshold.
     * @param monoPalette2 The palette.
     */
    public abstract void dither(int method, int threshold, IColorPalette monoPalette2);

    /**
     * Processes a partial argb32 pixels region.
     */
    public void getDefaultPixels(Rectangle fitRect, IPartialArgb32PixelLoader partialPixelLoader) {
        RectangleProcessor.process(fitRect, new DefaultArgb32Loader(this, partialPixelLoader), this);
    }

    /**
     * Process a partial raw data region.
     */
    public void getDefaultRawData(Rectangle fitRect, IPartialRawDataLoader partialRawDataLoader, RawDataSettings rawDataSettings) {
        RectangleProcessor.process(fitRect, new DefaultRawDataLoader(this, partialRawDataLoader, rawDataSettings), this);
    }

    /**
     * Get's default ARGB array
     */
    public int[] getDefaultArgb32Pixels(Rectangle fitRect) {
        // Region pixels are filled with palette entry 0 when there is a palette, otherwise with
        // the empty color's ARGB value. The array holds width x height ints.
        int color = Color.getEmpty().toArgb();
        if (this.getPalette() != null) {
            color = this.getPalette().getArgb32Color(0);
        }

        int[] pixels = null;
        try {
            pixels = new int[(int) (fitRect.getWidth() * (long) fitRect.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        Arrays.fill(pixels, (int) color);
        return pixels;
    }

    /**
     * Get's default RAW data.
     *
     * @param fitRect          The rectangle.
     * @param rawDataSettings2 The raw data settings.
     */
    public byte[] getDefaultRawData(Rectangle fitRect, RawDataSettings rawDataSettings2) {
        if (rawDataSettings2 == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        long lineSize = 0;
        int fitRectLeft = fitRect.getLeft();
        int fitRectRight = fitRect.getRight();
        // A full-width rectangle uses the settings' line size, which may include padding. A
        // partial one covers only the bytes its pixels touch. For example, at 24 bpp with left 2
        // and right 5, x0 is 48 / 8 = 6 and the end is (120 + 7) / 8 = 15, so lineSize is 9. At 1
        // bpp with left 3 and right 10, x0 is 0 and the end is 17 / 8 = 2, so lineSize is 2.
        if ((fitRectLeft == 0) && (fitRectRight == this.getWidth())) {
            lineSize = rawDataSettings2.getLineSize();
        } else {
            int bpp = rawDataSettings2.getPixelDataFormat().getBitsPerPixel();
            int x0 = bpp * fitRectLeft / Byte.SIZE;
            lineSize = (long) ((bpp * fitRectRight + Byte.SIZE - 1) / Byte.SIZE) - x0;
        }

        long size = lineSize * fitRect.getHeight();

        byte[] data = null;
        try {
            data = new byte[(int) size];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
        return data;
    }

    /**
     * Gets the ARGB pixel.
     *
     * @param x The zero-based X position.
     * @param y The zero-based Y position.
     * @return Pixel color in ARGB format.
     */
    public int getArgb32Pixel(int x, int y) {
        this.verifyNotDisposed();

        Rectangle rect = new Rectangle(x, y, 1, 1);

        PixelRegionLoader pixelRegionLoader = new PixelRegionLoader(rect);
        this.loadPartialArgb32PixelsInternal(rect, pixelRegionLoader);

        int[] pixels = pixelRegionLoader.getPixels();

        // A null or empty result from the loader is reported as a FrameworkException, not returned
        // as a pixel.
        if ((pixels == null) || (pixels.length == 0)) {
            throw new FrameworkException("Cannot get pixel in evaluation mode. Please set license first.");
        }

        return pixels[0];
    }

    public Color getPixel(int x, int y) {
        return Color.fromArgb(this.getArgb32Pixel(x, y));
    }

    public void setArgb32Pixel(int x, int y, int value) {

        this.savePixelsChecked(new Rectangle(x, y, 1, 1), new int[]{value});
    }

    public void setPixel(int x, int y, Color value) {
        this.savePixelsChecked(new Rectangle(x, y, 1, 1), new int[]{value.toArgb()});
    }

    public Color[] readScanLine(int y) {
        return ArgbUtils.toColorArray(this.readArgb32ScanLine(y));
    }

    /**
     * Reads the full width of row y as ARGB values.
     */
    public int[] readArgb32ScanLine(int y) {
        this.verifyNotDisposed();

        Rectangle rect = new Rectangle(0, y, this.getWidth(), 1);

        PixelRegionLoader pixelRegionLoader = new PixelRegionLoader(rect);
        this.loadPartialArgb32PixelsInternal(rect, pixelRegionLoader);

        return pixelRegionLoader.getPixels();
    }

    public void writeScanLine(int y, Color[] row) {
        this.writeArgb32ScanLine(y, ArgbUtils.toArgbArray(row));
    }

    /**
     * Writes a scanline of pixel data to the image starting from pixel (0, y).
     *
     * @param y   The zero-based row of pixel to write data to.
     * @param row A scanline of pixel data.
     */
    public void writeArgb32ScanLine(int y, int[] row) {
        this.verifyNotDisposed();
        // The row is written as a full-width, one-pixel-high rectangle starting at (0, y). Its
        // length is expected to equal the image width.
        this.savePixelsChecked(new Rectangle(0, y, this.getWidth(), 1), row);
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle fitRect, IPartialArgb32PixelLoader partialPixelLoader) {
        this.verifyNotDisposed();
        // With premultiplied components, pixels are unpremultiplied before they reach the caller's
        // loader. loadArgb64Pixels does not apply this wrapper.
        this.loadPartialArgb32PixelsInternal(fitRect, this.getPremultiplyComponents() ? new UnpremultiplyingLoader(partialPixelLoader) : partialPixelLoader);
    }

    /**
     * Processes a partial pixels region.
     */
    public void loadPartialPixels(Rectangle fitRect, IPartialPixelLoader partialPixelLoader) {
        this.verifyNotDisposed();
        IPartialArgb32PixelLoader argb32Loader = new PixelLoaderAdapter(partialPixelLoader);
        this.loadPartialArgb32PixelsInternal(fitRect, this.getPremultiplyComponents() ? new UnpremultiplyingLoader(argb32Loader) : argb32Loader);
    }

    /**
     * Loads the pixels.
     *
     * @param fitRect The rectangle.
     * @return Int array of pixels.
     */
    public int[] loadArgb32Pixels(Rectangle fitRect) {
        this.verifyNotDisposed();
        checkRectangleSize(fitRect);
        PixelRegionLoader pixelLoader = new PixelRegionLoader(fitRect);
        this.loadPartialArgb32PixelsInternal(fitRect, this.getPremultiplyComponents() ? new UnpremultiplyingLoader(pixelLoader) : pixelLoader);
        return pixelLoader.getPixels();
    }

    /**
     * Loads the pixels.
     *
     * @param fitRect The rectangle.
     * @return Long array of pixels.
     */
    public long[] loadArgb64Pixels(Rectangle fitRect) {
        this.verifyNotDisposed();
        checkRectangleSize(fitRect);

        Argb64PixelRegionLoader pixelLoader = new Argb64PixelRegionLoader(fitRect);
        this.loadPartialArgb32PixelsInternal(fitRect, pixelLoader);
        return pixelLoader.getPixels();
    }


    /**
     * Loads the pixels.
     *
     * @param fitRect The rectangle.
     * @return Colors array of pixels.
     */
    public Color[] loadPixels(Rectangle fitRect) {
        checkRectangleSize(fitRect);
        return ArgbUtils.toColorArray(this.loadArgb32Pixels(fitRect));
    }

    /**
     * Loads a cropped region of CMYK pixel data.
     *
     * @param fitRect The portion of this image.
     * @return CMYK pixel data for the method.
     */
    @Deprecated
    public CmykColor[] loadCmykPixels(Rectangle fitRect) {
        this.verifyNotDisposed();
        checkRectangleSize(fitRect);
        PixelRegionLoader pixelLoader = new PixelRegionLoader(fitRect);
        this.loadPartialArgb32PixelsInternal(fitRect, this.getPremultiplyComponents() ? new UnpremultiplyingLoader(pixelLoader) : pixelLoader);
        int[] pixels = pixelLoader.getPixels();
        CmykColor[] result = null;
        if (pixels != null) {
            result = CmykColor.toCmyk(pixels);
        }
        return result;
    }


    /**
     * Loads a cropped region of CMYK pixel data.
     *
     * @param fitRect The portion of this image.
     * @return CMYK32 pixel data for the method.
     */
    public int[] loadCmyk32Pixels(Rectangle fitRect) {
        this.verifyNotDisposed();
        PixelRegionLoader pixelLoader = new PixelRegionLoader(fitRect);
        this.loadPartialArgb32PixelsInternal(fitRect, this.getPremultiplyComponents() ? new UnpremultiplyingLoader(pixelLoader) : pixelLoader);
        int[] pixels = pixelLoader.getPixels();
        int[] result = null;
        if (pixels != null) {
            result = CmykColorHelper.toCmyk(pixels);
        }
        return result;
    }


    /**
     * Loads raw data of this image with the specified pixel format.
     *
     * @param fitRect              The rectangle.
     * @param rawDataSettings2     The raw data settings such as pixel format, palette, etc.
     * @param partialRawDataLoader The partial raw data loader.
     */
    @Override
    public void loadRawData(Rectangle fitRect, RawDataSettings rawDataSettings2, IPartialRawDataLoader partialRawDataLoader) {
        this.verifyNotDisposed();

        // Zero or negative width or height is rejected before the size check and before any
        // loading.
        if (fitRect.getWidth() > 0 && fitRect.getHeight() > 0) {
            checkRectangleSize(fitRect);
            this.getRawDataLoader().processRawData(fitRect, rawDataSettings2, partialRawDataLoader);
        } else {
            throw new ArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");
        }
    }

    /**
     * Loads this image partial raw data with specified pixel format.
     *
     * @param visibleRect The visible part of the image.
     * @param fitRect     The rectangle to load pixels from.
     * @param rawDataSa   The raw data settings such as pixel format, palette, etc.
     * @param partialRaw  The partial raw data loader (see {@link IPartialRawDataLoader}).
     * @see Rectangle
     */
    public void loadRawData(Rectangle visibleRect, Rectangle fitRect, RawDataSettings rawDataSa, IPartialRawDataLoader partialRaw) {
        this.verifyNotDisposed();
        // Only the overlap of the two rectangles is processed, and an empty overlap throws. The
        // size check applies to visibleRect, not to the overlap.
        Rectangle processingArea = Rectangle.intersect(visibleRect, fitRect);
        if (processingArea.getWidth() > 0 && processingArea.getHeight() > 0) {
            checkRectangleSize(visibleRect);
            this.getRawDataLoader().processRawData(processingArea, rawDataSa, partialRaw);
        } else {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }
    }

    /**
     * Sets image raw data for a specified region.
     *
     * @param buffer            The byte array.
     * @param stride            The stride size.
     * @param fitRect           The rectangle.
     * @param rawDataSettings2   The raw data settings.
     */
    public void saveRawData(byte[] buffer, int stride, Rectangle fitRect, RawDataSettings rawDataSettings2) {
        throw new NotImplementedException();
    }

    @Override
    public void saveArgb32Pixels(Rectangle fitRect, int[] pixels) {
        this.savePixelsChecked(fitRect, pixels);
    }

    /**
     * Stores ARGB pixels inside the specified rectangular region.
     *
     * @param fitRect The region of this image which to store pixel data in.
     * @param pixels  The pixel data.
     */
    public void savePixels(Rectangle fitRect, Color[] pixels) {
        this.savePixelsChecked(fitRect, ArgbUtils.toArgbArray(pixels));
    }

    /**
     * Converts this image to a {@link BufferedImage}.
     *
     * @return The converted image.
     */
    public BufferedImage toBitmap() {
        return ImageExtensions.toJava(this);
    }

    /**
     * Converts this image to a bitmap in memory.
     *
     * @return A Bitmap image.
     */
    public com.aspose.imaging.internal.graphics.Bitmap toImageBitmap() {
        com.aspose.imaging.internal.graphics.Bitmap bitmap = new com.aspose.imaging.internal.graphics.Bitmap(this.getWidth(), this.getHeight());
        BitmapPixelAccessor.setPixelRegion(bitmap, this.loadArgb32Pixels(this.getBounds()), this.getBounds(), this.getPalette());
        return bitmap;
    }

    @Deprecated
    public void saveCmykPixels(Rectangle fitRect, CmykColor[] pixels) {
        this.saveArgb32Pixels(fitRect, CmykColor.toArgb32(pixels));
    }

    public void saveCmyk32Pixels(Rectangle fitRect, int[] pixels) {
        this.saveArgb32Pixels(fitRect, CmykColorHelper.toArgb32(pixels));
    }

    public void setResolution(double dpiX, double dpiY) {
    }

    /**
     * Sets the palette; when requested, the pixels are reloaded and stored again with the new palette.
     *
     * @param palette      The palette.
     * @param updateColors Whether to store the pixels again after the palette is set.
     */
    @Override
    public void setPalette(IColorPalette palette, boolean updateColors) {
        // The pixels are read before the palette changes, so they are decoded through the old
        // palette. They are then stored again under the new one. Reversing these steps would read
        // the old stored values through the new palette. The whole sequence runs under the image
        // lock inside one update.
        if (updateColors) {
            synchronized (syncRoot) {
                try {
                    this.beginUpdate(true);
                    Rectangle bounds = this.getBounds();
                    int[] pixels = this.loadArgb32Pixels(bounds);
                    this.setPalette(palette);
                    this.saveArgb32Pixels(bounds, pixels);
                } finally {
                    this.endUpdate(true);
                }
            }
        } else {
            this.setPalette(palette);
        }
    }

    @Override
    public void resize(int width, int height, int resizeType) {
        throw new NotImplementedException();
    }

    /**
     * Resizes the image.
     *
     * @param width          The new width.
     * @param height         The new height.
     * @param resizeSettings Settings specifying how resize image.
     */
    @Override
    public void resize(int width, int height, ImageResizeSettings resizeSettings) {
        throw new NotImplementedException();
    }

    public void crop(Rectangle rectangle) {
        throw new NotImplementedException();
    }

    public void binarizeFixed(byte thresholdValue) {
        throw new NotImplementedException();
    }

    public void binarizeOtsu() {
        throw new NotImplementedException();
    }

    public void binarizeBradley(double brightness) {
        this.binarizeBradley(brightness, -1);
    }

    public void binarizeBradley(double brightness, int window) {
        throw new NotImplementedException();
    }

    public void grayscale() {
        throw new NotImplementedException();
    }

    public void adjustBrightness(int brightness) {
        throw new NotImplementedException();
    }

    public void adjustContrast(float level) {
        throw new NotImplementedException();
    }

    public void adjustGamma(float alpha) {
        throw new NotImplementedException();
    }

    public void adjustGamma(float red, float green, float blue) {
        throw new NotImplementedException();
    }

    public void crop(int leftShift, int rightShift, int topShift, int bottomShift) {
        synchronized (syncRoot) {
            // Shifts are measured inward from each edge. For example, on a 100 x 80 image, left
            // 10, right 20, top 5 and bottom 5 give the rectangle (10, 5, 70, 70).
            this.crop(new Rectangle(leftShift, topShift, this.getWidth() - leftShift - rightShift, this.getHeight() - topShift - bottomShift));
        }
    }

    /**
     * Rotates the image to the specified angle.
     *
     * @param angle   The angle of rotation.
     * @param resize  Flag indicating whether the image dimension should be changed.
     * @param bkColor Color of the background for the area outside the original image area.
     */
    public void rotate(float angle, boolean resize, Color bkColor) {
        throw new NotImplementedException();
    }

    /**
     * Rotates the image.
     *
     * @param angle The angle of rotation.
     */
    public void rotate(float angle) {
        this.rotate(angle, true, Color.getEmpty());
    }

    /**
     * Gets the angle to which image is skewed.
     *
     * @return The angle of skew in degrees.
     */
    public final float getSkewAngle() {
        final SkewDetector skewDetector = new SkewDetector(this);
        try {
            // The guard is acquired with a key mixed from the guard's and this image's hash codes
            // before the whole image is loaded into the detector. The detector is closed even when
            // loading throws.
            PartialLoadGuard pixelLoadGuard = PartialLoadGuard.getInstance();
            pixelLoadGuard.acquire(this, pixelLoadGuard.hashCode() ^ this.hashCode());
            pixelLoadGuard.loadPartialPixels(this, this.getBounds(), skewDetector);
            return (float) skewDetector.getSkewAngle();
        } finally {
            skewDetector.close();
        }
    }

    /**
     * Rotates the image by the negated skew angle.
     */
    public final void normalizeAngle() {
        this.normalizeAngle(true, Color.getEmpty());
    }

    /**
     * Rotates the image by the negated skew angle.
     *
     * @param resize  Flag indicating whether the image dimension should be changed.
     * @param bkColor Color of the background for the area outside the original image area.
     */
    public void normalizeAngle(boolean resize, Color bkColor) {
        // Rotating by the negated angle turns a detected skew of +3 degrees into a rotation of -3
        // degrees.
        this.rotate(-this.getSkewAngle(), resize, bkColor);
    }

    /**
     * Filters image with specified filter options.
     *
     * @param rect          Area to filter.
     * @param filterOptions Filter options.
     */
    public void filter(Rectangle rect, FilterOptionsBase filterOptions) {
        // The progress maximum is raised by 3 to match the three events raised below:
        // Initialization, Processing and Finalization. Processing code 3 always selects recursive
        // updates here (see doUseRecursion).
        synchronized (syncRoot) {
            boolean useRecursion = this.doUseRecursion(3);
            try {
                this.beginUpdate(useRecursion);
                ProgressEventHelper.increaseMaxValue(this, 3);
                ProgressEventHelper.raiseEvent(this, EventType.Initialization);
                Rectangle bitmapRect = this.getBounds();
                // The area is clipped to the image bounds, so an area partly outside the image
                // filters only the overlap.
                rect = Rectangle.intersect(rect, bitmapRect);
                FilterPixelLoader pixelLoader = new FilterPixelLoader(this, rect, filterOptions);
                try {
                    ArgbLoaderAdapter dataFilterLoader = new ArgbLoaderAdapter(this, pixelLoader);
                    Rectangle filterRect = Rectangle.intersect(rect, this.getBounds());
                    ProgressEventHelper.raiseEvent(this, EventType.Processing);
                    dataFilterLoader.saveRegion(filterRect);
                } finally {
                    // The filter loader is disposed even when saving the region throws.
                    pixelLoader.dispose();
                }
                ProgressEventHelper.raiseEvent(this, EventType.Finalization);
                // After filtering, an indexed image may get a palette rebuilt with the same number
                // of entries. A null result keeps the current palette.
                if (this.getPalette() != null) {
                    IColorPalette palette = PaletteAdjuster.adjust(this, this.getPalette().getEntriesCount());
                    if (palette != null) {
                        this.setPalette(palette);
                    }
                }
            } finally {
                this.endUpdate(useRecursion);
            }
        }
    }

    /**
     * Replaces the color if its argb32 value is in the bounds.
     *
     * @param color The color to be replaced.
     * @param range The range of color comparison.
     * @param value The replacement value.
     */
    public void replaceColor(Color color, byte range, Color value) {
        this.replaceColor(color.toArgb(), range, value.toArgb());
    }

    /**
     * Replaces the color if its argb32 value is in the bounds.
     *
     * @param color The color to be replaced.
     * @param range The range of color comparison.
     * @param value The replacement value.
     */
    public void replaceColor(int color, byte range, int value) {
        this.verifyNotDisposed();
        ToleranceColorMatcher colorMatcher = new ToleranceColorMatcher(color, range, value, this, false);
        RectangleProcessor.process(this.getBounds(), colorMatcher, this);
    }

    /**
     * Replaces non transparent colors with specified color.
     *
     * @param color The color.
     */
    public void replaceNonTransparentColors(Color color) {
        this.replaceNonTransparentColors(color.toArgb());
    }

    /**
     * Rasterizes this image, or its full animation frame when requested, into a page segment.
     *
     * @param saveOptionsBase The save options.
     * @param pageNumber      The page number.
     * @param bounds          The bounds whose size is used.
     */
    @Override
    public PageSegment createDataBuffer(ImageOptionsBase saveOptionsBase, int pageNumber, Rectangle bounds) {
        RasterImage image;
        // With full-frame saving, an animation frame is rasterized as its full frame. That full
        // frame is a separate image and is closed after use. This image itself is never closed
        // here.
        if (saveOptionsBase.getFullFrame() && ValueConverter.isInstance2(this, IAnimationFrame.class)) {
            image = ((IAnimationFrame) this).getFullFrame();
        } else {
            image = this;
        }

        PageSegment surface = RasterSurfaceFactory.rasterizeImage(image, saveOptionsBase.getVectorRasterizationOptions(), pageNumber, Size.to_SizeF(bounds.getSize()));
        if (image != this) {
            image.close();
        }
        return surface;

    }

    /**
     * Replaces non transparent colors with specified color.
     *
     * @param color The color.
     */
    public void replaceNonTransparentColors(int color) {
        this.verifyNotDisposed();

        ArgbFillRasterImage fillImageFilter = new ArgbFillRasterImage(color, this, false);
        RectangleProcessor.process(this.getBounds(), fillImageFilter, this);
    }

    public void setPixelLoader(IRasterImageArgb32PixelLoader loader) {
        // A factory is asked to build a loader bound to this image. Any other loader is installed
        // as given.
        if (loader instanceof PixelLoaderFactory) {
            loader = ((PixelLoaderFactory) loader).createLoader(this);
        }
        this.setRawDataLoader(loader);
    }

    @Override
    protected boolean doUseRecursion(int processingCode) {
        // Code 3 is the filter operation, which always uses recursive updates. Other codes defer
        // to the base class.
        if (processingCode == 3) {
            return true;
        }
        return super.doUseRecursion(processingCode);
    }

    /**
     * Updates the modify date in XMP metadata.
     */
    protected void updateMetadata() {
        // Does nothing unless update of XMP data is enabled. If no packet exists, a new one is
        // built with a fresh GUID in its header. The first XmpBasicPackage is reused, and a new
        // one is added only when none exists. Runtime errors are traced and never rethrown, so
        // saving goes on without the metadata.
        if (this.updateXmpData) {
            try {
                XmpPacketWrapper xmpData = this.getXmpData();
                if (xmpData == null) {
                    XmpHeaderPi xmpHeaderPi = new XmpHeaderPi(Guid.newGuid().toString());
                    XmpTrailerPi xmpTrailerPi = new XmpTrailerPi(true);
                    com.aspose.imaging.xmp.XmpMeta xmpMeta = new com.aspose.imaging.xmp.XmpMeta();
                    xmpData = new XmpPacketWrapper(xmpHeaderPi, xmpTrailerPi, xmpMeta);
                }

                XmpBasicPackage packageBasic = null;
                XmpPackage[] packages = xmpData.getPackages();
                for (XmpPackage xmpPackage : packages) {
                    packageBasic = ValueConverter.<XmpBasicPackage>tryCast(xmpPackage, XmpBasicPackage.class);
                    if (packageBasic != null) {
                        break;
                    }
                }

                if (packageBasic == null) {
                    packageBasic = new XmpBasicPackage();
                    xmpData.addPackage(packageBasic);
                }

                packageBasic.setModifyDate2(DateTimeValue.now());
                this.setXmpData(xmpData);
            } catch (RuntimeException ex) {
                TraceWriter.writeMessage(StringExtensions.concat(new String[]{"Exception on RasterImage.UpdateMetadata: ",
                        ex.toString()}));
            }
        }
    }

    /**
     * Saves the pixels.
     *
     * @param rectangle The rectangle.
     * @param pixels    The ARGB pixel array.
     */
    protected abstract void savePixelsInternal(Rectangle rectangle, int[] pixels);

    @Override
    protected void releaseManagedResources() {
        // Order on release: drop this image's bounds-cache entry, unregister the pixel saver,
        // clear the raw data loader, then the base release runs from releaseRawDataLoader.
        BoundsCache.removeEntry(this);
        ImageDataProvider.unregister(this.pixelSaver);
        this.releaseRawDataLoader();
    }


    /**
     * The base release is called from here. releaseManagedResources depends on this call to reach
     * the superclass.
     */
    private void releaseRawDataLoader() {
        if (this.rawDataLoaderHolder.getLoader() != null) {
            this.clearRawDataLoader();
        }
        super.releaseManagedResources();
    }

    private static void checkRectangleSize(Rectangle fitRect) {
        // The cast to long keeps the product from wrapping around in int arithmetic. For example,
        // 50000 x 50000 = 2,500,000,000, which is greater than Integer.MAX_VALUE, so this throws.
        // An int product would have wrapped around instead.
        if (fitRect.getWidth() * (long) fitRect.getHeight() > Integer.MAX_VALUE) {
            throw new ImageException("Too large rectangle! So large array does not support by Java!");
        }
    }

    private void clearRawDataLoader() {
        ImageLoaderRegistry.setLoader(this.rawDataLoaderHolder, null);
    }

    private void loadPartialArgb32PixelsInternal(Rectangle fitRect, IPartialArgb32PixelLoader partialArgb32PixelLoader) {
        this.verifyNotDisposed();
        // The requested rectangle is replaced by the fit rectangle before the loader runs.
        fitRect = this.getFitRectangle(fitRect);
        this.getRawDataLoader().process(fitRect, partialArgb32PixelLoader);
    }

    /*
        Saves pixels under the image lock through the current pixel saver.
     */
    private void savePixelsChecked(Rectangle fitRect, int[] pixels) {
        // Takes the image lock, then brackets the write with beginUpdate and endUpdate so the
        // update state is always closed, even when the saver throws. The disposal check runs
        // inside the lock, so the image cannot be disposed between the check and the write.
        // saveToContainer runs before the saver hands the pixels on.
        synchronized (syncRoot) {
            boolean usePlatformThreads = this.doUseRecursion(5);
            try {
                this.beginUpdate(usePlatformThreads);
                this.verifyNotDisposed();
                this.saveToContainer(true);
                this.pixelSaver.fillPixels(this, fitRect, pixels);
            } finally {
                this.endUpdate(usePlatformThreads);
            }
        }
    }

    private static class PixelLoaderAdapter implements IPartialArgb32PixelLoader {
        private final IPartialPixelLoader loader;


        PixelLoaderAdapter(IPartialPixelLoader loader) {
            this.loader = loader;
        }

        @Override
        public void process(Rectangle rectangle, int[] pixels, Point point, Point point1) {
            // ARGB ints are turned into Color objects for each chunk before they are passed to the
            // wrapped loader.
            this.loader.process(rectangle, ArgbUtils.toColorArray(pixels), point, point1);
        }
    }


    private static class DefaultRawDataLoader implements RegionByteCounter {


        private final IPartialRawDataLoader rawLoader;
        private final RasterImage image;
        private final RawDataSettings settings;


        DefaultRawDataLoader(RasterImage image, IPartialRawDataLoader rawLoader, RawDataSettings settings) {
            this.image = image;
            this.rawLoader = rawLoader;
            this.settings = settings;
        }

        @Override
        public final BufferFactory getBufferFactory() {
            return this.image.getThreadSettings();
        }

        @Override
        public final void setBufferFactory(BufferFactory threadSettings) {
            throw new NotSupportedException();
        }


        @Override
        public void processRegion(Rectangle r) {
            byte[] content = this.image.getDefaultRawData(r, this.settings);
            // The end point passed on is exclusive: (right, bottom) of the region.
            this.rawLoader.process(r, content, r.getLocation(), new Point(r.getRight(), r.getBottom()));
        }


        @Override
        public final long getRegionByteCount(Rectangle r) {
            // For example, a 9-byte line over a region 4 rows high gives 36 bytes.
            return this.getLineByteCount(r) * r.getHeight();
        }


        @Override
        public final long getLineByteCount(Rectangle r) {
            long size = 0;
            int fitRectLeft = r.getLeft();
            int fitRectRight = r.getRight();
            // Same line-size rule as getDefaultRawData(Rectangle, RawDataSettings). Both must
            // agree, or the byte count reported for a region will not match the buffer built for
            // it.
            if ((fitRectLeft == 0) && (fitRectRight == this.image.getWidth())) {
                size = this.settings.getLineSize();
            } else {
                int bpp = this.settings.getPixelDataFormat().getBitsPerPixel();
                int x0 = bpp * fitRectLeft / Byte.SIZE;
                size = (long) ((bpp * fitRectRight + Byte.SIZE - 1) / Byte.SIZE) - x0;
            }

            return size;
        }


        @Override
        public final long getPixelByteCount() {
            return 4;
        }
    }


    private static class DefaultArgb32Loader implements RegionByteCounter {


        private final IPartialArgb32PixelLoader loader;
        private final RasterImage image;


        DefaultArgb32Loader(RasterImage image, IPartialArgb32PixelLoader loader) {
            this.image = image;
            this.loader = loader;
        }

        @Override
        public final BufferFactory getBufferFactory() {
            return this.image.getThreadSettings();
        }

        @Override
        public final void setBufferFactory(BufferFactory threadSettings) {
            throw new NotSupportedException();
        }


        @Override
        public void processRegion(Rectangle r) {
            int[] content = this.image.getDefaultArgb32Pixels(r);
            this.loader.process(r, content, r.getLocation(), new Point(r.getRight(), r.getBottom()));
        }


        @Override
        public final long getRegionByteCount(Rectangle r) {
            return this.getLineByteCount(r) * r.getHeight();
        }


        @Override
        public final long getLineByteCount(Rectangle r) {
            // For example, 4 bytes per pixel x a width of 25 gives 100 bytes per line.
            return this.getPixelByteCount() * r.getWidth();
        }


        @Override
        public final long getPixelByteCount() {
            return 4; // int (Int32)
        }


    }

    private static class DefaultPixelLoader implements IRasterImageArgb32PixelLoader {


        private final RasterImage image;


        public DefaultPixelLoader(RasterImage image) {
            this.image = image;
        }

        @Override
        public boolean isRawDataAvailable() {
            return true;
        }

        @Override
        public RawDataSettings getRawDataSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setPixelDataFormat(PixelDataFormat.getRgb32Bpp());
            // The default format is 32 bpp, so each line is 4 bytes per pixel. For example, a
            // width of 100 gives 400 bytes.
            settings.setLineSize(this.image.getWidth() * 4);
            return settings;
        }


        @Override
        public final void loadPartialArgb32Pixels(Rectangle fitRect, IPartialArgb32PixelLoader partialPixelLoader) {
            this.image.getDefaultPixels(fitRect, partialPixelLoader);
        }


        @Override
        public void loadRawData(Rectangle fitRect, RawDataSettings rawDataSettings, IPartialRawDataLoader partialRawDataLoader) {
            this.image.getDefaultRawData(fitRect, partialRawDataLoader, rawDataSettings);
        }


    }

    private static class ProgressPixelSaver extends RasterRegionReader {


        @Override
        public void fillPixels(RasterImage ownerImage, Rectangle fitRect, int[] pixels) {
            // The region cache is built from the owner image, the rectangle and the pixels. The
            // provider registered for this saver then draws with that cache before the pixels
            // reach savePixelsInternal. The same array is passed to both calls, so whatever draw
            // leaves in it is what gets stored.
            PixelRegionCache cache = BoundsCache.processRegion(ownerImage, fitRect, pixels, ownerImage.hashCode() ^ BoundsCache.lock.hashCode());
            ImageDataProvider.lookup(this).draw(ownerImage, fitRect, pixels, ownerImage.getPaletteIfUsed(), cache);
            ownerImage.savePixelsInternal(fitRect, pixels);
        }
    }

    private static class DirectPixelSaver extends RasterRegionReader {


        @Override
        public void fillPixels(RasterImage ownerImage, Rectangle fitRect, int[] pixels) {
            // Stores the pixels with no extra step.
            ownerImage.savePixelsInternal(fitRect, pixels);
        }


    }
}
