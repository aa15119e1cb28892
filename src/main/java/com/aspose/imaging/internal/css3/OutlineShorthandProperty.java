/*
 * Splits the outline shorthand into outline-color, outline-style and outline-width. It first
 * fetches the keyword tables of the three longhand parsers from the resolver. Then it sorts each
 * token into the lists of the longhands it could belong to, using the token type and keyword
 * membership. Last, it passes each list to setPropertyList. The resolver entries for the three ids
 * must cast to the parser types used in the first three lines.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.csstokens.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;

public class OutlineShorthandProperty extends ShorthandParser
{
        @Override
        public String getName()
        {
                return "outline";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OUTLINE;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important)
        {
                // The maps come from the registered longhand parsers, so a keyword added to a
                // longhand table is recognised here without any change to this class.
                NamedDictionary colors = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.OUTLINE_COLOR)).getValueMap();
                NamedDictionary styles = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.OUTLINE_STYLE)).getValueMap();
                NamedDictionary widths = ((NumericKeywordParser) resolver.getEntryOf(CssPropertyId.OUTLINE_WIDTH)).getValueMap();

                List<CssToken> lcolor = new List<CssToken>();
                List<CssToken> lstyle = new List<CssToken>();
                List<CssToken> lwidth = new List<CssToken>();

                // sort each token into the sub-properties it may belong to
                for (CssToken child : CssTokenUtils.unlinkAll(token))
                {
                        // Tokens are classified one by one, and none is rejected here. A token
                        // that matches no longhand is dropped in the default branch.
                        switch (child.getType())
                        {
                                case 35:
                                        // The identifier is normalised before the lookups, so it
                                        // is matched in the same form as the table keys.
                                        String str = StringUtils2.normalize(child.getStringValue());
                                        // invert is checked by name as well as through the colour
                                        // map. These checks are not exclusive: an identifier found
                                        // in several maps is added to each matching list.
                                        if ("invert".equals(str))
                                        {
                                                lcolor.addItem(child);
                                        }
                                        if (colors.get(str) != null)
                                        {
                                                lcolor.addItem(child);
                                        }
                                        if (styles.get(str) != null)
                                        {
                                                lstyle.addItem(child);
                                        }
                                        if (widths.get(str) != null)
                                        {
                                                lwidth.addItem(child);
                                        }
                                        break;
                                case 27:
                                        // Token type 27 always goes to outline-color.
                                        lcolor.addItem(child);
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
                                        // These numeric token types are offered only to
                                        // outline-width.
                                        lwidth.addItem(child);
                                        break;
                                case 12:
                                        // Type 12, which OpacityProperty and OrphansProperty parse
                                        // as inherit, is offered to all three longhands.
                                        lcolor.addItem(child);
                                        lstyle.addItem(child);
                                        lwidth.addItem(child);
                                        break;
                                default:
                                        break;
                        }
                }

                // Each longhand receives its own list with the same important flag, in the order
                // colour, style, width.
                setPropertyList(builder, "outline-color", lcolor, important);
                setPropertyList(builder, "outline-style", lstyle, important);
                setPropertyList(builder, "outline-width", lwidth, important);
        }
}
