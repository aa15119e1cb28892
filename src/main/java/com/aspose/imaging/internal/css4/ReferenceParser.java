/*
 * Checks a type 35 token against the subclass's lookup map, lowercased, before falling back to
 * CssColorParser. A hit wins over whatever the color parser would return, and a miss or any other
 * token type goes to the color parser unchanged.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;

public abstract class ReferenceParser extends CssColorParser {
    /**
     * Gets the StyleResolver value map.
     */
    protected abstract NamedDictionary<CssValue> getLookupMap();

    /**
     * Parses the CssValue value.
     */
    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolve) {
        switch (token.getType()) {
            case 35:
                CssValue value = getLookupMap().get(StringUtils2.toLowerCase(token.getStringValue()));
                if (value != null) {
                    return value;
                }
                break;
        }
        return super.parseValue(token, resolve);
    }
}
