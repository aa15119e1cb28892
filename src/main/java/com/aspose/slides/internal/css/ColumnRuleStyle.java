/*
 * Describes column-rule-style: a non-inherited keyword property with initial value NONE and a
 * static table of ten border style keywords. Unlike BorderRightStyle, it has no computeValue
 * override, so INITIAL is handled by the inherited ValueParser logic.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;

public class ColumnRuleStyle extends ValueParser
{
    /**
     * Created once in the static initializer and returned by getFunctions as the same shared map.
     */
    private static KeywordMap<CssValue> keywords;
    
    @Override
    public String getName()
    {
        return "column-rule-style";
    }
    
    @Override
    public int getId()
    {
        return 78;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public CssValue getInitialValue()
    {
        // NONE is also the first keyword in the table.
        return CssConstants.Keywords.NONE;
    }
    
    @Override
    public KeywordMap<CssValue> getFunctions()
    {
        return ColumnRuleStyle.keywords;
    }
    
    static {
        // Holds the same ten entries as the table in BorderRightStyle.
        ColumnRuleStyle.keywords = new KeywordMap<CssValue>();
        ColumnRuleStyle.keywords.add("none", CssConstants.Keywords.NONE);
        ColumnRuleStyle.keywords.add("hidden", CssConstants.Keywords.HIDDEN);
        ColumnRuleStyle.keywords.add("dotted", CssConstants.Keywords.DOTTED);
        ColumnRuleStyle.keywords.add("dashed", CssConstants.Keywords.DASHED);
        ColumnRuleStyle.keywords.add("solid", CssConstants.Keywords.SOLID);
        ColumnRuleStyle.keywords.add("double", CssConstants.Keywords.DOUBLE);
        ColumnRuleStyle.keywords.add("groove", CssConstants.Keywords.GROOVE);
        ColumnRuleStyle.keywords.add("ridge", CssConstants.Keywords.RIDGE);
        ColumnRuleStyle.keywords.add("inset", CssConstants.Keywords.INSET);
        ColumnRuleStyle.keywords.add("outset", CssConstants.Keywords.OUTSET);
    }
}
