/*
 * Keeps named counters in a dictionary keyed by counter name and exposes them for reading and
 * iteration. Package code adds counters, with a start of 0 unless one is given, or uses
 * getOrCreate to fetch one and create it at zero on first use. copy gives an independent set whose
 * counters are deep clones, so changing a counter in one set leaves the other untouched.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.collections.ObjectIterator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

import java.util.Iterator;

public class NamedCounterSet implements IGenericEnumerable<NamedCounter> {
    private Dictionary<String, NamedCounter> counters;

    NamedCounterSet() {
        this.counters = new Dictionary<String, NamedCounter>();
    }

    void add(String name) {
        this.add(name, 0);
    }

    void add(String name, int start) {
        this.counters.addItem(name, new NamedCounter(name, start));
    }

    public boolean contains(String name) {
        return this.counters.containsKey(name);
    }

    public NamedCounter get(String name) {
        return this.counters.get_Item(name);
    }

    /**
     * Example: on an empty set, getOrCreate("a") adds counter "a" at 0 and returns it; a second
     * call returns that same instance.
     */
    NamedCounter getOrCreate(String name) {
        if (!this.contains(name)) {
            this.add(name);
        }

        return this.get(name);
    }

    NamedCounterSet copy() {
        NamedCounterSet style = new NamedCounterSet();
        style.counters = new Dictionary<String, NamedCounter>();

        Iterator iterator = this.counters.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                NamedCounter counter = (NamedCounter) iterator.next();
                style.counters.addItem(counter.getName(), (NamedCounter) counter.deepClone());
            }
        } finally {
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return style;
    }

    @Override
    public IGenericEnumerator<NamedCounter> iterator() {
        // Iterates over the counters themselves, not over their names.
        return this.counters.getValues().iterator();
    }

    @Toggle
    public ObjectIterator enumerate() {
        return this.iterator();
    }
}
