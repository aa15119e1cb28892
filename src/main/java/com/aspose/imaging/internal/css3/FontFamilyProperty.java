/*
 * Parses font-family into a list of family names. Adjacent identifiers are joined with single
 * spaces into one name until a comma ends it, and a quoted string becomes a name by itself. Token
 * code 12 short-circuits to the EMPTY keyword. The default is a fresh empty list, the property is
 * inherited, and getValueMap supplies no keyword table.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.css7.CssString;

public class FontFamilyProperty extends ImageParser {
    @Override
    public String getName() {
      return "font-family";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.FONT_FAMILY;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return new CssValueList();
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return null;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver style) {
        List<CssValue> list = new List<CssValue>();
        TextBuilder builder = new TextBuilder();

        do {
            switch (token.getCode()) {
                case 12:
                    // Returns at once, dropping any names already gathered in list or builder.
                    return CssKeywords.EMPTY;

                case 0: // Comma
                    // An empty builder is skipped, so a leading comma or two commas in a row add
                    // nothing.
                    if (builder.length() != 0) {
                        list.addItem(CssString.ofIdentifier(builder.toString()));
                        builder = new TextBuilder();
                    }

                    break;

                case 35: // Ident
                    // Times New Roman arrives as three Ident tokens and leaves as the single name
                    // "Times New Roman".
                    if (builder.length() != 0) {
                        builder.append(" ").append(token.getText());
                    } else {
                        builder.append(token.getText());
                    }

                    break;

                case 36: // String
                    // Added at once without flushing builder, so a string that follows unflushed
                    // words lands before them in the list.
                    list.addItem(CssString.ofIdentifier(token.getText()));
                    break;

                default:
                    // Any other token code stops parsing with an error.
                    throw invalidCode(token.getCode());
            }

            token = token.next();
        } while (token != null);

        // Flushes the last name, which has no comma after it.
        if (builder.length() != 0) {
            list.addItem(CssString.ofIdentifier(builder.toString()));
        }

        return new CssValueList(list);
    }
}
