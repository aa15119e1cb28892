/*
 * Pairs a double coefficient array with an int mode; a new instance starts with six preset
 * coefficients and mode 1.
 */
package com.aspose.imaging.internal.demosaic;

public class CoefficientSet {
    private double[] coefficients;

    private int mode;

    public CoefficientSet() {
        coefficients = new double[]{0.45D, 4.50D, 0.0D, 0.0D, 0.0D, 0.0D};
        mode = 1;
    }

    public double[] getCoefficients() {
        return coefficients;
    }

    /**
     * The array is stored by reference with no length check.
     */
    public void setCoefficients(double[] value) {
        coefficients = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }
}
