/*
 * Provides arrays by capacity through obtain and drops cached arrays through clear.
 */
package com.aspose.imaging.internal.buffers;

public interface TypedArray<T> {

    <RetT> RetT obtain(int capacity);

    void clear();
}
