/*
 * Maps a position, clamped to 0..1, onto a list of stops, scanning intervals from the last one
 * down. It either indexes a prebuilt ramp for the matching interval or blends that interval's two
 * end colors by the local fraction. Stops may descend within an interval. When no interval holds
 * the position, the result is ArgbColor.fromArgb(0).
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;

import java.util.List;

public abstract class StopGradientBase<T extends Segment> extends GradientBase<T> {

    protected StopGradientBase(GradientBrush brush) {
        super(brush);
    }

    protected ArgbColor sampleStops(double position, List<ArgbColor[]> ramps, float[] stops) {
        position = Math.max(0.0D, Math.min(1.0D, position));
        // rampIndex moves in step with stopIndex, so ramps needs one entry per stop interval.
        // buildSegments gives exactly that when the color and stop counts are equal.
        int rampIndex = ramps.size() - 1;
        int stopIndex = stops.length - 1;
        while(stopIndex > 0) {
            float lower = stops[stopIndex - 1];
            float upper = stops[stopIndex];
            if (lower > upper) {
                float swap = lower;
                lower = upper;
                upper = swap;
            }
            if ((double) lower <= position && position <= (double) upper) {
                // The swap only serves the range test; the fraction keeps the original order, so
                // it is 0 at stops[stopIndex - 1]. For example, stops 0, 0.4, 1 and position 0.7
                // give (0.7 - 0.4) / 0.6 = 0.5, which is entry 128 of the last ramp.
                double local = fraction(position, stops[stopIndex - 1], stops[stopIndex]);
                return this.sampleRamp(ramps.get(rampIndex), local);
            }
            --stopIndex;
            --rampIndex;
        }
        return ArgbColor.fromArgb(0);
    }

    protected ArgbColor blendStops(double position, ArgbColor[] colors, float[] stops) {
        position = Math.max(0.0D, Math.min(1.0D, position));
        for(int index = stops.length - 1; index > 0; --index) {
            ArgbColor lowerColor = colors[index - 1];
            ArgbColor upperColor = colors[index];
            float lower = stops[index - 1];
            float upper = stops[index];
            // Colors swap along with their stops so that each color stays tied to its position.
            if (lower > upper) {
                ArgbColor swapColor = lowerColor;
                lowerColor = upperColor;
                upperColor = swapColor;
                float swap = lower;
                lower = upper;
                upper = swap;
            }
            if ((double) lower <= position && position <= (double) upper) {
                // At fraction 0.25 the upper color gets weight 0.25 and the lower color 0.75. The
                // channels are then summed, clamped and given alpha 255.
                upperColor = this.scaleColorAt(position, upperColor, lower, upper);
                lowerColor = this.scaleColorInverse(position, lowerColor, lower, upper);
                return this.makeColor(255,
                        (upperColor.getRed() & 255) + (lowerColor.getRed() & 255),
                        (upperColor.getGreen() & 255) + (lowerColor.getGreen() & 255),
                        (upperColor.getBlue() & 255) + (lowerColor.getBlue() & 255));
            }
        }
        return ArgbColor.fromArgb(0);
    }

    protected ArgbColor scaleColorAt(double position, ArgbColor color, double lower, double upper) {
        return this.scaleColor(color, this.fraction(position, lower, upper));
    }

    protected ArgbColor scaleColorInverse(double position, ArgbColor color, double lower, double upper) {
        return this.scaleColor(color, 1.0D - this.fraction(position, lower, upper));
    }

    protected double fraction(double position, double lower, double upper) {
        return (position - lower) / (upper - lower);
    }
}
