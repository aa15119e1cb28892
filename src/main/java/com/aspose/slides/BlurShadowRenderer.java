/*
 * Draws a blurred shadow for a path. renderBlur clones the geometry and shifts it so its padded
 * bounds start at (0, 0). It sizes an offscreen bitmap from the bounds, line width and blur
 * radius, paints the fill and arrowhead stroke into it, and blurs it with StackBlurFilter.
 * drawBlurredImage then places the result, using an image fill on SVG canvases and drawPoint
 * elsewhere. The clone, bitmap, context, paint and pen are each disposed in finally blocks.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.RectangleF;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing2d.GraphicsPath;
import com.aspose.slides.internal.drawing2d.Matrix;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.runtime.ObjectExt;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Renders shadow with blur effect.
 */
class BlurShadowRenderer
{
    /**
     * Supplies radius and grow, which are read afresh on every renderBlur call.
     */
    private IBlurEffectiveData blurEffect;

    /**
     * Initializes a new instance of the BlurShadowRenderer class.
     *
     * @param blurEffect The blur effect to apply.
     */
    public BlurShadowRenderer(IBlurEffectiveData blurEffect)
    { 
        this.blurEffect = blurEffect;
    }

    /**
     * Renders a blurred shadow for the specified geometry.
     *
     * @param canvas The graphics renderer canvas.
     * @param geometry The geometry to render shadow for.
     * @param fill The shape fill properties.
     * @param arrowhead Optional arrowhead for lines.
     * @param shapeFrame The shape boundaries.
     */
    final void renderBlur(GraphicsRenderer canvas, GraphicsPath geometry, FillRenderer fill, ArrowheadBuilder arrowhead, ShapeFrame shapeFrame)
    {
        // Nothing is drawn unless there is a non-zero fill type or an enabled arrowhead; with
        // neither, the method returns without allocating anything.
        if ((fill != null && fill.getFillType() != 0) || (arrowhead != null && arrowhead.isEnabled()))
        {
            // Works on a clone so that the translation below does not move the caller's geometry.
            GraphicsPath cloneGp = ObjectExt.as(geometry.deepClone(), GraphicsPath.class);
            float lineWith = arrowhead != null && arrowhead.isEnabled() ? (float)arrowhead.getWidth(): 0;
            boolean grow = blurEffect.getGrow();
            double radius = blurEffect.getRadius();
            RectangleF bounds = cloneGp.getBounds().copy();
            PointF clipCanvasTopLeft = PointF.EMPTY.copy();
            if (grow)
            {
                // Padding is half the line width plus the radius when grow is set, else plus 1;
                // e.g. left 100, line width 4, radius 10 gives x = 100 - (2 + 10) = 88.
                clipCanvasTopLeft = new PointF(bounds.getLeft() - (lineWith / 2.0f + (float)radius), bounds.getTop() - (lineWith / 2.0f + (float)radius));
            }
            else
            {
                clipCanvasTopLeft = new PointF(bounds.getLeft() - (lineWith / 2.0f + 1), bounds.getTop() - (lineWith / 2.0f + 1));
            }

            // Translation that moves the padded top-left corner to (0, 0) in the bitmap.
            Matrix moveOrigin = new Matrix(1, 0, 0, 1, -clipCanvasTopLeft.getX(), -clipCanvasTopLeft.getY());
            cloneGp.applyTransform(moveOrigin);
            Bitmap shadowBmp = null;
            try
            {
                if (grow)
                {
                    shadowBmp = new Bitmap(ObjectExt.castToInt(Double.valueOf(MathHelper.ceiling(bounds.getWidth()
                        + lineWith + 2 * radius)), 14), ObjectExt.castToInt(Double.valueOf(MathHelper.ceiling(bounds.getHeight()
                            + lineWith + 2 * radius)), 14), 2498570);
                }
                else
                {
                    shadowBmp = new Bitmap(ObjectExt.castToInt(Double.valueOf(MathHelper.ceiling(bounds.getWidth()
                        + lineWith + 1)), 14), ObjectExt.castToInt(Double.valueOf(MathHelper.ceiling(bounds.getHeight()
                            + lineWith + 1)), 14), 2498570);
                }

                if (canvas.getBuffer() != null)
                {
                    // Pre-fills the bitmap with the canvas buffer's colour and alpha when the
                    // canvas has a buffer.
                    shadowBmp.clear(canvas.getBuffer().getColor(), canvas.getBuffer().getAlpha());
                }

                GraphicsContext context = null;
                try
                {
                    context = GraphicsContext.create(shadowBmp);
                    if (canvas.getGraphics() != null)
                    {
                        // Carries the target's flatness and join style over so the offscreen path
                        // is flattened and joined like the canvas rendering.
                        context.setTextAntialias(1);
                        context.setFlatness(canvas.getGraphics().getFlatness());
                        context.setJoinStyle(canvas.getGraphics().getJoinStyle());
                    }

                    context.setPaint(Color.fromArgb(0x00000000).convertColor());
                    // Shift geometry to position it inside image (in the middle)
                    Matrix tr = new Matrix();
                    // tr copies the origin shift so the fill paint and pen transforms move by the
                    // same amount as the path.
                    tr.multiply(moveOrigin, 1);
                    if (fill != null && fill.getFillType() != 0)
                    {
                        TransformedPaint shadowCanvas = null;
                        try
                        {
                            ShadowBitmapFactory backend = new ShadowBitmapFactory(fill);
                            shadowCanvas= backend.createCanvas();
                            Matrix canvasTransform = GraphicsUtil.getTransform(shadowCanvas);
                            // Combining the paint transform with the shift keeps the fill pattern
                            // aligned with the shifted path.
                            canvasTransform.multiply(tr, 1);
                            GraphicsUtil.setTransform(shadowCanvas,canvasTransform);

                            context.drawStringResource(shadowCanvas, cloneGp);
                        }
                        finally
                        {
                            if (shadowCanvas != null)
                            {
                                shadowCanvas.dispose();
                            }
                        }
                    }

                    if (arrowhead != null && arrowhead.isEnabled())
                    {
                        PenSettings shadowPen = null;
                        try
                        {
                            // The arrowhead pen is drawn after the fill with the same shifted
                            // transform and is disposed afterwards.
                            shadowPen = arrowhead.getPen();
                            Matrix penTransform = shadowPen.getTransform();
                            penTransform.multiply(tr, 1);
                            shadowPen.setTransform(penTransform);
                            context.drawString(shadowPen, cloneGp);
                        }
                        finally
                        {
                            if (shadowPen != null)
                            {
                                shadowPen.dispose();
                            }
                        }
                    }
                }
                finally
                {

                    if (context != null)
                    {
                        context.dispose();
                    }
                }

                // Runs only after the drawing context is disposed, once both fill and stroke are
                // in the bitmap.
                GraphicsUtil.fillBitmap(shadowBmp, Color.fromArgb(0x00, 0x80, 0x80, 0x80).convertColor());

                // Edge adjustment applies only without grow, with a radius above 4 and a bitmap
                // larger than 2 by 2 pixels.
                if (!grow && (radius > 4) && (shadowBmp.getWidth() > 2) && (shadowBmp.getHeight() > 2))
                    GraphicsUtil.adjustEdges(shadowBmp, (byte)0x00, 1);

                double delimiter = 1.0 / 3;

                // The blur gets a third of the radius; the last argument is 4 up to a radius of 8
                // and 3 above it, e.g. radius 6 gives (2.0, 4) and radius 12 gives (4.0, 3).
                if (radius <= 8)
                {
                    StackBlurFilter.apply(shadowBmp, radius * delimiter, 4);
                }
                else
                {
                    StackBlurFilter.apply(shadowBmp, radius * delimiter, 3);
                }

                // The float top-left is rounded up to whole pixels, e.g. 87.5 becomes 88.
                drawBlurredImage(canvas, shadowBmp, ObjectExt.castToInt(MathHelper.ceiling(clipCanvasTopLeft.getX()), 14), ObjectExt.castToInt(MathHelper.ceiling(clipCanvasTopLeft.getY()), 14));
            }
            finally
            {
                // Releases the clone and the bitmap even when drawing or blurring throws.
                cloneGp.dispose();

                if (shadowBmp != null)
                {
                    shadowBmp.dispose();
                }
            }
        }
    }

    /**
     * Draws the blurred image on the specified canvas.
     *
     * @param canvas The target graphics renderer.
     * @param blurImg The blurred image to draw.
     * @param clipCanvasTopLeftX The X coordinate of the top-left position.
     * @param clipCanvasTopLeftY The Y coordinate of the top-left position.
     */
    private void drawBlurredImage(GraphicsRenderer canvas, Bitmap blurImg, int clipCanvasTopLeftX, int clipCanvasTopLeftY)
    {
        // SVG canvases get the bitmap encoded into a memory BMP stream and drawn as an image fill
        // over a rectangle of the bitmap's size at the given position; other canvases draw the
        // bitmap directly with drawPoint.
        if (ObjectExt.typeOf(canvas, SvgCanvas.class))
        {
            MemoryStream willSave = new MemoryStream();
            blurImg.save(willSave, ImageFormat.getMemoryBmp());
            canvas.fillImageRegion(new PPImage(willSave.toArray()),
                    new RectangleF(clipCanvasTopLeftX, clipCanvasTopLeftY, blurImg.getWidth(), blurImg.getHeight()), new ImageDrawingOptions());
            if (willSave != null)
            {
                willSave.dispose();
            }
        }
        else
        {
            canvas.drawPoint(blurImg, clipCanvasTopLeftX, clipCanvasTopLeftY);
        }
    }
}
