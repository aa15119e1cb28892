/*
 * Holds a complex number as two mutable double parts and provides its arithmetic, comparisons,
 * parsing and elementary functions. Most operations have two forms: one returns a new instance,
 * and a matching "To" form writes into a holder the caller supplies, either a single object or
 * element 0 of an array. Instance methods such as scaleBy and multiplyBy change this object and
 * return it. The parts are package-visible, so the transforms in this package read and write them
 * directly.
 */
package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.Exceptions.DivideByZeroException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.regex.RegexMatch;
import com.aspose.imaging.internal.regex.RegexPattern;

public class ComplexNumber extends CloneableBase {
    /**
     * Package-visible, so any class in this package can read or change the parts without going
     * through the accessors.
     */
    double real;
    double imaginary;
    /**
     * All-zero template that the elementary functions duplicate and never modify, so each result
     * starts from 0 + 0i.
     */
    private static final ComplexNumber theZero = new ComplexNumber(0.0, 0.0);

    public ComplexNumber() {

    }

    public double getImaginary() {
        return imaginary;
    }

    public double getReal() {
        return real;
    }

    public void setReal(double value) {
        real = value;
    }

    public double abs() {
        return MathUtils.sqrt(real * real + imaginary * imaginary);
    }

    public double getPhase() {
        return MathUtils.atan2(imaginary, real);
    }

    /**
     * Same sum as abs but without the square root: 3 + 4i gives 25 here and 5 from abs.
     */
    public double normSquared() {
        return real * real + imaginary * imaginary;
    }

    public ComplexNumber(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    /**
     * Overwrites both parts and returns this, so a reused instance can be filled and passed on in
     * one expression, as ComplexBuffer.getAt does.
     */
    public ComplexNumber set(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
        return this;
    }

    public ComplexNumber(ComplexNumber z) {
        this.real = z.real;
        this.imaginary = z.imaginary;
    }

    public static ComplexNumber add(ComplexNumber x, ComplexNumber y) {
        return new ComplexNumber(x.real + y.real, x.imaginary + y.imaginary);
    }

    public static ComplexNumber add(ComplexNumber x, double y) {
        return new ComplexNumber(x.real + y, x.imaginary);
    }

    /**
     * result[0] must already hold an instance. Each part is computed independently, so result[0]
     * may be x or y.
     */
    public static void addTo(ComplexNumber x, ComplexNumber y, ComplexNumber[] result) {
        result[0].real = x.real + y.real;
        result[0].imaginary = x.imaginary + y.imaginary;
    }

    public static void addTo(ComplexNumber x, double y, ComplexNumber[] result) {
        result[0].real = x.real + y;
        result[0].imaginary = x.imaginary;
    }

    public static ComplexNumber subtract(ComplexNumber x, ComplexNumber y) {
        return new ComplexNumber(x.real - y.real, x.imaginary - y.imaginary);
    }

    public static ComplexNumber subtract(ComplexNumber x, double y) {
        return new ComplexNumber(x.real - y, x.imaginary);
    }

    /**
     * The imaginary part of y is negated, so 5 - (2+3i)
     * gives (3, -3).
     */
    public static ComplexNumber subtractFrom(double x, ComplexNumber y) {
        return new ComplexNumber(x - y.real, -y.imaginary);
    }

    public static void subtractTo(ComplexNumber x, ComplexNumber y, ComplexNumber[] result) {
        result[0].real = x.real - y.real;
        result[0].imaginary = x.imaginary - y.imaginary;
    }

    public static void subtractTo(ComplexNumber x, double y, ComplexNumber[] result) {
        result[0].real = x.real - y;
        result[0].imaginary = x.imaginary;
    }

    public static void subtractFromTo(double x, ComplexNumber y, ComplexNumber[] result) {
        result[0].real = x - y.real;
        result[0].imaginary = -y.imaginary;
    }

    /**
     * (a+bi)(c+di) = (ac - bd) + (ad + bc)i. For example, (1+2i)(3+4i) gives -5 + 10i.
     */
    public static ComplexNumber multiply(ComplexNumber x, ComplexNumber y) {
        double re1 = x.real;
        double im1 = x.imaginary;
        double re2 = y.real;
        double im2 = y.imaginary;
        return new ComplexNumber((re1 * re2) - (im1 * im2), (re1 * im2) + (im1 * re2));
    }

    public static ComplexNumber multiply(ComplexNumber x, double y) {
        return new ComplexNumber(x.real * y, x.imaginary * y);
    }

    public static ComplexNumber multiplyScalar(double x, ComplexNumber y) {
        return multiply(y, x);
    }

    /**
     * All four input parts are read into locals before result is written, so result may be the
     * same object as x or y.
     */
    public static void multiplyTo(ComplexNumber x, ComplexNumber y, ComplexNumber result) {
        double re1 = x.real;
        double im1 = x.imaginary;
        double re2 = y.real;
        double im2 = y.imaginary;
        result.real = (re1 * re2) - (im1 * im2);
        result.imaginary = (re1 * im2) + (im1 * re2);
    }

    public static void multiplyTo(ComplexNumber x, double y, ComplexNumber[] result) {
        result[0].real = x.real * y;
        result[0].imaginary = x.imaginary * y;
    }

    /**
     * Multiplies x by the conjugate of y and divides by |y|^2. For example, (1+2i)/(3+4i) has
     * scale 25 and gives 0.44 + 0.08i. It throws only when |y|^2 evaluates to exactly 0.0.
     */
    public static ComplexNumber divide(ComplexNumber x, ComplexNumber y) {
        double re1 = x.real;
        double im1 = x.imaginary;
        double re2 = y.real;
        double im2 = y.imaginary;
        double scale = (re2 * re2) + (im2 * im2);
        if (scale == 0.0) {
            throw new DivideByZeroException( "Can not divide by zero.");

        }
        double invScale = 1.0 / scale;
        return new ComplexNumber(((re1 * re2) + (im1 * im2)) * invScale, ((im1 * re2) - (re1 * im2)) * invScale);
    }

    public static ComplexNumber divide(ComplexNumber x, double y) {
        if (y == 0.0) throw new DivideByZeroException( "Can not divide by zero.");
        return new ComplexNumber(x.real / y, x.imaginary / y);
    }

    /**
     * Multiplies x by the conjugate of y over |y|^2; only an exact zero divisor throws.
     */
    public static ComplexNumber divideFrom(double x, ComplexNumber y) {
        double re2 = y.real;
        double im2 = y.imaginary;
        double scale = (re2 * re2) + (im2 * im2);
        if (scale == 0.0)
            throw new DivideByZeroException( "Can not divide by zero.");

        return new ComplexNumber(x * re2 / scale, -x * im2 / scale);
    }

    public static void divideTo(ComplexNumber x, ComplexNumber y, ComplexNumber[] result) {
        double re1 = x.real;
        double im1 = x.imaginary;
        double re2 = y.real;
        double im2 = y.imaginary;
        double scale = (re2 * re2) + (im2 * im2);
        if (scale == 0.0) {
            throw new DivideByZeroException( "Can not divide by zero.");

        }
        double invScale = 1.0 / scale;
        result[0].real = ((re1 * re2) + (im1 * im2)) * invScale;
        result[0].imaginary = ((im1 * re2) - (re1 * im2)) * invScale;
    }

    public static void divideTo(ComplexNumber x, double y, ComplexNumber[] result) {
        if (y == 0.0) throw new DivideByZeroException( "Can not divide by zero.");
        result[0].real = x.real / y;
        result[0].imaginary = x.imaginary / y;
    }

    /**
     * Holder form of divideFrom. For example, x = 2 and y = 1 + i give scale 2, so result[0]
     * becomes 1 - i.
     */
    public static void divideFromTo(double x, ComplexNumber y, ComplexNumber[] result) {
        double re2 = y.real;
        double im2 = y.imaginary;
        double scale = (re2 * re2) + (im2 * im2);
        if (scale == 0.0)
            throw new DivideByZeroException( "Can not divide by zero.");
        result[0].real = x * re2 / scale;
        result[0].imaginary = -x * im2 / scale;
    }

    public static ComplexNumber negate(ComplexNumber x) {
        return new ComplexNumber(-x.real, -x.imaginary);
    }

    /**
     * Checks each part against a fixed absolute tolerance. The tolerance does not grow with the
     * size of the numbers.
     */
    public static boolean approxEquals(ComplexNumber x, ComplexNumber y) {
        return withinTolerance(x, y, 8.881784197001252E-16);
    }

    /**
     * Both part differences must be at most tolerance, bounds included. For example, (1, 0) and
     * (1.5, 0) with tolerance 0.5 match. A NaN part makes the check false.
     */
    public static boolean withinTolerance(ComplexNumber x, ComplexNumber y, double tolerance) {
        return MathUtils.abs(x.real - y.real) <= tolerance && MathUtils.abs(x.imaginary - y.imaginary) <= tolerance;
    }

    /**
     * Expects a parenthesised, comma-separated pair such as "(1.5,2)", which yields 1.5 + 2i.
     * Groups 1 and 2 are read as the real and imaginary parts, and a failed match throws
     * FormatException.
     */
    public static ComplexNumber parse(String s) {
        RegexPattern reg = new RegexPattern(("\\((?<real>.*),(?<imaginary>.*)\\)"), 0);

        RegexMatch m = reg.match(s );

        if (m.isSuccess()) {
            double x = DoubleParser.parse(m.getGroups().get(1).getValue());
            double y = DoubleParser.parse(m.getGroups().get(2).getValue());
            return new ComplexNumber(x, y);
        }
        throw new FormatException( "String representation of the complex number is not correctly formatted.");
    }

    /**
     * Returns success and puts the number in result[0]. On FormatException, result[0] becomes 0 +
     * 0i. Other exceptions raised while parsing are not caught.
     */
    public static boolean tryParse(String s, ComplexNumber[] result) {
        try {
            result[0] = parse(s);
            return true;
        } catch (FormatException exception) {
            result[0] = new ComplexNumber();
            return false;
        }

    }

    /**
     * Principal root: the real part is never negative and the imaginary part takes the sign of
     * z.imaginary. 0 + 0i returns zero.
     */
    public static ComplexNumber sqrt(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        if (z.real != 0.0 || z.imaginary != 0.0) {
            if (z.imaginary == 0.0) {
                // For a negative real z this returns the imaginary root sqrt(-z.real)i with a zero
                // real part.
                result.real = z.real > 0.0 ? MathUtils.sqrt(z.real) : 0.0;
                result.imaginary = z.real > 0.0 ? 0.0 : MathUtils.sqrt(-z.real);
                return result;
            }
            // Half-angle formulas. For example, 3 + 4i has r = 5, giving sqrt(4) = 2 and sqrt(1) =
            // 1, so the root is 2 + i.
            double r = z.abs();
            result.real = MathUtils.sqrt(0.5 * (r + z.real));
            result.imaginary = MathUtils.sqrt(0.5 * (r - z.real));
            if (z.imaginary < 0.0) {
                result.imaginary = -result.imaginary;
            }
        }
        return result;
    }

    /**
     * Positive reals take the plain logarithm. Other inputs get log|z| as the real part and the
     * argument as the imaginary part.
     */
    public static ComplexNumber log(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        double re = z.real;
        if ((re > 0.0) && (z.imaginary == 0.0)) {
            result.real = MathUtils.log(re);
            result.imaginary = 0.0;
            return result;
        }
        double x = z.real;
        // For a purely imaginary input, the real part is the log of |imaginary| and the imaginary
        // part is a fixed angle whose sign follows z.imaginary. A zero imaginary part takes the
        // negative branch.
        if (x == 0.0) {
            if (z.imaginary > 0.0) {
                result.real = MathUtils.log(z.imaginary);
                result.imaginary = 1.5707963267948966;
            } else {
                result.real = MathUtils.log(-z.imaginary);
                result.imaginary = -1.5707963267948966;
            }
        } else {
            result.real = MathUtils.log(z.abs());
            result.imaginary = MathUtils.atan2(z.imaginary, z.real);
        }
        return result;
    }

    /**
     * e^(a+bi) = e^a (cos b + i sin b). For example, 0 + 0i gives 1 + 0i.
     */
    public static ComplexNumber exp(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        double r = MathUtils.exp(z.real);
        result.real = r * MathUtils.cos(z.imaginary);
        result.imaginary = r * MathUtils.sin(z.imaginary);
        return result;
    }

    /**
     * A zero imaginary part uses the real sine directly. Otherwise sin(a+bi) = sin a cosh b + i
     * cos a sinh b, and cos below follows the same pattern.
     */
    public static ComplexNumber sin(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        if (z.imaginary == 0.0) {
            result.real = MathUtils.sin(z.real);
            result.imaginary = 0.0;
            return result;
        }
        result.real = MathUtils.sin(z.real) * MathUtils.cosh(z.imaginary);
        result.imaginary = MathUtils.cos(z.real) * MathUtils.sinh(z.imaginary);
        return result;
    }

    public static ComplexNumber cos(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        if (z.imaginary == 0.0) {
            result.real = MathUtils.cos(z.real);
            result.imaginary = 0.0;
            return result;
        }
        result.real = MathUtils.cos(z.real) * MathUtils.cosh(z.imaginary);
        result.imaginary = (-MathUtils.sin(z.real)) * MathUtils.sinh(z.imaginary);
        return result;
    }

    public static ComplexNumber tan(ComplexNumber z) {
        ComplexNumber result = theZero.duplicate();
        if (z.imaginary == 0.0) {
            result.real = MathUtils.tan(z.real);
            result.imaginary = 0.0;
            return result;
        }
        // Worked case: z = bi gives re2 = 0 and scale = 1 + cosh 2b, so the result is i times sinh
        // 2b / (1 + cosh 2b), which equals i tanh b.
        double re2 = 2.0 * z.real;
        double im2 = 2.0 * z.imaginary;
        // tan(a + bi) = (sin 2a + i sinh 2b) / (cos 2a + cosh 2b)
        double scale = MathUtils.cos(re2) + MathUtils.cosh(im2);
        result.real = MathUtils.sin(re2) / scale;
        result.imaginary = MathUtils.sinh(im2) / scale;
        return result;
    }

    @Override
    public int hashCode() {
        // XOR of the part hashes, so (a, b) and (b, a) hash alike.
        return DoubleParser.getHashCode(real) ^ DoubleParser.getHashCode(imaginary);
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ComplexNumber)
                && equal(this, (ComplexNumber) obj);
    }

    @Override
    public String toString() {
        return StringUtils2.format("({0}, {1})", new Object[]{real, imaginary});
    }

    /**
     * Exact comparison with ==, so 0.0 and -0.0 compare equal and a NaN part never does. Use
     * approxEquals when rounding must be tolerated.
     */
    public static boolean equal(ComplexNumber x, ComplexNumber y) {
        return (x.real == y.real) && (x.imaginary == y.imaginary);
    }

    public static boolean notEqual(ComplexNumber x, ComplexNumber y) {
        return !equal(x, y);
    }

    public static ComplexNumber negated(ComplexNumber x) {
        return negate(x);
    }

    public static ComplexNumber multiplied(ComplexNumber x, ComplexNumber y) {
        return multiply(x, y);
    }

    public static ComplexNumber multiplyScalar(ComplexNumber x, double y) {
        return multiply(x, y);
    }

    public static ComplexNumber divided(ComplexNumber x, ComplexNumber y) {
        return divide(x, y);
    }

    public static ComplexNumber divideScalar(ComplexNumber x, double y) {
        return divide(x, y);
    }

    /**
     * Scales both parts in place and returns this. The transforms' scale methods call it on each
     * element.
     */
    public ComplexNumber scaleBy(double s) {
        real *= s;
        imaginary *= s;
        return this;
    }

    /**
     * In-place product. The parts are copied to locals first, so y may be this: 1+2i multiplied by
     * itself gives -3 + 4i.
     */
    public ComplexNumber multiplyBy(ComplexNumber y) {
        double re1 = real;
        double im1 = imaginary;
        double re2 = y.real;
        double im2 = y.imaginary;
        real = (re1 * re2) - (im1 * im2);
        imaginary = (re1 * im2) + (im1 * re2);
        return this;
    }

    public ComplexNumber divideBy(double y) {
        if (y == 0.0) throw new DivideByZeroException( "Can not divide by zero.");
        real /= y;
        imaginary /= y;
        return this;
    }

    public static ComplexNumber divideFrom2(double x, ComplexNumber y) {
        return divideFrom(x, y);
    }

    public static ComplexNumber ofReal(float real) {
        return new ComplexNumber(real, 0.0);
    }

    public static ComplexNumber ofReal(double real) {
        return new ComplexNumber(real, 0.0);
    }

    /**
     * copy and duplicate both return a new instance with the same parts, while copyTo overwrites
     * an existing target.
     */
    public ComplexNumber copy() {
        return new ComplexNumber(this);
    }

    /**
     * Writes into target without allocating. The FFT loops use it to copy elements into scratch
     * objects.
     */
    public void copyTo(ComplexNumber target) {
        target.real = real;
        target.imaginary = imaginary;
    }

    public ComplexNumber duplicate() {
        return new ComplexNumber(this);
    }

    public static boolean isEqual(ComplexNumber obj, ComplexNumber obj2) {
        return obj.equals(obj2);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object clone) {
        copyTo((ComplexNumber) clone);
    }
}
