/*
 * Decides whether a word is a keyword by reading its first character and passing the rest of the
 * word to one matcher per letter. The answer comes back through the one-element array rest, not
 * through a return value from the matcher. CharReader carries the read position between the two
 * steps. matchKeyword consumes exactly one character, and the chosen matcher continues from the
 * second. Only ASCII letters a-z and A-Z have a matcher, so any other first character yields
 * false.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.ms.System.StringUtil;

public final class KeywordMatcher
{
    // Dispatches on the first character of the word; the matcher for that letter stores its result in rest[0].
    public static boolean matchKeyword(String word, char[][] rest) {
        // Clearing the slot first matters because the result is read from it afterwards. If it
        // held a value from an earlier call, a word that no matcher accepts would still report
        // true.
        rest[0] = null;
        // The same reader is passed on, so the matcher sees it positioned just after the first
        // character.
        CharReader reader = new CharReader(word);
        // next() returns an int, so the char case labels are compared as widened ints. An empty
        // word yields -1, which no label matches.
        switch (reader.next()) {
            case 'a':
                LowerAMatcher.match(reader, rest);
                break;
            case 'b':
                LowerBMatcher.match(reader, rest);
                break;
            case 'c':
                LowerCMatcher.match(reader, rest);
                break;
            case 'd':
                LowerDMatcher.match(reader, rest);
                break;
            case 'e':
                LowerEMatcher.match(reader, rest);
                break;
            case 'f':
                LowerFMatcher.match(reader, rest);
                break;
            case 'g':
                LowerGMatcher.match(reader, rest);
                break;
            case 'h':
                LowerHMatcher.match(reader, rest);
                break;
            case 'i':
                LowerIMatcher.match(reader, rest);
                break;
            case 'j':
                LowerJMatcher.match(reader, rest);
                break;
            case 'k':
                LowerKMatcher.match(reader, rest);
                break;
            case 'l':
                LowerLMatcher.match(reader, rest);
                break;
            case 'm':
                LowerMMatcher.match(reader, rest);
                break;
            case 'n':
                LowerNMatcher.match(reader, rest);
                break;
            case 'o':
                LowerOMatcher.match(reader, rest);
                break;
            case 'p':
                LowerPMatcher.match(reader, rest);
                break;
            case 'q':
                LowerQMatcher.match(reader, rest);
                break;
            case 'r':
                LowerRMatcher.match(reader, rest);
                break;
            case 's':
                LowerSMatcher.match(reader, rest);
                break;
            case 't':
                LowerTMatcher.match(reader, rest);
                break;
            case 'u':
                LowerUMatcher.match(reader, rest);
                break;
            case 'v':
                LowerVMatcher.match(reader, rest);
                break;
            case 'w':
                LowerWMatcher.match(reader, rest);
                break;
            case 'x':
                LowerXMatcher.match(reader, rest);
                break;
            case 'y':
                LowerYMatcher.match(reader, rest);
                break;
            case 'z':
                LowerZMatcher.match(reader, rest);
                break;
            case 'A':
                UpperAMatcher.match(reader, rest);
                break;
            case 'B':
                UpperBMatcher.match(reader, rest);
                break;
            case 'C':
                UpperCMatcher.match(reader, rest);
                break;
            case 'D':
                UpperDMatcher.match(reader, rest);
                break;
            case 'E':
                UpperEMatcher.match(reader, rest);
                break;
            case 'F':
                UpperFMatcher.match(reader, rest);
                break;
            case 'G':
                UpperGMatcher.match(reader, rest);
                break;
            case 'H':
                UpperHMatcher.match(reader, rest);
                break;
            case 'I':
                UpperIMatcher.match(reader, rest);
                break;
            case 'J':
                UpperJMatcher.match(reader, rest);
                break;
            case 'K':
                UpperKMatcher.match(reader, rest);
                break;
            case 'L':
                UpperLMatcher.match(reader, rest);
                break;
            case 'M':
                UpperMMatcher.match(reader, rest);
                break;
            case 'N':
                UpperNMatcher.match(reader, rest);
                break;
            case 'O':
                UpperOMatcher.match(reader, rest);
                break;
            case 'P':
                UpperPMatcher.match(reader, rest);
                break;
            case 'Q':
                UpperQMatcher.match(reader, rest);
                break;
            case 'R':
                UpperRMatcher.match(reader, rest);
                break;
            case 'S':
                UpperSMatcher.match(reader, rest);
                break;
            case 'T':
                UpperTMatcher.match(reader, rest);
                break;
            case 'U':
                UpperUMatcher.match(reader, rest);
                break;
            case 'V':
                UpperVMatcher.match(reader, rest);
                break;
            case 'W':
                UpperWMatcher.match(reader, rest);
                break;
            case 'X':
                UpperXMatcher.match(reader, rest);
                break;
            case 'Y':
                UpperYMatcher.match(reader, rest);
                break;
            case 'Z':
                UpperZMatcher.match(reader, rest);
                break;
            // Covers -1 (an empty word) and every character outside the 52 letters. No matcher
            // runs, rest[0] stays null, and the method returns false.
            default:
                break;
        }

        // Success means only that the matcher left a non-null array in rest[0]. What that array
        // holds is up to the matcher that stored it.
        return rest[0] != null;
    }

    /**
     * Forward-only reader over a private char copy of the string. There is no way to step back or
     * peek.
     */
    public static class CharReader
    {
        private char[] chars;
        private int pos;
        private int length;

        /**
         * The length is cached once. The array is never changed afterwards, so the cached value
         * stays accurate.
         */
        public CharReader(String content) {
            this.chars = StringUtil.toCharArray(content);
            this.pos = 0;
            this.length = chars.length;
        }

        /**
         * Returns the next character widened to int, or -1 once all characters are used up. The
         * int return type lets -1 stand apart from every real char value. Calls after the end keep
         * returning -1 without moving pos.
         */
        public final int next() {
            if (this.pos >= this.length)
                return -1;

            char result = chars[this.pos];
            pos++;
            return result;
        }
    }


}
