/*
 * Encodes chars into a mix of single bytes and double-byte codes from DbcsTable.GB2312. It writes
 * '~{' before a double-byte code that follows single bytes, and '~}' before a single byte that
 * follows double-byte codes. inGbMode carries the current mode across getBytes calls, and flush
 * closes an open double-byte run with '~}' and resets. getByteCount encodes into a scratch buffer
 * and restores the mode, so counting does not change later output.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.Encoder;

class HzEncoder extends Encoder {
    private DbcsTable tables = DbcsTable.GB2312;
    /**
     * True from the moment '~{' is written until '~}' is written or reset is called.
     */
    private boolean inGbMode = false;

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush) {
        boolean savedGbMode = inGbMode;
        try {
            // Each char writes at most a two-byte mode switch plus a two-byte code, and flush adds
            // at most two more bytes, so count*4+6 bytes are always enough.
            return getBytes(chars, index, count, new byte[count * 4 + 6], 0, flush);
        } finally {
            inGbMode = savedGbMode;
        }
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("charCount");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        int last = index + count;
        int startByteIndex = byteIndex;
        // Example: 'A', then a char with double-byte code X Y, then flush gives 'A', '~', '{', X,
        // Y, '~', '}'.
        while (index < last) {
            char c = chars[index];
            // Encode the character
            byte[] encodedBytes = encodeChar(c);
            if (encodedBytes.length == 2) {
                if (c == '~') { // '~' is always written outside GB mode
                    if (inGbMode) {
                        bytes[byteIndex++] = 0x7E;  // ~
                        bytes[byteIndex++] = 0x7D;  // }
                        inGbMode = false;
                    }
                    for (byte encodedByte : encodedBytes) {
                        bytes[byteIndex++] = encodedByte;
                    }
                } else {
                    // Write transition to GB
                    if (!inGbMode) {
                        bytes[byteIndex++] = 0x7E;  // ~
                        bytes[byteIndex++] = 0x7B;  // {
                        inGbMode = true;
                    }
                    // Write the double byte code
                    for (byte encodedByte : encodedBytes) {
                        bytes[byteIndex++] = encodedByte;
                    }
                }
            } else {
                // Must leave GB mode for single byte output
                if (inGbMode) {
                    bytes[byteIndex++] = 0x7E;  // ~
                    bytes[byteIndex++] = 0x7D;  // }
                    inGbMode = false;
                }
                for (byte encodedByte : encodedBytes) {
                    bytes[byteIndex++] = encodedByte;
                }
            }
            index++;
            count--;
        }
        if (flush) {
            // Leave GB mode for ASCII
            if ( inGbMode ) {
                bytes[byteIndex++] = 0x7E;  // ~
                bytes[byteIndex++] = 0x7D;  // }
            }
            // clean up the State
            reset();
        }
        return byteIndex - startByteIndex ;
    }

    @Override
    public void reset() {
        super.reset();
        this.inGbMode = false;
    }

    private byte[] encodeChar(char ch) {
        // Each char owns two bytes in encodeTable at ch*2. A zero first byte means the char
        // encodes as the single second byte; otherwise both bytes form a double-byte code.
        byte firstByte = tables.encodeTable[ch * 2];
        byte secondByte = tables.encodeTable[ch * 2 + 1];
        return (firstByte != 0) ? new byte[] { firstByte, secondByte } : new byte[] { secondByte };
    }
}
