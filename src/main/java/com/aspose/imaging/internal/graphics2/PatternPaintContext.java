package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.internal.graphics.ArgbColor;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paints the raster that is formed by the
 * pattern descendants.
 */
abstract class PatternPaintContext implements PaintContext
{
    // size of pattern cell
    protected static final int CELL_SIZE = 8;

    /**
     * Fields of the specified ShapePaint object.
     */
    private int innerRed;
    private int innerGreen;
    private int innerBlue;
    private int innerAlpha;
    private int outerRed;
    private int outerGreen;
    private int outerBlue;
    private int outerAlpha;
    private int edgeRed;
    private int edgeGreen;
    private int edgeBlue;
    private int edgeAlpha;

    /**
     * Defines whether the edging is present or not.
     */
    private boolean useEdge;

    /**
     * With edging, inner is 92% primary and 8% secondary, and edge is 25% primary. Without edging,
     * inner is pure primary and edge equals outer. Example: primary red 200, secondary 0, edging
     * on gives inner 184 and edge 50.
     */
    protected PatternPaintContext(ShapePaint paint, boolean useEdge)
    {
        this.useEdge = useEdge;
        ArgbColor inner = paint.getPrimaryBrush();
        ArgbColor outer = paint.getSecondaryBrush();
        float k = (useEdge == true ? 0.92f:1f);

        innerRed = blend(inner.getRed(), outer.getRed(), k);
        innerGreen = blend(inner.getGreen(), outer.getGreen(), k);
        innerBlue = blend(inner.getBlue(), outer.getBlue(), k);
        innerAlpha = blend(inner.getAlpha(), outer.getAlpha(), k);

        // Each channel is masked to the range 0..255.
        outerRed = outer.getRed() & 0xFF;
        outerGreen = outer.getGreen() & 0xFF;
        outerBlue = outer.getBlue() & 0xFF;
        outerAlpha = outer.getAlpha() & 0xFF;

        k = (useEdge == true ? 0.25f:0f);
        edgeRed = blend(inner.getRed(), outer.getRed(), k);
        edgeGreen = blend(inner.getGreen(), outer.getGreen(), k);
        edgeBlue = blend(inner.getBlue(), outer.getBlue(), k);
        edgeAlpha = blend(inner.getAlpha(), outer.getAlpha(), k);
    }

    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel()
    {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h)
    {
        // Four ints per pixel in R, G, B, A order, matching the band order of the default RGB
        // color model raster.
        WritableRaster rs = getColorModel().createCompatibleWritableRaster(w, h);
        int[] dt = new int[w * h * 4];

        for (int j = 0; j < h; j++)
        {
            for (int i = 0; i < w; i++)
            {
                int ix = (j * w + i) * 4;
                // The pattern repeats every CELL_SIZE (8) device pixels in both directions.
                int x1 = (x + i) % CELL_SIZE;
                int y1 = (y + j) % CELL_SIZE;
                // Inside takes priority over edge. The edge color is used only when useEdge is
                // true.
                if (isInside(x1, y1))
                {
                    dt[ix + 0] = innerRed; // R
                    dt[ix + 1] = innerGreen; // G
                    dt[ix + 2] = innerBlue; // B
                    dt[ix + 3] = innerAlpha; // A
                }
                else if (useEdge && isEdge(x1, y1))
                {
                    dt[ix + 0] = edgeRed; // R
                    dt[ix + 1] = edgeGreen; // G
                    dt[ix + 2] = edgeBlue; // B
                    dt[ix + 3] = edgeAlpha; // A
                }
                else {
                    dt[ix + 0] = outerRed; // R
                    dt[ix + 1] = outerGreen; // G
                    dt[ix + 2] = outerBlue; // B
                    dt[ix + 3] = outerAlpha; // A
                }
            }
        }
        rs.setPixels(0, 0, w, h, dt);
        return rs;
    }

    /**
     * Checks whether the specified point is inside or no.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point located inside the raster part formed by
     * the aggregating pattern; false - otherwise.
     */
    protected abstract boolean isInside(int x, int y);

    /**
     * Checks whether the point is edge point of the raster part
     * formed by pattern.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point is edge point; false - otherwise.
     */
    protected boolean isEdge(int x, int y)
    {
        // A point counts as edge when one of its four neighbours is inside, or when it is a
        // corner. Neighbour coordinates can reach -1 or 8 and are passed to isInside unwrapped.
        return isInside(x + 1, y) || isInside(x - 1, y) || isInside(x, y + 1) || isInside(x, y - 1) || isCorner(x, y);
    }

    /**
     * Checks whether the point is the corner point of the raster
     * part formed by the pattern.
     *
     * @param x The X ordinate of the point.
     * @param y The Y ordinate of the point.
     * @return True if point is corner point; false - otherwise.
     */
    protected abstract boolean isCorner(int x, int y);

    protected int blend(int inner, int outer, double ratio)
    {
        // Ratio is clamped to [0, 1] before mixing.
        if (ratio < 0)
        {
            ratio = 0;
        }

        if (ratio > 1)
        {
            ratio = 1;
        }

        // The int cast truncates. Example: inner 200, outer 100, ratio 0.92 gives 184 + 8 = 192.
        return clamp((int)((inner & 0xFF) * ratio + (outer & 0xFF) * (1 - ratio)));
    }

    protected int clamp(int c)
    {
        return Math.min(255, Math.max(0, c));
    }
}
