package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.csslexer.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Shorthand for columns, setting column width and column count in either order.
 */
public class ColumnsProperty extends ShorthandParser {
    @Override
    public String getName() {
        return "columns";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.COLUMNS;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver styleResolver, IPropertyBuilder builder, CssToken token, boolean important) {
        // A single token is the count when it is a bare integer, and the width otherwise.
        if (token.getNextLexicalUnit() == null) {
            setProperty(builder, token.getLexicalUnitType() == 13 ? "column-count" : "column-width", token, important);
        } else {
            IGenericList linked = CssTokenUtils.unlinkAll(token);

            // With two or more tokens, only the first two are used: a bare integer first is the
            // count and the other the width, else the first is the width; any further tokens are
            // ignored.
            int count = ((CssToken) linked.get_Item(0)).getLexicalUnitType() == 13 ? 0 : 1;
            setProperty(builder, "column-width", (CssToken) linked.get_Item(1 - count), important);
            setProperty(builder, "column-count", (CssToken) linked.get_Item(count), important);
        }
    }
}
