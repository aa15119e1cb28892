/*
 * Handles a compressed stream with three parts in fixed order (a ProjectHeader, a RecordList and a
 * ModuleRecord2) closed by the word 0x0010 and a zero dword. The stream constructor decompresses
 * the bytes with BlockCodec and parses them. writeStream serialises everything into memory and
 * compresses the whole buffer. The other constructor builds a new project from a code page and a
 * name.
 */
package com.aspose.slides.internal.compression4;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.conversion.Operators;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class ProjectData {
    ProjectData(int codePage, String projectName) {
        header = new ProjectHeader(codePage, projectName);
        version = new RecordList(Operators.castToUInt16(codePage, 8));
        protection = new ModuleRecord2(Operators.castToUInt16(codePage, 8));
    }

    ProjectData(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException();
        }

        header = new ProjectHeader();
        // The whole input is decompressed into memory before parsing. The reader and memory stream
        // are disposed in finally blocks even when parsing throws.
        MemoryStream2 memoryStream = new MemoryStream2(BlockCodec.decompress(stream.toByteArray()));
        try {
            StreamReader2 reader = new StreamReader2(memoryStream);

            try {
                readBody(reader);
            }
            finally {
                if (reader != null) reader.dispose();
            } }
        finally {
            if (memoryStream != null) memoryStream.dispose();
        }
    }

    void writeStream(ByteStream stream) {
        MemoryStream2 memoryStream = new MemoryStream2();

        try {
            EscherOutputStream writer = new EscherOutputStream(memoryStream);

            try {
                writeBody(writer);
                // Compression runs only after writeBody has put every part into the memory stream,
                // and the target receives only the compressed bytes.
                stream.write(BlockCodec.compress(memoryStream.toArray()));
            }
            finally {
                if (writer != null) writer.dispose();
            } }
        finally {
            if (memoryStream != null) memoryStream.dispose();
        }
    }

    DirStream addModule(String moduleName) {
        DirStream directoryStream = new DirStream(
                Operators.castToUInt16(Integer.valueOf(header.getRecord().getCodePage()), 8), moduleName);
        // The new DirStream is added to the protection part's module list and also returned to the
        // caller.
        protection.getModules().addItem(directoryStream);
        return directoryStream;
    }

    void addRecord(VersionedRecord versionedRecord) {
        version.getEntries().addItem(versionedRecord);
    }

    void setProjectName(String name) {
        protection.removeModule(name);
    }

    private ProjectHeader header;

    public ProjectHeader getHeader() {
        return header;
    }

    private RecordList version;

    public RecordList getVersion() {
        return version;
    }

    private ModuleRecord2 protection;

    public ModuleRecord2 getProtection() {
        return protection;
    }

    private void readBody(StreamReader2 reader) {
        header.read(reader);
        // These parts are built only now because their code page comes from the header that was
        // just read.
        version = new RecordList(Operators.castToUInt16(header.getRecord().getCodePage(), 8));
        version.read(reader);
        protection = new ModuleRecord2(Operators.castToUInt16(header.getRecord().getCodePage(), 8));
        protection.read(reader);

        // trailing marker: 0x0010 followed by a zero dword
        if (Operators.castToInt(Integer.valueOf(reader.readUInt16()), 8) != 0x0010) {
            throw new FormatException2();
        }

        if (Operators.castToLong(Long.valueOf(reader.readUInt32()), 10) != 0L) {
            throw new FormatException2();
        }
    }

    private void writeBody(EscherOutputStream writer) {
        header.write(writer);
        version.write(writer);
        protection.write(writer);
        // Emits the same trailer that readBody checks.
        writer.writeUInt16(Operators.castToInt(0x0010, 9));
        writer.writeUInt32(Operators.castToLong(0, 9));
    }
}
