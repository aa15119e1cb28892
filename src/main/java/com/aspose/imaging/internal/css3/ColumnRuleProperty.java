/*
 * Splits the column-rule shorthand into its column-rule-color, column-rule-style and
 * column-rule-width longhands. applyProperty borrows the keyword maps of three other handlers from
 * the StyleResolver. It sorts each token of the value into one list per longhand, using the
 * token's lexical type and, for identifiers, which maps know the word. It then hands each list to
 * setPropertyList in the order color, style, width.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.csslexer.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.strings.StringUtils;
import com.aspose.imaging.system.collections.Generic.List;

public class ColumnRuleProperty extends ShorthandParser {
    @Override
    public String getName() {
        return "column-rule";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMN_RULE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver styleResolver, IPropertyBuilder builder, CssToken token, boolean important) {
        // The handlers registered for the three keyword sources must be an IdentifierParser, an
        // IdentifierParser and a NumericKeywordParser, or these casts throw ClassCastException.
        NamedDictionary<CssValue> colors =
                ((IdentifierParser) styleResolver.getPropertyHandler(CssPropertyId.COLOR_KEYWORD_SOURCE)).getValueMap();
        NamedDictionary<CssValue> styles =
                ((IdentifierParser) styleResolver.getPropertyHandler(CssPropertyId.STYLE_KEYWORD_SOURCE)).getValueMap();
        NamedDictionary<CssValue> widths =
                ((NumericKeywordParser) styleResolver.getPropertyHandler(CssPropertyId.WIDTH_KEYWORD_SOURCE)).getValueMap();

        List<CssToken> colList = new List<CssToken>();
        List<CssToken> stList = new List<CssToken>();
        List<CssToken> wiList = new List<CssToken>();

        for (CssToken part : CssTokenUtils.unlinkAll(token)) {
            switch (part.getLexicalUnitType()) {
                // inherit is copied into all three lists, so every longhand receives it.
                case 12: // inherit
                    colList.addItem(part);

                    stList.addItem(part);
                    wiList.addItem(part);

                    break;
                case 27: // color value
                    colList.addItem(part);
                    break;
                case 35: // identifier
                    // The identifier is lowered before lookup, so matching ignores case; a word
                    // held by more than one map lands in each matching list, and a word held by
                    // none is dropped.
                    String ident = StringUtils.toLower(part.getStringValue());

                    if (colors.get(ident) != null) {
                        colList.addItem(part);
                    }

                    if (styles.get(ident) != null) {
                        stList.addItem(part);
                    }

                    if (widths.get(ident) != null) {
                        wiList.addItem(part);
                    }
                    break;
                // numeric values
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
                    // This is the last case, so no break is needed; a token whose type matches no
                    // case is silently left out of all three lists.
                    wiList.addItem(part);
            }
        }

        // Each longhand gets its list even when it is empty, as happens to wiList when the value
        // has neither a numeric token nor a width keyword.
        setPropertyList(builder, "column-rule-color", colList, important);
        setPropertyList(builder, "column-rule-style", stList, important);
        setPropertyList(builder, "column-rule-width", wiList, important);
    }
}
