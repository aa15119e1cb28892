/*
 * Converts media type keywords to and from numeric values. format handles values 1 to 10 and
 * throws for anything else, including 0. tryParse normalizes the text, looks up its index, 0 to 9,
 * in mediaTypeKeywords and, through its case labels, stores the value one higher. Unlike the other
 * converters here, tryParse sets result[0] to None even when it fails.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.MediaTypeValue;
import com.aspose.imaging.internal.text.StringUtils;

class MediaType extends EnumConverter<MediaTypeValue> {
    /**
     * List index is one less than the value format expects. For example, "all" is index 0 here
     * but value 1 there, and "tv" is index 9 but value 10, so the two switches cannot share
     * numbers.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap mediaTypeKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("all", "braille", "embossed", "handheld", "print", "projection", "screen", "speech", "tty", "tv");

    @Override
    public String format(MediaTypeValue value) {
        switch (value.getValue()) {
            // Value 0 has no case, so format throws for it; the lowest keyword value is 1.
            case 1:
                return "all";
            case 2:
                return "braille";
            case 3:
                return "embossed";
            case 4:
                return "handheld";
            case 5:
                return "print";
            case 6:
                return "projection";
            case 7:
                return "screen";
            case 8:
                return "speech";
            case 9:
                return "tty";
            case 10:
                return "tv";
        }
        // Reached for 0, for negatives and for anything above 10.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, MediaTypeValue[] result) {
        // Example: "print" is index 4 here, so case 4 sets Print, which format expects as value 5.
        switch (mediaTypeKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = MediaTypeValue.All;
                return true;
            case 1:
                result[0] = MediaTypeValue.Braille;
                return true;
            case 2:
                result[0] = MediaTypeValue.Embossed;
                return true;
            case 3:
                result[0] = MediaTypeValue.Handheld;
                return true;
            case 4:
                result[0] = MediaTypeValue.Print;
                return true;
            case 5:
                result[0] = MediaTypeValue.Projection;
                return true;
            case 6:
                result[0] = MediaTypeValue.Screen;
                return true;
            case 7:
                result[0] = MediaTypeValue.Speech;
                return true;
            case 8:
                result[0] = MediaTypeValue.Tty;
                return true;
            case 9:
                result[0] = MediaTypeValue.Tv;
                return true;
            default:
                // unknown keywords still leave a defined result
                result[0] = MediaTypeValue.None;
                // The result is false even though result[0] now holds None, so callers must check
                // the return, not the stored value.
                return false;
        }
    }
}
