package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

/**
 * Color of the left border; when no color is given, it follows the element's color property.
 */
public class BorderLeftColor extends CssColorParser
{
    /** 
     * Initializes a new instance of the <see cref="BorderLeftColor" /> class.
     */
    public BorderLeftColor()
    {
    }
    
    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-left-color";
    }
    
    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_LEFT_COLOR;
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
        return ColorConstants.CssKeywords.CURRENT_COLOR;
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
        // Null, currentColor and inherit all take the element's resolved color property rather
        // than a parent border color, so inherit here does not mean the parent's
        // border-left-color.
        if ((value == null) || (ColorConstants.CssKeywords.CURRENT_COLOR == value) || (ColorConstants.CssKeywords.INHERIT == value))
        {
            // The lookup is keyed by the COLOR property index but still passes this property's
            // name.
            return sr.resolveValue(node, name, sr.getIndexOfProperty(CssPropertyId.COLOR));
        }
        
        return super.resolveValue(node, sr, name, style, value, sourceOrder);
    }
}
