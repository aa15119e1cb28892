package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

/** 
 * Border style property implementation.
 */
public class BorderRightStyle extends IdentifierParser
{
    /**
     * Filled once in the static block and shared by all instances; the same map is handed out by
     * getValueMap.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static
    {
        BorderRightStyle.keywords.put("none", ColorConstants.CssKeywords.NONE);
        BorderRightStyle.keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
        BorderRightStyle.keywords.put("dotted", ColorConstants.CssKeywords.DOTTED);
        BorderRightStyle.keywords.put("dashed", ColorConstants.CssKeywords.DASHED);
        BorderRightStyle.keywords.put("solid", ColorConstants.CssKeywords.SOLID);
        BorderRightStyle.keywords.put("double", ColorConstants.CssKeywords.DOUBLE);
        BorderRightStyle.keywords.put("groove", ColorConstants.CssKeywords.GROOVE);
        BorderRightStyle.keywords.put("ridge", ColorConstants.CssKeywords.RIDGE);
        BorderRightStyle.keywords.put("inset", ColorConstants.CssKeywords.INSET);
        BorderRightStyle.keywords.put("outset", ColorConstants.CssKeywords.OUTSET);
    }

    /** 
     * Initializes a new instance of the <see cref="BorderRightStyle" /> class.
     */
    public BorderRightStyle()
    {
    }

    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-right-style";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_RIGHT_STYLE;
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
        return ColorConstants.CssKeywords.NONE;
    }

    /** 
     * Gets value name map.
     */
    @Override
    public NamedDictionary<CssValue> getValueMap()
    {
        return BorderRightStyle.keywords;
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
        // inherit is not looked up on the parent; it always resolves to none.
        if (value == ColorConstants.CssKeywords.INHERIT)
        {
            return ColorConstants.CssKeywords.NONE;
        }
        
        return super.resolveValue(node, sr, name, style, value, sourceOrder);
    }
}
