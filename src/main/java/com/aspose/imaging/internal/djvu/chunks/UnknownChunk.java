/*
 * Fallback for chunk codes that createChunk does not match. Construction skips getLength payload
 * bytes and writes a trace line with the chunk's name. getData later opens a substream over the
 * stored bytes on first use and keeps it.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;

public class UnknownChunk extends DjvuChunk {
    private DjvuStream data;

    public UnknownChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        // Reports UNSUPPORTED, so getTypeName gives that type's text; the chunk's own
        // four-character name is available through getName.
        return ChunkType.UNSUPPORTED;
    }

    public DjvuStream getData() {
        if (data == null)
            data = openPayload();
        return data;
    }

    @Override
    public String toString() {
        return StringUtils2.format("Unknown N:{0}; O:{1};", new Object[]{getTypeName(), Long.valueOf(getOffset())});
    }

    @Override
    protected void readData(DjvuStream stream) {
        stream.seek(stream.position() + getLength());
        // A chunk named CIDa is skipped without a trace message; every other name is traced.
        if (!"CIDa".equals(getName()))
            TraceWriter.writeText("Creating unknown chunk for: " + getName());
    }

    /**
     * Starts eight bytes past getOffset and spans getLength bytes of the source stream.
     */
    private DjvuStream openPayload() {
        return getStream().substream(getOffset() + 4L + 4L, getLength());
    }
}
