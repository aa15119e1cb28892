/*
 * Holds the brush for the pixel samplers and gives them ramp building, two ways to map a pixel to
 * a position on a segment, and channel scaling with clamping. On each render call, a subclass
 * turns the pixel into a position and then either indexes a ramp or scales and adds colors. Both
 * position helpers return -1.0 when an intersection fails, and the callers turn that into a null
 * color.
 */
package com.aspose.slides.internal.gradient2;

import com.aspose.slides.internal.brushgeometry.CurveBlendSegment;
import com.aspose.slides.internal.brushgeometry.Segment;
import com.aspose.slides.internal.brushgeometry.EdgeSegment;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawingbase.PointF;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.geometry.Segment2D;
import com.aspose.slides.internal.palette3.ColorRamp;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientBase<T extends Segment> implements PixelSampler<T> {
    protected GradientBrush owner;

    protected GradientBase(GradientBrush owner) {
        this.owner = owner;
    }

    /**
     * n colors give n - 1 ramps of 256 entries, one per neighbouring pair. Fewer than two colors
     * give an empty list.
     */
    protected List<ArgbColor[]> buildSegments(ArgbColor[] colors) {
        ArrayList segments = new ArrayList();

        for(int index = 0; index < colors.length - 1; ++index) {
            segments.add(this.buildRamp(colors[index], colors[index + 1]));
        }

        return segments;
    }

    protected ArgbColor[] buildRamp(ArgbColor from, ArgbColor to) {
        return (new ColorRamp(256)).createGradient(from, to);
    }

    protected ArgbColor sampleRamp(ArgbColor[] ramp, double position) {
        // Clamps the position to 0..1 and then rounds it onto an index. With 256 entries, 0.5 maps
        // to round(127.5) = 128.
        return ramp[(int)Math.round(Math.max(0.0D, Math.min(1.0D, position)) * (double)(ramp.length - 1))];
    }

    // Returns -1.0 when the point cannot be projected onto the segment.
    protected double normalizedPosition(PointF point, EdgeSegment segment, boolean invert) {
        PointF hit = Segment2D.of(segment.edgeBC, point).intersect(segment.medianA);
        if (hit == null) {
            return -1.0D;
        } else {
            // The position is 0 when the hit lands on pointA and 1 when it lies weightA away from
            // it.
            double position = Geometry2D.distance(hit, segment.pointA) / segment.weightA;
            return invert ? 1.0D - position : position;
        }
    }

    // Returns -1.0 when the point cannot be projected onto the segment.
    protected double axisPosition(PointF point, CurveBlendSegment segment, boolean invert) {
        Segment2D line = new Segment2D(segment.result, point);
        PointF start = segment.isDegenerate ? segment.result : line.intersect(segment.secondSpan);
        PointF end = line.intersect(segment.firstSpan);
        if (start == null || end == null) {
            return -1.0D;
        }

        // This is the ratio of the point's distance from start to the length of the span from
        // start to end. For example, 3 over 4 gives 0.75, or 0.25 when inverted.
        double position = Geometry2D.distance(start, point) / Geometry2D.distance(start, end);
        return invert ? 1.0D - position : position;
    }

    protected ArgbColor scaleColor(ArgbColor color, double factor) {
        // Alpha is scaled along with the color channels.
        return ArgbColor.fromArgb(scaleChannel(color.getAlpha(), factor),
                scaleChannel(color.getRed(), factor),
                scaleChannel(color.getGreen(), factor),
                scaleChannel(color.getBlue(), factor));
    }

    protected int scaleChannel(int channel, double factor) {
        // Masks the channel to 0..255, multiplies, truncates toward zero and clamps. For example,
        // 200 × 0.5 = 100, while 200 × 1.5 = 300 is clamped to 255.
        return clampChannel((int)((double)(channel & 255) * factor));
    }

    protected int clampChannel(int channel) {
        return Math.min(255, Math.max(0, channel));
    }

    protected ArgbColor makeColor(int alpha, int red, int green, int blue) {
        return ArgbColor.fromArgb(this.clampChannel(alpha), this.clampChannel(red), this.clampChannel(green), this.clampChannel(blue));
    }
}
