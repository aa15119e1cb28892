/*
 * Handles outline-color through ReferenceParser. Its only extra keyword is invert, which is also
 * the initial value, and the property is not inherited.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.ReferenceParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.base.NamedDictionary;

public class OutlineColorProperty extends ReferenceParser
{
        /**
         * Keyword table shared by all instances. getLookupMap hands it to the base parser, which
         * resolves identifiers through it.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("invert", ColorConstants.CssKeywords.INVERT);
        }

        @Override
        public String getName()
        {
                return "outline-color";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OUTLINE_COLOR;
        }

        @Override
        public boolean isInherited()
        {
                return false;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.INVERT;
        }

        @Override
        protected NamedDictionary<CssValue> getLookupMap()
        {
                return keywords;
        }
}
