/*
 * Splits the border-top shorthand into its color, style and width longhands. Tokens are sorted by
 * type code and by lookup in the keyword maps that the resolver's registered longhand parsers
 * expose, so one token can go to several longhands at once. Any longhand left without a token gets
 * an initial identifier, and each list is then handed to setPropertyList.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssValue;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class BorderTop extends ShorthandParser {
    @Override
    public String getName() {
        return "border-top";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken input, boolean important) {
        // The keyword maps come from the parsers the resolver has registered for the three
        // longhands, so this class keeps no keyword lists of its own. Each registered entry must
        // be of the type it is cast to here.
        NamedDictionary<com.aspose.imaging.internal.core.CssValue> color = ((IdentifierParser) resolver
            .getEntryOf(CssPropertyId.BORDER_TOP_COLOR)).getValueMap();
        NamedDictionary<com.aspose.imaging.internal.core.CssValue> style = ((IdentifierParser) resolver
            .getEntryOf(CssPropertyId.BORDER_TOP_STYLE)).getValueMap();
        NamedDictionary<com.aspose.imaging.internal.core.CssValue> width = ((NumericKeywordParser) resolver
            .getEntryOf(CssPropertyId.BORDER_TOP_WIDTH)).getValueMap();
        List color2 = new List();
        List style2 = new List();
        List width2 = new List();
        Iterator enumerator = CssValue.unlinkAll(input).iterator();
        // sort each token into the longhand properties it can belong to
        while (enumerator.hasNext()) {
            CssToken token = (CssToken)enumerator.next();
            com.aspose.imaging.internal.core.CssValue value;
            // Tokens whose type code has no case here are skipped without error.
            switch (token.getTypeCode()) {
                case 27:
                    color2.addItem(token);
                    break;
                case 35:
                    // The string is lowercased before lookup, so an upper-case word still matches
                    // a lowercase key.
                    String k = StringUtils2.toLowerInvariant(token.getStringValue());
                    // No lookup stops the others. With the maps of the longhand classes, thin
                    // solid gives width2 [thin] and style2 [solid], and a word present in two maps
                    // joins both lists.
                    value = color.get(k);
                    if (value != null)
                        color2.addItem(token);
                    value = style.get(k);
                    if (value != null)
                        style2.addItem(token);
                    value = width.get(k);
                    if (value != null)
                        width2.addItem(token);
                    break;
                // Tokens of this code are given to all three longhands.
                case 12:
                    color2.addItem(token);
                    style2.addItem(token);
                    width2.addItem(token);
                    break;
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
                    width2.addItem(token);
                    break;
            }
        }
        // With no color token, color2 gets an initial identifier so every longhand is still set.
        if (color2.isEmpty())
            color2.addItem(CssValue.createIdentifier((String)null, "initial"));
        if (style2.isEmpty())
            style2.addItem(CssValue.createIdentifier((String)null, "initial"));
        if (width2.isEmpty())
            width2.addItem(CssValue.createIdentifier((String)null, "initial"));
        setPropertyList(builder, "border-top-color", color2, important);
        setPropertyList(builder, "border-top-style", style2, important);
        setPropertyList(builder, "border-top-width", width2, important);
    }
}
