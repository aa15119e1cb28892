/*
 * Adjusts contrast by a fixed factor using BitmapFilters.adjustContrast. processRegions applies it
 * to each region's pixel array. finish applies it to the palette entries, if the image has a
 * palette, and installs a new palette built from them.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.partial.PartialRasterOperation;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.runtime.holders.ValueHolder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class FloatPixelOperation extends PartialRasterOperation {
    private final float factor;

    public FloatPixelOperation(RasterImage source, Rectangle bounds, float factor) {
        super(source, bounds.Clone());
        this.factor = factor;
    }

    @Override
    protected void processRegions(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {

        // Every region is adjusted independently, so order does not matter. The enumerator is
        // disposed in finally even if an adjustment throws.
        Iterator<ArgbRegionState> enumerator = regions.getValue().iterator();
        try {
            while (enumerator.hasNext()) {
                ArgbRegionState item = enumerator.next();
                int[] pixels = item.getPixels();
                BitmapFilters.adjustContrast(pixels, factor);
            }

        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
        }
    }

    @Override
    protected void finish() {
        // For paletted images the palette colours are adjusted with the same factor, so indexed
        // pixels follow the change.
        IColorPalette palette = getImage().getPalette();
        if (palette != null) {
            int[] entries = palette.getArgb32Entries();
            BitmapFilters.adjustContrast(entries, factor);
            // A new ColorPalette built from the adjusted entries is set on the image.
            getImage().setPalette(new ColorPalette(entries));
        }
    }
}
