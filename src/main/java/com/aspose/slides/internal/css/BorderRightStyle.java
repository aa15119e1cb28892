/*
 * Describes border-right-style: a non-inherited keyword property with initial value NONE and a
 * static table of ten border style keywords. Its computeValue turns the INITIAL keyword into NONE
 * itself and leaves every other value to the inherited ValueParser computation.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssStyleContext;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvaluetypes.CssComputedStyle;

public class BorderRightStyle extends ValueParser
{
    private static KeywordMap<CssValue> keywords;
    
    @Override
    public String getName()
    {
        return "border-right-style";
    }
    
    @Override
    public int getId()
    {
        return 54;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public CssValue getInitialValue()
    {
        return CssConstants.Keywords.NONE;
    }
    
    @Override
    public KeywordMap<CssValue> getFunctions()
    {
        return BorderRightStyle.keywords;
    }
    
    @Override
    public CssValue computeValue(final CssStyleContext context, final CssDocument cssDocument, final String s, final CssComputedStyle computedStyle, final CssValue cssValue, final int n)
    {
        // The identity check works because keyword values are shared constants. INITIAL resolves
        // to the same NONE that getInitialValue reports, and the superclass is never consulted for
        // it.
        if (cssValue == CssConstants.Keywords.INITIAL)
        {
            return CssConstants.Keywords.NONE;
        }
        // All other inputs, including keywords from the table, go to the superclass with the same
        // arguments.
        return super.computeValue(context, cssDocument, s, computedStyle, cssValue, n);
    }
    
    static {
        // Filled once and shared by all instances; the entries match those of ColumnRuleStyle.
        BorderRightStyle.keywords = new KeywordMap<CssValue>();
        BorderRightStyle.keywords.add("none", CssConstants.Keywords.NONE);
        BorderRightStyle.keywords.add("hidden", CssConstants.Keywords.HIDDEN);
        BorderRightStyle.keywords.add("dotted", CssConstants.Keywords.DOTTED);
        BorderRightStyle.keywords.add("dashed", CssConstants.Keywords.DASHED);
        BorderRightStyle.keywords.add("solid", CssConstants.Keywords.SOLID);
        BorderRightStyle.keywords.add("double", CssConstants.Keywords.DOUBLE);
        BorderRightStyle.keywords.add("groove", CssConstants.Keywords.GROOVE);
        BorderRightStyle.keywords.add("ridge", CssConstants.Keywords.RIDGE);
        BorderRightStyle.keywords.add("inset", CssConstants.Keywords.INSET);
        BorderRightStyle.keywords.add("outset", CssConstants.Keywords.OUTSET);
    }
}
