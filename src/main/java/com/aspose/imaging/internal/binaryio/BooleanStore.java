/*
 * Declares indexed read and write access to boolean elements, by int index and by long index.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.sequences.IndexedCollection;

public interface BooleanStore extends IndexedCollection<Boolean> {
    boolean get(int index);

    void set(int index, boolean value);

    boolean getAt(long index);

    void setAt(long index, boolean value);
}
