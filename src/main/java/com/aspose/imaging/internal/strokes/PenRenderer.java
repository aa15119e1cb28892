/*
 * Configures a CanvasContext's stroke settings from a Pen2. applyPen derives one width from the
 * pen and the canvas transform, then uses it both as the line width and as the multiplier for the
 * dash offset and pattern, so the dashes grow with the stroke. Brush, cap, join and miter limit
 * are translated through CanvasBrushFactory and FlagConverter.
 */
package com.aspose.imaging.internal.strokes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.canvasbrushes.CanvasBrushFactory;
import com.aspose.imaging.internal.canvas2.CanvasContext;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.render2.FlagConverter;
import com.aspose.imaging.internal.render2.MatrixUtils;

public class PenRenderer
{
    public static final int DEFAULT_FLAG = 1;
    private final CanvasBrushFactory brushStyleProvider;
    private final CanvasContext canvasContext;

    public PenRenderer(final CanvasBrushFactory brushStyleProvider, final CanvasContext canvasContext)
    {
        if (brushStyleProvider == null)
        {
            throw new ArgumentNullException("brushStyleProvider");
        }
        if (canvasContext == null)
        {
            throw new ArgumentNullException("canvasContext");
        }

        this.brushStyleProvider = brushStyleProvider;
        this.canvasContext = canvasContext;
    }

    /**
     * A transform that is null or has no scaling part is treated as absent when the width is
     * chosen.
     */
    private static boolean isValidBrush(final Matrix2 brush)
    {
        return brush != null && MatrixUtils.hasScaling(brush);
    }

    private static float[] getScaledDashPattern(final Pen2 pen, final float scale)
    {
        return scaleValues(DashPatterns.getDashPattern(pen), scale);
    }

    private static float[] scaleValues(float[] values, final float scale)
    {
        final float[] scaledValues = new float[values.length];
        for (int index = 0; index < scaledValues.length; ++index)
        {
            // Values are multiples of the stroke width: a width of 2 turns the dash-dot pattern
            // {5,2,1,2} into {10,4,2,4}, with each result passed through MathUtils.round.
            scaledValues[index] = MathUtils.round(values[index] * scale);
        }
        return scaledValues;
    }

    public final void applyPen(final Pen2 pen)
    {
        if (pen == null)
        {
            throw new ArgumentNullException("pen");
        }
        final float scale = computeStrokeWidth(pen);
        applyPenStyle(pen, scale);
        applyDashStyle(pen, scale);
    }

    private float computeStrokeWidth(final Pen2 pen)
    {
        // Without a usable transform the width is clamped to at least 1, so a pen of width 0.5 or
        // 0 strokes at 1.
        if (!isValidBrush(this.canvasContext.getTransform()))
        {
            return MathUtils.max(pen.getWidth(), 1.f);
        }
        else
        {
            final Matrix2 scaleMatrix = MatrixUtils.getScaleMatrix(this.canvasContext.getTransform());
            // A pen that stays at least 1 after the transform's scale keeps its own width; a
            // thinner one gets the width MatrixUtils.scaleWidth derives from the scale factor and
            // 1.
            if (MatrixUtils.transformWidth(scaleMatrix, pen.getWidth()) >= 1.f)
            {
                return pen.getWidth();
            }
            return MatrixUtils.scaleWidth(scaleMatrix.getScaleFactor(), 1.f);
        }
    }

    private void applyPenStyle(final Pen2 pen, final float scale)
    {
        final CanvasContext canvasContext = this.canvasContext;
        canvasContext.setMiterLimit(pen.getMiterLimit());
        canvasContext.setLineWidth(scale);
        canvasContext.setLineCap(FlagConverter.toLineCap(pen.getLineCap()));
        canvasContext.setLineJoin(FlagConverter.toLineJoin(pen.getLineJoin()));
        canvasContext.setStrokeStyle(this.brushStyleProvider.createBrush(pen.getBrush()));
    }

    private void applyDashStyle(final Pen2 pen, final float scale)
    {
        // Style 0 clears any dash left on the shared canvas context by an earlier pen; without
        // this reset the earlier dash would carry over.
        if (pen.getDashStyle() == 0)
        {
            resetDash();
        }
        else
        {
            applyDashArray(pen, scale);
        }
    }

    private void applyDashArray(final Pen2 pen, final float scale)
    {
        final CanvasContext canvasContext = this.canvasContext;
        // The offset is scaled by the same width as the pattern, so it stays in step with the dash
        // lengths.
        canvasContext.setLineDashOffset(pen.getDashOffset() * scale);
        if (pen.getDashStyle() != 0)
        {
            canvasContext.setLineDash(getScaledDashPattern(pen, scale));
        }
    }

    private void resetDash()
    {
        final CanvasContext canvasContext = this.canvasContext;
        canvasContext.setLineDashOffset(0.f);
        canvasContext.setLineDash(new float[0]);
    }
}
