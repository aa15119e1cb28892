/*
 * Keeps running statistics for one context: a magnitude sum, a bias sum, a count and a signed
 * correction index. update folds in each value and periodically halves the sums; the other methods
 * only read the state.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.MathHelper;

public class AdaptiveBit {
    private int bitCount;
    private int sumB;
    private int stateIndex;
    private int total;


    public AdaptiveBit() {
        this(0);
    }

    public AdaptiveBit(int bitCount) {
        this.bitCount = bitCount;
        this.sumB = 0;
        this.stateIndex = 0;
        // The count starts at 1 because update asserts it is nonzero, and normalizeShift would
        // never stop on a zero count with a positive bitCount.
        this.total = 1;
    }


    public final int getStateIndex() {
        return this.stateIndex;
    }

    public final int probabilityOf(int value) {
        return (value != 0) ? 0 : BitMath.signMask(2 * this.sumB + this.total - 1);
    }


    public final void update(int delta, int bitValue, int limit) {
        DebugLog.assertConditionWithMessage((this.total != 0), "Condition N[Q] != 0 is violated.");
        this.bitCount += MathHelper.abs(delta);
        this.sumB += delta * (2 * bitValue + 1);
        DebugLog.assertConditionWithMessage((this.bitCount < 16777216), "Condition A[Q] < 65536 * 256 is violated.");
        DebugLog.assertConditionWithMessage((MathHelper.abs(this.sumB) < 16777216), "Condition Abs(B[Q]) < 65536 * 256 is violated.");
        if (this.total == limit) {
            this.bitCount >>= 1;
            this.sumB >>= 1;
            this.total >>= 1;
        }
        this.total++;
        // After this block -total < sumB <= 0 holds. Example: total goes from 4 to 5; sumB -6 is
        // <= -5, so it becomes -1 and stateIndex drops by one, while sumB 3 would become -2 and
        // raise stateIndex.
        if (this.sumB <= -this.total) {
            this.sumB += this.total;
            if (this.stateIndex > -128)
                this.stateIndex--;
            if (this.sumB <= -this.total)
                this.sumB = -this.total + 1;
        } else if (this.sumB > 0) {
            this.sumB -= this.total;
            if (this.stateIndex < 127)
                this.stateIndex++;
            if (this.sumB > 0)
                this.sumB = 0;
        }
        DebugLog.assertConditionWithMessage((this.total != 0), "Condition N[Q] != 0 is violated.");
    }

    /**
     * Finds the smallest i with total << i >= bitCount; with total 3 and bitCount 20 the values
     * are 3, 6, 12, 24, so the result is 3.
     */
    public final int normalizeShift() {
        int i;
        for (i = 0; this.total << i < this.bitCount; i++)
            DebugLog.assertConditionWithMessage((i <= 32), "Condition k <= 32 is violated.");
        return i;
    }


}
