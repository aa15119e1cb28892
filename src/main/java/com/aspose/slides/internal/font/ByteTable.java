/*
 * Keeps a font table as a plain byte array. When the table is read from source, the bytes are
 * captured into data. When it is serialized, a table marked fresh is rebuilt from those bytes
 * through a memory stream and handed to finish. Any other table is serialized by the base writer.
 */
package com.aspose.slides.internal.font;

/**
 * Font table kept as raw bytes.
 */
public class ByteTable extends TableWriter3
{
    /**
     * Filled by writeSource and written back out by serialize; getData reads it only after
     * materialize has run.
     */
    public byte[] data;

    public ByteTable(FontTables fontTables, TrueTypeFont trueTypeFont) {
        super(fontTables, trueTypeFont);
    }

    public ByteTable(GlyphLoader glyphLoader, long offset, long length, long checkSum) {
        super(glyphLoader, offset, length, checkSum);
    }

    /**
     * Calls materialize before returning the array, so callers never see the field before loading.
     */
    public final byte[] getData() {
        materialize();
        return data;
    }

    @Override
    public void writeRaw(FontDataReader reader) {
        super.writeRaw(reader);
    }

    @Override
    public void writeSource(FontDataReader reader) {
        super.writeSource(reader);

        reader.seek(getLength() & 0xffffffffL);
        data = reader.readBytes((int)getChecksum());
    }

    @Override
    public void serialize(byte[][] tables, long[] offsets, long[] lengths) {
        // Only fresh tables are rebuilt from data; if data is null, an empty stream is passed to
        // finish.
        if (isFresh()) {

            com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2();
            try {
                TableWriter2 writer = new TableWriter2(ms, true);

                try {
                    if (data != null)
                        writer.write(data);

                    // Runs while the writer and stream are still open; the finally blocks dispose
                    // the writer first and then the stream.
                    finish(writer, ms, tables, offsets, lengths);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        } else {
            super.serialize(tables, offsets, lengths);
        }
    }
}
