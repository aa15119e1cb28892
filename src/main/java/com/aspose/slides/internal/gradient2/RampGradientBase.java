/*
 * Adds the brush's blend table, positions paired with offsets by index, to the base sampler. Blend
 * values are interpolated linearly between neighbouring entries. They are used either as a scale
 * factor for a color or, in buildRamps, as mixing weights for per-interval ramps that
 * sampleMirrored later indexes by position.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.palette3.ColorBlender;
import com.aspose.slides.internal.palette3.ColorRamp;

import java.util.ArrayList;
import java.util.List;

public abstract class RampGradientBase<T extends Segment> extends GradientBase<T> {
    /**
     * Read once from the brush's blend in the constructor. Entries of positions and offsets
     * correspond by index.
     */
    protected float[] positions;
    protected float[] offsets;

    protected RampGradientBase(GradientBrush brush) {
        super(brush);
        this.positions = brush.getBlend().getPositions();
        this.offsets = brush.getBlend().getOffsets();
    }

    protected ArgbColor scaleColorAt(double position, ArgbColor color, double offsetFrom, double offsetTo, double valueFrom, double valueTo) {
        return this.scaleColor(color, this.interpolate(position, offsetFrom, offsetTo, valueFrom, valueTo));
    }

    protected ArgbColor scaleColorInverse(double position, ArgbColor color, double offsetFrom, double offsetTo, double valueFrom, double valueTo) {
        return this.scaleColor(color, 1.0D - this.interpolate(position, offsetFrom, offsetTo, valueFrom, valueTo));
    }

    /**
     * Both branches trace the same line, from valueFrom at offsetFrom to valueTo at offsetTo. For
     * offsets 0..1 and position 0.5, values 0.2..0.8 give 0.2 + 0.5 × 0.6 = 0.5, and values
     * 0.8..0.2 give 0.2 + (1 - 0.5) × 0.6 = 0.5.
     */
    protected double interpolate(double position, double offsetFrom, double offsetTo, double valueFrom, double valueTo) {
        double result;
        if (valueFrom <= valueTo) {
            result = valueFrom + (position - offsetFrom) / (offsetTo - offsetFrom) * (valueTo - valueFrom);
        } else {
            result = valueTo + (1.0D - (position - offsetFrom) / (offsetTo - offsetFrom)) * (valueFrom - valueTo);
        }

        return result;
    }

    protected List<ArgbColor[]> buildRamps() {
        int resolution = 256;
        ArgbColor startColor = this.owner.getStartColor();
        ArgbColor endColor = this.owner.getColors()[0];
        ArrayList ramps = new ArrayList(this.offsets.length - 1);

        for(int index = 0; index < this.offsets.length - 1; ++index) {
            float offsetFrom = this.offsets[index];
            float offsetTo = this.offsets[index + 1];
            float valueFrom = this.positions[index];
            float valueTo = this.positions[index + 1];
            // Each end of the interval mixes the start and end colors with weights valueFrom and 1
            // - valueFrom.
            ArgbColor from = ColorBlender.mixColors(startColor, endColor, valueFrom, 1.0F - valueFrom);
            ArgbColor to = ColorBlender.mixColors(startColor, endColor, valueTo, 1.0F - valueTo);
            // Ramp length is proportional to the width of the offset interval.
            int length = (int)Math.ceil((double)(Math.abs(offsetTo - offsetFrom) * resolution));
            ramps.add((new ColorRamp(length)).createGradient(from, to));
        }

        return ramps;
    }

    // Offsets may run in either direction, so both orderings of an interval are checked.
    protected ArgbColor sampleMirrored(List<ArgbColor[]> ramps, double position) {
        position = Math.max(0.0D, Math.min(1.0D, position));
        // Scanning from the last interval down means a position on a shared offset uses the later
        // interval. Both branches measure the local fraction from offsets[index - 1], so offsets
        // 0, 0.5, 1 and position 0.75 give interval 1 and fraction 0.5.
        for(int index = this.offsets.length - 1; index > 0; --index) {
            float first = this.offsets[index - 1];
            float second = this.offsets[index];
            if ((double) first <= position && position <= (double) second) {
                return this.sampleRamp(ramps.get(index - 1), (position - (double)first) / (double)(second - first));
            }
            if ((double) second <= position && position <= (double) first) {
                return this.sampleRamp(ramps.get(index - 1), ((double)first - position) / (double)(first - second));
            }
        }
        // Reached only when no interval holds the clamped position, for example when the offsets
        // do not cover 0..1.
        return ArgbColor.fromArgb(0);
    }
}
