/*
 * Parses border-spacing into a list of exactly two values and rejects negative lengths. Each token
 * of the input chain goes through the inherited InitialParser, and lengths are checked for sign. A
 * lone value is then doubled, so a parsed result always holds two items.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.system.collections.Generic.List;

public class BorderSpacing extends InitialParser {
    @Override
    public String getName() {
        return "border-spacing";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_SPACING;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    /**
     * The initial list holds a single ZERO item and does not get the doubling that parsed values
     * get.
     */
    @Override
    public CssValue getInitialValue() {
        CssValueList initial = new CssValueList();
        initial.addItem(ColorConstants.CssKeywords.ZERO);
        return initial;
    }

    /**
     * The do-while runs its body once before testing, so token must be non-null or the call to
     * getNext fails.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        List list = new List();
        do {
            CssValue value = super.parseValue(token, resolver);
            com.aspose.imaging.internal.cssom.CssValue cssValue = (com.aspose.imaging.internal.cssom.CssValue)ValueConverter.tryCast(
                value,
                com.aspose.imaging.internal.cssom.CssValue.class);
            // negative lengths are not allowed
            if (cssValue != null) {
                // Integer and general lengths are both checked, each in its own unit; any value
                // below zero throws with its CSS text.
                if (ValueConverter.isInstance2(cssValue, CssIntLength.class) || ValueConverter.isInstance2(cssValue, CssLength.class)) {
                    if (cssValue.getFloatValue(cssValue.getUnitType()) < 0f)
                        throw CssErrors.invalidPropertyValue(cssValue.toCssString());
                }
            }
            list.addItem(value);
            token = token.getNext();
        } while (token != null);
        // Example: one token 2px gives [2px, 2px], and two tokens pass unchanged. With three
        // tokens, all three are parsed and sign-checked before the count check throws on the
        // third.
        if (list.size() == 1)
            list.addItem(list.get_Item(0));
        if (list.size() > 2)
            throw invalidTokenText(list.get_Item(2).toString());
        return new CssValueList(list);
    }
}
