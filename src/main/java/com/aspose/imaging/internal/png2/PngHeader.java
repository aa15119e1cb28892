/*
 * Holds PNG image settings as plain fields with getters and setters, and derives per-pixel and
 * per-row byte counts from bit depth and color type. One constructor copies values from
 * PngCompressionOptions through the setters. getChannelCount, computeRowBytes and getBytesPerPixel
 * all need colorType to hold one of the ColorType2 codes, and throw ArgumentOutOfRangeException
 * otherwise.
 */
package com.aspose.imaging.internal.png2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.options2.PngCompressionOptions;

public class PngHeader
{
    private int compressionLevel;
    /**
     * Stored as a signed byte, so readers mask it with & 255 to get 0-255.
     */
    private byte bitDepth;
    private int colorType;
    private boolean interlaced;
    private long dataOffset;
    private double gamma;
    private byte filterMethod;
    private ColorPaletteAccess palette;
    private int transparencyIndex;
    private double xResolution;
    private long timestamp;
    private boolean transparent;
    private boolean premultiplied;
    /**
     * Read and written through getBufferSize and setBufferSize; getHeight and setHeight use
     * height.
     */
    private int width;
    private int height;

    /**
     * All other fields keep Java defaults: zero, false and null.
     */
    public PngHeader()
    {
        this.compressionLevel = 0;
        this.transparencyIndex = 0;
    }

    public PngHeader(PngCompressionOptions options)
    {
        this();
        setColorType(options.getColorType());
        setHeight(options.getCompressionLevel());
        // transparent is true exactly when display info exists, and only then are resolution and
        // gamma copied; otherwise both stay 0.0.
        setTransparent(options.getDisplayInfo() != null);
        if (options.getDisplayInfo() != null)
        {
            setXResolution(options.getDisplayInfo().getXResolution());
            setGamma(options.getDisplayInfo().getGamma());
        }

        // The interlaced flag becomes 1 or 0 before it is converted to a byte.
        setFilterMethod(ValueConverter.toUnsignedByte(Integer.valueOf(options.isInterlaced() ? 1 : 0), 9));
        setPalette(options.getPalette());
        setBufferSize(options.getCompressionMethod());
        setBitDepth(options.getBitDepth());
    }

    public int getCompressionLevel()
    {
        return compressionLevel;
    }

    public void setCompressionLevel(int compressionLevel)
    {
        this.compressionLevel = compressionLevel;
    }

    public byte getBitDepth()
    {
        return bitDepth;
    }

    public void setBitDepth(byte bitDepth)
    {
        this.bitDepth = bitDepth;
    }

    public int getColorType()
    {
        return colorType;
    }

    public void setColorType(int colorType)
    {
        this.colorType = colorType;
    }

    /**
     * Counts samples per pixel. Indexed color counts 1 because each pixel is a single palette
     * index, and any other value, such as 1 or 5, throws.
     */
    public int getChannelCount()
    {
        switch (getColorType())
        {
            case ColorType2.GRAYSCALE:
                return 1;
            case ColorType2.TRUECOLOR:
                return 3;
            case ColorType2.INDEXED_COLOR:
                return 1;
            case ColorType2.GRAYSCALE_WITH_ALPHA:
                return 2;
            case ColorType2.TRUECOLOR_WITH_ALPHA:
                return 4;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    public boolean isInterlaced()
    {
        return interlaced;
    }

    public void setInterlaced(boolean interlaced)
    {
        this.interlaced = interlaced;
    }

    public long getDataOffset()
    {
        return dataOffset;
    }

    public void setDataOffset(long dataOffset)
    {
        this.dataOffset = dataOffset;
    }

    public double getGamma()
    {
        return gamma;
    }

    public void setGamma(double gamma)
    {
        this.gamma = gamma;
    }

    public byte getFilterMethod()
    {
        return filterMethod;
    }

    public void setFilterMethod(byte filterMethod)
    {
        this.filterMethod = filterMethod;
    }

    public ColorPaletteAccess getPalette()
    {
        return palette;
    }

    public void setPalette(ColorPaletteAccess palette)
    {
        this.palette = palette;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getTransparencyIndex()
    {
        return transparencyIndex;
    }

    public void setTransparencyIndex(int transparencyIndex)
    {
        this.transparencyIndex = transparencyIndex;
    }

    public double getXResolution()
    {
        return xResolution;
    }

    public void setXResolution(double xResolution)
    {
        this.xResolution = xResolution;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public boolean isTransparent()
    {
        return transparent;
    }

    public void setTransparent(boolean transparent)
    {
        this.transparent = transparent;
    }

    public boolean isPremultiplied()
    {
        return premultiplied;
    }

    public void setPremultiplied(boolean premultiplied)
    {
        this.premultiplied = premultiplied;
    }

    /**
     * Returns the width field, which setBufferSize stores.
     */
    public int getBufferSize()
    {
        return width;
    }

    public void setBufferSize(int width)
    {
        this.width = width;
    }

    /**
     * Bits per row divided by 8 and rounded up: 1-bit grayscale with width 10 gives 10/8 = 1.25,
     * so 2 bytes, and 16-bit truecolor with alpha at width 3 gives 192/8 = 24.
     */
    public int computeRowBytes(int width)
    {
        return ValueConverter.toInt(MathUtils.ceiling(((((((getBitDepth() & 255)) * getChannelCount()) * width) / 8.0))));
    }

    /**
     * Counts whole bytes per pixel, truncated by the shift: 16-bit truecolor gives 48 >> 3 = 6,
     * while sub-byte depths such as 1-bit grayscale give 0.
     */
    public int getBytesPerPixel()
    {
        return (((getBitDepth() & 255)) * getChannelCount()) >> 3;
    }
}
