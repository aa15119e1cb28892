/*
 * Stores an absolute length as an integer count of millipoints ("mpt"). The factories convert from
 * a named unit, return the shared zero for an input of 0, and otherwise pass a new holder to a
 * TriangleList interner. Equality and hashing use only that integer, so holders built from
 * different units but the same millipoint count are equal.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.measures.Context;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DoubleHolder extends LengthUnit {
    public static DoubleHolder zero = new DoubleHolder(0, "mpt", 1);

    private static TriangleList interner = new TriangleList();

    private int value;

    private DoubleHolder(double value, String units, float imgResolution) {
        this.value = toUnits(value, units, imgResolution);
    }

    public static DoubleHolder of(double value, String units, float imgResolution) {
        // Tests the raw input, so a nonzero value that converts to 0 millipoints, such as one in
        // an unlisted unit, is interned as its own holder that still equals zero.
        if (value == 0) {
            return zero;
        } else {
            return (DoubleHolder) interner.intern(new DoubleHolder(value, units, imgResolution));
        }
    }

    public static DoubleHolder of(double value, String units) {
        return of(value, units, 1);
    }

    public static DoubleHolder of(double value) {
        return of(value, "mpt", 1);
    }

    /**
     * Multiplies by millipoints per unit: pt 1000, in 72000 (72 pt), pc 12000 (12 pt), cm and mm
     * from 72 pt per 2.54 cm, px by imgResolution points; for example 2.5 mm gives 2.5 ×
     * 2834.64567 ≈ 7086.6 before TypeChecks.roundToInt.
     */
    private static int toUnits(double value, String units, float imgResolution) {
        double v;
        if (StringUtil.equals(units, "px")) {
            v = value * (imgResolution * 1000);
        } else if (StringUtil.equals("in", units)) {
            v = value * 72000.0;
        } else if (StringUtil.equals("cm", units)) {
            v = value * 28346.4567;
        } else if (StringUtil.equals("mm", units)) {
            v = value * 2834.64567;
        } else if (StringUtil.equals("pt", units)) {
            v = value * 1000;
        } else if (StringUtil.equals("pc", units)) {
            v = value * 12000.0;
        } else if (StringUtil.equals("mpt", units)) {
            v = value;
        } else {
            // Any unit not listed yields 0 rather than an error.
            v = 0;
        }
        return TypeChecks.roundToInt(v, 14);
    }

    public int intValue() {
        return value;
    }

    /**
     * The context is ignored because the stored value is already absolute.
     */
    public int intValue(Context context) {
        return value;
    }

    public double doubleValue() {
        return value;
    }

    public double doubleValue(Context context) {
        return value;
    }

    public boolean isAbsolute() {
        return true;
    }

    public String toString() {
        return StringUtil.concat(IntegerHelper.toString(value), "mpt");
    }

    public boolean equals(Object value) {
        if (this == value) {
            return true;
        }

        DoubleHolder holder = TypeChecks.cast(value, DoubleHolder.class);
        if (holder == null) {
            return false;
        } else {
            return (holder.value == this.value);
        }
    }

    public int hashCode() {
        return value;
    }
}
