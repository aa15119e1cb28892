/*
 * Handles opacity. parseValue accepts one numeric token and turns it into a CssLength, or it
 * returns INHERIT, and it throws on anything else. resolveValue runs the base resolution and
 * clamps the number to the range 0 to 1. The initial value is ONE and the property is not
 * inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css2.StyleResolver;

public class OpacityProperty extends InitialParser
{
        @Override
        public String getName()
        {
                return "opacity";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OPACITY;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.ONE;
        }

        @Override
        public CssValue parseValue(CssToken token, StyleResolver resolver)
        {
                switch (token.getType())
                {
                        case 14:
                                // The token type read with getFloat is wrapped as a CssLength with
                                // unit code 1.
                                return new CssLength(token.getFloat(), (short) 1);
                        case 13:
                                // The integer token type gets the same unit code, so 1 and 1.0
                                // produce the same kind of value.
                                return new CssLength(token.getInteger(), (short) 1);
                        case 12:
                                // Token type 12 yields the inherit keyword and is not treated as a
                                // number.
                                return ColorConstants.CssKeywords.INHERIT;
                        default:
                                // Every other token type is rejected.
                                throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
        }

        @Override
        public CssValue resolveValue(Node2 node, StyleResolver resolver, String name, CssDeclarations declarations, CssValue current, int specifity)
        {
                // The cast assumes the base resolution returns a CssLength.
                CssLength num = (CssLength) super.resolveValue(node, resolver, name, declarations, current, specifity);
                // The value is read in its own unit, so no unit conversion happens before
                // clamping.
                float value = num.getFloatValue(num.getUnitType());
                // For example, -0.2 gives ZERO, 1.5 gives ONE, and 0.4 returns num unchanged.
                if (value < 0)
                {
                        return ColorConstants.CssKeywords.ZERO;
                }
                if (value > 1)
                {
                        return ColorConstants.CssKeywords.ONE;
                }
                return num;
        }
}
