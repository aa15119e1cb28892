package com.aspose.imaging.internal.palette2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.dictionary.IntMap;

/**
 * Provides information pairs "bits per pixel"-"colors count in the palette".
 */
public final class PaletteBitTables
{

    /**
     * Both tables cover only 1..8 bits, which is 2..256 colors; other counts get IntMap's value
     * for a missing key.
     */
    private final static IntMap bitsByCount = new IntMap();
    private static final IntMap countByBits;

    static
    {
        bitsByCount.put(1 << 1, 1);
        bitsByCount.put(1 << 2, 2);
        bitsByCount.put(1 << 3, 3);
        bitsByCount.put(1 << 4, 4);
        bitsByCount.put(1 << 5, 5);
        bitsByCount.put(1 << 6, 6);
        bitsByCount.put(1 << 7, 7);
        bitsByCount.put(1 << 8, 8);
        countByBits = new IntMap();
        countByBits.put(1, 1 << 1);
        countByBits.put(2, 1 << 2);
        countByBits.put(3, 1 << 3);
        countByBits.put(4, 1 << 4);
        countByBits.put(5, 1 << 5);
        countByBits.put(6, 1 << 6);
        countByBits.put(7, 1 << 7);
        countByBits.put(8, 1 << 8);
    }

    /**
     * Returns corresponding number of bits per pixel for the given size of the pallete (colors count).
     *
     * @param palette The palette to process.
     *
     * @return Number of bits per pixel.
     */
    public static int bitsFor(IColorPalette palette)
    {
        if (palette != null)
        {
            // A palette whose size is not a power of two from 2 to 256 has no entry here.
            return bitsByCount.get(palette.getEntriesCount());
        }
        return 0;
    }

    /**
     * Returns the palette colors count for the given number of bits per pixel.
     */
    public static int countFor(int bitsPerPixel)
    {
        return countByBits.get(bitsPerPixel);
    }

    private PaletteBitTables()
    {
    }
}
