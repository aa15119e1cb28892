package com.aspose.imaging.internal.palette2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/**
 * Base class for palette quantization.
 */
public abstract class ColorQuantizer
{
    /**
     * Private data.
     */
    private final IntKeyedMap<MappedColor> mappings = new IntKeyedMap<MappedColor>();
    private int colorBits;
    private int distanceMode;

    /**
     * Gets the ARGB color bits.
     */
    protected int getColorBits()
    {
        return this.colorBits;
    }

    /**
     * Sets the ARGB color bits.
     * @param bits The ARGB color bits.
     */
    protected void setColorBits(int bits)
    {
        this.colorBits = bits;
    }

    /**
     * Gets the distance mode.
     */
    protected int getDistanceMode()
    {
        return this.distanceMode;
    }

    /**
     * Sets the distance mode.
     * @param mode The distance mode.
     */
    protected void setDistanceMode(int mode)
    {
        this.distanceMode = mode;
    }

    /**
     * Creates quantizer corresponding to palette quantization mode.
     *
     * @param paletteMode The palette mode.
     * @return The color quantizer to use.
     */

    public static ColorQuantizer createQuantizer(int paletteMode)
    {
        switch (paletteMode)
        {
            case 0:
                // Callers go on to use the result, so mode 0 leads to a null dereference.
                return null;
            case 1:
                return new HistogramQuantizer();
            default:
                throw new ArgumentException("Not supported");
        }
    }

    public static boolean isPowerOfTwoSize(IColorPalette palette)
    {
        int entriesCount = palette.getEntriesCount();
        // Entry counts from 2 to 256 that are powers of two pass, such as 2, 4, ..., 256; for
        // example 12 fails because 12 & 11 = 8.
        return entriesCount >= 2 && entriesCount <= 256 && (entriesCount & (entriesCount - 1)) == 0;
    }

    /**
     * Quantizes specified buffer into a palette.
     *
     * @param argbBuffer   A buffer of ARGB pixels to quantize.
     * @param entriesCount Colors count required for quantization.
     *
     * @return The resulting color palette.
     */
    public abstract IColorPalette quantize(int[] argbBuffer, int entriesCount) ;

    public void collect(int[] argbBuffer)
    {
        this.collect(argbBuffer, true);
    }


/// <summary>
/// Creates color palette using calculated halftones.
/// </summary>
/// <param name="entriesCount">The colors number to return.</param>
/// <returns>The resulting color palette.</returns>
    public abstract IColorPalette buildPalette(int entriesCount);

/// <summary>
/// Updates color mapping values using specified palette.
/// </summary>
/// <param name="palette">Color palette.</param>
    public void updateMappings(IColorPalette palette)
    {
        Iterator enumerator = this.mappings.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                IntKeyedMap.Entry keyValuePair = (IntKeyedMap.Entry) enumerator.next();
                ((MappedColor) keyValuePair.getValue()).setMapped(findNearest(((MappedColor) keyValuePair.getValue()).getMapped(), palette));
            }
        }
        finally 
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable) enumerator).dispose();
            }
        }
    }

/// <summary>
/// Finds nearest color in a palette.
/// </summary>
/// <param name="color">Source color in Argb.</param>
/// <param name="palette">Color palette.</param>
/// <returns>Nearest color in Argb.</returns>
    public int findNearest(int color, IColorPalette palette)
    {
        // If the palette is empty, the source color is returned as its own nearest color.
        int minimalDistance = Integer.MAX_VALUE;
        int nearest = color;
        int[] argb32Entries = palette.getArgb32Entries();
        int length = argb32Entries.length;
        for (int index = 0; index < length; index++)
        {
            final int paletteColor = argb32Entries[index];
            // This reads the distance mode field, not the mode passed to remap, which is stored
            // only after mapping; so the first remap uses the mode left over from earlier calls, 0
            // by default.
            int distance = distance(color, paletteColor, distanceMode);
            // An exact match returns at once, which also means an equal color wins ties.
            if (distance == 0)
                return color;

            if (distance < minimalDistance)
            {
                minimalDistance = distance;
                nearest = paletteColor;
            }
        }
        return nearest;
    }


/// <summary>
/// Maps specified pixel.
/// </summary>
/// <param name="argb">Pixel value in Argb.</param>
/// <returns>Mapped value in Argb.</returns>
    public int mapColor(int argb)
    {
        // Colors that were never collected pass through unchanged.
        if (this.mappings.containsKey(argb))
            return this.mappings.get(argb).getMapped();

        return argb;
    }

/// <summary>
/// Collects colors from specified buffer and remaps it to the palette.
/// </summary>
/// <param name="buffer">Buffer to be remapped.</param>
/// <param name="palette">Color palette.</param>
/// <param name="mode">Remapping mode.</param>
/// <returns>Remapped buffer.</returns>
    public int[] remap(int[] buffer, IColorPalette palette, int mode)
    {
        // With false, colors are added only while the table is empty, so on a quantizer that has
        // already collected, colors that were not seen are not mapped.
        this.collect(buffer, false);
        Iterator enumerator = this.mappings.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                IntKeyedMap.Entry keyValuePair = (IntKeyedMap.Entry) enumerator.next();
                ((MappedColor) keyValuePair.getValue()).setMapped(findNearest(((MappedColor) keyValuePair.getValue()).getMapped(), palette));
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable) enumerator).dispose();
            }
        }

        this.distanceMode = mode;
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = mapColor(buffer[i]);
        }

        return buffer;
    }
/// <summary>
/// Applies the computed palette mapping to another image pixels.
/// </summary>
/// <param name="buffer">Buffer to process.</param>
/// <param name="palette">Calculated palette.</param>
/// <param name="mode">Remapping mode.</param>
/// <returns>Updated buffer.</returns>
    public int[] applyPalette(int[] buffer, IColorPalette palette, int mode)
    {
        this.distanceMode = mode;
        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = mapColor(buffer[i]);
        }
        return buffer;
    }

    /**
     * Analyses specified buffer and creates global colors histogram.
     *
     * @param buffer        ARGB pixels buffer.
     * @param syncWithPalette Whether to synchronize data with the palette.
     */
    protected void collect(int[] buffer, boolean syncWithPalette)
    {
        // The table key is the full ARGB value, so colors that differ only in alpha get separate
        // entries.
        if ((this.mappings.getCount() == 0) || syncWithPalette)
        {
            final int length = buffer.length;
            for (int i = 0; i < length; i++)
            {
                if (!this.mappings.containsKey(buffer[i]))
                    this.mappings.put(buffer[i], new MappedColor(buffer[i]));
            }
        }
    }


    /**
     * Returns the squared color distance between points in ARGB space.
     *
     * @param color1 Color 1.
     * @param color2 Color 2.
     * @param mode   Distance mode.
     *
     * @return The squared distance value.
     */
    private static int distance(int color1, int color2, int mode)
    {
        if (mode == 0)
        {
            // The byte cast followed by & 0xFF keeps each channel in 0..255. The largest result, 4
            // * 255^2 = 260100, fits in an int.
            final int alpha1 = (byte) (color1 >> 24) & 0xFF;
            final int alpha2 = (byte) (color2 >> 24) & 0xFF;
            final int red1 = (byte) ((color1 >> 16) & 0xFF) & 0xFF;
            final int red2 = (byte) ((color2 >> 16) & 0xFF) & 0xFF;
            final int green1 = (byte) ((color1 >> 8) & 0xFF) & 0xFF;
            final int green2 = (byte) ((color2 >> 8) & 0xFF) & 0xFF;
            final int blue1 = (byte) (color1 & 0xFF) & 0xFF;
            final int blue2 = (byte) (color2 & 0xFF) & 0xFF;
            final int deltaAlpha = alpha1 - alpha2;
            final int deltaRed = red1 - red2;
            final int deltaGreen = green1 - green2;
            final int deltaBlue = blue1 - blue2;
            return (deltaAlpha * deltaAlpha) + (deltaRed * deltaRed) + (deltaGreen * deltaGreen) +
                (deltaBlue * deltaBlue);
        }
        else
        {
            throw new NotImplementedException();
        }
    }
}
