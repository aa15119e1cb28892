/*
 * Builds offset outlines on both sides of quadratic and cubic Bézier segments from the
 * per-direction offsets returned by rawNormal, which is not defined here, so each concrete
 * subclass supplies it. Every result puts the upper outline at point plus (left, top) of the
 * returned FloatRect and the lower outline at point plus (right, bottom). Curves with parallel end
 * tangents, or with a collapsed control polygon, are offset as a straight line by subdivideLine
 * instead. The remaining queries report a plain alignment that is neither composite nor skewed.
 */
package com.aspose.slides.internal.alignment;

import com.aspose.slides.internal.numerics.FloatMath;
import com.aspose.slides.internal.offset.CubicOffset;
import com.aspose.slides.internal.paths.FloatRect;
import com.aspose.slides.internal.offset.QuadOffset;
import com.aspose.slides.internal.offset.SegmentKind;

import java.util.List;

public abstract class AbstractAlignment implements Alignment {

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public List<Alignment> getAlignments() {
        // Only composite alignments expose children, so callers must check isComposite before
        // asking for them.
        throw new UnsupportedOperationException("Not composite PathAlignment does not support CompoundAlignments");
    }

    @Override
    public boolean isSkew() {
        return false;
    }

    @Override
    public FloatRect normal(float dx, float dy) {
        // normal is rawNormal passed through FloatRect.flip; the two curve offset methods call
        // rawNormal directly and never see the flipped form.
        FloatRect r = rawNormal(dx, dy);
        r.flip();
        return r;
    }

    @Override
    public QuadOffset offsetQuadratic(float[] pts, int offset) {
        float p0x = pts[offset];
        float p0y = pts[offset + 1];
        float p1x = pts[offset + 2];
        float p1y = pts[offset + 3];
        float p2x = pts[offset + 4];
        float p2y = pts[offset + 5];

        // End tangents of the quadratic: the curve leaves p0 along p1 - p0 and arrives at p2 along
        // p2 - p1.
        float dx2 = p2x - p1x;
        float dy2 = p2y - p1y;
        float dx1 = p1x - p0x;
        float dy1 = p1y - p0y;

        FloatRect n1 = rawNormal(dx1, dy1);
        FloatRect n2 = rawNormal(dx2, dy2);

        // Six slots per side hold start, control and end point; the control slots 2 and 3 are
        // filled only once an intersection succeeds.
        float[] top = new float[6];
        float[] bot = new float[6];
        top[0] = p0x + n1.left;
        top[1] = p0y + n1.top;
        top[4] = p2x + n2.left;
        top[5] = p2y + n2.top;
        bot[0] = p0x + n1.right;
        bot[1] = p0y + n1.bottom;
        bot[4] = p2x + n2.right;
        bot[5] = p2y + n2.bottom;

        // The offset control point is where the upper start tangent, extended forward, meets the
        // upper end tangent, extended backward; the result lands in top[2] and top[3].
        FloatMath.intersectTangents(
                top[0], top[1], top[0] + dx1, top[1] + dy1,
                top[4], top[5], top[4] - dx2, top[5] - dy2,
                top, 2);
        float px = top[2];
        float py = top[3];
        // isFinite rejects infinities and NaN alike, because every comparison with NaN is false.
        // The lower control point mirrors the upper one through p1: for p1 = (5, 5) and an upper
        // control at (6, 4) it becomes (4, 6).
        if (isFinite(px) && isFinite(py)) {
            bot[2] = 2 * p1x - px;
            bot[3] = 2 * p1y - py;
            return new QuadOffset(SegmentKind.QUAD, top, bot);
        }

        // The upper intersection failed, so the lower outline is tried the same way and the upper
        // control point is mirrored from it.
        FloatMath.intersectTangents(
                bot[0], bot[1], bot[0] + dx1, bot[1] + dy1,
                bot[4], bot[5], bot[4] - dx2, bot[5] - dy2,
                bot, 2);
        px = bot[2];
        py = bot[3];
        if (isFinite(px) && isFinite(py)) {
            top[2] = 2 * p1x - px;
            top[3] = 2 * p1y - py;
            return new QuadOffset(SegmentKind.QUAD, top, bot);
        }

        // Neither intersection was finite, so the chord p0 to p2 is offset as a line; only indices
        // 0 to 3 are filled and the rest stay zero.
        subdivideLine(p0x, p0y, p2x, p2y, top, bot);
        return new QuadOffset(SegmentKind.LINE, top, bot);
    }

    @Override
    public CubicOffset offsetCubic(float[] pts, int offset) {
        float p0x = pts[offset];
        float p0y = pts[offset + 1];
        float p1x = pts[offset + 2];
        float p1y = pts[offset + 3];
        float p2x = pts[offset + 4];
        float p2y = pts[offset + 5];
        float p3x = pts[offset + 6];
        float p3y = pts[offset + 7];

        float dx3 = p3x - p2x;
        float dy3 = p3y - p2y;
        float dx1 = p1x - p0x;
        float dy1 = p1y - p0y;

        float[] top = new float[8];
        float[] bot = new float[8];

        // An end counts as degenerate when its handle point matches the end point in both
        // coordinates within six ulps of the handle's y.
        boolean close1 = pointsClose(p0x, p0y, p1x, p1y, 6.0f * Math.ulp(p1y));
        boolean close2 = pointsClose(p2x, p2y, p3x, p3y, 6.0f * Math.ulp(p3y));
        if (close1 && close2) {
            subdivideLine(p0x, p0y, p3x, p3y, top, bot);
            return new CubicOffset(SegmentKind.LINE, top, bot);
        }

        // With one degenerate end, the tangent at that end runs to the next distinct control point
        // instead of along the zero-length handle.
        if (close1) {
            dx1 = p2x - p0x;
            dy1 = p2y - p0y;
        } else if (close2) {
            dx3 = p3x - p1x;
            dy3 = p3y - p1y;
        }

        // dot squared equals the product of squared lengths when the end tangents are parallel or
        // opposite. For d1 = (1, 0) and d3 = (2, 0), dot squared is 4 and the product is 1 * 4 =
        // 4, so the segment is offset as a line. This also routes away the case where the
        // determinant used below is zero.
        float dot = dx1 * dx3 + dy1 * dy3;
        float dotSq = dot * dot;
        float magSq = (dx1 * dx1 + dy1 * dy1) * (dx3 * dx3 + dy3 * dy3);
        if (FloatMath.nearlyEqual(dotSq, magSq, 4.0f * Math.ulp(dotSq))) {
            subdivideLine(p0x, p0y, p3x, p3y, top, bot);
            return new CubicOffset(SegmentKind.LINE, top, bot);
        }

        // Point and tangent direction at t = 0.5: the midpoint is (p0 + 3 p1 + 3 p2 + p3) / 8, and
        // the derivative there is proportional to p2 + p3 - p0 - p1.
        float mx = (p0x + 3 * (p1x + p2x) + p3x) / 8;
        float my = (p0y + 3 * (p1y + p2y) + p3y) / 8;
        float mdx = p2x + p3x - p0x - p1x;
        float mdy = p2y + p3y - p0y - p1y;

        FloatRect n1 = rawNormal(dx1, dy1);
        FloatRect nm = rawNormal(mdx, mdy);
        FloatRect n3 = rawNormal(dx3, dy3);

        float tp0x = p0x + n1.left;
        float tp0y = p0y + n1.top;
        float tmx = mx + nm.left;
        float tmy = my + nm.top;
        float tp3x = p3x + n3.left;
        float tp3y = p3y + n3.top;

        // Each offset control point slides along its original end tangent by an unknown factor.
        // Requiring the offset curve at t = 0.5 to hit the offset midpoint gives d1 * dx1 + d4 *
        // dx3 = 4/3 * ax, and the same in y. This system is solved by Cramer's rule, with 1 /
        // determinant folded into s.
        float s = 4.0f / (3.0f * (dx1 * dy3 - dy1 * dx3));
        float ax = 2 * tmx - tp0x - tp3x;
        float ay = 2 * tmy - tp0y - tp3y;
        float d1 = s * (dy3 * ax - dx3 * ay);
        float d4 = s * (dx1 * ay - dy1 * ax);

        float tc1x = tp0x + d1 * dx1;
        float tc1y = tp0y + d1 * dy1;
        float tc2x = tp3x + d4 * dx3;
        float tc2y = tp3y + d4 * dy3;

        top[0] = tp0x;
        top[1] = tp0y;
        top[2] = tc1x;
        top[3] = tc1y;
        top[4] = tc2x;
        top[5] = tc2y;
        top[6] = tp3x;
        top[7] = tp3y;

        float bp0x = p0x + n1.right;
        float bp0y = p0y + n1.bottom;
        float bmx = mx + nm.right;
        float bmy = my + nm.bottom;
        float bp3x = p3x + n3.right;
        float bp3y = p3y + n3.bottom;

        // The lower side reuses s, because the tangents and their determinant are the same for
        // both outlines.
        ax = 2 * bmx - bp0x - bp3x;
        ay = 2 * bmy - bp0y - bp3y;
        float e1 = s * (dy3 * ax - dx3 * ay);
        float e4 = s * (dx1 * ay - dy1 * ax);

        float bc1x = bp0x + e1 * dx1;
        float bc1y = bp0y + e1 * dy1;
        float bc2x = bp3x + e4 * dx3;
        float bc2y = bp3y + e4 * dy3;

        bot[0] = bp0x;
        bot[1] = bp0y;
        bot[2] = bc1x;
        bot[3] = bc1y;
        bot[4] = bc2x;
        bot[5] = bc2y;
        bot[6] = bp3x;
        bot[7] = bp3y;

        return new CubicOffset(SegmentKind.CURVE, top, bot);
    }

    /**
     * Offsets the straight segment p0 to p1 by the single normal of its direction, filling indices
     * 0 to 3 of each side.
     */
    private void subdivideLine(float p0x, float p0y, float p1x, float p1y, float[] top, float[] bot) {
        float dx = p1x - p0x;
        float dy = p1y - p0y;
        FloatRect n = rawNormal(dx, dy);
        top[0] = p0x + n.left;
        top[1] = p0y + n.top;
        top[2] = p1x + n.left;
        top[3] = p1y + n.top;
        bot[0] = p0x + n.right;
        bot[1] = p0y + n.bottom;
        bot[2] = p1x + n.right;
        bot[3] = p1y + n.bottom;
    }

    /**
     * Both coordinates must agree within eps; the assert runs only when assertions are enabled.
     */
    private static boolean pointsClose(float x0, float y0, float x1, float y1, float eps) {
        assert eps > 0.0f: "";
        return FloatMath.nearlyEqual(x0, x1, eps) &&
                FloatMath.nearlyEqual(y0, y1, eps);
    }

    private static boolean isFinite(float v) {
        return Float.NEGATIVE_INFINITY < v && v < Float.POSITIVE_INFINITY;
    }
}
