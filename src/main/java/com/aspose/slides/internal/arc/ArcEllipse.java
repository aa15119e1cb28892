/*
 * Turns a radius and an AffineTransform into a rotated ellipse. ConicCoefficients.fromCircle
 * supplies conic coefficients a, b, c and f, from which the constructor derives the rotation angle
 * and the two radii. All three public final fields are set once in the constructor, and ArcOutline
 * reads them together with normalizeAngle.
 */
package com.aspose.slides.internal.arc;

import com.aspose.slides.internal.geometry.ConicCoefficients;

import java.awt.geom.AffineTransform;

public class ArcEllipse {
    public final double angle;
    public final double radiusY;
    public final double radiusX;

    public ArcEllipse(float radius, AffineTransform mat) {
        ConicCoefficients conicCoeffs = ConicCoefficients.fromCircle(radius, mat);
        angle = majorAxisAngle(conicCoeffs);
        double sinV = Math.sin(angle), cosV = Math.cos(angle);
        // With A = a·cos²+b·cos·sin+c·sin² and C = a·sin²−b·cos·sin+c·cos², the conic's quadratic
        // terms after rotating by angle, the quotients below reduce to radiusX² = f/C and radiusY²
        // = f/A. A zero A or C divides by zero, and a negative quotient makes Math.sqrt return
        // NaN.
        double numerator = -4.0 * (-conicCoeffs.f) *
                (conicCoeffs.a * cosV * cosV +
                        conicCoeffs.b * cosV * sinV +
                        conicCoeffs.c * sinV * sinV) *
                (conicCoeffs.a * sinV * sinV -
                        conicCoeffs.b * cosV * sinV +
                        conicCoeffs.c * cosV * cosV);
        double denominatorX = 4.0 *
                (conicCoeffs.a * cosV * cosV + conicCoeffs.b * cosV * sinV + conicCoeffs.c * sinV * sinV) *
                (conicCoeffs.a * sinV * sinV - conicCoeffs.b * cosV * sinV + conicCoeffs.c * cosV * cosV) *
                (conicCoeffs.a * sinV * sinV - conicCoeffs.b * cosV * sinV + conicCoeffs.c * cosV * cosV);
        double denominatorY = 4.0 *
                (conicCoeffs.a * cosV * cosV + conicCoeffs.b * cosV * sinV + conicCoeffs.c * sinV * sinV) *
                (conicCoeffs.a * cosV * cosV + conicCoeffs.b * cosV * sinV + conicCoeffs.c * sinV * sinV) *
                (conicCoeffs.a * sinV * sinV - conicCoeffs.b * cosV * sinV + conicCoeffs.c * cosV * cosV);

        radiusX = Math.sqrt(numerator / denominatorX);
        radiusY = Math.sqrt(numerator / denominatorY);
    }

    private double majorAxisAngle(ConicCoefficients cc) {
        // atan2 halved lies in (−π/2, π/2]. Example: b = 0 with a > c gives angle0 = 0,
        // normalizeAngle turns it into 2π, and the result is π/2 − 2π = −3π/2.
        double angle0 = Math.atan2(cc.b, cc.a - cc.c) / 2.0;
        double angle = (Math.PI / 2.0) - normalizeAngle(angle0);
        return angle;
    }

    /**
     * Returns −angle for a negative input and 2π − angle otherwise, so 0 maps to 2π and −π/2 maps
     * to π/2.
     */
    public double normalizeAngle(double angle) {
        if (angle < 0)
            angle += 2 * Math.PI;
        angle = (2 * Math.PI) - angle;
        return angle;
    }
}
