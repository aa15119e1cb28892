package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Error model that quantizes prediction errors within a tolerance.
 */
public class TriangleMesh extends ModelBase {
    /**
     * Create instance of the error model with the default threshold.
     *
     * @param side  Maximum sample value.
     * @param range Maximum stop for error value.
     */
    public TriangleMesh(int side, int range) {
        this(side, range, 64);
    }

    /**
     * Create instance of the error model.
     *
     * @param side      Maximum sample value.
     * @param range     Maximum stop for error value.
     * @param threshold Threshold value.
     */
    public TriangleMesh(int side, int range, int threshold) {
        super();
        this.setMaxValue(side);
        // Counts the quantized error buckets over the sample range. With side = 255 and range = 2:
        // (255 + 4) / 5 + 1 = 52.
        this.setErrorRange((side + 2 * range) / (2 * range + 1) + 1);
        this.setTolerance(range);
        this.setQuantizedBits(ModelBase.bitLength(getErrorRange()));
        this.setBitsPerSample(ModelBase.bitLength(side));
        // With 8-bit samples, the limit is 2 * (8 + 8) = 32. The max() call keeps the second term
        // at 8 or more for smaller sample sizes.
        this.setLimit(2 * (getBitsPerSample() + MathHelper.max(8, getBitsPerSample())));
        this.setThreshold(threshold);
    }

    /**
     * Convert error to coding range.
     *
     * @param errorValue Error value.
     * @return Error value, normalized to coding range.
     */
    @Override
    public int encode(int errorValue) {
        return this.mapError(this.quantizeError(errorValue));
    }

    /**
     * Reconstructs value from base and quantized error.
     *
     * @param errorBase  Base value.
     * @param errorValue Quantized error value.
     * @return Reconstructed value.
     */
    @Override
    public int reconstruct(int errorBase, int errorValue) {
        return this.wrapError(errorBase + this.scaleError(errorValue));
    }

    /**
     * Checks whether both values are within specified range.
     *
     * @param lhs First value to check.
     * @param rhs Second value to check.
     * @return True - the values are within range, otherwise False.
     */
    @Override
    public boolean isWithinRange(int lhs, int rhs) {
        return MathHelper.abs(lhs - rhs) <= getTolerance();
    }

    /**
     * Clamps the value to the range from <c>0</c> to the maximum value.
     *
     * @param value Value to be clamped.
     * @return Clamped value.
     */
    @Override
    public int reduce(int value) {
        // This works as a clamp only when the maximum value is all one-bits, such as 255. Negative
        // values become 0, and larger values become the maximum.
        if ((value & getMaxValue()) == value) {
            return value;
        }

        return (~(value >> 31) & getMaxValue());
    }

    /**
     * Normalizes error values,
     * so that they fit the coding interval.
     *
     * @param errorValue Error value to be normalized.
     * @return Normalized error value.
     */
    public int mapError(int errorValue) {
        DebugLog.assertConditionWithMessage(MathHelper.abs(errorValue) <= getErrorRange(),
                "Condition Abs(errorValue) <= RANGE is violated.");
        // Folds the error modulo errorRange into the range -R/2 to R/2 - 1. With R = 52, -30
        // becomes 22, and 30 becomes -22.
        if (errorValue < 0) {
            errorValue += getErrorRange();
        }

        if (errorValue >= (getErrorRange() + 1) / 2) {
            errorValue -= getErrorRange();
        }

        DebugLog.assertConditionWithMessage(-getErrorRange() / 2 <= errorValue &&
                errorValue <= getErrorRange() / 2 - 1,
                "The error doesn't lie in the range relevant for coding");
        return errorValue;
    }

    /**
     * Quantizes error value.
     *
     * @param errorValue Error value to be quantized.
     * @return Quantized error value.
     */
    private int quantizeError(int errorValue) {
        // Rounds the error to the nearest multiple of 2t + 1, symmetrically about zero. With t =
        // 2, an error of 3 gives 1 and an error of -3 gives -1.
        if (errorValue > 0) {
            return (errorValue + getTolerance()) / (2 * getTolerance() + 1);
        }

        return (-(getTolerance() - errorValue) / (2 * getTolerance() + 1));
    }

    /**
     * Scales error value to the previously quantized magnitude.
     *
     * @param errorValue Error value to be scaled.
     * @return Scaled error value.
     */
    private int scaleError(int errorValue) {
        return (errorValue * (2 * getTolerance() + 1));
    }

    /**
     * Fits error value into the specified range.
     *
     * @param errorValue Error value to be normalized.
     * @return Normalized error value.
     */
    private int wrapError(int errorValue) {
        // Undoes the modular fold in mapError. Values that went past either end are shifted back
        // by a whole cycle of errorRange * (2t + 1) before clamping.
        if (errorValue < -getTolerance()) {
            errorValue += getErrorRange() * (2 * getTolerance() + 1);
        } else if (errorValue > getMaxValue() + getTolerance()) {
            errorValue -= getErrorRange() * (2 * getTolerance() + 1);
        }

        return reduce(errorValue);
    }
}
