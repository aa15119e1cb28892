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
 * Style of the left border, limited to the ten keywords in the map; the initial value is none.
 */
public class BorderLeftStyle extends IdentifierParser
{
    /**
     * Filled once in the static block and shared by all instances through getValueMap.
     */
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static
    {
        BorderLeftStyle.keywords.put("none", ColorConstants.CssKeywords.NONE);
        BorderLeftStyle.keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
        BorderLeftStyle.keywords.put("dotted", ColorConstants.CssKeywords.DOTTED);
        BorderLeftStyle.keywords.put("dashed", ColorConstants.CssKeywords.DASHED);
        BorderLeftStyle.keywords.put("solid", ColorConstants.CssKeywords.SOLID);
        BorderLeftStyle.keywords.put("double", ColorConstants.CssKeywords.DOUBLE);
        BorderLeftStyle.keywords.put("groove", ColorConstants.CssKeywords.GROOVE);
        BorderLeftStyle.keywords.put("ridge", ColorConstants.CssKeywords.RIDGE);
        BorderLeftStyle.keywords.put("inset", ColorConstants.CssKeywords.INSET);
        BorderLeftStyle.keywords.put("outset", ColorConstants.CssKeywords.OUTSET);
    }
    
    /** 
     * Initializes a new instance of the <see cref="BorderLeftStyle" /> class.
     */
    public BorderLeftStyle()
    {
    }
    
    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-left-style";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_LEFT_STYLE;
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
        return BorderLeftStyle.keywords;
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
        // inherit is not taken from the parent; it always resolves to none, the same value as the
        // initial one.
        if (value == ColorConstants.CssKeywords.INHERIT)
        {
            return ColorConstants.CssKeywords.NONE;
        }
        
        return super.resolveValue(node, sr, name, style, value, sourceOrder);
    }
}
