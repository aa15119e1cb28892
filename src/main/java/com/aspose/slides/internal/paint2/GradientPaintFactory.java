/*
 * Turns GeometryDefaults gradient data into a GradientSpec (start and end points, stop positions,
 * stop colors, wrap mode and clamp flag) and wraps it in a GradientPaintContext for AWT painting.
 * Stops come from the path data when it has types. Otherwise they come from the point arrays when
 * the gradient is reversed, and otherwise from the colors array at positions 0 and 1.
 * createPaintContext rebuilds the spec on every call.
 */
package com.aspose.slides.internal.paint2;

import com.aspose.slides.internal.color.ColorUtils;
import com.aspose.slides.internal.drawing6.GeometryDefaults;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing6.PointArrays;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;

import java.awt.PaintContext;
import java.awt.geom.AffineTransform;

/**
 * Строит CPU-gradient (GradientSpec) и создаёт PaintContext для AWT-фейллов.
 */
public class GradientPaintFactory {
    private final GeometryDefaults gradient;


    public GradientPaintFactory(GeometryDefaults paint) {
        gradient = paint;
    }

    /**
     * Строит спеку (start/end, массивы фракций/цветов, wrap/линейность) на основе default’ов.
     */
    public GradientSpec buildGradient() {
        float[] positions = new float[]{0.0f, 1.0f};
        ArgbColor[] colors = gradient.getColors();
        // At least two colors are required; the first two are the endpoints for the interpolated
        // stops below.
        ArgbColor start = colors[0];
        ArgbColor end = colors[1];

        PointArrays points = gradient.getPoints();

        // A path with no types falls through to the point-array branch.
        PathData path = gradient.hasPath() ? gradient.getPath() : null;

        if (path != null && path.getTypes() != null && path.getTypes().length > 0) {
            positions = new float[path.getValues().length];
            colors = new ArgbColor[path.getTypes().length];

            for (int i = 0; i < path.getValues().length; i++) {
                positions[i] = path.getValues()[i];
            }

            for (int i = 0; i < path.getTypes().length; i++) {
                ArgbColor color;

                // Path colors are converted by ColorUtils.toLinear only for clamped, non-reversed
                // gradients; other cases keep them as given.
                if (!gradient.isReversed() && gradient.isClamped()) {
                    color = ArgbColor.fromArgb(ColorUtils.toLinear(path.getTypes()[i].toArgb()));
                } else {
                    color = path.getTypes()[i];
                }

                colors[i] = color;
            }
        } else {

            if (gradient.isReversed() && points != null) {
                positions = new float[points.getXs().length];
                colors = new ArgbColor[points.getYs().length];

                for (int i = 0; i < points.getXs().length; i++) {
                    positions[i] = points.getXs()[i];
                }

                // Both formulas give start + (end − start)·c2 per channel, one measured from start
                // and one from end; coef flips each stop so they alternate. With start alpha 0,
                // end alpha 255 and c2 = 0.5, both yield 127 after truncation.
                int coef = 1;
                // Masking with 0xFF reads each channel as 0–255 before taking the signed
                // differences.
                float da = (float) (end.getAlpha() & 0xFF) - (float) (start.getAlpha() & 0xFF);
                float dr = (float) (end.getRed() & 0xFF) - (float) (start.getRed() & 0xFF);
                float dg = (float) (end.getGreen() & 0xFF) - (float) (start.getGreen() & 0xFF);
                float db = (float) (end.getBlue() & 0xFF) - (float) (start.getBlue() & 0xFF);

                for (int i = 0; i < points.getYs().length; i++) {
                    float c2 = points.getYs()[i];

                    try {
                        colors[i] = coef == 0 ? ArgbColor.fromArgb(
                                (int) ((float) (start.getAlpha() & 0xFF) + da * c2),
                                (int) ((float) (start.getRed() & 0xFF) + dr * c2),
                                (int) ((float) (start.getGreen() & 0xFF) + dg * c2),
                                (int) ((float) (start.getBlue() & 0xFF) + db * c2)
                        ) :
                                ArgbColor.fromArgb(
                                        (int) ((float) (end.getAlpha() & 0xFF) - da * (1.0F - c2)),
                                        (int) ((float) (end.getRed() & 0xFF) - dr * (1.0F - c2)),
                                        (int) ((float) (end.getGreen() & 0xFF) - dg * (1.0F - c2)),
                                        (int) ((float) (end.getBlue() & 0xFF) - db * (1.0F - c2))
                                );
                    } catch (Exception exc) {
                    }

                    coef = coef == 0 ? 1 : 0;
                }
            }

        }

        PointF2 p1 = gradient.getStart();
        PointF2 p2 = gradient.getEnd();

        return new GradientSpec(p1, p2, positions, colors, gradient.getWrapMode(), gradient.isClamped());
    }

    public PaintContext createPaintContext(AffineTransform t) {
        // Copying t first keeps the caller's transform untouched while the gradient matrix is
        // multiplied in.
        Matrix2 m = Matrix2.wrap(new AffineTransform(t));
        m.multiply(gradient.getMatrix());

        return new GradientPaintContext(m, buildGradient());
    }
}
