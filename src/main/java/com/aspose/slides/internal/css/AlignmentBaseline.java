/*
 * Describes the alignment-baseline property to the value-parsing framework: a fixed name, id 4,
 * not inherited, an initial value of BASELINE, and a keyword table that the inherited ValueParser
 * logic reads through getFunctions.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.csscollections.KeywordMap;
import com.aspose.slides.internal.cssparsers.ValueParser;
import com.aspose.slides.internal.cssvalues.CssConstants;
import com.aspose.slides.internal.cssvalues.CssValue;

public class AlignmentBaseline extends ValueParser
{
    /**
     * Shared by all instances; it is filled once in the static initializer and returned unchanged
     * by getFunctions, so every caller sees the same map object.
     */
    private static KeywordMap<CssValue> keywords;
    
    @Override
    public String getName()
    {
        return "alignment-baseline";
    }
    
    @Override
    public int getId()
    {
        return 4;
    }
    
    @Override
    public boolean isInherited()
    {
        return false;
    }
    
    @Override
    public CssValue getInitialValue()
    {
        // The initial value is also the first entry of the keyword table, so the default is itself
        // a legal written value.
        return CssConstants.Keywords.BASELINE;
    }
    
    @Override
    public KeywordMap<CssValue> getFunctions()
    {
        return AlignmentBaseline.keywords;
    }
    
    static {
        // Each entry pairs a lowercase spelling with its shared constant; a keyword missing here
        // has no mapping for this property.
        AlignmentBaseline.keywords = new KeywordMap<CssValue>();
        AlignmentBaseline.keywords.add("baseline", CssConstants.Keywords.BASELINE);
        AlignmentBaseline.keywords.add("use-script", CssConstants.Keywords.USE_SCRIPT);
        AlignmentBaseline.keywords.add("before-edge", CssConstants.Keywords.BEFORE_EDGE);
        AlignmentBaseline.keywords.add("text-before-edge", CssConstants.Keywords.TEXT_BEFORE_EDGE);
        AlignmentBaseline.keywords.add("after-edge", CssConstants.Keywords.AFTER_EDGE);
        AlignmentBaseline.keywords.add("text-after-edge", CssConstants.Keywords.TEXT_AFTER_EDGE);
        AlignmentBaseline.keywords.add("central", CssConstants.Keywords.CENTRAL);
        AlignmentBaseline.keywords.add("middle", CssConstants.Keywords.MIDDLE);
        AlignmentBaseline.keywords.add("ideographic", CssConstants.Keywords.IDEOGRAPHIC);
        AlignmentBaseline.keywords.add("alphabetic", CssConstants.Keywords.ALPHABETIC);
        AlignmentBaseline.keywords.add("hanging", CssConstants.Keywords.HANGING);
        AlignmentBaseline.keywords.add("mathematical", CssConstants.Keywords.MATHEMATICAL);
    }
}
