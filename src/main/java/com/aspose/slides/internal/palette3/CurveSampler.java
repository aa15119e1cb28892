package com.aspose.slides.internal.palette3;

import com.aspose.slides.internal.fs.ArgbColor;

/**
 * Performs smooth color interpolation along a curve through given color points.
 */
public class CurveSampler {
    private final int maxSegments;
    private final int multiplier;

    /**
     * Creates a color curve interpolator with defined limits.
     *
     * @param maxSegments Maximum number of interpolated colors.
     * @param multiplier  Segment density multiplier.
     */
    public CurveSampler(int maxSegments, int multiplier) {
        this.maxSegments = maxSegments;
        this.multiplier = multiplier;
    }

    /**
     * Builds a smooth color sequence along multiple color points.
     *
     * @param colors The color points.
     * @param keys Normalized position array corresponding to each color.
     * @param length Length used to choose the number of segments.
     * @return A smoothly interpolated color array.
     */
    public ArgbColor[] sample(ArgbColor[] colors, float[] keys, double length) {
        // The interval count is the number of stops minus one, and it selects the segment density.
        return sampleSegments(colors, keys, chooseSegmentCount(colors.length - 1, length));
    }

    private int chooseSegmentCount(int intervals, double length) {
        // Two or three intervals get fixed counts; longer paths get more segments for the larger
        // stop counts.
        if (intervals == 2) return 16;

        if (intervals == 3) {
            if (length < 128)
                return 16;
            else
                return 64;
        }

        if (length < 128)
            return 48;
        else if (length < 512)
            return 64;
        else
            return 256;
    }

    /**
     * Builds a smooth color sequence along multiple color points.
     *
     * @param colors The color points.
     * @param keys Normalized position array corresponding to each color.
     * @param segments Number of segments.
     * @return A smoothly interpolated color array.
     */
    public ArgbColor[] sampleSegments(ArgbColor[] colors, float[] keys, int segments) {

        // Mutates the caller's keys in place, raising any key that is below its predecessor so the
        // forward scan in interpolateKeys never moves backward.
        makeMonotonic(keys);

        // The output size is segments times the multiplier, capped at maxSegments; 48 × 256 gives
        // 12288, which is capped to 4096.
        int size = segments * multiplier;
        size = Math.min(this.maxSegments, size);
        ArgbColor[] array1 = interpolateKeys(segments + 1, colors, keys);

        return interpolateUniform(size, array1, (double) size / (double) segments);
    }

    /**
     * Ensures that color stop positions are monotonic.
     */
    private void makeMonotonic(float[] keys) {
        for (int i = 0; i < keys.length - 1; i++) {
            float current = keys[i];
            float next = keys[i + 1];
            if (next < current)
                keys[i + 1] = current;
        }
    }

    /**
     * Performs interpolation based on normalized position keys.
     */
    private ArgbColor[] interpolateKeys(int size, ArgbColor[] colors, float[] keys) {
        ArgbColor[] array1 = new ArgbColor[size];
        int startIndex = 0;

        for (int i = 0; i < size; i++) {
            double position = (double) i / (double) (size - 1);
            // Keys are assumed to span 0 to 1. If the last key is below 1, the scan runs past the
            // end of the array. Two equal keys make localRatio divide by zero.
            while (keys[startIndex + 1] < position)
                startIndex++;

            ArgbColor color1 = colors[startIndex];
            ArgbColor color2 = colors[(startIndex + 1)];
            double startValue = keys[startIndex];
            double localRatio = (position - startValue) / (keys[(startIndex + 1)] - startValue);

            array1[i] = ColorBlender.mixColors(color1, color2, 1.0 - localRatio, localRatio);
        }
        return array1;
    }

    /**
     * Performs uniform color interpolation across a target range.
     */

    private ArgbColor[] interpolateUniform(int size, ArgbColor[] colors, double unit) {
        ArgbColor[] array1 = new ArgbColor[size];
        int startIndex = 0;
        ArgbColor color1 = colors[0];
        ArgbColor color2 = colors[1];
        double startValue = 0;

        for (int i = 0; i < array1.length; i++) {
            double position = i;
            // At most one segment advance happens per output index, which is enough because unit
            // is the size per segment and is normally at least 1. The last source entry is used
            // only as color2.
            if ((startIndex + 1) * unit < position) {
                startIndex++;
                startValue = startIndex * unit;
                color1 = colors[startIndex];
                color2 = colors[(startIndex + 1)];
            }

            double localRatio = (position - startValue) / unit;
            array1[i] = ColorBlender.mixColors(color1, color2, 1.0 - localRatio, localRatio);
        }

        return array1;
    }

}
