/*
 * Tracks a two-state run sequence along a line. advance flips state between 0 and 1 and moves
 * position to the next slot of values, where subclasses add up run lengths. isWhiteIsZero chooses
 * which of ColorConverter's low and high values, and which of 0 and 25500, goes with state 0.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.imaging3.ColorConverter;

public class BitStateTracker
{
    protected final int[] outcomes;

    protected int[] values;

    protected int position;

    protected int state;

    private final int[] stateValues;

    public BitStateTracker(int targetWidth, boolean isWhiteIsZero)
    {
        if (isWhiteIsZero)
        {
            outcomes = new int[]{ColorConverter.lowValue(), ColorConverter.highValue()};
            stateValues = new int[]{25500, 0};
        }
        else
        {
            outcomes = new int[]{ColorConverter.highValue(), ColorConverter.lowValue()};
            stateValues = new int[]{0, 25500};
        }

        // Sized targetWidth + 1, so position can reach one past targetWidth without going out of
        // bounds.
        values = new int[targetWidth + 1];
    }

    public final int getCurrentValue()
    {
        return stateValues[state];
    }

    public final int nextIndex()
    {
        // Returns the other state: 0 gives 1 and 1 gives 0.
        int index = state + 1;
        if (index > 1)
        {
            index = 0;
        }
        return index;
    }

    public final int getIndex()
    {
        return state;
    }

    public final int[] getValues() {
        return values;
    }

    public final void resetIndex()
    {
        state = 0;
    }

    /**
     * Moves to the next run slot and flips the state; position is never reset here, only by
     * subclasses.
     */
    public final void advance()
    {
        position++;
        state++;

        if (state == 2)
        {
            state = 0; // refresh state
        }
    }
}
