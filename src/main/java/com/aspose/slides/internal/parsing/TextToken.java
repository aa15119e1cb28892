/*
 * Holds a token of kind 2 that wraps a fixed piece of text. It can also test whether that text is
 * a single given character, or consists only of space, form feed, newline, carriage return and
 * tab.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class TextToken extends Token
{
    private final String text;

    /**
     * Turns the character into a one-character string, so both constructors store the same
     * representation.
     */
    public TextToken(char text)
    {
        super(2);
        this.text = StringUtil.repeat(text, 1);
    }

    public TextToken(String text)
    {
        super(2);
        this.text = text;
    }

    public final String getText()
    {
        return this.text;
    }

    @Override
    public String toString()
    {
        return this.getText();
    }

    /**
     * Only single-character text can match, so "ab" never matches 'a'.
     */
    public final boolean matchesChar(char value)
    {
        return text.length() == 1 && CharUtil.areEqual(text.charAt(0), value);
    }

    /**
     * Empty text counts as whitespace because the loop finds no character to reject.
     */
    public final boolean isWhitespace()
    {
        for (int i = 0; i < this.text.length(); ++i) {
            switch (this.text.charAt(i)) {
                case ' ':
                case '\f':
                case '\n':
                case '\r':
                case '\t':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
}
