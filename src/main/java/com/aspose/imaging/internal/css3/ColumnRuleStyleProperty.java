/*
 * Keyword handler for column-rule-style: a static table maps the ten style words to shared keyword
 * constants, the initial value is none and the property is not inherited. ColumnRuleWidthProperty
 * compares the computed style against the NONE and HIDDEN constants with ==, so the values in this
 * table must stay those same objects.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class ColumnRuleStyleProperty extends IdentifierParser {
    /**
     * One map shared by every instance, filled once when the class loads; getValueMap returns it
     * as is, so any change to it reaches every user.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.put("none", ColorConstants.CssKeywords.NONE);
        keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
        keywords.put("dotted", ColorConstants.CssKeywords.DOTTED);
        keywords.put("dashed", ColorConstants.CssKeywords.DASHED);
        keywords.put("solid", ColorConstants.CssKeywords.SOLID);
        keywords.put("double", ColorConstants.CssKeywords.DOUBLE);
        keywords.put("groove", ColorConstants.CssKeywords.GROOVE);
        keywords.put("ridge", ColorConstants.CssKeywords.RIDGE);
        keywords.put("inset", ColorConstants.CssKeywords.INSET);
        keywords.put("outset", ColorConstants.CssKeywords.OUTSET);
    }

    @Override
    public String getName() {
        return "column-rule-style";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMN_RULE_STYLE;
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
