/*
 * Keyword handler for column-span: only none and all are listed, none is the initial value and the
 * property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class ColumnSpanProperty extends IdentifierParser {
    /**
     * Static table shared by all instances and handed out as is by getValueMap; a word with no
     * entry here has no mapped value.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("none", ColorConstants.CssKeywords.NONE);
        keywords.put("all", ColorConstants.CssKeywords.ALL);
    }

    @Override
    public String getName() {
        return "column-span";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMN_SPAN;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
