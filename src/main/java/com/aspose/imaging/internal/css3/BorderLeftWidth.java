package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

/**
 * Width of the left border; it accepts thin, medium, thick or a numeric value, and the result
 * depends on the resolved left border style.
 */
public class BorderLeftWidth extends NumericKeywordParser
{
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static
    {
        BorderLeftWidth.keywords.put("thin", ColorConstants.CssKeywords.THIN);
        BorderLeftWidth.keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
        BorderLeftWidth.keywords.put("thick", ColorConstants.CssKeywords.THICK);
    }

    /** 
     * Initializes a new instance of the <see cref="BorderLeftWidth" /> class.
     */
    public BorderLeftWidth()
    {
    }

    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-left-width";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_LEFT_WIDTH;
    }

    /** 
     * Gets a value indicating whether property is inherited.
     */
    @Override
    public boolean isInherited()
    {
        return false;
    }

    /** 
     * Gets initial value.
     */
    @Override
    public CssValue getInitialValue()
    {
        return ColorConstants.CssKeywords.MEDIUM;
    }

    /** 
     * Gets value name map.
     */
    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return BorderLeftWidth.keywords;
    }

    /** 
     * Resolves CSS value against style properties dependencies.
     *
     * @param node Target DOM element node.
     * @param sr Style resolver.
     * @param name Property name.
     * @param style CSS style object.
     * @param value Property value.
     * @param sourceOrder Source order identifier.
     * @return Resolved final value.
     */
    @Override
    public CssValue resolveValue(Node node, StyleResolver sr, String name, CssDeclarations style, CssValue value, int sourceOrder)
    {
        // The style is resolved first because a border with style none or hidden must have zero
        // width whatever width was declared.
        CssValue state = sr.resolveValue(node, name, sr.getIndexOfProperty(CssPropertyId.BORDER_LEFT_STYLE));
        if ((ColorConstants.CssKeywords.NONE == state) || (ColorConstants.CssKeywords.HIDDEN == state))
        {
            return ColorConstants.CssKeywords.ZERO;
        }
        
        // inherit is not taken from the parent; it falls back to medium, the initial value.
        if (value == ColorConstants.CssKeywords.INHERIT)
        {
            return ColorConstants.CssKeywords.MEDIUM;
        }
        
        return super.resolveValue(node, sr, name, style, value, sourceOrder);
    }
}
