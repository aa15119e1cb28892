/*
 * Static character helpers that classify and convert UTF-16 chars. Every category test goes
 * through getUnicodeCategory, which maps java.lang.Character type constants onto ordinals from 0
 * to 29, and the predicates compare against single ordinals or ranges of them. Surrogate helpers
 * convert between code points and high/low pairs, and each string-index variant validates its
 * index with checkIndex first. Case conversion defers either to a DefaultFormat's text info or to
 * Character directly.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.globalization.DefaultFormat;

public final class CharUtil
{
	/**
	 * Returns 1 for null and the char difference for a boxed Character, so 'c' against 'a' gives
	 * 2. Any other type throws ArgumentException, including other boxed numbers.
	 */
	public static int compareTo(char value, Object param) {
        if (param == null) {
            return 1;
        }
        if (param.getClass() == Character.class) {
            return value - NumericUtil.toCharValue(param);
        }
        throw new ArgumentException("Value is not a System.Char");
    }

    /**
     * Rejects values outside 0..0x10FFFF and the surrogate block; below 0x10000 the result is one
     * char, and above it the result is a two-char surrogate pair.
     */
    public static String fromCodePoint(int utf32) {
        if (utf32 < 0 || utf32 > 0x10ffff) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must be from 0 to 0x10FFFF.");
        }
        if (0xd800 <= utf32 && utf32 <= 0xdfff) {
            throw new ArgumentOutOfRangeException("utf32", "The argument must not be in surrogate pair range.");
        }
        if (utf32 < 0x10000) {
            return StringUtil.repeatChar((char) utf32, 1);
        }
        // Example 0x1F600: subtracting gives 0xF600, whose top ten bits 0x3D give the high char
        // 0xD83D and whose low ten bits 0x200 give the low char 0xDE00.
        utf32 -= 0x10000;
        return StringUtil.fromCharArray(new char[]{(char) ((utf32 >> 10) + (char) 0xd800), (char) (utf32 % 0x0400 + (char) 0xdc00)});
    }

    /**
     * Inverse of fromCodePoint after a range check on each half: 0xD83D and 0xDE00 give 0x10000 +
     * (0x3D << 10) + 0x200 = 0x1F600.
     */
    public static int toCodePoint(char highSurrogate, char lowSurrogate) {
        if (highSurrogate < '\uD800' || '\uDBFF' < highSurrogate) {
            throw new ArgumentOutOfRangeException("highSurrogate");
        }
        if (lowSurrogate < '\uDC00' || '\uDFFF' < lowSurrogate) {
            throw new ArgumentOutOfRangeException("lowSurrogate");
        }
        return 0x10000 + ((highSurrogate - 0xd800) << 10) + (lowSurrogate - 0xdc00);
    }

    public static boolean charEquals(char charThis, char value) {
        return charThis == value;
    }

    /**
     * Parallel to VULGAR_FRACTION_VALUES: a char found at position i here returns the value at
     * position i there, so a match at index 2 gives 0.75, and both must keep the same length and
     * order.
     */
    private static final String VULGAR_FRACTIONS = "\u00BC\u00BD\u00BE\u2150\u2151\u2152\u2153\u2154\u2155\u2156\u2157\u2158\u2159\u215A\u215B\u215C\u215D\u215E";
    private static final double[] VULGAR_FRACTION_VALUES = {1 / 4.0, 1 / 2.0, 3 / 4.0, 1 / 7.0, 1 / 9.0, 1 / 10.0, 1 / 3.0, 2 / 3.0, 1 / 5.0, 2 / 5.0, 3 / 5.0, 4 / 5.0, 1 / 6.0, 5 / 6.0, 1 / 8.0, 3 / 8.0, 5 / 8.0, 7 / 8.0};

    /**
     * Character.getNumericValue cannot return fractions, so the fraction table is checked first;
     * any other char gets Java's integer result, or -1 for the letters named below.
     */
    public static double getNumericValue(char ch) {
        int fraction = VULGAR_FRACTIONS.indexOf(ch);
        if (fraction >= 0) {
            return VULGAR_FRACTION_VALUES[fraction];
        }
        // Java gives the ASCII and full width Latin letters values from 10 to 35
        if (isLetter(ch) && (ch < '\u0080' || ch >= '\uFF21')) {
            return -1;
        }
        return Character.getNumericValue(ch);
    }

    /**
     * The classification predicates below rely on this ordinal rather than on Character.getType
     * directly.
     */
    public static int getUnicodeCategory(char c) {
        return mapCategory(Character.getType(c));
    }

    // Maps a java.lang.Character type to the UnicodeCategory ordinal used by this class
    private static int mapCategory(int category) {
        // Ordinals are grouped so that predicates can test ranges: letters 0-4, marks 5-7, numbers
        // 8-10, separators 11-13, control, format, surrogate and private use 14-17, punctuation
        // 18-24 and symbols 25-28. Enclosing marks map to 7 and combining spacing marks to 6, and
        // any type without a case falls through to 29.
        switch (category) {
            case Character.UPPERCASE_LETTER:
                return 0;

            case Character.LOWERCASE_LETTER:
                return 1;

            case Character.TITLECASE_LETTER:
                return 2;

            case Character.MODIFIER_LETTER:
                return 3;

            case Character.OTHER_LETTER:
                return 4;

            case Character.NON_SPACING_MARK:
                return 5;

            case Character.ENCLOSING_MARK:
                return 7;

            case Character.COMBINING_SPACING_MARK:
                return 6;

            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;

            case Character.LETTER_NUMBER:
                return 9;

            case Character.OTHER_NUMBER:
                return 10;

            case Character.SPACE_SEPARATOR:
                return 11;

            case Character.LINE_SEPARATOR:
                return 12;

            case Character.PARAGRAPH_SEPARATOR:
                return 13;

            case Character.CONTROL:
                return 14;

            case Character.FORMAT:
                return 15;

            case Character.PRIVATE_USE:
                return 17;

            case Character.SURROGATE:
                return 16;

            case Character.DASH_PUNCTUATION:
                return 19;

            case Character.START_PUNCTUATION:
                return 20;

            case Character.END_PUNCTUATION:
                return 21;

            case Character.CONNECTOR_PUNCTUATION:
                return 18;

            case Character.OTHER_PUNCTUATION:
                return 24;

            case Character.MATH_SYMBOL:
                return 25;

            case Character.CURRENCY_SYMBOL:
                return 26;

            case Character.MODIFIER_SYMBOL:
                return 27;

            case Character.OTHER_SYMBOL:
                return 28;

            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;

            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;
        }
        // not assigned
        return 29;
    }

    /**
     * For a Latin-1 char that char alone decides. Otherwise codePointAt joins a high surrogate
     * with a following low surrogate, so a supplementary letter yields its real category instead
     * of 16, while a lone surrogate still yields 16.
     */
    public static int getCodePointCategory(String s, int index) {
        checkIndex(s, index);
        return isLatin1(s.charAt(index))
            ? getUnicodeCategory(s.charAt(index))
            : mapCategory(Character.getType(Character.codePointAt(s, index)));
    }

    public static boolean isControl(char c) {
        return getUnicodeCategory(c) == 14;
    }

    public static boolean isDigit(char c) {
        return getUnicodeCategory(c) == 8;
    }

    public static boolean isDigitAt(String s, int index) {
        // Unlike isDigit, this counts a supplementary decimal digit stored as a pair when index
        // points at its high surrogate.
        return getCodePointCategory(s, index) == 8;
    }

    public static boolean isHighSurrogate(char c) {
        return c >= '\uD800' && c <= '\uDBFF';
    }

    public static boolean isHighSurrogateAt(String s, int index) {
        checkIndex(s, index);
        return isHighSurrogate(s.charAt(index));
    }

    private static boolean isLatin1(char c) {
        return c <= '\u00FF';
    }

    public static boolean isLetter(char c) {
        int uc = getUnicodeCategory(c);
        // Ordinals 0 to 4 cover all five letter categories.
        return uc <= 4;
    }

    public static boolean isLetterOrDigit(char c) {
        int uc = getUnicodeCategory(c);
        return uc <= 4 || uc == 8;
    }

    public static boolean isLowerCase(char c) {
        return getUnicodeCategory(c) == 1;
    }

    public static boolean isLowSurrogate(char c) {
        return c >= '\uDC00' && c <= '\uDFFF';
    }

    public static boolean isNumber(char c) {
        int uc = getUnicodeCategory(c);
        // Covers decimal digits, letter numbers and other numbers.
        return uc >= 8 && uc <= 10;
    }

    public static boolean isPunctuation(char c) {
        int uc = getUnicodeCategory(c);
        // Covers connector, dash, open, close, initial quote, final quote and other punctuation.
        return uc >= 18 && uc <= 24;
    }

    public static boolean isSeparator(char c) {
        int uc = getUnicodeCategory(c);
        return uc >= 11 && uc <= 13;
    }

    public static boolean isSurrogate(char c) {
        return c >= '\uD800' && c <= '\uDFFF';
    }

    public static boolean isSurrogateAt(String s, int index) {
        checkIndex(s, index);
        return isSurrogate(s.charAt(index));
    }

    /**
     * True only when the first char is a high surrogate and the second a low one, in that order.
     */
    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        if (highSurrogate < '\uD800' || highSurrogate > '\uDBFF') {
            return false;
        }
        if (lowSurrogate < '\uDC00' || lowSurrogate > '\uDFFF') {
            return false;
        }
        return true;
    }

    public static boolean isSurrogatePairAt(String s, int index) {
        checkIndex(s, index);
        // Returns false at the last index because no second char exists; an index outside the
        // string still throws in checkIndex.
        return index + 1 < s.length() && isSurrogatePair(s.charAt(index), s.charAt(index + 1));
    }

    public static boolean isUpperCase(char c) {
        return getUnicodeCategory(c) == 0;
    }

    public static boolean isWhiteSpace(char c) {
        if (c < '\u1680') {
            // Below U+1680 the answer comes from a fixed list: space, tab through carriage return
            // (9 to 13), U+0085 and U+00A0.
            return c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00A0';
        }
        // space, line or paragraph separator, except the zero width space
        int uc = getUnicodeCategory(c);
        return uc > 10
            && uc <= 13
            && c != '\u200B';
    }

    public static boolean isWhiteSpaceAt(String s, int index) {
        checkIndex(s, index);
        return isWhiteSpace(s.charAt(index));
    }

    public static char toLowerCurrent(char ch) {
        // Uses the current DefaultFormat; toLowerInvariant instead uses Character.toLowerCase
        // whatever the culture.
        return toLower(ch, DefaultFormat.getCurrent());
    }

    public static char toLower(char ch, DefaultFormat culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getTextInfo().toLower(ch);
    }

    public static char toLowerInvariant(char ch) {
        return Character.toLowerCase(ch);
    }

    public static String charToString(char value) {
        return StringUtil.repeatChar(value, 1);
    }

    public static String charToStringWithFormat(char value, TextEncoding provider) {
        // provider is ignored, so the result always equals charToString(value).
        return charToString(value);
    }

    public static char toUpperCurrent(char value) {
        return toUpper(value, DefaultFormat.getCurrent());
    }

    public static char toUpper(char ch, DefaultFormat culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getTextInfo().toUpper(ch);
    }

    public static char toUpperInvariant(char ch) {
        return Character.toUpperCase(ch);
    }

    /**
     * result is an out parameter that needs at least one element; it receives the char on success
     * and 0 on failure, so "ab", "" and null all give false and 0.
     */
    public static boolean tryParseChar(String s, char[] result) {
        if (s != null && s.length() == 1) {
            result[0] = s.charAt(0);
            return true;
        }
        result[0] = (char) 0;
        return false;
    }

    private static void checkIndex(String s, int index) {
        if (s == null) throw new ArgumentNullException("s");
        // Valid indexes run from 0 to length minus one, so an empty string always throws.
        if (index < 0 || index >= s.length())
            throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
    }
}
