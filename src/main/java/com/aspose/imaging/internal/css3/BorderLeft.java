/*
 * Splits one border-left shorthand value into its color, style and width longhands. applyProperty
 * borrows the keyword maps of the top-side color, style and width entries from the style resolver.
 * It then routes each token of the flattened value into one or more of three lists, by token type
 * or by keyword membership, and fills any list left empty with an initial identifier. The three
 * lists go to setPropertyList in color, style, width order, so every call sets all three
 * longhands, even when the value names none of their parts.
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

public class BorderLeft extends ShorthandParser
{
    /** 
     * Initializes a new instance of the <see cref="BorderLeft" /> class.
     */
    public BorderLeft()
    {
    }

    /** 
     * Gets property name.
     */
    @Override
    public String getName()
    {
        return "border-left";
    }

    /** 
     * Gets CSS property identifier.
     */
    @Override
    public CssPropertyId getType()
    {
        return CssPropertyId.BORDER_LEFT;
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
        // The top-side entries supply the keyword dictionaries used for sorting; each cast throws
        // ClassCastException if the resolver holds another parser type for that id.
        NamedDictionary<CssValue> colorMap = ((IdentifierParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_COLOR)).getValueMap();
        NamedDictionary<CssValue> borderMap = ((IdentifierParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_STYLE)).getValueMap();
        NamedDictionary<CssValue> widthMap = ((NumericKeywordParser)sr.getEntryOf(CssPropertyId.BORDER_TOP_WIDTH)).getValueMap();
        List<CssToken> colorTokens = new List<CssToken>();
        List<CssToken> styleTokens = new List<CssToken>();
        List<CssToken> widthTokens = new List<CssToken>();
        CssToken current;
        // The linked value chain is flattened into a list before sorting; a token matching none of
        // the switch cases is dropped without error.
        Iterator iterator = CssTokenUtils.unlinkAll(data).iterator();
        while (iterator.hasNext())
        {
            current = (CssToken)iterator.next();
            switch (current.getType())
            {
                // A type-12 token is copied into all three lists, so it becomes part of every
                // longhand's value.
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
                
                // Types 13 through 23 are routed to the width list only.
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
                    // Identifier text is normalized before lookup, and a keyword found in several
                    // maps is added to each matching list. For example, a type-35 token whose text
                    // only the style map holds, followed by a type-27 token, gives style [first],
                    // color [second] and an empty width list.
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
        
        // Each empty list receives a synthesized initial identifier, so setPropertyList below
        // never gets an empty list; in the example above, the width list ends up holding just that
        // identifier.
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
        
        setPropertyList(builder, "border-left-color", colorTokens, important);
        setPropertyList(builder, "border-left-style", styleTokens, important);
        setPropertyList(builder, "border-left-width", widthTokens, important);
    }
}
