/*
 * Shifts brightness by a fixed integer amount using BitmapFilters.adjustBrightness. processRegions
 * applies it to each region's pixel array. finish applies it to the palette entries, if the image
 * has a palette, and installs a new palette built from them.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.partial.PartialRasterOperation;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.runtime.holders.ValueHolder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class IntPixelOperation extends PartialRasterOperation {
    private final int amount;

    public IntPixelOperation(RasterImage source, Rectangle bounds, int amount) {
        super(source, bounds);
        this.amount = amount;
    }

    @Override
    protected void processRegions(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {
        // Regions are adjusted one at a time; the enumerator is disposed in finally, also when an
        // adjustment throws.
        Iterator<ArgbRegionState> enumerator = regions.getValue().iterator();
        try {
            while (enumerator.hasNext()) {
                BitmapFilters.adjustBrightness(enumerator.next().getPixels(), amount);
            }
        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
        }
    }

    @Override
    protected void finish() {
        // Paletted images get the same shift on their palette colours, so indexed pixels follow
        // it.
        IColorPalette palette = getImage().getPalette();
        if (palette != null) {
            int[] entries = palette.getArgb32Entries();
            BitmapFilters.adjustBrightness(entries, amount);
            // A new ColorPalette built from the shifted entries replaces the image's palette.
            getImage().setPalette(new ColorPalette(entries));
        }
    }
}
