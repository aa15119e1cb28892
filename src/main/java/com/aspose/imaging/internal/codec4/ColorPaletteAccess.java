/*
 * Read access to a colour palette: its size, whether one is available, its raw entries and
 * indices, and lookups from packed ARGB ints or ArgbColor values to indices and from indices back
 * to colours.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.graphics.ArgbColor;

public interface ColorPaletteAccess {
    int getPaletteSize();

    int[] getPaletteIndices();

    ArgbColor[] getPaletteEntries();

    boolean isPaletteAvailable();

    int findColorIndex(int argbColor);

    int indexOfColor(ArgbColor color);

    int mapIndex(int i);

    ArgbColor getColorAt(int value);
}
