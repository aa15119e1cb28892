/*
 * Converts single colors between RGB, HSL, HSV, CMYK, CIE XYZ and CIE L*a*b, and packs or unpacks
 * 32-bit ARGB integers. Results come back through out-parameters: the caller passes one-element
 * arrays and the method writes element 0. The XYZ and Lab paths look up a matrix or white point
 * from ReferenceWhiteMatrices by an integer index, and each overload without an index forwards
 * index 1. RGB to XYZ linearizes sRGB before applying the matrix, and XYZ to RGB applies the
 * matrix before re-encoding. The Lab methods pass through a cube-root function that has a linear
 * segment at or below CIE_EPSILON, and no state is kept between calls.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Utility class for converting between different color spaces
 * (RGB, CMYK, HSL, HSV, CIE XYZ, CIE L*a*b).
 */
public final class ColorConverter {

    /**
     * CIE threshold on a normalized XYZ ratio: above it Lab uses a cube root, and at or below it
     * the linear segment; decodeLab and labToXyzWithWhite test cubed f-values against it.
     */
    public static final double CIE_EPSILON = 0.008856;
    /**
     * CIE slope of the linear segment; labFunction maps t to (CIE_KAPPA * t + 16) / 116, and
     * labToXyzWithWhite divides L by it for dark colors.
     */
    public static final double CIE_KAPPA = 903.3;

    /**
     * Private so the class cannot be instantiated, since every member is static.
     */
    private ColorConverter() {
    }

    // ------------------------------------------------------------------
    // RGB -> XYZ  (reference white index 1 by default)
    // ------------------------------------------------------------------

    /**
     * Converts RGB (0-255) to CIE XYZ using the default reference white.
     */
    public static void rgbToXyz(int red, int green, int blue,
                                 double[] x, double[] y, double[] z) {
        // Reference index 1 is the default used by every overload without an index, so this
        // matches rgbToXyzWithMatrix(..., 1).
        rgbToXyzWithMatrix(red, green, blue, x, y, z, 1);
    }

    /**
     * Converts RGB (0-255) to CIE XYZ using a specific reference white.
     *
     * @param reference white-point index
     */
    public static void rgbToXyzWithMatrix(int red, int green, int blue,
                                           double[] x, double[] y, double[] z, int reference) {
        // Row i of the matrix gives X, Y or Z as a dot product with the linear RGB triple.
        double[][] matrix = ReferenceWhiteMatrices.getRgbToXyzMatrix(reference);

        // Channels are normalized to 0-1 and gamma-decoded first, because the matrix works on
        // linear values; e.g. 128 gives 0.502, which srgbToLinear maps to about 0.216.
        double rNorm = srgbToLinear(red / 255.0);
        double gNorm = srgbToLinear(green / 255.0);
        double bNorm = srgbToLinear(blue / 255.0);

        // Multiplying by 100 puts XYZ on the scale that xyzToRgbWithMatrix divides back out.
        x[0] = (rNorm * matrix[0][0] + gNorm * matrix[0][1] + bNorm * matrix[0][2]) * 100.0;
        y[0] = (rNorm * matrix[1][0] + gNorm * matrix[1][1] + bNorm * matrix[1][2]) * 100.0;
        z[0] = (rNorm * matrix[2][0] + gNorm * matrix[2][1] + bNorm * matrix[2][2]) * 100.0;
    }

    // ------------------------------------------------------------------
    // XYZ -> RGB
    // ------------------------------------------------------------------

    /**
     * Converts CIE XYZ to RGB (0-255) using the default reference white.
     */
    public static void xyzToRgb(double x, double y, double z,
                                 byte[] red, byte[] green, byte[] blue) {
        xyzToRgbWithMatrix(x, y, z, red, green, blue, 1);
    }

    /**
     * Converts CIE XYZ to RGB (0-255) using a specific reference white.
     *
     * @param reference white-point index
     */
    public static void xyzToRgbWithMatrix(double x, double y, double z,
                                           byte[] red, byte[] green, byte[] blue, int reference) {
        // Undoes the scaling by 100 applied in rgbToXyzWithMatrix before the inverse matrix is
        // used.
        double nx = x / 100.0;
        double ny = y / 100.0;
        double nz = z / 100.0;

        // Each channel is the dot product of a matrix row with the normalized XYZ triple, giving
        // linear RGB that can fall outside 0-1 for out-of-gamut colors.
        double[][] matrix = ReferenceWhiteMatrices.getXyzToRgbMatrix(reference);

        double r = nx * matrix[0][0] + ny * matrix[0][1] + nz * matrix[0][2];
        double g = nx * matrix[1][0] + ny * matrix[1][1] + nz * matrix[1][2];
        double b = nx * matrix[2][0] + ny * matrix[2][1] + nz * matrix[2][2];

        // sRGB encoding: values above 0.0031308 take the 1/2.4 power curve, and smaller ones,
        // negatives included, take the linear 12.92 slope; all three channels are treated alike.
        if (r > 0.0031308) {
            r = 1.055 * MathUtils.pow(r, 1.0 / 2.4) - 0.055;
        } else {
            r = r * 12.92;
        }
        if (g > 0.0031308) {
            g = 1.055 * MathUtils.pow(g, 1.0 / 2.4) - 0.055;
        } else {
            g = 12.92 * g;
        }
        if (b > 0.0031308) {
            b = 1.055 * MathUtils.pow(b, 1.0 / 2.4) - 0.055;
        } else {
            b = 12.92 * b;
        }

        // Encoded values are scaled by 256 and converted to int, so the clamp below is needed: 1.0
        // becomes 256 and is stored as 255, while a negative out-of-gamut value is stored as 0.
        int ri = com.aspose.imaging.internal.numeric.Convert.toInt32(r * 256.0);
        int gi = com.aspose.imaging.internal.numeric.Convert.toInt32(g * 256.0);
        int bi = com.aspose.imaging.internal.numeric.Convert.toInt32(b * 256.0);

        // Clamping before the cast keeps the byte from wrapping; without it 256 would be stored as
        // 0.
        if (ri < 0) {
            red[0] = (byte) 0;
        } else if (ri > 255) {
            red[0] = (byte) 255;
        } else {
            red[0] = (byte) ri;
        }

        if (gi < 0) {
            green[0] = (byte) 0;
        } else if (gi > 255) {
            green[0] = (byte) 255;
        } else {
            green[0] = (byte) gi;
        }

        if (bi < 0) {
            blue[0] = (byte) 0;
        } else if (bi > 255) {
            blue[0] = (byte) 255;
        } else {
            blue[0] = (byte) bi;
        }
    }

    // ------------------------------------------------------------------
    // Reference white
    // ------------------------------------------------------------------

    /**
     * Returns the default reference white point for CIE XYZ.
     */
    public static void getReferenceWhite(double[] x, double[] y, double[] z) {
        // Forwards with reference index 1, like the other default overloads.
        getReferenceWhiteAt(x, y, z, 1);
    }

    /**
     * Returns the specified reference white point for CIE XYZ.
     *
     * @param reference white-point index
     */
    public static void getReferenceWhiteAt(double[] x, double[] y, double[] z, int reference) {
        // Copies the three components of the looked-up white point into the out-parameters.
        double[] white = ReferenceWhiteMatrices.getWhitePoint(reference);
        x[0] = white[0];
        y[0] = white[1];
        z[0] = white[2];
    }

    // ------------------------------------------------------------------
    // RGB <-> HSL
    // ------------------------------------------------------------------

    /**
     * Converts RGB (0-255) to HSL (h: 0-360, s: 0-100, l: 0-100).
     */
    public static void rgbToHsl(byte red, byte green, byte blue,
                                 double[] h, double[] s, double[] l) {
        // Masking with 0xFF reads each signed Java byte as 0-255 before normalizing it to 0-1.
        double r = (red & 0xFF) / 255.0;
        double g = (green & 0xFF) / 255.0;
        double b = (blue & 0xFF) / 255.0;

        double min = MathUtils.min(r, MathUtils.min(g, b));
        double max = MathUtils.max(r, MathUtils.max(g, b));

        double delta = max - min;
        h[0] = 0.0;
        s[0] = 0.0;

        // Lightness is the midpoint of the largest and smallest channel, and stays on the 0-1
        // scale until the final multiply.
        l[0] = (max + min) / 2.0;

        // Grey input, with all channels equal, has no hue or saturation, so both stay 0 and only
        // lightness is set.
        if (delta == 0.0) {
            h[0] = 0.0;
            s[0] = 0.0;
        } else {
            // Saturation divides delta by 2l for l <= 0.5, or by 2 - 2l above it; delta is nonzero
            // here, so l lies strictly between 0 and 1 and neither divisor is zero.
            if (l[0] <= 0.5) {
                s[0] = delta / (2.0 * l[0]);
            } else {
                s[0] = delta / (2.0 - 2.0 * l[0]);
            }

            // Hue is found in sixths of a turn, and the +6 wraps a negative red-max result; e.g.
            // (255, 0, 128) gives -0.502 + 6 = 5.498, about 329.9 degrees. Ties are checked red
            // first, then blue, then green.
            if (r == max) {
                h[0] = (g - b) / delta;
                if (g < b) {
                    h[0] += 6.0;
                }
            } else if (b == max) {
                h[0] = 4.0 + (r - g) / delta;
            } else if (g == max) {
                h[0] = 2.0 + (b - r) / delta;
            }
        }

        // Scaling to degrees and percent happens once, at the end of both branches; e.g. (255, 0,
        // 0) yields h 0, s 100, l 50.
        h[0] = h[0] * 60.0;
        s[0] = s[0] * 100.0;
        l[0] = l[0] * 100.0;
    }

    /**
     * Converts HSL (h: 0-360, s: 0-100, l: 0-100) to RGB (0-255).
     */
    public static void hslToRgb(double h, double s, double l,
                                 byte[] red, byte[] green, byte[] blue) {
        // Inputs are normalized to 0-1; m2 and m1 are the upper and lower bounds that every output
        // channel lies between.
        double nh = h / 360.0;
        double ns = s / 100.0;
        double nl = l / 100.0;

        double m2;
        if (nl < 0.5) {
            m2 = nl * (1.0 + ns);
        } else {
            m2 = nl + ns - nl * ns;
        }
        double m1 = 2.0 * nl - m2;

        // The red, green and blue hues are offset by +1/3, 0 and -1/3 of a turn, wrapped into 0-1,
        // and mapped by a piecewise ramp. For h 0, s 100, l 50 we get m2 = 1 and m1 = 0, and the
        // hues 1/3, 0 and 2/3 give 1, 0 and 0, so the output is (255, 0, 0).
        double[] rgb = new double[] {nh + 1.0 / 3.0, nh, nh - 1.0 / 3.0};
        for (int i = 0; i < 3; i++) {
            // A single +1 or -1 only wraps values within one turn of the range, which holds for h
            // in 0-360.
            if (rgb[i] < 0.0) {
                rgb[i] += 1.0;
            }
            if (rgb[i] > 1.0) {
                rgb[i] -= 1.0;
            }
            if (rgb[i] < 1.0 / 6.0) {
                rgb[i] = m1 + (m2 - m1) * 6.0 * rgb[i];
            } else if (rgb[i] >= 1.0 / 6.0 && rgb[i] < 0.5) {
                rgb[i] = m2;
            } else if (rgb[i] >= 0.5 && rgb[i] < 2.0 / 3.0) {
                rgb[i] = m1 + (m2 - m1) * (2.0 / 3.0 - rgb[i]) * 6.0;
            } else {
                rgb[i] = m1;
            }
        }

        // Each 0-1 channel is scaled to 255 and rounded before the byte conversion.
        red[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(rgb[0] * 255.0));
        green[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(rgb[1] * 255.0));
        blue[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(rgb[2] * 255.0));
    }

    // ------------------------------------------------------------------
    // Lab decoding and linear mappings
    // ------------------------------------------------------------------

    /**
     * Decodes byte-encoded Lab values (L scaled to 0-255, a and b offset by 128)
     * into normalized XYZ components.
     */
    public static void decodeLab(byte l, byte a, byte b,
                                  double[] x, double[] y, double[] z) {
        // Bytes are read unsigned; L is rescaled from 0-255 by dividing by 2.56, and a and b are
        // shifted down by 128, so byte 128 means zero chroma.
        double li = l & 0xFF;
        double ai = a & 0xFF;
        double bi = b & 0xFF;

        // Each Lab value is converted to int here, so it lands on a whole number before the XYZ
        // formulas.
        int lVal = com.aspose.imaging.internal.numeric.Convert.toInt32(li / 2.56);
        int aVal = com.aspose.imaging.internal.numeric.Convert.toInt32(ai / 1.0 - 128.0);
        int bVal = com.aspose.imaging.internal.numeric.Convert.toInt32(bi / 1.0 - 128.0);

        // These are the Lab f-values; the outputs are relative to the white point rather than
        // multiplied by it, so L 100 with a and b 0 decodes to 1, 1, 1.
        y[0] = (lVal + 16.0) / 116.0;
        x[0] = aVal / 500.0 + y[0];
        z[0] = y[0] - bVal / 200.0;

        // Each component is cubed when its cube exceeds CIE_EPSILON; otherwise the linear segment
        // subtracts 0.13793103396892548, the same value as the 16.0 / 116.0 written in
        // labToXyzWithWhite, and divides by 7.787.
        if (MathUtils.pow(y[0], 3.0) > CIE_EPSILON) {
            y[0] = MathUtils.pow(y[0], 3.0);
        } else {
            y[0] = (y[0] - 0.13793103396892548) / 7.787;
        }

        if (MathUtils.pow(x[0], 3.0) > CIE_EPSILON) {
            x[0] = MathUtils.pow(x[0], 3.0);
        } else {
            x[0] = (x[0] - 0.13793103396892548) / 7.787;
        }

        if (MathUtils.pow(z[0], 3.0) > CIE_EPSILON) {
            z[0] = MathUtils.pow(z[0], 3.0);
        } else {
            z[0] = (z[0] - 0.13793103396892548) / 7.787;
        }
    }

    /**
     * Linear mapping 650 - value * 175 / 240; the inverse of fromIntensity.
     */
    public static double toIntensity(double value) {
        // 0.7291666666666666 is 175/240, so e.g. 240 maps to 475, and fromIntensity(475) returns
        // 240.
        return 650.0 - 0.7291666666666666 * value;
    }

    /**
     * Linear mapping (650 - value) * 240 / 175; the inverse of toIntensity.
     */
    public static double fromIntensity(double value) {
        // Inverse of toIntensity: 650 maps to 0, and 475 maps back to 240.
        return (650.0 - value) * 240.0 / 175.0;
    }

    // ------------------------------------------------------------------
    // Packing, unpacking and CMYK helpers
    // ------------------------------------------------------------------

    /** Unpacks the RGB components of a packed ARGB value. */
    public static void unpackRgb(int argb, byte[] red, byte[] green, byte[] blue) {
        // Alpha in bits 24-31 is ignored; each channel is shifted down and masked to its low eight
        // bits.
        red[0] = (byte) ((argb >> 16) & 0xFF);
        green[0] = (byte) ((argb >> 8) & 0xFF);
        blue[0] = (byte) (argb & 0xFF);
    }

    /** Unpacks all four components of a packed ARGB value. */
    public static void unpackArgb(int argb, byte[] red, byte[] green,
                                   byte[] blue, byte[] alpha) {
        // Same layout as unpackRgb, with alpha taken from the top byte; masking after the shift
        // drops the sign bits that the arithmetic shift copies in for alpha of 128 or more.
        red[0] = (byte) ((argb >> 16) & 0xFF);
        green[0] = (byte) ((argb >> 8) & 0xFF);
        blue[0] = (byte) (argb & 0xFF);
        alpha[0] = (byte) ((argb >> 24) & 0xFF);
    }

    /** RGB (0-255) to CMYK percentage (0-100). */
    public static void rgbToCmykPercent(byte red, byte green, byte blue,
                                        double[] c, double[] m, double[] y, double[] k) {
        // rgbToCmyk returns 0-1 values, and each is scaled here to 0-100.
        rgbToCmyk(red, green, blue, c, m, y, k);
        k[0] = k[0] * 100.0;
        c[0] = c[0] * 100.0;
        m[0] = m[0] * 100.0;
        y[0] = y[0] * 100.0;
    }

    /** RGB -> CMYK bytes (0-255). */
    public static void rgbToCmykArrays(byte red, byte green, byte blue,
                                        byte[] c, byte[] m, byte[] y, byte[] k) {
        // Temporary one-element arrays receive the 0-1 results so that they can be rounded to
        // 0-255 bytes.
        double[] c2 = {0.0};
        double[] m2 = {0.0};
        double[] y2 = {0.0};
        double[] k2 = {0.0};
        rgbToCmyk(red, green, blue, c2, m2, y2, k2);
        c[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(c2[0] * 255.0));
        m[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(m2[0] * 255.0));
        y[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(y2[0] * 255.0));
        k[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(k2[0] * 255.0));
    }

    /** ARGB -> alpha followed by inverted CMYK (each component 0-255). */
    public static byte[] argbToCmykWithAlpha(int argb) {
        // Alpha is copied through unchanged as the first of the five result bytes.
        byte a = (byte) ((argb >> 24) & 0xFF);
        byte r = (byte) ((argb >> 16) & 0xFF);
        byte g = (byte) ((argb >> 8) & 0xFF);
        byte b = (byte) (argb & 0xFF);

        double[] c = {0.0};
        double[] m = {0.0};
        double[] y = {0.0};
        double[] k = {0.0};
        rgbToCmyk(r, g, b, c, m, y, k);

        byte[] result = new byte[5];
        result[0] = a;
        // Components are stored inverted, as 255 minus the scaled ink amount, so white, with no
        // ink, gives 255 in all four bytes, and black gives 0 in all four.
        result[1] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round((1.0 - c[0]) * 255.0));
        result[2] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round((1.0 - m[0]) * 255.0));
        result[3] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round((1.0 - y[0]) * 255.0));
        result[4] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round((1.0 - k[0]) * 255.0));
        return result;
    }

    /** RGB -> CMYK packed (each component 0-255). */
    public static byte[] rgbToCmykBytes(int rgb) {
        // Bits 24-31 of rgb are ignored; the result holds c, m, y and k in that order, each 0-255
        // and not inverted.
        byte r = (byte) ((rgb >> 16) & 0xFF);
        byte g = (byte) ((rgb >> 8) & 0xFF);
        byte b = (byte) (rgb & 0xFF);

        double[] c = {0.0};
        double[] m = {0.0};
        double[] y = {0.0};
        double[] k = {0.0};
        rgbToCmyk(r, g, b, c, m, y, k);

        byte[] result = new byte[4];
        result[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(c[0] * 255.0));
        result[1] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(m[0] * 255.0));
        result[2] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(y[0] * 255.0));
        result[3] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(k[0] * 255.0));
        return result;
    }

    /** RGB -> CMYK (normalized 0.0-1.0). */
    public static void rgbToCmyk(byte red, byte green, byte blue,
                                  double[] c, double[] m, double[] y, double[] k) {
        double r = (red & 0xFF) / 255.0;
        double g = (green & 0xFF) / 255.0;
        double b = (blue & 0xFF) / 255.0;

        // Black is the ink left after the brightest channel, k = 1 - max; e.g. (255, 128, 0) gives
        // k 0, c 0, m about 0.498 and y 1.
        k[0] = 1.0 - MathUtils.max(b, MathUtils.max(r, g));
        // With byte input only (0, 0, 0) reaches this branch, since the next darkest max is 1/255;
        // there the divisor 1 - k would be zero, and this branch gives c, m and y of 1 alongside k
        // of 1.
        if (MathUtils.abs(k[0] - 1.0) < 1e-5) {
            // Pure black: avoid dividing by zero
            c[0] = 1.0 - r;
            m[0] = 1.0 - g;
            y[0] = 1.0 - b;
        } else {
            c[0] = (1.0 - r - k[0]) / (1.0 - k[0]);
            m[0] = (1.0 - g - k[0]) / (1.0 - k[0]);
            y[0] = (1.0 - b - k[0]) / (1.0 - k[0]);
        }
    }

    /** CMYK percentage (0-100) -> RGB (0-255). */
    public static void cmykPercentToRgb(double c, double m, double y, double k,
                                         byte[] red, byte[] green, byte[] blue) {
        // Percentages become 0-1, and each channel is 255 times the uncovered fraction of its ink
        // times the uncovered fraction of black; e.g. c 0, m 100, y 100, k 0 gives (255, 0, 0),
        // and k 100 gives black whatever the other inks are.
        double cn = c / 100.0;
        double mn = m / 100.0;
        double yn = y / 100.0;
        double kn = k / 100.0;

        red[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * (1.0 - cn) * (1.0 - kn)));
        green[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * (1.0 - mn) * (1.0 - kn)));
        blue[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * (1.0 - yn) * (1.0 - kn)));
    }

    /** CMYK bytes -> RGB bytes. */
    public static void cmykToRgb(byte c, byte m, byte y, byte k,
                                  byte[] red, byte[] green, byte[] blue) {
        // Same multiplicative model as cmykPercentToRgb but with 0-255 ink bytes as input, in the
        // non-inverted form that rgbToCmykBytes produces.
        double cn = (c & 0xFF) / 255.0;
        double mn = (m & 0xFF) / 255.0;
        double yn = (y & 0xFF) / 255.0;
        double kn = (k & 0xFF) / 255.0;

        red[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * ((1.0 - cn) * (1.0 - kn))));
        green[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * (1.0 - mn) * (1.0 - kn)));
        blue[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(255.0 * ((1.0 - yn) * (1.0 - kn))));
    }

    /** Unpacks shifted alpha ARGB (shifted by 8 bits). */
    public static void unpackShiftedArgb(int shiftedArgb, byte[] alpha, byte[] red,
                                          byte[] green, byte[] blue) {
        // Layout differs from packed ARGB: alpha is in bits 8-15, red in 16-23, green in 24-31 and
        // blue in 0-7, matching packShiftedArgb so that the two round-trip.
        alpha[0] = (byte) ((shiftedArgb >> 8) & 0xFF);
        red[0] = (byte) ((shiftedArgb >> 16) & 0xFF);
        green[0] = (byte) ((shiftedArgb >> 24) & 0xFF);
        blue[0] = (byte) (shiftedArgb & 0xFF);
    }

    /** Packs RGB into a 32-bit value with opaque alpha. */
    public static int packRgb(byte r, byte g, byte b) {
        // Alpha 0xFF marks the color as fully opaque.
        return packArgb(r, g, b, (byte) 0xFF);
    }

    /** Packs RGB and alpha into a 32-bit ARGB value. */
    public static int packArgb(byte r, byte g, byte b, byte a) {
        // Masking each byte with 0xFF before shifting stops sign extension; without it a byte such
        // as (byte) 0xFF would be -1 and set every higher bit.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /** Packs shifted ARGB into a 32-bit value (shifted by 8 bits). */
    public static int packShiftedArgb(byte a, byte r, byte g, byte b) {
        // Uses the same masking as packArgb with the shifted layout that unpackShiftedArgb reads;
        // green in the top byte can make the int negative.
        return ((a & 0xFF) << 8) | ((r & 0xFF) << 16) | ((g & 0xFF) << 24) | (b & 0xFF);
    }

    /**
     * Converts HSV (h: 0-360, s: 0-100, v: 0-100) to RGB (0-255).
     */
    public static void hsvToRgb(double h, double s, double v,
                                 byte[] red, byte[] green, byte[] blue) {
        // The sector index is floor(h / 60) mod 6, so 360 degrees wraps to sector 0, and f is the
        // fraction within the sector. For some negative h the Java remainder is negative, no case
        // matches, and the output stays 0, 0, 0.
        int hi = com.aspose.imaging.internal.numeric.Convert.toInt32(MathUtils.round(MathUtils.floor(h / 60.0))) % 6;
        double f = h / 60.0 - MathUtils.floor(h / 60.0);
        double nv = v / 100.0;
        double ns = s / 100.0;

        // p, q and t are the lowest, falling and rising channel values of the sector; e.g. h 90, s
        // 100, v 100 gives sector 1, f 0.5, p 0 and q 0.5, so red is 127.5 before rounding, green
        // 255 and blue 0.
        double p = nv * (1.0 - ns);
        double q = nv * (1.0 - f * ns);
        double t = nv * (1.0 - (1.0 - f) * ns);

        double rn = 0.0;
        double gn = 0.0;
        double bn = 0.0;
        switch (hi) {
            case 0:
                rn = nv;
                gn = t;
                bn = p;
                break;
            case 1:
                rn = q;
                gn = nv;
                bn = p;
                break;
            case 2:
                rn = p;
                gn = nv;
                bn = t;
                break;
            case 3:
                rn = p;
                gn = q;
                bn = nv;
                break;
            case 4:
                rn = t;
                gn = p;
                bn = nv;
                break;
            case 5:
                rn = nv;
                gn = p;
                bn = q;
                break;
            default:
                break;
        }

        // Each channel is scaled to 0-255 and rounded before the byte conversion.
        red[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(rn * 255.0));
        green[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(gn * 255.0));
        blue[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(bn * 255.0));
    }

    /**
     * Converts RGB (0-255) to HSV (h: 0-360, s: 0-100, v: 0-100).
     */
    public static void rgbToHsv(byte red, byte green, byte blue,
                                 double[] h, double[] s, double[] v) {
        byte min = MathUtils.min(red, MathUtils.min(green, blue));
        byte max = MathUtils.max(red, MathUtils.max(green, blue));
        double delta = 0.0 + (max & 0xFF) - (min & 0xFF);

        h[0] = 0.0;
        s[0] = 0.0;
        v[0] = 0.0;
        // Value is the largest channel as a percentage, e.g. 255 gives 100; it is set for grey
        // input too, where hue and saturation stay 0.
        v[0] = ((double) (max & 0xFF)) / 255.0 * 100.0;
        if (MathUtils.abs(delta) < 0.0001) {
            h[0] = 0.0;
            s[0] = 0.0;
        } else {
            // Saturation is the spread divided by the largest channel. Hue is then found in sixths
            // as in rgbToHsl, but ties are checked red, then green, then blue.
            s[0] = delta / (max & 0xFF) * 100.0;
            if (red == max) {
                h[0] = ((green & 0xFF) - (blue & 0xFF)) / delta;
                if ((green & 0xFF) < (blue & 0xFF)) {
                    h[0] += 6.0;
                }
            } else if (green == max) {
                h[0] = 2.0 + ((blue & 0xFF) - (red & 0xFF)) / delta;
            } else if (blue == max) {
                h[0] = 4.0 + ((red & 0xFF) - (green & 0xFF)) / delta;
            }
            h[0] = h[0] * 60.0;
        }
    }

    /** Delegate forwarding alias for rgbToHsv (red/green/blue from int). */
    public static void rgbIntToHsv(int rgb, double[] h, double[] s, double[] v) {
        // Bits 24-31 are ignored; red, green and blue come from bits 16-23, 8-15 and 0-7.
        rgbToHsv((byte) ((rgb >> 16) & 0xFF), (byte) ((rgb >> 8) & 0xFF),
                 (byte) (rgb & 0xFF), h, s, v);
    }

    /** Reads a 4-byte value, raises it to a fixed exponent and scales it to a byte. */
    public static byte readGammaByte(byte[] srcBytes, int srcOffset) {
        // The fixed exponent is applied to the float decoded from the four bytes, and the result
        // is scaled by 255 before the byte conversion.
        double exponent = 0.4547069271758437;
        byte[] bytes = new byte[4];
        // Copies exactly four bytes starting at srcOffset; System.arraycopy throws
        // IndexOutOfBoundsException if fewer remain.
        System.arraycopy(srcBytes, srcOffset, bytes, 0, bytes.length);
        return com.aspose.imaging.internal.numeric.Convert.toByte(255.0 * MathUtils.pow(
                com.aspose.imaging.internal.conversion.BitConverter.toSingle(bytes, 0), exponent));
    }

    // ------------------------------------------------------------------
    // CIE Lab <-> XYZ
    // ------------------------------------------------------------------

    /** CIE Lab to XYZ conversion using the default reference white. */
    public static void labToXyz(double l, double a, double b,
                                 double[] x, double[] y, double[] z) {
        // Forwards with reference index 1.
        labToXyzWithWhite(l, a, b, x, y, z, 1);
    }

    /**
     * Converts CIE Lab to XYZ using a specific reference white.
     *
     * @param reference white-point index
     */
    public static void labToXyzWithWhite(double l, double a, double b,
                                          double[] x, double[] y, double[] z, int reference) {
        // These are the Lab f-values; each is inverted by cubing above the threshold and by the
        // linear segment below it.
        double fy = (l + 16.0) / 116.0;
        double fx = a / 500.0 + fy;
        double fz = fy - b / 200.0;

        double[] white = ReferenceWhiteMatrices.getWhitePoint(reference);

        double x3 = fx * fx * fx;
        double z3 = fz * fz * fz;

        // X and Z test the cubed f-value against CIE_EPSILON, while Y tests L against
        // 7.9996247999999985, which is CIE_KAPPA times CIE_EPSILON, and below it Y is L /
        // CIE_KAPPA. Each result is scaled by the white point, so L 100 with a and b 0 returns the
        // white point itself.
        x[0] = white[0] * (x3 > CIE_EPSILON ? x3 : (fx - 16.0 / 116.0) / 7.787);
        y[0] = white[1] * (l > 7.9996247999999985 ? MathUtils.pow((l + 16.0) / 116.0, 3.0) : l / CIE_KAPPA);
        z[0] = white[2] * (z3 > CIE_EPSILON ? z3 : (fz - 16.0 / 116.0) / 7.787);
    }

    /** CIE XYZ to Lab conversion using the default reference white. */
    public static void xyzToLab(double x, double y, double z,
                                 double[] l, double[] a, double[] b) {
        xyzToLabWithWhite(x, y, z, l, a, b, 1);
    }

    /**
     * Converts CIE XYZ to Lab using a specific reference white.
     *
     * @param reference white-point index
     */
    public static void xyzToLabWithWhite(double x, double y, double z,
                                          double[] l, double[] a, double[] b, int reference) {
        // Each XYZ component is divided by the matching white-point component before labFunction,
        // so the white point maps to L 100, a 0, b 0.
        double[] white = ReferenceWhiteMatrices.getWhitePoint(reference);

        double fx = labFunction(x / white[0]);
        double fy = labFunction(y / white[1]);
        double fz = labFunction(z / white[2]);

        // L is floored at 0, while a and b are unbounded and can be negative.
        l[0] = MathUtils.max(0.0, 116.0 * fy - 16.0);
        a[0] = 500.0 * (fx - fy);
        b[0] = 200.0 * (fy - fz);
    }

    /** CIE XYZ to Lab encoded as byte components (0-255). */
    public static void xyzToLabBytes(double x, double y, double z,
                                      byte[] l, byte[] a, byte[] b) {
        xyzToLabBytesWithWhite(x, y, z, l, a, b, 1);
    }

    /**
     * Converts CIE XYZ to Lab (byte-encoded) using a specific reference white.
     *
     * @param reference white-point index
     */
    public static void xyzToLabBytesWithWhite(double x, double y, double z,
                                               byte[] l, byte[] a, byte[] b, int reference) {
        // Full-range Lab is computed first and then packed into bytes.
        double[] l2 = {0.0};
        double[] a2 = {0.0};
        double[] b2 = {0.0};
        xyzToLabWithWhite(x, y, z, l2, a2, b2, reference);

        // L on 0-100 becomes 0-255, and a and b are offset by 128 and clamped to 0-255; e.g. an a
        // of -200 gives -72, which is stored as 0.
        l[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(
                MathUtils.min(255.0, MathUtils.max(0.0, l2[0] / 100.0 * 255.0))));
        a[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(
                MathUtils.min(255.0, MathUtils.max(0.0, a2[0] + 128.0))));
        b[0] = com.aspose.imaging.internal.numeric.Convert.toByte(MathUtils.round(
                MathUtils.min(255.0, MathUtils.max(0.0, b2[0] + 128.0))));
    }

    // ------------------------------------------------------------------
    // Private helpers: sRGB linearization and the Lab f(.) function
    // ------------------------------------------------------------------

    private static double srgbToLinear(double value) {
        // At or below 0.04045 the curve is linear, and above it the 2.4 power applies; e.g. 1.0
        // maps to 1.0.
        if (value <= 0.04045) {
            return value / 12.9232102;
        }
        return MathUtils.pow((value + 0.055) / 1.055, 2.4);
    }

    private static double labFunction(double value) {
        // Gives the cube root above CIE_EPSILON and the linear segment otherwise; e.g. 1 gives 1,
        // and 0 gives 16/116, so zero Y yields L 0.
        if (value > CIE_EPSILON) {
            return MathUtils.pow(value, 1.0 / 3.0);
        }
        return (CIE_KAPPA * value + 16.0) / 116.0;
    }
}
