/*
 * A DjVu chunk that records where its data starts during the normal parse, skips over that data,
 * and reads the text and zone tree only when a getter first needs them. openStream, supplied by a
 * subclass, returns a reader for the saved offset. loadData reads a length-prefixed ASCII text, a
 * flags byte and the root DjvuTextZone, then closes the reader. The zone tree keeps this chunk as
 * its page and slices its word text from getText.
 */
package com.aspose.imaging.internal.djvutext;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvu.DjvuReader;
import com.aspose.imaging.internal.djvu.chunks.DjvuChunk;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Special chunk that is loaded on demand
 */
public abstract class LazyDjvuChunk extends DjvuChunk {

    private long dataOffset;
    private byte flags;
    private String text;
    private int dataLength;
    private DjvuTextZone rootZone;
    private boolean loaded = false;

    public LazyDjvuChunk(DjvuReader reader, DjvuChunk parent, DjvuImage image) {
        super(reader, parent, image);
    }

    public int getDataLength() {
        this.ensureLoaded();
        return dataLength;
    }

    private void setDataLength(int value) {
        if (this.getDataLength() != value) {
            this.dataLength = value;
        }
    }

    public String getText() {
        if (this.text == null) {
            this.ensureLoaded();
        }

        return text;
    }

    private void setName(String value) {
        if (!StringUtils2.areEqual(this.getText(), value)) {
            this.text = value;
        }
    }

    public byte getFlags() {
        this.ensureLoaded();
        return flags;
    }

    private void setFlags(byte value) {
        if (this.getFlags() != value) {
            this.flags = value;
        }
    }

    public DjvuTextZone getRootZone() {
        this.ensureLoaded();
        return rootZone;
    }

    private void setRootZone(DjvuTextZone value) {
        if (this.getRootZone() != value) {
            this.rootZone = value;
        }
    }

    protected abstract DjvuReader openStream(long offset);

    @Override
    protected void readData(DjvuReader reader) {
        // Only the start offset is kept. Seeking forward by getLength bytes leaves the outer
        // reader after this chunk's content without reading it.
        this.dataOffset = reader.position();
        reader.seek(reader.position() + this.getLength());
    }

    private void ensureLoaded() {
        // Until loaded is set, each getter call runs loadData again. A zero-length chunk returns
        // early and never sets loaded, so getText stays null for it.
        if (!this.loaded) {
            this.loadData();
        }
    }

    private void loadData() {
        if (this.getLength() == 0) {
            return;
        }

        DjvuReader reader = this.openStream(this.dataOffset);
        try {
            this.dataLength = reader.readInt();
            // The text and its 4-byte length prefix must fit inside the chunk. For a chunk of
            // length 100, a text length above 96 or below 0 throws.
            if (this.dataLength < 0 || this.dataLength > this.getLength() - 4) {
                throw new IllegalStateException("Text length exceeds the chunk size.");
            }
            byte[] textBytes = reader.readBytes(this.dataLength);
            this.text = AsciiEncoding2.getInstance().getString(textBytes, 0, textBytes.length);

            this.flags = reader.readByte();
            // Parses the whole zone tree from the same reader before it is closed, with this chunk
            // as the page.
            this.rootZone = new DjvuTextZone(reader, null, null, this);
        } finally {
            reader.close();
        }
        // Set only after a complete read. If parsing throws, the reader is still closed, and the
        // next getter call tries again.
        this.loaded = true;
    }
}
