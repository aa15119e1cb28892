/*
 * Writes a PNG file from a RasterImage. createEncodeSettings turns the export options and image
 * colors into an ImageHeader. writeHeader emits the signature and the non-pixel chunks,
 * writePixels feeds pixels through a PngRowSource, and writePng closes with the end chunk. The
 * calls must come in that order because writeHeader can clear the header's transparent-color flag,
 * and writePixels reads that flag to decide on transparency blending. Pixels come either from the
 * image's raw data in the target format or from ARGB pixels converted by a writer chosen by color
 * type.
 */
package com.aspose.imaging.internal.pngwriter;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.imageformats.PngImageException;
import com.aspose.imaging.fileformats.png.PngColorType;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PixelLoader;
import com.aspose.imaging.internal.helpers.RawDataLoader;
import com.aspose.imaging.internal.helpers.TransparencyBlendLoader;
import com.aspose.imaging.internal.pixel2.ArgbWriter;
import com.aspose.imaging.internal.pixel2.GrayAlphaWriter;
import com.aspose.imaging.internal.pixel2.GrayWriter;
import com.aspose.imaging.internal.pixel2.IndexedWriter;
import com.aspose.imaging.internal.pixel2.RgbWriter;
import com.aspose.imaging.internal.pixel2.RgbaWriter;
import com.aspose.imaging.internal.png.PngSignature;
import com.aspose.imaging.internal.pngchunks.BackgroundChunk;
import com.aspose.imaging.internal.pngchunks.ColorSpaceChunk;
import com.aspose.imaging.internal.pngchunks.EndChunk;
import com.aspose.imaging.internal.pngchunks.GrayBackgroundChunk;
import com.aspose.imaging.internal.pngchunks.HeaderChunk;
import com.aspose.imaging.internal.pngchunks.IndexedBackgroundChunk;
import com.aspose.imaging.internal.pngchunks.PaletteChunk;
import com.aspose.imaging.internal.pngchunks.PhysicalPixelChunk;
import com.aspose.imaging.internal.pngchunks.RgbBackgroundChunk;
import com.aspose.imaging.internal.pngchunks.TransparencyChunk;
import com.aspose.imaging.internal.pngchunks.XmpChunk;
import com.aspose.imaging.internal.pngformat.DataStream;
import com.aspose.imaging.internal.pngformat.ImageHeader;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.Stream;

/**
 * Contains methods to write PNG structure
 */
public final class PngWriter
{
    private PngWriter()
    {

    }

    /**
     * 
     * @param stream Stream to write data to
     * @param image RasterImage to write
     * @param pngOptions Png export options
     * @param rectangle Sub rectangle of the image to write
     * @param sequential Sequential write
     * @param xmp XMP Metadata
     */
    public static void writePng(Stream stream, RasterImage image, PngOptions pngOptions, Rectangle rectangle, boolean sequential, String xmp)
    {
        // The clone keeps the header's width and height tied to the requested rectangle.
        ImageHeader imageHeader = createEncodeSettings(pngOptions, image, rectangle.Clone());

        // The offset stream is closed in the finally block even if writing fails partway.
        OffsetStream offsetStream = new OffsetStream(stream);
        try
        {
            DataStream dataStream = new DataStream(offsetStream);

            writeHeader(dataStream, imageHeader, xmp);
            // Pixel output goes through ChunkedStream, wrapping the same data stream that holds
            // the header chunks.
            writePixels(new ChunkedStream(dataStream), image, imageHeader, rectangle.Clone(), sequential);
            (new EndChunk()).write(dataStream);
        }
        finally
        {
            offsetStream.close();
        }
    }

    /**
     * Extracts PNG settings from options
     * 
     * @param pngOptions Png export options
     * @param image RasterImage to write
     * @param rectangle Sub rectangle of the image to write
     * @return ImageHeader
     */
    public static ImageHeader createEncodeSettings(PngOptions pngOptions, RasterImage image, Rectangle rectangle)
    {
        // The options are prepared before the header reads them.
        pngOptions.prepare();

        ImageHeader imageHeader = new ImageHeader(pngOptions);

        imageHeader.setHasTransparentColor(image.hasTransparentColor());

        if (imageHeader.hasTransparentColor())
        {
            imageHeader.setTransparentColor(image.getTransparentColor());
        }

        imageHeader.setHasBackgroundColor(image.hasBackgroundColor());

        if (imageHeader.hasBackgroundColor())
        {
            imageHeader.setBackgroundColor(image.getBackgroundColor());
        }

        // The mask reads the int size as an unsigned 32-bit value, so -1 would become 4294967295.
        imageHeader.setWidth(rectangle.getWidth() & 0xFFFFFFFFL);
        imageHeader.setHeight(rectangle.getHeight() & 0xFFFFFFFFL);

        return imageHeader;
    }

    /**
     * Writes the file header and chunks other that IDAT
     * 
     * @param dataStream PNG data stream
     * @param imageHeader Image settings
     * @param xmp XMP Metadata
     */
    public static void writeHeader(DataStream dataStream, ImageHeader imageHeader, String xmp)
    {
        // The signature comes first, followed by the header chunk.
        byte[] signature = PngSignature.getSignature();
        dataStream.write(signature, 0, signature.length);

        (new HeaderChunk(imageHeader)).write(dataStream);

        // A color space chunk is written only when the header has a color space.
        if (imageHeader.getColorSpace() != null)
        {
            ColorSpaceChunk rChunk = new ColorSpaceChunk();
            rChunk.setValue(imageHeader.getColorSpace().getValue());
            rChunk.write(dataStream);
        }

        if (!StringUtils2.isNullOrEmpty(xmp))
        {
            // The XMP text is stored in the chunk as it is.
            XmpChunk pChunk = new XmpChunk();
            pChunk.setData(xmp);

            pChunk.write(dataStream);
        }

        // Color type 3 is indexed color, so a palette with its alpha values is written.
        if (imageHeader.getColorType() == 3)
        {
            writePalette(dataStream, imageHeader);
        }

        if (imageHeader.hasResolution())
        {
            PhysicalPixelChunk phyChunk = new PhysicalPixelChunk();
            // 39.3701 inches per metre turns dots per inch into pixels per metre. For example, 96
            // becomes 3779.5296 before ValueConverter.toInt.
            phyChunk.setPixelsPerUnitX(ValueConverter.toInt(imageHeader.getHorizontalResolution() * 39.3701));
            phyChunk.setPixelsPerUnitY(ValueConverter.toInt(imageHeader.getVerticalResolution() * 39.3701));
            phyChunk.setUnit(1); // unit: metre

            phyChunk.write(dataStream);
        }

        // tRNS with a single color is written only for grayscale (0) and RGB (2). For other types
        // the flag is cleared, so writePixels skips transparency blending.
        if (imageHeader.hasTransparentColor() && (imageHeader.getColorType() == 0 || imageHeader.getColorType() == 2))
        {
            TransparencyChunk transparencyChunk = new TransparencyChunk();
            byte[] color = null;

            int argb = imageHeader.getTransparentColor().toArgb();
            byte r = (byte)((argb >> 16) & 0xFF);
            byte g = (byte)((argb >> 8) & 0xFF);
            byte b = (byte)(argb & 0xFF);

            if (imageHeader.getColorType() == 0)
            {
                // Grayscale tRNS holds one 16-bit sample. The low byte gets the channel average,
                // e.g. r=30, g=60, b=90 gives 60, and the high byte stays zero.
                color = new byte[2];
                color[1] = (byte)((((r & 0xFF) + (g & 0xFF) + (b & 0xFF)) / 3) & 0xFF);
            }

            if (imageHeader.getColorType() == 2)
            {
                // RGB tRNS holds three 16-bit samples. Each channel goes into the low byte, and
                // the high bytes stay zero.
                color = new byte[6];
                color[1] = r;
                color[3] = g;
                color[5] = b;
            }

            transparencyChunk.setData(color);
            transparencyChunk.write(dataStream);
        }
        else
        {
            imageHeader.setHasTransparentColor(false);
        }

        if (imageHeader.hasBackgroundColor())
        {
            BackgroundChunk bKGDChunk;

            // The bKGD layout depends on the color type: gray for types 0 and 4, RGB for types 2
            // and 6, and a palette index for type 3.
            switch (imageHeader.getColorType())
            {
                case 0:
                case 4:
                    {
                        GrayBackgroundChunk tmp = new GrayBackgroundChunk();
                        int argb = imageHeader.getBackgroundColor().toArgb();
                        // The gray value is the plain average of the red, green and blue channels.
                        tmp.setGray((int)((((((argb >> 16) & 0xFF) + ((argb >> 8) & 0xFF) + (argb & 0xFF)) / 3)) & 0xFFFF));
                        bKGDChunk = tmp;
                        break;
                    }
                case 6:
                case 2:
                    {
                        RgbBackgroundChunk tmp = new RgbBackgroundChunk();
                        tmp.setColor(imageHeader.getBackgroundColor().toArgb());
                        bKGDChunk = tmp;
                        break;
                    }
                case 3:
                    {
                        IndexedBackgroundChunk tmp = new IndexedBackgroundChunk();
                        IColorPalette palette = imageHeader.getPalette();

                        if (palette == null)
                        {
                            throw new FrameworkException(
                            StringUtils2.EMPTY,
                            new PngImageException("You need to specify color palette."));
                        }

                        // The background is stored as the index of the nearest palette entry, not
                        // the exact color.
                        tmp.setIndex(palette.getNearestColorIndex(imageHeader.getBackgroundColor().toArgb()));
                        bKGDChunk = tmp;
                        break;
                    }
                default:
                    // Any other color type is rejected before a chunk is written.
                    throw new ArgumentOutOfRangeException(StringUtils2.format("Unexpected color type: {0}", new Object[]{EnumExtensions.toString(PngColorType.class, imageHeader.getColorType())}));
            }

            bKGDChunk.write(dataStream);
        }
    }

    /**
     * Writes IDAT chunk
     * 
     * @param stream Stream to write data to
     * @param image RasterImage to write
     * @param imageHeader Image settings
     * @param bodyRectangle Sub rectangle of the image to write
     * @param sequential Sequential write
     */
    public static void writePixels(Stream stream, RasterImage image, ImageHeader imageHeader, Rectangle bodyRectangle, boolean sequential)
    {
        // The row source is closed in the finally block whatever path is taken.
        PngRowSource rowSource = new PngRowSource(stream, imageHeader, sequential, image.getBufferFactory());

        try
        {
            // Only the part of the requested rectangle inside the image is loaded. If nothing
            // overlaps, no pixels are loaded, but both flushes still run.
            Rectangle boundsRectang = Rectangle.intersect(image.getBounds(), bodyRectangle);

            // Raw data is used only when the image offers it and is set to use it; otherwise
            // pixels are loaded as ARGB.
            if (image.isRawDataAvailable() && image.getUseRawData())
            {
                RawDataSettings rawDataSettings = new RawDataSettings();

                switch (imageHeader.getColorType())
                {
                    case 0:
                        rawDataSettings.setPixelDataFormat(PixelDataFormat.getGrayscale());
                        break;
                    case 4:
                        rawDataSettings.setPixelDataFormat(PixelDataFormat.getGrayscaleAlpha());
                        break;
                    case 2:
                        rawDataSettings.setPixelDataFormat(PixelDataFormat.getRgb24BppPng());
                        break;
                    case 6:
                        rawDataSettings.setPixelDataFormat(PixelDataFormat.getRgba32Bpp());
                        break;
                    case 3:
                        rawDataSettings.setPixelDataFormat(PixelDataFormat.getRgbIndexed8Bpp());
                        rawDataSettings.setColorPalette(imageHeader.getPalette());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                rawDataSettings.setCustomColorConverter(image.getRawDataSettings().getCustomColorConverter());
                rawDataSettings.setDitheringMethod(image.getRawDataSettings().getDitheringMethod());
                rawDataSettings.setFallbackIndex(image.getRawDataSettings().getFallbackIndex());
                // Multiplying before dividing keeps bit depths below 8 exact. For example, width
                // 100 at 24 bits gives 300 bytes.
                rawDataSettings.setLineSize(boundsRectang.getWidth() * rawDataSettings.getPixelDataFormat().getBitsPerPixel() / 8);

                RawDataLoader rawDataLoader = new RawDataLoader(image, rawDataSettings, bodyRectangle.Clone(), rowSource, true);

                try
                {
                    if (boundsRectang.getWidth() > 0 && boundsRectang.getHeight() > 0)
                    {
                        image.loadRawData(boundsRectang, boundsRectang, rawDataSettings, rawDataLoader);
                    }

                    // The loader is flushed inside the try block, before rowSource.flush further
                    // down.
                    rawDataLoader.flush();
                }
                finally
                {
                    rawDataLoader.close();
                }
            }
            else
            {
                // Each writer converts ARGB pixels into the sample layout of the header's color
                // type before passing them to the row source.
                ArgbWriter argbWriter;

                switch (imageHeader.getColorType())
                {
                    case 0:
                        argbWriter = new GrayWriter(rowSource);
                        break;
                    case 4:
                        argbWriter = new GrayAlphaWriter(rowSource);
                        break;
                    case 2:
                        argbWriter = new RgbWriter(rowSource);
                        break;
                    case 6:
                        argbWriter = new RgbaWriter(rowSource);
                        break;
                    case 3:
                        argbWriter = new IndexedWriter(rowSource, imageHeader.getPalette());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                PixelLoader pixelLoader = new PixelLoader(
                    image,
                    bodyRectangle,
                    argbWriter,
                    image.getPalette(),
                    true);

                try
                {
                    if (boundsRectang.getWidth() > 0 && boundsRectang.getHeight() > 0)
                    {
                        // Blending happens only if the image has a transparent color and
                        // writeHeader kept the header's flag set.
                        if (image.hasTransparentColor() && imageHeader.hasTransparentColor())
                        {
                            image.loadPartialArgb32Pixels(
                                boundsRectang,
                                new TransparencyBlendLoader(
                                    image.getTransparentColor().toArgb(),
                                    image.getTransparentColor().toArgb(),
                                    pixelLoader));
                        }
                        else
                        {
                            image.loadPartialArgb32Pixels(boundsRectang, pixelLoader);
                        }
                    }

                    pixelLoader.flush();
                }
                finally
                {
                    pixelLoader.close();
                }
            }

            // Runs after the loader has been flushed and closed, so the last rows have already
            // reached the row source.
            rowSource.flush();
        }
        finally
        {
            rowSource.close();
        }
    }

    /**
     * Writes PLTE, then a tRNS chunk with one alpha byte per palette entry. For example, entry
     * 0x80FF0000 gives 0x80. A missing palette throws before anything is written.
     */
    private static void writePalette(DataStream dataStream, ImageHeader imageHeader)
    {
        IColorPalette palette = imageHeader.getPalette();

        if (palette == null)
        {
            throw new FrameworkException(StringUtils2.EMPTY, new PngImageException("You need to specify color palette."));
        }

        (new PaletteChunk(palette)).write(dataStream);

        int colorsCount = palette.getEntriesCount();
        byte[] bytes = new byte[colorsCount];
        int[] entries = palette.getArgb32Entries();

        for (int i = 0; i < colorsCount; i++)
        {
            bytes[i] = (byte)((entries[i] >> 24) & 0xFF);
        }

        (new TransparencyChunk(bytes)).write(dataStream);
    }
}
