/*
 * Colors an edge-segment pixel from a 256-entry ramp between the brush's start color and the first
 * of the end colors passed in. The ramp is indexed by the non-inverted position along medianA, and
 * the result is null when that position cannot be found.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;

public class FixedRampGradient extends GradientBase<EdgeSegment> {

    private ArgbColor[] ramp;

    public FixedRampGradient(GradientBrush brush, ArgbColor[] endColors) {
        super(brush);
        this.ramp = this.buildRamp(brush.getStartColor(), endColors[0]);
    }

    @Override
    public ArgbColor render(float x, float y, EdgeSegment segment) {
        double position = this.normalizedPosition(new PointF(x, y), segment, false);
        if (position == -1.0D) {
            return null;
        } else {
            return this.sampleRamp(this.ramp, position);
        }
    }
}
