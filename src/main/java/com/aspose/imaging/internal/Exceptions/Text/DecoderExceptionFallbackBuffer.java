package com.aspose.imaging.internal.Exceptions.Text;

import com.aspose.imaging.internal.encoding2.DecoderFallbackBuffer;

public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer {
    /**
     * <p>The number of characters that remain in the buffer.</p>
     *
     * @return An <b>Integer</b> .
     */
    @Override
    public int getRemaining() {
        // Nothing is ever buffered, so the remaining count is always zero.
        return 0;
    }

    /**
     * <p>Throws a {@link DecoderFallbackException} for the unknown bytes.</p>
     *
     * @param bytesUnknown An <b>Byte[]</b> array.
     * @param index        An <b>Integer</b>.
     * @return A <b>Boolean</b>.
     */
    @Override
    public boolean fallback(byte[] bytesUnknown, int index) {
        // Any undecodable byte sequence ends decoding with an exception instead of yielding
        // substitute characters.
        throw new DecoderFallbackException(null, bytesUnknown, index);
    }

    /**
     * <p>Gets the next character to decode.</p>
     *
     * @return A <b>Char</b>.
     */
    @Override
    public char getNextChar() {
        return 0;
    }

    /**
     * <p>Always returns false; the buffer holds nothing to move back to.</p>
     *
     * @return A <b>Boolean</b>.
     */
    @Override
    public boolean movePrevious() {
        return false;
    }
}
