/*
 * Keeps, for each callback key, a list of entries, each tied to a cell position and to visitor
 * references resolved against that position. register resolves the visitors first. It then updates
 * the entry already at that position, or appends a new one and creates the key's list on first
 * use. An update with no visitors removes the entry instead. unregister removes the first entry at
 * a matching position, and removeAll drops the whole key.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class CallbackRegistryImpl implements CallbackRegistry {
    /**
     * Within one key, positions stay distinct because register updates an existing entry instead
     * of adding another.
     */
    private Dictionary<String, IGenericList<CallbackEntry>> entriesByKey;
    private CallbackOwner owner;

    public CallbackRegistryImpl(CallbackOwner wrapper) {
        this.owner = wrapper;
        entriesByKey = new Dictionary<String, IGenericList<CallbackEntry>>();
    }

    @Override
    public final void register(String callbackKey, CellAddress cellPos, IGenericList<CellReference2> unresolvedVisitors) {
        // A null visitor list stays null. That removes an existing entry, or stores a new entry
        // with null visitors.
        List<CellReference2> resolvedVisitors = null;
        if (unresolvedVisitors != null) {
            resolvedVisitors = new List<CellReference2>();
            Iterator<CellReference2> iterator = unresolvedVisitors.iterator();
            try {
                while (iterator.hasNext()) {
                    CellReference2 visitor = iterator.next();
                    // Each visitor is resolved relative to the registered cell position before it
                    // is stored.
                    resolvedVisitors.addItem(visitor.resolve(cellPos));
                }
            } finally {
                if ((TypeChecks.isInstanceOf(iterator, IDisposable.class))) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Resolution happens before the lookup, so an update always receives the resolved list.
        CallbackEntry existingEntry = findEntry(callbackKey, cellPos);
        if (existingEntry != null) {
            updateEntry(callbackKey, existingEntry, resolvedVisitors);
        } else {
            CallbackEntry newEntry = new CallbackEntry(cellPos, resolvedVisitors);
            if (entriesByKey.containsKey(callbackKey)) {
                entriesByKey.get_Item(callbackKey).addItem(newEntry);
            } else {
                List<CallbackEntry> newEntries = new List<CallbackEntry>();
                newEntries.addItem(newEntry);
                entriesByKey.addItem(callbackKey, newEntries);
            }
        }
    }

    @Override
    public final void unregister(String callbackKey, CellAddress cellPos) {
        // An unknown key is a no-op.
        if (!entriesByKey.containsKey(callbackKey)) return;

        IGenericList<CallbackEntry> entries = entriesByKey.get_Item(callbackKey);
        CallbackEntry entry = null;

        Iterator<CallbackEntry> iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                CallbackEntry cur = iterator.next();
                if (cur.getPosition().equalsRange(cellPos)) {
                    entry = cur;
                    break;
                }
            }
        } finally {
            if ((TypeChecks.isInstanceOf(iterator, IDisposable.class))) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Removal waits until the loop has ended, so the list is not changed while it is being
        // iterated.
        if (entry != null)
            entries.removeItem(entry);
    }

    @Override
    public final void removeAll(String callbackKey) {
        // Drops every entry for the key at once.
        if (entriesByKey.containsKey(callbackKey))
            entriesByKey.removeItemByKey(callbackKey);
    }

    /**
     * Linear scan matching positions with equalsRange; returns null when the key or the position
     * is absent.
     */
    private CallbackEntry findEntry(String callbackKey, CellAddress cellPos) {
        if (!entriesByKey.containsKey(callbackKey))
          return null;
        Iterator<CallbackEntry> iterator = entriesByKey.get_Item(callbackKey).iterator();
        try {
            while (iterator.hasNext()) {
                CallbackEntry entry = iterator.next();
                if (entry.getPosition().equalsRange(cellPos)) {
                    return entry;
                }
            }
        } finally {
            if ((TypeChecks.isInstanceOf(iterator, IDisposable.class))) ((IDisposable) iterator).dispose();
        }
        return null;
    }

    private void updateEntry(String callbackKey, CallbackEntry entry, IGenericList<CellReference2> resolvedVisitors) {
        // An empty or null visitor list removes the entry; the key stays in the map even if its
        // list becomes empty.
        if (resolvedVisitors == null || resolvedVisitors.size() == 0)
            entriesByKey.get_Item(callbackKey).removeItem(entry);
        else
            entry.setVisitors(resolvedVisitors);
    }
}
