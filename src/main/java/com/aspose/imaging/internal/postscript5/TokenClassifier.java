/*
 * Maps a non-empty token to a TokenType constant by running the string, number, radix-number and
 * procedure tests in that order and falling back to NAME when none matches.
 */
package com.aspose.imaging.internal.postscript5;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.regex.RegexUtils;

/**
 * The token classifier
 */
public final class TokenClassifier {
    private TokenClassifier() {
    }

    /**
     * Classifies the token.
     *
     * @param token The token.
     * @return The classified token type(TokenType)
     */
    public static int classifyToken(String token) {
        if (StringUtils2.isNullOrEmpty(token)) {
            throw new ArgumentException("token");
        }

        // The first matching test wins, so "(123)" is STRING even though it holds digits.
        if (isStringStart(token)) {
            return TokenType.STRING;
        }
        if (isNumber(token)) {
            return TokenType.NUMBER;
        }
        if (isRadixNumber(token)) {
            return TokenType.RADIX_NUMBER;
        }
        if (isProcedure(token)) {
            return TokenType.PROCEDURE;
        }
        return TokenType.NAME;
    }

    private static boolean isStringStart(String token) {
        // Without this check "<<" would match the '<' test; here it fails every test and is
        // classified as NAME.
        if ("<<".equals(token)) {
            return false; // begin of dictionary
        }
        char start = token.charAt(0);
        return (start == '(' || start == '<');
    }

    private static boolean isNumber(String token) {
        double[] x = {0};
        return DoubleParser.tryParse(token, 511, CultureInfo.getInvariantCulture(), x);
    }

    private static boolean isRadixNumber(String token) {
        // Requires word characters, '#', then word characters, as in "16#FF"; it runs only after
        // isNumber has rejected the token.
        return RegexUtils.isMatch(token, "^\\w+#\\w+$");
    }

    private static boolean isProcedure(String token) {
        // charAt(0) cannot throw here because classifyToken rejects null or empty tokens first.
        return token.charAt(0) == '{';
    }
}
