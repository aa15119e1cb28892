/*
 * Reads a font record: a full LogFont first, then fixed-width UTF-16 name fields, with the layout
 * picked by how many bytes remain from the record start. read returns the bytes consumed so the
 * caller can advance past the record.
 */
package com.aspose.slides.internal.font3;

import com.aspose.slides.internal.bytes3.BinaryReader;

public final class FontRecord {
    LogFont logFont;
    String faceName;
    String fullName;
    String scriptName;
    int weight;
    int italic;
    int underline;
    int strikeOut;
    int charSet;
    byte[] panose;

    /**
     * Always reads length UTF-16 chars, 2 bytes each, then cuts at the first NUL: a 64-char field
     * holding "Arial" followed by zeros gives "Arial", and a field with no NUL is kept whole.
     */
    private String readString(byte[] data, int i, int length) {
        char[] buf = new char[length];
        for (int j = 0; j < length; j++) {
            buf[j] = BinaryReader.readChar(data, i);
            i += 2;
        }
        for (length = 0; (length < buf.length) && (buf[length] != '\0'); length++) {
            // Use 'length' to find the '\0' terminated end of the string
            ;
        }
        if (length < buf.length) {
            char[] ch = new char[length];
            for (int j = 0; j < length; j++) {
                ch[j] = buf[j];
            }
            buf = ch;
        }
        return new String(buf);
    }

    public int read(byte[] data, int i) {
        int startPos = i;

        this.logFont = new LogFont();
        i += this.logFont.readFull(data, i);

        this.panose = new byte[10];

        int dataLeft = data.length - startPos;
        // With 320 bytes or fewer left, counted from the start so the LogFont bytes are included,
        // the names are followed by weight, style flags, charset and ten panose bytes. Otherwise
        // face, full and script names are read, and the numeric fields and panose stay zero.
        if (dataLeft <= 320)
        {
            this.faceName = readString(data, i, 64);
            i += 64 * 2;
            this.fullName = readString(data, i, 32);
            i += 32 * 2;
            this.weight = BinaryReader.readInt(data, i);
            i += 4;
            this.italic = BinaryReader.readInt(data, i);
            i += 4;
            this.underline = BinaryReader.readInt(data, i);
            i += 8;
            this.strikeOut = BinaryReader.readInt(data, i);
            i += 4;
            this.charSet = BinaryReader.readInt(data, i);
            i += 4;
            for (int j = 0; j < this.panose.length; j++) {
                this.panose[j] = data[i++];
            }
            i += 2;
        }
        else {
            this.faceName = readString(data, i, 64);
            i += 64 * 2;
            this.fullName = readString(data, i, 32);
            i += 32 * 2;
            this.scriptName = readString(data, i, 32);
            i += 32 * 2;
        }

        return i - startPos;
    }
}
