/*
 * Applies a binary raster operation (ROP2) mode when a record is drawn. prepareState saves the
 * graphics stroke and, when ROP2 is in use, sets fixed graphics settings for brush properties that
 * are null; restoreState puts the saved stroke back, so the two calls pair on one instance.
 * renderRop2 either skips the record, draws it directly, or draws it offscreen and combines every
 * pixel with the context's raster image through applyRop2Pixel.
 */
package com.aspose.slides.internal.bm;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.bd.ExecutionContext;
import com.aspose.slides.internal.be.RecordHandler;
import com.aspose.slides.internal.be.RecordRenderer;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.Brush;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.util.StateUtil;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.ObjectHelper;

public class Rop2Handler extends RecordHandler {

    /**
     * Stroke captured by prepareState and reapplied by restoreState; each prepareState call
     * overwrites it.
     */
    private Matrix2 savedState;

    @Override
    public void prepareState(RecordContext record, ExecutionContext context) {
        GraphicsContext gc = (GraphicsContext)context.getGraphics();
        savedState = gc.getStroke();
        // Each null brush property below triggers one fixed graphics setting; non-null properties
        // leave the graphics untouched.
        if (context.useRop2) {
            if (ObjectHelper.referenceEquals(context.getBrush().getStartColor(), null)) {
                gc.setTextAntialias(3);
            }
            if (ObjectHelper.referenceEquals(context.getBrush().getGradientBounds(), null)) {
                gc.setStrokeWidth(0);
            }
            if (ObjectHelper.referenceEquals(context.getBrush().getPresetColors(), null)) {
                gc.setCapStyle(3);
            }
            if (ObjectHelper.referenceEquals(context.getBrush().getBlend(), null)) {
                gc.setRenderingHints2(0);
            }
        }
    }

    @Override
    public void restoreState(RecordContext record, ExecutionContext context) {
        ((GraphicsContext)context.getGraphics()).setStroke2(savedState);
    }

    @Override
    public void renderRop2(RecordContext record, RecordRenderer parent, ExecutionContext context) {
        GraphicsContext gc = (GraphicsContext)context.getGraphics();
        // beginState returns a flag that is written back into hasState after the brush transform
        // has been set.
        boolean currentState = StateUtil.beginState(gc, context.getComposite(), context.getMatrix(), context.hasState);
        if (context.hasState) {
            // The current brush gets the inverse of the context matrix as its transform before the
            // state is ended.
            Brush brush = context.getCurrentBrush().copy();
            Matrix2 pen = context.getMatrix();
            pen.invert();
            brush.setTransform(pen);
            StateUtil.endState(gc, brush);
            context.hasState = currentState;
        }

        if (context.getRop2Mode() == 11) //Destination stays unchanged
            return;

        if (context.getRop2Mode() == 13) { //draw without blending
            parent.renderRecord(record, context);
            return;
        }

        // Offscreen combining happens only when a gradient brush or transformed paint is set and
        // the parent can render the record; every other case falls back to a plain draw.
        if (context.getGradientBrush() != null || context.getTransformedPaint() != null)
            if (parent.canRender(record, context)) {
                // The combined pixels are written into the raster image, so it must exist here.
                if (context.getRasterImage() == null)
                    throw new NotSupportedException("Unable to apply ROP2. RasterImage is null");
                renderRop2Image(record, parent, gc, context);
            }
            else
                parent.renderRecord(record, context);
        else
            parent.renderRecord(record, context);
    }

    /**
     * Renders the record into a bitmap the size of the raster image, then merges that bitmap into
     * the raster image pixel by pixel.
     */
    private void renderRop2Image(RecordContext record, RecordRenderer parent, GraphicsContext gc, ExecutionContext context) {
        int width = context.getRasterImage().getWidth();
        int height = context.getRasterImage().getHeight();
        GraphicsState backupColor = gc.getColor();
        try {
            Bitmap rop2Image = new Bitmap(width, height);
            try {
                GraphicsContext rop2Gc = GraphicsContext.create(rop2Image);
                try {
                    // The offscreen context takes the composite and stroke of the real graphics so
                    // the record renders the same way.
                    rop2Gc.setComposite(context.getComposite().copy());
                    rop2Gc.setStroke2(gc.getStroke());

                    // The record draws through context.getGraphics, so the context's graphics is
                    // pointed at the offscreen context for the call and pointed back afterwards.
                    GraphicsContext backupGc = (GraphicsContext)context.getGraphics();
                    context.setGraphics(rop2Gc);
                    parent.renderRecord(record, context);
                    context.setGraphics(backupGc);
                }
                finally {
                    if (rop2Gc != null) {
                        rop2Gc.dispose();
                    }
                }

                BitmapData sourceBits = rop2Image.lockBits(new IntRectangle(0, 0, width, height), 1, 2498570);
                BitmapData destBits = context.getRasterImage().lockBits(new IntRectangle(0, 0, width, height), 3, 2498570);

                Guid sourcePtr = sourceBits.getPixelBuffer();
                Guid destPtr = destBits.getPixelBuffer();

                // Each pixel is handled as one int, width times height values per buffer; only the
                // destination array is written back.
                int[] sourceData = new int[width * height];
                int[] destData = new int[width * height];

                ByteBuffers.readInts(sourcePtr, sourceData, 0, width * height);
                ByteBuffers.readInts(destPtr, destData, 0, width * height);
                // The brush's start color value replaces empty destination pixels inside
                // applyRop2Pixel.
                int backgroundColor = context.getBrush().getStartColorSpec().getColorValue();
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < width; x++)
                        destData[y * width + x] = applyRop2Pixel(sourceData[y * width + x], destData[y * width + x], context.getRop2Mode(), backgroundColor);

                ByteBuffers.writeInts(destData, 0, destPtr, width * height);

                rop2Image.unlockBits(sourceBits);
                context.getRasterImage().unlockBits(destBits);
            }
            finally {
                if (rop2Image != null) {
                    rop2Image.dispose();
                }
            }
        }
        finally {
            // The graphics color saved at the start is restored even when rendering or pixel work
            // throws.
            gc.setColor(backupColor);
        }
    }

    /**
     * Combines one source and one destination pixel under mode codes 1 to 16: 1 black, 6 inverted
     * destination, 7 XOR, 9 AND, 13 the source as is, 15 OR, 16 white, the rest NOT and mask mixes
     * of the two. Computed results get full alpha.
     */
    public static int applyRop2Pixel(int srcColor, int destColor, int drawMode, int backgroundColor) {
        if (srcColor == 0 || drawMode == 11) //Nothing to paint or destination stays unchanged
            return destColor;

        long x;
        long y;
        long z;

        // A destination of 0 is replaced by the background color, or by a fixed constant when the
        // background is also 0.
        y = destColor != 0 ? destColor : (backgroundColor == 0) ? 854796 : backgroundColor;
        // The source widens as unsigned while the destination is sign-extended; the closing mask
        // with 0xFFFFFFFFL keeps only the low 32 bits either way.
        z = srcColor & 0xFFFFFFFFL;

        switch (drawMode) {
            case 1:
                return (int)(0xFF000000L & 0xFFFFFFFFL);
            case 2:
                x = ~(y | z);
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 3:
                x = y & ~z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 4:
                x = ~z | 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 5:
                x = ~y & z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 6:
                x = ~y;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 7:
                // Example: destination 0xFF00FF00 and source 0xFF0000FF XOR to 0x0000FFFF in the
                // low 32 bits, and setting the alpha byte yields 0xFF00FFFF.
                x = y ^ z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 8:
                x = ~(y & z);
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 9:
                x = y & z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 10:
                x = ~(y ^ z);
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 11:
                return (int)(y & 0xFFFFFFFFL);
            case 12:
                x = y | ~z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 13:
                return (int)(z & 0xFFFFFFFFL);
            case 14:
                x = ~y | z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 15:
                x = y | z;
                x |= 0xFF000000;
                return (int)(x & 0xFFFFFFFFL);
            case 16:
                return (int)(0xFFFFFFFFL);
        }

        // Mode codes outside 1 to 16 return the source pixel unchanged.
        return srcColor;
    }
}
