/*
 * Describes fit to its IdentifierParser base: name, id, a non-inherited flag, a FILL default and a
 * table of four keywords (fill, hidden, meet, slice). The base reads them through the overridden
 * getters.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FitProperty extends IdentifierParser {
    /**
     * Static table filled once at class load. getValueMap returns this same object to every
     * instance, and FILL, the default, is one of its entries.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("fill", CssKeywords.FILL);
        keywords.put("hidden", CssKeywords.HIDDEN);
        keywords.put("meet", CssKeywords.MEET);
        keywords.put("slice", CssKeywords.SLICE);
    }

    @Override
    public String getName() {
		
      return "fit";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.FIT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.FILL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
