/*
 * Reads a size pair. The keyword COVER sets isProtected and CONTAIN sets isTransient. A list fills
 * first and second with SizeValue objects, and a single node fills both.
 */
package com.aspose.slides.internal.style2;

public class PairValue
    extends CssValue
{
    public PairValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeyword21())
        {
            // Both tests compare by reference against the constants. Any other keyword sets
            // neither flag and leaves first and second null.
            if (com.aspose.slides.internal.css.CssConstants.Keywords.COVER == value)
            {
                isProtected = true;
            }
            else if (com.aspose.slides.internal.css.CssConstants.Keywords.CONTAIN == value)
            {
                isTransient = true;
            }

        }
        else if (value.getNodeType() == 2)
        {
            com.aspose.slides.internal.css.CssList _byte = (com.aspose.slides.internal.css.CssList)value;
            // A one-entry list fills second from AUTO. For example, a list holding only 10px gives
            // first from 10px and second from auto. Longer lists use only their first two entries.
            if (_byte.getLength() == 1)
            {
                first = new SizeValue(_byte.item(0));
                second = new SizeValue(com.aspose.slides.internal.css.CssConstants.Keywords.AUTO);
            }
            else
            {
                first = new SizeValue(_byte.item(0));
                second = new SizeValue(_byte.item(1));
            }

        }
        else
        {
            // Both fields refer to the same SizeValue instance.
            first = second = new SizeValue(value);
        }

    }

    public final SizeValue getFirst()
    {
        return first;
    }

    private SizeValue first;

    public final SizeValue getSecond()
    {
        return second;
    }

    private SizeValue second;

    private boolean isProtected;

    private boolean isTransient;
}
