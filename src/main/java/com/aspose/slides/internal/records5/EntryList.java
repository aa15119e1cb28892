package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.entries.Entry;
import com.aspose.slides.internal.entries.EntryParser;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Wraps the entry list and provides convenience methods.
 */
public class EntryList extends List<Entry> {

    /**
     Source
     */
    private StreamSource2 source;

    /**
     Contains list of entities in the underlying source stream.
     */
    private EntryParser entries;

    /**
     Constructor

     @param source the source of the entry data
     */
    public EntryList(StreamSource2 source) {
        this.source = source;
        // The list is filled at construction from the source's current data.
        reload();
    }

    /**
     Reloads this instance.
     */
    public final void reload() {
        // Clears first so that reloading replaces the list contents instead of appending to them.
        clear();

        // The entries are parsed again from the source every time. Entries marked deleted are
        // dropped from the list, but the parser still keeps them.
        entries = EntryParser.parse(new MemoryStream2(source.getData()));

        // Keep only the entries that are not deleted
        Iterator iterator = entries.iterator();

        try {
            while (iterator.hasNext()) {
                Entry e = (Entry) iterator.next();
                if (!e.isDeleted()) {
                    addItem(e);
                }
            }
        } finally {
            // The iterator is disposed even if adding an item throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
