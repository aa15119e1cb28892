package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.internal.rounding.RoundingUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.UInt32;

/**
 Represents TIFF rational.
 */
public class TiffRational {
    /**
     * This is the default tolerance for approximateFraction.
     */
    public static final double EPSILON = 1.0e-6;

    /**
     Value denominator.
     */
    private long denominator;

    /**
     Value nominator.
     */
    private long nominator;

    /**
     Creates empty instance.
     */
    public TiffRational() {
    }

    /**
     Creates new instance with specified nominator and a denominator of 1.

     @param n Nominator
     */
    public TiffRational(long n) {
        nominator = n;
        denominator = 1;
    }

    /**
     Creates new instance with specified nominator and denominator.

     @param n Nominator
     @param d Denominator
     */
    public TiffRational(long n, long d) {
        nominator = n;
        denominator = d;
    }

    /**
     * The search starts at 1/1. It raises n while below x; otherwise it raises d and resets n to
     * round(x*d). For x = 0.75: 1/1, 2/2, 2/3, 3/3, 3/4.
     */
    public static TiffRational approximateFraction(double x, double epsilon) {
        long n = 1, d = 1;
        // The long division of 1 by 1 gives exactly 1.
        double v = (n & 0xffffffffl) / (d & 0xffffffffl);

        while (MathUtils.abs(v - x) > epsilon) {
            if (v < x) {
                n += 1;
            } else {
                d += 1;
                n = RoundingUtils.roundHalfEven(x * d);
            }

            v = (double) n / (double) d;
        }

        return new TiffRational(n, d);
    }

    public static TiffRational approximateFraction(double x) {
        return TiffRational.approximateFraction(x, TiffRational.EPSILON);
    }

    public static TiffRational approximateFraction(float x, double epsilon) {
        long n = 1, d = 1;
        double v = (n & 0xffffffffl) / (d & 0xffffffffl);

        while (MathUtils.abs(v - x) > epsilon) {
            if (v < x) {
                n += 1;
            } else {
                d += 1;
                // x*d is computed in float here, so the rounding uses float precision.
                n = RoundingUtils.roundHalfEven(x * d);
            }

            v = (double) n / (double) d;
        }

        return new TiffRational(n, d);
    }

    public static TiffRational approximateFraction(float x) {
        return TiffRational.approximateFraction(x, TiffRational.EPSILON);
    }

    public long getDenominator() {
        return this.denominator;
    }

    public long getNominator() {
        return this.nominator;
    }

    /**
     Returns floating-point value that represents fraction value.

     @return Fraction value as float.
     */
    public float getValue() {
        // Division by a zero denominator yields infinity or NaN and does not throw. The empty
        // constructor leaves 0/0.
        return (float) this.nominator / this.denominator;
    }

    /**
     Returns floating-point value that represents fraction value.

     @return Fraction value as double.
     */
    public double getValueD() {
        return (double) this.nominator / this.denominator;
    }

    /**
     Returns value's string representation.

     @return String representation of value.
     */
    @Override
    public String toString() {
        // For example, 3/4 gives "0.75 (3/4)".
        return StringUtils2.concat(
                DoubleParser.format(this.getValueD(), "F2"),
                " (",
                UInt32.format(this.nominator),
                '/',
                UInt32.format(this.denominator),
                ')');
    }

    /**
     Determines whether the specified Object equals the current TiffRational.

     @return True if equals; False otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TiffRational)) {
            return false;
        }

        final TiffRational other = (TiffRational) obj;
        // Parts are compared exactly, so 1/2 and 2/4 are not equal.
        return other.nominator == this.nominator &&
                other.denominator == this.denominator;
    }

    /**
     Serves as a hash function for a particular type and is suitable for use in hashing algorithms and data structures
     like a hash table.

     @return A hash code for the current TiffRational.
     */
    @Override
    public int hashCode() {
        // The hash combines the same two fields that equals compares.
        return (int) ((this.nominator & 0xffffffffl) ^ (this.denominator & 0xffffffffl));
    }
}
