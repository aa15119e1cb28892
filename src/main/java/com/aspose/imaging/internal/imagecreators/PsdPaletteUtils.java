/*
 * Converts palettes into the form PsdImageCreator writes and builds the resource blocks that go
 * with them. createPsdPalette returns an RgbColorPalette with 768 planar bytes, or 3 zero bytes
 * when there is no palette. getResourceBlocks rebuilds the block list and records any transparent
 * index as a ShortThumbnailProperty.
 */
package com.aspose.imaging.internal.imagecreators;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.blocks.ShortThumbnailProperty;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IndexedPalette;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.RgbColorPalette;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Psd palette utils
 */
public final class PsdPaletteUtils {
    static final int RGB_PALETTE_LENGTH = 256 * 3;
    static final int PALETTE_ENTRY_COUNT = RGB_PALETTE_LENGTH / 3;
    /**
     * Copies the given blocks minus every ShortThumbnailProperty, so afterwards at most one
     * exists: the one added for transparency. Null currentBlocks gives an empty start.
     */
    public static List<ResourceBlock> getResourceBlocks(ResourceBlock[] currentBlocks, IColorPalette palette, int version) {
        List<ResourceBlock> result = new List<ResourceBlock>();
        if (currentBlocks != null) {
            for (ResourceBlock resourceBlock : currentBlocks) {
                if (!ValueConverter.isInstance2(resourceBlock, ShortThumbnailProperty.class)) {
                    result.addItem(resourceBlock);
                }
            }
        }

        // Only an RgbColorPalette counts here; other palettes never add a block.
        IndexedPalette indexedPalette = ValueConverter.tryCast(palette, RgbColorPalette.class);
        if (indexedPalette != null && indexedPalette.hasTransparency()) {
            // For example, a transparent RGB palette with version 5 throws, while version 6
            // passes.
            if (version < 6) {
                throw new ArgumentException("To support transparency for indexed images at least psd 6.0 version is required.", "version");
            }

            ShortThumbnailProperty thumbnail = new ShortThumbnailProperty();
            thumbnail.setValue(indexedPalette.getTransparentIndex());
            result.addItem(thumbnail);
        }

        return result;
    }

    @SuppressWarnings("Deprecated")
	public static IndexedPalette createPsdPalette(IColorPalette palette) {
        RgbColorPalette rgbPalette;
        byte[] paletteBytes = new byte[RGB_PALETTE_LENGTH];
        IndexedPalette indexedPalette = ValueConverter.tryCast(palette, RgbColorPalette.class);
        boolean isCompactPalette = false;
        if (palette != null) {
            // The bytes are taken as they are when the entry count equals 768, or when the palette
            // is compact with fewer entries.
            if (indexedPalette != null && indexedPalette.getPaletteBytes() != null &&
                    (indexedPalette.getEntryCount() == RGB_PALETTE_LENGTH
                    || (indexedPalette.isCompactPalette() && indexedPalette.getEntryCount() < RGB_PALETTE_LENGTH))
                    ) {
                paletteBytes = indexedPalette.getPaletteBytes();
            } else {
                int[] entries = palette.getArgb32Entries();
                // 768 / 3 * 2 = 512 is where the blue plane starts; the green plane starts at 256.
                int blueIndex = paletteBytes.length / 3 * 2;

                // Planar layout: all reds, then all greens, then all blues
                for (int index = 0; index < entries.length; index++) {
                    // Alpha is dropped. For example, entry 0xFF102030 at index 3 writes 0x10 to
                    // byte 3, 0x20 to byte 259 and 0x30 to byte 515, and unfilled slots stay zero.
                    int color = entries[index];
                    byte red = (byte) ((color >> 16) & 0xFF);
                    byte green = (byte) ((color >> 8) & 0xFF);
                    byte blue = (byte) (color & 0xFF);
                    paletteBytes[index] = red;
                    paletteBytes[index + 256] = green;
                    paletteBytes[index + blueIndex] = blue;
                }
            }

            isCompactPalette = palette.isCompactPalette();
        } else {
            // A null palette gives three zero bytes, and the compact flag stays false.
            paletteBytes = new byte[3];
        }

        if (indexedPalette != null && indexedPalette.hasTransparency()) {
            rgbPalette = new RgbColorPalette(paletteBytes, indexedPalette.getTransparentIndex(), isCompactPalette);
        } else {
            rgbPalette = new RgbColorPalette(paletteBytes, isCompactPalette);
        }

        return rgbPalette;
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private PsdPaletteUtils() {
    }
}
