package com.aspose.imaging.internal.palette2;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Histogram-based average quantization.
 */
public class HistogramQuantizer extends ColorQuantizer
{
    /**
     * Component averages.
     */
    private IntKeyedMap<ColorBucket> buckets;

/// <summary>
/// Quantizes specified buffer into a palette.
/// </summary>
/// <param name="buffer">A buffer of ARGB pixels to quantize.</param>
/// <param name="entriesCount">Colors count required for quantization.</param>
/// <returns>The resulting color palette.</returns>
    @Override
    public IColorPalette quantize(int[] buffer, int entriesCount)
    {
        // The histogram grows over calls, so quantizing again on the same instance also counts
        // earlier buffers.
        this.collect(buffer);
        return this.buildPalette(entriesCount);
    }


/// <summary>
/// Analyses specified buffer and creates global colors histogram.
/// </summary>
/// <param name="buffer">ARGB pixels buffer.</param>
    @Override
    public void collect(int[] buffer)
    {
        // Updates the base mapping table first and then the 18-bit color-cell histogram.
        super.collect(buffer);
        if (this.buckets == null)
            this.buckets = new IntKeyedMap<ColorBucket>();

        ColorBucket hsv = null;
        int r;
        int g;
        int b;
        int cellIndex;
        int mappedColor;
        for (int i = 0; i < buffer.length; i++)
        {
            mappedColor = buffer[i];
            // The unsigned shift gives alpha in 0..255; the buckets ignore it.
            int a = mappedColor >>> 24;
            r = (mappedColor >> 16) & 0xFF;
            g = (mappedColor >> 8) & 0xFF;
            b = mappedColor & 0xFF;
            cellIndex = ColorBucket.cellIndex(r, g, b);
            ColorBucket[] found = {hsv};
            // The found slot is pre-filled with the previous bucket, but its value is used only
            // when contains is true.
            boolean contains = this.buckets.tryGetValue(cellIndex, found);
            hsv = found[0];
            if (contains)
                hsv.add(a, r, g, b);
            else
                this.buckets.put(cellIndex, new ColorBucket(a, r, g, b));
        }

    }

/// <summary>
/// Creates color palette using calculated halftones.
/// </summary>
/// <param name="entriesCount">The colors number to return.</param>
/// <returns>The resulting color palette.</returns>
    @Override
    public IColorPalette buildPalette(int entriesCount)
    {
        // Sorting halftones by corresponding colors count.
        List<ColorBucket> sortedHalftones = new List<ColorBucket>();
        // If collect was never called, buckets is still null and this line throws.
        sortedHalftones.addAll(this.buckets.getValues());
        sortedHalftones.sort();
        // Retrieving colors of halftones until colors number reach the specified parameter.
        List<Color> palette = new List<Color>();

        // For 256 entries, 4 slots are held back, so at most 252 bucket colors are taken and the
        // rest is padding.
        int limit = entriesCount == 256 ? entriesCount - 4 : entriesCount;
        Iterator enumerator = sortedHalftones.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                ColorBucket halftone = (ColorBucket) enumerator.next();
                if (palette.size() >= limit)
                {
                    break;
                }
                palette.addItem(halftone.toColor());
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(enumerator, IDisposable.class))
            {
                ((IDisposable) enumerator).dispose();
            }
        }

        // Padding with the first color to reach the requested palette size.
        for (int i = palette.size(); i < entriesCount; i++)
            palette.addItem(palette.get_Item(0));

        return new ColorPalette((Color[]) palette.toArray(new Color[0]), false);
    }
}
