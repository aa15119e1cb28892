package com.aspose.imaging.internal.convert;

/**
 * The collection of float utility methods.
 *
 */
public final class FloatUtils {
    /**
     * Defines default tolerance.
     */
    public static final float EPSILON = 0.000001f;

    /**
     * The constructor is not allowed.
     */
    private FloatUtils() {
    }

    /**
     * Checks if two floats are equal with the default tolerance.
     *
     * @param a the first value
     * @param b the second value
     * @return true if nearly equal, otherwise false
     */
    public static boolean nearlyEquals(float a, float b) {
        // Two NaNs count as equal here, while plain comparison would call them unequal.
        if (Float.isNaN(a) && Float.isNaN(b)) {
            return true;
        }

        // The tolerance is absolute, not relative, so large values must be almost exactly equal.
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean nearlyEquals(final float a, final float b, final float epsilon)
    {
        if (Float.isNaN(a) && Float.isNaN(b))
        {
            return true;
        }
        return Math.abs(a - b) < epsilon;
    }

    public static int toIntBits(float value) {
        return Float.floatToIntBits(value);
    }
}
