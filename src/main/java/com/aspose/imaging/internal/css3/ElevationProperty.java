/*
 * Supplies elevation to its KeywordValueParser base: name, id, a LEVEL default and a table of five
 * keywords (below, level, above, higher, lower). Unlike the other properties with a table in this
 * set except empty-cells and font-language-override, isInherited returns true.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css4.KeywordValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class ElevationProperty extends KeywordValueParser {
    /**
     * Static table, filled once when the class loads. getValueMap returns it as the same shared
     * object.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("below", CssKeywords.BELOW);
        keywords.put("level", CssKeywords.LEVEL);
        keywords.put("above", CssKeywords.ABOVE);
        keywords.put("higher", CssKeywords.HIGHER);
        keywords.put("lower", CssKeywords.LOWER);
    }

    @Override
    public String getName() {
      return "elevation";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.ELEVATION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.LEVEL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
