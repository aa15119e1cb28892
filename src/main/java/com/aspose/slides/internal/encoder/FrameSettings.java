/*
 * Holds the mutable encoder settings that ImageWriter2 instances and the static writeFrame share.
 * ImageWriter2 stores image height in offset and width in color. In visible it keeps the source's
 * locked flag, in compressed its read-only flag, and in depth its background RGB. The transparency
 * byte holds the interlace flag. getBitDepth, computeRowBytes and getByteCount work out pixel
 * sizes from colorType and the flags byte, which holds bits per sample.
 */
package com.aspose.slides.internal.encoder;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.palette.PaletteSource;
import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.png.PngSettings;
import com.aspose.slides.ms.System.MathHelper;

public class FrameSettings
{
    private int depth = 0;

    /**
     * Bits per sample: ImageWriter2 sets 8, and the PngSettings constructor copies the header's
     * bit depth.
     */
    private byte flags;

    private int colorType;

    private boolean compressed;

    private long offset;

    private double gamma;

    private byte transparency;

    private PaletteSource palette;

    /**
     * writeFrame reads this as a packed 0xRRGGBB transparent color.
     */
    private int paletteIndex = 0;

    private double scale;

    private long color;

    private boolean hasPalette;

    private boolean visible;

    private int rows;

    private int width;

    public FrameSettings()
    {
    }

    /**
     * Copies header values. Physical dimensions are optional, so when they are absent scale and
     * gamma stay 0 and hasPalette stays false. Width receives the compression level and rows the
     * filter method.
     */
    public FrameSettings(PngSettings image)
    {
        setColorType(image.getColorType());
        this.width = image.getCompressionLevel();
        setHasPalette(image.getPhysicalDimensions() != null);
        if (image.getPhysicalDimensions() != null)
        {
            this.scale = image.getPhysicalDimensions().getScale();
            gamma = image.getPhysicalDimensions().getGamma();
        }

        // Stores interlacing as 1 or 0; writeImpl turns 1 back into the interlaced flag.
        this.transparency = TypeChecks
            .toByte(image.isInterlaced() ? 1 : 0, 9);
        this.palette = image.getPalette();
        this.rows = image.getFilterMethod();
        setFlags(image.getBitDepth());
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public byte getFlags()
    {
        return flags;
    }

    public void setFlags(byte value)
    {
        flags = value;
    }

    public int getColorType()
    {
        return colorType;
    }

    public void setColorType(int value)
    {
        colorType = value;
    }

    public boolean isCompressed()
    {
        return compressed;
    }

    public void setCompressed(boolean value)
    {
        compressed = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        offset = value;
    }

    public double getGamma()
    {
        return gamma;
    }

    public byte getTransparency()
    {
        return transparency;
    }

    public PaletteSource getPalette()
    {
        return palette;
    }

    public int getPaletteIndex()
    {
        return paletteIndex;
    }

    public void setPaletteIndex(int value)
    {
        paletteIndex = value;
    }

    public double getScale()
    {
        return scale;
    }

    public long getColor()
    {
        return color;
    }

    public void setColor(long __Color)
    {
        color = __Color;
    }

    public boolean hasPaletteFlag()
    {
        return hasPalette;
    }

    public void setHasPalette(boolean value)
    {
        hasPalette = value;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }

    public int getRows()
    {
        return rows;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * Returns samples per pixel for each PNG color type: gray 1, RGB 3, palette 1, gray with alpha
     * 2, RGBA 4. Any other value throws.
     */
    public int getBitDepth()
    {
        switch (getColorType())
        {
            case 0:
                return 1;

            case 2:
                return 3;

            case 3:
                return 1;

            case 4:
                return 2;

            case 6:
                return 4;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Divides bits per row by 8 and rounds up. 8-bit RGB at width 5 gives 8*3*5/8 = 15; 1-bit gray
     * at width 10 gives 1.25, which rounds up to 2.
     */
    public int computeRowBytes(int width)
    {
        return TypeChecks.toInt(
            MathHelper.ceiling(
                TypeChecks.toInt(
                    getFlags(),
                    6)
                    * getBitDepth() * width
                    / 8.0D),
            14);
    }

    /**
     * Gives whole bytes per pixel, truncated by the shift. 8-bit RGBA gives 32>>3 = 4, but a
     * sub-byte pixel such as 1-bit gray gives 0.
     */
    public int getByteCount()
    {
        return TypeChecks.toInt(
            getFlags(),
            6)
            * getBitDepth() >> 3;
    }
}
