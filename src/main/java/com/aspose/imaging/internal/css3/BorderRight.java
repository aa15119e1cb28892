/*
 * Breaks a border-right shorthand into border-right-color, border-right-style and
 * border-right-width. The keyword maps used for sorting come from the resolver's top-side color,
 * style and width entries. Each token of the flattened value is then placed into any of three
 * lists it qualifies for, by token type or by keyword membership. Lists left empty get an initial
 * identifier, and all three are passed to setPropertyList, so applying the shorthand sets all
 * three longhands.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class BorderRight extends ShorthandParser
{
    /** 
     * Initializes a new instance of the <see cref="BorderRight" /> class.
     */
    public BorderRight()
    {
    }

    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-right";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_RIGHT;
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
        // These lookups reuse the top-side parsers' dictionaries; each cast fails with
        // ClassCastException if the registered entry has another type.
        NamedDictionary<CssValue> colorMap = ((IdentifierParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_COLOR)).getValueMap();
        NamedDictionary<CssValue> borderMap = ((IdentifierParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_STYLE)).getValueMap();
        NamedDictionary<CssValue> widthMap = ((NumericKeywordParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_WIDTH)).getValueMap();
        List<CssToken> colorTokens = new List<CssToken>();
        List<CssToken> styleTokens = new List<CssToken>();
        List<CssToken> widthTokens = new List<CssToken>();
        CssToken current;
        // Tokens whose type matches no case in the switch below are skipped without error.
        Iterator iterator = CssTokenUtils.unlinkAll(data).iterator();
        while (iterator.hasNext())
        {
            current = (CssToken)iterator.next();
            switch (current.getType())
            {
                // This token type is shared by color, style and width alike.
                case 12:
                {
                    colorTokens.addItem(current);
                    styleTokens.addItem(current);
                    widthTokens.addItem(current);
                    break;
                }
                
                case 27:
                {
                    colorTokens.addItem(current);
                    break;
                }
                
                // Any type from 13 to 23 counts toward width only.
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                {
                    widthTokens.addItem(current);
                    break;
                }
                
                case 35:
                {
                    // Normalized text is checked against all three maps independently, so one
                    // keyword can land in more than one list; a token known to both the color and
                    // width maps, for instance, is added to both.
                    String keyword = StringUtils2.normalize(current.getText());
                    if (colorMap.get(keyword) != null)
                    {
                        colorTokens.addItem(current);
                    }
                    
                    if (borderMap.get(keyword) != null)
                    {
                        styleTokens.addItem(current);
                    }
                    
                    if (widthMap.get(keyword) != null)
                    {
                        widthTokens.addItem(current);
                    }
                    
                    break;
                }
            
            }
        }
        
        // Filling each empty list with an initial identifier guarantees that setPropertyList gets
        // at least one token per longhand. A value holding only a type-27 token leaves style and
        // width with just this identifier.
        if (colorTokens.isEmpty())
        {
            colorTokens.addItem(CssTokenUtils.createIdentifier(null, "initial"));
        }
        
        if (styleTokens.isEmpty())
        {
            styleTokens.addItem(CssTokenUtils.createIdentifier(null, "initial"));
        }
        
        if (widthTokens.isEmpty())
        {
            widthTokens.addItem(CssTokenUtils.createIdentifier(null, "initial"));
        }
        
        // Longhands are set in color, style, width order on the same builder, with the shared
        // important flag.
        setPropertyList(builder, "border-right-color", colorTokens, important);
        setPropertyList(builder, "border-right-style", styleTokens, important);
        setPropertyList(builder, "border-right-width", widthTokens, important);
    }
}
