/*
 * Converts the word wrap setting between its numeric value and the keywords normal and break-word,
 * with format and tryParse sharing the order of wordWrapKeywords.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.styles.WordWrapValue;
import com.aspose.imaging.internal.text.StringUtils;

class WordWrap extends EnumConverter<WordWrapValue> {
    /**
     * normal is index 0 and break-word index 1, matching the values in format.
     */
    private static final com.aspose.imaging.internal.enums.StringIndexMap wordWrapKeywords = new com.aspose.imaging.internal.enums.StringIndexMap("normal", "break-word");

    @Override
    public String format(WordWrapValue value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "break-word";
        }
        // Any other value throws.
        throw new ArgumentException("value");
    }

    @Override
    public boolean tryParse(String text, WordWrapValue[] result) {
        switch (wordWrapKeywords.indexOf(StringUtils.normalize(text))) {
            case 0:
                result[0] = WordWrapValue.Normal;
                return true;
            case 1:
                result[0] = WordWrapValue.BreakWord;
                return true;
            // No match returns false, and result[0] is not written.
            default:
                return false;
        }
    }
}
