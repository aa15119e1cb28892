/*
 * Holds the gradient settings and supplies the color helpers that the subclasses combine. Ramps
 * between color pairs are built with 256 levels, pickStop turns a fraction into a ramp entry, and
 * the scale, blend and clamp helpers keep every channel within 0 to 255 before a color is made.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.coloring.ColorRamp;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.ShapeRegion;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientRendererBase<T extends ShapeRegion> implements GradientRenderer<T> {
    private static final int CHANNEL_LEVELS = 256;
    protected GradientSettings settings;

    protected GradientRendererBase(GradientSettings settings) {
        this.settings = settings;
    }

    /**
     * Builds one ramp per adjacent color pair, so n colors give n - 1 ramps, and one color or none
     * gives an empty list.
     */
    protected List<ArgbColor[]> buildSegments(ArgbColor[] colors) {
        List list = new ArrayList();
        for (int index = 0; index < colors.length - 1; index++) {
            list.add(buildSegment(colors[index], colors[index + 1]));
        }
        return list;
    }

    protected ArgbColor[] buildSegment(ArgbColor start, ArgbColor end) {
        return new ColorRamp(CHANNEL_LEVELS).build(start, end);
    }

    // Maps t, clamped to [0, 1], onto the nearest entry of the color table.
    protected ArgbColor pickStop(ArgbColor[] colors, double t) {
        return colors[(int)Math.round(Math.max(0.0, Math.min(1.0, t)) * (colors.length - 1))];
    }

    /**
     * Weighted mix of two channels with t clamped to [0, 1]: t = 1 gives the first channel and t =
     * 0 the second; only the low byte of each input is used, and the product truncates toward
     * zero.
     */
    protected int blendChannel(int first, int second, double t) {
        if (t < 0.0) {
            t = 0.0;
        }
        if (t > 1.0) {
            t = 1.0;
        }
        return clampChannel((int)((first & 0xFF) * t + (second & 0xFF) * (1.0 - t)));
    }

    protected ArgbColor scaleColor(ArgbColor color, double factor) {
        return ArgbColor.fromArgb(scaleChannel(color.getA(), factor), 
            scaleChannel(color.getR(), factor), 
            scaleChannel(color.getG(), factor), 
            scaleChannel(color.getB(), factor));
    }

    /**
     * Scales the channel's low byte and clamps the result, so a factor of 1.5 on 200 gives 255 and
     * a negative factor gives 0.
     */
    protected int scaleChannel(int channel, double factor) {
        return clampChannel((int)((channel & 0xFF) * factor));
    }

    protected int clampChannel(int value) {
        return Math.min(255, Math.max(0, value));
    }

    protected ArgbColor makeColor(int channel0, int channel1, int channel2, int channel3) {
        return ArgbColor.fromArgb(clampChannel(channel0), clampChannel(channel1), clampChannel(channel2), clampChannel(channel3));
    }
}
