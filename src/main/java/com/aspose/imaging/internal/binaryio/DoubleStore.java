/*
 * Declares double element access by int index and by long index over an indexed collection.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.sequences.IndexedCollection;

public interface DoubleStore extends IndexedCollection<Double> {

    double get(int index);

    void set(int index, double value);
    double getAt(long index);

    void setAt(long index, double value);
}
