/*
 * Derives an ellipse's rotation and two semi-axis lengths from the coefficients of an
 * ArcTransformer built from a width and a transform. mirrorAngle is shared with ArcPath for
 * converting angles.
 */
package com.aspose.imaging.internal.nq;

import com.aspose.imaging.internal.nc.ArcTransformer;

import java.awt.geom.AffineTransform;

import static java.lang.Math.PI;

public class EllipseParameters {
    public final double angle;
    public final double semiMinor;
    public final double semiMajor;

    public EllipseParameters(float width, AffineTransform transform) {
        final ArcTransformer tf = ArcTransformer.create(width, transform);
        this.angle = computeRotation(tf);
        final double cos = Math.cos(angle);
        final double sin = Math.sin(angle);
        // a and b are the coefficients after rotating by angle. The axis expressions reduce to
        // sqrt(tf.d / b) and sqrt(tf.d / a); for example, a 0.25, b 1 and tf.d 1 give semiMajor 1
        // and semiMinor 2.
        final double a = tf.a * cos * cos + tf.b * cos * sin + tf.c * sin * sin;
        final double b = tf.a * sin * sin - tf.b * cos * sin + tf.c * cos * cos;
        final double d = -tf.d;
        this.semiMajor = Math.sqrt(-4 * d * a * b / ((4 * a * b * b)));
        this.semiMinor = Math.sqrt(-4 * d * a * b / ((4 * a * a * b)));
    }

    private double computeRotation(ArcTransformer tf) {
        // Rotation of the ellipse's principal axes
        return PI / 2 - mirrorAngle(Math.atan2(tf.b, tf.a - tf.c) / 2);
    }

    /**
     * Negative angles are first raised by 2π and then reflected, so -π/2 gives π/2 and π/4 gives
     * 7π/4.
     */
    public double mirrorAngle(double angle) {
        if (angle < 0) {
            angle += 2 * PI;
        }
        return 2 * PI - angle;
    }
}
