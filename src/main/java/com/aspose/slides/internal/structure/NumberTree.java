/*
 * Builds a PDF number tree that maps integer keys to references and writes it as a single /Nums
 * array. Keys come from a counter that starts at 0 and rises by one per entry, so they never
 * repeat. An entry either stores a given reference directly or owns a StringArray object, whose
 * reference is stored and which is written right after the tree. StructureTreeRoot uses this as
 * its parent tree and reports getNextKey as /ParentTreeNextKey.
 */
package com.aspose.slides.internal.structure;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NumberTree extends ContentStream {

    /**
     * The key the next entry will receive, which also equals the number of entries added so far.
     */
    private int nextKey;

    private Dictionary<Integer, NumberTreeEntry> entries = new Dictionary<Integer, NumberTreeEntry>();

    public NumberTree(PdfContext context) {
        super(context);
        setNextKey(0);
    }

    public final int getNextKey() {
        return nextKey;
    }

    private void setNextKey(int value) {
        nextKey = value;
    }

    /**
     * Creates an empty StringArray and returns its key, for example 0 for the first entry.
     * References are later appended with addToEntry.
     */
    public final int addPage() {
        StringArray value = new StringArray(getContext());
        entries.addItem(getNextKey(), new NumberTreeEntry(value.getReference(), value));
        int key = getNextKey();
        setNextKey(key + 1);
        return key;
    }

    /**
     * Stores slideRef itself as the value, with no array, and returns the key.
     */
    public final int addEntry(String slideRef) {
        entries.addItem(getNextKey(), new NumberTreeEntry(slideRef, null));
        int key = getNextKey();
        setNextKey(key + 1);
        return key;
    }

    /**
     * The key must come from addPage, since entries from addEntry carry no array. Returns the
     * index of the appended reference within that array.
     */
    public final int addToEntry(int key, String slideRef) {
        return entries.get_Item(key).getArray().add(slideRef);
    }

    /**
     * Same precondition as addToEntry; returns how many references the entry's array holds.
     */
    public final int getEntryCount(int key) {
        return entries.get_Item(key).getArray().size();
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                writer.writeString("/Nums");
                writer.writeString("[");
                {
                    Iterator iterator = entries.iterator();
                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair pair = (KeyValuePair) iterator.next();
                            // Each pair is written as the key, then the value's reference, each
                            // followed by a space.
                            writer.writeInt(((Integer) pair.getKey()).intValue());
                            writer.writeSpace();
                            writer.writeString(((NumberTreeEntry) pair.getValue()).getReference());
                            writer.writeSpace();
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
                writer.writeString("]");
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
        // Array objects are written after the tree's own object closes, each as its own object.
        // Entries from addEntry have no array and add nothing here.
        Iterator valueIterator = entries.getValues().iterator();
        try {
            while (valueIterator.hasNext()) {
                NumberTreeEntry entry = (NumberTreeEntry) valueIterator.next();
                if (entry.getArray() != null) {
                    entry.getArray().writeTo(writer);
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(valueIterator, IDisposable.class)) {
                ((IDisposable) valueIterator).dispose();
            }
        }
    }
}
