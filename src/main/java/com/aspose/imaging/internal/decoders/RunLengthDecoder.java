/*
 * Decodes one run-length record per call: a length byte of 0 to 127 copies the next length + 1
 * bytes, 128 ends the data with false, and 129 to 255 repeats the following byte 257 minus length
 * times.
 */
package com.aspose.imaging.internal.decoders;

/**
 * Decodes the "RunLengthDecode" filter.
 */
public class RunLengthDecoder extends StreamDecoder {
    private static final int repeatMarker = 128;
    private static final int maxLiteralLength = 127;

    @Override
    public boolean decode(byte[][] b) {
        b[0] = null;

        char[] ch = {'\0'};
        if (!getSource().read(ch) || ch[0] == repeatMarker) {
            return false;
        }

        byte marker = (byte) ch[0];
        if ((marker & 0xFF) <= maxLiteralLength) {
            return readLiteral((marker & 0xFF) + 1, b);
        }

        if (!getSource().read(ch)) {
            return false;
        }

        // For example, marker 254 repeats the next byte 257 - 254 = 3 times.
        b[0] = repeatByte(257 - (marker & 0xFF), (byte) ch[0]);
        return true;
    }

    /**
     * If the source ends early it returns false, with the partly filled array left in b[0].
     */
    private boolean readLiteral(int length, byte[][] b) {
        b[0] = new byte[length];
        for (int i = 0; i < length; i++) {
            char[] ch = {'\0'};
            if (!getSource().read(ch)) {
                return false;
            }

            b[0][i] = (byte) ch[0];
        }

        return true;
    }

    private static byte[] repeatByte(int length, byte value) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = value;
        }

        return result;
    }
}
