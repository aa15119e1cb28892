/*
 * Reads and writes one fixed sequence of sub-records in a set order, where three records are
 * optional: an external-name record before the named text, and a project-docs record and a
 * constants record before the terminator. Each optional record is detected by peeking the next
 * 16-bit id. Writing mirrors reading. It emits an optional record only when its field is non-null,
 * then ends with id 0x2B and a zero 32-bit word. Each record constructor here that takes a code
 * page receives the one given to this object.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class DirStream extends Element2 {
    private final int codePage;
    private DocStringRecord docString;
    private ExternalNameRecord externalName;
    private NamedTextRecord namedText;
    private ProjectRecord projectRecord;
    private VbaAliasRecord alias = new VbaAliasRecord();
    private VbaCodePage vbaCodePage = new VbaCodePage();
    private VbaReferences references = new VbaReferences();
    private ProjectFlags flags = new ProjectFlags();
    private VbaProjectDocs projectDocs;
    private VbaConstants constants;
    private int recordId;

    /**
     * Builds a new entry from a name. The name becomes the doc string, the external name and the
     * named-text key text. The flags end up with id 0x21, so isValid returns true.
     */
    public DirStream(int codePage, String name) {
        this.codePage = codePage;
        docString = new DocStringRecord(this.codePage);
        docString.setValue(name);
        externalName = new ExternalNameRecord(this.codePage);
        externalName.setName(name);
        namedText = new NamedTextRecord(this.codePage, name);
        namedText.setKeyText(name);
        projectRecord = new ProjectRecord(this.codePage, "");
        flags.setValue(true);
    }

    /**
     * Used before read. It leaves externalName, projectDocs and constants null, and read fills
     * each of them only when its id is present.
     */
    public DirStream(int codePage) {
        this.codePage = codePage;
        docString = new DocStringRecord(this.codePage);
        namedText = new NamedTextRecord(this.codePage);
        projectRecord = new ProjectRecord(this.codePage);
    }


    @Override
    void read(StreamReader2 reader) {
        docString.read(reader);
        // The 0xFFFF mask compares the peeked word as an unsigned 16-bit value. The optional
        // record is created and read only when the word equals 0x047.
        if ((RecordReader.peekWord(reader) & 0xFFFF) == 0x047) {
            externalName = new ExternalNameRecord(this.codePage);
            externalName.read(reader);
        }
        namedText.read(reader);
        projectRecord.read(reader);
        alias.read(reader);
        vbaCodePage.read(reader);
        references.read(reader);
        flags.read(reader);
        // These two checks must stay in this order, after flags and before the terminator. This
        // matches the order write uses.
        if ((RecordReader.peekWord(reader) & 0xFFFF) == 0x25) {
            projectDocs = new VbaProjectDocs();
            projectDocs.read(reader);
        }
        if ((RecordReader.peekWord(reader) & 0xFFFF) == 0x28) {
            constants = new VbaConstants();
            constants.read(reader);
        }
        // The terminator must have id 0x2B, otherwise InvalidOperationException is thrown. The
        // 32-bit word after it is read and discarded.
        recordId = reader.readUInt16();
        if ((this.recordId & 0xFFFF) != 0x2B) {
            throw new InvalidOperationException();
        }
        reader.readUInt32();
    }

    @Override
    void write(EscherOutputStream writer) {
        docString.write(writer);
        // Null when built with the code-page-only constructor and the stream held no 0x047 record,
        // so nothing is written for it.
        if (externalName != null) {
            externalName.write(writer);
        }
        namedText.write(writer);
        projectRecord.write(writer);
        alias.write(writer);
        vbaCodePage.write(writer);
        references.write(writer);
        flags.write(writer);
        if (projectDocs != null) {
            projectDocs.write(writer);
        }
        if (constants != null) {
            constants.write(writer);
        }
        // Writes the same terminator that read requires, so a written entry reads back.
        writer.writeUInt16(0x2B);
        writer.writeUInt32(0L);
    }

    /**
     * Its key text is the child-stream or storage name that VbaProject and VbaProjectContainer
     * look up for this entry.
     */
    final NamedTextRecord getInformation() {
        return namedText;
    }

    final VbaAliasRecord getAlias() {
        return alias;
    }


    /**
     * VbaProject.readModules compares getFlags().getRecordId() against 34 to select entries.
     */
    public final ProjectFlags getFlags() {
        return flags;
    }
}
