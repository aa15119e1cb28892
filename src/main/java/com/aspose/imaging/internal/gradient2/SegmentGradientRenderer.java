/*
 * Maps a position t onto a list of color stops. segmentColorAt reads a precomputed ramp for the
 * stop interval that contains t, while blendSegments mixes that interval's two end colors
 * linearly. Both clamp t to [0, 1], scan intervals from the last one down, accept intervals in
 * either order, and return fromArgb(0) when no interval contains t.
 */
package com.aspose.imaging.internal.gradient2;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics2.GradientSettings;
import com.aspose.imaging.internal.regions.ShapeRegion;

import java.util.List;

public abstract class SegmentGradientRenderer<T extends ShapeRegion> extends GradientRendererBase<T> {
    protected SegmentGradientRenderer(GradientSettings settings) {
        super(settings);
    }

    protected ArgbColor segmentColorAt(double t, List<ArgbColor[]> segmentList, float[] positions) {
        double clamped = Math.max(0.0, Math.min(1.0, t));
        // The ramp index and the stop index move together, so the interval between positions[j -
        // 1] and positions[j] uses segmentList entry index; this relies on there being one ramp
        // per stop interval.
        int index = segmentList.size() - 1;
        int j = positions.length - 1;
        while (j > 0) {
            float lo = positions[j - 1];
            float hi = positions[j];
            if (lo > hi) {
                float swap = lo;
                lo = hi;
                hi = swap;
            }
            // Because the search runs from the top, a t lying on a shared boundary takes the
            // higher interval.
            if (lo <= clamped && clamped <= hi) {
                double fraction = ratio(clamped, lo, hi);
                return pickStop(segmentList.get(index), fraction);
            }
            j--;
            index--;
        }
        return ArgbColor.fromArgb(0);
    }

    protected ArgbColor blendSegments(double t, ArgbColor[] colors, float[] positions) {
        double clamped = Math.max(0.0, Math.min(1.0, t));
        for (int i = positions.length - 1; i > 0; i--) {
            ArgbColor c1 = colors[i - 1];
            ArgbColor c2 = colors[i];
            float lo = positions[i - 1];
            float hi = positions[i];
            if (lo > hi) {
                ArgbColor swapColor = c1;
                c1 = c2;
                c2 = swapColor;
                float swap = lo;
                lo = hi;
                hi = swap;
            }
            if (lo <= clamped && clamped <= hi) {
                // With lo = 0.25, hi = 0.75 and t = 0.5, each end color is scaled by 0.5 and the
                // two are summed channel by channel; makeColor clamps the sums, and alpha is
                // always 255.
                ArgbColor s1 = scaleSegmentColor(clamped, c2, lo, hi);
                ArgbColor s2 = inverseSegmentColor(clamped, c1, lo, hi);
                int channel = (s1.getA() & 0xFF) + (s2.getA() & 0xFF);
                return makeColor(255, (s1.getR() & 0xFF) + (s2.getR() & 0xFF), (s1.getG() & 0xFF) + (s2.getG() & 0xFF), (s1.getB() & 0xFF) + (s2.getB() & 0xFF));
            }
        }
        return ArgbColor.fromArgb(0);
    }

    protected ArgbColor scaleSegmentColor(double t, ArgbColor color, double lo, double hi) {
        return scaleColor(color, ratio(t, lo, hi));
    }

    protected ArgbColor inverseSegmentColor(double t, ArgbColor color, double lo, double hi) {
        return scaleColor(color, 1.0 - ratio(t, lo, hi));
    }

    protected double ratio(double t, double lo, double hi) {
        return (t - lo) / (hi - lo);
    }
}
