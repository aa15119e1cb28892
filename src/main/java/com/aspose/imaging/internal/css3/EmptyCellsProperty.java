/*
 * Describes empty-cells to its IdentifierParser base with a two-keyword table, show and hide, a
 * SHOW default and an inherited flag set to true. Everything is read through the overridden
 * getters.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class EmptyCellsProperty extends IdentifierParser {
    /**
     * Static, so one map is shared by every instance and filled once at class load. getValueMap
     * returns it directly.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("show", CssKeywords.SHOW);
        keywords.put("hide", CssKeywords.HIDE);
    }

    @Override
    public String getName() {
      return "empty-cells";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.EMPTY_CELLS;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.SHOW;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }
}
