/*
 * Keeps FontItem objects in the inner list of CollectionBase and offers typed add and indexed
 * access, plus a lookup by exact runtime type.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.TypeInfo;

import java.util.Iterator;

public class FontItemCollection extends CollectionBase
{
    public final void add(FontItem fontItem)
    {
        getInnerList().addItem(fontItem);
    }

    public final FontItem itemAt(int index)
    {
        return (FontItem)(getInnerList().get_Item(index));
    }

    public final boolean contains(TypeInfo checkedFont)
    {
        Iterator iterator = getInnerList().iterator();
        try
        {
            {
                for (;;)
                {
                    if (!iterator.hasNext())
                        return false;
                    FontItem item = (FontItem)(iterator.next());
                    // Uses == on the item's exact type, so an instance of a subclass of
                    // checkedFont is not a match; the first equal item ends the scan.
                    if (ObjectHelper.getType((FontItem)item) == checkedFont)
                        return true;
                }
            }
        }
        finally
        {
            // Runs whether the loop returns true or false, and disposes the iterator only if it
            // implements IDisposable.
            if (TypeChecks.canCastTo(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    @Override
    public Object get_Item(int index)
    {
        return itemAt(index);
    }
}
