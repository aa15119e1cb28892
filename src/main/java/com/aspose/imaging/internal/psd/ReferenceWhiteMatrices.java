package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * PSD Reference White Matrices 
 */
public final class ReferenceWhiteMatrices
{
    /**
     * Maps a reference white index to fixed RGB and XYZ matrices and white points: 0 selects D50
     * and 1 selects D65.
     */
    private static final String unsupportedMessage = "Unsupported Reference White";

    private static final double[][] xyzToRgbD65 = new double[][] {
        new double[]{ 3.2404542, -1.5371385, -0.4985314 },
        new double[]{ -0.9692660, 1.8760108, 0.0415560 },
        new double[]{ 0.0556434, -0.2040259, 1.0572252 } };

    private static final double[][] xyzToRgbD50 = new double[][] {
        new double[]{ 3.1338561, -1.6168667, -0.4906146 },
        new double[]{ -0.9787684, 1.9161415, 0.0334540 },
        new double[]{ 0.0719453, -0.2289914, 1.4052427 } };

    private static final double[][] rgbToXyzD65 = new double[][] {
        new double[]{ 0.4124564, 0.3575761, 0.1804375 },
        new double[]{ 0.2126729, 0.7151522, 0.0721750 },
        new double[]{ 0.0193339, 0.1191920, 0.9503041 } };

    private static final double[][] rgbToXyzD50 = new double[][] {
        new double[]{ 0.4360747, 0.3850649, 0.1430804 },
        new double[]{ 0.2225045, 0.7168786, 0.0606169 },
        new double[]{ 0.0139322, 0.0971045, 0.7141733 } };

    /**
     * White points are scaled so that Y is 100.0.
     */
    private static final double[] whitePointD65 = new double[] { 95.047, 100.0, 108.883 };
    private static final double[] whitePointD50 = new double[] { 96.42, 100.0, 82.51 };

    private ReferenceWhiteMatrices()
    {
    }

    /**
     * Gets the RGB to XYZ matrix.
     * @param referenceWhite The reference white: 0 for D50, 1 for D65.
     * @return The RGB to XYZ matrix.
     */
    public static double[][] getRgbToXyzMatrix(int referenceWhite)
    {
        // Any index other than 0 or 1 throws ArgumentOutOfRangeException, and the same rule holds
        // in all three getters.
        switch (referenceWhite)
        {
            case 0:
                // The shared static array is returned, so a caller that writes into it changes the
                // table for every later caller.
                return rgbToXyzD50;

            case 1:
                return rgbToXyzD65;

            default:
                throw new ArgumentOutOfRangeException(
                    "referenceWhite", referenceWhite, unsupportedMessage);
        }
    }

    /**
     * Gets the XYZ to RGB matrix.
     * @param referenceWhite The reference white: 0 for D50, 1 for D65.
     * @return The XYZ to RGB matrix.
     */
    public static double[][] getXyzToRgbMatrix(int referenceWhite)
    {
        switch (referenceWhite)
        {
            case 0:
                return xyzToRgbD50;

            case 1:
                return xyzToRgbD65;

            default:
                throw new ArgumentOutOfRangeException(
                    "referenceWhite", referenceWhite, unsupportedMessage);
        }
    }

    /**
     * Gets the white point.
     * @param referenceWhite The reference white: 0 for D50, 1 for D65.
     * @return The white point.
     */
    public static double[] getWhitePoint(int referenceWhite)
    {
        switch (referenceWhite)
        {
            case 0:
                return whitePointD50;

            case 1:
                return whitePointD65;

            default:
                throw new ArgumentOutOfRangeException(
                    "referenceWhite", referenceWhite, unsupportedMessage);
        }
    }
}
