package com.aspose.imaging.internal.genericfonts;

import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.graphics.FontFamily2;

import java.util.HashMap;

/**
 * Maps generic font families to fixed default font families.
 */
public class DefaultGenericFamilies {
    private static final HashMap<Integer, FontFamily2> families = new HashMap<>(3);

    /**
     * Returns the current real family for the specified generic family.
     *
     * @param family The generic font family.
     * @return The real font family
     */
    public static FontFamily2 getFamily(int family) {
        // Each family is loaded once and cached, even when tryLoadFont returns null.
        if (!families.containsKey(family)) {
            families.put(family, createFamily(family));
        }
        return families.get(family);
    }

    private static FontFamily2 createFamily(int family) {
        // Any value other than 0 or 1 maps to Courier New, matching the monospace default.
        switch (family) {
            case 0:
                return FontMetricsUtil.tryLoadFont("Times New Roman");
            case 1:
                return FontMetricsUtil.tryLoadFont("Microsoft Sans Serif");
            default:
                return FontMetricsUtil.tryLoadFont("Courier New");
        }
    }
}
