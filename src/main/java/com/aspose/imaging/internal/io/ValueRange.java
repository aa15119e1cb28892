/*
 * Immutable interval of doubles whose constructor rejects min >= max, used to test membership,
 * clamp values and map a value linearly from one interval onto another.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class ValueRange {
    public final double max;
    public final double min;

    public ValueRange(double min, double max) {
        // Equal bounds are rejected too, which keeps getLength above zero so remapValue can divide
        // by it.
        if (min >= max) {
            throw new ArgumentOutOfRangeException("min", "Minimum must be less than maximum");
        }

        this.min = min;
        this.max = max;
    }

    public final double getLength() {
        return this.max - this.min;
    }

    public static ValueRange createByteRange() {
        return new ValueRange(0.0, 255.0);
    }

    public static ValueRange createUnitRange() {
        return new ValueRange(0.0, 1.0);
    }

    public static double remapValue(double value, ValueRange valueBand, ValueRange newBand) {
        if (valueBand == null) {
            throw new ArgumentNullException("valueBand");
        }

        if (newBand == null) {
            throw new ArgumentNullException("newBand");
        }

        if (!valueBand.contains(value)) {
            throw new ArgumentOutOfRangeException("value");
        }

        // E.g. 127.5 in the byte range normalizes to 0.5 and maps to 0.5 in the unit range.
        double normalized = (value - valueBand.min) / valueBand.getLength();
        return newBand.min + normalized * newBand.getLength();
    }

    public final boolean contains(double value) {
        return value >= this.min && value <= this.max;
    }

    public final double clamp(double value) {
        if (this.contains(value)) {
            return value;
        }

        // Outside values snap to the nearer bound, so 300 in the byte range clamps to 255 and -4
        // to 0.
        return value < this.min ? this.min : this.max;
    }
}
