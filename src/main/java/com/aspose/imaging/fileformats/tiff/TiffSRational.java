package com.aspose.imaging.fileformats.tiff;

import com.aspose.imaging.internal.numerics.NumberConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Represents rational number in tiff file.
 *
 **/
public class TiffSRational {
    /**
     * Default epsilon to approximate the fraction.
     **/
    public final static double EPSILON = 0.000001;

    /**
     * The no-argument constructor leaves both fields at zero, so getValue and getValueD then
     * divide zero by zero and return NaN.
     */
    private int denominator = 0;
    private int nominator = 0;

    /**
     * Initializes a new instance of the
     * {@code TiffSRational} class.
     **/
    public TiffSRational() {
    }

    /**
     * Initializes a new instance of the
     * {@code TiffSRational} class.
     *
     * @param numerator   The numerator.
     **/
    public TiffSRational(int numerator) {
        this.nominator = numerator;
        // A denominator of 1 makes the value equal the numerator exactly, e.g. 7 gives 7/1.
        this.denominator = 1;
    }

    /**
     * Initializes a new instance of the
     * {@code TiffSRational} class.
     *
     * @param nominator The nominator.
     * @param denominator The denominator.
     **/
    public TiffSRational(int nominator, int denominator) {
        // The pair is stored as given: no reduction and no sign normalization, so 2/4 and 1/2 stay
        // distinct under equals.
        this.nominator = nominator;
        this.denominator = denominator;
    }

    /**
     * Approximates the fraction.
     *
     * @param num       The number to approximate.
     * @param epsilon   The epsilon.
     * @return  The approximated fraction.
     **/
    public static TiffSRational approximateFraction(double num, double epsilon) {
        // The search starts at 1/1 and walks upward, so the numerator never starts at zero. Check
        // how inputs at or below zero behave before relying on them.
        int numerator = 1;
        int denominator = 1;

        double value = (double)numerator / denominator;
        // The loop ends only when the fraction lies within epsilon of num. A smaller epsilon can
        // mean many more iterations and larger terms.
        while (MathUtils.abs(value - num) > epsilon) {
            // Below the target, the numerator grows by one. Above it, the denominator grows and
            // the numerator is reset to denominator * num converted to int. For num 0.5: 1/1 is
            // above, so 2/2 gives 1/2, which is within epsilon.
            if (value < num) {
                numerator++;
            } else {
                denominator++;
                numerator = NumberConverter.convertDoubleToInt(denominator * num);
            }

            value = (double)numerator / denominator;
        }

        return new TiffSRational(numerator, denominator);
    }

    /**
     * Approximates the fraction.
     *
     * @param num       The number to approximate.
     * @return  The approximated fraction.
     **/
    public static TiffSRational approximateFraction(double num) {
        // Uses the class default accuracy EPSILON of 0.000001.
        return approximateFraction(num, EPSILON);
    }

    /**
     * Approximates the fraction.
     *
     * @param num   The number to approximate.
     * @param epsilon   The accuracy.
     * @return  The approximated fraction.
     **/
    public static TiffSRational approximateFraction(float num, double epsilon) {
        // Same search as the double overload, but the product denominator * num is computed in
        // float before conversion, so results can differ slightly for the same input.
        int numerator = 1;
        int denominator = 1;

        double value = (double)numerator / (double)denominator;
        while (MathUtils.abs(value - num) > epsilon) {
            if (value < num) {
                numerator++;
            } else {
                denominator++;
                numerator = NumberConverter.convertFloatToInt(denominator * num);
            }

            value = (double)numerator / (double)denominator;
        }

        return new TiffSRational(numerator, denominator);
    }

    /**
     * Approximates the fraction.
     *
     * @param num       The number to approximate.
     * @return  The approximated fraction.
     **/
    public static TiffSRational approximateFraction(float num) {
        // Resolves to the float overload because num is declared float.
        return approximateFraction(num, EPSILON);
    }


    /**
     *  Gets the denominator.
     *
     **/
    public int getDenominator() {
        return this.denominator;
    }

    /**
     * Gets the nominator.
     *
     **/
    public int getNominator() {
        return this.nominator;
    }

    /**
     * Gets the value of current rational number.
     *
     **/
    public float getValue() {
        // The division is done in float, so large terms lose precision. A zero denominator gives
        // an infinity or NaN, not an exception.
        return (float)nominator / denominator;
    }

    /**
     * Gets the value of current fraction as double type.
     *
     **/
    public double getValueD() {
        return (double)nominator / denominator;
    }

    @Override
    public String toString() {
        // The result reads as the value with two decimals followed by the raw terms, e.g. 1.50
        // (3/2).
        return StringUtils2.concat(new Object[]{DoubleParser.format(getValueD(), "F2"), " (", IntFormatter.format(nominator), "/", IntFormatter.format(denominator), ')'});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TiffSRational)) {
            return false;
        }

        final TiffSRational other = (TiffSRational) obj;
        // Equality compares the raw terms, not the value, so 1/2 and 2/4 are not equal.
        return other.nominator == nominator && other.denominator == denominator;
    }

    @Override
    public int hashCode() {
        // XOR of the terms stays consistent with equals, since equal objects share both fields.
        // Swapped pairs such as 2/3 and 3/2 hash alike.
        return nominator ^ denominator;
    }
}
