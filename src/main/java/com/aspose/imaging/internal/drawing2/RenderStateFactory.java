/*
 * Builds a RenderState from a size: the size is rounded, and a scale matrix maps the original size
 * onto the rounded one.
 */
package com.aspose.imaging.internal.drawing2;

import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.render2.PointRounder;

public final class RenderStateFactory
{
    public static RenderState createRenderState(SizeF2 size)
    {
        SizeF2 roundedSize = PointRounder.roundPoint(size);
        Matrix2 scale = computeScale(roundedSize, size);
        return new RenderState(roundedSize, scale);
    }

    private static Matrix2 computeScale(SizeF2 rounded, SizeF2 size)
    {
        // Ratio of rounded to original size on each axis; if a width of 100.4 rounds to 100, x is
        // about 0.996.
        float x = rounded.getWidth() / size.getWidth();
        float y = rounded.getHeight() / size.getHeight();
        Matrix2 scale = new Matrix2();
        scale.scale(x, y);
        return scale;
    }

    private RenderStateFactory()
    {
    }
}
