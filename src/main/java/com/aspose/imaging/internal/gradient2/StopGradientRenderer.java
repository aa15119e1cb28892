/*
 * Drives renderers from the settings' blend factors and positions, which are read once into
 * weights and positions. buildStopSegments makes one ramp per position interval between two mixes
 * of the center color and the first surround color. stopColorAt finds the interval that holds t
 * and reads its ramp, while blendColor and blendInverseColor scale a color by the interpolated
 * weight or by its complement.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.coloring.ColorMixer;
import com.aspose.imaging.internal.coloring.ColorRamp;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.CurveSegment;
import com.aspose.imaging.internal.regions.ShapeRegion;

import java.util.ArrayList;
import java.util.List;

public abstract class StopGradientRenderer<T extends ShapeRegion> extends GradientRendererBase<T> {
    /**
     * Blend factors, index-aligned with positions, since every interval loop reads both arrays
     * with the same index.
     */
    protected float[] weights;
    protected float[] positions;

    protected StopGradientRenderer(GradientSettings settings) {
        super(settings);
        weights = settings.getBlend().getFactors();
        positions = settings.getBlend().getPositions();
    }

    protected ArgbColor blendColor(double t, ArgbColor color, double from, double to, double weightFrom, double weightTo) {
        return scaleColor(color, interpolate(t, from, to, weightFrom, weightTo));
    }

    protected ArgbColor blendInverseColor(double t, ArgbColor color, double from, double to, double weightFrom,
        double weightTo) {
        return scaleColor(color, 1.0 - interpolate(t, from, to, weightFrom, weightTo));
    }

    // Linear interpolation of the weight over [x0, x1], always walking from the smaller weight upwards.
    protected double interpolate(double x, double x0, double x1, double y0, double y1) {
        double result;
        // Both branches trace the same line: with x0 = 0, x1 = 1, y0 = 0.8 and y1 = 0.2, x = 0.25
        // gives 0.2 + 0.75 * 0.6 = 0.65, which equals 0.8 - 0.25 * 0.6.
        if (y0 <= y1) {
            result = y0 + (x - x0) / (x1 - x0) * (y1 - y0);
        }
        else {
            result = y1 + (1.0 - (x - x0) / (x1 - x0)) * (y0 - y1);
        }
        return result;
    }

    protected List<ArgbColor[]> buildStopSegments() {
        int levels = 256;
        ArgbColor start = settings.getCenterColor();
        ArgbColor end = settings.getSurroundColors()[0];
        List list = new ArrayList(positions.length - 1);
        for (int index = 0; index < positions.length - 1; index++) {
            float p = positions[index];
            float q = positions[index + 1];
            float w0 = weights[index];
            float w1 = weights[index + 1];
            // Each end color mixes the center color and the first surround color with weights w
            // and 1 - w; the surround array must not be empty.
            ArgbColor c0 = ColorMixer.mix(start, end, w0, 1.0F - w0);
            ArgbColor c1 = ColorMixer.mix(start, end, w1, 1.0F - w1);
            // Ramp length grows with interval width: positions 0.2 and 0.5 give ceil(0.3 * 256) =
            // 77 levels.
            int count = (int)Math.ceil(Math.abs(q - p) * 256.0F);
            list.add(new ColorRamp(count).build(c0, c1));
        }
        return list;
    }

    protected ArgbColor stopColorAt(List<ArgbColor[]> segmentList, CurveSegment segment, double t) {
        double clamped = Math.max(0.0, Math.min(1.0, t));
        for (int i = positions.length - 1; i > 0; i--) {
            float lo = positions[i - 1];
            float hi = positions[i];
            if (lo <= clamped && clamped <= hi) {
                return pickStop(segmentList.get(i - 1), (clamped - lo) / (hi - lo));
            }
            // For either order of the interval, fraction 0 falls at positions[i - 1], which
            // matches the ramp's start color built from weights[i - 1].
            if (hi <= clamped && clamped <= lo) {
                return pickStop(segmentList.get(i - 1), (lo - clamped) / (lo - hi));
            }
        }
        return ArgbColor.fromArgb(0);
    }
}
