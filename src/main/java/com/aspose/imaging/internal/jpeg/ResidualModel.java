/*
 * Context model with modular sample arithmetic: differences are sign-extended to the bit width,
 * sums are masked, and samples compare exactly.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.conversion.MathUtils;

public class ResidualModel extends ContextModel {
    
    public ResidualModel(int bitDepth) {
        this.setCorrection(0);
        this.setBitDepth(bitDepth);
        this.setResetValue(bitDepth);
        this.setBitWidth(1 << this.getBitWidth());
        this.setRangeBits(this.getRange() - 1);
        // The limit is twice the sum of bitDepth and the larger of 8 and bitDepth: 8 bits give 32,
        // and 12 bits give 48.
        this.setLimit(2 * (bitDepth + MathUtils.max(8, bitDepth)));
        this.setCount(64);
    }

    @Override
    public int modularReduce(int value) {
        return this.signExtend(value);
    }

    @Override
    public boolean isEqual(int bi, int bj) {
        return bi == bj;
    }

    @Override
    public int signExtend(int v) {
        return v << (32 - this.getBitWidth()) >> (32 - this.getBitWidth());
    }

    @Override
    public int modularAdd(int value1, int value2) {
        return this.getMask() & (value1 + value2);
    }

    @Override
    public int clampValue(int value) {
        // Out-of-range values clamp, negative ones to 0 and too-large ones to the mask; with a
        // mask of 255, 300 becomes 255 and -5 becomes 0.
        if ((value & this.getMask()) == value) {
            return value;
        } else {
            return (~(value >> 31)) & this.getMask();
        }
    }
}
