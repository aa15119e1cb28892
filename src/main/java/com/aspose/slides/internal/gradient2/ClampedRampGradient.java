/*
 * Colors a curve-blend segment pixel from a single 256-entry ramp running from the brush's start
 * color to its first color. The ramp is indexed by the pixel's non-inverted axis position, which
 * sampleRamp clamps to 0..1. Pixels inside the first triangle get the start color unchanged, and a
 * position that cannot be found gives null.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.CurveBlendSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;

public class ClampedRampGradient extends GradientBase<CurveBlendSegment> {

    private ArgbColor[] ramp;

    public ClampedRampGradient(GradientBrush brush) {
        super(brush);
        this.ramp = this.buildRamp(brush.getStartColor(), brush.getColors()[0]);
    }

    @Override
    public ArgbColor render(float x, float y, CurveBlendSegment segment) {
        ArgbColor ret;
        if (segment.insideFirstTriangle(x, y)) {
            ret = this.owner.getStartColor();
            return ret;
        } else {
            double position = this.axisPosition(new PointF(x, y), segment, false);
            if (position == -1.0D) {
                ret = null;
            } else {
                ret = this.sampleRamp(this.ramp, position);
            }

            return ret;
        }
    }
}
