/*
 * Makes each pixel pure white or pure black by comparing its luminance with a threshold, keeping
 * alpha. processRegions thresholds every region's pixels. finish thresholds the palette entries,
 * if the image has a palette, and installs a new palette built from them. The protected accessors
 * let subclasses replace the threshold before processing.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.partial.PartialRasterOperation;
import com.aspose.imaging.internal.runtime.holders.ValueHolder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class LuminanceThreshold extends PartialRasterOperation {
    private byte threshold;

    protected byte getThreshold() {
        return threshold;
    }

    protected void setThreshold(byte value) {
        threshold = value;
    }

    public LuminanceThreshold(RasterImage source, Rectangle bounds, byte threshold) {
        super(source, bounds);
        this.threshold = threshold;
    }

    @Override
    protected void processRegions(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {
        Iterator<ArgbRegionState> enumerator = regions.getValue().iterator();
        try {
            while (enumerator.hasNext()) {
                applyThreshold(enumerator.next().getPixels(), threshold);
            }
        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
        }
    }

    @Override
    protected void finish() {
        IColorPalette palette = getImage().getPalette();
        if (palette != null) {
            int[] entries = palette.getArgb32Entries();
            // The current threshold, possibly replaced by a subclass, is applied to the palette
            // colours.
            applyThreshold(entries, getThreshold());
            getImage().setPalette(new ColorPalette(entries));
        }
    }

    private static void applyThreshold(int[] colorData, byte threshold) {
        int length = colorData.length;
        for (int i = 0; i < length; i++) {
            int col = colorData[i];
            // Rec. 709 luma weights on red, green and blue. Example: pure green 0x00FF00 gives
            // 0.7152 * 255, about 182.
            int L = (ValueConverter.toUnsignedByte((0.2126 * ((col >> 16) & 0xFF) + 0.7152 * ((col >> 8) & 0xFF) + 0.0722 * (col & 0xFF))) & 0xFF);
            // The byte threshold is compared unsigned, so 0..255. A threshold of 255 turns every
            // pixel black.
            if (L > (threshold & 0xFF)) {
                // OR with 0xFFFFFF sets the colour channels to white while keeping alpha; the else
                // branch clears them to black, also keeping alpha.
                colorData[i] = col | 0xFFFFFF;
            } else {
                colorData[i] = col & 0xFF000000;
            }
        }
    }
}
