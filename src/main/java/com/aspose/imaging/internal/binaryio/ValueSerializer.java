/*
 * Reads and writes values of one type at byte offsets in a Stream, singly or as arrays; getSize
 * gives the bytes per value.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.system.io.Stream;

abstract class ValueSerializer<T> {

    public abstract T readValue(Stream stream, long offset);

    public abstract void readArray(Stream stream, long offset, Object buffer, int index, int count);

    public abstract void writeValue(T value, Stream stream, long offset);

    public abstract void writeArray(Object buffer, long index, long count, Stream stream, long offset);

    /**
     * Gives the object to lock for the stream: its sync root when it has one, otherwise the stream
     * itself.
     */
    static Object syncRootOf(Stream stream) {
        Object syncRoot = stream;
        if (stream instanceof SyncRootHolder) {
            syncRoot = ((SyncRootHolder) stream).getSyncRoot();
        }

        return syncRoot;
    }

    public abstract int getSize();
}
