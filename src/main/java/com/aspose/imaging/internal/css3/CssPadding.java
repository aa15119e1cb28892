/*
 * Expands the padding shorthand into the four properties padding-top, padding-right,
 * padding-bottom and padding-left. applyProperty splits the token into its parts and fills in any
 * missing sides from the ones given. It rejects more than four parts, then adds each side to the
 * builder with the same important flag.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssValue;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class CssPadding extends ShorthandParser {
    @Override
    public String getName() {
        return "padding";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.PADDING;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void applyProperty(StyleResolver styleResolver, IPropertyBuilder builder, CssToken token, boolean important) {
        // The split parts come back as a list that the switch below appends to in place.
        IGenericList<CssToken> list = CssValue.split(token);
        // Expand the one to three value forms to top, right, bottom, left
        switch (list.size()) {
            // With one value, "5px" is copied three times, so all four sides get 5px.
            case 1:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                break;
            // With two values, "1px 2px" appends 1px and then 2px. This gives top 1px, right 2px,
            // bottom 1px and left 2px.
            case 2:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(1));
                break;
            // With three values, "1px 2px 3px" appends 2px, so left copies right.
            case 3:
                list.addItem(list.get_Item(1));
                break;
        }
        // Four values match no case and are used as given. Five or more fail on the fifth token,
        // and an empty list also matches no case and reaches the reads below unchanged.
        if (list.size() > 4) {
            throw invalidToken(list.get_Item(4));
        }
        // The order top, right, bottom, left matches the list positions built above, so the list
        // order must not change.
        builder.addProperty("padding-top", list.get_Item(0), important);
        builder.addProperty("padding-right", list.get_Item(1), important);
        builder.addProperty("padding-bottom", list.get_Item(2), important);
        builder.addProperty("padding-left", list.get_Item(3), important);
    }
}
