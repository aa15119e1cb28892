/*
 * Holds one owned Bitmap, built from a size, from encoded bytes or from a texture brush, and
 * copies, saves or exports it as byte arrays. Edits such as grayscale, filtering and the redraw
 * before JPEG saving swap in a new bitmap and dispose the old one, so callers must not keep a
 * Bitmap from getRaster across these calls. A flag makes the reported resolution 96 until the
 * first save rewrites the bitmap at 96 dpi. The stored file-format code is set only when a bitmap
 * is first attached. Callers end use with dispose or releaseRaster, after which raster-reading
 * methods fail on the null field.
 */
package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.graphics.PixelData;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.memory.MemoryHelper;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.metafile.CodecInfo;
import com.aspose.imaging.internal.metafile.ColorMatrix2;
import com.aspose.imaging.internal.imaging.EncoderParameter;
import com.aspose.imaging.internal.imaging.EncoderParameterType;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.metafile.SaveOptions;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.CodecRegistry;
import com.aspose.imaging.internal.tiff.ImageBinarizer;
import com.aspose.imaging.internal.tiff.ImageTools;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Owns the bitmap in raster: dispose releases it, and every method that replaces it disposes the
 * previous one first.
 */
public class RasterImage2 implements IDisposable
{
    /**
     * Makes dispose act once; a second call returns without touching raster.
     */
    private boolean disposed = false;
    /**
     * Null after releaseRaster or dispose, so any getter or edit called later throws
     * NullPointerException.
     */
    private Bitmap raster;
    /**
     * File-format code from getSaveFormatCode, not a pixel-layout code; only setRaster assigns it,
     * so later raster swaps leave it at the value computed from the first bitmap.
     */
    private int pixelFormat;
    /**
     * When true, both resolution getters report 96 and the next save rewrites the bitmap at 96 x
     * 96, then clears the flag.
     */
    private boolean useDefaultDpi;

    /**
     * Equals the value categorizePixelFormat returns for its three indexed formats, and is also
     * passed to PixelData as the colour-space code for indexed output.
     */
    private static final int INDEXED_CATEGORY;
    /**
     * Also checked by the byte-array constructor, which copies such a decoded bitmap into a new
     * Bitmap.
     */
    private static final int LEGACY_FORMAT;

    /**
     * Uses 96 dpi on both axes and, through the chained constructor, format 2498570.
     */
    public RasterImage2(int width, int height)
    {
        this(width, height, 96, 96);
    }

    public RasterImage2(int width, int height, float horizontalResolution, float verticalResolution)
    {
        this(width, height, horizontalResolution, verticalResolution, 2498570);
    }

    /**
     * The format goes through categorizePixelFormat, so a code it does not list throws
     * InvalidOperationException before any bitmap is made.
     */
    public RasterImage2(int width, int height, float horizontalResolution, float verticalResolution, int indexedPixelFormat)
    {
        int format = indexedPixelFormat;
        // Indexed formats are not used for a new canvas; they are replaced by 2498570, so
        // extractRegion and resize of an indexed image give a non-indexed result.
        if (categorizePixelFormat(indexedPixelFormat) == INDEXED_CATEGORY)
        {
            format = 2498570;
        }

        Bitmap bmp = new Bitmap(width, height, format);
        bmp.setResolution(horizontalResolution, verticalResolution);
        setRaster(bmp);
    }

    /**
     * Decodes the bytes through a MemoryStream that is disposed in every case, and decides the
     * resolution override from the same bytes.
     */
    public RasterImage2(byte[] data)
    {
        MemoryStream input = new MemoryStream(data);
        try
        {
            // The cast assumes load returns a Bitmap; a ClassCastException here is caught like any
            // decode error below.
            Bitmap image = (Bitmap)BaseImage.load(input);
            if (image.getPixelFormat() == LEGACY_FORMAT)
            {
                // The copy replaces the decoded bitmap, which is then disposed, so only the copy
                // is kept.
                setRaster(new Bitmap(image));
                image.dispose();
            }
            else
            {
                setRaster(image);
            }
        }
        catch (Exception e)
        {
            // Any exception from loading, casting or copying falls back to ImageConverter on the
            // same stream object before it is disposed.
            setRaster((Bitmap)ImageConverter.convertStreamToBmp(input));
        }
        finally
        {
            input.dispose();
        }

        // Set after the raster is attached, so setRaster never sees it; a valid result makes
        // resolutions read as 96 until a save.
        useDefaultDpi = ImageTools.fromBytes(data).isValid();
    }

    /**
     * Accepts only a brush whose type is 2 and takes the bitmap of the texture brush built from
     * it.
     */
    public RasterImage2(GradientBrush2 brush)
    {
        if (brush.getType() != 2)
        {
            throw new ArgumentException("Texture brush is expected.");
        }

        // The texture brush is disposed in the finally block below even when reading the image or
        // the brush data throws.
        TextureBrush2 textureBrush = (TextureBrush2)IconReader.createTextureBrush(brush);
        try
        {
            setRaster((Bitmap)(textureBrush.getImage()));
            // The 96-dpi override applies if either test on the brush data passes.
            useDefaultDpi = ImageTools.fromBytes(brush.getData()).isValid()
                    || ImageTools.isTransparent(brush.getData());
        }
        finally
        {
            textureBrush.dispose();
        }
    }

    /**
     * Stores the bitmap and derives the file-format code from its format; a format
     * getSaveFormatCode does not list gives 0.
     */
    private void setRaster(Bitmap raster)
    {
        this.raster = raster;
        pixelFormat = getSaveFormatCode(this.raster.getFormat());
    }

    /**
     * Guarded by the disposed flag, so repeated calls are harmless; releaseRaster can also be
     * called alone and leaves the flag false.
     */
    @Override
    public void dispose()
    {
        if (!disposed)
        {
            releaseRaster();
            disposed = true;
        }
    }

    /**
     * Public so callers can drop the bitmap early; the null check makes a second call, or a later
     * dispose, do nothing.
     */
    public void releaseRaster()
    {
        if (raster != null)
        {
            raster.dispose();
            raster = null;
        }
    }

    public int getWidth()
    {
        return raster.getWidth5();
    }

    public int getHeight()
    {
        return raster.getHeight4();
    }

    /**
     * Reports 96 while the override flag is set, whatever the bitmap stores; after
     * convertToStandardDpi both give 96 from the bitmap itself.
     */
    public float getHorizontalResolution()
    {
        return (useDefaultDpi) ? 96 : raster.getHorizontalResolution();
    }

    public float getVerticalResolution()
    {
        return (useDefaultDpi) ? 96 : raster.getVerticalResolution();
    }

    /**
     * Returns the file-format code from setRaster, for example 4 for a JPEG source or 0 for an
     * unlisted format, not the bitmap's pixel layout.
     */
    public int getPixelFormat()
    {
        return pixelFormat;
    }

    /**
     * Normalizing first means any unlisted layout is treated as 2498570, so this returns 0 or 1
     * and never throws.
     */
    public int getPixelCategory()
    {
        return categorizePixelFormat(normalizePixelFormat(raster.getPixelFormat()));
    }

    public Bitmap getRaster()
    {
        return raster;
    }

    public void setPixel(int x, int y, Color2 color)
    {
        raster.setPixel(x, y, color.toColorSpace());
    }

    public int getPixel(int x, int y)
    {
        return raster.getPixel(x, y).toArgb();
    }

    /**
     * Draws the source rectangle bounds of this bitmap into the destination rectangle boundsResult
     * of result's bitmap, scaling when sizes differ; the renderer is disposed even if drawing
     * throws.
     */
    public void drawImageRegion(IntRect bounds, RasterImage2 result, IntRect boundsResult)
    {
        GraphicsRenderer primary = GraphicsRenderer.createPrimary(result.raster);
        try
        {
            primary.setStrokeHint(7);
            primary.drawGradientBrush(raster, boundsResult, bounds, 2);
        }
        finally
        {
            primary.dispose();
        }
    }

    /**
     * The new image has the region's size, this image's reported resolution and pixel format, so
     * an override yields 96 dpi; its whole area is the draw target.
     */
    public RasterImage2 extractRegion(IntRect bounds)
    {
        RasterImage2 newImage = new RasterImage2(bounds.getWidth(), bounds.getHeight(), getHorizontalResolution(), getVerticalResolution(), raster.getPixelFormat());
        drawImageRegion(bounds, newImage, newImage.getBounds());
        return newImage;
    }

    /**
     * Draws the full source into the full new canvas; for example a 200 x 100 image resized to 100
     * x 50 is drawn at half scale.
     */
    public RasterImage2 resize(int width, int height, float horizontalResolution, float verticalResolution)
    {
        RasterImage2 newImage = new RasterImage2(width, height, horizontalResolution, verticalResolution, raster.getPixelFormat());
        drawImageRegion(getBounds(), newImage, newImage.getBounds());
        return newImage;
    }

    public IntRect getBounds()
    {
        return new IntRect(0, 0, raster.getWidth5(), raster.getHeight4());
    }

    /**
     * Creates the file, then delegates to save; the stream is disposed even when saving throws,
     * including for an unsupported code.
     */
    public void saveToFile(String file, int fileFormatCode)
    {
        Stream stream = FileUtils2.create(file);
        try
        {
            save(stream, fileFormatCode);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /**
     * Only codes 4, 5, 6 and 8 are accepted; 4 saves as JPEG at quality 80, 5 goes to saveAsGif,
     * which writes with the PNG codec, 6 to BMP, 8 to TIFF with compression 5.
     */
    public void save(Stream stream, int fileFormatCode)
    {
        switch (fileFormatCode)
        {
            default:
            {
                throw new InvalidOperationException("Cannot save in this image format.");
            }
            case 4:
            {
                saveAsJpeg(stream, 80);
                break;
            }
            case 6:
            {
                saveAsBmp(stream);
                break;
            }
            case 5:
            {
                saveAsGif(stream);
                break;
            }
            case 8:
            {
                saveAsTiff(stream, 5);
                break;
            }
        }
    }

    /**
     * Saving changes this object: the override conversion and the redraw into format 137224
     * replace raster and stay in effect after the call.
     */
    public void saveAsJpeg(Stream stream, int quality)
    {
        convertToStandardDpi();

        // Checked after convertToStandardDpi, which copies the pixel format, so a bitmap in
        // LEGACY_FORMAT still reaches the redraw.
        if (raster.getPixelFormat() == LEGACY_FORMAT)
        {
            convertTo32bpp();
        }

        writeImage(raster, stream, quality);
    }

    public void saveAsGif(Stream stream)
    {
        convertToStandardDpi();
        writeDefault(raster, stream);
    }

    public void saveAsBmp(Stream stream)
    {
        convertToStandardDpi();
        writeBitmap(raster, stream);
    }

    /**
     * The transformer is created and initialized with the bitmap, stream and compression, and is
     * disposed even when initialization throws.
     */
    public void saveAsTiff(Stream stream, int compression)
    {
        convertToStandardDpi();

        ImageTransformer transformer = new ImageTransformer();
        try
        {
            transformer.initialize(raster, stream, compression, false);
        }
        finally
        {
            transformer.dispose();
        }
    }

    /**
     * Encodes with the JPEG codec and a single quality parameter; on a RuntimeException it rewinds
     * the stream to position 0 and encodes a Bitmap copy instead.
     */
    private static void writeImage(BaseImage image, Stream stream, int encodingQuality)
    {
        CodecInfo imageCodecInfo = CodecRegistry.findCodec(ImageFormat.getJpeg());

        SaveOptions encoderParams = new SaveOptions();
        // Writes into slot 0 of the options' parameter array, so SaveOptions must provide at least
        // one slot.
        encoderParams.getParameters()[0] = new EncoderParameter(EncoderParameterType.QUALITY, encodingQuality);

        try
        {
            image.save(stream, imageCodecInfo, encoderParams);
        }
        catch (RuntimeException e)
        {
            // The retry needs a stream that can set its position; an error from the retry itself
            // propagates after the copy is disposed.
            stream.setPosition(0);
            Bitmap clone = new Bitmap(image);
            try
            {
                clone.save(stream, imageCodecInfo, encoderParams);
            }
            finally
            {
                clone.dispose();
            }
        }
    }

    private static void writeDefault(BaseImage image, Stream stream)
    {
        image.save(stream, CodecRegistry.findCodec(ImageFormat.getPng()), null);
    }

    private static void writeBitmap(BaseImage image, Stream stream)
    {
        image.save(stream, CodecRegistry.findCodec(ImageFormat.getBmp()), null);
    }

    /**
     * Runs its body at most once per override: it copies the bitmap, sets 96 x 96 on the copy,
     * disposes the original and clears the flag.
     */
    private void convertToStandardDpi()
    {
        if (useDefaultDpi)
        {
            Bitmap newRaster = convertToCompatibleFormat(raster);
            newRaster.setResolution(96, 96);

            raster.dispose();
            raster = newRaster;
            useDefaultDpi = false;
        }
    }

    /**
     * Returns the argument as is, with no copying or checks.
     */
    public static byte[] asBytes(byte[] serializedBitmap)
    {
        return serializedBitmap;
    }

    /**
     * Each palette entry becomes a Color2 in the same order, so index i here matches index i of
     * the bitmap palette; a bitmap with no entries gives an empty array.
     */
    public Color2[] getPalette()
    {
        ArgbColor[] paletteEntries = raster.getPalette().getEntries();
        Color2[] localPalette = new Color2[paletteEntries.length];
        for (int i = 0; i < paletteEntries.length; i++)
        {
            localPalette[i] = Color2.fromColorSpace(paletteEntries[i]);
        }

        return localPalette;
    }

    /**
     * With is1bpp true the bitmap is binarized and returned with code 2 and 1 bit per pixel;
     * otherwise the whole image is locked in its normalized format and decoded by category.
     */
    public PixelData exportPixelData(boolean is1bpp, boolean alphaToMask)
    {
        if (is1bpp)
        {
            byte[] imageBits = new ImageBinarizer().toBytes(raster);
            return new PixelData(imageBits, null, false, 2, 1);
        }

        // Normalizing first keeps categorizePixelFormat from throwing, since every normalized code
        // is listed there.
        int gdiPf = normalizePixelFormat(raster.getPixelFormat());
        RasterData lockData = raster.lockRegion(new IntRect(0, 0, raster.getWidth5(), raster.getHeight4()), 1, gdiPf);
        try
        {
            switch (categorizePixelFormat(gdiPf))
            {
                case 0:
                    return readRgbPixels(lockData, alphaToMask);
                case 1:
                    // Bit 1 of the palette flags decides whether the indexed reader is told the
                    // palette has alpha.
                    return readIndexedPixels(lockData, (raster.getPalette().getFlags() & 1) == 1);
                case 2:
                    throw new InvalidOperationException("Have not seen any gray scale images yet.");
                default:
                    throw new InvalidOperationException("Unknown color space.");
            }
        }
        finally
        {
            raster.unlockRegion(lockData);
        }
    }

    // Maps a pixel format to one that can be read back; unknown formats become 2498570.
    private static int normalizePixelFormat(int format)
    {
        switch (format)
        {
            case 925707:
            case 137224:
            case 139273:
            case 196865:
            case 197634:
            case 198659:
            case 2498570:
                return format;

            case 135173:
            case 135174:
            case 1052676:
            case 1060876:
                return 137224;

            default:
                return 2498570;
        }
    }

    // Returns 0 for RGB formats, 1 for indexed formats and 2 for grayscale.
    private static int categorizePixelFormat(int format)
    {
        switch (format)
        {
            case 139273:
            case 1851406:
            case 3424269:
            case 137224:
            case 925707:
            case 2498570:
            case 135174:
            case 135173:
            case 397319:
            case 1060876:
                return 0;
            case 197634:
            case 198659:
            case 196865:
                return INDEXED_CATEGORY;
            case 1052676:
                return 2;
            default:
                throw new InvalidOperationException("Unknown pixel format.");
        }
    }

    /**
     * Converts locked B, G, R rows into a packed R, G, B array with an optional separate alpha
     * array of one byte per pixel, reading one stride-wide row at a time.
     */
    private static PixelData readRgbPixels(RasterData data, boolean alphaToMask)
    {
        switch (data.getBitsPerPixel())
        {
            case 139273:
            case 137224:
            case 925707:
            case 2498570:
                {
                    // Rows are walked by adding the stride to the address, so only top-down
                    // layouts are accepted.
                    if (data.getStride() < 0)
                    {
                        throw new InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");
                    }

                    // Three bytes per pixel with no row padding; for example a 10 x 2 image gives
                    // 60 bytes.
                    byte[] pixelData = new byte[data.getWidth() * data.getHeight() * 3];

                    // The alpha test uses bit 262144 of the value: 2498570 and 925707 have it and
                    // read four bytes per pixel, 137224 lacks it and reads three.
                    boolean hasAlpha = (data.getBitsPerPixel() & 262144) != 0;
                    byte[] alphaData = new byte[hasAlpha ? (data.getWidth() * data.getHeight()) : 0];

                    boolean hasTransparency = false;
                    boolean hasColor = false;
                    int pixelPosition = 0;
                    int alphaPosition = 0;
                    // Buffer sized to one full stride so each row, padding included, is read in a
                    // single call.
                    byte[] ptr = new byte[data.getStride()];
                    long offset = data.getData().getAddress();

                    // Only 139273 uses step 4 without alpha, so its fourth byte is skipped instead
                    // of read as alpha.
                    int step = data.getBitsPerPixel() == 139273 ? 4 : 3;

                    for (int i = 0; i < data.getHeight(); i++)
                    {
                        MemoryHelper.read(new CacheLocker(offset), ptr, 0, ptr.length);

                        int j = 0;
                        for (int k = 0; k < data.getWidth(); k++)
                        {
                            byte b = ptr[j++];
                            byte g = ptr[j++];
                            byte r = ptr[j++];

                            pixelData[pixelPosition + 2] = b;
                            pixelData[pixelPosition + 1] = g;
                            pixelData[pixelPosition] = r;
                            pixelPosition += 3;

                            // hasColor ends true if any pixel has a nonzero channel, which decides
                            // whether the mask conversion below may run.
                            if ((b & 0xff) > 0 || (g & 0xff) > 0 || (r & 0xff) > 0)
                            {
                                hasColor = true;
                            }

                            if (hasAlpha)
                            {
                                byte alpha = ptr[j++];
                                if ((alpha & 0xff) < 255)
                                {
                                    hasTransparency = true;
                                }
                                alphaData[alphaPosition++] = alpha;
                            }
                            else if (step == 4)
                            {
                                // Skips the unused fourth byte so j stays aligned with the next
                                // pixel's blue byte.
                                j++;
                            }
                        }

                        // Advances by the stride rather than width times bytes per pixel, so row
                        // padding is never read as pixels.
                        offset += data.getStride();
                    }

                    // Runs only when every pixel is black and some alpha is below 255;
                    // transparency is possible only with alpha, so alphaData then has one byte per
                    // pixel.
                    if (alphaToMask && hasTransparency && !hasColor)
                    {
                        for (int m = 0; m < alphaData.length; m++)
                        {
                            // Inverts alpha into gray: alpha 255 gives 0, alpha 0 gives 255 and
                            // alpha 64 gives 191, written to all three channels.
                            byte luma = (byte)((alphaData[m] & 0xff) ^ 0xff);
                            pixelData[m * 3] = luma;
                            pixelData[m * 3 + 1] = luma;
                            pixelData[m * 3 + 2] = luma;
                        }

                        // After folding alpha into the gray image the alpha array is emptied and
                        // transparency cleared, so callers see an opaque mask.
                        alphaData = StringHelper.EMPTY_BYTES;
                        hasTransparency = false;
                    }

                    return new PixelData(pixelData, alphaData, hasTransparency, 0, 8);
                }
            default:
                throw new InvalidOperationException("Cannot parse this pixel format.");
        }
    }

    /**
     * Maps the three indexed formats to 8, 4 or 1 bits per pixel and copies the packed index rows
     * without their stride padding.
     */
    private static PixelData readIndexedPixels(RasterData data, boolean hasAlpha)
    {
        int bitsPerPixel;
        switch (data.getBitsPerPixel())
        {
            case 198659:
                bitsPerPixel = 8;
                break;
            case 197634:
                bitsPerPixel = 4;
                break;
            case 196865:
                bitsPerPixel = 1;
                break;
            default:
                throw new InvalidOperationException("Cannot parse this pixel format.");
        }

        if (data.getStride() < 0)
        {
            throw new InvalidOperationException("A bitmap has a negative stride and this is not yet supported.");
        }

        // Bytes per row, rounded up: width 10 at 4 bits gives 40 / 8 = 5, at 1 bit gives
        // ceil(1.25) = 2.
        int lineLength = ValueConverter.toInt(MathUtils.ceil((double)data.getWidth() * bitsPerPixel / 8.0));

        byte[] gray = new byte[lineLength * data.getHeight()];
        byte[] alpha = new byte[hasAlpha ? (data.getWidth() * data.getHeight()) : 0];

        int position = 0;
        long offset = data.getData().getAddress();
        for (int i = 0; i < data.getHeight(); i++)
        {
            // Copies only lineLength bytes of each row into the next position of gray, then steps
            // the source address by the full stride.
            MemoryHelper.read(new CacheLocker(offset), gray, position, lineLength);
            position += lineLength;
            offset += data.getStride();
        }

        return new PixelData(gray, alpha, false, INDEXED_CATEGORY, bitsPerPixel);
    }

    /**
     * Redraws the whole image into a new bitmap of format 137224 at the same size and reported
     * resolution, then adopts that bitmap.
     */
    private void convertTo32bpp()
    {
        RasterImage2 newRaster = new RasterImage2(
                getWidth(), getHeight(),
                getHorizontalResolution(), getVerticalResolution(), 137224);

        IntRect bounds = getBounds();
        drawImageRegion(bounds, newRaster, bounds);

        raster.dispose();
        // Nulls the temporary's field so it no longer refers to the bitmap this object now owns.
        raster = newRaster.raster;
        newRaster.raster = null;
    }

    /**
     * applyColorMatrix disposes the current bitmap and returns a new one, which is stored
     * directly, so the file-format code is unchanged.
     */
    public void toGrayscale()
    {
        ImageAttributes2 grey = new ImageAttributes2();
        try
        {
            grey.setSource(createGrayscaleMatrix());
            raster = applyColorMatrix(raster, grey);
        }
        finally
        {
            grey.dispose();
        }
    }

    /**
     * The RGB block is all 0.5, so each output channel is half the sum of the inputs: (100, 60,
     * 20) becomes (90, 90, 90); the alpha weight stays 1 with no offsets.
     */
    private static ColorMatrix2 createGrayscaleMatrix()
    {
        float[][] f = {
                {0.5f, 0.5f, 0.5f, 0, 0},
                {0.5f, 0.5f, 0.5f, 0, 0},
                {0.5f, 0.5f, 0.5f, 0, 0},
                {0, 0, 0, 1, 0},
                {0, 0, 0, 0, 1}
        };

        return new ColorMatrix2(f);
    }

    /**
     * Replaces the image with a two-value mask in format 2498570, testing each pixel's colour
     * against the range.
     */
    public void applyPixelFilter(ColorRange range)
    {
        // Pixels inside the range become ArgbColor.fromArgb(255, 0, 0, 0); pixels outside become
        // ArgbColor.empty(). The loops index x first, then y.
        final ArgbColor opaqueColor = ArgbColor.fromArgb(255, 0, 0, 0);
        ArgbColor transparentColor = ArgbColor.empty();

        // Built at this image's reported resolution, so an active override gives the mask 96 dpi.
        RasterImage2 newRaster = new RasterImage2(getWidth(), getHeight(), getHorizontalResolution(), getVerticalResolution(), 2498570);
        for (int h = 0; h < raster.getWidth5(); h++)
        {
            for (int v = 0; v < raster.getHeight4(); v++)
            {
                Color2 color = Color2.fromColorSpace(raster.getPixel(h, v));
                newRaster.raster.setPixel(h, v, range.contains(color)
                        ? opaqueColor
                        : transparentColor);
            }
        }
        // The old bitmap is disposed and the mask adopted; nulling the temporary's field leaves it
        // without the shared bitmap.
        raster.dispose();
        raster = newRaster.raster;
        newRaster.raster = null;
    }

    /**
     * Draws original through the given attributes into a new bitmap of the same size and
     * resolution, disposes original and returns the new bitmap, which the caller then owns.
     */
    private static Bitmap applyColorMatrix(Bitmap original, ImageAttributes2 imageAttrs)
    {
        // Created with the two-argument constructor, so its pixel format is whatever Bitmap uses
        // by default, not original's format.
        Bitmap b = new Bitmap(original.getWidth5(), original.getHeight4());
        b.setResolution(original.getHorizontalResolution(), original.getVerticalResolution());

        GraphicsRenderer gr = ImageTools.createRenderer(b);
        try
        {
            // Draw the image using the specified Image Attributes
            gr.drawImage(original,
                new IntRect(0, 0,
                original.getWidth5(), original.getHeight4()),
                0,
                0,
                original.getWidth5(),
                original.getHeight4(),
                2,
                imageAttrs);
        }
        finally
        {
            gr.dispose();
        }
        // Disposed only after the renderer is disposed; if drawing throws, original is not
        // disposed and b is not returned.
        original.dispose();

        return b;
    }

    /**
     * Sets red, green and blue of fully transparent pixels (alpha 0) to the given colour in place,
     * keeping their alpha at 0.
     */
    public void replaceTransparentColor(Color2 newColor)
    {
        // Returns early for non-GDI formats or when the exported pixels have no alpha;
        // exportPixelData locks and unlocks the bitmap itself before the lock below.
        if (!BaseImage.isGdi(raster.getPixelFormat()) || !exportPixelData(false, false).hasAlpha())
        {
            return;
        }

        byte newRed = (byte)newColor.getRed();
        byte newGreen = (byte)newColor.getGreen();
        byte newBlue = (byte)newColor.getBlue();

        RasterData lockData = null;
        try
        {
            // Locked in the bitmap's own format so bytes are edited as stored; only RGB-category
            // bitmaps are edited, and others are unlocked untouched.
            lockData = raster.lockRegion(new IntRect(0, 0, raster.getWidth5(), raster.getHeight4()), 3, raster.getPixelFormat());

            int pixelFormat = categorizePixelFormat(raster.getPixelFormat());
            if (pixelFormat == 0)
            {
                byte[] rgb = new byte[lockData.getStride()];
                long offset = lockData.getData().getAddress();
                int height = lockData.getHeight();
                int width = lockData.getWidth();
                for (int i = 0; i < height; i++)
                {
                    MemoryHelper.read(new CacheLocker(offset), rgb, 0, rgb.length);

                    // Each pixel is read as four bytes in blue, green, red, alpha order, so after
                    // the reads pos points past alpha.
                    int pos = 0;
                    for (int j = 0; j < width; j++)
                    {
                        byte blue = rgb[pos++];
                        byte green = rgb[pos++];
                        byte red = rgb[pos++];
                        byte alpha = rgb[pos++];

                        // With pos four past the pixel start, pos - 2 is red, pos - 3 green and
                        // pos - 4 blue; each write only happens when the byte differs, which ends
                        // the same as always writing.
                        if ((alpha & 0xff) == 0)
                        {
                            if ((red & 0xff) != (newRed & 0xff))
                            {
                                rgb[pos - 2] = newRed;
                            }
                            if ((green & 0xff) != (newGreen & 0xff))
                            {
                                rgb[pos - 3] = newGreen;
                            }
                            if ((blue & 0xff) != (newBlue & 0xff))
                            {
                                rgb[pos - 4] = newBlue;
                            }
                        }
                    }

                    // The edited row is copied back to the same address before moving one stride
                    // down.
                    MemoryHelper.write(rgb, 0, new CacheLocker(offset), rgb.length);
                    offset += lockData.getStride();
                }
            }
        }
        finally
        {
            if (lockData != null)
            {
                raster.unlockRegion(lockData);
            }
        }
    }

    /**
     * Returns a new bitmap with the same pixels; the caller sets the resolution and disposes
     * original.
     */
    private static Bitmap convertToCompatibleFormat(Bitmap original)
    {
        // Non-RGB bitmaps use the Bitmap copy constructor; an unlisted format throws from
        // categorizePixelFormat.
        if (categorizePixelFormat(original.getPixelFormat()) != 0)
        {
            return new Bitmap(original);
        }

        // Same size and pixel format as the source, so the row-by-row copy below can use the
        // source stride for both bitmaps.
        Bitmap newImage = new Bitmap(original.getWidth5(), original.getHeight4(), original.getPixelFormat());

        RasterData sourceData = null;
        RasterData targetData = null;
        try
        {
            sourceData = original.lockRegion(
                    new IntRect(0, 0, original.getWidth5(), original.getHeight4()), 1, original.getPixelFormat());
            targetData = newImage.lockRegion(
                    new IntRect(0, 0, newImage.getWidth5(), newImage.getHeight4()), 2, newImage.getPixelFormat());

            // The target address also advances by the source stride, relying on the matching
            // format and size to give equal strides.
            int strideSize = sourceData.getStride();
            byte[] ptr = new byte[strideSize];
            long inOffset = sourceData.getData().getAddress();
            long outOffset = targetData.getData().getAddress();
            int numberOfRow = sourceData.getHeight();
            for (int i = 0; i < numberOfRow; i++)
            {
                MemoryHelper.read(new CacheLocker(inOffset), ptr, 0, strideSize);
                MemoryHelper.write(ptr, 0, new CacheLocker(outOffset), strideSize);
                inOffset += strideSize;
                outOffset += strideSize;
            }
        }
        finally
        {
            if (sourceData != null)
            {
                original.unlockRegion(sourceData);
            }

            if (targetData != null)
            {
                newImage.unlockRegion(targetData);
            }
        }

        return newImage;
    }

    /**
     * Codes are 4 JPEG, 5 PNG, 1 EMF, 2 WMF, 6 BMP, 7 GIF and 8 TIFF, checked in that order.
     */
    private static int getSaveFormatCode(ImageFormat format)
    {
        if (format.equals(ImageFormat.getJpeg()))
        {
            return 4;
        }
        else if (format.equals(ImageFormat.getPng()))
        {
            return 5;
        }
        else if (format.equals(ImageFormat.getEmf()))
        {
            return 1;
        }
        else if (format.equals(ImageFormat.getWmf()))
        {
            return 2;
        }
        else if (format.equals(ImageFormat.getBmp()))
        {
            return 6;
        }
        else if (format.equals(ImageFormat.getGif()))
        {
            return 7;
        }
        else if (format.equals(ImageFormat.getTiff()))
        {
            return 8;
        }

        // Any other format, or one matching none of the checks, gives 0.
        return 0;
    }
    
    /**
     * Runs once when the class is loaded, so both constants are set before any constructor
     * compares against them.
     */
    static
    {
        /*! @var INDEXED_CATEGORY
            Indexed images. */
        INDEXED_CATEGORY = 1;
        /*! @var LEGACY_FORMAT
            A pixel format that is redrawn into another format before saving as JPEG. */
        LEGACY_FORMAT = 8207;
    }
}
