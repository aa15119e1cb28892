/*
 * Mutable state shared between TextLayout2 and its line wrappers: the text, font, format, margins
 * and tab setup, plus the lineIndex and runIndex cursors for the current line, passCount for the
 * lines emitted so far, and a FIFO queue of TextSpans that TextLayout2 drains into one line box
 * per wrap.
 */
package com.aspose.slides.internal.textlayout;

import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.StringFormat2;

import java.util.LinkedList;
import java.util.Queue;

public class TextSegments
{
    public String text;
    public FontInfo font;
    public StringFormat2 paragraphFormat;
    public float leftMargin;
    public float rightMargin;
    public boolean hasTabs;
    public float tabOffset;
    public float[] tabStops;
    public String language;
    /**
     * Spans queued for the current line only; createSpan empties it after each line.
     */
    Queue<TextSpan> spans = new LinkedList<TextSpan>();
    String subText;
    public int lineIndex;
    public int runIndex;
    public int passCount;

    public void addSpan(final int start, final int limit, final float advance)
    {
        // Empty or reversed ranges are dropped; for example addSpan(5, 5, w) queues nothing.
        if (start < limit)
            spans.add(new TextSpan(start, limit, advance));
    }

    void clearSpans()
    {
        spans.clear();
    }

    public static class TextSpan
    {
        public int start;
        public int end;
        public float spacing;

        public TextSpan(int start, int end, float spacing)
        {
            this.start = start;
            this.end = end;
            this.spacing = spacing;
        }
    }
}
