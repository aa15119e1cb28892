/*
 * Palette over an array of 32-bit ARGB entries, with an alpha flag taken as given by the caller
 * rather than derived from the entries. The constructor keeps the array reference, while
 * getEntries and getColors hand back new arrays; color-to-index lookups build a PaletteLookup on
 * first use and reuse it afterwards.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public final class IndexedPalette implements ColorPalette2 {
    public IndexedPalette(int[] argb32Entries, boolean hasAlpha) {
        // A null array is rejected here, so entries is never null afterwards.
        if (argb32Entries == null) {
            throw new ArgumentNullException("argb32Entries");
        } else {
            this.entries = argb32Entries;
            this.lookup = null;
            this.hasAlpha = hasAlpha;
        }
    }

    public IndexedPalette(int[] argb32Entries) {
        this(argb32Entries, false);
    }

    public IndexedPalette(ArgbColor[] entries, boolean hasAlpha) {
        this(ColorConverter.toArgbArray(entries), hasAlpha);
    }

    @Override
    public final int getCount() {
        return this.entries.length;
    }

    @Override
    public final int[] getEntries() {
        int[] tmpEntries = new int[this.entries.length];
        System.arraycopy(this.entries, 0, tmpEntries, 0, this.entries.length);
        return tmpEntries;
    }

    @Override
    public final ArgbColor[] getColors() {
        ArgbColor[] colors = (ArgbColor[]) ArrayHolder.unboxArray(
                ArrayHolder.allocateArray(TypeChecks.typeOf(ArgbColor.class),
                        this.entries.length));

        for (int i = 0; i < colors.length; ++i) {
            // Each slot of the allocated array is filled by copying in the color made from the
            // matching entry.
            ArgbColor.fromArgb(this.entries[i]).copyTo(colors[i]);
        }

        return colors;
    }

    @Override
    public final boolean hasAlpha() {
        return this.hasAlpha;
    }

    @Override
    public final int lookup(int bgr) {
        // Built from entries on the first lookup call only; getEntry and getCount never need it.
        this.ensureLookup();
        return this.lookup.find(bgr);
    }

    @Override
    public final int getEntry(int index) {
        // Valid indexes are 0 to count-1; e.g. with 4 entries, index 4 or -1 throws
        // ArgumentOutOfRangeException.
        if (index < this.entries.length && index >= 0) {
            return this.entries[index];
        } else {
            throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        }
    }

    private void ensureLookup() {
        if (this.lookup == null) {
            this.lookup = new PaletteLookup(this.entries);
        }
    }

    private final int[] entries;
    private final boolean hasAlpha;
    private PaletteLookup lookup;
}
