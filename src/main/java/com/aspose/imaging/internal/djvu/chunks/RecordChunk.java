/*
 * At construction, notes where its payload starts and skips getLength bytes. getValue decodes that
 * payload into a ShapeGroup on first use and keeps it.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.codec2.ShapeGroup;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class RecordChunk extends DjvuChunk {
    private long offset3;

    /**
     * There is no stream with this constructor, so getValue's decode attempt fails inside the try
     * and yields null.
     */
    public RecordChunk() {

    }

    public RecordChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.RECORD;
    }

    /**
     * If decoding fails, loadValue returns null and value stays null, so every later call tries
     * the decode again.
     */
    public ShapeGroup getValue() {
        return value == null ? value = loadValue() : value;
    }

    @Override
    protected void readData(DjvuStream stream) {
        this.offset3 = stream.position();
        stream.seek(stream.position() + getLength());
    }

    private ShapeGroup loadValue() {
        try {
            DjvuStream stream = getStream().substream(offset3, getLength());
            try {
                ShapeGroup result = new ShapeGroup();
                result.readData(stream);
                return result;
            } finally {
                if (stream != null)
                    stream.close();
            }
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private ShapeGroup value;
}
