/*
 * Exposes the values of a VersionedMapTable's backing map as a collection. Size, copying and
 * enumeration all read the map live, so later changes to the table show up here.
 */
package com.aspose.slides.internal.maps;

import com.aspose.slides.ms.System.ArrayHolder;

import java.util.Iterator;

class ValueCollection implements com.aspose.slides.Collections.ICollection {

    final VersionedMapTable table;


    ValueCollection(VersionedMapTable table) {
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

        // Values land at consecutive slots starting at index, in the order the map's values view
        // yields them; duplicate values are each written.
        for (Object k : table.map.values()) {
            array.setValue(k, index++);
        }

    }

    public com.aspose.slides.Collections.IEnumerator iterator() {


        return new com.aspose.slides.Collections.IEnumerator() {

            // Each enumerator holds its own iterator, and reset replaces only that one.
            private Iterator valueIterator = table.map.values().iterator();


            public Object next() {

                return valueIterator.next();
            }


            public boolean hasNext() {

                return valueIterator.hasNext();
            }


            public void reset() {

                valueIterator = table.map.values().iterator();
            }


            // Removes the entry holding the current value straight from the backing map, bypassing
            // the table's version counter.
            public void remove() {

                valueIterator.remove();
            }
        };
    }

}
