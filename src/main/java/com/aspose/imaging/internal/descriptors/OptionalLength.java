/*
 * Records either the inherit keyword or a length parsed by AutoLength.parse. The inherit test is a
 * reference comparison with CssKeywords.INHERIT, and when it matches length stays null, so callers
 * should check isInherit first. A parsed length can itself carry the auto or none flag.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class OptionalLength extends SvgValue
{
    private boolean inherit;
    private Locales length;

    private OptionalLength(CssValue source)
    {
        super(source);
        if (CssKeywords.INHERIT == source)
        {
            inherit = true;
        }
        else
        {
            length = AutoLength.parse(source);
        }
    }

    public static OptionalLength create(CssValue source)
    {
        return new OptionalLength(source);
    }

    public Locales getLength()
    {
        return length;
    }

    public boolean isInherit()
    {
        return inherit;
    }
}
