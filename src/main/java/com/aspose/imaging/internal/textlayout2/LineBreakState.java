/*
 * Mutable state shared by TextLayout2 and its line strategy: input text, box size, tab settings,
 * the current segment bounds, the count of lines built, and a queue of runs for the line being
 * built.
 */
package com.aspose.imaging.internal.textlayout2;

import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.StringFormat2;

import java.util.LinkedList;
import java.util.Queue;

public class LineBreakState
{
    public String text;
    public ImagingFont font;
    public StringFormat2 format;

    public float width;
    public float height;
    public boolean hasTabs;

    public float tabStartOffset;
    public float[] tabStops;

    public String lineSeparator;
    public int segmentStart;
    public int position;
    /**
     * Drained per line: a single run is polled off, while several are iterated and then cleared.
     */
    Queue<Run> pendingRuns = new LinkedList<>();

    String segmentText;
    public int lineNumber;

    public static class Run
    {
        public int start;
        public int end;
        public float spacing;

        public Run(int start, int end, float factor)
        {
            this.start = start;
            this.end = end;
            this.spacing = factor;
        }
    }

    public void addRun(int start, int end, float factor)
    {
        // Empty or reversed ranges are dropped, so a line that queued nothing leaves the queue
        // empty.
        if (start < end)
        {
            pendingRuns.add(new Run(start, end, factor));
        }
    }

    void clearRuns()
    {
        pendingRuns.clear();
    }
}
