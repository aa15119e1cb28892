/*
 * Builds a table of stepCount colors between two ARGB endpoints and picks the method from their
 * alphas. Two opaque ends get per-channel linear steps. Two partly transparent ends get
 * alpha-weighted ColorBlender mixes. A fully transparent end fades only alpha and keeps the other
 * end's RGB. Outside the transparent-edge case, entry i uses fraction i/stepCount, so the last
 * entry stops one step short of the end color.
 */
package com.aspose.slides.internal.palette3;

import com.aspose.slides.internal.fs.ArgbColor;

/**
 * Creates smooth color gradients between two colors.
 */
public class ColorRamp {
    /**
     * Length of every array the gradient methods return.
     */
    private final int stepCount;

    /**
     * Creates a color ramp generator with the specified number of steps.
     *
     * @param stepCount Number of colors in the gradient.
     */
    public ColorRamp(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Generates an array of colors spanning from the start color to the end color.
     *
     * @param startColor The starting color.
     * @param endColor The ending color.
     * @return An array of interpolated colors.
     */
    public ArgbColor[] createGradient(ArgbColor startColor, ArgbColor endColor) {
        // Only two alphas of exactly 255 take the linear path; for example, 255 and 254 go to
        // mixedGradient.
        if ((startColor.getA() & 0xff) == 255 && (endColor.getA() & 0xff) == 255) {
            return linearGradient(startColor, endColor);
        }
        return mixedGradient(startColor, endColor);
    }

    /**
     * Generates a linear interpolation between two colors.
     */
    private ArgbColor[] linearGradient(ArgbColor startColor, ArgbColor endColor) {
        ArgbColor[] colorArray = new ArgbColor[stepCount];
        // Dividing by stepCount rather than stepCount − 1 keeps the last index short of endColor.
        // With 256 steps and red 0 to 255, index 255 gives 255·255/256 + 0.5 = 254.5, stored as
        // 254.
        float divide = 1.0f / (float) colorArray.length;

        int startAlpha = startColor.getA() & 0xff;
        int startRed = startColor.getR() & 0xff;
        int startGreen = startColor.getG() & 0xff;
        int startBlue = startColor.getB() & 0xff;

        int endAlpha = endColor.getA() & 0xff;
        int endRed = endColor.getR() & 0xff;
        int endGreen = endColor.getG() & 0xff;
        int endBlue = endColor.getB() & 0xff;

        int deltaAlpha = endAlpha - startAlpha;
        int deltaRed = endRed - startRed;
        int deltaGreen = endGreen - startGreen;
        int deltaBlue = endBlue - startBlue;

        for (int index = 0; index < colorArray.length; index++) {
            // Adding 0.5 before the int cast rounds to nearest. Each value lies between the two
            // endpoint channels, so it stays within 0–255.
            int alpha = (int) (startAlpha + index * deltaAlpha * divide + 0.5);
            int red = (int) (startRed + index * deltaRed * divide + 0.5);
            int green = (int) (startGreen + index * deltaGreen * divide + 0.5);
            int blue = (int) (startBlue + index * deltaBlue * divide + 0.5);
            colorArray[index] = ArgbColor.fromComponents(alpha, red, green, blue);
        }

        return colorArray;
    }

    private ArgbColor[] mixedGradient(ArgbColor startColor, ArgbColor endColor) {                
        int startAlpha = startColor.getA() & 0xff;
        int endAlpha = endColor.getA() & 0xff;        

        // If either alpha is zero, the pair goes to fillEdgeGradient instead of the weighted
        // blend.
        if (startAlpha != 0 && endAlpha != 0) {            
            return splineGradient(startColor, endColor);
        }        

        return fillEdgeGradient(startAlpha, endAlpha, startColor, endColor);
    }

    /**
     * Creates a transitional gradient when one of the edge colors is fully transparent.
     */
    private ArgbColor[] fillEdgeGradient(int startAlpha, int endAlpha, ArgbColor startColor, ArgbColor endColor) {        
        int edgeIndex = stepCount - 1;
        ArgbColor[] colorArray = new ArgbColor[edgeIndex + 1];
        float delta = endAlpha - startAlpha;

        // Two transparent ends give every entry ARGB 0.
        if (startAlpha == 0 && endAlpha == 0) {            
            for (int i = 0; i < colorArray.length; i++) {
                colorArray[i] = ArgbColor.fromArgb(0);
            }
        } else if (startAlpha == 0) {            
            // The endpoints are stored unchanged, so here the last entry is exactly endColor.
            // Interior entries take endColor's RGB with alpha rising linearly over edgeIndex
            // steps; with 256 steps and endAlpha 255, i = 51 gets alpha 51. With stepCount 1, the
            // single entry ends up as endColor.
            colorArray[0] = startColor;
            colorArray[edgeIndex] = endColor;            
            for (int i = 1; i < colorArray.length - 1; i++) {
                int transitionAlpha = (int) (startAlpha + delta * ((float) i / (float) edgeIndex)) & 0xff;
                colorArray[i] = ArgbColor.withAlpha(transitionAlpha, endColor);
            }
        } else if (endAlpha == 0) {            
            colorArray[0] = startColor;
            colorArray[edgeIndex] = endColor;            
            for (int i = 1; i < colorArray.length - 1; i++) {
                int transitionAlpha = (int) (startAlpha + delta * ((float) i / (float) edgeIndex)) & 0xff;
                colorArray[i] = ArgbColor.withAlpha(transitionAlpha, startColor);
            }
        }

        return colorArray;
    }

    private ArgbColor[] splineGradient(ArgbColor startColor, ArgbColor endColor) {
        ArgbColor[] colorArray = new ArgbColor[stepCount];
        int startAlpha = startColor.getA() & 0xff;
        int startRed = startColor.getR() & 0xff;
        int startGreen = startColor.getG() & 0xff;
        int startBlue = startColor.getB() & 0xff;
        int endAlpha = endColor.getA() & 0xff;
        int endRed = endColor.getR() & 0xff;
        int endGreen = endColor.getG() & 0xff;
        int endBlue = endColor.getB() & 0xff;

        for (int index = 0; index < colorArray.length; index++) {
            // The weights 1 − factor and factor go to mixComponents, which scales each color's RGB
            // by its share of the blended alpha. For example, start (alpha 255, red 255) and end
            // (alpha 51, red 0) at factor 0.5 give alpha 153 and red 213.
            float factor = (float) index / (float) colorArray.length;

            colorArray[index] = ColorBlender.mixComponents(
                    startAlpha, startRed, startGreen, startBlue,
                    endAlpha, endRed, endGreen, endBlue,
                    1.0f - factor, factor);
        }

        return colorArray;
    }

}
