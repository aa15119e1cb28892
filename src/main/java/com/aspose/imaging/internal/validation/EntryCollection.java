/*
 * Keeps an ordered list of Entry objects, each wrapping a Certificate. Exposes it as a collection
 * with size, indexed access, array copying and an EntryIterator over the same list. add always
 * appends a new Entry, so adding a certificate twice gives two entries.
 */
package com.aspose.imaging.internal.validation;

import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.ItemCollection;
import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.runtime.Casts;

public final class EntryCollection implements ItemCollection, OdXmlElement {

    private ArrayNodeList items = new ArrayNodeList();

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isSynchronized() {
        return items.isSynchronized();
    }

    public Entry getEntry(int index) {
        return (Entry) items.get(index);
    }

    @Override
    public Object getSyncRoot() {
        return items.getSyncRoot();
    }

    public void copyTo(Entry[] entries, int index) {
        // The Entry array is converted by Casts.checkedCast before the list copies into it from
        // the given index.
        items.copyTo(Casts.checkedCast(entries, ArrayFactory.class), index);
    }

    @Override
    public void copyTo(ArrayFactory array, int index) {
        items.copyTo(array, index);
    }

    @Override
    public EntryIterator iterator() {
        return new EntryIterator(items);
    }

    public void add(Certificate certificate) {
        items.add(new Entry(certificate));
    }

    public void clear() {
        items.clear();
    }

    /**
     * Linear scan that asks the given certificate to match each stored one; certificate must not
     * be null.
     */
    public boolean containsEntry(Certificate certificate) {
        for (int i = 0; i < items.size(); ++i) {
            if (certificate.matches(Casts.tryCast(items.get(i), Entry.class).getCertificate())) {
                return true;
            }
        }
        return false;
    }
}
