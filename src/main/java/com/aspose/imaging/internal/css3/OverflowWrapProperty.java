/*
 * Handles overflow-wrap, an inherited property with two keywords, normal and break-word. The
 * initial value is NORMAL, and parsing goes through the ImageParser base class, which receives its
 * keyword table from getValueMap.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.base.NamedDictionary;

public class OverflowWrapProperty extends ImageParser
{
        /**
         * Keyword table shared by all instances and filled once by the static block. Only
         * identifiers listed here can be turned into keyword values through this map.
         */
        private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

        static
        {
                keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
                keywords.put("break-word", ColorConstants.CssKeywords.BREAK_WORD);
        }

        @Override
        public String getName()
        {
                return "overflow-wrap";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.OVERFLOW_WRAP;
        }

        @Override
        public boolean isInherited()
        {
                return true;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.NORMAL;
        }

        @Override
        public NamedDictionary<CssValue> getValueMap()
        {
                return keywords;
        }
}
