/*
 * Describes the break-inside property to its IdentifierParser base through the overridden getters:
 * the property name, its id, a non-inherited flag, an AUTO initial value and a table of thirteen
 * accepted keywords. No parsing logic of its own is added; the base class reads everything it
 * needs from these getters.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BreakInsideProperty extends IdentifierParser {
    /**
     * Static, so every instance shares one table, filled once when the class loads. Keys are the
     * lowercase keyword texts and values are the matching CssKeywords constants. getValueMap
     * returns this same object.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("auto", CssKeywords.AUTO);
        keywords.put("avoid", CssKeywords.AVOID);
        keywords.put("always", CssKeywords.ALWAYS);
        keywords.put("page", CssKeywords.PAGE);
        keywords.put("left", CssKeywords.LEFT);
        keywords.put("right", CssKeywords.RIGHT);
        keywords.put("recto", CssKeywords.RECTO);
        keywords.put("verso", CssKeywords.VERSO);
        keywords.put("column", CssKeywords.COLUMN);
        keywords.put("region", CssKeywords.REGION);
        keywords.put("avoid-page", CssKeywords.AVOID_PAGE);
        keywords.put("avoid-column", CssKeywords.AVOID_COLUMN);
        keywords.put("avoid-region", CssKeywords.AVOID_REGION);
    }

    @Override
    public String getName() {
      return "break-inside";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BREAK_INSIDE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
