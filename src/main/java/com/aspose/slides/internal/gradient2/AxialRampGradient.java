/*
 * Colors a pixel of a curve-blend segment from the brush's blend table. Each pair of neighbouring
 * blend offsets gets its own ramp between two mixes of the start and end colors, and the pixel's
 * inverted axis position picks both the ramp and the entry in it. Pixels inside the first triangle
 * take the start color scaled at position zero and made fully opaque.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.CurveBlendSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;

import java.util.List;

public class AxialRampGradient extends RampGradientBase<CurveBlendSegment> {

    /**
     * This initializer runs after the superclass constructor has set owner, offsets and positions,
     * all of which buildRamps reads.
     */
    private List<ArgbColor[]> ramps = buildRamps();

    public AxialRampGradient(GradientBrush brush) {
        super(brush);
    }

    @Override
    public ArgbColor render(float x, float y, CurveBlendSegment segment) {
        ArgbColor result;
        if (segment.insideFirstTriangle(x, y)) {
            ArgbColor scaled = this.scaleColorAt(0.0D, this.owner.getStartColor(), (double)this.offsets[0], (double)this.offsets[1], (double)this.positions[0], (double)this.positions[1]);
            result = ArgbColor.fromArgb(255, scaled.getRed() & 255, scaled.getGreen() & 255, scaled.getBlue() & 255);
            return result;
        } else {
            double position = this.axisPosition(new PointF(x, y), segment, true);
            if (position == -1.0D) {
                result = null;
            } else {
                result = this.sampleMirrored(this.ramps, position);
            }

            return result;
        }
    }
}
