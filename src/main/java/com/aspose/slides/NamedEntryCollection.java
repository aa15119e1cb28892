/*
 * Stores media entries by resource name in a sorted list. An entry is created on the first add,
 * and later adds under the same name are ignored. Lookups return null for unknown names, while
 * enumeration and copying cover the stored entries.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;
import com.aspose.slides.ms.System.ArrayHolder;

final class NamedEntryCollection implements IGenericCollection<MediaEntry> {
    private SortedList<String, MediaEntry> entries = new SortedList<String, MediaEntry>();

    @Override
    public final int size() {
        return entries.size();
    }

    /**
     * Checks for the key first so that a missing name yields null rather than whatever get_Item
     * does for an absent key.
     */
    public final MediaEntry getEntry(String resName) {
        if (entries.containsKey(resName)) {
            return entries.get_Item(resName);
        }

        return null;
    }

    /**
     * The first add of a name wins. A later add with the same name drops its data, content type
     * and relations without raising an error.
     */
    public final void addEntry(String resName, byte[] data, String contentType, String __extension,
                               PackageRelationshipCollection2 relations) {
        if (!entries.containsKey(resName)) {
            entries.addItem(resName, new MediaEntry(resName, data, contentType, __extension, relations));
        }
    }

    @Override
    public final void copyTo(ArrayHolder array, int index) {
        ((ICollection) entries.getValues()).copyTo(array, index);
    }

    @Override
    public final boolean isSynchronized() {
        return false;
    }

    /**
     * The collection reports itself as not synchronized and offers itself as the sync root, so it
     * does no locking of its own.
     */
    @Override
    public final Object getSyncRoot() {
        return this;
    }

    @Override
    public final IGenericEnumerator<MediaEntry> iterator() {
        return entries.getValues().iterator();
    }
    @Override
    public final IGenericEnumerator<MediaEntry> iteratorJava() {
        return entries.iteratorJavaValues();
    }
}
