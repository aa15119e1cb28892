/*
 * Presents an array of ARGB colors as a palette, with count, indexed lookup, a copy of the entries
 * and nearest-color search. The constructor keeps the caller's array by reference, while
 * getEntries always returns a fresh copy. Nearest-color search builds its quantizer on first use
 * and keeps it afterwards. It picks PaletteQuantizer when every entry is fully opaque and
 * BigPaletteQuantizer when any entry has alpha below 0xFF.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.imaging.PaletteSource;
import com.aspose.slides.internal.quantization.BigPaletteQuantizer;

public final class Palette implements PaletteSource {
    private int[] entries;
    private PaletteQuantizer quantizer;

    public Palette(int[] entries) {
        this(entries, false);
    }

    public Palette(int[] entries, boolean preserveAlpha) {
        initialize(entries, preserveAlpha);
    }

    private void initialize(int[] entries, boolean preserveAlpha) {
        quantizer = null;
        this.entries = entries;
        this.preserveAlpha = preserveAlpha;
    }

    @Override
    public int getCount() {
        return entries.length;
    }

    @Override
    public int[] getEntries() {
        // A copy is returned, so callers cannot change the palette through the result.
        int[] res = com.aspose.slides.internal.arrays.ArrayFactory.newIntArray(entries.length);
        System.arraycopy(entries, 0, res, 0, entries.length);
        return res;
    }

    @Override
    public int getNearestIndex(int color) {
        ensureQuantizer();
        return quantizer.findNearest(color);
    }

    @Override
    public int getEntry(int index) {
        // Valid indices run from 0 to getCount() - 1; anything else throws
        // ArgumentOutOfRangeException.
        if (index < entries.length && index >= 0)
            return entries[index];
        throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
    }

    private void ensureQuantizer() {
        if (quantizer != null)
            return;

        boolean haveTransparency = false;
        for (int entry : entries) {
            // The alpha byte is bits 24 to 31. For example, 0x80FF0000 has alpha 0x80, so it marks
            // the palette as having transparency.
            if (((entry >> 24) & 0xFF) != 0xFF) {
                haveTransparency = true;
                break;
            }
        }

        quantizer = haveTransparency == false ?
                new PaletteQuantizer(entries) : new BigPaletteQuantizer(entries);
    }

    private boolean preserveAlpha;
}
