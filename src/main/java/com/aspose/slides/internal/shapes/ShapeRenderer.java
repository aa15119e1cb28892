/*
 * Draws an SVG image element into a PathContext's canvas. render computes the target bounds and
 * stops when they are empty or when the image has no data. SVG data is read as UTF-8 text and
 * reloaded as a document whose root is forced to fill the whole area. That document is rasterised
 * at the bounds size, and any other data is decoded directly as a bitmap. Both branches end in
 * drawFrame. drawFrame fits the bitmap into the bounds according to preserveAspectRatio and draws
 * it with the element's opacity, clipped to the bounds. It saves the canvas mode and clip first
 * and restores them afterwards.
 */
package com.aspose.slides.internal.shapes;

public class ShapeRenderer
{
    public static void render(com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.svg.SvgImage2 image, com.aspose.slides.internal.fs.SizeF2 size)
    {
        com.aspose.slides.internal.fs.FloatRectangle bounds = image.computeBounds(context.getMatrix(), size.copy()).copy();
        // Both early returns skip drawing entirely. They happen when the bounds are empty or when
        // getData yields null.
        if (bounds.isEmpty()) return;

        byte[] data = image.getData(context.getImageSource());
        if (data == null) return;

        if (image.isSvgImage())
        {
            com.aspose.slides.internal.io.MemoryStream2 memoryStream = new com.aspose.slides.internal.io.MemoryStream2(data);
            try
            {
                com.aspose.slides.internal.io.TextReader sr = new com.aspose.slides.internal.io.TextReader(memoryStream, com.aspose.slides.internal.encoding.Encoding.utf8());
                try
                {
                    String text = sr.readToEnd();

                    com.aspose.slides.internal.path.ResourceLoader loader = new com.aspose.slides.internal.path.ResourceLoader(context.getImageSource(), context.getRenderContext());
                    com.aspose.slides.internal.svgdom.StyleFinder xdoc = loader.loadResource(text);
                    com.aspose.slides.internal.svg.SvgRoot root = xdoc.findFirstStyle();
                    // The nested root is pinned to 0,0 at 100% width and height, so it fills the
                    // raster of bounds size produced below.
                    root.setWidth(com.aspose.slides.internal.svgtypes.SvgLength.percent(100));
                    root.setHeight(com.aspose.slides.internal.svgtypes.SvgLength.percent(100));
                    root.setX(com.aspose.slides.internal.svgtypes.SvgLength.unitless(0));
                    root.setY(com.aspose.slides.internal.svgtypes.SvgLength.unitless(0));
                    // When the element's preserveAspectRatio is not none, the nested root's
                    // overflow and style are cleared. The element's setting is then applied to the
                    // root in place of the root's own.
                    if (!image.getPreserveAspectRatio().isNone())
                    {
                        root.setOverflow(null);
                        root.setStyle(null);
                        root.setPreserveAspectRatio(image.getPreserveAspectRatio());
                    }
                    // The raster dimensions are the bounds width and height converted to int by
                    // TypeChecks.toInt.
                    com.aspose.slides.internal.io.MemoryStream2 img = loader.renderToStream(text, xdoc, com.aspose.slides.internal.runtime.TypeChecks.toInt(bounds.getWidth(), 13), com.aspose.slides.internal.runtime.TypeChecks.toInt(bounds.getHeight(), 13));
                    drawFrame(com.aspose.slides.internal.fs.ImageTypes.load(img), context, image, bounds.copy());
                }
                finally
                {
                    // The reader and then the stream are disposed in nested finally blocks, in the
                    // reverse order of creation.
                    if (sr != null) sr.dispose();
                }
            }
            finally
            {
                if (memoryStream != null) memoryStream.dispose();
            }
        }
        else
        {
            com.aspose.slides.internal.io.MemoryStream2 memoryStream = new com.aspose.slides.internal.io.MemoryStream2(data);
            try
            {
                drawFrame(com.aspose.slides.internal.fs.ImageTypes.load(memoryStream), context, image, bounds.copy());
            }
            finally
            {
                if (memoryStream != null) memoryStream.dispose();
            }
        }
    }

    private static void drawFrame(com.aspose.slides.internal.fs.ImageTypes image, com.aspose.slides.internal.path.PathContext context, com.aspose.slides.internal.svg.SvgImage2 svg, com.aspose.slides.internal.fs.FloatRectangle bounds)
    {
        // frame covers the whole decoded bitmap in pixels, and it is the source rectangle for the
        // draw call below.
        com.aspose.slides.internal.fs.FloatRectangle frame = new com.aspose.slides.internal.fs.FloatRectangle(0, 0, image.getWidth(), image.getHeight());

        // destRect is where the full bitmap lands after fitting the frame into the bounds
        // according to the element's preserveAspectRatio.
        com.aspose.slides.internal.fs.FloatRectangle destRect = com.aspose.slides.internal.units.FloatUtil.fitRect(svg.getPreserveAspectRatio(), frame.copy(), bounds.copy()).copy();
        com.aspose.slides.internal.drawing6.Geometry path = new com.aspose.slides.internal.drawing6.Geometry();
        path.addRect(bounds.copy());

        // The mode and clip are saved here because the try block changes both, and the finally
        // block puts both back.
        com.aspose.slides.internal.drawingbase.ClipRegion oldClip = context.getCanvas().getClip();
        int oldMode = context.getCanvas().getMode();
        try
        {
            context.getCanvas().setMode(3);
            // Clipping to the bounds means any part of destRect that falls outside them is not
            // drawn.
            context.getCanvas().setClipRect(bounds.copy(), 1);
            float alpha = svg.getOpacity();

            com.aspose.slides.internal.drawing.ImageContext ctx = new com.aspose.slides.internal.drawing.ImageContext();
            // This is a diagonal colour matrix with the opacity on every diagonal entry. It scales
            // the colour and alpha channels together, so an opacity of 0.5 halves each one.
            ctx.addStep(new com.aspose.slides.internal.imaging.ColorMatrix(new float[][]
            {
                {alpha, 0, 0, 0, 0},
                {0, alpha, 0, 0, 0},
                {0, 0, alpha, 0, 0},
                {0, 0, 0, alpha, 0},
                {0, 0, 0, 0, alpha},
            }));

            // The destination rectangle is rounded half to even to whole pixels. For example,
            // x=2.5 becomes 2 and a width of 99.5 becomes 100.
            com.aspose.slides.internal.fs.IntRectangle drawTarget = new com.aspose.slides.internal.fs.IntRectangle(
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(destRect.getX())), 14),
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(destRect.getY())), 14),
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(destRect.getWidth())), 14),
                com.aspose.slides.internal.runtime.TypeChecks.toInt(java.lang.Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(destRect.getHeight())), 14)
            );
            // The whole source frame, from 0,0 to the image width and height, is drawn into
            // drawTarget through the opacity step.
            context.getCanvas().drawImage(new com.aspose.slides.internal.drawing.ImageWrapper(image), drawTarget.copy(), 0, 0, frame.getWidth(), frame.getHeight(), 2, ctx);
        }
        finally
        {
            context.getCanvas().setMode(oldMode);
            context.getCanvas().setClip(oldClip, 0);
        }
    }
}
