/*
 * Encodes a pixel source as a PNG byte stream. The static writeFrame validates a PngSettings
 * header and combines it with the source's size, locked, read-only and background values into a
 * FrameSettings. It then writes the signature and chunks in a fixed order: header, palette,
 * physical size, transparency, background, pixel rows, end. Pixel rows come straight from a raw
 * source, or else pass through a PixelConverter chosen by color type, then into a RowAssembler and
 * an InterlaceDispatcher. An instance is itself such a source: writeImpl rebuilds a PngSettings
 * from its own FrameSettings and passes itself to writeFrame.
 */
package com.aspose.slides.internal.encoder;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.CachedRenderOperation;
import com.aspose.slides.internal.buffering.PhysicalDimensions;
import com.aspose.slides.internal.buffering.PixelFormatSettings;
import com.aspose.slides.internal.buffering.PixelFormats;
import com.aspose.slides.internal.buffering.PixelSourceBase;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.wrapping.WrappedException;
import com.aspose.slides.internal.arguments.ArgumentException;
import com.aspose.slides.internal.chunks.Chunk;
import com.aspose.slides.internal.pngchunks.ColorChunk;
import com.aspose.slides.internal.pngchunks.DimensionsChunk;
import com.aspose.slides.internal.chunks.EndChunk;
import com.aspose.slides.internal.chunks.GrayChunk;
import com.aspose.slides.internal.pngchunks.HeaderChunk;
import com.aspose.slides.internal.chunks.PaletteChunk;
import com.aspose.slides.internal.chunks.PaletteIndexChunk;
import com.aspose.slides.internal.chunks.TransparencyChunk;
import com.aspose.slides.internal.pngencoding.InterlaceDispatcher;
import com.aspose.slides.internal.pngencoding.RowAssembler;
import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.pixelconvert.ArgbConverter;
import com.aspose.slides.internal.pixelconvert.GrayAlphaConverter;
import com.aspose.slides.internal.pixelconvert.GrayConverter;
import com.aspose.slides.internal.pixelconvert.PaletteConverter;
import com.aspose.slides.internal.pixelconvert.PixelConverter;
import com.aspose.slides.internal.pixelconvert.RgbConverter;
import com.aspose.slides.internal.png.PngSettings;
import com.aspose.slides.internal.signature.PngSignature;
import com.aspose.slides.ms.System.StringUtil;

public class ImageWriter2 extends CachedRenderOperation
{
    /**
     * Holds this image's state: width in color, height in offset, locked in visible, read-only in
     * compressed and background RGB in depth.
     */
    private com.aspose.slides.internal.encoder.FrameSettings settings;

    /**
     * Defaults to color type 2, RGB without alpha.
     */
    public ImageWriter2(int width, int height)
    {
        this(width, height, 2);
    }

    public ImageWriter2(int width, int height, int colorType)
    {
        initialize(width, height, colorType);
    }

    /**
     * Height is stored as a long in offset and narrowed to int here.
     */
    @Override
    public int getHeight()
    {
        return TypeChecks.toInt(getSettings().getOffset(),
            10);
    }

    @Override
    public int getWidth()
    {
        return TypeChecks.toInt(getSettings().getColor(),
            10);
    }

    /**
     * The locked state also turns on the transparency chunk in writeFrame.
     */
    @Override
    public boolean isLocked()
    {
        return settings.isVisible();
    }

    @Override
    public void setLocked(boolean value)
    {
        settings.setVisible(value);
    }

    /**
     * The read-only state decides whether writeFrame writes a background chunk.
     */
    @Override
    public boolean isReadOnly()
    {
        return settings.isCompressed();
    }

    @Override
    public int getBackgroundRgb()
    {
        return settings.getDepth();
    }

    FrameSettings getSettings()
    {
        return settings;
    }

    /**
     * Also passes the settings' palette to setColorModel, so swapping settings also swaps the
     * color model. value must not be null.
     */
    public void setSettings(FrameSettings value)
    {
        this.settings = value;
        setColorModel(this.settings.getPalette());
    }

    /**
     * Chunk order matters: signature and header come first, then the palette ahead of the
     * transparency and background chunks that use it, then the pixels and the end chunk.
     */
    public static void writeFrame(Stream2 stream, PixelSourceBase __writable,
            PngSettings header)
    {
        header.validate();
        FrameSettings settings = new FrameSettings(header);
        // Source values override the header: locked turns on transparency with color 0, and
        // read-only turns on a background taken from the source.
        settings.setVisible(__writable.isLocked());
        if (settings.isVisible())
            settings.setPaletteIndex(0);
        settings.setCompressed(__writable.isReadOnly());
        if (settings.isCompressed())
            settings.setDepth(__writable.getBackgroundRgb());
        // Width and height always come from the source, not from the header.
        settings.setColor(TypeChecks.toLong(
            __writable.getWidth(),
            9));
        settings.setOffset(TypeChecks.toLong(
            __writable.getHeight(),
            9));
        BigEndianWriter writer = new BigEndianWriter(stream);
        // The PNG signature must come before every chunk.
        byte[] i = PngSignature.getSignature();
        writer.writeRange(i, 0, i.length);
        new HeaderChunk(settings).write(writer);
        // Indexed images need their palette chunk right after the header; writePalette throws when
        // no palette is set.
        if (settings.getColorType() == 3)
            writePalette(writer, settings);
        // Set when the header carried physical dimensions; gamma and scale become the chunk's
        // width and height.
        if (settings.hasPaletteFlag())
        {
            DimensionsChunk physChunk = new DimensionsChunk();
            // Converts per-inch values to per-meter: 96 per inch becomes 96 * 39.3701 = 3779.5
            // before it is narrowed to int.
            double INCHES_PER_METER = 39.3701;
            physChunk.setWidth(TypeChecks.toInt(
                settings.getGamma()
                * INCHES_PER_METER,
                14));
            physChunk.setHeight(TypeChecks.toInt(
                settings.getScale()
                * INCHES_PER_METER,
                14));
            physChunk.setBitDepth(1);
            physChunk.write(writer);
        }
        // Only gray, RGB and palette types get a transparency chunk; types 4 and 6 already carry
        // alpha in every pixel.
        if (settings.isVisible()
                && (settings.getColorType() == 0 || settings.getColorType() == 2 || settings.getColorType() == 3))
        {
            TransparencyChunk alphaChunk = new TransparencyChunk();
            byte[] data = null;
            int color = settings.getPaletteIndex();
            // Splits the packed color into 8-bit channels by shifting 16, 8 and 0 bits and masking
            // with 255.
            byte red = TypeChecks.toByte(
                color >> 16 & 128 * 2 - 1,
                9);
            byte green = TypeChecks.toByte(
                color >> 8 & 128 * 2 - 1,
                9);
            byte blue = TypeChecks.toByte(
                color & 128 * 2 - 1,
                9);
            // Gray stores one 16-bit sample with a zero high byte and the channel average as the
            // low byte. Red 30, green 60 and blue 90 give 60.
            if (settings.getColorType() == 0)
            {
                data = new byte[2];
                data[128 * 0] = 0;
                int lum = (TypeChecks.toInt(
                    red,
                    6) + TypeChecks.toInt(
                        green,
                        6) + TypeChecks.toInt(
                            blue,
                            6)) / 3;
                data[128 * 0 + 1] =
                    TypeChecks.toByte(
                        lum,
                        9);
            }

            if (settings.getColorType() == 2)
            {
                // three 16-bit samples, low bytes hold the color
                data = new byte[6];
                data[1] = red;
                data[3] = green;
                data[5] = blue;
            }

            // Without a palette, one byte holds the low 8 bits of color. With a palette, the top 8
            // bits of each entry become its alpha, so 0x80FF0000 gives 0x80.
            if (settings.getColorType() == 3)
            {
                if (settings.getPalette() == null)
                {
                    data = new byte[1];
                    data[0] = (byte)color;
                }
                else
                {
                    int[] table = settings.getPalette().getEntries();
                    data = new byte[table.length];
                    for (int j = 0; j < table.length; j++)
                    {
                        data[j] = (byte)((table[j] >> 24) & 128 * 2 - 1);
                    }

                }
            }

            alphaChunk.setData(data);
            alphaChunk.write(writer);
        }
        // The form of the background chunk follows the color type. Gray types store the clamped
        // channel average, color types store the packed RGB, and the palette type stores the index
        // the palette finds for it.
        if (settings.isCompressed())
        {
            Chunk chunk = null;
            switch (settings.getColorType())
            {
                case 0:
                case 4:
                {
                    GrayChunk lumChunk = new GrayChunk();
                    int color = settings.getDepth();
                    // For example, 0x1E3C5A averages 30, 60 and 90 to 60.
                    lumChunk.setGray(TypeChecks.clamp(
                        ((color >> 16 & 128 * 2 - 1)
                            + (color >> 8 & 128 * 2 - 1)
                            + (color & 128 * 2 - 1))
                            / 3,
                        9));
                    chunk = lumChunk;
                    break;
                }

                case 2:
                case 6:
                {
                    ColorChunk colorChunk = new ColorChunk();
                    colorChunk.setValue(settings.getDepth());
                    chunk = colorChunk;
                    break;
                }

                case 3:
                {
                    PaletteIndexChunk indexChunk = new PaletteIndexChunk();
                    PaletteSource palette = settings.getPalette();
                    if (palette == null)
                        throw new WrappedException(
                            StringUtil.empty,
                            new ArgumentException("You need to specify color palette."));
                    indexChunk.setIndex(
                        palette.findIndex(
                            settings.getDepth()));
                    chunk = indexChunk;
                    break;
                }

                // Any other color type is rejected before any chunk is written.
                default:
                    throw new ArgumentOutOfRangeException();
            }

            chunk.write(writer);
        }

        // Pixel data must follow all the ancillary chunks and come before the end chunk.
        writePixels(writer, __writable, settings);
        new EndChunk().write(writer);
    }

    /**
     * Rebuilds a header from this image's settings. Bit depth, compression and filter fields are
     * not set here, and a stored transparency byte of 1 turns on interlacing.
     */
    @Override
    protected void writeImpl(Stream2 stream)
    {
        PngSettings image = new PngSettings();
        image.setColorType(getSettings().getColorType());
        if (getSettings().hasPaletteFlag())
            image.setPhysicalDimensions(new PhysicalDimensions(
                getSettings().getGamma(),
                getSettings().getScale()));
        image.setInterlaced(
            TypeChecks.toInt(
                Byte.valueOf(getSettings().getTransparency()),
                6) == 1);
        writeFrame(stream, this, image);
    }

    /**
     * Resizing updates only the stored height and width.
     */
    @Override
    protected void applyRegion(int width, int height)
    {
        getSettings().setOffset(TypeChecks.toLong(
            height,
            9));
        getSettings().setColor(TypeChecks.toLong(
            width,
            9));
    }

    /**
     * Indexed output cannot go on without a palette, so a missing one throws a WrappedException
     * around an ArgumentException.
     */
    private static void writePalette(BigEndianWriter writer, FrameSettings header)
    {
        PaletteSource palette = header.getPalette();
        if (palette == null)
            throw new WrappedException(
                StringUtil.empty,
                new ArgumentException("You need to specify color palette."));
        new PaletteChunk(palette).write(writer);
    }

    /**
     * Writes every source row through one InterlaceDispatcher. A raw source hands over rows in a
     * format described by PixelFormatSettings. Any other source converts its pixels through a
     * PixelConverter chosen by color type. Both paths feed a RowAssembler built on the same
     * settings and dispatcher.
     */
    private static void writePixels(BigEndianWriter writer,
            PixelSourceBase writable, FrameSettings header)
    {
        InterlaceDispatcher interlace = new InterlaceDispatcher(
            writer, header);
        if (writable.isRawMode())
        {
            // Describes the rows the raw source will deliver: the pixel format follows the target
            // color type, and compression, color type and filter are copied from the source's own
            // header.
            PixelFormatSettings readable = new PixelFormatSettings();
            switch (header.getColorType())
            {
                case 0:
                    readable.setPixelFormat(PixelFormats.gray());
                    break;

                case 2:
                    readable.setPixelFormat(PixelFormats.rgb());
                    break;

                case 3:
                    readable.setPixelFormat(PixelFormats.palette());
                    readable
                        .setPalette(header.getPalette());
                    break;

                case 4:
                    readable.setPixelFormat(PixelFormats.grayAlpha());
                    break;

                case 6:
                    readable.setPixelFormat(PixelFormats.argb());
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            readable.setCompressionMethod(writable.getHeader()
                .getCompressionMethod());
            readable.setColorType(writable.getHeader().getColorType());
            readable.setFilterMethod(writable.getHeader().getFilterMethod());
            // Row size is width times getBytesPerPixel divided by 8; width 10 with a value of 24
            // gives 30.
            readable.setRowBytes(writable.getWidth() * readable.getPixelFormat()
                .getBytesPerPixel() / 8);
            RowAssembler row = new RowAssembler(header, interlace);
            writable.writePixelRows(writable.getBounds().getHeight(), readable,
                row);
        }
        else
        {
            RowAssembler row = new RowAssembler(header, interlace);
            PixelConverter support = null;
            switch (header.getColorType())
            {
                case 0:
                    support = new GrayConverter(row);
                    break;

                case 2:
                    support = new RgbConverter(row);
                    break;

                case 3:
                    support = new PaletteConverter(row, header.getPalette());
                    break;

                case 4:
                    support = new GrayAlphaConverter(row);
                    break;

                case 6:
                    support = new ArgbConverter(row);
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            writable.writePixelsConverted(writable.getBounds().getHeight(),
                support);
        }

        // Called once, after every row has been passed on and before writeFrame writes the end
        // chunk.
        interlace.flush();
    }

    /**
     * Rejects non-positive sizes, checking height first, then starts from fresh settings with 8
     * bits per sample.
     */
    private void initialize(int width, int height, int colorType)
    {
        if (height <= 0)
            throw new ArgumentException(
                "The height should be positive.");
        if (width <= 0)
            throw new ArgumentException(
                "The width should be positive.");
        setSettings(new FrameSettings());
        getSettings().setColorType(colorType);
        getSettings().setOffset(TypeChecks.toLong(
            height,
            9));
        getSettings().setColor(TypeChecks.toLong(
            width,
            9));
        getSettings().setFlags((byte)8);
        applySettings(getSettings());
    }

    private void applySettings(FrameSettings value)
    {
        setSettings(value);
    }
}
