/*
 * Describes drop-initial-before-adjust to its NumericKeywordParser base through the overridden
 * getters. It supplies the property name, id, a non-inherited flag, a TEXT_BEFORE_EDGE default and
 * a table of six keywords.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class DropInitialBeforeAdjustProperty extends NumericKeywordParser {
    /**
     * One static table, filled once at class load. getValueMap returns it as the same object, so
     * all instances share it.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("before-edge", CssKeywords.BEFORE_EDGE);
        keywords.put("text-before-edge", CssKeywords.TEXT_BEFORE_EDGE);
        keywords.put("central", CssKeywords.CENTRAL);
        keywords.put("middle", CssKeywords.MIDDLE);
        keywords.put("hanging", CssKeywords.HANGING);
        keywords.put("mathematical", CssKeywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
		
      return "drop-initial-before-adjust";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_BEFORE_ADJUST;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // The default, TEXT_BEFORE_EDGE, is also one of the six table entries.
        return CssKeywords.TEXT_BEFORE_EDGE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
