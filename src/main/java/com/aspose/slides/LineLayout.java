/*
 * Places text lines on rows inside an available width and height, tracking a cursor and the extent
 * of the row being built. Lines queued by layoutLine or addLine wait in a list until flushLine
 * aligns their ascents, applies centring, line spacing and paragraph spacing, grows the bounds and
 * clears the list. beginLine or addLine must set a paragraph format before any flush, and
 * endParagraph closes the paragraph with a flush that adds space-after.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class LineLayout
{
    /**
     * cursor is where the next line goes; cursorX is the left edge each new row returns to.
     */
    private PointF2 cursor = new PointF2();
    /**
     * Ascent and descent of the row being built. It grows with each line and is reset to
     * blockExtent on a new row.
     */
    private SizeF2 lineExtent = new SizeF2();
    private final List<TextLine> lines;
    private PointF2 bounds = new PointF2();
    private SizeF2 blockExtent = new SizeF2();
    private float cursorX;
    private ParagraphEffectiveData paragraphFormat;
    private int paragraphIndex = 0;
    /**
     * Row count within the current paragraph; space-before applies only while it is 0.
     */
    private int lineIndex;

    public final PointF2 available = new PointF2();
    public final boolean allowSplit;

    public final PointF2 getBounds()
    {
        return bounds;
    }

    public LineLayout(PointF2 rect, boolean allowSplit)
    {
        rect.copyTo(available);

        this.allowSplit = allowSplit;

        PointF2.EMPTY.copyTo(bounds);
        PointF2.EMPTY.copyTo(cursor);
        cursorX = 0;

        SizeF2.EMPTY.copyTo(blockExtent);
        SizeF2.EMPTY.copyTo(lineExtent);

        lines = new List<TextLine>();
    }

    public final void beginLine(SizeF2 lineSize, float offsetX, ParagraphEffectiveData format)
    {
        cursorX = offsetX;
        cursor.x = offsetX;
        // Moves down by the previous row's height before the extents are reset, so the old extent
        // is used first.
        cursor.y += lineExtent.getHeight();
        lineSize.copyTo(blockExtent);
        lineSize.copyTo(lineExtent);
        paragraphFormat = format;
        lineIndex = 0;
    }

    public final void addLine(TextLine line, ParagraphEffectiveData format)
    {
        LineMetrics metrics = line.getLineInfo().getMetrics();
        beginLine(new SizeF2(metrics.ascent, metrics.descent), metrics.width, format);
        line.setPosition(new PointF2(0, cursor.y));
        lines.addItem(line);
    }

    public final void endParagraph()
    {
        flushLine(true);
        paragraphFormat = null;
        ++paragraphIndex;
    }

    public final void layoutLine(TextLine line)
    {
        PointF2 linesize = new PointF2();
        PointF2[] r = {
                linesize
        };
        // measureLine replaces r[0] with the free space from the tested position, which is why the
        // result is copied back after each call.
        measureLine(line, false, r);

        r[0].copyTo(linesize);

        // The next row is tried only when splitting is allowed, the line is wider than the space
        // left and the row already holds content. It breaks only if the line fits there, then
        // re-measures at the resulting cursor.
        if (allowSplit && line.getLineInfo().width > linesize.x && cursor.x > 0)
        {
            r[0] = linesize;
            measureLine(line, true, r);
            r[0].copyTo(linesize);

            if (line.getLineInfo().width <= linesize.x)
            {
                newLine();
            }

            r[0] = linesize;
            measureLine(line, false, r);
            r[0].copyTo(linesize);
        }

        LineMetrics metrics = line.getLineInfo().getMetrics();
        SizeF2 size = new SizeF2(metrics.ascent, metrics.descent);
        line.setPosition(cursor.copy());
        cursor.x += metrics.width;
        SizeF2.max(lineExtent.copy(), size.copy()).copyTo(lineExtent);
        lines.addItem(line);
        bounds.x = MathHelper.max(bounds.x, cursor.x);
    }

    private void newLine()
    {
        flushLine(false);

        cursor = new PointF2(cursorX, cursor.y + lineExtent.getHeight());

        // The new row restarts at the minimum size given to beginLine, not at the previous row's
        // size.
        blockExtent.copyTo(lineExtent);
        ++lineIndex;
    }

    private void flushLine(boolean lastLineInParagraph)
    {
        if (lines.size() <= 0) return;

        float pg = 0;
        // centred alignment shifts the line by half of the free width
        if (paragraphFormat.getAlignment() == 1)
        {
            // Example: an available width of 200 and a cursor x of 120 give a shift of 40.
            pg = (available.x - cursor.x) / 2;
        }

        // Height before line-spacing scaling; paragraph spacing is computed from it. A raw value
        // of 150 scales a 10-point ascent to 15.
        float oldH = lineExtent.getHeight();
        if (paragraphFormat.getSpaceWithinRaw() > 0)
        {
            float lf = paragraphFormat.getSpaceWithinRaw() * 0.01f;
            lineExtent.ascent *= lf;
            lineExtent.descent *= lf;
        }

        if (lineIndex == 0 && paragraphIndex > 0)
        {
            float ph = computeSpacing(paragraphFormat.getSpaceBefore(), oldH);

            // no space before a line holding only a marker or a marker and an empty run
            if (ph > 0
                    && (TypeChecks.is(lines.get_Item(0), MarkerTextLine.class)
                    && lines.size() == 1)
                    || (lines.size() == 2
                    && TypeChecks.is(lines.get_Item(1), RunTextLine.class)
                    && StringUtil.isNullOrEmpty(TypeChecks.as(lines.get_Item(1), RunTextLine.class).run.text)))
            {
                ph = 0;
            }

            lineExtent.ascent += ph;
        }

        if (lastLineInParagraph)
        {
            float ps = computeSpacing(paragraphFormat.getSpaceAfter(), oldH);
            lineExtent.descent += ps;
        }


        Iterator iterator = lines.iterator();
        try {
            while (iterator.hasNext()) {
                TextLine item2 = (TextLine) iterator.next();
                // Each line moves down by the row ascent minus its own, so lines with smaller
                // ascents sit on a common baseline.
                float d = lineExtent.ascent - item2.getLineInfo().ascent;
                PointF2 xy = item2.getPosition().copy();
                xy.y += d;
                xy.x += pg;
                item2.setPosition(xy.copy());

                bounds.y = MathHelper.max(bounds.y, xy.y + item2.getLineInfo().ascent + item2.getLineInfo().descent);
            }
        } finally {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        lines.clear();
    }

    private void measureLine(TextLine line, boolean TryNewLine, PointF2[] r)
    {
        PointF2 xy = (TryNewLine
                ? new PointF2(cursorX, cursor.y + lineExtent.getHeight())
                : cursor).copy();

        r[0] = new PointF2(available.x - xy.x, available.y - xy.y);

        r[0].x = MathHelper.max(r[0].x, 0);
        r[0].y = MathHelper.max(r[0].y, 0);

        line.fit(r[0].copy(), lines.size() == 0, xy.x);
    }

    static float computeSpacing(float s, float oldH)
    {
        // A positive s is a percentage of oldH, so s 50 with oldH 20 gives 10. Zero or negative s
        // is an absolute amount negated, so s -12 gives 12.
        return (s > 0) ? 0.01f * oldH * s : -s;
    }
}
