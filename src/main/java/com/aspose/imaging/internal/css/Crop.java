/*
 * Converts the crop setting between its numeric value and a keyword. format turns a value into
 * text, and tryParse turns text back, both relying on the keyword order held in cropKeywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.CropValue;
import com.aspose.imaging.internal.text.StringUtils;

class Crop extends EnumConverter<CropValue> {
    /**
     * List position is the case label in tryParse. It also equals the value in format: 0
     * crop, 1 cross, 2 none.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap cropKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("crop", "cross", "none");

    @Override
    public String format(CropValue value) {
        switch (value.getValue()) {
            case 0:
                return "crop";
            case 1:
                return "cross";
            case 2:
                return "none";
        }
        // Values other than 0, 1 and 2 fall out of the switch and are rejected with an exception
        // rather than given a default keyword.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, CropValue[] result) {
        switch (cropKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = CropValue.Crop;
                return true;
            case 1:
                result[0] = CropValue.Cross;
                return true;
            case 2:
                result[0] = CropValue.None;
                return true;
            // Unmatched text returns false and leaves result[0] as the caller set it.
            default:
                return false;
        }
    }
}
