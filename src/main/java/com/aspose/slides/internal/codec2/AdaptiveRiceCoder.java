/*
 * Picks a Rice parameter k and maps prediction errors to and from the non-negative codes that are
 * read, using running statistics. computeK derives k from the accumulator, count and divisor.
 * decodeValue and computeMap both read the negative-error balance, so their results depend on
 * earlier update calls, and computeMap is the inverse that decodeValue's assertions check against.
 * update moves the accumulator, and once count reaches mask it halves all three running totals.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;

/**
 * Adaptive statistics used to choose the Rice parameter k and to map prediction errors.
 */
public class AdaptiveRiceCoder {
    private int accumulator;
    private int divisor;
    private int mask;
    private int count;
    private int negCount;

    public AdaptiveRiceCoder() {
    }

    public AdaptiveRiceCoder(int mu, int threshold, int mask) {
        this.accumulator = mu;
        this.divisor = threshold;
        // Only the low 8 bits of mask are kept, so mask lies in 0..255; update compares count
        // against it.
        this.mask = ((byte) mask) & 255;
        this.count = 1;
        this.negCount = 0;
    }

    public final int getDivisor() {
        return divisor;
    }

    /**
     * Returns the smallest k with count << k >= accumulator + (count >> 1) * divisor; for example
     * count=1 and accumulator=4 gives a target of 4, and lov steps 1, 2, 4, so k=2.
     */
    public final int computeK() {
        int k = 0;
        int lovPow = accumulator + (count >> 1) * divisor;
        for (int lov = count; lov < lovPow; lov <<= 1) {
            DebugLog.assertConditionWithMessage(k <= 32, "Condition k <= 32 is violated.");
            k++;
        }
        return k;
    }

    public final void update(int errValue, int errValAbs) {
        if (errValue < 0) {
            negCount++;
        }

        // Adds half of (errValAbs + 1 - divisor), so errors above divisor - 1 raise the
        // accumulator and smaller ones lower it.
        accumulator += (((errValAbs + 1) - divisor) >> 1);
        // When count reaches mask, accumulator, count and negCount are all halved before the
        // increment, so early samples count for less.
        if (count == mask) {
            accumulator >>= 1;
            count >>= 1;
            negCount >>= 1;
        }
        count++;
    }

    public final int decodeValue(int readedBits, int k) {
        // The low bit carries the sign choice; for example readedBits=5 gives bit 1 and magnitude
        // 3, and readedBits=4 gives bit 0 and magnitude 2.
        int mappedError = readedBits & 1;
        int ErrValAbs = (readedBits + mappedError) / 2;
        int sign = mappedError == 1 ? 1 : 0;
        // map is 1 when k is non-zero or at least half of the counted errors were negative; a code
        // bit equal to map means the value is negative, so 5 with k=2 decodes to -3.
        int map = (k != 0 || 2 * negCount >= count) ? 1 : 0;

        if (map == sign) {
            DebugLog.assertConditionWithMessage(mappedError == computeMap(-ErrValAbs, k),
                    "Condition map == ComputeMap(-errValAbs, k) is violated.");
            return -ErrValAbs;
        } else {
            DebugLog.assertConditionWithMessage(mappedError == computeMap(ErrValAbs, k),
                    "Condition map == ComputeMap(errValAbs, k) is violated.");
            return ErrValAbs;
        }
    }

    /**
     * Returns 1 for negative errors when k is non-zero or negatives hold at least half of count,
     * and for positive errors only when k is 0 and negatives are under half.
     */
    public final int computeMap(int ErrVal, int k) {
        if (k == 0 && ErrVal > 0 && ((2 * negCount) < count)) {
            return 1;
        }
        if (ErrVal < 0 && ((2 * negCount) >= count)) {
            return 1;
        }
        if (ErrVal < 0 && k != 0) {
            return 1;
        }
        return 0;
    }
}
