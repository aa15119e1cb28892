/*
 * Exposes the '~{' and '~}' mode-switching format through the AsciiEncoding2 API. Every conversion
 * and count is handed to a new HzEncoder or HzDecoder with flush set. Because each call starts
 * from a fresh coder and flushes, the bytes from one call end in single-byte mode and nothing
 * carries over to the next call. The array-returning overloads allocate using the maximum-size
 * formulas and then copy out only the part that was written.
 */
package com.aspose.imaging.internal.encodings;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.Decoder;
import com.aspose.imaging.internal.encoding2.Encoder;

public class HzGb2312Encoding extends AsciiEncoding2 {
    public HzGb2312Encoding() {
        super(52936);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        // Matches HzEncoder's bound: at most four bytes per char (a mode switch plus a double-byte
        // code) plus room for a closing '~}'. For example, 10 chars give 46.
        return (charCount * 4) + 6;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        // A fresh decoder never writes more chars than the bytes it has read, since its only
        // two-char output follows a '~' that wrote none. Flush adds at most one '?' placeholder,
        // so 10 bytes give 11.
        return byteCount + 1;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException("count");
        // Flush is true, so a closing '~}' is included in the count.
        return getEncoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        return getBytes(chars, 0, chars.length);
    }

    @Override
    public byte[] getBytes(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        if ((index < 0) || (index > chars.length))
            throw new ArgumentOutOfRangeException("charIndex");
        if ((count < 0) || (count > (chars.length - index)))
            throw new ArgumentOutOfRangeException("charCount");
        byte[] bytes = new byte[getMaxByteCount(count)];
        // Encodes into a buffer sized by the upper bound, then trims the result to the number of
        // bytes actually written.
        int actual = getBytes(chars, index, count, bytes, 0);
        byte[] res = new byte[actual];
        System.arraycopy(bytes, 0, res, 0, actual);
        return res;
    }

    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex) {
        return getEncoder().getBytes(chars, index, count, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if ((index < 0) || (index > bytes.length))
            throw new ArgumentOutOfRangeException("index");
        if ((count < 0) || ((index + count) > bytes.length))
            throw new ArgumentOutOfRangeException("count");
        return getDecoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        return getChars(bytes, 0, bytes.length);
    }

    @Override
    public char[] getChars(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if ((index < 0) || (bytes.length < index))
            throw new ArgumentOutOfRangeException("byteIndex");
        if ((count < 0) || (bytes.length < (index + count)))
            throw new ArgumentOutOfRangeException("byteCount");

        char[] chars = new char[getMaxCharCount(count)];
        int length = getChars(bytes, index, count, chars, 0);
        char[] res = new char[length];
        System.arraycopy(chars, 0, res, 0, length);
        return res;
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex) {
        // With flush set, an unfinished trailing '~' or half pair yields one '?' and the decoder
        // ends in its reset state.
        return getDecoder().getChars(bytes, index, count, chars, charIndex, true);
    }

    @Override
    public Encoder getEncoder() {
        return new HzEncoder();
    }

    @Override
    public Decoder getDecoder() {
        return new HzDecoder();
    }


}
