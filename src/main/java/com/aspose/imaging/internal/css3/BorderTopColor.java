/*
 * Defines the border-top-color property, whose initial value and inherit keyword both defer to the
 * element's resolved color property.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class BorderTopColor extends CssColorParser {
    @Override
    public String getName() {
        return "border-top-color";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.BORDER_TOP_COLOR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return ColorConstants.CssKeywords.CURRENT_COLOR;
    }

    /**
     * Tests are by reference against the shared keyword constants, so only those exact objects
     * match. A null value, currentColor or inherit returns what the resolver gives for the COLOR
     * property at the same context and name. Other values go to the base color parser.
     */
    @Override
    public CssValue resolveValue(Node2 context, StyleResolver resolver, String name, CssDeclarations declarations, CssValue value, int index) {
        if ((value == null) || (ColorConstants.CssKeywords.CURRENT_COLOR == value) || (ColorConstants.CssKeywords.INHERIT == value))
            return resolver.resolve(context, name, resolver.getIndexOfProperty(CssPropertyId.COLOR));
        else
            return super.resolveValue(context, resolver, name, declarations, value, index);
    }
}
