/*
 * Holds the fields of a logical font and fills them from a java.awt.Font or from bytes in two
 * layouts. readFull uses 32-bit numbers and a 32-char UTF-16 face name, 92 bytes; readCompact uses
 * 16-bit numbers and a 32-byte single-byte face name, 50 bytes. Both readers return the bytes
 * consumed so callers such as FontRecord can advance. A compact face name containing non-ASCII
 * bytes is kept raw in faceNameBytes with faceName null, and BrushBase decodes it later.
 */
package com.aspose.slides.internal.font3;

import com.aspose.slides.internal.bytes3.BinaryReader;

import java.awt.Font;

public class LogFont {
    int height;
    int width;
    int escapement; // Font rotation
    int orientation;
    int weight; // Used weight
    byte italic;
    byte underline;
    byte strikeOut;
    byte charSet;
    byte outPrecision;
    byte clipPrecision;
    byte quality;
    byte pitchAndFamily;
    String faceName;
    byte[] faceNameBytes;

    public LogFont() {
    }

    /**
     * Height is the negated point size, which BrushBase takes as the size itself. Bold maps to
     * weight 700 and plain to 0, which BrushBase treats as no weight; only family, size, bold and
     * italic carry over.
     */
    public LogFont(Font font) {
        height = -font.getSize();
        width = 0;
        escapement = 0;
        orientation = 0;
        weight = ((font.getStyle() & Font.BOLD) != 0) ? 700 : 0;
        italic = (byte) ((font.getStyle() & Font.ITALIC) != 0 ? 1 : 0);
        underline = 0;
        strikeOut = 0;
        charSet = 0;
        outPrecision = 0;
        clipPrecision = 0;
        quality = 0;
        pitchAndFamily = 0;
        faceName = font.getFamily();
        faceNameBytes = null;
    }

    /**
     * Consumes 20 bytes of 32-bit fields, 8 single-byte fields and 64 bytes of face name, 92 in
     * all.
     */
    int readFull(byte[] data, int i) {
        int startPos = i;

        this.height = BinaryReader.readInt(data, i); // height of font: 4 bytes
        i += 4;
        this.width = BinaryReader.readInt(data, i); // width of font: 4 bytes
        i += 4;
        this.escapement = BinaryReader.readInt(data, i); // angle of escapement: 4 bytes
        i += 4;
        this.orientation = BinaryReader.readInt(data, i); // base-line orientation angle: 4 bytes
        i += 4;
        this.weight = BinaryReader.readInt(data, i); // font weight: 4 bytes
        i += 4;
        this.italic = data[i++]; // italic attribute: 1 byte
        this.underline = data[i++]; // underline attribute: 1 byte
        this.strikeOut = data[i++]; // strikeout attribute: 1 byte
        this.charSet = data[i++]; // character set identifier: 1 byte
        this.outPrecision = data[i++]; // output precision: 1 byte
        this.clipPrecision = data[i++]; // clipping precision: 1 byte
        this.quality = data[i++]; // output quality: 1 byte
        this.pitchAndFamily = data[i++]; // pitch and font family: 1 byte

        // The face name field is always 32 UTF-16 chars, and the string is cut at the first NUL.
        char[] buf = new char[32];
        for (int j = 0; j < 32; j++) {
            buf[j] = BinaryReader.readChar(data, i);
            i += 2;
        }

        int length;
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
        this.faceName = new String(buf);

        return i - startPos;
    }

    /**
     * Consumes 10 bytes of numeric fields, 8 single-byte fields and a 32-byte face name, 50 in
     * all, however long the name is.
     */
    public int readCompact(byte[] data, int i) {
        int startPos = i;

        this.height = BinaryReader.readShort(data, i); // height of font: 2 bytes
        i += 2;
        this.width = BinaryReader.readShort(data, i); // width of font: 2 bytes
        i += 2;
        // One 16-bit value fills both escapement and orientation while the position moves 4 bytes.
        // With equal angles BrushBase computes zero rotation, so altFont is the same font.
        this.orientation = this.escapement = BinaryReader.readShort(data, i); // angle of orientation: 4 bytes
        i += 4;
        this.weight = BinaryReader.readShort(data, i); // font weight: 2 bytes
        i += 2;
        this.italic = data[i++]; // italic attribute: 1 bytes
        this.underline = data[i++]; // underline attribute: 1 bytes
        this.strikeOut = data[i++]; // strikeout attribute: 1 bytes
        this.charSet = data[i++]; // character set identifier: 1 bytes
        this.outPrecision = data[i++]; // output precision: 1 bytes
        this.clipPrecision = data[i++]; // clipping precision: 1 bytes
        this.quality = data[i++]; // output quality: 1 bytes
        this.pitchAndFamily = data[i++]; // pitch and font family: 1 bytes

        char[] buf = new char[32];
        int facePos = i;

        // Copies bytes as chars up to a NUL or 32 bytes; the first negative byte, one with the
        // high bit set, drops this copy and switches to keeping raw bytes.
        for (int j = 0; j < 32; j++) {
            if (data[i] < 0) {
                buf = null;
                break;
            }
            buf[j] = (char) data[i++];
            if (buf[j] == '\0')
                break;
        }

        // A name that stopped at its NUL is trimmed to that length.
        if (buf != null) {
            int length;
            for (length = 0; (length < buf.length) && (buf[length] != '\0'); length++) {
                ;
            }
            if (length < buf.length) {
                char[] ch = new char[length];
                for (int j = 0; j < length; j++) {
                    ch[j] = buf[j];
                }
                buf = ch;
            }
            this.faceName = new String(buf);
        } else {
            // Raw bytes up to the NUL, at most 32, go to faceNameBytes while faceName stays null:
            // bytes 0x41 0xC4 0x00 give two bytes, since 0xC4 is negative as a Java byte.
            int length;
            for (length = 0; (length < 32) && (data[facePos + length] != '\0'); length++) {
                ;
            }
            this.faceNameBytes = new byte[length];
            for (int j = 0; j < this.faceNameBytes.length; j++)
                this.faceNameBytes[j] = data[facePos + j];
        }
        // Resets from the face start, so the field always takes 32 bytes, whichever branch ran and
        // wherever the copy stopped.
        i = facePos + 32;

        return i - startPos;
    }

    /**
     * Compares every field; face names match when both are null or equal, and faceNameBytes match
     * when both are null, the same array, or equal element by element.
     */
    public boolean equals(Object obj) {
        if ((obj != null) && (obj instanceof LogFont)) {
            LogFont a = (LogFont) obj;
            if (this.height != a.height)
                return false;
            if (this.width != a.width)
                return false;
            if (this.escapement != a.escapement)
                return false;
            if (this.orientation != a.orientation)
                return false;
            if (this.weight != a.weight)
                return false;
            if (this.italic != a.italic)
                return false;
            if (this.underline != a.underline)
                return false;
            if (this.strikeOut != a.strikeOut)
                return false;
            if (this.charSet != a.charSet)
                return false;
            if (this.outPrecision != a.outPrecision)
                return false;
            if (this.clipPrecision != a.clipPrecision)
                return false;
            if (this.quality != a.quality)
                return false;
            if (this.pitchAndFamily != a.pitchAndFamily)
                return false;
            if ((this.faceName != a.faceName) && ((this.faceName == null) || (a.faceName == null) || (!this.faceName.equals(a.faceName))))
                return false;
            if (this.faceNameBytes != a.faceNameBytes) {
                if ((this.faceNameBytes == null) || (a.faceNameBytes == null))
                    return false;
                if (this.faceNameBytes.length != a.faceNameBytes.length)
                    return false;
                for (int i = 0; i < this.faceNameBytes.length; i++)
                    if (this.faceNameBytes[i] != a.faceNameBytes[i])
                        return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Folds every field that equals compares into the hash, the face bytes one at a time, so equal
     * LogFonts hash alike; a null faceName or faceNameBytes adds nothing.
     */
    public int hashCode() {
        int hash = this.height;
        hash = hash * 11 + this.width;
        hash = hash * 13 + this.escapement;
        hash = hash * 17 + this.orientation;
        hash = hash * 19 + this.weight;
        hash = hash * 23 + this.italic;
        hash = hash * 29 + this.underline;
        hash = hash * 31 + this.strikeOut;
        hash = hash * 39 + this.charSet;
        hash = hash * 41 + this.outPrecision;
        hash = hash * 43 + this.clipPrecision;
        hash = hash * 53 + this.quality;
        hash = hash * 11 + this.pitchAndFamily;
        if (this.faceName != null)
            hash = hash * 11 + this.faceName.hashCode();
        if (this.faceNameBytes != null) {
            for (int i = 0; i < this.faceNameBytes.length; i++)
                hash = hash * 31 + this.faceNameBytes[i];
        }
        return hash;
    }
}
