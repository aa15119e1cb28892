/*
 * Holds font-family metrics (ascent, descent, line gap, cap height) and an attribute map used as a
 * font cache. The cache starts with one key for each default family name, each mapped to null.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.collections.AttributeMap;
import java.util.Arrays;
import java.util.List;

public class FontFamilyInfo {
    /**
     * Built with Arrays.asList, so the list has a fixed size; getDefaultFonts returns this same
     * shared list.
     */
    private static final List<String> defaultFonts;

    protected float ascent;
    protected float descent;
    protected float lineGap;
    protected float capHeight;

    static {
        defaultFonts = Arrays.asList("Arial", "Times", "Courier");
    }

    protected AttributeMap fontCache;

    public FontFamilyInfo() {
        fontCache = new AttributeMap();
        for (String dft : defaultFonts) {
            fontCache.put(dft, null);
        }
    }

    public static List<String> getDefaultFonts() {
        return defaultFonts;
    }

    public final AttributeMap getFontCache() {
        return fontCache;
    }

    /**
     * Replaces the whole cache, including the seeded default family keys.
     */
    public final void setFontCache(AttributeMap attributeMap) {
        this.fontCache = attributeMap;
    }

    public final float getAscent() {
        return ascent;
    }

    public final void setAscent(float f) {
        this.ascent = f;
    }

}
