package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.palettes.PaletteIndexCache;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;

/**
 * Represents palette.
 */
public final class Palette implements ColorPaletteAccess {
    /**
     * The palette entries array.
     */
    private int[] entries;
    /**
     * The lookup dictionary used to search quickly among palette entries.
     */
    private PaletteLookup lookup;
    /**
     * The flag which indicates whether alpha is required when encoding.
     */
    private boolean alphaRequired;

    /**
     * Initializes a new instance of the {@link Palette} class.
     *
     * @param entries Palette entries.
     * @param alphaRequired the flag which indicates whether alpha is required.
     */
    public Palette(int[] entries, boolean alphaRequired) {
        this.initialize(entries, alphaRequired);
    }

    /**
     * Initializes a new instance of the {@link Palette} class.
     *
     * @param entries Palette entries.
     */
    public Palette(int[] entries) {
        this(entries, false);
    }

    public Palette(ArgbColor[] palette) {
        int[] arr = new int[palette.length];
        for (int i = 0; i < palette.length; i++) {
            arr[i] = palette[i].toArgb();
        }
        this.initialize(arr, false);
    }

    private void initialize(int[] entries, boolean alphaRequired) {
        // in case if no transparency is available, we'll use dictionary lookup
        boolean useDict = true;
        for (int color : entries) {
            int alpha = (color >> 24) & 0xff;
            if (alpha != 255) {
                useDict = false;
                break;
            }
        }

        // The entries array is kept by reference, so changing it later would leave the lookup
        // structure out of sync.
        this.lookup = useDict ? new PaletteLookup(entries) : new PaletteIndexCache(entries);
        this.entries = entries;
        this.alphaRequired = alphaRequired;
    }

    /**
     * Gets the number of entries in the palette.
     */
    @Override
    public int getPaletteSize() {
        return this.entries.length;
    }

    @Override
    public int[] getPaletteIndices() {
        // A copy is returned, so callers cannot change the palette's entries.
        int[] result = ArrayHelper.createIntArray(this.entries.length);
        System.arraycopy(this.entries, 0, result, 0, this.entries.length);
        return result;
    }

    @Override
    public ArgbColor[] getPaletteEntries() {
        ArgbColor[] result = new ArgbColor[this.entries.length];
        for (int i = 0; i < this.entries.length; i++) {
            result[i] = ArgbColor.fromArgb(this.entries[i]);
        }

        return result;
    }

    /**
     * Indicates whether alpha is required when encoding.
     *
     * @return The alpha required flag.
     */
    @Override
    public boolean isPaletteAvailable() {
        // Despite the name, this returns the alpha-required flag and not whether a palette exists.
        return this.alphaRequired;
    }

    /**
     * Creates a copy of the palette.
     *
     * @param entries The entries.
     * @param containsAlpha Flag which indicates whether the palette contains alpha.
     * @return The copy, or null when no entries are given.
     */
    public static Palette copyOf(ColorPaletteAccess entries, boolean containsAlpha) {
        Palette result = null;
        if (null != entries) {
            // The entries are copied into a new array so the new palette shares no storage with
            // the source.
            int[] palette = ArrayHelper.createIntArray(entries.getPaletteSize());
            ArrayFactory.fromJava(entries.getPaletteIndices()).copyTo(ArrayFactory.fromJava(palette), 0);
            result = new Palette(palette, containsAlpha);
        }

        return result;
    }

    public static Palette copyOf(ColorPaletteAccess entries) {
        // A null source gives false and then a null result.
        boolean hasAlphaComponent = entries != null && entries.isPaletteAvailable();
        return copyOf(entries, hasAlphaComponent);
    }

    /**
     * Searches for a given color in the palette
     *
     * @param argb The color.
     * @return The color index.
     */
    @Override
    public int findColorIndex(int argb) {
        // The result for a color that is not in the palette is whatever the chosen lookup returns.
        return this.lookup.indexOf(argb);
    }

    @Override
    public int indexOfColor(ArgbColor color) {
        return this.findColorIndex(color.toArgb());
    }

    /**
     * Maps the provided palette entry index into its int value in a palette.
     *
     * @param paletteEntryIndex Index of the palette entry.
     * @return The int representation of the palette entry.
     */
    @Override
    public int mapIndex(int paletteEntryIndex) {
        // The bounds check accepts only indexes from 0 to size - 1.
        if (paletteEntryIndex >= this.entries.length || paletteEntryIndex < 0) {
            throw new ArgumentOutOfRangeException("index",
                    "The specified index lies out of the entries length.");
        }

        return this.entries[paletteEntryIndex];
    }

    @Override
    public ArgbColor getColorAt(int paletteEntryIndex) {
        return ArgbColor.fromArgb(this.mapIndex(paletteEntryIndex));
    }
}
