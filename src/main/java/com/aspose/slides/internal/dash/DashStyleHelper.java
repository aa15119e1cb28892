/*
 * Turns pen settings into dash data for stroking. createDashes scales the pen's dash template by
 * the pen width and derives a starting offset. It then hands both, with the path consumer, to a
 * DashPattern, or returns null when the pen needs no dashing. createCapRenderer picks the cap
 * shape drawn on each dash end from the dash cap code.
 */
package com.aspose.slides.internal.dash;

import com.aspose.slides.exceptions.InvalidEnumArgumentException;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.shapepath.PathConsumer;
import com.aspose.slides.internal.stroke.ShapeContext;
import com.aspose.slides.internal.stroke.StrokeContext;
import com.aspose.slides.internal.caps.CapRenderer;
import com.aspose.slides.internal.caps.FlatCapRenderer;
import com.aspose.slides.internal.caps.RoundCapRenderer;
import com.aspose.slides.internal.caps.SquareCapRenderer;
import com.aspose.slides.internal.caps.TriangleCapRenderer;

public class DashStyleHelper {
    public static DashPattern createDashes(PenSettings penSettings, Geometry outline, PathConsumer pathConsumer)
    {
        // Dash style 0 yields no pattern; callers must handle null.
        if (penSettings.getDashStyle() == 0)
        {
            return null;
        }
        else if (penSettings.getDashStyle() == 5 && penSettings.getDashes().length == 1)
        {
            // Style 5 with a single-entry template also yields no pattern.
            return null;
        }
        else
        {
            boolean isCompoundPath = outline.isCompound();
            float[] dashes = computeDashArray(penSettings);
            // The dashes must be computed first, because the offset for capped compound paths
            // depends on their adjusted total length.
            float offset = computeDashLength(penSettings, isCompoundPath, dashes);
            return new DashPattern(offset, dashes, pathConsumer);
        }
    }

    /**
     * The offset is the pen's dash offset in width units times the width. For example, width 2 and
     * template [3, 1] with a cap give dashes [4, 4], so a compound path gets 0 + 8 - 2 = 6.
     */
    private static float computeDashLength(PenSettings penSettings, boolean isCompoundPath, float[] dashes)
    {
        float offset = penSettings.getDashOffset() * penSettings.getWidth();
        if (penSettings.getDashCap() != 0 && isCompoundPath)
        {
            float dashLength = 0.0F;

            for (float dash : dashes)
            {
                dashLength += dash;
            }

            offset = offset + dashLength - penSettings.getWidth();
        }

        return offset;
    }

    /**
     * Each template entry is multiplied by the width. An odd-length template gets one extra zero
     * gap; for example, [3] at width 2 becomes [6, 0], then [4, 2] when a cap is set.
     */
    private static float[] computeDashArray(PenSettings penSettings) {
        float width = penSettings.getWidth();
        float[] templ = penSettings.getDashes();
        // Pad to an even length so every dash has a matching gap
        float[] dashes = new float[templ.length % 2 == 0 ? templ.length : templ.length + 1];

        for(int i = 0; i < templ.length; ++i)
        {
            dashes[i] = templ[i] * width;
        }

        if (penSettings.getDashCap() != 0)
        {
            // Caps extend each dash, so shorten dashes and widen gaps by the cap size
            for(int i = 0; i < dashes.length; ++i)
            {
                if (i % 2 == 0)
                {
                    dashes[i] -= width;
                    // The clamp keeps each dash slightly positive. For example, template [0.5] at
                    // width 2 gives 1 - 2 = -1, raised to 0.002.
                    dashes[i] = Math.max(dashes[i], width * 0.001F);
                }
                else
                    dashes[i] += width;
            }
        }

        return dashes;
    }

    /**
     * Code 0 is flat, 2 is round and 3 is square or triangle. Every other code, including 1,
     * throws InvalidEnumArgumentException.
     */
    public static CapRenderer createCapRenderer(PenSettings penSettings, StrokeContext strokeContext)
    {
        switch (penSettings.getDashCap())
        {
            case 0:
                return new FlatCapRenderer();
            default:
                throw new InvalidEnumArgumentException("DashCap");
            case 2:
                return new RoundCapRenderer();
            case 3:
                // Square dash caps under a ShapeContext get no renderer, so callers must accept
                // null here.
                if(strokeContext instanceof ShapeContext){
                    return null;
                }
                // The square renderer receives half the pen width and the pen's cap inset.
                return penSettings.getCapSettings().isTriangular()
                        ? new TriangleCapRenderer()
                        : new SquareCapRenderer(penSettings.getWidth() / 2.0F, penSettings.getCapSettings().getInset());
        }
    }
}
