package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.FunctionParser;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

/**
 * Declares the display property for FunctionParser. It is not inherited and its initial value is
 * inline. Its keyword map holds sixteen entries: inline and block forms, list-item, run-in, the
 * table layout values, and none.
 */
public class DisplayProperty extends FunctionParser {
    /**
     * Static map filled once in the static block and returned as is by getValueMap. The initial
     * value inline is also one of its entries, so the default can be written explicitly.
     */
    private static NamedDictionary<CssValue> KEYWORDS = new NamedDictionary<CssValue>();
    static {
        KEYWORDS.put("inline", CssKeywords.INLINE);
        KEYWORDS.put("block", CssKeywords.BLOCK);
        KEYWORDS.put("list-item", CssKeywords.LIST_ITEM);
        KEYWORDS.put("run-in", CssKeywords.RUN_IN);
        KEYWORDS.put("inline-block", CssKeywords.INLINE_BLOCK);
        KEYWORDS.put("table", CssKeywords.TABLE);
        KEYWORDS.put("inline-table", CssKeywords.INLINE_TABLE);
        KEYWORDS.put("table-row-group", CssKeywords.TABLE_ROW_GROUP);
        KEYWORDS.put("table-header-group", CssKeywords.TABLE_HEADER_GROUP);
        KEYWORDS.put("table-footer-group", CssKeywords.TABLE_FOOTER_GROUP);
        KEYWORDS.put("table-row", CssKeywords.TABLE_ROW);
        KEYWORDS.put("table-column-group", CssKeywords.TABLE_COLUMN_GROUP);
        KEYWORDS.put("table-column", CssKeywords.TABLE_COLUMN);
        KEYWORDS.put("table-cell", CssKeywords.TABLE_CELL);
        KEYWORDS.put("table-caption", CssKeywords.TABLE_CAPTION);
        KEYWORDS.put("none", CssKeywords.NONE);
    }

    @Override
    public String getName() {
        return "display";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DISPLAY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.INLINE;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return KEYWORDS;
    }
}
