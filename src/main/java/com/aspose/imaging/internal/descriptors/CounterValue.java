/*
 * Classifies a single, non-list CSS value as either the shared counter keyword or some other
 * keyword. The test is a reference comparison with CssKeywords.COUNTER_KEYWORD, so any other
 * non-list value sets otherKeyword. When isList reports a list, both flags stay false.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;

public class CounterValue extends SvgValue
{
    private boolean counterKeyword;
    private boolean otherKeyword;
    private Integer count = 0;

    private CounterValue(CssValue source)
    {
        super(source);
        if (!isList())
        {
            if (CssKeywords.COUNTER_KEYWORD == source)
            {
                counterKeyword = true;
            }
            else
            {
                otherKeyword = true;
            }
        }
    }

    public static CounterValue create(CssValue source)
    {
        return new CounterValue(source);
    }

    public boolean isOtherKeyword()
    {
        return otherKeyword;
    }

    public boolean isCounterKeyword()
    {
        return counterKeyword;
    }

    public Integer getCount()
    {
        return count;
    }
}
