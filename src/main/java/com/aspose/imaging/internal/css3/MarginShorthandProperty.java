/*
 * Expands the margin shorthand into the four margin longhands. applyProperty unlinks the token
 * chain into a list and pads it to exactly four entries in top, right, bottom, left order. It then
 * sets each longhand on the builder by name with the shared important flag.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class MarginShorthandProperty extends com.aspose.imaging.internal.css4.ShorthandParser {

    public MarginShorthandProperty() {
    }


    @Override
    public String getName() {
        return "margin";
    }


    @Override
    public com.aspose.imaging.internal.css5.CssPropertyId getType() {
        return com.aspose.imaging.internal.css5.CssPropertyId.Margin;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public void applyProperty(com.aspose.imaging.internal.css2.StyleResolver resolver, com.aspose.imaging.internal.css6.IPropertyBuilder builder, com.aspose.imaging.internal.css6.CssToken token, boolean important) {
        IGenericList<CssToken> values = com.aspose.imaging.internal.css6.CssValue.unlinkAll(token);
        // cases fall through on purpose: one to three values are expanded to top, right, bottom, left
        switch (values.size()) {
            case 1:
                // Traced: [a] becomes [a,a,a,a]. [v,h] becomes [v,h,v] at case 2 and [v,h,v,h] at
                // case 3. [t,h,b] becomes [t,h,b,h], so a missing left side copies right.
                values.addItem(values.get_Item(0));
            case 2:
                values.addItem(values.get_Item(0));
            case 3:
                values.addItem(values.get_Item(1));
            default:
                // After padding, the list only exceeds four entries if it arrived that way. The
                // fifth token is reported and no longhand is set, because the throw comes before
                // any setProperty call.
                if (values.size() > 4) {
                    throw unexpectedToken(values.get_Item(4));
                }
                else {
                    // The four calls use indexes 0 to 3 in this fixed order, so the padding above
                    // must keep top, right, bottom, left positions.
                    builder.setProperty("margin-top", values.get_Item(0), important);
                    builder.setProperty("margin-right", values.get_Item(1), important);
                    builder.setProperty("margin-bottom", values.get_Item(2), important);
                    builder.setProperty("margin-left", values.get_Item(3), important);
                }
        }
    }
}
