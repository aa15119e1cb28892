/*
 * Defines the common read path for one chunk: a signed length, a type word, a payload handled by
 * the subclass, then a checksum word. read calls readHeader, lets parseData turn the payload into
 * a PngChunkWriter, then moves to the end of the payload by the stated length before reading the
 * checksum, so a subclass may read less than the full payload. matchesType is a separate probe
 * that ChunkReader uses to pick the subclass.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.internal.tagerrors.TagIoException;

public abstract class Chunk {
    protected int type;
    protected int size;
    private int crc;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public abstract int getTypeCode();

    protected int getCrc() {
        return crc;
    }

    protected void setCrc(int crc) {
        this.crc = crc;
    }

    /**
     * Expects the stream at the chunk start: it moves past the four-byte length and compares the
     * next word with getTypeCode, leaving the stream after the type.
     */
    public boolean matchesType(PngDataStream data) {
        data.seek(4, 1);
        int id = data.readInt32();
        return id == this.getTypeCode();
    }

    public PngChunkWriter read(PngDataStream data) {
        readHeader(data);
        long pos = data.getPosition();
        PngChunkWriter res = parseData(data);
        // Skip potential junk at the end of chunk.
        data.setPosition(pos + size);
        // Since the position is set from pos whatever parseData consumed, a parser that read more
        // than size bytes is moved back too, and the checksum is taken at pos + size.
        this.setCrc(data.readInt32());
        return res;
    }

    protected abstract PngChunkWriter parseData(PngDataStream data);

    private void readHeader(PngDataStream data) {
        int length = data.readInt32();
        // A length with the top bit set reads as negative and is rejected before any payload byte
        // is touched.
        if (length < 0) {
            throw new TagIoException("Corrupt chunk.");
        }
        this.setSize(length);
        this.type = data.readInt32();
    }
}
