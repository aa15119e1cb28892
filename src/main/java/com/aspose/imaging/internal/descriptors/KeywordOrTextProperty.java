/*
 * Reads a value as the none keyword, the auto keyword, or free text. text holds a value only in
 * the third case and is null otherwise.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;

public class KeywordOrTextProperty extends SvgValue {

    private boolean isNone;
    private boolean isAuto;
    private String text;

    private KeywordOrTextProperty(CssValue value) {
        super(value);

        // Identity checks run with none first and auto second; any other value keeps its text from
        // getText().
        if (ColorConstants.CssKeywords.NONE == value) {
            this.isNone = true;
        } else if (ColorConstants.CssKeywords.AUTO == value) {
            this.isAuto = true;
        } else {
            this.text = this.getText();
        }
    }

    public static KeywordOrTextProperty create(CssValue value) {
        return new KeywordOrTextProperty(value);
    }

    public boolean isNone() {
        return this.isNone;
    }

    public boolean isAuto() {
        return this.isAuto;
    }

    public String getText2() {
        return this.text;
    }

}
