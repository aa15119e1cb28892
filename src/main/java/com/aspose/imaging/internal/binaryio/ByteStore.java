/*
 * Declares byte element access by int and by long index. It also declares bulk transfers between
 * the store and a Stream, either whole or over an offset and length.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.sequences.IndexedCollection;
import com.aspose.imaging.system.io.Stream;

public interface ByteStore extends IndexedCollection<Byte> {

    byte get(int index);
    void set(int index, byte value);

    byte getAt(long index);
    void setAt(long index, byte value);
    
    void readFrom(Stream stream);

	void readFrom(Stream stream, long offset, long length);

	int writeTo(Stream stream, long offset, long length);
}
