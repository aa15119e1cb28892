/*
 * Handles overflow-y with the same four keywords as overflow-x. The initial value is VISIBLE and
 * it is not inherited. OverflowProperty feeds it the second shorthand token, or a copy of the
 * first when only one is given.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.base.NamedDictionary;

public class OverflowYProperty extends IdentifierParser
{
        /**
         * Separate table from the one in OverflowXProperty, so a keyword added here is accepted
         * only for the vertical axis.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("visible", ColorConstants.CssKeywords.VISIBLE);
                keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
                keywords.put("scroll", ColorConstants.CssKeywords.SCROLL);
                keywords.put("auto", ColorConstants.CssKeywords.AUTO);
        }

        @Override
        public String getName()
        {
                return "overflow-y";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OVERFLOW_Y;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.VISIBLE;
        }

        @Override
        public NamedDictionary<CssValue> getValueMap()
        {
                return keywords;
        }
}
