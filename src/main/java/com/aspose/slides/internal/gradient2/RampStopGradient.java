/*
 * Colors an edge-segment pixel from the brush's interpolation colors. One 256-entry ramp per
 * neighbouring color pair is built once in the constructor. Each render reads the stop positions
 * afresh and lets sampleStops pick the interval that holds the pixel's position along medianA.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;

import java.util.List;

public class RampStopGradient extends StopGradientBase<EdgeSegment> {
    protected List<ArgbColor[]> ramps;

    public RampStopGradient(GradientBrush brush) {
        super(brush);
        this.ramps = this.buildSegments(brush.getInterpolationColors().getTypes());
    }

    @Override
    public ArgbColor render(float x, float y, EdgeSegment segment) {
        float[] stops = this.owner.getInterpolationColors().getValues();
        return this.renderWithRamp(new PointF(x, y), segment, this.ramps, stops, true);
    }

    /**
     * invert true makes the position 1 at pointA. A result of -1.0 becomes null.
     */
    protected ArgbColor renderWithRamp(PointF point, EdgeSegment segment, List<ArgbColor[]> ramps, float[] stops, boolean invert) {
        double position = this.normalizedPosition(point, segment, invert);
        if (position == -1.0D) {
            return null;
        } else {
            return this.sampleStops(position, ramps, stops);
        }
    }
}
