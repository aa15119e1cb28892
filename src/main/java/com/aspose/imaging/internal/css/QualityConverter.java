/*
 * Converts Quality values to and from the keywords x-low, low, medium, high and x-high. The table
 * lists them in the same order as the format cases 0..4, so every keyword has one position in both
 * directions.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.Quality;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.enums.StringIndexMap;

class QualityConverter extends EnumConverter<Quality> {
    /**
     * Ordered from lowest to highest. "medium" sits at index 2, and tryParse maps that index to
     * MEDIUM.
     */
    private static final StringIndexMap qualityKeywords
            = new StringIndexMap("x-low", "low", "medium", "high", "x-high");

    @Override
    public String format(Quality quality) {
        // Integers outside 0..4 throw ArgumentException.
        switch (quality.getValue()) {
            case 0:
                return "x-low";
            case 1:
                return "low";
            case 2:
                return "medium";
            case 3:
                return "high";
            case 4:
                return "x-high";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String s, Quality[] result) {
        // Indexes outside 0..4 return false and leave result unchanged. A match writes only
        // result[0].
        switch (qualityKeywords.indexOf(StringExtensions.toLowerCase(s))) {
            case 0:
                result[0] = Quality.X_LOW;
                return true;
            case 1:
                result[0] = Quality.LOW;
                return true;
            case 2:
                result[0] = Quality.MEDIUM;
                return true;
            case 3:
                result[0] = Quality.HIGH;
                return true;
            case 4:
                result[0] = Quality.X_HIGH;
                return true;
            default:
                return false;
        }
    }
}
