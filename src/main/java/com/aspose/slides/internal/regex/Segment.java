/*
 * Holds a source string plus a start and a length. getText and toString return that slice through
 * StringUtil.substring, or an empty string when the text is null.
 */
package com.aspose.slides.internal.regex;

import com.aspose.slides.ms.System.StringUtil;

public class Segment {
    private int start;
    private int length;

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    private String text;

    public String getText() {
        return text == null ? StringUtil.EMPTY : StringUtil.substring(text, start, length);
    }

    @Override
    public String toString() {
        return getText();
    }

    /**
     * Start and length default to 0; NamedSegment overrides getText and getLength to use the whole
     * text instead.
     */
    Segment(String Text) {
        this(Text, 0, 0);
    }

    Segment(String Text, int Start, int Length) {
        this.text = Text;
        this.start = Start;
        this.length = Length;
    }


}
