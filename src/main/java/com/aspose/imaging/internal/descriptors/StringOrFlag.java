/*
 * Classifies one CSS value as the none keyword, the inherit keyword, or plain text, checking in
 * that order by reference against the shared keyword instances. Only the text case stores getText,
 * so getString returns null whenever either flag is true.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;

public class StringOrFlag extends SvgValue
{
    private boolean none;
    private boolean inherit;
    private String text;

    private StringOrFlag(CssValue source)
    {
        super(source);
        if (CssKeywords.NONE == source)
        {
            none = true;
        }
        else if (CssKeywords.INHERIT == source)
        {
            inherit = true;
        }
        else
        {
            text = getText();
        }
    }

    public static StringOrFlag create(CssValue source)
    {
        return new StringOrFlag(source);
    }

    public boolean isNone()
    {
        return none;
    }

    public String getString()
    {
        return text;
    }

    public boolean isInherit()
    {
        return inherit;
    }
}
