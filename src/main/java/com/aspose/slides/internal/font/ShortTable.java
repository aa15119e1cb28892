/*
 * Holds a font table both as raw bytes and as 16-bit values decoded from those bytes, which are
 * read and written by glyph index. writeSource fills both after the base read. serialize writes
 * the byte array when isFresh is true and defers to the base class otherwise.
 */
package com.aspose.slides.internal.font;

public class ShortTable extends TableWriter3 {

    public byte[] data;
    private short[] shorts;

    public ShortTable(FontTables container, Type1Font source) {
        super(container, source);
    }

    public ShortTable(FontContainer container, long offset, long length, long checksum) {
        super(container, offset, length, checksum);
    }

    private short[] getShorts() {
        materialize();
        return shorts;
    }

    @Override
    public void writeRaw(FontDataReader writer) {
        super.writeRaw(writer);
    }

    @Override
    public void writeSource(FontDataReader reader) {
        super.writeSource(reader);
        reader.seek(getLength() & 0xffffffffL);
        data = reader.readBytes((int) getChecksum());

        FontDataReader msReader = new FontDataReader(new ByteArraySource(data));
        try {
            // An odd trailing byte is dropped: for 7 bytes the array gets 3 entries, and the loop
            // reads at positions 0, 2 and 4, stopping when the position reaches 6.
            shorts = new short[data.length / 2];

            int i = 0;
            while (msReader.getPosition() <= data.length - 2) {
                shorts[i++] = msReader.readShortValue();
            }
        } finally {
            if (msReader != null) {
                msReader.dispose();
            }
        }
    }

    /**
     * An index at or past the end returns 0 instead of throwing, and setShort ignores such an
     * index. A negative index still throws.
     */
    public final short getShort(int glyphIndex) {
        if (glyphIndex < getShorts().length) {
            return getShorts()[glyphIndex];
        }
        return 0;
    }

    public final void setShort(int glyphIndex, short value) {
        if (glyphIndex < getShorts().length) {
            getShorts()[glyphIndex] = value;
        }
    }

    @Override
    public void serialize(byte[][] data, long[] offsets, long[] lengths) {
        if (isFresh()) {
            com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2();
            try {

                TableWriter2 w = new TableWriter2(ms, true);
                try {
                    // A null byte array writes nothing, and finish still runs on the empty stream.
                    if (this.data != null) {
                        w.writeBytes(this.data);
                    }
                    finish(w, ms, data, offsets, lengths);
                } finally {
                    if (w != null)
                        w.dispose();
                }

            } finally {
                if (ms != null)
                    ms.dispose();
            }
        } else {
            super.serialize(data, offsets, lengths);
        }
    }
}
