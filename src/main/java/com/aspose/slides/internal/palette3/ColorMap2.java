package com.aspose.slides.internal.palette3;

import com.aspose.slides.internal.color.ColorMath;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.fs.ArgbColor;

/**
 * Precomputed color lookup table built from the stops, with optional gamma on lookup.
 */
public class ColorMap2 {
    /**
     * Gamma correction flag.
     */
    private final boolean gammaCorrected;

    /**
     * Color table for interpolation.
     */
    private final ArgbColor[] colors;

    /**
     * Creates a color map with multiple gradient segments.
     *
     * @param scale      Length used to choose the number of interpolation segments.
     * @param colorStops Array of color stops and positions.
     * @param useGamma   Whether gamma correction should be applied.
     */
    public ColorMap2(double scale, PathData colorStops, boolean useGamma) {
        ArgbColor[] stops = colorStops.getTypes();

        // Exactly two stops use a 256-entry ramp; any other count uses the curve sampler, which
        // holds at most 4096 entries.
        if (stops.length - 1 == 1) {

            ColorRamp colorInterpolator = new ColorRamp(256);

            colors = colorInterpolator.createGradient(stops[0], stops[1]);
        } else {
            CurveSampler curveInterpolator = new CurveSampler(4096, 256);

            colors = curveInterpolator.sample(stops, colorStops.getValues(), scale);
        }

        gammaCorrected = useGamma;
    }

    /**
     * Returns a color at the specified normalized position (0.0–1.0).
     *
     * @param t Position between 0.0 and 1.0.
     * @return The corresponding interpolated color.
     */
    public ArgbColor getColor(double t) {        
        // Clamps t to [0,1] and rounds to the nearest table index, so NaN is not handled by the
        // clamp. For a 256-entry table, t = 0.5 gives 127.5, which rounds to index 128.
        double clamped = Math.max(Math.min(t, 1.0), 0.0);                
        double scaled = clamped * (colors.length - 1);                
        int index = (int) Math.round(scaled);                
        ArgbColor color = colors[index];                
        if (gammaCorrected) {                        
            int argb = color.toArgb();
                        
            // The exponent is 1/2.2, applied to each looked-up color rather than stored in the
            // table.
            int corrected = ColorMath.applyGamma(argb, 0.45454545454545453);
                        
            color = ArgbColor.fromArgb(corrected);
        }

        return color;
    }    
}
