/*
 * Describes font-language-override to its ImageParser base through the overridden getters. It
 * supplies a table holding only normal, a NORMAL default and an inherited flag of true.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontLanguageOverrideProperty extends ImageParser {
    /**
     * Static, filled once at class load and shared by every instance. getValueMap returns it as
     * the same object.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("normal", CssKeywords.NORMAL);
    }

    @Override
    public String getName() {
		
      return "font-language-override";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.FONT_LANGUAGE_OVERRIDE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.NORMAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
