package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Shorthand that hands the same tokens to each of the four side shorthands, which split them into
 * color, style and width.
 */
public class Border extends ShorthandParser
{
    /** 
     * Initializes a new instance of the <see cref="Border" /> class.
     */
    public Border()
    {
    }

    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER;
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
     * Applies property value.
     *
     * @param sr Style resolver.
     * @param builder Property builder.
     * @param data Property value token list.
     * @param important Important flag.
     */
    @Override
    public void applyProperty(StyleResolver sr, IPropertyBuilder builder, CssToken data, boolean important)
    {
        // The tokens are unlinked once and the same list is shared by all four calls, so the sides
        // get identical values.
        IGenericList<CssToken> tokens = CssTokenUtils.unlinkAll(data);
        setPropertyList(builder, "border-top", tokens, important);
        setPropertyList(builder, "border-right", tokens, important);
        setPropertyList(builder, "border-bottom", tokens, important);
        setPropertyList(builder, "border-left", tokens, important);
    }
}
