/*
 * Writes a font out through a BitSink when the font is a CharacterNameResolver; for any other font
 * save() does nothing. Before writing, it makes sure the notdef glyph name is in the resolver's
 * cache. It then reads header and per-character bytes from the first table entry's source and runs
 * a SubtableWriter and ViewSettings over that source. The bytes written to the sink are the whole
 * stream of that same first table entry, read back in one call. Each stream, reader and sink it
 * opens is disposed in a finally block, so an exception part-way still releases them.
 */
package com.aspose.slides.internal.font;

public class FontStreamWriter extends FontSaver
{
    @Override
    public void save() {
        CharacterNameResolver resolver = com.aspose.slides.internal.runtime.TypeChecks.asType(this.font, CharacterNameResolver.class);
        if (resolver != null) {
            BitSink sink = new BitSink(this.context, false);
            try {
                CharacterNameResolver resolver2 = (CharacterNameResolver)this.font;
                Type3Font fontData = (Type3Font)resolver.getFontData();

                // The contains check stops a second notdef entry from being added when save() runs
                // more than once on the same font.
                if (!resolver2.getCaches().contains(GlyphName.getNotdef())) {
                    resolver2.getCaches().add(GlyphName.getNotdef());
                }

                com.aspose.slides.internal.io.MemoryStream2 memoryStream = new com.aspose.slides.internal.io.MemoryStream2();
                try {
                    Triangle triangle = new Triangle(this.font.getTables().getEntries()[0].getSource(), 0L);
                    try {
                        Vector3 vector3 = new Vector3();
                        // The first run of bytes is as long as the font program's index count.
                        byte[] bytes1 = triangle.readBytes(fontData.getFontProgram().getIndex().getCount());
                        memoryStream.write(bytes1, 0, bytes1.length);
                        // One byte per character code in the inclusive range, e.g. firstChar 32
                        // and lastChar 126 give 126 - 32 + 1 = 95 bytes.
                        byte[] bytes = triangle.readBytes((int)(fontData.getFontProgram().getGlyphRange().getLastChar() - fontData.getFontProgram().getGlyphRange().getFirstChar() + 1));
                        memoryStream.write(bytes, 0, bytes.length);

                        SubtableWriter glyphsTable = new SubtableWriter(triangle);
                        TableData tableData = new TableData();
                        glyphsTable.write(tableData);
                        new ViewSettings().apply(vector3, tableData);
                    }
                    finally {
                        if (triangle != null) {
                            triangle.dispose();
                        }
                    }
                }
                finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }

                com.aspose.slides.internal.io.StreamReader2 reader = new com.aspose.slides.internal.io.StreamReader2(this.font.getTables().getEntries()[0].getSource().getStream());
                byte[] fontBytes;
                try {
                    // Asks for as many bytes as the stream reports in its length, narrowed to int.
                    fontBytes = reader.read((int) this.font.getTables().getEntries()[0].getSource().getStream().getLength());
                }
                finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
                sink.write(fontBytes);
            }
            finally {
                if (sink != null) {
                    sink.dispose();
                }
            }
        }
    }
}
