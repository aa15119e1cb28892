/*
 * Converts between FitMode values and the tokens "progressive" and "interlace". format chooses the
 * token from the value's numeric code: 0 gives progressive, 1 gives interlace, and any other code
 * throws ArgumentException. tryParse lowercases the text and maps the token's position in
 * nameLookup to a FitMode constant.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.base.FitMode;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class InterlaceConverter extends EnumConverter<FitMode> {
    private final static String progressiveToken = "progressive";
    private final static String interlaceToken = "interlace";

    /**
     * Interlace is listed first, so its position is 0 and progressive's is 1. The tryParse cases
     * follow these positions, sending "interlace" to FitMode.ONE and "progressive" to
     * FitMode.ZERO.
     */
    private final static StringIndexMap nameLookup = new StringIndexMap(interlaceToken, progressiveToken);

    /**
     Initializes a new instance of the {@link InterlaceConverter} class.
     */
    InterlaceConverter() {
    }

    @Override
    public String format(FitMode value) {
        switch (value.getValue()) {
            case 0:
                return progressiveToken;
            case 1:
                return interlaceToken;
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, FitMode[] result) {
        switch (nameLookup.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = FitMode.ONE;
                return true;
            case 1:
                result[0] = FitMode.ZERO;
                return true;
            default:
                return false;
        }
    }
}
