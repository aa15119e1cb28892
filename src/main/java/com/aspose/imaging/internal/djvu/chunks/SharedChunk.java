/*
 * At construction, notes where its payload starts and skips getLength bytes. The payload can be
 * parsed as a PropertySet in two ways. getValue builds its own set on first use and caches it.
 * readInto adds the payload to a set supplied by the caller and rereads the stream on every call.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvuproperties.PropertySet;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class SharedChunk extends DjvuChunk {
    private long dataOffset;

    public SharedChunk() {

    }

    /**
     * Package-private, so chunks built from a stream come from code in this package, such as
     * createChunk.
     */
    SharedChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.SHARED;
    }

    public PropertySet getValue() {
        if (value == null)
            value = loadValue();
        return value;
    }

    /**
     * Leaves the cached value untouched, and exceptions from parsing propagate after the substream
     * is closed.
     */
    public PropertySet readInto(PropertySet properties) {
        DjvuStream stream = getStream().substream(dataOffset, getLength());
        try {
            properties.readData(stream);
            return properties;
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    @Override
    protected void readData(DjvuStream stream) {
        this.dataOffset = stream.position();
        stream.seek(stream.position() + getLength());
    }

    /**
     * Returns null when there is no stream, as with the no-arg constructor, or when parsing throws
     * a runtime exception. Either way value stays null, so getValue tries again on its next call.
     */
    private PropertySet loadValue() {
        if (getStream() == null)
            return null;
        DjvuStream stream = getStream().substream(dataOffset, getLength());
        try {
            PropertySet value = new PropertySet();
            try {
               value.readData(stream);
            } catch (RuntimeException ex) {
                value = null;
            }
            return value;
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    private PropertySet value;
}
