/*
 * At construction, notes where its payload starts and skips getLength bytes. getValue builds a
 * ReferenceValue from a substream of that payload on first use and caches it.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvureferences.ReferenceValue;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class ReferenceChunk extends DjvuChunk {
    private long dataOffset;

    public ReferenceChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.REFERENCE;
    }

    public ReferenceValue getValue() {
        return value == null ? value = loadValue() : value;
    }

    /**
     * Loads the stored value before comparing, so the first call parses the payload. A null
     * argument clears the cache for a fresh parse.
     */
    public final void setValue(ReferenceValue value) {
        if (getValue() != value)
            this.value = value;
    }

    @Override
    protected void readData(DjvuStream stream) {
        this.dataOffset = stream.position();
        stream.seek(stream.position() + getLength());
    }

    /**
     * Unlike RecordChunk, exceptions from the ReferenceValue constructor propagate to the caller
     * after the substream is closed.
     */
    private ReferenceValue loadValue() {
        DjvuStream data2 = getStream().substream(dataOffset, getLength());
        try {
            return new ReferenceValue(data2);
        } finally {
            if (data2 != null)
                data2.close();
        }
    }

    private ReferenceValue value;
}
