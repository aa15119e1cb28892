package com.aspose.imaging.internal.lzw;

/**
 * Generates the interlaced row order: every 8th row starting at 0, then every 8th row starting at 4,
 * then every 4th row starting at 2, then every 2nd row starting at 1, skipping values not below the limit.
 */
public class LzwCodeSequencer
{
    private final int limit;
	private int count;
	private int base;
	private int phase;

	public LzwCodeSequencer(int limit)
    {
        this.limit = limit;
		// Phases 1-4 follow the row passes named in the class comment.
		this.phase = 1;
    }

    public final int nextCode()
    {
        int candidate;
        while (true)
        {
            candidate = computeCode();
            // A candidate at or past the limit ends the current phase. base records how many codes
            // were emitted before the new phase. For limit 10, the first calls give 0, 8, 4, 2, 6,
            // 1, 3, 5, 7, 9.
            if (candidate <= limit - 1)
            {
                break;
            }

			phase++;
			base = count;
        }

		count = count + 1;
		return candidate;
    }

    private int computeCode()
    {
        switch (phase)
        {
            case 1:
                return 8*count;
            case 2:
                return 8*count - 8*base + 4;
            case 3:
                return 4*count - 4*base + 2;
            default:
                return 2*count - 2*base + 1;
        }
    }
}
