/*
 * Represents a PNG raster image whose size, color type, bit depth, resolution, transparent and
 * background colors, palette, XMP data and date text all live in one PngImageHeader. Constructors
 * either build a fresh header or take one from the pixel loader or the source PNG, and every
 * header assignment goes through setHeader, which also pushes the header's palette to the base
 * class. Getters and setters read and write that header directly, and palette changes are mirrored
 * back into it. Saving refreshes the date text, builds PngOptions from the header and hands the
 * pixels to PngWriter.
 */
package com.aspose.imaging.fileformats.png;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.DateTime;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.diagnostics.Logger;
import com.aspose.imaging.internal.interfaces.IInterlacedImage;
import com.aspose.imaging.internal.lang.Operators;
import com.aspose.imaging.internal.loaders.SourceImageLoader;
import com.aspose.imaging.internal.png.PngImageHeader;
import com.aspose.imaging.internal.pngreader.PngDataLoader;
import com.aspose.imaging.internal.pngwriter.PngWriter;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.io.InputStream;

public class PngImage
        extends RasterCachedImage
        implements IInterlacedImage {
    /**
     * Holds every image property. It stays null until a constructor calls setHeader, and the
     * members below dereference it without a null check, except getPaletteInternal.
     */
    private PngImageHeader header;

    public PngImage(int width, int height)
    {
        this(width, height, PngColorType.Truecolor);
    }

    public PngImage(String path)
    {
        this(path, PngColorType.Truecolor);
    }


    public PngImage(RasterImage rasterImage)
    {
        this(rasterImage, PngColorType.Truecolor);
    }


    /**
     * Opens the file through SourceImageLoader first, and the loaded image then decides the color
     * type. An indexed PNG source keeps IndexedColor whatever is requested, and any other source
     * uses indexedIntoColorType. A null path throws ArgumentNullException before any loading.
     */
    public PngImage(String path, int indexedIntoColorType)
    {
        if (path == null)
            throw new ArgumentNullException("path");
        SourceImageLoader tmpl = new SourceImageLoader(path);
        if (Operators.isInstanceOf(tmpl.getImage(), PngImage.class))
        {
            if (((PngImage) tmpl.getImage()).header.getColorType() == PngColorType.IndexedColor)
                initializeFromLoader(tmpl, tmpl.getImage().getWidth(), tmpl.getImage().getHeight(), PngColorType.IndexedColor);
            else
                initializeFromLoader(tmpl, tmpl.getImage().getWidth(), tmpl.getImage().getHeight(), indexedIntoColorType);
        }
        else
            initializeFromLoader(tmpl, tmpl.getImage().getWidth(), tmpl.getImage().getHeight(), indexedIntoColorType);
    }


    /**
     * With IndexedColor the header is copied from the source, so image must then be a PngImage;
     * otherwise a new header of the requested type is built from its size.
     */
    public PngImage(RasterImage image, int indexedIntoColorType) {
        initializeFromLoader(new SourceImageLoader(image), image.getWidth(), image.getHeight(), indexedIntoColorType);
    }


    public PngImage(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    /**
     * The Truecolor request only matters when the loader is not a PngDataLoader; a PNG stream
     * keeps the header read from the file.
     */
    private PngImage(Stream stream) {
        SourceImageLoader tmpl = new SourceImageLoader(stream);
        initializeFromLoader(tmpl, tmpl.getImage().getWidth(), tmpl.getImage().getHeight(), PngColorType.Truecolor);
    }

    /**
     * Width and height must be positive or PngImageException is thrown; a non-indexed type gets a
     * new 8-bit header of that size.
     */
    public PngImage(int width, int height, int colorType) {
        initializeHeader(width, height, colorType);
    }

    /**
     * Every header setting comes from pngOptions, then width and height overwrite its size before
     * the header is installed.
     */
    public PngImage(PngOptions pngOptions, int width, int height) {
        setHeader(new PngImageHeader(pngOptions));
        header.setWidth(Operators.toUInt32(width, 9));
        header.setHeight(Operators.toUInt32(height, 9));
        applyHeader(header);
    }

    /**
     * Backs create: attaches the pixel loader, then installs the given header as it is.
     */
    private PngImage(PngImageHeader image, IRasterImageArgb32PixelLoader dataLoader) {
        setDataLoader(dataLoader);
        applyHeader(image);
    }

    public int getBitsPerPixel() {
        // The mask reads the header's byte depth as unsigned. Bits per pixel is the depth times
        // the sample count: Truecolor at depth 8 gives 3 * 8 = 24, and TruecolorWithAlpha at depth
        // 16 gives 4 * 16 = 64. An unknown type falls back to the plain depth.
        int dd = header.getBitDepth() & 0xFF;

        switch (header.getColorType()) {
            case PngColorType.Grayscale:
                return dd;
            case PngColorType.Truecolor:
                return 3 * dd;
            case PngColorType.IndexedColor:
                return dd;
            case PngColorType.GrayscaleWithAlpha:
                return 2 * dd;
            case PngColorType.TruecolorWithAlpha:
                return 4 * dd;
            default:
                return dd;
        }
    }

    public int getHeight() {
        return (int) header.getHeight();
    }

    public double getHorizontalResolution() {
        // Header resolution is used only once it is flagged present, as each resolution setter
        // does; otherwise the base class value applies.
        if (header.hasResolution())
            return header.getHorizontalResolution();

        return super.getHorizontalResolution();
    }

    public void setHorizontalResolution(double value) {
        header.setHorizontalResolution(value);
        // Setting the flag makes both resolution getters prefer header values from now on,
        // including the vertical one.
        header.setHasResolution(true);
    }

    public long getFileFormat() {
        return 16L;
    }

    public PixelDataFormat getRawDataFormat() {
        // Unlike getBitsPerPixel, an unknown color type is an error here rather than a fallback.
        switch (header.getColorType()) {
            case PngColorType.Grayscale:
                return PixelDataFormat.getGrayscale();
            case PngColorType.Truecolor:
                return PixelDataFormat.getRgb24BppPng();
            case PngColorType.IndexedColor:
                return PixelDataFormat.getRgbIndexed8Bpp();
            case PngColorType.GrayscaleWithAlpha:
                return PixelDataFormat.getGrayscaleAlpha();
            case PngColorType.TruecolorWithAlpha:
                return PixelDataFormat.getRgba32Bpp();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    public double getVerticalResolution() {
        return header.hasResolution() ? header.getVerticalResolution() : super.getVerticalResolution();
    }

    public void setVerticalResolution(double value) {
        header.setVerticalResolution(value);
        header.setHasResolution(true);
    }

    public int getWidth() {
        return (int) header.getWidth();
    }

    public boolean hasTransparentColor() {
        return header.hasTransparentColor();
    }

    public void setTransparentColor(boolean value) {
        header.setHasTransparentColor(value);
    }

    public boolean hasAlpha() {
        final int d = header.getColorType();
        final IColorPalette palette = header.getPalette();
        // An indexed image counts as having alpha only when a palette exists and holds transparent
        // entries; Grayscale and Truecolor always give false.
        return d == PngColorType.TruecolorWithAlpha
                || d == PngColorType.GrayscaleWithAlpha
                || ((d == PngColorType.IndexedColor) && (palette != null) && ColorPaletteHelper.hasTransparentColors(palette));
    }

    public Color getTransparentColor() {
        return header.getTransparentColor();
    }

    public void setTransparentColor(Color value) {
        // value must not be null, since Clone is called on it before storing.
        header.setTransparentColor(value.Clone());
    }

    public boolean hasBackgroundColor() {
        return header.hasBackgroundColor();
    }

    public void setBackgroundColor(boolean value) {
        header.setHasBackgroundColor(value);
    }

    public Color getBackgroundColor() {
        return header.getBackgroundColor();
    }

    public void setBackgroundColor(Color value) {
        header.setBackgroundColor(value.Clone());
    }

    /**
     * Gets a value indicating whether current image is interlaced.
     */
    public boolean getInterlaced() {
        // Interlace method 1 is the PNG standard's Adam7 scheme; 0 and any other value read as not
        // interlaced.
        return header.getInterlaceMethod() == 1;
    }

    public final boolean isInterlaced() {
        return getInterlaced();
    }

    public XmpPacketWrapper getXmpData() {
        return header.getXmpData();
    }

    public void setXmpData(XmpPacketWrapper value) {
        header.setXmpData(value);
    }

    protected boolean doUseRecursion(int rectangleOperationType) {
        return rectangleOperationType == 2 ||
                rectangleOperationType == 1 ||
                super.doUseRecursion(rectangleOperationType);
    }

    public void setHeader(PngImageHeader value) {
        // header is assigned before setPalette, so if the base class calls onPaletteChanged from
        // there, that override writes into a header that is no longer null.
        header = value;
        setPalette(header.getPalette());
    }

    @Override
    public IColorPalette getPaletteInternal() {
        IColorPalette palette = super.getPaletteInternal();
        // Falls back to the header's palette when the base class holds none. The null check on
        // header matters because this can run before a constructor has set it.
        if (palette == null && header != null) {
            return header.getPalette();
        }
        return palette;
    }

    @Override
    public boolean trySetPalette(IColorPalette value) {
        boolean result = super.trySetPalette(value);
        // When the base class declines the palette, it is accepted only if the header already has
        // one, which it then replaces; with no header palette the result stays false.
        if (!result) {
            result = header.getPalette() != null;
            if (result) {
                header.setPalette((IColorPalette) value);
            }
        }
        return result;
    }

    @Override
    public DateTime getModifyDateTime(boolean isSingleThread) {
        String newXmp = header.getDateTimeText();
        // Single-thread calls and images with no stored date text use the base result; otherwise
        // the stored text is parsed.
        if (isSingleThread || StringUtils.isNullOrEmpty(newXmp))
            return super.getModifyDateTime(isSingleThread);
        else
            return DateTime.parse(newXmp);
    }

    protected void onPaletteChanged(IColorPalette oldValue, IColorPalette value) {
        // The header gets the new palette so that saveData and getOriginalOptions, which read the
        // palette from the header, see it.
        header.setPalette((IColorPalette) value);
        super.onPaletteChanged(oldValue, value);
    }

    /**
     * The arguments are ignored, and a default PngOptions is returned.
     */
    public ImageOptionsBase getDefaultOptions(Object[] args)
    {
        return new PngOptions();
    }

    public ImageOptionsBase getOriginalOptions() {
        PngImageHeader header = this.header;
        // Mirrors the header into PngOptions in the same way as saveData: resolution only when
        // flagged present, and palette only for IndexedColor.
        PngOptions option = new PngOptions();
        option.setBitDepth(header.getBitDepth());
        option.setColorType(header.getColorType());
        option.setXmpData(header.getXmpData());
        option.setProgressive((header.getInterlaceMethod() & 0xFF) == 1);
        option.setCompressionLevel(header.getCompressionLevel());
        if (header.hasResolution())
            option.setResolutionSettings(new ResolutionSetting(header.getHorizontalResolution(), header.getVerticalResolution()));

        if (option.getColorType() == PngColorType.IndexedColor)
            option.setPalette(header.getPalette());
        return option;
    }

    protected void updateMetadata()
    {
        // Keep the stored date text, or store the current time when none is set.
        if (getUpdateXmpData())
        {
            // A runtime exception while reading or storing the date text is logged and swallowed,
            // so the base metadata update after this block still runs.
            try {
                String xmlStr = !StringUtils.isNullOrEmpty(header.getDateTimeText())
                        ? header.getDateTimeText()
                        : DateTime.now().toString("G");

                header.setDateTimeText(xmlStr);
            } catch (RuntimeException exc) {
                Logger.log(StringUtils.concat(new String[]{"Exception on PngImage.UpdateMetadata: ", exc.toString()}));
            }

        }

        super.updateMetadata();
    }

    /**
     * Exposes the private constructor, pairing an existing header with a pixel loader.
     */
    public static PngImage create(PngImageHeader header, IRasterImageArgb32PixelLoader dataLoader) {
        return new PngImage(header, dataLoader);
    }

    @Override
    protected void saveData(Stream stream) {
        // Runs first so the date text passed to PngWriter below is the refreshed one.
        updateMetadata();
        PngOptions op = new PngOptions();
        op.setColorType(header.getColorType());
        op.setBitDepth(header.getBitDepth());
        op.setXmpData(header.getXmpData());
        op.setCompressionLevel(header.getCompressionLevel());

        if (header.hasResolution())
            op.setResolutionSettings(new ResolutionSetting(header.getHorizontalResolution(), header.getVerticalResolution()));

        op.setProgressive(header.getInterlaceMethod() == 1);
        if (op.getColorType() == PngColorType.IndexedColor) {
            op.setPalette(header.getPalette());
        }
        // Writes the pixels within getBounds, which is the whole image, together with the header's
        // current date text.
        PngWriter.write(stream, this, op, getBounds(), false, header.getDateTimeText());

    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        PngImageHeader img = header;
        // The mask stores each int as an unsigned 32-bit value: 640 stays 640, while -1 would
        // become 4294967295. Only the header changes here.
        img.setHeight(newHeight & 0xFFFFFFFFL);
        img.setWidth(newWidth & 0xFFFFFFFFL);

    }

    private void initializeFromLoader(IRasterImageArgb32PixelLoader dataLoader, int newWidth, int newHeight, int colorType) {
        // The loader is attached first. A PngDataLoader already holds the header parsed from the
        // file, so that header is used unchanged and newWidth, newHeight and colorType are
        // ignored.
        setDataLoader(dataLoader);
        if (Operators.isInstanceOf(dataLoader, PngDataLoader.class)) {
            PngDataLoader idl = (PngDataLoader) dataLoader;
            setHeader(idl.getHeader());
        } else {
            // For IndexedColor the header, together with its palette, is taken from the source
            // PngImage, so the loader must be a SourceImageLoader wrapping a PngImage;
            // initializeHeader then keeps that header.
            if (colorType == PngColorType.IndexedColor) {
                setHeader(((PngImage) ((SourceImageLoader) dataLoader).getImage()).header);
            }

            initializeHeader(newWidth, newHeight, colorType);
        }

    }

    private void initializeHeader(int width, int height, int colorType) {
        // Sizes are checked before any header is built, so an invalid size leaves the current
        // header untouched.
        if (height <= 0) {
            throw new PngImageException("The height should be positive.");
        }

        if (width <= 0) {
            throw new PngImageException("The width should be positive.");
        }

        // An indexed image keeps the header taken from its source image.
        if (colorType != PngColorType.IndexedColor) {
            setHeader(new PngImageHeader());
            header.setColorType(colorType);
            header.setHeight(Operators.toUInt32(height, 9));
            header.setWidth(Operators.toUInt32(width, 9));
            header.setBitDepth((byte) 8);
        }

        // For IndexedColor this reinstalls the header set earlier, which refreshes the palette
        // through setHeader.
        applyHeader(header);

    }

    private void applyHeader(PngImageHeader image) {
        setHeader(image);
    }
}
