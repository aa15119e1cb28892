/*
 * Handles padding-left and works the same way as padding-bottom. InitialParser produces the value,
 * a negative length is rejected, the initial value is ZERO, and the property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.conversions.Operators;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.cssunits.CssNumericValue;
import com.aspose.imaging.internal.css2.StyleResolver;

public class PaddingLeftProperty extends InitialParser
{
        @Override
        public String getName()
        {
                return "padding-left";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.PADDING_LEFT;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.ZERO;
        }

        @Override
        public CssValue parseValue(CssToken token, StyleResolver resolver)
        {
                CssValue val = super.parseValue(token, resolver);

                // The cast gives null for non-numeric values such as keywords, which are returned
                // without a check.
                CssNumericValue cssVal = Operators.tryCast(val, CssNumericValue.class);
                // Only CssIntLength and CssLength take part in the sign check, and other numeric
                // values pass through.
                if (cssVal != null && (Operators.isInstance2(cssVal, CssIntLength.class) || Operators.isInstance2(cssVal, CssLength.class)))
                {
                        // The value is read in its own unit, so the check depends only on the
                        // sign. For example, -3 throws invalidPropertyValue and 0 is kept.
                        float value = cssVal.getFloatValue(cssVal.getUnitType());
                        if (value < 0)
                        {
                                throw CssErrors.invalidPropertyValue(cssVal.toCssString());
                        }
                }
                return val;
        }
}
