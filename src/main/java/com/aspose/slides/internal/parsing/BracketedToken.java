/*
 * Holds a token of kind 3 whose content is built up piece by piece in a StringAccumulator, along
 * with a flag saying whether it was quoted.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public class BracketedToken extends Token
{
    private StringAccumulator builder;
    private boolean quoted;

    /**
     * Leaves quoted at its default of false, so a token that is built up character by character
     * counts as unquoted.
     */
    public BracketedToken()
    {
        super(3);
        builder = new StringAccumulator();
    }

    public BracketedToken(String text, boolean quoted)
    {
        super(3);
        builder = new StringAccumulator(text);
        this.quoted = quoted;
    }

    public final void appendChar(char ch)
    {
        builder.appendChar(ch);
    }

    public final void appendString(String value)
    {
        builder.appendString(value);
    }

    /**
     * Builds a fresh string from the accumulator on every call, so the result includes every
     * append made so far.
     */
    public final String getContent()
    {
        return builder.toString();
    }

    public final boolean isQuoted()
    {
        return quoted;
    }

    @Override
    public String toString()
    {
        if (isQuoted())
            return StringUtil.concat("<", getContent(), ">");

        return StringUtil.concat("<", getContent(), ">");
    }
}
