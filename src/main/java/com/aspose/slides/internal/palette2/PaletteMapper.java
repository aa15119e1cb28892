/*
 * Base for palette builders, which also remaps pixel data onto a finished palette. entries maps
 * each distinct original colour to a ColorEntry. remapColors sets each entry's colour to its
 * nearest palette colour, then rewrites the pixel array through mapColor. level picks the distance
 * formula that findClosest uses, and only mode 0 is implemented.
 */
package com.aspose.slides.internal.palette2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

abstract class PaletteMapper {
    /**
     * Keyed by the original ARGB value; after remapColors, each entry holds the palette colour
     * chosen for that key.
     */
    private Dictionary<Integer, ColorEntry> entries = new Dictionary<Integer, ColorEntry>();
    private int level;

    protected final int getLevel() {
        return level;
    }

    protected final void setLevel(int value) {
        level = value;
    }

    public static PaletteMapper create(int type) {
        // Type 0 gives null and type 1 gives the bucket palette; any other value throws
        // ArgumentException.
        switch (type) {
            case 0:
                return null;
            case 1:
                return new BucketPalette();
            default:
                throw new ArgumentException("Not supported");
        }
    }

    public static boolean isPowerOfTwoSized(ColorPalette2 palette) {
        int size = palette.getEntries().length;

        // A power of two has a single bit set, so size & (size - 1) is zero: 16 & 15 = 0 passes,
        // while 12 & 11 = 8 fails.
        if (size >= 2 && size <= 256 && ((size & (size - 1)) == 0)) {
            return true;
        }

        return false;
    }

    public abstract ColorPalette2 quantizeTo(int[] data, int power);

    public void addColors(int[] data) {
        registerColors(data, true);
    }

    public final int findClosest(int value, ColorPalette2 palette) {
        int result = value;
        // Starting at Integer.MAX_VALUE means the first candidate is always taken, since a
        // distance cannot exceed 4 * 255 * 255 = 260100. Ties keep the earlier palette colour, and
        // an empty palette returns value unchanged.
        int temp = 0x7FFFFFFF;

        for (int c : palette.getColorValues()) {
            int d = colorDistance(value, c, getLevel());
            if (d == 0) {
                return value;
            }
            if (d < temp) {
                temp = d;
                result = c;
            }
        }

        return result;
    }

    public final int mapColor(int value) {
        // Colours that were never registered pass through unchanged.
        if (entries.containsKey(value)) {
            return entries.get_Item(value).getColor();
        }

        return value;
    }

    public final int[] remapColors(int[] data, ColorPalette2 palette, int policy) {
        // With checkCount false, colours are registered only while the map is still empty; after
        // addColors the map already holds them.
        registerColors(data, false);

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, ColorEntry> pair = (KeyValuePair<Integer, ColorEntry>) iterator.next();
                pair.getValue().setColor(findClosest(pair.getValue().getColor(), palette));
            }
        } finally {
            if (TypeChecks.isAssignableTo(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The level changes only after the matching above, so policy affects later findClosest
        // calls, not this one.
        setLevel(policy);

        // data is rewritten in place, and the same array is returned.
        for (int i = 0; i < data.length; i++) {
            data[i] = mapColor(data[i]);
        }

        return data;
    }

    protected final void registerColors(int[] data, boolean checkCount) {
        // Values already present are skipped, so each distinct colour gets exactly one entry.
        if (entries.size() == 0 || checkCount) {
            for (int i = 0; i < data.length; i++) {
                if (entries.containsKey(data[i]) == false) {
                    entries.addItem(data[i], new ColorEntry(data[i]));
                }
            }
        }
    }

    // squared distance over the four ARGB channels
    private static int colorDistance(int x, int y, int mode) {
        if (mode == 0) {
            // Example: 0xFF102030 against 0xFF102435 differ by 4 in green and 5 in blue, giving 16
            // + 25 = 41.
            int dist1 = ((byte) (x >> 24) & 0xFF) - ((byte) (y >> 24) & 0xFF);
            int dist2 = ((byte) ((x >> 16) & 0xFF) & 0xFF) - ((byte) ((y >> 16) & 0xFF) & 0xFF);
            int dist3 = ((byte) ((x >> 8) & 0xFF) & 0xFF) - ((byte) ((y >> 8) & 0xFF) & 0xFF);
            int dist4 = ((byte) (x & 0xFF) & 0xFF) - ((byte) (y & 0xFF) & 0xFF);

            return ((dist1 * dist1) + (dist2 * dist2) + (dist3 * dist3) + (dist4 * dist4));
        } else {
            throw new NotImplementedException();
        }
    }
}
