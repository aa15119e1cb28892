/*
 * Keeps at most one SeriesValue per series object and index, creating an entry on first request.
 * Series are matched by reference, so equal but distinct series objects get separate entries.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SeriesValueCollection implements IGenericEnumerable<SeriesValue> {
    private List<SeriesValue> items = new List<SeriesValue>();

    public final SeriesValue getOrCreate(BoundsNode series, int index) {
        Iterator<SeriesValue> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                SeriesValue value = iterator.next();
                // Lookup is a linear scan over every stored entry.
                if (value.getSeries() == series && value.getIndex() == index)
                    return value;
            }
        } finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // A new entry starts from the series' own maximum and current value at that index, with no
        // minimum.
        SeriesValue created = new SeriesValue(series, index, series.getMaximumValue(index), series.getCurrentValue(index));
        items.addItem(created);
        return created;
    }

    @Override
    public final IGenericEnumerator<SeriesValue> iterator() {
        return items.iterator();
    }
}
