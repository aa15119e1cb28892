/*
 * Converts page orientation between its numeric value and the keywords portrait and landscape,
 * with format and tryParse sharing the order of orientationKeywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.page.PageOrientation;
import com.aspose.imaging.internal.text.StringUtils;

class Orientation extends EnumConverter<PageOrientation> {
    /**
     * portrait is index 0 and landscape index 1, matching the values format switches on.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap orientationKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("portrait", "landscape");

    @Override
    public String format(PageOrientation value) {
        switch (value.getValue()) {
            case 0:
                return "portrait";
            case 1:
                return "landscape";
        }
        // Any value but 0 or 1 throws.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, PageOrientation[] result) {
        switch (orientationKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = PageOrientation.Portrait;
                return true;
            case 1:
                result[0] = PageOrientation.Landscape;
                return true;
            // No match returns false, leaving result[0] unset.
            default:
                return false;
        }
    }
}
