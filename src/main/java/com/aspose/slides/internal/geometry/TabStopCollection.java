/*
 * Holds an ordered list of tab stops, storing getItem() of each added stop and rejecting null.
 * copy and cloneT rebuild the list through addTabStop, so a copy passes the same checks as the
 * original adds.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class TabStopCollection implements IGenericCloneable {

    private final List<TabStopItem> tabStops = new List<>();

    public void addTabStop(TabStopItem tabStop)
    {
        if (null == tabStop)
        {
            throw new ArgumentNullException("tabStop");
        }

        int maxTabStops = 32;
        // Rejects the add once 32 entries are held, so the collection keeps at most 32 and the
        // 33rd add throws TabStopLimitException.
        if (this.tabStops.size() == 32)
        {
            throw new TabStopLimitException("Too many tab stops");
        }

        this.tabStops.addItem(tabStop.getItem());
    }

    public TabStopCollection copy()
    {
        return new TabStopCollection(this);
    }

    private TabStopCollection(TabStopCollection tabStopCollection)
    {
        Iterator iterator = tabStopCollection.tabStops.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Each stored entry goes through addTabStop again, so getItem() is applied to it
                // once more.
                this.addTabStop((TabStopItem) iterator.next());
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public Object cloneT() {
        TabStopCollection clone = this.copy();
        return clone;
    }
}
