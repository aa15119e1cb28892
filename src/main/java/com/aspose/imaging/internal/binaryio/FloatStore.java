/*
 * Declares float element access by int index and by long index over an indexed collection.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.sequences.IndexedCollection;

public interface FloatStore extends IndexedCollection<Float> {

    float get(int index);

    void set(int index, float value);
    float getAt(long index);

    void setAt(long index, float value);
}
