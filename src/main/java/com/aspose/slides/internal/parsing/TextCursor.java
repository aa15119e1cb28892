/*
 * Gives a parser a movable cursor over text that has been read in full into a list of characters.
 * The position starts at -1. The scanning methods each read or test from the current position and
 * leave it on the first character they did not consume. A separate insert point lets text be
 * spliced into the buffer after scanning, and one saved mark allows a single backtrack.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.source.TextSource;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

public class TextCursor implements IDisposable
{
    /**
     * Boxed characters are used so that text can be inserted in the middle at an insert point.
     */
    private List<Character> chars;
    private int length;
    /**
     * Starts one before the first character, so callers are expected to advance or set the
     * position before reading.
     */
    private int position = -1;
    /**
     * Only one saved position is kept, so a nested savePosition overwrites the outer one.
     */
    private int mark;
    private int insertPoint = -1;

    /**
     * Reads the whole source to its end up front. The length is kept in sync by hand whenever text
     * is inserted.
     */
    public TextCursor(TextSource txt)
    {
        char[] s = txt.getReader().readToEnd().toCharArray();
        List<Character> chars = new List<Character>();
        for (char ch : s)
            chars.add(ch);

        this.chars = chars;
        length = chars.size();
    }

    public final int getPosition()
    {
        return position;
    }

    /**
     * Clamps to the range -1 to length. Example: with length 10, setPosition(15) gives 10 (at
     * end), and setPosition(-7) gives -1.
     */
    public final void setPosition(int value)
    {
        if (value < 0)
            position = -1;
        else if (value > length)
            position = length;
        else
            position = value;
    }

    public final char currentChar()
    {
        return chars.get_Item(position).charValue();
    }

    public final boolean isAtEnd()
    {
        return getPosition() >= length;
    }

    public final int getLength()
    {
        return length;
    }

    public final void markInsertPoint()
    {
        insertPoint = getPosition();
    }

    public final void clearInsertPoint()
    {
        insertPoint = -1;
    }

    /**
     * Each character goes in just after the insert point, and the insert point then moves onto it,
     * so later calls continue where earlier ones stopped. Example: with insertPoint 4, inserting
     * "ab" puts 'a' at 5 and 'b' at 6 and leaves insertPoint at 6. The cursor position is not
     * adjusted. If no insert point is set, nothing happens.
     */
    public final void insertAtInsertPoint(String str)
    {
        if (insertPoint != -1) {
            for (int i = 0; i < str.length(); i++) {
                char item = str.charAt(i);
                insertPoint++;
                chars.insertItem(insertPoint, item);
            }
            length += str.length();
        }
    }

    public final char readChar() {
        char result = chars.get_Item(position).charValue();
        position++;
        return result;
    }

    public final void unread() {
        position--;
    }

    /**
     * Consumes the run of characters that all belong to charSet and stops on the first one that
     * does not. It returns an empty string if the current character already falls outside the set,
     * or if the cursor is at the end.
     */
    public final String readWhile(char... charSet) {
        int startPosition = position;
        while (position < length) {
            boolean containsChar = false;
            for (int idx = 0; idx < charSet.length; idx++) {
                if (chars.get_Item(position).charValue() == charSet[idx]) {
                    containsChar = true;
                    break;
                }
            }
            if (!containsChar)
                break;

            position++;
        }
        return position > startPosition
                ? substring(startPosition, position - startPosition)
                : StringUtil.EMPTY;
    }

    /**
     * The reverse of readWhile: it stops on the first character that belongs to charSet and leaves
     * the cursor there. If no such character appears, it reads to the end.
     */
    public final String readUntil(char... charSet) {
        int startPosition = position;
        boolean found = false;
        while (position < length) {
            for (int i = 0; i < charSet.length; i++) {
                if (chars.get_Item(position).charValue() == charSet[i]) {
                    found = true;
                    break;
                }
            }

            if (found) {
                break;
            }
            position++;
        }
        return position > startPosition
                ? substring(startPosition, position - startPosition)
                : StringUtil.EMPTY;
    }

    public final String readUntilString(String str) {
        return readUntilMatch(str, true);
    }

    /**
     * If the string is found, the result is the text before it and the cursor stops on the first
     * character of the match. If it is not found, the rest of the input is returned when the flag
     * is set; otherwise the method returns null and leaves the cursor unchanged.
     */
    public final String readUntilMatch(String str, boolean includeStringOnEndOfInput) {
        int index = indexOfString(str);
        if (index != -1) {
            String result = substring(getPosition(), index);
            position += index;
            return result;
        }
        if (includeStringOnEndOfInput)
            return readRest();
        return null;
    }

    // Returns the offset of str from the current position, or -1 if it does not occur.
    public final int indexOfString(String str) {
        // str must not be empty, because its first character is read unconditionally.
        char first = str.charAt(0);
        for (int pos = getPosition(); pos < length; pos++) {
            if (first != chars.get_Item(pos).charValue()) {
                // Skips ahead to the next occurrence of the first character before trying to match
                // the rest of str.
                do {
                    pos++;
                } while (pos < length && first != chars.get_Item(pos).charValue());
            }
            int cursor = pos + 1;
            // maxlen is the exclusive end of the candidate match. Example: text "xxab" at position
            // 0 with str "ab" skips to pos 2, so cursor is 3 and maxlen is 4. 'b' matches at index
            // 3, cursor reaches 4 == maxlen, and the method returns 2.
            int maxlen = cursor + str.length() - 1;
            if (pos < length && maxlen <= length) {
                int strpos = 1;
                while (cursor < maxlen && str.charAt(strpos) == chars.get_Item(cursor)) {
                    cursor++;
                    strpos++;
                }
                if (cursor == maxlen) {
                    return pos - getPosition();
                }
            }
        }
        return -1;
    }

    public final String readRest() {
        String result = substring(position, length - position);
        position = length;
        return result;
    }

    /**
     * Moves forward one character with no bounds check. isAtEnd is the way to detect running past
     * the end.
     */
    public final void skip() {
        position++;
    }

    public final void savePosition() {
        mark = position;
    }

    public final void restorePosition() {
        position = mark;
    }

    public final boolean isNext(char ch) {
        return !isAtEnd() && chars.get_Item(position).charValue() == ch;
    }

    // When includeCurrent is false, the comparison starts after the current character.
    public final boolean matchesAhead(String word, boolean includeCurrent) {
        // Each branch first checks that enough characters remain, so the loop never indexes past
        // length.
        int len = word.length();
        if (includeCurrent) {
            if (len > length - position)
                return false;

            for (int i = 0; i < len; i++) {
                if (word.charAt(i) != chars.get_Item(position + i).charValue())
                    return false;
            }
        } else {
            if (len > length - position - 1)
                return false;

            for (int i = 0; i < len; i++) {
                if (word.charAt(i) != chars.get_Item(position + i + 1).charValue())
                    return false;
            }
        }
        return true;
    }

    public final boolean isNextAnyOf(char... anyOf) {
        if (isAtEnd())
            return false;

        char current = chars.get_Item(position).charValue();
        for (char chr : anyOf) {
            if (chr == current) {
                return true;
            }
        }
        return false;
    }

    public final boolean consumeString(String str)
    {
        return consumeMatch(str, false);
    }

    /**
     * With includeCurrent false, the match starts one character after the cursor but the cursor
     * still advances by the word's length, so it ends on the last matched character. Example: at
     * position 2, "!--" occupying 3 to 5 moves the cursor to 5.
     */
    public final boolean consumeMatch(String value, boolean includeCurrent)
    {
        if (matchesAhead(value, includeCurrent)) {
            position += value.length();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like matchesAhead with includeCurrent false, except that each pair of characters is compared
     * after CharUtil.foldCase.
     */
    public final boolean matchesNextIgnoreCase(String str)
    {
        int len = str.length();
        if (len > length - position - 1) {
            return false;
        }

        for (int i = 0; i < len; i++) {
            if (CharUtil.foldCase(str.charAt(i)) != CharUtil.foldCase(chars.get_Item(position + i + 1).charValue())) {
                return false;
            }
        }
        return true;
    }

    public final boolean consumeNextIgnoreCase(String str)
    {
        if (matchesNextIgnoreCase(str)) {
            position += str.length();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts 0-9, A-F and a-f. It returns an empty string when the cursor is not on a hex digit.
     */
    public final String readHexDigits()
    {
        int startPosition = position;
        while (position < length) {
            char ch = chars.get_Item(position).charValue();
            if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'F') && (ch < 'a' || ch > 'f')) {
                break;
            }
            position++;
        }
        return substring(startPosition, position - startPosition);
    }

    public final String readDigits()
    {
        int startPosition = position;
        while (position < length) {
            char ch = chars.get_Item(position).charValue();
            if (ch < '0' || ch > '9') {
                break;
            }
            position++;
        }
        return substring(startPosition, position - startPosition);
    }

    /**
     * Reads letters first and then digits, but never letters after digits. Example: "ab12c" yields
     * "ab12" and leaves the cursor on 'c'. Input starting with digits yields just those digits.
     */
    public final String readIdentifier()
    {
        int startPosition = position;
        while (position < length) {
            char ch = chars.get_Item(position).charValue();
            if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                break;
            }
            position++;
        }
        while (!isAtEnd()) {
            char ch = chars.get_Item(position).charValue();
            if (ch < '0' || ch > '9') {
                break;
            }
            position++;
        }
        return substring(startPosition, position - startPosition);
    }

    public final boolean isLetter()
    {
        if (isAtEnd()) {
            return false;
        }

        char ch = chars.get_Item(position).charValue();
        return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
    }

    public final boolean isDigit()
    {
        if (isAtEnd())
            return false;

        char ch = chars.get_Item(position).charValue();
        return ch >= '0' && ch <= '9';
    }

    /**
     * Copies through a boxed Character array because the buffer holds Characters. The second
     * parameter is a count, not an end index.
     */
    private String substring(int i, int length) {
        Character[] strChars = new Character[length];
        chars.copyTo(i, strChars, 0, length);
        char[] charArray = new char[strChars.length];
        for (int idx = 0; idx < strChars.length; idx++) {
            charArray[idx] = strChars[idx];
        }
        return StringUtil.fromChars(charArray);
    }

    /**
     * Shows the unread remainder from the current position without moving the cursor.
     */
    @Override
    public String toString()
    {
        return substring(getPosition(), this.length - getPosition());
    }

    @Override
    public final void dispose() {
    }
}
