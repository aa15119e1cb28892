/*
 * Reads a value that is either the flagged keyword or a keyword naming a KeywordOption. value
 * starts as a default KeywordOption, so it stays non-null when the flagged branch runs.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.KeywordOption;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class FlaggedValueProperty extends SvgValue {

    private KeywordOption value = new KeywordOption();
    private boolean flagged;

    private FlaggedValueProperty(CssValue source) {
        super(source);

        // Compares the stored source, by identity, with the shared flagged constant.
        if (this.getSource() == ColorConstants.CssKeywords.FLAGGED) {
            this.flagged = true;
        } else {
            // Otherwise the value's text is mapped to an enum constant through the registered
            // converter.
            this.value = (KeywordOption) ConverterRegistry.getEnumConverter(KeywordOption.class)
                    .parse(this.getText());
        }
    }

    public static FlaggedValueProperty create(CssValue source) {
        return new FlaggedValueProperty(source);
    }

    public KeywordOption getValue() {
        return this.value;
    }

    public boolean isFlagged() {
        return this.flagged;
    }
}
