/*
 * Maps small integer flag values to other integer or boolean forms by fixed tables.
 */
package com.aspose.imaging.internal.render2;

/**
 * Contains flag conversion helpers.
 */
public final class FlagConverter
{
    /**
     * Zero maps to 1, and every other value, including negatives, maps to 0.
     */
    public static int invertZeroOne(int value)
    {
        return value == 0 ? 1 : 0;
    }

    /**
     * Swaps 1 and 2. Any other value, including 0, gives 0.
     */
    public static int swapOneTwo(int value)
    {
        switch (value)
        {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Maps 1 to 0 and 2 to 1. Every other value maps to 2.
     */
    public static int shiftModeIndex(int value)
    {
        switch (value)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Only 1 and 3 count. This is a value match rather than a bit test, so 5 returns false.
     */
    public static boolean hasLowBit(byte value)
    {
        return value == 1 || value == 3;
    }

    /**
     * Only 2 and 3 count. Values such as 6 return false even though they have bit 1 set.
     */
    public static boolean hasHighBit(byte value)
    {
        return value == 2 || value == 3;
    }

    private FlagConverter()
    {
    }
}
