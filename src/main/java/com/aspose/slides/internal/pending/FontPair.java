/*
 * Reads records 221 and 212 from a PropertyReader into an immutable font/family name pair. The
 * literal "none" in either record counts as absent, and when both are absent the one shared EMPTY
 * instance is returned.
 */
package com.aspose.slides.internal.pending;

import com.aspose.slides.internal.model.PropertyReader;
import com.aspose.slides.ms.System.StringUtil;

public class FontPair {
    private static FontPair EMPTY = new FontPair(null, null);

    private String fontName;
    private String familyName;

    private FontPair(final String strin, final String strout) {
        this.fontName = strin;
        this.familyName = strout;
    }

    public static FontPair fromRecord(final PropertyReader reader) {
        String fontName = reader.get(221).getString();
        if (StringUtil.areEqual("none", fontName))
            fontName = null;

        String familyName = reader.get(212).getString();
        if (StringUtil.areEqual("none", familyName))
            familyName = null;

        // Example: if both records read "none", both names become null, so EMPTY is returned
        // instead of a new pair.
        if (fontName != null || familyName != null)
            return new FontPair(fontName, familyName);
        return EMPTY;
    }

    public final String getFamilyName() {
        return familyName;
    }
}
