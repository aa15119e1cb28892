/*
 * Declares the inherited image-orientation property on top of UnitValueParser. It adds no keyword
 * map and no parsing of its own, and its initial value is the DEFAULT_IMAGE_ORIENTATION constant.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.UnitValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssImageOrientation extends UnitValueParser {
    @Override
    public String getName() {
        return "image-orientation";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.IMAGE_ORIENTATION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.DEFAULT_IMAGE_ORIENTATION;
    }
}
