/*
 * Parses and writes one block with a fixed layout, in this order: an optional ReferenceControl
 * (word 51); marker 47 with a name; a zero dword and a zero word; an optional LibraryReference
 * (word 22); marker 48 with a description; two skipped fields; a 16-byte digest; and a 32-bit
 * checksum. A wrong marker or a non-zero reserved field raises FormatException2. write emits the
 * same order.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.ByteArrayWrapper;

public class ModuleBlock extends Element2 {
    ModuleBlock(int codePage) {
        this.codePage = codePage;
    }

    private final int codePage;

    private ReferenceControl referenceControl;

    private int sectionId;

    private long nameLength;

    private String name;

    private long nameOffset;

    private LibraryReference libraryReference;

    private long descriptionLength;

    private long descriptionOffset;

    private String description;

    private ByteArrayWrapper digest = new ByteArrayWrapper();

    private long checksum;

    @Override
    void read(StreamReader2 reader) {
        // Optional parts are found by peeking at the next word, which leaves the stream position
        // unchanged for the part's own read.
        if ((RecordReader.peekWord(reader) & 0xffff) == 51) {
            referenceControl = new ReferenceControl();
            referenceControl.read(reader);
        }

        sectionId = reader.readUInt16();
        if ((sectionId & 0xffff) != 47) {
            throw new FormatException2();
        }

        nameLength = reader.readUInt32();
        nameOffset = reader.readUInt32();
        // The second dword gives the byte count of the name that follows. The first dword is kept
        // in nameLength and written back unchanged. On write, writeLengthPrefixedString recomputes
        // that byte count from the name.
        name = ByteStrings.decode(reader.readBytes((int) nameOffset), codePage);

        if ((reader.readUInt32() & 0xffffffffL) != 0) {
            throw new FormatException2();
        }

        if ((reader.readUInt16() & 0xffff) != 0x0000) {
            throw new FormatException2();
        }

        if ((RecordReader.peekWord(reader) & 0xffff) == 22) {
            libraryReference = new LibraryReference(codePage);
            libraryReference.read(reader);
        }

        if ((reader.readUInt16() & 0xffff) != 48) {
            throw new FormatException2();
        }

        descriptionLength = reader.readUInt32();
        descriptionOffset = reader.readUInt32();
        description = ByteStrings.decode(reader.readBytes((int) descriptionOffset), codePage);

        // This dword and the word after it are consumed and discarded. write puts zeros in their
        // place.
        reader.readUInt32();

        reader.readUInt16();

        // The digest is exactly 16 bytes here. write emits digest.toArray() as is, so the layout
        // only matches while the digest stays 16 bytes.
        byte[] digestBytes = reader.readBytes(16);
        digest = new ByteArrayWrapper(digestBytes);
        checksum = reader.readUInt32();
    }

    @Override
    void write(EscherOutputStream writer) {
        if (referenceControl != null) {
            referenceControl.write(writer);
        }

        writer.writeUInt16(47);
        writer.writeUInt32(nameLength & 0xffffffffL);
        // name and description must be non-null at this point, because writeLengthPrefixedString
        // throws ArgumentNullException otherwise. A block built only from the constructor has
        // neither.
        StringWriter.writeLengthPrefixedString(writer, name, codePage);

        writer.writeUInt32(0);

        writer.writeUInt16(0x0000);

        if (libraryReference != null) {
            libraryReference.write(writer);
        }

        writer.writeUInt16(48);
        writer.writeUInt32(descriptionLength & 0xffffffffL);
        StringWriter.writeLengthPrefixedString(writer, description, codePage);

        writer.writeUInt32(0);

        writer.writeUInt16(0x0000);

        writer.writeBytes(digest.toArray());
        writer.writeUInt32(checksum & 0xffffffffL);
    }
}
