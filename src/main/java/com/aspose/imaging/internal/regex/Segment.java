/*
 * Describes a piece of a source string by start and length. getText derives the text through
 * StringUtils2.substring, or returns the empty constant when there is no source. Segment(value)
 * uses start 0 and length 0.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.internal.conversion.StringUtils2;

public class Segment
{
    private int start;
    private int length;
    private String value;

    public int getStart()
    {
        return this.start;
    }

    public int getLength()
    {
        return this.length;
    }

    public String getText()
    {
        return value == null ? StringUtils2.EMPTY : StringUtils2.substring(value, start, length);
    }

    public String toString()
    {
        return getText();
    }

    Segment(String value)
    {
        this(value, 0, 0);
    }

    Segment(String value, int start, int length)
    {
        this.value = value;
        this.start = start;
        this.length = length;
    }

    String getSource()
    {
        return value;
    }

}
