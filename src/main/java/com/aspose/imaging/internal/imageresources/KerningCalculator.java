/*
 * Chooses a kerning value for two adjacent strings from a KerningMode constant. Only OPTICAL
 * measures anything, by comparing widths from TextMeasurer. METRIC_AUTO and METRIC_MANUAL both
 * yield 0, and any other value throws PsdDecodeException.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.Font;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;

public final class KerningCalculator {
    private KerningCalculator() {
    }

    public static int computeKerning(int kerningMode, String left, String right, Font leftFont, Font rightFont) {
        switch (kerningMode) {
            case KerningMode.OPTICAL:
                return computeMetricKerning(left, right, leftFont, rightFont);
            case KerningMode.METRIC_AUTO:
                return 0;
            case KerningMode.METRIC_MANUAL:
                return 0;
            default:
                throw new PsdDecodeException("Unsupported Kerning Mode");
        }
    }

    /**
     * Returns -1 when the fonts differ. Otherwise it measures each string alone and both joined,
     * and returns the separate widths minus the joined width. For example, left 10, right 8 and
     * joined 16 give 2.
     */
    private static int computeMetricKerning(String left, String right, Font leftFont, Font rightFont) {
        if (!leftFont.equals(rightFont)) {
            return -1;
        }

        Rectangle leftBounds = TextMeasurer.measureText(left, leftFont);
        Rectangle rightBounds = TextMeasurer.measureText(right, rightFont);
        Rectangle nearBounds = TextMeasurer.measureText(StringUtils2.concat(left, right), rightFont);
        int diff = nearBounds.getWidth() - (rightBounds.getWidth() + leftBounds.getWidth());
        return -diff;
    }
}
