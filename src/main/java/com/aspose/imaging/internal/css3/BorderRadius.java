/*
 * Expands a border-radius shorthand into the four corner longhands. applyProperty walks the
 * flattened value tokens and collects them into a horizontal list until a type-4 separator
 * switches collection to a vertical list. Each list is then passed through toFixedArray. When
 * vertical values exist, each corner gets a two-token list that pairs the horizontal and vertical
 * entries at the same index; otherwise each corner gets its horizontal entry alone.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class BorderRadius extends ShorthandParser
{
    /** 
     * Initializes a new instance of the <see cref="BorderRadius" /> class.
     */
    public BorderRadius()
    {
    }
    
    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-radius";
    }
    
    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_RADIUS;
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
        IGenericList<CssToken> horz = new List<CssToken>();
        IGenericList<CssToken> vert = new List<CssToken>();
        IGenericList<CssToken> tokens = CssTokenUtils.unlinkAll(data);
        IGenericList<CssToken> target = horz;
        CssToken current;
        Iterator iterator = tokens.iterator();
        while (iterator.hasNext())
        {
            current = (CssToken)iterator.next();
            // token type 4 separates horizontal radii from vertical radii
            if (current.getType() == 4)
            {
                // A second separator finds target already on the vertical list and raises the
                // invalidCode error, so at most one separator is accepted.
                if (target == vert)
                {
                    throw this.invalidCode(current.getType());
                }
                
                target = vert;
            }
            else
            {
                // The separator itself is never stored; every other token, whatever its type,
                // joins the current list.
                target.addItem(current);
            }
            
        }

        horz = toFixedArray(horz, CssToken.class);
        // The vertical list is normalized only when it has items, so a value ending in a separator
        // with nothing after it is handled like a value with no separator.
        if (vert.size() != 0)
        {
            vert = toFixedArray(vert, CssToken.class);
        }
        
        if (vert.size() != 0)
        {
            // Indexes 0 to 3 are read from both lists, which relies on toFixedArray returning at
            // least four items. Top-left receives [horz[0], vert[0]] and bottom-left [horz[3],
            // vert[3]], so corners follow top-left, top-right, bottom-right, bottom-left order by
            // index.
            setPropertyList(builder, "border-top-left-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(0), (CssToken)vert.get_Item(0)}), important);
            setPropertyList(builder, "border-top-right-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(1), (CssToken)vert.get_Item(1)}), important);
            setPropertyList(builder, "border-bottom-right-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(2), (CssToken)vert.get_Item(2)}), important);
            setPropertyList(builder, "border-bottom-left-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(3), (CssToken)vert.get_Item(3)}), important);
        }
        else
        {
            // Without a vertical part, each corner longhand gets a single-token list, using the
            // same index-to-corner order.
            setPropertyList(builder, "border-top-left-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(0)}), important);
            setPropertyList(builder, "border-top-right-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(1)}), important);
            setPropertyList(builder, "border-bottom-right-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(2)}), important);
            setPropertyList(builder, "border-bottom-left-radius", ArrayFactory.toList(new CssToken[]{(CssToken)horz.get_Item(3)}), important);
        }
    }
}
