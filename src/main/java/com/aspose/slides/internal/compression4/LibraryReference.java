/*
 * Record type 22 holding a name in the given code page and a library path in ASCII. Reading takes
 * a length-prefixed name and then an optional part tagged by the word 62 that carries the path.
 * Writing always emits the tag and the path.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.internal.text.Encoding;

public class LibraryReference extends ProjectRecord2 {
    /**
     * Creating an entry from a name sets its path to the same name.
     */
    LibraryReference(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
        libraryPath = name;
    }

    LibraryReference(int codePage) {
        this.codePage = codePage;
    }

    @Override
    public int getRecordType() {
        return 22;
    }

    private final int codePage;

    private long length;

    private String name;

    public final String getName() {
        return name;
    }

    private long pathLength;

    private String libraryPath;

    @Override
    protected void readData(StreamReader2 reader) {
        length = reader.readUInt32();
        byte[] bytes = reader.readBytes((int) length);
        name = ByteStrings.decode(bytes, codePage);

        // peekWord looks ahead without moving the stream, so the tag word is consumed by
        // readUInt16 only when it matches.
        if ((RecordReader.peekWord(reader) & 0xffff) == 62) {
            reader.readUInt16();
            pathLength = reader.readUInt32();
            libraryPath =
                    RecordReader.readEncodedString(reader, (int) pathLength, AsciiEncoding.getInstance());
        } else {
            // Without the tag, the path is the name round-tripped through the default Encoding,
            // and pathLength becomes that byte count.
            byte[] nameInBytes = Encoding.getInstance().getBytes(name);
            pathLength = ((long) nameInBytes.length) & 0xffffffffL;
            libraryPath = Encoding.getInstance().getString(nameInBytes);
        }
    }

    @Override
    protected void writeData(EscherOutputStream writer) {
        StringWriter.writeLengthPrefixedString(writer, name, codePage);
        writer.writeUInt16(62);
        StringWriter.writeLengthPrefixedString(writer, libraryPath, AsciiEncoding.getInstance());
    }
}
