/*
 * Colors an edge-segment pixel by mixing the brush's start color with the segment's colorA and
 * colorB. The distance along medianA, divided by weightA, gives dA, which picks the blend interval
 * and its interpolated value. The point's place between edgeAB and edgeAC splits the rest between
 * colorA and colorB. Any failed intersection yields null.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.geometry.Segment2D;

public class BilinearGradient extends RampGradientBase<EdgeSegment> {
    public BilinearGradient(GradientBrush brush) {
        super(brush);
    }

    @Override
    public ArgbColor render(float x, float y, EdgeSegment segment) {
        PointF currentPoint = new PointF(x, y);

        Segment2D segBC = Segment2D.of(segment.edgeBC, currentPoint);
        PointF pA = segBC.intersect(segment.medianA);
        if (pA == null) {
            return null;
        } else {
            double dA = Geometry2D.distance(pA, segment.pointA) / segment.weightA;

            PointF pB = segBC.intersect(segment.edgeAB);
            PointF pC = segBC.intersect(segment.edgeAC);

            if (pB == null || pC == null) {
                return null;
            } else {
                // dB is 1 when the point sits at pB and 0 when it sits at pC, and dC takes the
                // remainder, so the two always sum to 1.
                double dB = 1.0D - Geometry2D.distance(pB, currentPoint) / Geometry2D.distance(pB, pC);
                double dC = 1.0D - dB;

                for (int i = offsets.length - 1; i > 0; --i) {
                    float offsetPrev = offsets[i - 1];
                    float offsetCurr = offsets[i];

                    float posPrev = positions[i - 1];
                    float posCurr = positions[i];

                    // Offsets may descend. Swapping the pair together with its positions lets one
                    // range test cover both orders.
                    if (offsetPrev > offsetCurr) {
                        float tmp = posPrev; posPrev = posCurr; posCurr = tmp;
                        tmp = offsetPrev; offsetPrev = offsetCurr; offsetCurr = tmp;
                    }

                    // dA is not clamped, so a value outside every interval falls through to the
                    // fallback color.
                    if ((double) offsetPrev <= dA && dA <= (double) offsetCurr) {
                        // For example, with an interpolated value of 0.4 and dB of 0.25, the start
                        // color gets 0.6, colorA gets 0.4 × 0.25 = 0.1 and colorB gets 0.4 × 0.75
                        // = 0.3. These sum to 1 before truncation and clamping.
                        ArgbColor color1 = scaleColorInverse(dA, owner.getStartColor(), offsetPrev, offsetCurr, posPrev, posCurr);
                        ArgbColor color2 = scaleColorAt(dA, segment.colorA, offsetPrev, offsetCurr, posPrev, posCurr);
                        color2 = scaleColor(color2, dB);
                        ArgbColor color3 = scaleColorAt(dA, segment.colorB, offsetPrev, offsetCurr, posPrev, posCurr);
                        color3 = scaleColor(color3, dC);

                        return makeColor(255,
                                (color1.getRed() & 255) + (color2.getRed() & 255) + (color3.getRed() & 255),
                                (color1.getGreen() & 255) + (color2.getGreen() & 255) + (color3.getGreen() & 255),
                                (color1.getBlue() & 255) + (color2.getBlue() & 255) + (color3.getBlue() & 255));
                    }
                }

                return ArgbColor.fromArgb(0);
            }
        }
    }
}
