/*
 * Numeric helpers for Bezier curves stored as flat float arrays of x,y pairs: root solvers, curve
 * evaluation and splitting, and builders that make circles and ellipses from cubic segments.
 * solveCubic finds roots by calling solveQuadratic on its derivative to cut the range into
 * monotonic pieces, and solveQuadratic hands off to solveLinear when its leading coefficient is
 * zero. createCircleCurves turns each quadratic arc into a cubic through quadToCubic, and
 * splitCubic builds on lerp. The static helpers keep no shared state; splitAt, declared by
 * CurveSplitter, is the only instance method.
 */
package com.aspose.imaging.internal.geometry6;

import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.collections.Generic.List;

public abstract class BezierMath implements CurveSplitter {
    public static final float TINY_EPSILON = 3.5527137E-15f;
    /**
     * Relative tolerance: solveQuadratic scales it by b*b to treat a near-zero discriminant as a
     * double root, and solveCubic scales it by endpoint values and by the value span of a bracket.
     */
    public static final float RELATIVE_EPSILON = 1.4210855E-14f;

    /**
     * Writes the real roots of a*t^2 + b*t + c into roots and returns how many it wrote (0, 1 or
     * 2), so roots needs room for two; roots are not sorted, and a == 0 passes through the result
     * of solveLinear.
     */
    public static int solveQuadratic(float a, float b, float c, float[] roots) {
        int result = 0;
        float discriminant;
        if (a == 0)
            return solveLinear(b, c, roots);

        discriminant = b * b - 4 * a * c;

        // A discriminant within RELATIVE_EPSILON * b*b of zero counts as one double root; when b
        // is 0 only an exact zero qualifies.
        if (MathUtils.abs(discriminant) <= RELATIVE_EPSILON * b * b) {
            roots[0] = -b / (2 * a);
            result = 1;
        } else if (discriminant < 0) {
            result = 0;
        } else {
            discriminant = (float) MathUtils.sqrt(discriminant);
            // Forms q = -(b + sign(b) * sqrt(D)) so that b and the square root never cancel; the
            // roots are then 2c/q and q/(2a). Example a = 1, b = -3, c = 2: D = 1, q = -(-3 - 1) =
            // 4, roots[0] = 4/4 = 1, roots[1] = 4/2 = 2.
            discriminant = -(b + copySign(discriminant, b));
            roots[0] = 2 * c / discriminant;
            roots[1] = discriminant / (2 * a);
            result = 2;
        }
        return result;
    }

    private static final float SQRT_HALF = 0.70710677f;
    private static final float TAN_PI_8 = 0.41421357f;

    /**
     * Returns the magnitude of a with the sign of b, treating b == 0 as positive; copySign(3, -1)
     * is -3 and copySign(-3, 0) is 3.
     */
    public static float copySign(float a, float b) {
        if (b < 0) {
            return a < 0 ? a : -a;
        } else {
            return a > 0 ? a : -a;
        }
    }

    /**
     * Finds the real roots of a*t^3 + b*t^2 + c*t + d that lie in [0,1] and writes them to roots
     * in increasing t order, so roots needs room for three; it returns the count. The stationary
     * points inside (0,1), together with 0 and 1, cut the range into up to three intervals on
     * which the cubic is monotonic.
     */
    public static int solveCubic(float a, float b, float c, float d, float[] roots) {
        float[] d_text = new float[]{0.0f, 0.0f};
        int v_count = 0;
        // The derivative has coefficients 3a, 2b and c; d_text receives its stationary points.
        v_count = solveQuadratic(3 * a, 2 * b, c, d_text);
        float[] eval_ts = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        float[] eval_vs = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        int result = 0;

        int num_roots = 0;
        eval_vs[num_roots] = d;
        eval_ts[num_roots++] = 0.0f;

        switch (v_count) {
            case 2: {
                float t = 0.0f;
                // Sorts the two stationary points so that the sample times stay ascending.
                if (d_text[0] > d_text[1]) {
                    float tmp = d_text[0];
                    d_text[0] = d_text[1];
                    d_text[1] = tmp;
                }
                t = d_text[0];
                // Stationary points outside (0,1) are dropped, and each one kept stores its t and
                // its Horner-evaluated value.
                if (t > 0.0f && t < 1.0f) {
                    eval_vs[num_roots] = ((a * t + b) * t + c) * t + d;
                    eval_ts[num_roots++] = t;
                }
                t = d_text[1];
                if (t > 0.0f && t < 1.0f) {
                    eval_vs[num_roots] = ((a * t + b) * t + c) * t + d;
                    eval_ts[num_roots++] = t;
                }
            }
            break;
            case 1: {
                float t = d_text[0];
                if (t > 0.0f && t < 1.0f) {
                    eval_vs[num_roots] = ((a * t + b) * t + c) * t + d;
                    eval_ts[num_roots++] = t;
                }
            }
            break;
        }

        eval_vs[num_roots] = a + b + c + d; // cubic evaluated at t = 1
        eval_ts[num_roots++] = 1.0f;
        int num_solutions = 0;
        // Walks consecutive sample pairs; a pair with a sign change or a zero value brackets a
        // root.
        for (int index = 0; index < num_roots - 1; index++) {
            float value_a = eval_vs[index];
            float t_a = eval_ts[index];
            float value_b = eval_vs[index + 1];
            float t_b = eval_ts[index + 1];

            // no sign change in this interval
            if (value_a < 0 && value_b < 0 || value_a > 0 && value_b > 0) continue;

            // Orders the pair so that value_a <= 0 <= value_b; t_a and t_b swap with them, so t_a
            // can end up larger than t_b.
            if (value_a > value_b) {
                float tmp = value_a;
                value_a = value_b;
                value_b = tmp;
                float tmp2 = t_a;
                t_a = t_b;
                t_b = tmp2;
            }

            // value_a is negligible next to value_b, so its endpoint is taken as the root.
            if (-value_a < RELATIVE_EPSILON * value_b) {
                roots[num_solutions++] = t_a;
                continue;
            }

            // The same test for the other endpoint.
            if (value_b < -RELATIVE_EPSILON * value_a) {
                roots[num_solutions++] = t_b;
                // When the root lies on the shared right endpoint, the next interval is skipped to
                // avoid reporting it twice.
                if (t_b > t_a) ++index;
                continue;
            }

            // narrow the bracketed interval, at most 20 steps
            float epsilon = RELATIVE_EPSILON * (value_b - value_a);
            // present records whether a sample met the tolerance, which stays fixed from the value
            // span of the starting bracket.
            boolean present = false;
            for (int j = 0; j < 20; j++) {
                // Picks the false-position fraction |value_a| / (value_b - value_a) and squeezes
                // it into [0.005, 0.995] so the sample never lands on an endpoint; value_a = -1
                // and value_b = 3 give 0.25, which becomes (24.75 + 0.5) / 100 = 0.2525.
                float ta = t_a + (t_b - t_a) * (float) (MathUtils.abs(value_a / (value_b - value_a)) * 99 + 0.5) / 100;
                float va = ((a * ta + b) * ta + c) * ta + d;
                if (MathUtils.abs(va) < epsilon) {
                    roots[num_solutions++] = ta;
                    present = true;
                    break;
                }
                // A negative sample replaces the negative end, which keeps the bracket around the
                // sign change.
                if (va < 0) {
                    t_a = ta;
                    value_a = va;
                } else {
                    t_b = ta;
                    value_b = va;
                }
            }
            // After 20 samples without a hit, the midpoint of the last bracket is reported.
            if (!present) {
                roots[num_solutions++] = (t_a + t_b) / 2;
            }
        }
        result = num_solutions;
        return result;
    }

    @Override
    public CurvePair splitAt(float t_value) {
        float[] solutions = new float[3];
        int root_count = 0;
        ArrayFactory.sort(ArrayFactory.asArray(solutions), 0, root_count);
        int index = 0;

        float[] _ts = new float[root_count + 2];
        _ts[index++] = 0f;
        for (int i = 0; i < root_count; i++) {
            if (solutions[i] <= 0f) continue;
            if (solutions[i] >= 1f) break;
            if (_ts[index - 1] != solutions[i]) {
                _ts[index++] = solutions[i];
            }
        }
        _ts[index] = 1f;
        return null;
    }

    /**
     * Solves a*t + b = 0, writes at most one root and returns the count; with a == 0 there is no
     * root if b != 0, and if b == 0 every t solves it, which is reported as the single root 0.
     */
    public static int solveLinear(float a, float b, float[] roots) {
        if (a == 0) {
            if (b != 0) return 0;
            roots[0] = 0;
            return 1;
        }

        roots[0] = -b / a;
        return 1;
    }

    /**
     * Raises a quadratic given as x0,y0,x1,y1,x2,y2 to the same curve as an 8-value cubic: the end
     * points stay, and each inner control lies two thirds of the way from its end point toward the
     * middle control. Any other length yields ByteArrayConverter.EMPTY_FLOAT_ARRAY.
     */
    public static float[] quadToCubic(float[] lineArray) {
        if (lineArray.length != 6) {
            return ByteArrayConverter.EMPTY_FLOAT_ARRAY;
        }

        float[] array = new float[8];

        array[0] = lineArray[0];
        array[1] = lineArray[1];
        array[2] = 0.33333334f * lineArray[0] + 0.6666667f * lineArray[2];
        array[3] = 0.33333334f * lineArray[1] + 0.6666667f * lineArray[3];
        array[4] = 0.6666667f * lineArray[2] + 0.33333334f * lineArray[4];
        array[5] = 0.6666667f * lineArray[3] + 0.33333334f * lineArray[5];
        array[6] = lineArray[4];
        array[7] = lineArray[5];

        return array;
    }

    /**
     * Returns a new point at fraction t from p1 to p2; t is not clamped, so values outside [0,1]
     * extrapolate.
     */
    public static PathPoint lerpPoint(PathPoint p1, PathPoint p2, float t) {
        PathPoint point = new PathPoint();
        point.setX(p1.getX() + (p2.getX() - p1.getX()) * t);
        point.setY(p1.getY() + (p2.getY() - p1.getY()) * t);
        return point;
    }

    /**
     * Evaluates the cubic Bezier p1..p4 at t by three rounds of linear interpolation. With (0,0),
     * (0,1), (1,1), (1,0) at t = 0.5, round one gives (0,0.5), (0.5,1) and (1,0.5), round two
     * gives (0.25,0.75) and (0.75,0.75), and the result is (0.5,0.75).
     */
    public static PathPoint deCasteljau(PathPoint p1, PathPoint p2, PathPoint p3, PathPoint p4, float t) {
        PathPoint pt = new PathPoint();
        PathPoint l01 = new PathPoint();
        PathPoint l12 = new PathPoint();
        PathPoint l23 = new PathPoint();
        PathPoint l012 = new PathPoint();
        PathPoint l123 = new PathPoint();

        lerpPoint(p1.copy(), p2.copy(), t).copyTo(l01);
        lerpPoint(p2.copy(), p3.copy(), t).copyTo(l12);
        lerpPoint(p3.copy(), p4.copy(), t).copyTo(l23);
        lerpPoint(l01.copy(), l12.copy(), t).copyTo(l012);
        lerpPoint(l12.copy(), l23.copy(), t).copyTo(l123);
        lerpPoint(l012.copy(), l123.copy(), t).copyTo(pt);

        return pt;
    }

    /**
     * Builds a full circle around (px, py) as eight cubic arrays of 45 degrees each, starting at
     * (px + radius, py) and passing (px, py - radius), (px - radius, py) and (px, py + radius)
     * before closing. Each arc starts as a quadratic whose middle control sits where the tangents
     * at its ends meet, TAN_PI_8 * radius off the axis.
     */
    public static List<float[]> createCircleCurves(float radius, float px, float py) {
        List<float[]> curves = new List<float[]>();
        curves.add(quadToCubic(new float[] {
                radius + px,
                py,
                radius + px,
                -TAN_PI_8 * radius + py,
                SQRT_HALF * radius + px,
                -SQRT_HALF * radius + py
        }));
        curves.add(quadToCubic(new float[] {
                SQRT_HALF * radius + px,
                -SQRT_HALF * radius + py,
                TAN_PI_8 * radius + px,
                -radius + py,
                px,
                -radius + py
        }));
        curves.add(quadToCubic(new float[] {
                px,
                -radius + py,
                -TAN_PI_8 * radius + px,
                -radius + py,
                -SQRT_HALF * radius + px,
                -SQRT_HALF * radius + py
        }));
        curves.add(quadToCubic(new float[] {
                -SQRT_HALF * radius + px,
                -SQRT_HALF * radius + py,
                -radius + px,
                -TAN_PI_8 * radius + py,
                -radius + px,
                py
        }));
        curves.add(quadToCubic(new float[] {
                -radius + px,
                py,
                -radius + px,
                TAN_PI_8 * radius + py,
                -SQRT_HALF * radius + px,
                SQRT_HALF * radius + py
        }));
        curves.add(quadToCubic(new float[] {
                -SQRT_HALF * radius + px,
                SQRT_HALF * radius + py,
                -TAN_PI_8 * radius + px,
                radius + py,
                px,
                radius + py
        }));
        curves.add(quadToCubic(new float[] {
                px,
                radius + py,
                TAN_PI_8 * radius + px,
                radius + py,
                SQRT_HALF * radius + px,
                SQRT_HALF * radius + py
        }));
        curves.add(quadToCubic(new float[] {
                SQRT_HALF * radius + px,
                SQRT_HALF * radius + py,
                radius + px,
                TAN_PI_8 * radius + py,
                radius + px,
                py
        }));
        return curves;
    }

    /**
     * Interpolates between a and b and returns 0 for t outside [0,1]. When a > b it measures from
     * b with 1 - t, which gives the same value: lerp(4, 2, 0.25) = 2 + 2 * 0.75 = 3.5.
     */
    public static float lerp(float a, float b, float t) {
        if (t < 0 || t > 1) {
            return 0;
        } else if (a > b) {
            return b + (a - b) * (1 - t);
        } else {
            return a + (b - a) * t;
        }
    }

    /**
     * Splits an 8-float cubic at t by de Casteljau and returns the [0,t] part when first is true,
     * otherwise the [t,1] part; a wrong length or t outside [0,1] returns eight zeros. For x
     * values 0, 0, 1, 1 at t = 0.5: _x12 = 0, _x23 = 0.5, _x34 = 1, _x123 = 0.25, _x234 = 0.75,
     * _x1234 = 0.5.
     */
    public static float[] splitCubic(float[] array, float t, boolean first) {
        if (array.length != 8 || t < 0 || t > 1) {
            return new float[8];
        }
        float x1, x2, x3, x4;
        float y1, y2, y3, y4;

        x1 = array[0];
        y1 = array[1];
        x2 = array[2];
        y2 = array[3];
        x3 = array[4];
        y3 = array[5];
        x4 = array[6];
        y4 = array[7];

        float _x12 = lerp(x1, x2, t);
        // The y values pass swapped endpoints with 1 - t, which yields the same value as lerp(y1,
        // y2, t).
        float _y12 = lerp(y2, y1, 1 - t);
        float _x23 = lerp(x2, x3, t);
        float _y23 = lerp(y3, y2, 1 - t);
        float _x34 = lerp(x3, x4, t);
        float _y34 = lerp(y4, y3, 1 - t);

        float _x123 = lerp(_x12, _x23, t);
        float _y123 = lerp(_y23, _y12, 1 - t);
        float _x234 = lerp(_x23, _x34, t);
        float _y234 = lerp(_y34, _y23, 1 - t);


        float _x1234 = lerp(_x123, _x234, t);
        float _y1234 = lerp(_y234, _y123, 1 - t);

        if (first) {
            return new float[] {x1, y1, _x12, _y12, _x123, _y123, _x1234, _y1234};
        } else {
            return new float[] {_x1234, _y1234, _x234, _y234, _x34, _y34, x4, y4};
        }
    }

    /**
     * Builds the ellipse inscribed in the box with top-left (x, y), width w and height h as four
     * cubic quarter arcs. They start at the left middle point and pass the top, right and bottom
     * middle points back to the start, with each arc ending where the next begins.
     */
    public static List<float[]> createEllipseCurves(float x, float y, float w, float h) {
        float leftX = x;
        float topY = y;

        float cx = leftX + w / 2;
        float cy = topY + h / 2;

        float rx = w / 2;
        float ry = h / 2;
        // Control handles reach a fixed fraction of each radius along the tangent. With w = 4 and
        // h = 2 at (0, 0), the center is (2, 1), rx = 2 and ry = 1, so the first arc runs from (0,
        // 1) to (2, 0).
        float mx = 0.5522848f * rx;
        float my = 0.5522848f * ry;

        float right = cx + rx;
        float bottom = cy + ry;
        List<float[]> curves = new List<float[]>();

        curves.addItem(new float[] {
                cx - rx, cy,
                cx - rx, cy - my,
                cx - mx, cy - ry,
                cx, cy - ry
        });
        curves.addItem(new float[] {
                cx, cy - ry,
                cx + mx, cy - ry,
                right, cy - my,
                right, cy
        });
        curves.addItem(new float[] {
                right, cy,
                right, cy + my,
                cx + mx, bottom,
                cx, bottom
        });
        curves.addItem(new float[] {
                cx, bottom,
                cx - mx, bottom,
                cx - rx, cy + my,
                cx - rx, cy
        });
        return curves;
    }

    /**
     * Rotates the offset between point and centralPoint by angle degrees and returns it measured
     * from the origin, without adding centralPoint back. The starting angle comes from absolute
     * differences, so the signs of the original offset are lost.
     */
    public static PathPoint offsetByAngle(PathPoint centralPoint, PathPoint point, float angle) {
        double dx = MathUtils.abs(centralPoint.getX() - point.getX());
        double dy = MathUtils.abs(centralPoint.getY() - point.getY());
        double currAngleRad = MathUtils.atan(dy / dx);
        double currAngleDegree = currAngleRad * 180.0 / Math.PI;
        double d = MathUtils.sqrt(MathUtils.pow(Base64Encoder.toDouble(centralPoint.getX() - point.getX()), 2.0)
                + MathUtils.pow(Base64Encoder.toDouble(centralPoint.getY() - point.getY()), 2.0));
        double r1 = d * MathUtils.cos((currAngleDegree + angle) * Math.PI / 180.0);
        double r2 = d * MathUtils.sin((currAngleDegree + angle) * Math.PI / 180.0);
        return new PathPoint((float) r1, (float) r2);
    }
}
