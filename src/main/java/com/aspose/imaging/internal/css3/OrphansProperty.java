/*
 * Handles orphans, an inherited property whose initial value is TWO. parseValue accepts only the
 * integer token type, which it wraps as a CssLength with unit code 1, or type 12, which gives
 * INHERIT; resolution is left to InitialParser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css2.StyleResolver;

public class OrphansProperty extends InitialParser
{
        @Override
        public String getName()
        {
                return "orphans";
        }

        @Override
        public CssPropertyId getType()
        {
                return CssPropertyId.ORPHANS;
        }

        @Override
        public boolean isInherited()
        {
                return true;
        }

        @Override
        public CssValue getInitialValue()
        {
                return ColorConstants.CssKeywords.TWO;
        }

        @Override
        public CssValue parseValue(CssToken token, StyleResolver resolver)
        {
                switch (token.getType())
                {
                        case 13:
                                // Only the integer token type is accepted. The type that
                                // OpacityProperty reads with getFloat is not listed here, so it
                                // falls to default and throws.
                                return new CssLength(token.getInteger(), (short) 1);
                        case 12:
                                return ColorConstants.CssKeywords.INHERIT;
                        default:
                                // Any token type other than the two above throws
                                // unsupportedLexicalUnit.
                                throw CssErrors.unsupportedLexicalUnit(token.getType());
                }
        }
}
