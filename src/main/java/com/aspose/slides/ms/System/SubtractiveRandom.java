package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;

/**
 * Provides an implementation of a subtractive random number
 * generator.
 */
@TypeMarker
public class SubtractiveRandom
{
    /**
     * Variables contain first index value.
     */
    private int firstIndex;

    /**
     * Variables contain second index value.
     */
    private int secondIndex;

    /**
     * Variable contain random seed value.
     */
    private int[] seedTable = new int[56];

    /**
     * Initializes a new instance of the {@link SubtractiveRandom}
     * class, using the Coordinated Universal Time (UTC) clock as a random number seed.
     */
    public SubtractiveRandom()
    {
        // The millisecond clock is cast to int, keeping only its low 32 bits, so the seed can be
        // negative; the seeded constructor takes its absolute value.
        this((int)System.currentTimeMillis());
    }

    /**
     * Initializes a new instance of {@link SubtractiveRandom} class,
     * using the specified seed value.
     * @param seed A number used to calculate a starting value for the pseudo-random
     * number sequence. If a negative number is specified, the absolute value
     * of the number is used.
     */
    public SubtractiveRandom(int seed)
    {
        // Math.abs(Integer.MIN_VALUE) stays negative, so that seed gives a larger mSeed than any
        // other seed.
        int mSeed = 0x9a4ec86 - Math.abs(seed);

        // Index 55 is seeded first; index 0 is never written or read by the generator.
        seedTable[55] = mSeed; //SeedTable.Length - 1
        int k = 1;
        for (int i = 1; i < 55; i++)
        { //SeedTable[0] is not set or used. Begin with [1].
            // Because 21 and 55 share no factor, i from 1 to 54 visits every index 1..54 exactly
            // once, in a scattered order (21, 42, 8, 29, ...).
            int n = (21 * i) % 55; //SeedTable.Length - 1
            seedTable[n] = k;
            k = mSeed - k;
            // Adding Integer.MAX_VALUE keeps every table entry non-negative; all later
            // subtractions rely on this.
            if (k < 0) k = k + Integer.MAX_VALUE;
            mSeed = seedTable[n];
        }
        // Four passes over the table mix the seed into every entry before the first value is
        // returned.
        for (int i = 1; i < 5; i++) //Complete 4 iterations
        {

            for (int n = 1; n < 56; n++)
            {   //Iterate the entire array, beginning at [1]
                // The subtrahend index 1 + (n + 30) % 55 stays within 1..55, pairing each entry
                // with the one 31 places ahead, wrapping past 55.
                seedTable[n] = seedTable[n] - seedTable[1 + (n + 30) % 55]; //SeedTable.Length - 1
                if (seedTable[n] < 0)
                {
                    seedTable[n] = seedTable[n] + Integer.MAX_VALUE;
                }
            }
        }
        firstIndex = 0;
        // The two cursors start 21 apart; nextRaw keeps that distance, since both advance by one
        // and wrap together.
        secondIndex = 21;
    }

    /**
     * Returns a random double between 0.0 and 1.0 built from two raw samples,
     * the second of which decides the sign of the first.
     */
    private double nextLargeDouble()
    {
        int numL;
        numL = nextRaw();
        // The second raw sample only chooses the sign of the first, so each call uses two samples.
        if (nextRaw() % 2 == 0) //Use the least significant bit as the sign.
        {
            numL = -numL;
        }
        // numL lies in -(2^31-2)..2^31-2; shifting by 2147483646 gives 0..4294967292, and dividing
        // by 4294967293 keeps the result below 1.0.
        return ((double)numL + 2147483646.0) / 4294967293.0;
    }

    /**
     * Generates a random number.
     * @return An integer greater than or equal to zero, and less than System.Int32.MaxValue.
     */
    private int nextRaw()
    {
        int f = firstIndex;
        int s = secondIndex;
        // Both cursors wrap to 1, not 0, so they cycle over 1..55 in step with the table layout.
        if (++f >= 56)
        {
            f = 1;
        }
        if (++s >= 56)
        {
            s = 1;
        }
        int num;
        num = seedTable[f] - seedTable[s];
        if (num < 0)
        {
            num = num + Integer.MAX_VALUE;
        }
        // The result overwrites the entry at the first cursor, so each call changes the state that
        // later calls read.
        seedTable[f] = num;
        firstIndex = f;
        secondIndex = s;
        return num;
    }

    /**
     * Returns a random number.
     * @return A 32-bit signed integer greater than or equal to 0, and less than
     * System.Int32.MaxValue.
     */
    public int nextInt()
    {
        return nextRaw();
    }

    /**
     * Returns a random number.
     * @param maxValue The exclusive upper bound of the random number returned.
     * All numbers generated are less than MaxValue.
     * @return A 32-bit signed integer less than MaxValue.
     */
    public int nextIntMax(int maxValue)
    {
        if (maxValue < 0)
        {
            throw new ArgumentOutOfRangeException("maxValue", "Max value is less than min value.");
        }
        // maxValue 0 always yields 0; since sampleDouble stays below 1.0, the result stays below
        // maxValue.
        return (int)(sampleDouble() * maxValue);
    }

    /**
     * Returns a random number within a specified range.
     * @param minValue The inclusive lower bound of the random number returned.
     * @param maxValue The exclusive upper bound of the random number returned.
     * All numbers generated are less than MaxValue.
     * @return A 32-bit signed integer less than MaxValue.
     */
    public int nextIntRange(int minValue, int maxValue)
    {
        if (minValue > maxValue)
        {
            throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
        }

        // The subtraction is done in long because maxValue - minValue can exceed
        // Integer.MAX_VALUE, e.g. MIN_VALUE to MAX_VALUE gives 4294967295.
        long range = (long)maxValue - minValue;
        // Ranges that fit in an int use one sample; wider ranges use nextLargeDouble to cover more
        // distinct values.
        if (range <= 2147483647L)
        {
            return (int)(sampleDouble() * range) + minValue;
        }
        return (int)(long)(nextLargeDouble() * range) + minValue;
    }

    /**
     * Fills the elements of a specified array of bytes with random numbers.
     * @param buffer An array of bytes to contain random numbers.
     */
    public void nextBytes(byte[] buffer)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        for (int i = 0; i < buffer.length; i++)
        {
            // nextRaw is never negative, so % 256 gives 0..255 and the byte cast keeps the low 8
            // bits.
            buffer[i] = (byte)(nextRaw() % 256);
        }
    }

    /**
     * Returns a random number between 0.0 and 1.0.
     * @return A double-precision floating point number greater than or equal to 0.0, and less than 1.0.
     */
    public double nextDouble()
    {
        // Going through sampleDouble lets a subclass change the distribution that nextDouble
        // returns.
        return sampleDouble(); //Call the 'virtual' method
    }

    /**
     * Returns a random number between 0.0 and 1.0. This is the method that derived classes overwrite in order to change the
     * distribution of the random numbers returned by {@link #nextDouble()}.
     * @return A double-precision floating point number greater than or equal to 0.0, and less than 1.0.
     */
    protected double sampleDouble()
    {
        // nextRaw is below Integer.MAX_VALUE, so the product stays in [0.0, 1.0).
        return nextRaw() * (1.0 / (double)Integer.MAX_VALUE);
    }

}
