/*
 * Decodes a token that starts with "<" by reading hex digit pairs into bytes until no hex digit
 * follows, then turns those bytes into text with the ASCII encoding. Input without the prefix
 * returns false and an empty output.
 */
package com.aspose.imaging.internal.textdecoding;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.charreader.CharReader;
import com.aspose.imaging.internal.collections.ByteList;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.util.CharClassifier;
import com.aspose.imaging.internal.util.HexUtils;

/**
 * The Hex decoder
 */
public final class HexDecoder {
    /**
     * The hex prefix
     */
    public static final String HEX_PREFIX = "<";

    /**
     * Tries to decode the hex.
     *
     * @param source        The source.
     * @param decodeResultM The decoded ouput
     * @return True in case of success, otherwise false
     */
    public static boolean tryDecodeHex(String source, String[] decodeResultM) {
        if (StringUtils2.isNullOrEmpty(source)) {
            throw new ArgumentException("source");
        }

        // Returning false lets callers such as TokenUtils.unwrapToken fall back to other handling
        // of the token.
        if (!StringUtils2.startsWith(source, HEX_PREFIX)) {
            decodeResultM[0] = StringUtils2.EMPTY;
            return false;
        }

        // The reader starts just after "<", so the first character it sees is the first hex digit.
        CharReader charReader = new CharReader(source.substring(HEX_PREFIX.length()));
        decodeResultM[0] = AsciiEncoding2.getAscii().getString(decodeHex(charReader));
        return true;
    }

    private static byte[] decodeHex(CharReader r) {

        byte[] value = {0};
        ByteList decodedBytes = new ByteList();
        // Stops at the first character that is not a hex digit, such as the closing '>'; "<4142>"
        // yields bytes 0x41 and 0x42.
        while (readHexPair(r, value)) {
            decodedBytes.add(value[0]);
        }

        return decodedBytes.toArray();
    }

    private static boolean readHexPair(CharReader r, byte[] value) {
        // Takes at most two characters, and only while each one is a hex digit.
        String chars = r.readCharsWhile(2, new Functions.OperatorNamesProvider<Character, Boolean>() {
            @Override
            public Boolean invoke(Character item) {
                return CharClassifier.isHexDigit(item);
            }
        });
        if (chars.length() == 0) {
            value[0] = 0;
            return false;
        }
        // A lone trailing digit is padded with '0' on the right, so "<4>" decodes to the byte
        // 0x40.
        if (chars.length() == 1) {
            chars = StringUtils2.concat(chars, "0");
        }
        value[0] = HexUtils.parseHexByte(chars);
        return true;
    }
}
