package com.aspose.imaging.internal.postscript5;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.textdecoding.Ascii85Decoder;
import com.aspose.imaging.internal.textdecoding.HexDecoder;

/**
 * The token utils
 */
public final class TokenUtils {
    private TokenUtils() {
    }

    /**
     * Unwraps the token with any wrapping.
     * Tokens beginning with &lt;~ are decoded as ASCII85 data, tokens beginning with &lt; as hex data;
     * otherwise the first and the last characters are stripped.
     *
     * @param token The token.
     * @return The unwrapped token.
     */
    public static String unwrapToken(String token) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }
        String[] decodedM = {null};
        // Ascii85 is tried first because "<~" also starts with "<". Otherwise the first and last
        // characters are dropped, so "(abc)" becomes "abc".
        return (Ascii85Decoder.tryDecodeAscii85(token, decodedM) || HexDecoder.tryDecodeHex(token, decodedM))
                ? decodedM[0] : StringUtils2.substring(token, 1, token.length() - 2);
    }

    /**
     * Parses the literal string name.
     *
     * @param token                   The token.
     * @param immediatelyEvaluated    if set to <c>true</c> [immediately evaluated].
     * @param nonImmediatelyEvaluated if set to <c>true</c> [non immediately evaluated].
     * @return The name stripped of the name delimiters
     */
    public static String parseLiteralName(String token, boolean[] immediatelyEvaluated, boolean[] nonImmediatelyEvaluated) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }

        // "//name" is immediately evaluated and loses two leading characters. "/name" loses one. A
        // token without "/" is returned unchanged and flagged as non-immediate.
        immediatelyEvaluated[0] = StringUtils2.startsWith(token, "//");
        nonImmediatelyEvaluated[0] = !StringUtils2.startsWith(token, "/");
        int nameDelimitersCount = immediatelyEvaluated[0] ? 2 : (nonImmediatelyEvaluated[0] ? 0 : 1);
        return nonImmediatelyEvaluated[0] ? token : StringUtils2.substring(token, nameDelimitersCount, token.length() - nameDelimitersCount);
    }

    /**
     * Parses the number to double.
     *
     * @param token The token.
     * @return The numeric value
     */
    public static double parseNumber(String token) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }

        // Double.parseDouble does not depend on the locale. It throws NumberFormatException on
        // radix forms such as "16#FF".
        return Double.parseDouble(token);
    }

    /**
     * Parses the radix number.
     *
     * @param token          The token.
     * @param value          The value.
     * @param valueSubstring The value substring.
     */
    public static void parseRadixNumber(String token, int[] value, String[] valueSubstring) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }
        // For "16#FF" the '#' is at index 2, the value is 16 and the substring is the 2 characters
        // "FF".
        int _base = StringUtils2.indexOf(token, "#");
        value[0] = IntFormatter.parse(StringUtils2.substring(token, 0, _base), CultureInfo.getInvariantCulture());
        valueSubstring[0] = StringUtils2.substring(token, _base + 1, token.length() - _base - 1);
    }

    /**
     * Strips the delimiters.
     *
     * @param token The token.
     * @return The token striped of begin/end delimiters.
     */
    public static String stripDelimiters(String token) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }

        // Drops one character at each end, so "{x}" becomes "x".
        return StringUtils2.substring(token, 1, token.length() - 2);
    }
}
