/*
 * Holds a mutable min/max pair of doubles with value equality. Two ranges are equal when both
 * bounds compare equal with ==, and the hash is built from the same two values.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.StringExtensions;

public final class DoubleRange {
    
    public DoubleRange(double min, double max)
    {
        setMin(min);
        setMax(max);
    }

    private double min;
    public final double getMin() {
        return min;
    }

    public final void setMin(double value) {
        min = value;
    }

    private double max;
    public final double getMax()
    {
        return max;
    }
    public final void setMax(double value)
    {
        max = value;
    }


    /**
     * Both bounds are -Double.MAX_VALUE, so DEFAULT equals any range built from that value twice.
     */
    public static DoubleRange DEFAULT = new DoubleRange(-Double.MAX_VALUE, -Double.MAX_VALUE);


    @Override
    public boolean equals(Object obj)  {
        DoubleRange objDoubleRange = TypeChecks.as(obj, DoubleRange.class);
        if (objDoubleRange != null)
            return (objDoubleRange.getMin() == getMin() &&
                objDoubleRange.getMax() == getMax());

        // For an object of any other type, equality falls back to Object.equals, which is
        // identity.
        return super.equals (obj);
    }

    @Override
    public int hashCode()  {
        // Hashes the "min_max" text, so ranges that are equal by value produce the same hash.
        return StringExtensions.format("{0}_{1}", getMin(), getMax()).hashCode();
    }
}
