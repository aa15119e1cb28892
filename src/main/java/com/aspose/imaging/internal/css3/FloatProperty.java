/*
 * Describes float to its FunctionParser base with the keywords none, left and right, a NONE
 * default and a non-inherited flag. All of these are read through the overridden getters.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css4.FunctionParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FloatProperty extends FunctionParser {
    /**
     * One static map shared by all instances, filled once when the class loads and handed out
     * as-is by getValueMap.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("none", CssKeywords.NONE);
        keywords.put("left", CssKeywords.LEFT);
        keywords.put("right", CssKeywords.RIGHT);
    }

    @Override
    public String getName() {
      return "float";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.FLOAT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NONE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
