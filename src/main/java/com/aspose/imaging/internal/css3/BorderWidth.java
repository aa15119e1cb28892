/*
 * Expands the border-width shorthand into border-top-width, border-right-width,
 * border-bottom-width and border-left-width. Tokens are unlinked from the input chain into a list
 * and padded up to four. Each is then set on the builder, one per side, with the shared important
 * flag.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssValue;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class BorderWidth extends ShorthandParser {
    @Override
    public String getName() {
        return "border-width";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_WIDTH;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken input, boolean important) {
        IGenericList list = CssValue.unlinkAll(input);
        // expand one to three values to all four sides
        switch (list.size()) {
            case 1:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                break;
            case 2:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(1));
                break;
            case 3:
                list.addItem(list.get_Item(1));
                break;
        }
        // Only lists that arrived with five or more tokens are this long, and the error names the
        // fifth one.
        if (list.size() > 4)
            throw invalidToken((CssToken)list.get_Item(4));
        builder.setProperty("border-top-width", (CssToken)list.get_Item(0), important);
        builder.setProperty("border-right-width", (CssToken)list.get_Item(1), important);
        builder.setProperty("border-bottom-width", (CssToken)list.get_Item(2), important);
        builder.setProperty("border-left-width", (CssToken)list.get_Item(3), important);
    }
}
