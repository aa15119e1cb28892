/*
 * Draws a block of palette entries whose red-mask and green-mask fields serve as x and y
 * coordinates and whose blue-mask, alpha-mask and compression fields give a color. Modes 0 and 1
 * walk index ranges and fill the rectangle spanned by each start and end entry with a two-stop
 * linear gradient, horizontal for mode 0 and vertical for mode 1. Mode 2 walks index triples and
 * paints each triangle with a solid paint or a per-vertex gradient. Any other mode draws nothing.
 */
package com.aspose.slides.internal.bm;

import com.aspose.slides.internal.drawing3.IconReader;
import com.aspose.slides.internal.drawing3.Palette;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.be.RecordHandler;
import com.aspose.slides.internal.bitmap.ColorBitfields;
import com.aspose.slides.internal.bitmap.FontSize;
import com.aspose.slides.internal.bitmap.LongTriple;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SolidPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.LinearGradient;

public class PaletteBlockHandler extends com.aspose.slides.internal.emfplus.shapes.TextBlockRenderer {
    public PaletteBlockHandler(RecordHandler parent) {
        super(parent);
    }

    @Override
    protected void emitBlock(IconReader blockData, ExecutionContext context) {
        GraphicsContext gc = (GraphicsContext)context.getGraphics();
        Palette palette = blockData.getPalette();

        if (blockData.getMode() == 0 || blockData.getMode() == 1) {
            for (FontSize range : palette.getRanges()) {
                // Range bounds are cast to int and used as indexes into the entry array, so a
                // bound outside the array throws ArrayIndexOutOfBoundsException.
                ColorBitfields start = palette.getEntries()[(int)range.getMin()];
                ColorBitfields end = palette.getEntries()[(int)range.getMax()];
                // The fill rectangle is built from the start entry's coordinates and the end
                // entry's coordinates.
                IntRectangle rect = IntRectangle.fromEdges(start.getRedMask(), start.getGreenMask(),
                        end.getRedMask(), end.getGreenMask()).copy();
                LinearGradient lb = null;

                if (blockData.getMode() == 0) {
                    // The gradient runs along the vertical midpoint: for start (10, 20) and end
                    // (50, 40), y is 30 and the gradient goes from (10, 30) to (50, 30), start
                    // color to end color.
                    float y = (start.getGreenMask() + end.getGreenMask()) / 2.0f;
                    PointF2 p1 = new PointF2(start.getRedMask(), y);
                    PointF2 p2 = new PointF2(end.getRedMask(), y);
                    ArgbColor c1 = toColor(start).copy();
                    ArgbColor c2 = toColor(end).copy();
                    lb = new LinearGradient(p1.copy(), p2.copy(), c1.copy(), c2.copy());
                } else {
                    // Vertical counterpart: x is the horizontal midpoint and the gradient runs
                    // from the start entry's y to the end entry's y.
                    float x = (start.getRedMask() + end.getRedMask()) / 2.0f;
                    PointF2 p1 = new PointF2(x, start.getGreenMask());
                    PointF2 p2 = new PointF2(x, end.getGreenMask());
                    ArgbColor c1 = toColor(start).copy();
                    ArgbColor c2 = toColor(end).copy();
                    lb = new LinearGradient(p1.copy(), p2.copy(), c1.copy(), c2.copy());
                }
                gc.fillResource(lb, rect.copy());
            }
        } else if (blockData.getMode() == 2) {
            // Each triple names three entries that form a triangle with one color per vertex.
            for (LongTriple range : palette.getTriples()) {
                ColorBitfields v1 = palette.getEntries()[(int)range.getFirst()];
                ColorBitfields v2 = palette.getEntries()[(int)range.getSecond()];
                ColorBitfields v3 = palette.getEntries()[(int)range.getThird()];
                PointF2[] points = {
                    new PointF2(v1.getRedMask(), v1.getGreenMask()),
                    new PointF2(v2.getRedMask(), v2.getGreenMask()),
                    new PointF2(v3.getRedMask(), v3.getGreenMask())
                };
                ArgbColor[] colors = { toColor(v1), toColor(v2), toColor(v3) };
                Geometry path = new Geometry();
                path.setPoints(points);

                // Triangles whose path bounds are empty are not drawn.
                if (!path.getBounds().isEmpty()) {
                    TransformedPaint backup = null;

                    // Equal colors at all three vertices need only a solid paint; otherwise a
                    // gradient brush over the triangle path takes the first vertex's color and
                    // point as its start color and center, and the three vertex colors in point
                    // order.
                    if (colors[0].equals(colors[1].copy()) && colors[0].equals(colors[2].copy())) {
                        backup = new SolidPaint(colors[0].copy());
                    } else {
                        GradientBrush texture = new GradientBrush(path);
                        texture.copyStartColor(colors[0].copy());
                        texture.copyCenterPoint(points[0].copy());
                        texture.setColors(colors);
                        backup = texture;
                    }

                    gc.drawStringResource(backup, path);
                }
            }
        }
    }

    /**
     * Builds a color from the entry's blue-mask, alpha-mask and compression fields as red, green
     * and blue, each first masked to 16 bits.
     */
    private ArgbColor toColor(ColorBitfields value) {
        //Channel values above 255 are reduced to their high byte
        int r = value.getBlueMask() & 0xFFFF;
        int g = value.getAlphaMask() & 0xFFFF;
        int b = value.getCompression() & 0xFFFF;
        int a = value.getColorSpace() & 0xFFFF;

        // For example 0x1234 masks to 4660, which exceeds 255 and shifts to 0x12, that is 18,
        // while 200 passes unchanged.
        if (r > 255)
            r >>= 8;

        if (g > 255)
            g >>= 8;

        if (b > 255)
            b >>= 8;

        // Alpha is fixed at 255, so every palette color is fully opaque.
        return ArgbColor.fromArgb(0xFF, r, g, b);
    }
}
