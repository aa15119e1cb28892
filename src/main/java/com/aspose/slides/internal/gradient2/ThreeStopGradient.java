/*
 * Colors an edge-segment pixel as a weighted sum of three colors. The start color is weighted from
 * the hit on medianA, colorA from the hit on medianB, and colorB from the hit on medianC. Each
 * weight is 1 minus the hit's distance from its vertex divided by that vertex's weight, so the
 * weight is 1 at the vertex. If any of the three intersections fails, the pixel gets null.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.geometry.Segment2D;

public class ThreeStopGradient extends GradientBase<EdgeSegment> {
    public ThreeStopGradient(GradientBrush brush) {
        super(brush);
    }

    @Override
    public ArgbColor render(float x, float y, EdgeSegment segment) {
        PointF point = new PointF(x, y);
        PointF hitA = Segment2D.of(segment.edgeBC, point).intersect(segment.medianA);
        if (hitA == null) {
            return null;
        } else {
            double factor = 1.0D - Geometry2D.distance(hitA, segment.pointA) / segment.weightA;
            ArgbColor first = this.scaleColor(this.owner.getStartColor(), factor);
            PointF hitB = Segment2D.of(segment.edgeAC, point).intersect(segment.medianB);
            if (hitB == null) {
                return null;
            } else {
                factor = 1.0D - Geometry2D.distance(hitB, segment.pointB) / segment.weightB;
                ArgbColor second = this.scaleColor(segment.colorA, factor);
                PointF hitC = Segment2D.of(segment.edgeAB, point).intersect(segment.medianC);
                if (hitC == null) {
                    return null;
                } else {
                    factor = 1.0D - Geometry2D.distance(hitC, segment.pointC) / segment.weightC;
                    ArgbColor third = this.scaleColor(segment.colorB, factor);
                    // Alpha is fixed at 255 and each summed channel is clamped. For example,
                    // weights 0.5, 0.3 and 0.2 on a channel that is 200 in all three colors give
                    // 100 + 60 + 40 = 200.
                    return ArgbColor.fromArgb(255,
                            this.clampChannel((first.getRed() & 255) + (second.getRed() & 255) + (third.getRed() & 255)),
                            this.clampChannel((first.getGreen() & 255) + (second.getGreen() & 255) + (third.getGreen() & 255)),
                            this.clampChannel((first.getBlue() & 255) + (second.getBlue() & 255) + (third.getBlue() & 255)));
                }
            }
        }
    }
}
