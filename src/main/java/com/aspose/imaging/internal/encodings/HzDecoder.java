/*
 * Decodes a byte stream in which '~{' switches from single-byte text to double-byte pairs looked
 * up in DbcsTable.GB2312, and '~}' switches back. State survives between calls: inEscape records
 * the mode, and at most one byte is held in pendingBytes with a '?' placeholder in pendingChars.
 * That byte is either a '~' that may start an escape or the first byte of a pair. getChars runs
 * the byte-by-byte state machine and, when flush is set, emits the placeholder and resets.
 * getCharCount runs getChars on a scratch buffer and restores the saved state afterwards.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Decoder;

class HzDecoder extends Decoder {
    private DbcsTable tables = DbcsTable.GB2312;
    /**
     * True while in double-byte mode, entered by '~{' and left by '~}'.
     */
    private boolean inEscape = false;
    /**
     * pendingByteCount only ever takes the values 0 and 1, so only slot 0 of these arrays is
     * filled.
     */
    private byte[] pendingBytes = new byte[2];
    private char[] pendingChars = new char[2];
    private int pendingByteCount = 0;
    private int pendingCharCount = 0;

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if ((index < 0) || (index > bytes.length))
            throw new ArgumentOutOfRangeException("index");
        if ((count < 0) || (count > (bytes.length - index)))
            throw new ArgumentOutOfRangeException("count");
        // The scratch buffer holds count chars plus two, because a pending '~' followed by an
        // unknown escape byte yields two chars for one byte, and flush may emit one more char.
        // The decoder state is saved and restored so that counting does not change it.
        boolean savedEscape = this.inEscape;
        byte[] savedBytes = pendingBytes.clone();
        char[] savedChars = pendingChars.clone();
        int savedByteCount = pendingByteCount;
        int savedCharCount = pendingCharCount;
        try {
            return getChars(bytes, index, count, new char[count + 2], 0, flush);
        } finally {
            this.inEscape = savedEscape;
            pendingBytes = savedBytes;
            pendingChars = savedChars;
            pendingByteCount = savedByteCount;
            pendingCharCount = savedCharCount;
        }
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        return getChars(bytes, index, count, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if ((index < 0) || (index > bytes.length))
            throw new ArgumentOutOfRangeException("byteIndex");
        if ((count < 0) || ((index + count) > bytes.length))
            throw new ArgumentOutOfRangeException("byteCount");
        if ((charIndex < 0) || (charIndex > chars.length))
            throw new ArgumentOutOfRangeException("charIndex");

        int startCharIndex = charIndex;
        while (count-- > 0) {
            byte b = bytes[index++];
            // A byte is already held, so this byte completes either a '~' escape or a double-byte
            // pair, and the held state is cleared afterwards.
            if (pendingByteCount == 1) {
                if (this.inEscape) {
                    // In double-byte mode a held '~' is first checked for the mode and line
                    // escapes. '~~' and any other second byte are decoded as an ordinary pair
                    // through the table.
                    if (pendingBytes[0] == 0x7E) {
                        switch (b) {
                            case 0x7B:   // Already in double byte mode
                                break;

                            case 0x7D:   // Transit from double byte to single byte mode
                                this.inEscape = false;
                                break;

                            case 0x0A:   // Ignore ~\n
                                break;

                            case 0x7E:
                            default:
                                chars[charIndex++] = decodeDoubleByte(pendingBytes[0], b);
                                break;
                        }
                    } else {
                        chars[charIndex++] = decodeDoubleByte(pendingBytes[0], b);
                    }
                } else if (b == 0x0A || b == 0x7D) {
                    // ~\n and ~} are ignored in single byte mode
                } else if (b == 0x7B) {
                    // Transit from single byte to double byte mode
                    this.inEscape = true;
                } else if (b == 0x7E) {
                    // ~~ sequence means print ~
                    chars[charIndex++] = '~';
                } else {
                    // An unrecognised escape keeps the '~' and decodes the following byte as
                    // single-byte text, so '~A' yields two chars.
                    chars[charIndex++] = '~';
                    chars[charIndex++] = decodeSingleByte(b);
                }
                resetState();   // Ok, we've decoded display data
            } else if (pendingByteCount == 0) {
                if (this.inEscape) {
                    if ((b & 0xFF) < 0x20) {    // Control bytes are decoded as single bytes
                        chars[charIndex++] = decodeSingleByte(b);
                    } else {        // Start a new transition
                        pendingBytes[pendingByteCount++] = b;
                        pendingChars[pendingCharCount++] = '?';
                    }
                } else {
                    // '~' starts an escape sequence
                    if (b == 0x7E) {  // Start a new escape transition
                        pendingBytes[pendingByteCount++] = b;
                        pendingChars[pendingCharCount++] = '?';
                    } else
                        chars[charIndex++] = decodeSingleByte(b);
                }
            }
        }
        if (flush) {
            // Emit the placeholder for an unfinished sequence
            if (pendingCharCount > 0)
                chars[charIndex++] = pendingChars[0];
            // reset also clears inEscape, so the next call after a flush starts in single-byte
            // mode.
            reset();
        }
        return charIndex - startCharIndex;
    }

    /**
     * Clears the held byte and placeholder but leaves inEscape as it is, which reset does not.
     */
    private void resetState() {
        pendingBytes = new byte[2];
        this.pendingByteCount = 0;
        pendingChars = new char[2];
        this.pendingCharCount = 0;
    }

    @Override
    public void reset() {
        super.reset();
        resetState();
        this.inEscape = false;
    }

    /**
     * Bytes below 0x80 other than '~' map to the same char. 0x80 and 0xFF have fixed mappings, and
     * every other byte becomes '?'.
     */
    private char decodeSingleByte(byte value) {
        if (((value & 0xFF) < 0x80) && ((value & 0xFF) != 0x7E))
            return (char) (value & 0xFF);
        else if ((value & 0xFF) == 0x80)
            return (char) 0x20AC;            // Euro
        else if ((value & 0xFF) == 0xFF)
            return (char) 0xF8F5;
        else
            return '?';
    }

    private char decodeDoubleByte(byte firstByte, byte secondByte) {
        // Uses the first byte as the high byte and the second as the low byte of the table index,
        // so bytes 0x30 0x21 read slot 0x3021.
        return (char) tables.decodeTable[((firstByte & 0xFF) << 8) | (secondByte & 0xFF)];
    }
}
