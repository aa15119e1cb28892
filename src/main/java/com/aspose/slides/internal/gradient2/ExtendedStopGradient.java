/*
 * Colors a curve-blend segment pixel by blending linearly between the brush's interpolation colors
 * at their stop positions, using the inverted axis position. It returns null when that position
 * cannot be found.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.CurveBlendSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;

public class ExtendedStopGradient extends StopGradientBase<CurveBlendSegment> {

    public ExtendedStopGradient(GradientBrush brush) {
        super(brush);
    }

    @Override
    public ArgbColor render(float x, float y, CurveBlendSegment segment) {
        ArgbColor result;
        PathData colors = this.owner.getInterpolationColors();
        ArgbColor[] stopColors = colors.getTypes();
        float[] stops = colors.getValues();
        // The first triangle blends only the last two stops, at position 1.0, so at least two
        // stops are required. blendStops puts the pair back in order when its stops descend.
        if (segment.insideFirstTriangle(x, y)) {
            result = this.blendStops(1.0D,
                    new ArgbColor[]{stopColors[stopColors.length - 1], stopColors[stopColors.length - 2]},
                    new float[]{stops[stops.length - 1], stops[stops.length - 2]});
        } else {
            double position = this.axisPosition(new PointF(x, y), segment, true);
            if (position == -1.0D) {
                result = null;
            } else {
                result = this.blendStops(position, stopColors, stops);
            }
        }

        return result;
    }
}
