/*
 * Describes drop-initial-value to its NumericKeywordParser base and narrows what that base
 * accepts. parseValue lets the base parse the token, then rejects any primitive result whose code
 * is neither 23 nor 1. The keyword table holds just initial, which is also the default.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;

public class DropInitialValueProperty extends NumericKeywordParser {
    private static NamedDictionary<CssValue> keywords = new NamedDictionary<>();

    static {
        keywords.put("initial", CssKeywords.INITIAL);
    }

    @Override
    public String getName() {
		
      return "drop-initial-value";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.DROP_INITIAL_VALUE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.INITIAL;
    }

    @Override
    public NamedDictionary<CssValue> getValueMap() {
        return keywords;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver style) {
        CssValue value = super.parseValue(token, style);

        // Only a value reporting type 1 is cast to PrimitiveValue and checked. A value of any
        // other type comes back exactly as the base produced it.
        if (value.getValueType() == 1) {
            PrimitiveValue primitive = (PrimitiveValue) value;
            if (primitive.getCode() == 23) {
                return value;
            }
            // Codes 23 and 1 both return the value unchanged. Any other primitive code raises the
            // invalid-token error built for this token.
            if (primitive.getCode() != 1) {
                throw invalidToken(token);
            }
        }

        return value;
    }
}
