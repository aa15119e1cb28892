/*
 * Handler for column-width, with auto as its single keyword, auto as the initial value and no
 * inheritance.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class ColumnWidthProperty extends NumericKeywordParser {
    /**
     * Static one-entry map shared by all instances; getInitialValue returns the same AUTO constant
     * that the map holds.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("auto", ColorConstants.CssKeywords.AUTO);
    }

    @Override
    public String getName() {
        return "column-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMN_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
