/*
 * Base for shape geometries that supplies named adjust values and small arithmetic helpers for
 * shape formulas. The value store is created lazily on the first getAdjustValues call, which lets
 * the subclass's defineAdjustValues register its defaults. resetAdjustValues discards the store so
 * that the next call rebuilds those defaults. Reading or overwriting a name that was never added
 * throws TabStopLimitException naming the missing value.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public abstract class GeometryDefaults {
    /**
     * This field is null until it is first requested, and again after resetAdjustValues.
     */
    private GeometryDefaults.AdjustValueStore adjustValues;

    /**
     * The first call creates the store and fills in the defaults. Later calls return the same
     * instance, so setValue changes persist until resetAdjustValues.
     */
    public final AdjustValues getAdjustValues() {
        if (null == this.adjustValues) {
            this.adjustValues = new GeometryDefaults.AdjustValueStore();
            this.defineAdjustValues(this.adjustValues);
        }

        return this.adjustValues;
    }

    /**
     * Subclasses override this to add their defaults, and only addValue is reachable through the
     * parameter type.
     */
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues values) {
    }

    protected final void resetAdjustValues() {
        this.adjustValues = null;
    }

    /**
     * The lower bound is checked first, so clamp(0, -5, 50000) is 0 and clamp(0, 60000, 50000) is
     * 50000. A NaN value fails both tests and is returned unchanged.
     */
    protected static double clamp(double min, double value, double max) {
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Multiplies before dividing; for example, scaleProduct(100, 37500, 50000) is 75.
     */
    protected static double scaleProduct(double value, double numerator, double denominator) {
        return value * numerator / denominator;
    }

    /**
     * For example, offsetBy(100, 0, 30) is 70 and offsetBy(100, 30, 0) is 130.
     */
    protected static double offsetBy(double base, double plus, double minus) {
        return base + plus - minus;
    }

    /**
     * The result is a true midpoint only when divisor is 2.
     */
    protected static double midpoint(double first, double second, double divisor) {
        return (first + second) / divisor;
    }

    /**
     * Zero and negative conditions both select otherwise.
     */
    protected static double selectByPositive(double condition, double ifPositive, double otherwise) {
        return condition > 0.0D ? ifPositive : otherwise;
    }

    // Angle of the vector (x, y) in 60000ths of a degree.
    protected static double angleOf(double x, double y) {
        return MathHelper.atan2(y, x) * 60000.0D * 180.0D / 3.141592653589793D;
    }

    /**
     * Scales length by the cosine of the direction of (x, y); for example, (1, 1) gives about
     * length × 0.7071.
     */
    protected static double scaleByCosOfAngle(double length, double x, double y) {
        return length * MathHelper.cos(MathHelper.atan2(y, x));
    }

    // The angle is given in 60000ths of a degree.
    protected static double scaleByCosAngle(double length, double angle) {
        // 1.08E7 is 60000 × 180, so an angle of 5400000 converts to π/2 radians, a right angle.
        return length * MathHelper.cos(angle * 3.141592653589793D / 1.08E7D);
    }

    /**
     * This is the Euclidean length, so with z = 0 it is the diagonal of a box with sides x and y.
     */
    protected static double magnitude3(double x, double y, double z) {
        return MathHelper.sqrt(x * x + y * y + z * z);
    }

    protected static double scaleBySinOfAngle(double length, double x, double y) {
        return length * MathHelper.sin(MathHelper.atan2(y, x));
    }

    // The angle is given in 60000ths of a degree.
    protected static double scaleBySinAngle(double length, double angle) {
        return length * MathHelper.sin(angle * 3.141592653589793D / 1.08E7D);
    }

    // The angle is given in 60000ths of a degree.
    protected static double scaleByTanAngle(double length, double angle) {
        return length * MathHelper.tan(angle * 3.141592653589793D / 1.08E7D);
    }

    private static class AdjustValueStore implements AdjustValues, GeometryDefaults.AdjustmentValues {
        /**
         * Values are keyed by name in sorted order. The store holds the defaults added by
         * defineAdjustValues and any later setValue results.
         */
        private final SortedList<String, Double> values;

        public AdjustValueStore() {
            this.values = new SortedList<>();
        }

        @Override
        public final double getValue(String name) {
            this.checkExists(name);
            return (Double) this.values.get_Item(name);
        }

        @Override
        public final void setValue(String name, double value) {
            this.checkExists(name);
            this.values.set_Item(name, value);
        }

        @Override
        public final void addValue(String name, double value) {
            this.values.addItem(name, value);
        }

        /**
         * getValue and setValue both pass through this check, so only names added earlier can be
         * read or replaced.
         */
        private void checkExists(String name) {
            if (!this.values.containsKey(name)) {
                throw new TabStopLimitException(StringUtil.concatAll("The shape has no adjust value with name '", name, "'."));
            }
        }
    }

    /**
     * This is the narrow view handed to defineAdjustValues, limited to adding new names.
     */
    protected interface AdjustmentValues {
        void addValue(String name, double value);
    }
}
