/*
 * Defines border-top-left-radius as a non-inherited numeric property whose values are kept as
 * lists.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BorderTopLeftRadius extends NumericParser {
    @Override
    public String getName() {
        return "border-top-left-radius";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP_LEFT_RADIUS;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return new CssValueList(ColorConstants.CssKeywords.ZERO);
    }

    /**
     * Each token in the chain is parsed alone by NumericParser and appended in order. No count
     * check or padding is done here: one token gives a one-item list, three tokens give three
     * items, and a null token gives an empty list.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        CssValueList list = new CssValueList();
        CssToken current = token;
        while (current != null) {
            CssValue value = super.parseValue(current, resolver);
            list.addItem(value);
            current = current.getNext();
        }
        return list;
    }
}
