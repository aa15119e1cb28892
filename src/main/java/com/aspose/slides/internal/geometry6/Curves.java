/*
 * Static float helpers for Bézier curve work: a tolerance compare, real roots of quadratic and
 * cubic polynomials, splitting quadratic and cubic control polygons at the midpoint or at a given
 * t, array growth, a small sort and a ULP computation. Control points are stored as consecutive
 * x,y pairs from an offset: three pairs for a quadratic and four for a cubic. The root solvers
 * write into a caller-supplied array at an offset and return a count. solveCubic falls back to
 * solveQuadratic when its leading coefficient is zero, and uses filterInRange to compact the roots
 * it keeps.
 */
package com.aspose.slides.internal.geometry6;

import java.util.Arrays;

final class Curves {

    /**
     * The bound is inclusive on both sides and is checked against the signed difference rather
     * than Math.abs. For example, a=1, b=1.05, tolerance=0.1 gives ab=0.05, which is true. A NaN
     * anywhere gives false, because every comparison with NaN fails.
     */
    static boolean isWithinTolerance(final float a, final float b, final float tolerance) {
        final float ab = b - a;
        return ab <= tolerance && ab >= -tolerance;
    }

    /**
     * Double version of the same inclusive test; solveCubic uses it to decide whether its
     * discriminant counts as zero.
     */
    static boolean isWithinTolerance(final double a, final double b, final double tolerance) {
        final double ab = b - a;
        return ab <= tolerance && ab >= -tolerance;
    }

    // Stores the real roots of a*t^2 + b*t + c into roots starting at offs
    // and returns how many were stored.
    static int solveQuadratic(final float a, final float b, final float c, float[] roots, final int offs) {
        // ret walks forward from offs, so roots needs room for up to two entries there.
        int ret = offs;
        float t0, t1;
        // When a and b are both zero, nothing is written and 0 is returned, even if c is also
        // zero.
        if (a != 0.0f) {
            final float dis = b * b - 4 * a * c;
            if (dis > 0) {
                final float rootDis = (float) Math.sqrt(dis);
                // pick the form that avoids subtracting nearly equal values
                if (b >= 0) {
                    // Both forms are algebraically the usual quadratic formula. For a=1, b=3, c=2:
                    // dis=1 and rootDis=1, so t0=4/(-4)=-1 and t1=-4/2=-2. The roots are not
                    // sorted.
                    t0 = 2 * c / (-b - rootDis);
                    t1 = (-b - rootDis) / (2 * a);
                } else {
                    t0 = (-b + rootDis) / (2 * a);
                    t1 = 2 * c / (-b + rootDis);
                }
                roots[ret++] = t0;
                roots[ret++] = t1;
            } else if (dis == 0) {
                // A zero discriminant stores the double root once; a negative one stores nothing.
                t0 = -b / (2 * a);
                roots[ret++] = t0;
            }
        } else if (b != 0.0f) {
            // Linear case b*t+c=0, giving a single root.
            t0 = -c / b;
            roots[ret++] = t0;
        }
        return ret - offs;
    }

    // Cubic with coefficients a, b, c, d.
    // substitute t = u+(a/3) to depress the cubic to t^3 + pt + q = 0
    // Only roots in [min, max) are kept; returns their count.
    static int solveCubic(float a, float b, float c, float d, float[] roots, final int offs, final float min, final float max) {
        // filterInRange returns the index one past the last kept root, not a count, so offs is
        // subtracted here and at the end.
        if (a == 0.0f) {
            return filterInRange(
                    roots, offs, solveQuadratic(b, c, d, roots, offs), min, max) - offs;
        }
        // The original leading coefficient is saved because a is overwritten first. b and c are
        // then rebuilt from the still-unchanged c and d, which makes the cubic monic.
        final float a2 = a;
        a = b / a2;
        b = c / a2;
        c = d / a2;
        // if we substitute
        // x = y - a / 3
        // we reduce the equation to
        // y^3 + py + q = 0
        // where
        // p = b - a^2/3
        // q = c - ab/3 + 2a^3/27
        final double sqA = a * a;
        // The p and q computed here are one third and one half of the p and q in the comment
        // above. This lets D = q^2 + p^3 carry the discriminant's sign directly.
        final double p = (1.0/3.0) * ((-1.0/3.0) * sqA + b);
        final double q = (1.0/2.0) * ((2.0/27.0) * a * sqA - (1.0/3.0) * a * b + c);
        final double p3 = p * p * p;
        double D = q * q + p3;
        int num;
        // D < 0 forces p^3 < -q^2 <= 0, so p is negative and both square roots below are real. The
        // caller must leave three slots at offs. These roots are not sorted.
        if (D < 0) {
            // three real roots
            final double phi = (1.0/3.0) * Math.acos(-q / Math.sqrt(-p3));
            final double t = 2 * Math.sqrt(-p);
            roots[offs+0] = (float)( t * Math.cos(phi));
            roots[offs+1] = (float)(-t * Math.cos(phi + Math.PI/3));
            roots[offs+2] = (float)(-t * Math.cos(phi - Math.PI/3));
            num = 3;
        } else {
            // single real solution and a pair of imaginary solutions that we
            // are not interested in.
            final double sqrtD = Math.sqrt(D);
            // Cardano's formula. Math.cbrt keeps the sign of negative arguments.
            roots[offs] = (float)(Math.cbrt(sqrtD - q) + -Math.cbrt(sqrtD + q));
            num = 1;
            // When D is within 1e-8 of zero, the depressed cubic has a repeated root equal to
            // -y/2, where y is the root just stored. That value is written as a second root.
            if (isWithinTolerance(D, 0.0, 1e-8)) {
                roots[offs+1] = -roots[offs] / 2;
                num = 2;
            }
        }
        // resubstitute
        final float sub = (1.0f/3.0f) * a;
        for (int i = 0; i < num; ++i) {
            roots[offs + i] -= sub;
        }
        // drop the solutions outside of [min, max)
        return filterInRange(roots, offs, num, min, max) - offs;
    }

    /**
     * Returns the same array when it already holds cnt+more entries. Otherwise it returns a copy,
     * keeping the contents, with length 2*(cnt+more). For example, length 4, cnt 3 and more 2 give
     * a new array of length 10. Callers must keep using the returned reference.
     */
    static float[] ensureCapacity(final float[] in, final int cnt, final int more) {
        if (in.length >= cnt + more) return in;
        return Arrays.copyOf(in, 2 * (cnt + more));
    }

    /**
     * Compacts in place and keeps the order. Values in [min, max) are kept: min inclusive, max
     * exclusive, and NaN is dropped. For {0.5, 1.0, -0.2} with min 0 and max 1, only 0.5 stays,
     * and offs+1 is returned.
     */
    static int filterInRange(final float[] in, final int offs, final int len, final float min, final float max) {
        int ret = offs;
        for (int i = offs; i < offs + len; ++i) {
            if (in[i] >= min && in[i] < max) {
                in[ret++] = in[i];
            }
        }
        return ret;
    }

    // type 6 is a quadratic curve, type 8 a cubic curve
    static void splitCurve(final float[] curve, final int off, final float[] leftCurve, final int leftOff, final float[] rightCurve, final int rightOff, final int type) {
        // Splits at the midpoint only. Unknown type codes throw here, while splitCurveAt ignores
        // them.
        switch (type) {
            case 6:  splitQuadratic(curve, off, leftCurve, leftOff, rightCurve, rightOff); return;
            case 8: splitCubic(curve, off, leftCurve, leftOff, rightCurve, rightOff); return;
            default: throw new InternalError("Unknown curve type");
        }
    }

    /**
     * Sorts r[start, start+len) ascending in place; a len of 0 or 1 leaves it unchanged. The
     * strict > keeps equal values in their original order.
     */
    static void insertionSort(final float[] r, final int start, final int len) {
        for (int i = start + 1; i < start + len; ++i) {
            final float a = r[i];
            int j;
            for (j = i - 1; j >= start && r[j] > a; --j) {
                r[j + 1] = r[j];
            }
            r[j + 1] = a;
        }
    }

    // Splits a cubic curve at t = 0.5 into a left and a right half.
    // Either output array may be null.
    static void splitCubic(float[] ctrlpts, int startOffset, float[] left, int offset0, float[] right, int offset1) {
        // All eight inputs are read into locals before any output is written, so an output may
        // share storage with ctrlpts. Each output receives four x,y pairs at its own offset.
        float x0 = ctrlpts[startOffset+(0*2)+0];
        float y0 = ctrlpts[startOffset+(0*2)+1];
        float ctrlx1 = ctrlpts[startOffset+(1*2)+0];
        float ctrly1 = ctrlpts[startOffset+(1*2)+1];
        float ctrlx2 = ctrlpts[startOffset+(2*2)+0];
        float ctrly2 = ctrlpts[startOffset+(2*2)+1];
        float x1     = ctrlpts[startOffset+(3*2)+0];
        float y1     = ctrlpts[startOffset+(3*2)+1];
        if (left != null) {
            left[offset0+(0*2)+0] = x0;
            left[offset0+(0*2)+1] = y0;
        }
        if (right != null) {
            right[offset1+(3*2)+0] = x1;
            right[offset1+(3*2)+1] = y1;
        }
        // Midpoint de Casteljau. For x values 0, 0, 4, 4: center=2, ctrlx1=0, ctrlx2=4, ctrlx12=1,
        // ctrlx21=3, and then centerx=2. The left half is 0,0,1,2 and the right half is 2,3,4,4.
        float centerx = (ctrlx1 + ctrlx2) / 2.0f;
        float centery = (ctrly1 + ctrly2) / 2.0f;
        ctrlx1 = (x0 + ctrlx1) / 2.0f;
        ctrly1 = (y0 + ctrly1) / 2.0f;
        ctrlx2 = (x1 + ctrlx2) / 2.0f;
        ctrly2 = (y1 + ctrly2) / 2.0f;
        float ctrlx12 = (ctrlx1 + centerx) / 2.0f;
        float ctrly12 = (ctrly1 + centery) / 2.0f;
        float ctrlx21 = (ctrlx2 + centerx) / 2.0f;
        float ctrly21 = (ctrly2 + centery) / 2.0f;
        // centerx and centery are reused for the point on the curve at t=0.5. It ends the left
        // half and starts the right half.
        centerx = (ctrlx12 + ctrlx21) / 2.0f;
        centery = (ctrly12 + ctrly21) / 2.0f;
        if (left != null) {
            left[offset0+(1*2)+0] = ctrlx1;
            left[offset0+(1*2)+1] = ctrly1;
            left[offset0+(2*2)+0] = ctrlx12;
            left[offset0+(2*2)+1] = ctrly12;
            left[offset0+(3*2)+0] = centerx;
            left[offset0+(3*2)+1] = centery;
        }
        if (right != null) {
            right[offset1+(0*2)+0] = centerx;
            right[offset1+(0*2)+1] = centery;
            right[offset1+(1*2)+0] = ctrlx21;
            right[offset1+(1*2)+1] = ctrly21;
            right[offset1+(2*2)+0] = ctrlx2;
            right[offset1+(2*2)+1] = ctrly2;
        }
    }

    /**
     * General form of splitCubic, built by repeated linear interpolation. Left covers [0,t] and
     * right covers [t,1], and t=0.5 matches splitCubic. t is not range-checked. For x values 0, 0,
     * 4, 4 at t=0.25: start=0, end=4, mid=1, leftctrl=0.25, rightctrl=1.75, center=0.625, which
     * matches the curve's x at 0.25.
     */
    static void splitCubicAt(final float t, final float[] ctrlpts, final int startOffset, final float[] left, final int offset0, final float[] right, final int offset1) {
        final float x0 = ctrlpts[startOffset+(0*2)+0];
        final float y0 = ctrlpts[startOffset+(0*2)+1];
        final float ctrlx1 = ctrlpts[startOffset+(1*2)+0];
        final float ctrly1 = ctrlpts[startOffset+(1*2)+1];
        final float ctrlx2 = ctrlpts[startOffset+(2*2)+0];
        final float ctrly2 = ctrlpts[startOffset+(2*2)+1];
        final float x1     = ctrlpts[startOffset+(3*2)+0];
        final float y1     = ctrlpts[startOffset+(3*2)+1];
        if (left != null) {
            left[offset0+(0*2)+0] = x0;
            left[offset0+(0*2)+1] = y0;
        }
        if (right != null) {
            right[offset1+(3*2)+0] = x1;
            right[offset1+(3*2)+1] = y1;
        }
        float startctrlx = x0 + t * (ctrlx1 - x0);
        float startctrly = y0 + t * (ctrly1 - y0);
        float endctrlx = ctrlx2 + t * (x1 - ctrlx2);
        float endctrly = ctrly2 + t * (y1 - ctrly2);
        float midctrlx = ctrlx1 + t * (ctrlx2 - ctrlx1);
        float midctrly = ctrly1 + t * (ctrly2 - ctrly1);
        float leftctrlx = startctrlx + t * (midctrlx - startctrlx);
        float leftctrly = startctrly + t * (midctrly - startctrly);
        float rightctrlx = midctrlx + t * (endctrlx - midctrlx);
        float rightctrly = midctrly + t * (endctrly - midctrly);
        float centerx = leftctrlx + t * (rightctrlx - leftctrlx);
        float centery = leftctrly + t * (rightctrly - leftctrly);
        if (left != null) {
            left[offset0+(1*2)+0] = startctrlx;
            left[offset0+(1*2)+1] = startctrly;
            left[offset0+(2*2)+0] = leftctrlx;
            left[offset0+(2*2)+1] = leftctrly;
            left[offset0+(3*2)+0] = centerx;
            left[offset0+(3*2)+1] = centery;
        }
        if (right != null) {
            right[offset1+(0*2)+0] = centerx;
            right[offset1+(0*2)+1] = centery;
            right[offset1+(1*2)+0] = rightctrlx;
            right[offset1+(1*2)+1] = rightctrly;
            right[offset1+(2*2)+0] = endctrlx;
            right[offset1+(2*2)+1] = endctrly;
        }
    }

    // Splits a quadratic curve at t = 0.5 into a left and a right half.
    static void splitQuadratic(final float[] ctrlpts, final int startOffset, final float[] leftCurve, final int offset0, final float[] rightCurve, final int offset1) {
        final float x0 = ctrlpts[startOffset+(0*2)+0];
        final float y0 = ctrlpts[startOffset+(0*2)+1];
        final float ctrlx = ctrlpts[startOffset+(1*2)+0];
        final float ctrly = ctrlpts[startOffset+(1*2)+1];
        final float x1    = ctrlpts[startOffset+(2*2)+0];
        final float y1    = ctrlpts[startOffset+(2*2)+1];
        if (leftCurve != null) {
            leftCurve[offset0+(0*2)+0] = x0;
            leftCurve[offset0+(0*2)+1] = y0;
        }
        if (rightCurve != null) {
            rightCurve[offset1+(2*2)+0] = x1;
            rightCurve[offset1+(2*2)+1] = y1;
        }
        // Midpoints of the two control legs, then their midpoint on the curve. For x values 0, 2,
        // 4 this gives 1, 3 and center 2.
        float ctrlx12 = (x0 + ctrlx) / 2f;
        float ctrly12 = (y0 + ctrly) / 2f;
        float ctrlx21 = (x1 + ctrlx) / 2f;
        float ctrly21 = (y1 + ctrly) / 2f;
        float centerx = (ctrlx12 + ctrlx21) / 2f;
        float centery = (ctrly12 + ctrly21) / 2f;
        if (leftCurve != null) {
            leftCurve[offset0+(1*2)+0] = ctrlx12;
            leftCurve[offset0+(1*2)+1] = ctrly12;
            leftCurve[offset0+(2*2)+0] = centerx;
            leftCurve[offset0+(2*2)+1] = centery;
        }
        if (rightCurve != null) {
            rightCurve[offset1+(0*2)+0] = centerx;
            rightCurve[offset1+(0*2)+1] = centery;
            rightCurve[offset1+(1*2)+0] = ctrlx21;
            rightCurve[offset1+(1*2)+1] = ctrly21;
        }
    }

    /**
     * Interpolating quadratic split; all six inputs are read before any output is written. For x
     * values 0, 4, 4 at t=0.25: mid1=1, mid2=4, center=1.75, which is the curve's x at t=0.25.
     */
    static void splitQuadraticAt(final float t, final float[] ctrlpts, final int startOffset, final float[] leftCurve, final int offset0, final float[] rightCurve, final int offset1) {
        final float x0 = ctrlpts[startOffset + (0 * 2) + 0];
        final float y0 = ctrlpts[startOffset + (0 * 2) + 1];
        final float ctrlx = ctrlpts[startOffset + (1 * 2) + 0];
        final float ctrly = ctrlpts[startOffset + (1 * 2) + 1];
        final float x1 = ctrlpts[startOffset + (2 * 2) + 0];
        final float y1 = ctrlpts[startOffset + (2 * 2) + 1];
        if (leftCurve != null) {
            leftCurve[offset0 + (0 * 2) + 0] = x0;
            leftCurve[offset0 + (0 * 2) + 1] = y0;
        }
        if (rightCurve != null) {
            rightCurve[offset1 + (2 * 2) + 0] = x1;
            rightCurve[offset1 + (2 * 2) + 1] = y1;
        }
        float midctrlx1 = x0 + t * (ctrlx - x0);
        float midctrly1 = y0 + t * (ctrly - y0);
        float midctrlx2 = ctrlx + t * (x1 - ctrlx);
        float midctrly2 = ctrly + t * (y1 - ctrly);
        float centerx = midctrlx1 + t * (midctrlx2 - midctrlx1);
        float centery = midctrly1 + t * (midctrly2 - midctrly1);
        if (leftCurve != null) {
            leftCurve[offset0 + (1 * 2) + 0] = midctrlx1;
            leftCurve[offset0 + (1 * 2) + 1] = midctrly1;
            leftCurve[offset0 + (2 * 2) + 0] = centerx;
            leftCurve[offset0 + (2 * 2) + 1] = centery;
        }
        if (rightCurve != null) {
            rightCurve[offset1 + (0 * 2) + 0] = centerx;
            rightCurve[offset1 + (0 * 2) + 1] = centery;
            rightCurve[offset1 + (1 * 2) + 0] = midctrlx2;
            rightCurve[offset1 + (1 * 2) + 1] = midctrly2;
        }
    }

    // type 6 is a quadratic curve, type 8 a cubic curve; other types are ignored
    static void splitCurveAt(final float t, final float[] curve, final int off, final float[] leftCurve, final int leftOff, final float[] rightCurve, final int rightOff, final int type) {
        // Unknown type codes return without touching either output array.
        switch (type) {
            case 6:  splitQuadraticAt(t, curve, off, leftCurve, leftOff, rightCurve, rightOff); return;
            case 8: splitCubicAt(t, curve, off, leftCurve, leftOff, rightCurve, rightOff); return;
            default: return;
        }
    }

    /**
     * Computes the spacing between adjacent doubles at d by rebuilding 2^(exponent-52) from bits.
     * For d=1.0 the exponent is 0, so the result is 2^-52. Infinity gives +Infinity, NaN stays
     * NaN, and zero or subnormal input gives Double.MIN_VALUE.
     */
    static double ulpOf(final double d) {
        final int EXP_BIAS = (1 << (11 - 1)) - 1;
        final int SIGNIF_BITS = 52;
        final long EXP_BIT_MASK = 0x7FF0000000000000L;
        final int exp = (int)((Double.doubleToRawLongBits(d) & EXP_BIT_MASK) >> SIGNIF_BITS) - EXP_BIAS;
        if (exp == (1 << 10)) return Math.abs(d); // NaN or +-Inf
        if (exp == -EXP_BIAS) return Double.MIN_VALUE; // 0 or subnormal
        // When ulpexp falls below the smallest normal exponent, the last branch encodes 2^ulpexp
        // as a subnormal. For exp=-1000, ulpexp=-1052, the shift is 22, which gives 2^22 * 2^-1074
        // = 2^-1052.
        final int ulpexp = exp - SIGNIF_BITS;
        if (ulpexp >= -EXP_BIAS + 1) {
            // normal
            return Double.longBitsToDouble(((ulpexp + (long) EXP_BIAS) << SIGNIF_BITS) & EXP_BIT_MASK);
        }
        // subnormal
        return Double.longBitsToDouble(1L << (ulpexp - (-EXP_BIAS+1) + SIGNIF_BITS));
    }

    /**
     * Float version with an 8-bit exponent and 23 fraction bits. For d=1.0f the result is 2^-23.
     */
    static float ulpOf(final float d) {
        final int EXP_BIAS = (1 << (8 - 1)) - 1;
        final int SIGNIF_BITS = 23;
        final int EXP_BIT_MASK = 0x7F800000;
        final int exp = ((Float.floatToRawIntBits(d) & EXP_BIT_MASK) >> SIGNIF_BITS) - EXP_BIAS;
        if (exp == (1 << 7)) return Math.abs(d); // NaN or +-Inf
        if (exp == -EXP_BIAS) return Float.MIN_VALUE; // 0 or subnormal
        final int ulpexp = exp - SIGNIF_BITS;
        if (ulpexp >= -EXP_BIAS + 1) {
            // normal
            return Float.intBitsToFloat(((ulpexp + EXP_BIAS) << SIGNIF_BITS) & EXP_BIT_MASK);
        }
        // subnormal
        return Float.intBitsToFloat(1 << (ulpexp - (-EXP_BIAS+1) + SIGNIF_BITS));
    }

}
