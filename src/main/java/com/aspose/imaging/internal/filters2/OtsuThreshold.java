/*
 * Picks the threshold automatically from a luminance histogram of all regions, using
 * BitmapFilters.findOtsuThreshold. It then runs the inherited luminance thresholding with that
 * value. finish is inherited, so palette entries are thresholded with the computed value too.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.runtime.holders.ValueHolder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class OtsuThreshold extends LuminanceThreshold {
    public OtsuThreshold(RasterImage source, Rectangle bounds) {
        // The initial threshold of 0 is only a placeholder; processRegions replaces it before any
        // pixel is changed.
        super(source, bounds.Clone(), (byte) 0);
    }

    @Override
    protected boolean isInPlace() {
        return true;
    }

    @Override
    protected void processRegions(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {
        // The threshold must be set before super.processRegions, which reads the field.
        setThreshold(computeOtsuThreshold(regions));
        super.processRegions(regions);
    }

    /**
     * Builds one 256-bin histogram over all regions combined, so every region gets the same
     * threshold.
     */
    private static byte computeOtsuThreshold(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {
        int[] histogram = new int[256];
        int totalPixels = 0;

        Iterator<ArgbRegionState> enumerator = regions.getValue().iterator();
        try {
            while (enumerator.hasNext()) {
                ArgbRegionState region = enumerator.next();
                int[] colorData = region.getPixels();
                for (int colorItem : colorData) {
                    // The luma weights sum to 1, so L stays within 0..255 and indexes the
                    // histogram safely.
                    int L = ValueConverter.toInt(0.2126 * ((colorItem >> 16) & 0xFF) + 0.7152 * ((colorItem >> 8) & 0xFF) + 0.0722 * (colorItem & 0xFF));

                    histogram[L]++;
                }

                // Counts every pixel of the region, matching the number of histogram increments.
                totalPixels += region.getPixels().length;
            }
        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
        }

        return BitmapFilters.findOtsuThreshold(histogram, totalPixels);
    }
}
