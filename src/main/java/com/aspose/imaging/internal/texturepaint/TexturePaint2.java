/*
 * Adapts a gradient brush and an already prepared path to java.awt.Paint, so a Graphics2D fill
 * draws the gradient in the path's own coordinates. TexturePaintFactory.renderTile uses it to
 * paint a whole tile bitmap.
 */
package com.aspose.imaging.internal.texturepaint;

import com.aspose.imaging.internal.drawing2d.AffineMatrix;
import com.aspose.imaging.internal.drawing2d.GradientFill;
import com.aspose.imaging.internal.graphics2.ShapePath;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

class TexturePaint2 implements Paint
{
    private GradientFill brush;
    private ShapePath path;

    TexturePaint2(GradientFill brush, ShapePath shapePath)
    {
        this.brush = brush;
        this.path = shapePath;
    }

    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds2D, AffineTransform xform, RenderingHints hints)
    {
        // Every argument is ignored. The identity matrix keeps device pixels equal to path
        // coordinates, and the stored path serves as both the source path and the prepared shape.
        return new TilePaintContext(brush, path, new AffineMatrix(), path);
    }

    public int getTransparency()
    {
        return TRANSLUCENT;
    }
}
