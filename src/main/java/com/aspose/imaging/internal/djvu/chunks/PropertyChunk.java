/*
 * At construction, records where its payload starts and skips getLength bytes. getValue parses
 * that payload into a PropertySet on first use, through a substream of the source stream, and
 * caches the result.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvuproperties.PropertySet;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class PropertyChunk extends DjvuChunk {
    private long offset3;

    public PropertyChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.PROPERTY;
    }

    public PropertySet getValue() {
        return value == null ? value = loadValue() : value;
    }

    /**
     * Calls getValue first, so on a chunk not yet loaded it parses the stored payload before
     * replacing it. Passing null clears the cache, letting the next getValue parse the payload
     * again.
     */
    public final void setValue(PropertySet value) {
        if (getValue() != value)
            this.value = value;
    }

    @Override
    protected void readData(DjvuStream stream) {
        this.offset3 = stream.position();
        stream.seek(stream.position() + getLength());
    }

    private PropertySet loadValue() {
        // The substream is closed in every case, and any exception from PropertySet.readData still
        // reaches the caller.
        DjvuStream data2 = getStream().substream(offset3, getLength());

        try {
            PropertySet result = new PropertySet();
            result.readData(data2);
            return result;
        } finally {
            if (data2 != null)
                data2.close();
        }
    }

    private PropertySet value;
}
