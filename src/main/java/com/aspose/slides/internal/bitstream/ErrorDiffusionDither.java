/*
 * Turns alternating runs into pixels. advanceBy paints count pixels of the current state's outcome
 * into the caller's buffer, clipped to the horizontal bounds, and records the run length in the
 * inherited values. dither installs a new output buffer for a region and, if the current row is
 * the region's top and currentX is already past its left edge, replays the recorded runs up to
 * currentX. reset moves to the next line, and emitRun closes the line and fills the following rows
 * up to a target y with a single value.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.ms.System.MathHelper;

public class ErrorDiffusionDither extends BitStateTracker
{
    private final int top;
    private final int left;
    private final int right;
    private final int width;

    private final IntRectangle region = new IntRectangle();
    private int currentY;

    private int currentX;

    /**
     * Row up to which fillRemaining writes fillValue; set by emitRun.
     */
    private int targetY;
    private int[] buffer;
    /**
     * Next write index in buffer; hasMore reports whether it is still below buffer.length.
     */
    private int bufferPos;
    private int fillValue;

    public ErrorDiffusionDither(IntRectangle bounds, int width, int startY, boolean isWhiteIsZero)
    {
        super(width, isWhiteIsZero);
        this.width = width;
        top = bounds.getTop();
        left = bounds.getLeft();
        right = bounds.getRight();
        currentY = startY;
        // Fill starts as state 0's outcome until emitRun supplies another value.
        fillValue = outcomes[0];
    }

    public final boolean isAtStart()
    {
        return currentX == 0;
    }

    public final boolean isAtLimit()
    {
        return currentX >= width;
    }

    public final boolean hasMore()
    {
        return bufferPos < buffer.length;
    }

    public final int getCurrentPos()
    {
        return currentY;
    }

    public final void dither(int[] buffer, IntRectangle rect)
    {
        this.buffer = buffer;
        rect.copyTo(region);
        bufferPos = 0;

        fillRemaining();

        // Walks the recorded runs, with dest alternating between outcome 0 and outcome 1, and
        // copies the part of each run that lies past rect's left edge. For example, runs 3 and 4
        // with left edge 2 and currentX 7 write 1 pixel of outcomes[0] and then 4 of outcomes[1].
        if (currentY == rect.getTop() && currentX > rect.getLeft())
        {
            int offset = rect.getLeft();
            int dest = 0;
            int bi = 0;
            int last = 0;

            int remainingCount = this.buffer.length - bufferPos;
            int i = 0;

            for (int k = 0; k < values.length; ++k)
            {
                last = bi + this.values[k];
                if (this.values[k] > 0 && last > offset)
                {
                    // draw colors in dest buffer
                    int currentCount = MathHelper.min(last - offset, remainingCount);
                    int currentSource = outcomes[dest];

                    for (int s = 0; s < currentCount; s++)
                    {
                        this.buffer[bufferPos++] = currentSource;
                    }

                    remainingCount -= currentCount;
                    if (remainingCount <= 0)
                    {
                        break;
                    }

                    offset = last;
                }

                if (++dest == 2)
                {
                    dest = 0;
                }

                bi = last;

                i += this.values[k];
                // Stops once the replayed run lengths add up to exactly currentX.
                if (i == currentX)
                {
                    break;
                }
            }
        }
    }

    /**
     * Allocates a fresh zeroed values array instead of clearing the old one, so an array obtained
     * earlier from getValues keeps the finished line's runs.
     */
    public final void reset()
    {
        currentY++; // restart from next line
        currentX = 0;
        state = 0;
        values = new int[values.length];
        position = 0;
    }

    /**
     * Adds the rest of the line to the current run slot, then switches the fill to source for the
     * rows up to y.
     */
    public final void emitRun(int y, int source)
    {
        values[position] += width - currentX; /* add fill to end of line */

        fillValue = source;
        targetY = y;
        fillRemaining();
    }

    public final void advanceBy(int count)
    {
        // The recorded length is capped at the pixels left in the line, but rows above top are
        // still counted in values without being drawn.
        values[position] += MathHelper.min(count, width - currentX);
        if (count > 0)
        {
            if (currentY >= top)
            {
                /* clip the run to the horizontal bounds */
                int count1 = MathHelper.min(count + currentX, right) -
                        MathHelper.max(currentX, left);

                // Also capped at the space left in buffer, so a run that would overrun it is cut
                // short.
                count1 = MathHelper.min(buffer.length - bufferPos, count1);

                if (count1 > 0)
                {
                    // draw
                    int outcome = outcomes[state];
                    for (int c = bufferPos, end = bufferPos + count1; c < end; c++)
                    {
                        buffer[c] = outcome;
                        bufferPos++;
                    }
                }
            }

            // currentX advances by the full count, including any part removed by clipping.
            currentX += count;
        }
    }

    /**
     * When rows are pending before targetY, writes fillValue until the buffer covers every row of
     * the region from its top up to targetY, each row being right - left pixels wide, or until the
     * buffer is full; currentY and currentX are then derived from bufferPos. For example, region
     * top 10, targetY 12, width 100 and bufferPos 50 write 150 pixels, giving currentY 12.
     */
    private void fillRemaining()
    {
        if (currentY < targetY)
        {
            int regionTop = region.getTop();
            int length = (targetY - regionTop) * (right - left) - bufferPos;
            int count = MathHelper.min(length, buffer.length - bufferPos);

            for (int i = 0; i < count; ++i)
            {
                this.buffer[bufferPos++] = fillValue;
            }

            currentY = bufferPos / (right - left) + regionTop;
            currentX = bufferPos % (right - left) + region.getLeft();

            // Landing exactly at x 0 of targetY is moved back to the end of the previous row, and
            // the fill returns to outcome 0.
            if (currentX == 0 && targetY == currentY)
            {
                currentY--;
                currentX = width;
                fillValue = outcomes[0];
            }
        }
    }
}
