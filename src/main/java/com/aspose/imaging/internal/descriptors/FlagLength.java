/*
 * Holds either one of two keyword flags or a parsed length. When the inherited isFunctionName
 * check passes, the source is compared by reference with the primary and secondary length
 * keywords. Otherwise it is cast to NumericValue and converted by AutoLength.parseUnit.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.numeric.NumericValue;

public class FlagLength extends SvgValue
{
    private boolean primaryKeyword;
    private Locales length;
    private boolean secondaryKeyword;

    private FlagLength(CssValue source)
    {
        super(source);
        // A function-name value that matches neither keyword leaves both flags false and length
        // null.
        if (isFunctionName())
        {
            if (CssKeywords.PRIMARY_LENGTH_KEYWORD == source)
            {
                primaryKeyword = true;
            }
            else if (CssKeywords.SECONDARY_LENGTH_KEYWORD == source)
            {
                secondaryKeyword = true;
            }
        }
        else
        {
            // Throws ClassCastException if the source is not a NumericValue.
            length = AutoLength.parseUnit((NumericValue) source);
        }
    }

    public static FlagLength create(CssValue source)
    {
        return new FlagLength(source);
    }

    public Locales getLength()
    {
        return length;
    }

    public boolean isPrimaryKeyword()
    {
        return primaryKeyword;
    }

    public boolean isSecondaryKeyword()
    {
        return secondaryKeyword;
    }
}
