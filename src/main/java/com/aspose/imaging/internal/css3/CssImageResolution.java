/*
 * Parses image-resolution, which can hold several parts. parseValue walks the token chain and
 * passes each token to the ExtendedKeywordParser base, which is given the keywords from-image and
 * snap. It collects every result, in order, into a single CssValueList. The property is inherited,
 * and its initial value is a list holding the default resolution.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.ExtendedKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class CssImageResolution extends ExtendedKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

    static {
        keywords.add("from-image", CssKeywords.FROM_IMAGE);
        keywords.add("snap", CssKeywords.SNAP);

    }

    @Override
    public String getName() {
        return "image-resolution";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.IMAGE_RESOLUTION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValue getInitialValue() {
        // A new list is built on every call, so no single initial list object is shared between
        // callers.
        return new CssValueList(CssKeywords.DEFAULT_IMAGE_RESOLUTION);
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver styleResolver) {
        CssValueList list = new CssValueList();
        // Parse every token of the chain into one value list
        do {
            list.add(super.parseValue(token, styleResolver));
            token = token.getNext();
        }
        while (token != null);
        return list;
    }
}
