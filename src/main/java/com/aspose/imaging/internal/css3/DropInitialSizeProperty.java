/*
 * Describes drop-initial-size to its NumericKeywordParser base with a name, an id and a
 * non-inherited flag. Its table holds only the keyword auto, which is also the default.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class DropInitialSizeProperty extends NumericKeywordParser {
    /**
     * Static and shared by every instance, filled once at class load. Its single entry makes auto
     * the only keyword text the table offers.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("auto", CssKeywords.AUTO);
    }

    @Override
    public String getName() {
		
      return "drop-initial-size";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_SIZE;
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
