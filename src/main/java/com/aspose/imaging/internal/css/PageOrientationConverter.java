/*
 * Converts PageOrientation values to and from the keywords "auto", "landscape" and "portrait".
 * Table index and format case agree for each keyword, so a value written by format parses back
 * through the same position.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.PageOrientation;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class PageOrientationConverter extends EnumConverter<PageOrientation> {
    /**
     * Lowercase entries. tryParse lowercases its input before the lookup, so "Landscape" matches
     * index 1.
     */
    private static final StringIndexMap pageOrientationKeywords
            = new StringIndexMap("auto", "landscape", "portrait");

    @Override
    public String format(PageOrientation orientation) {
        // Integers outside 0..2 throw ArgumentException. There is no default orientation.
        switch (orientation.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "landscape";
            case 2:
                return "portrait";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, PageOrientation[] result) {
        // Indexes outside 0..2 return false and leave result as the caller set it.
        switch (pageOrientationKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = PageOrientation.AUTO;
                return true;
            case 1:
                result[0] = PageOrientation.LANDSCAPE;
                return true;
            case 2:
                result[0] = PageOrientation.PORTRAIT;
                return true;
            default:
                return false;
        }
    }
}
