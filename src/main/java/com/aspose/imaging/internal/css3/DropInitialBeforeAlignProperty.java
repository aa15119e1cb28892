/*
 * Supplies drop-initial-before-align to its IdentifierParser base: name, id, a non-inherited flag,
 * a CAPS_HEIGHT default and thirteen keywords. These are the twelve of the after-align table plus
 * caps-height, and the base class reads all of them through the overridden getters.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class DropInitialBeforeAlignProperty extends IdentifierParser {
    /**
     * One static table shared by all instances and filled once at class load. getValueMap returns
     * this very object each time.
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
        // caps-height is the only entry that sets this table apart from the after-align one. It is
        // also the value getInitialValue returns.
        keywords.put("caps-height", CssKeywords.CAPS_HEIGHT);
    }

    @Override
    public String getName() {
		
      return "drop-initial-before-align";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_BEFORE_ALIGN;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.CAPS_HEIGHT;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
