/*
 * Exposes the keys of a VersionedMapTable's backing map as a collection, reading them live from
 * that map on each call instead of keeping its own copy.
 */
package com.aspose.slides.internal.maps;

import com.aspose.slides.ms.System.ArrayHolder;

import java.util.Iterator;

class KeyCollection implements com.aspose.slides.Collections.ICollection
{

    final VersionedMapTable table;

    KeyCollection(VersionedMapTable table) {

        this.table = table;

    }


    public int size() {

        return table.size();

    }

    public boolean isSynchronized() {

        return false;

    }

    public Object getSyncRoot() {

        return this;

    }

    public void copyTo(ArrayHolder array, int index) {

        // Keys land at consecutive slots starting at index, in the backing map's key-set order.
        for (Object k : table.map.keySet()) {
            array.setValue(k, index++);
        }

    }

    public com.aspose.slides.Collections.IEnumerator iterator() {


        return new com.aspose.slides.Collections.IEnumerator() {

            // Each enumerator holds its own iterator, and reset replaces only that one.
            private Iterator keyIterator = table.map.keySet().iterator();

            public Object next() {

                return keyIterator.next();
            }


            public boolean hasNext() {

                return keyIterator.hasNext();
            }


            public void reset() {

                keyIterator = table.map.keySet().iterator();
            }


            // Removes the current key's entry straight from the backing map, so the table's
            // version counter does not change and its enumerators raise no modification error.
            public void remove() {

                keyIterator.remove();
            }
        };
    }
}
