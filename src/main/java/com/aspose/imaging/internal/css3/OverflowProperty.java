/*
 * Splits the overflow shorthand into overflow-x and overflow-y. One token sets both axes, two
 * tokens set x then y, and more than two tokens throw.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.csstokens.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class OverflowProperty extends ShorthandParser
{
        @Override
        public String getName()
        {
                return "overflow";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OVERFLOW;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important)
        {
                // The linked token chain is turned into a list so that it can be counted and
                // indexed.
                IGenericList<CssToken> tokens = CssTokenUtils.unlinkAll(token);
                // too many values?
                if (tokens.size() > 2)
                {
                        // The error names the first token that is not needed, which is the third
                        // one.
                        throw invalidToken(tokens.get_Item(2));
                }
                // a single value applies to both axes
                if (tokens.size() == 1)
                {
                        // For example, "hidden" sets both axes to hidden, and "hidden scroll" sets
                        // x to hidden and y to scroll.
                        tokens.addItem(tokens.get_Item(0));
                }
                // Both axes receive the same important flag.
                builder.setProperty("overflow-x", tokens.get_Item(0), important);
                builder.setProperty("overflow-y", tokens.get_Item(1), important);
        }
}
