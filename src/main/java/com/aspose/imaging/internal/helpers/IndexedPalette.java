package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;

/**
 * Represents color palette of indexed image.
 */
public interface IndexedPalette extends IColorPalette
{
    /**
     * Gets palette flags value.
     */
    short getFlags();

    /**
     * Determines whether indexed palette contains transparent color entry.
     */
    boolean hasTransparency();

    /**
     * Gets a transparent color of indexed palette.
     */
    Color getTransparentColor();

    /**
     * Gets index of transparent color of indexed palette.
     */
    int getTransparentIndex();

    /**
     * Gets palette data bytes.
     */
    byte[] getPaletteBytes();

    /**
     * Gets number of entries in indexed palette.
     */
    int getEntryCount();
}
