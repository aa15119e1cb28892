/*
 * Handles outline-width. It accepts thin, medium and thick through NumericKeywordParser, and the
 * base parser handles the numeric values. parseValue rejects negative values, and resolveValue
 * returns ZERO when the node's outline-style resolves to none or hidden. The initial value is
 * MEDIUM and the property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css2.StyleResolver;

public class OutlineWidthProperty extends NumericKeywordParser
{
        /**
         * Keyword table shared by all instances. The outline shorthand also reads it through
         * getValueMap to decide which identifiers are widths.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("thin", ColorConstants.CssKeywords.THIN);
                keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
                keywords.put("thick", ColorConstants.CssKeywords.THICK);
        }

        @Override
        public String getName()
        {
                return "outline-width";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OUTLINE_WIDTH;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.MEDIUM;
        }

        @Override
        public NamedDictionary<CssValue> getValueMap()
        {
                return keywords;
        }

        @Override
        public CssValue parseValue(CssToken token, StyleResolver resolver)
        {
                // The base parser produces the value first, and the sign check is applied
                // afterwards only to values of kind 1.
                CssValue val = super.parseValue(token, resolver);
                if (val.getKind() == 1)
                {
                        PrimitiveValue primitive = (PrimitiveValue) val;
                        // Values with unit type 23 skip the check. All others are measured with
                        // unit code 1, and a negative result throws; for example, a parsed -2 is
                        // rejected while 0 passes.
                        if (primitive.getUnitType() != 23 && primitive.getFloatValue((short) 1) < 0)
                        {
                                throw CssErrors.invalidPropertyValue(val.toCssString());
                        }
                }
                return val;
        }

        @Override
        public CssValue resolveValue(Node2 node, StyleResolver resolver, String name, CssDeclarations declarations, CssValue current, int specifity)
        {
                // The node's outline-style is resolved first, because the width depends on it. The
                // comparison uses ==, so it matches only the shared keyword constants.
                CssValue outlineStyleValue = resolver.resolveProperty(node, name, resolver.getIndexOfProperty(CssPropertyId.OUTLINE_STYLE));
                if (ColorConstants.CssKeywords.NONE == outlineStyleValue || ColorConstants.CssKeywords.HIDDEN == outlineStyleValue)
                {
                        // outline style none or hidden gives no outline width
                        return ColorConstants.CssKeywords.ZERO;
                }
                // Any other style falls through to the normal resolution of the declared or
                // initial width.
                return super.resolveValue(node, resolver, name, declarations, current, specifity);
        }
}
