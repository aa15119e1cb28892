/*
 * Chooses the Alignment implementation that offsets a stroked path, from the pen's dash pattern,
 * segment count, transform and cap codes and from whether the path is open. A patterned pen gets a
 * CompositeAlignment holding one segment alignment per pattern pair, over a default linear
 * delegate. An open single-segment pen gets a curve alignment, whose side comes from
 * tangentsAligned, and anything else gets a linear alignment. Each branch sorts the pen transform
 * into identity, pure scale or general scale-shear. Depending on the caller, the half extent is
 * half the spec width or half the pen line width.
 */
package com.aspose.slides.internal.alignment;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathSpec;
import com.aspose.slides.internal.vectors.AffineOffset;
import com.aspose.slides.internal.vectors.Geometry2D;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

public class PathAligner {

    /**
     * useWidth picks the spec width instead of the pen line width, and either value is halved; for
     * example, a line width of 3 gives 1.5.
     */
    private static float halfExtent(PathSpec spec, boolean useWidth) {
        return useWidth ? spec.getWidth() / 2.0f : spec.getPen().getLineWidth() / 2.0f;
    }

    public static Alignment align(PathSpec spec, Geometry path) {
        return alignImpl(spec, path, false);
    }

    /**
     * The pattern check comes first, so a dash pattern takes precedence over the single-segment
     * curve branch.
     */
    private static Alignment alignImpl(PathSpec spec, Geometry path, boolean useWidth) {
        if (isPatterned(spec.getPen())) {
            return alignScaled(spec, useWidth);
        }
        return alignGeneric(spec, path, useWidth);
    }

    private static Alignment alignScaled(PathSpec spec, boolean useWidth) {
        float halfWidth = halfExtent(spec, useWidth);
        AffineTransform xf = spec.getPen().getTransform().toAffine();
        float sx = (float) xf.getScaleX();
        float sy = (float) xf.getScaleY();
        float shx = (float) xf.getShearX();
        float shy = (float) xf.getShearY();
        boolean isIdentity = false;
        boolean isScaleOnly = false;
        AffineOffset transform = null;
        // Exact float comparison: sx = -1 is not identity here, whereas alignLinear compares
        // absolute values and treats it as identity.
        if (sx == 1.0f && sy == 1.0f && shx == 0.0f && shy == 0.0f) {
            isIdentity = true;
        } else if (shx == 0.0f && shy == 0.0f) {
            isScaleOnly = true;
        } else {
            transform = AffineOffset.fromScaleShear(halfWidth, sx, shx, shy, sy);
        }
        List<Alignment> segments = new ArrayList<Alignment>();
        float[] pattern = spec.getPen().getPattern();
        // Entries are read in pairs starting at even indices, and isPatterned guarantees an even
        // length. For example, {0.2, 0.4, 0.6, 0.8} yields two segments, at i = 0 and i = 2.
        for (int i = 0; i < pattern.length - 1; i++) {
            if (i % 2 == 0) {
                float pLeft = pattern[i];
                float pRight = pattern[i + 1];
                Alignment segment = null;
                if (isIdentity) {
                    segment = new TranslationSegment(halfWidth, pLeft, pRight);
                } else if (isScaleOnly) {
                    segment = new ScaledSegment(halfWidth, pLeft, pRight, sx, sy);
                } else {
                    segment = new MatrixSegment(pLeft, pRight, transform);
                }
                segments.add(segment);
            }
        }
        // The composite's own geometry comes from the default linear alignment, which is built
        // from the pen line width.
        return new CompositeAlignment(alignDefault(spec), segments);
    }

    public static Alignment alignStart(PathSpec spec, Geometry path) {
        return alignByCount(spec, spec.getPen().getStartCapCode(), true, path);
    }

    public static Alignment alignEnd(PathSpec spec, Geometry path) {
        return alignByCount(spec, spec.getPen().getEndCapCode(), false, path);
    }

    private static Alignment alignByCount(PathSpec spec, int i, boolean isStart, Geometry path) {
        // A code with none of the 0xf0 bits set uses the pen line width. Code 1 may still take the
        // patterned branch, while every other such code goes straight to alignGeneric.
        if ((i & 0xf0) == 0) {
            boolean useWidth = false;
            if (i == 1) {
                return alignImpl(spec, path, useWidth);
            }
            return alignGeneric(spec, path, useWidth);
        }
        // A code with any 0xf0 bit set uses the spec width, and the pen transform plays no part.
        // For 0xff the width is used only when the matching cap is not none; if reading the cap
        // throws ArgumentException, the spec width is kept.
        boolean useWidth = true;
        if (i == 0xff) {
            try {
                useWidth = !(isStart ? spec.getPen().getStartCap() : spec.getPen().getEndCap()).isNone();
            } catch (ArgumentException e) {
                // use default
            }
        }
        float halfWidth = halfExtent(spec, useWidth);
        // Open single-segment paths get a translation whose side follows tangentsAligned; every
        // other path gets a plain offset.
        if (isSingleSegment(spec.getPen(), path)) {
            boolean reversed = tangentsAligned(path);
            return new TranslationAlignment(halfWidth, reversed);
        }
        return new OffsetAlignment(halfWidth);
    }

    public static Alignment alignCenter(PathSpec spec, Geometry path) {
        return alignGeneric(spec, path, false);
    }

    private static Alignment alignGeneric(PathSpec spec, Geometry path, boolean useWidth) {
        // tangentsAligned is consulted only for open, unpatterned, single-segment pens, which
        // isSingleSegment checks first.
        if (isSingleSegment(spec.getPen(), path)) {
            boolean reversed = tangentsAligned(path);
            return alignCurve(spec, reversed, useWidth);
        }
        return alignLinear(spec, useWidth);
    }

    private static Alignment alignCurve(PathSpec spec, boolean reversed, boolean useWidth) {
        float halfWidth = halfExtent(spec, useWidth);
        AffineTransform xf = spec.getPen().getTransform().toAffine();
        float sx = (float) xf.getScaleX();
        float sy = (float) xf.getScaleY();
        float shx = (float) xf.getShearX();
        float shy = (float) xf.getShearY();
        if (sx == 1.0f && sy == 1.0f && shx == 0.0f && shy == 0.0f) {
            return new TranslationAlignment(halfWidth, reversed);
        }
        if (shx == 0.0f && shy == 0.0f) {
            // The half extent goes into the parameter named xScale and sx into the one named
            // offset, the way SkewAlignment.rawNormal multiplies them.
            return new SkewAlignment(halfWidth, reversed, sx, sy);
        }
        return new ReversedMatrixAlignment(reversed, AffineOffset.fromScaleShear(halfWidth, sx, shx, shy, sy));
    }

    public static Alignment alignDefault(PathSpec spec) {
        return alignLinear(spec, false);
    }

    private static Alignment alignLinear(PathSpec spec, boolean useWidth) {
        float halfWidth = halfExtent(spec, useWidth);
        AffineTransform xf = spec.getPen().getTransform().toAffine();
        float sx = (float) xf.getScaleX();
        float sy = (float) xf.getScaleY();
        float shx = (float) xf.getShearX();
        float shy = (float) xf.getShearY();
        // Absolute values let a mirror by -1 on either axis still use a plain OffsetAlignment.
        if (Math.abs(sx) == 1.0f && Math.abs(sy) == 1.0f && shx == 0.0f && shy == 0.0f) {
            return new OffsetAlignment(halfWidth);
        }
        if (shx == 0.0f && shy == 0.0f) {
            return new ScaledAlignment(halfWidth, sx, sy);
        }
        return new MatrixAlignment(AffineOffset.fromScaleShear(halfWidth, sx, shx, shy, sy));
    }

    private static boolean isSingleSegment(PenSettings pen, Geometry path) {
        if (pen.getSegmentCount() != 1 || isPatterned(pen)) {
            return false;
        }
        if (path.isClosed()) {
            return false;
        }
        return true;
    }

    /**
     * A pattern counts only when its length is even and at least 2 and it is not exactly {0, 1}.
     * So null, one-element, odd-length and {0, 1} patterns are all unpatterned.
     */
    public static boolean isPatterned(PenSettings pen) {
        float[] pattern = pen.getPattern();
        return pattern != null && pattern.length > 1 && pattern.length % 2 != 1
                && (pattern.length != 2 || pattern[0] != 0.0f || pattern[1] != 1.0f);
    }

    /**
     * Takes a first and a second tangent from the path and reports whether they point the same
     * way. When the first drawing segment is a curve, it supplies both, from its start and end
     * handles. When it is a line, the next drawing segment supplies the second tangent, since
     * iteration stops as soon as both are known.
     */
    private static boolean tangentsAligned(Geometry path) {
        PathIterator iter = path.getPathIterator(null);
        PointF2 firstTangent = null;
        PointF2 lastTangent = null;
        float[] coords = new float[6];
        float curX = 0.0f;
        float curY = 0.0f;
        while (!iter.isDone()) {
            int segType = iter.currentSegment(coords);
            switch (segType) {
                // Moves only update the current point and contribute no tangent.
                case PathIterator.SEG_MOVETO:
                    curX = coords[0];
                    curY = coords[1];
                    break;
                case PathIterator.SEG_LINETO: {
                    float tx = coords[0] - curX;
                    float ty = coords[1] - curY;
                    if (firstTangent == null) {
                        firstTangent = new PointF2(tx, ty);
                    } else {
                        lastTangent = new PointF2(tx, ty);
                    }
                    curX = coords[0];
                    curY = coords[1];
                    break;
                }
                case PathIterator.SEG_QUADTO: {
                    float cpx = coords[0];
                    float cpy = coords[1];
                    float endX = coords[2];
                    float endY = coords[3];
                    float firstAx = cpx - curX;
                    float firstAy = cpy - curY;
                    // A control point sitting on the start point collapses the handle, so the
                    // chord to the end point stands in as the tangent.
                    if (firstAx == 0.0f && firstAy == 0.0f) {
                        firstAx = endX - curX;
                        firstAy = endY - curY;
                    }
                    float lastAx = endX - cpx;
                    float lastAy = endY - cpy;
                    if (lastAx == 0.0f && lastAy == 0.0f) {
                        lastAx = endX - curX;
                        lastAy = endY - curY;
                    }
                    if (firstTangent == null) {
                        firstTangent = new PointF2(firstAx, firstAy);
                        lastTangent = new PointF2(lastAx, lastAy);
                    } else {
                        lastTangent = new PointF2(lastAx, lastAy);
                    }
                    curX = endX;
                    curY = endY;
                    break;
                }
                case PathIterator.SEG_CUBICTO: {
                    float cp1x = coords[0];
                    float cp1y = coords[1];
                    float cp2x = coords[2];
                    float cp2y = coords[3];
                    float endX = coords[4];
                    float endY = coords[5];
                    float firstAx = cp1x - curX;
                    float firstAy = cp1y - curY;
                    // Zero-length handles fall back to the next distinct control point and finally
                    // to the chord; for example, a cubic with cp1 at its start uses cp2 minus
                    // start.
                    if (firstAx == 0.0f && firstAy == 0.0f) {
                        firstAx = cp2x - curX;
                        firstAy = cp2y - curY;
                        if (firstAx == 0.0f && firstAy == 0.0f) {
                            firstAx = endX - curX;
                            firstAy = endY - curY;
                        }
                    }
                    float lastAx = endX - cp2x;
                    float lastAy = endY - cp2y;
                    if (lastAx == 0.0f && lastAy == 0.0f) {
                        lastAx = endX - cp1x;
                        lastAy = endY - cp1y;
                        if (lastAx == 0.0f && lastAy == 0.0f) {
                            lastAx = endX - curX;
                            lastAy = endY - curY;
                        }
                    }
                    if (firstTangent == null) {
                        firstTangent = new PointF2(firstAx, firstAy);
                        lastTangent = new PointF2(lastAx, lastAy);
                    } else {
                        lastTangent = new PointF2(lastAx, lastAy);
                    }
                    curX = endX;
                    curY = endY;
                    break;
                }
                default:
                    break;
            }
            // A close segment does not end the search; iteration goes on with the next segment
            if (firstTangent != null && lastTangent != null) break;
            iter.next();
        }
        return Geometry2D.sameDirection(
                firstTangent.getX(), firstTangent.getY(),
                lastTangent.getX(), lastTangent.getY());
    }
}
