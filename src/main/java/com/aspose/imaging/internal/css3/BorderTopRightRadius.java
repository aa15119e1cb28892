/*
 * Defines border-top-right-radius, a non-inherited numeric property stored as a list of values,
 * with a single ZERO as its initial list.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class BorderTopRightRadius extends NumericParser {
    @Override
    public String getName() {
        return "border-top-right-radius";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP_RIGHT_RADIUS;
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
     * Walks the token chain from the first token, parses every token by itself through
     * NumericParser and keeps the results in input order. The number of items is neither limited
     * nor padded, and a null start yields an empty list.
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
