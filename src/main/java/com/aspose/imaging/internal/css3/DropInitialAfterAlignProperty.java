/*
 * Supplies drop-initial-after-align to its IdentifierParser base through the overridden getters:
 * name, id, a non-inherited flag, a BASELINE initial value and a table of twelve keywords. The
 * table matches the one in DropInitialBeforeAlignProperty except that caps-height is absent.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class DropInitialAfterAlignProperty extends IdentifierParser {
    /**
     * Filled once in the static block and shared by all instances. getValueMap hands out this very
     * map object, so any change made through it is seen by every instance.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("baseline", CssKeywords.BASELINE);
        keywords.put("use-script", CssKeywords.USE_SCRIPT);
        keywords.put("before-edge", CssKeywords.BEFORE_EDGE);
        keywords.put("text-before-edge", CssKeywords.TEXT_BEFORE_EDGE);
        keywords.put("after-edge", CssKeywords.AFTER_EDGE);
        keywords.put("text-after-edge", CssKeywords.TEXT_AFTER_EDGE);
        keywords.put("central", CssKeywords.CENTRAL);
        keywords.put("middle", CssKeywords.MIDDLE);
        keywords.put("ideographic", CssKeywords.IDEOGRAPHIC);
        keywords.put("alphabetic", CssKeywords.ALPHABETIC);
        keywords.put("hanging", CssKeywords.HANGING);
        keywords.put("mathematical", CssKeywords.MATHEMATICAL);
    }

    @Override
    public String getName() {
		
      return "drop-initial-after-align";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_AFTER_ALIGN;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        // BASELINE is also the first entry in the table, so the default is a value a stylesheet
        // could write out itself.
        return CssKeywords.BASELINE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
