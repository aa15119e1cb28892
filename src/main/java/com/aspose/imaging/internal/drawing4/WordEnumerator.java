/*
 * Splits a string into alternating runs of word and non-word characters, as judged by
 * CharUtils.isWordChar. Each hasNext call consumes one run and stores it as the current Token.
 * next and getToken return that stored token without advancing, so hasNext must be called before
 * each next. If letters are word characters and the comma and space are not, "ab, c" yields "ab",
 * ", " and "c".
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class WordEnumerator implements IGenericEnumerator {
    private int index = -1;
    private final int length;
    private String text;
    private Token token;

    public WordEnumerator(String text) {
        this.text = text;
        this.length = text.length();
    }

    public void dispose() {
        text = null;
    }

    public boolean hasNext() {
        // index points at the last consumed character and starts at -1. So an empty text returns
        // false at once, and a finished scan stays finished.
        if (index == length - 1) {
            return false;
        }

        index++;
        char ch = text.charAt(index);
        boolean wordChar = CharUtils.isWordChar(ch);

        this.token = new Token(wordChar);
        token.append(ch);
        // One-element array used as an out-parameter for nextChar, which peeks at index + 1
        // without moving index.
        final char[] variable = new char[] {(char) 0};
        // extend the token while the following characters are of the same kind
        while (nextChar(variable)) {
            char curChar = variable[0];
            wordChar = CharUtils.isWordChar(curChar);
            if ((token.isWord() && wordChar) || (!token.isWord() && !wordChar)) {
                index++;
                token.append(curChar);
            } else {
                break;
            }
        }

        return true;
    }

    private boolean nextChar(char[] ch) {
        int next = index + 1;
        if (next < length) {
            ch[0] = text.charAt(next);
            return true;
        }

        ch[0] = (char) 0;

        return false;
    }

    /**
     * Rewinds over the same text; the next hasNext builds tokens again from the first character.
     */
    public void reset() {
        index = -1;
        token = null;
    }

    public Token getToken() {
        return token;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public Object next() {
        return getToken();
    }

    public static class Token {

        private final boolean word;
        private final TextBuilder builder = new TextBuilder();

        public Token(boolean wordToken) {
            this.word = wordToken;
        }

        void append(char charToAppend) {
            builder.append(charToAppend);
        }

        public boolean isWord() {
            return word;
        }

        public String getText() {
            return builder.toString();
        }
    }
}
