/*
 * Records either a flag for the none keyword or the string values of a list. The flag is set only
 * when isFunctionName passes and the source is the shared NONE instance. A value of kind 2 is
 * taken as a CssValueList, and each item's string value is appended in order. Any other value
 * leaves flag false and strings null, so callers must handle a null list.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class StringListValue extends SvgValue
{
    private boolean flag;
    private IGenericList<String> strings;

    private StringListValue(CssValue source)
    {
        super(source);
        if (isFunctionName() && CssKeywords.NONE == source)
        {
            flag = true;
        }
        else if (source.getValueKind() == 2)
        {
            strings = new List<String>();
            // Each item must be a PrimitiveValue. The finally block disposes the iterator if it
            // implements IDisposable, even when a cast throws.
            Iterator iterator = ((CssValueList) source).iterator();
            try
            {
                while (iterator.hasNext())
                {
                    CssValue item = (CssValue) iterator.next();
                    strings.addItem(((PrimitiveValue) item).getStringValue());
                }
            }
            finally
            {
                if (Operators.is(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    public static StringListValue create(CssValue source)
    {
        return new StringListValue(source);
    }

    public boolean isFlag()
    {
        return flag;
    }

    public IGenericList<String> getStrings()
    {
        return strings;
    }
}
