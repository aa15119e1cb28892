/*
 * Handles outline-style, an identifier-only property with ten style keywords. Its initial value is
 * NONE and it is not inherited. OutlineWidthProperty reads the resolved style and forces the width
 * to zero for none or hidden. OutlineShorthandProperty uses getValueMap to decide which shorthand
 * tokens are styles.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.base.NamedDictionary;

public class OutlineStyleProperty extends IdentifierParser
{
        /**
         * Keyword table shared by all instances and filled once. Its keys are lower case, and the
         * outline shorthand normalises identifiers before it looks them up here.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("none", ColorConstants.CssKeywords.NONE);
                keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
                keywords.put("dotted", ColorConstants.CssKeywords.DOTTED);
                keywords.put("dashed", ColorConstants.CssKeywords.DASHED);
                keywords.put("solid", ColorConstants.CssKeywords.SOLID);
                keywords.put("double", ColorConstants.CssKeywords.DOUBLE);
                keywords.put("groove", ColorConstants.CssKeywords.GROOVE);
                keywords.put("ridge", ColorConstants.CssKeywords.RIDGE);
                keywords.put("inset", ColorConstants.CssKeywords.INSET);
                keywords.put("outset", ColorConstants.CssKeywords.OUTSET);
        }

        @Override
        public String getName()
        {
                return "outline-style";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OUTLINE_STYLE;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                // Because the initial value is none, an outline with no declared style resolves to
                // zero width in OutlineWidthProperty.
                return ColorConstants.CssKeywords.NONE;
        }

        @Override
        public NamedDictionary<CssValue> getValueMap()
        {
                return keywords;
        }
}
