/*
 * Maps the box-sizing keywords "content-box", "padding-box" and "border-box" to the codes 0, 1 and
 * 2 and back. tryParse looks a normalized token up in the static NameIndex and copies the table
 * position straight into the result, and nameOf reverses it.
 */
package com.aspose.slides.internal.css_values;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

public class ByteBuffer2 extends KeywordConverterBase
{
    /**
     * Entry order is the code order, so reordering entries changes what tryParse writes.
     */
    private final static NameIndex boxSizings = new NameIndex("content-box", "padding-box", "border-box");

    public ByteBuffer2()
    {
    }

    @Override
    public String nameOf(int value)
    {
        switch (value)
        {
            case 0:
                return "content-box";
            case 1:
                return "padding-box";
            case 2:
                return "border-box";
            default:
                throw new ArgumentException("value");
        }
    }

    /**
     * If parsing is succeed, result is true
     */
    @Override
    public boolean tryParse(String stringValue, int[] value)
    {
        switch (boxSizings.indexOf(StringUtil.toLookupKey(stringValue)))
        {
            case 0:
                value[0] = 0;
                return true;
            case 1:
                value[0] = 1;
                return true;
            case 2:
                value[0] = 2;
                return true;
            // Any other position throws, so a call that completes never returns false.
            default:
                throw new ArgumentException("value");
        }
    }
}
