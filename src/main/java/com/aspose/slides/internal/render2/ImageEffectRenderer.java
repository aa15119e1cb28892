/*
 * Draws an image region onto a target according to a raster code, together with helpers for
 * sampling, point mapping, bounds mapping and building a source bitmap. applyShading chooses its
 * path from cropFlag. Four codes fill the bounds with black, the paint or white, or do nothing,
 * and 204 draws the clipped image through targetCtx. Any other code runs a per-pixel pass over the
 * layout state's bitmap. That pass scales between the clipped source grid and the mapped bounds
 * with one matrix, samples through sampleBlend, composites with Compositor and writes the whole
 * buffer back. resolveBitmap, open to subclasses, builds a bitmap either from image data or from
 * the layout bitmap.
 */
package com.aspose.slides.internal.render2;

public abstract class ImageEffectRenderer extends RecordRenderer
{
    /**
     * clipArea picks the part of image used. bounds is the target rectangle: it is filled or drawn
     * into directly for the fixed codes, and mapped onto the layout bitmap by computeTransform for
     * the per-pixel pass.
     */
    public final void applyShading(long cropFlag, com.aspose.slides.internal.fs.Bitmap image,
                                   com.aspose.slides.internal.fs.IntRectangle clipArea,
                                   com.aspose.slides.internal.fs.IntRectangle bounds, boolean applyShading,
                                   com.aspose.slides.internal.graphics.GraphicsContext targetCtx,
                                   com.aspose.slides.internal.layout.LayoutState layoutState)
    {
        // When cropActive is false, each pixel is composited against opaque black. When it is
        // true, the paint colour is used instead.
        boolean cropActive = com.aspose.slides.internal.raster.ShadingFlags.isEnabled(cropFlag);
        com.aspose.slides.internal.fs.TransformedPaint paint = layoutState.getPaint();
        // When the layout state has no paint, its colour is wrapped as a SolidPaint, so paintRef
        // is never null below.
        if (paint == null)
            paint = new com.aspose.slides.internal.graphics.SolidPaint(layoutState.getColor().toPaint());
        com.aspose.slides.internal.fs.TransformedPaint paintRef = paint;
        // Decides how the per-pixel paint colour is read: a SolidPaint gives one colour for every
        // pixel, while any other paint is first rendered into a bitmap the size of the source.
        boolean isSolidPaint =
            com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(paintRef, com.aspose.slides.internal.graphics.SolidPaint.class);

        // The switch uses the low 32 bits of cropFlag, while sampleBlend later compares the full
        // long value.
        switch ((int) cropFlag)
        {
            case 0:
                targetCtx.fillResource(new com.aspose.slides.internal.graphics.SolidPaint(
                        com.aspose.slides.internal.fs.ArgbColor.getBlack().toPaint()), bounds.copy());
                break;
            // Code 170 leaves the target unchanged.
            case 170:
                break;
            case 204:
            {
                // This object is captured before the hint and cap settings change and is passed
                // back to setColor after the draw. That call sits after the finally block, so it
                // does not run if drawTextF throws.
                com.aspose.slides.internal.drawing6.GraphicsState state = targetCtx.getColor();
                // The intersection with the image's extent is written into clipArea itself, the
                // caller's object, not into a copy. Afterwards the clip never reaches past the
                // image edges.
                com.aspose.slides.internal.layout.LayoutHelper
                    .intersect(clipArea.copy(),
                               new com.aspose.slides.internal.fs.IntRectangle(0, 0, image.getWidth(), image.getHeight()))
                    .copyTo(clipArea);
                com.aspose.slides.internal.imaging.MultiFrameImage frame =
                    new com.aspose.slides.internal.imaging.MultiFrameImage();
                try
                {
                    frame.initializeFrame(0x3);
                    targetCtx.setRenderingHints2(0x2);
                    targetCtx.setCapStyle(0x7);
                    targetCtx.drawTextF(image, bounds.copy(), clipArea.getX(), clipArea.getY(), clipArea.getWidth(),
                                        clipArea.getHeight(), 0x2, frame);
                }
                finally
                {
                    if (frame != null)
                        frame.dispose();
                }

                targetCtx.setColor(state);
                break;
            }
            // Code 240 fills the bounds with paintRef, which may be the colour-based SolidPaint
            // created above.
            case 240:
                targetCtx.fillResource(paintRef, bounds.copy());
                break;
            case 255:
                targetCtx.fillResource(new com.aspose.slides.internal.graphics.SolidPaint(
                        com.aspose.slides.internal.fs.ArgbColor.getWhite().toPaint()), bounds.copy());
                break;
            default:
            {
                // The target context's composite region, with its stroke applied, later decides
                // pixel by pixel which destination pixels may be written.
                com.aspose.slides.internal.graphics.ShadingRegion compositeRegion = targetCtx.getComposite();
                compositeRegion.applyStroke(targetCtx.getStroke());
                com.aspose.slides.internal.fs.Bitmap converted;
                // The image is used as is when it already has the expected pixel format and the clip covers all of it
                if (image.getPixelFormat() == 0x26200A && clipArea.getX() == 0 && clipArea.getY() == 0 &&
                    clipArea.getWidth() == image.getWidth() && clipArea.getHeight() == image.getHeight())
                {
                    converted = image;
                }
                else
                {
                    // Example: clipArea (-10, 0, 100, 50) on an 80x60 image, with an intersection
                    // of (0, 0, 80, 50), gives a 100x50 converted bitmap. The overlap is drawn at
                    // (10, 0, 80, 50) inside it.
                    com.aspose.slides.internal.fs.IntRectangle intersectedClip =
                        com.aspose.slides.internal.layout.LayoutHelper
                            .intersect(clipArea.copy(),
                                       new com.aspose.slides.internal.fs.IntRectangle(0, 0, image.getWidth(),
                                                                                            image.getHeight())).copy();
                    // The bitmap takes the full clip size, not the intersection, so clip parts
                    // outside the image keep the new bitmap's initial pixels.
                    converted = new com.aspose.slides.internal.fs.Bitmap(clipArea.getWidth(), clipArea.getHeight(),
                                                                               0x26200A);
                    com.aspose.slides.internal.graphics.GraphicsContext graphicsContext =
                        com.aspose.slides.internal.graphics.GraphicsContext.create(converted);
                    try
                    {
                        com.aspose.slides.internal.imaging.MultiFrameImage frame =
                            new com.aspose.slides.internal.imaging.MultiFrameImage();
                        try
                        {
                            frame.initializeFrame(0x3);
                            // Only the clip's overlap with the image is drawn, at its own size and
                            // at its offset within the clip.
                            graphicsContext.drawText(image,
                                                     new com.aspose.slides.internal.fs.IntRectangle(
                                                         intersectedClip.getX() - clipArea.getX(),
                                                         intersectedClip.getY() - clipArea.getY(),
                                                         intersectedClip.getWidth(), intersectedClip.getHeight()),
                                                     intersectedClip.getX(), intersectedClip.getY(),
                                                     intersectedClip.getWidth(), intersectedClip.getHeight(), 0x2,
                                                     frame);
                        }
                        finally
                        {
                            if (frame != null)
                                frame.dispose();
                        }
                    }
                    finally
                    {
                        if (graphicsContext != null)
                            graphicsContext.dispose();
                    }
                }

                // computeTransform maps the integer bounds into layout-bitmap coordinates. These
                // float bounds set the scale and offset of the source-to-destination matrix.
                com.aspose.slides.internal.fs.FloatRectangle transformedBounds =
                    computeTransform(bounds.copy(), layoutState, targetCtx).copy();
                // Clipping the mapped bounds to the layout bitmap gives the offsets, right and
                // bottom limits and span that the pixel loops use.
                com.aspose.slides.internal.fs.FloatRectangle intersectedBounds =
                    com.aspose.slides.internal.fs.FloatRectangle
                        .intersect(
                            transformedBounds.copy(),
                            new com.aspose.slides.internal.fs.FloatRectangle(
                                0.0F, 0.0F, layoutState.getBitmap().getWidth(), layoutState.getBitmap().getHeight()))
                        .copy();
                // The whole layout bitmap is locked once for the pass and unlocked only after the
                // results are written back.
                com.aspose.slides.internal.imaging.BitmapData destData = layoutState.getBitmap().lockBits(
                    new com.aspose.slides.internal.fs.IntRectangle(0, 0, layoutState.getBitmap().getWidth(),
                                                                         layoutState.getBitmap().getHeight()),
                    0x3, 0x26200A);
                // These default to the clip size, and are replaced by converted's size when
                // converted is present.
                int pixelWidth = clipArea.getWidth();
                int pixelHeight = clipArea.getHeight();
                com.aspose.slides.internal.imaging.BitmapData sourceData = null;
                int[] sourcePixels = null;
                if (converted != null)
                {
                    pixelWidth = converted.getWidth();
                    pixelHeight = converted.getHeight();
                    sourceData = converted.lockBits(
                        new com.aspose.slides.internal.fs.IntRectangle(0, 0, pixelWidth, pixelHeight), 0x1,
                        0x26200A);
                    com.aspose.slides.ms.System.NativePointer sourceBuffer = sourceData.getPixelBuffer();
                    // The source pixels are copied into a flat row-major array of pixelWidth *
                    // pixelHeight ints, indexed by pixelIndex below.
                    sourcePixels = new int[pixelWidth * pixelHeight];
                    com.aspose.slides.internal.buffers.ByteBuffers
                        .readInts(sourceBuffer, sourcePixels, 0, sourcePixels.length);
                }

                com.aspose.slides.ms.System.NativePointer destBuffer = destData.getPixelBuffer();
                int[] destPixels = new int[destData.getWidth() * destData.getHeight()];
                // This stays empty unless a non-solid paint has to be read pixel by pixel. Only
                // that case indexes it.
                int[] paintPixels = new int[0];
                com.aspose.slides.internal.buffers.ByteBuffers
                    .readInts(destBuffer, destPixels, 0, destPixels.length);
                // destPixels keeps the original destination as the compositing input and as the
                // reference that shows whether a pixel has been written in this pass. outputPixels
                // collects the results.
                int[] outputPixels = (int[]) destPixels.clone();
                if (cropActive && !isSolidPaint)
                {
                    // The paint is rendered at the source's pixel size, so paintPixels shares
                    // pixelIndex with sourcePixels.
                    com.aspose.slides.internal.fs.Bitmap paintBitmap =
                        new com.aspose.slides.internal.fs.Bitmap(pixelWidth, pixelHeight, 0x26200A);
                    com.aspose.slides.internal.graphics.GraphicsContext paintContext =
                        com.aspose.slides.internal.graphics.GraphicsContext.create(paintBitmap);
                    try
                    {
                        paintContext.fillResource(paintRef, new com.aspose.slides.internal.fs.IntRectangle(
                                                                0, 0, pixelWidth, pixelHeight));
                    }
                    finally
                    {
                        if (paintContext != null)
                            paintContext.dispose();
                    }

                    com.aspose.slides.internal.imaging.BitmapData paintData = paintBitmap.lockBits(
                        new com.aspose.slides.internal.fs.IntRectangle(0, 0, pixelWidth, pixelHeight), 0x1,
                        0x26200A);
                    com.aspose.slides.ms.System.NativePointer paintBuffer = paintData.getPixelBuffer();
                    paintPixels = new int[paintData.getWidth() * paintData.getHeight()];
                    com.aspose.slides.internal.buffers.ByteBuffers
                        .readInts(paintBuffer, paintPixels, 0, paintPixels.length);
                    // Unlocked right after copying, because only the int array is read afterwards.
                    paintBitmap.unlockBits(paintData);
                }

                // The matrix scales by bounds size over source size and translates to the bounds'
                // location. Example: a 100x50 source with transformedBounds at (20, 10) sized
                // 200x100 scales by 2. Source pixel (3, 4) then lands at (26, 18), and the inverse
                // maps (26, 18) back to (3, 4).
                com.aspose.slides.internal.drawing6.Matrix2 basePaintMatrix =
                    new com.aspose.slides.internal.drawing6.Matrix2(transformedBounds.getWidth() / pixelWidth, 0.0F, 0.0F,
                                                                     transformedBounds.getHeight() / pixelHeight,
                                                                     transformedBounds.getLocation().getX(),
                                                                     transformedBounds.getLocation().getY());
                com.aspose.slides.internal.drawing6.Matrix2 inverseMatrix = basePaintMatrix.copy();
                inverseMatrix.invert();
                float[] forwardCoeffs = basePaintMatrix.toFloatArray();
                float[] inverseCoeffs = inverseMatrix.toFloatArray();
                int bitmapHeight = layoutState.getBitmap().getHeight();
                int bitmapWidth = layoutState.getBitmap().getWidth();
                float offsetY = intersectedBounds.getY();
                float offsetX = intersectedBounds.getX();
                float right = intersectedBounds.getRight();
                float bottom = intersectedBounds.getBottom();
                float height = intersectedBounds.getHeight();
                float width = intersectedBounds.getWidth();
                // The background colour is kept as an unsigned 32-bit value. It is used to
                // pre-blend partly transparent destination pixels.
                long backgroundARGB = layoutState.getColor().getArgb() & 0xffffffffL;

                // The loop runs over whichever row count is larger. When the target is taller than
                // the source, target rows are walked and mapped back through the inverse, so no
                // target row is left out. Otherwise source rows are walked and mapped forward, so
                // several source rows can land on one target row.
                for (int yy = 0; yy < com.aspose.slides.ms.System.MathHelper.max(height, pixelHeight); ++yy)
                {
                    int originalSourceY;
                    int currentY;
                    if (height > pixelHeight)
                    {
                        // Upscaling path: rows at or past the layout bitmap's height are skipped.
                        // The target row is yy shifted by the clipped top edge and rounded with
                        // roundToEven.
                        if (yy >= bitmapHeight)
                            continue;
                        currentY = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                            com.aspose.slides.ms.System.MathHelper.roundToEven(yy + offsetY), 0xe);

                        float[] invPoint = transformPoint(0.0F, currentY, inverseCoeffs);
                        originalSourceY = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                            com.aspose.slides.ms.System.MathHelper.roundToEven(invPoint[1]), 0xe);
                    }
                    else
                    {
                        // Downscaling path: the source row is yy itself, and the forward matrix
                        // gives its target row.
                        if (yy >= pixelHeight)
                            continue;
                        originalSourceY = yy;
                        float[] fwdPoint = transformPoint(0.0F, originalSourceY, forwardCoeffs);
                        currentY = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                            com.aspose.slides.ms.System.MathHelper.roundToEven(fwdPoint[1]), 0xe);
                    }

                    // Columns follow the same scheme as rows, comparing the clipped width with the
                    // source width.
                    for (int xx = 0; xx < com.aspose.slides.ms.System.MathHelper.max(width, pixelWidth); ++xx)
                    {
                        int originalSourceX;
                        int currentX;
                        if (width > pixelWidth)
                        {
                            if (xx >= bitmapWidth)
                                continue;
                            currentX = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                                com.aspose.slides.ms.System.MathHelper.roundToEven(xx + offsetX), 0xe);
                            float[] invPoint = transformPoint(currentX, 0.0F, inverseCoeffs);
                            originalSourceX = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                                com.aspose.slides.ms.System.MathHelper.roundToEven(invPoint[0]), 0xe);
                        }
                        else
                        {
                            if (xx >= pixelWidth)
                                continue;
                            originalSourceX = xx;
                            float[] fwdPoint = transformPoint(originalSourceX, 0.0F, forwardCoeffs);
                            currentX = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                                com.aspose.slides.ms.System.MathHelper.roundToEven(fwdPoint[0]), 0xe);
                        }

                        // Destination pixels outside the composite region are left untouched.
                        if (!compositeRegion.containsPoint(currentX, currentY))
                            continue;

                        // Source coordinates are capped at the last column and row. Destination
                        // coordinates are capped one below the clipped right and bottom edges; for
                        // example, a right edge of 200.0 allows x up to 199.
                        int sourceX = com.aspose.slides.ms.System.MathHelper.min(originalSourceX, pixelWidth - 1);
                        originalSourceY = com.aspose.slides.ms.System.MathHelper.min(originalSourceY, pixelHeight - 1);
                        int destX = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                            com.aspose.slides.ms.System.MathHelper.min(currentX, right - 1.0F), 0xd);
                        currentY = com.aspose.slides.internal.runtime.TypeChecks.clampIndex(
                            com.aspose.slides.ms.System.MathHelper.min(currentY, bottom - 1.0F), 0xd);
                        // Row-major index into the source and paint arrays. Both use pixelWidth as
                        // their row length.
                        int pixelIndex = originalSourceY * pixelWidth + sourceX;
                        // sampleBlend receives the destination x and y along with the source
                        // coordinates. It needs them to work out where the pixel falls between
                        // source pixels.
                        long pixel =
                            sampleBlend(cropFlag, layoutState, intersectedBounds.copy(), pixelWidth,
                                        destX, inverseCoeffs, pixelIndex, sourceX, originalSourceY,
                                        pixelHeight, currentY, sourcePixels);

                        // The paint colour is opaque black unless cropActive is set. In that case
                        // it is the SolidPaint's colour, or the rendered paint pixel at the same
                        // source index.
                        long paintColor = cropActive
                            ? (isSolidPaint
                                ? com.aspose.slides.internal.runtime.TypeChecks
                                    .<com.aspose.slides.internal.graphics.SolidPaint>cast(
                                        paintRef, com.aspose.slides.internal.graphics.SolidPaint.class)
                                    .getColor().getArgb()
                                : paintPixels[pixelIndex]) & 0xffffffffL
                            : 0xff000000L;

                        // The destination index uses the locked data's width as its row length.
                        // Indices outside the array are skipped, not clamped.
                        int destIndex = currentY * destData.getWidth() + destX;
                        if (destIndex >= destPixels.length || destIndex < 0)
                            continue;

                        long destPixel =
                            (long) destPixels[destIndex] & 0xffffffffL & 0xffffffffL &
                            0xffffffffL;
                        // Only partial alpha, from 1 to 254, triggers the background blend below.
                        // Fully transparent and fully opaque destination pixels are used as they
                        // are.
                        byte alphaByte = (byte) ((destPixel & 0xff000000L) >> 24 & 0xffffffffL & 0xff & 0xffffffffL);
                        // Partly transparent destination pixels are first blended with the background colour
                        if ((alphaByte & 0xff) > 0 && (alphaByte & 0xff) < 255)
                        {
                            destPixel =
                                com.aspose.slides.internal.thumbnails.DrawingHelper.blendColors(destPixel, backgroundARGB,
                                                                                            alphaByte);
                        }

                        // The sampled source, the prepared destination and the paint colour are
                        // combined according to cropFlag.
                        pixel = com.aspose.slides.internal.compositing.Compositor
                                .composite(pixel, destPixel, paintColor, cropFlag);
                        // A pixel already written in this pass is averaged with the new result
                        if (outputPixels[destIndex] != destPixels[destIndex])
                        {
                            long outputPixel = (long) outputPixels[destIndex] & 0xffffffffL;
                            outputPixels[destIndex] =
                                (int) (((com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                            (((byte) ((outputPixel & 0xff000000L) >> 24 & 0xffffffffL) & 0xff) +
                                             ((byte) ((pixel & 0xff000000L) >> 24 & 0xffffffffL) & 0xff)) / 2.0F,
                                            0xd) & 0xff) << 24 & 0xffffffffL & 0xff000000L & 0xffffffffL
                                        | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                            (((byte) ((outputPixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) +
                                             ((byte) ((pixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff)) / 2.0F,
                                            0xd) & 0xff) << 16 & 0xff0000
                                        | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                            (((byte) ((outputPixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff) +
                                             ((byte) ((pixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff)) / 2.0F,
                                            0xd) & 0xff) << 8 & 0xff00
                                        | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                            (((byte) ((outputPixel & 0xffL) >> 0 & 0xffffffffL) & 0xff) +
                                             ((byte) ((pixel & 0xffL) >> 0 & 0xffffffffL) & 0xff)) / 2.0F,
                                            0xd) & 0xff) << 0 & 0xff)
                                       & 0xffffffffL);
                        }
                        else
                        {
                            outputPixels[destIndex] = (int) pixel;
                        }
                    }
                }

                // All pixels are written back in one call, including those the loops never
                // touched, which keep their cloned original values.
                com.aspose.slides.internal.buffers.ByteBuffers
                    .writeInts(outputPixels, 0, destBuffer, outputPixels.length);
                layoutState.getBitmap().unlockBits(destData);
                if (converted != null)
                    converted.unlockBits(sourceData);
                break;
            }
        }
    }

    /**
     * Returns the source pixel at pixelIndex as an unsigned ARGB value. For code 204 it blends
     * that pixel toward a neighbour, horizontally when cropRegion is wider than the source and
     * vertically when it is taller. patternX and patternY are destination coordinates, and startX
     * and startY are the matching source pixel.
     */
    private static long sampleBlend(long cropFlag, com.aspose.slides.internal.layout.LayoutState layoutState,
                                    com.aspose.slides.internal.fs.FloatRectangle cropRegion, int patternWidth,
                                    int patternX, float[] inverseCoeffs, int pixelIndex, int startX, int startY,
                                    int patternHeight, int patternY, int[] sourcePixels)
    {
        // Without source pixels the sample is opaque black.
        if (sourcePixels == null)
            return 0xFF000000L;

        long blended = (long) sourcePixels[pixelIndex] & 0xffffffffL;
        // Only raster operation 204 interpolates with the neighbouring source pixels
        if (cropFlag == 204L)
        {
            if (cropRegion.getWidth() > patternWidth)
            {
                // Maps the destination x back into source space. The distance from startX is the
                // blend weight, and the side it falls on picks the neighbour.
                float adjustedX = transformPoint(patternX, 0.0F, inverseCoeffs)[0];
                long destPixel = (long) sourcePixels[pixelIndex] & 0xffffffffL;
                float blendFactor =
                    com.aspose.slides.ms.System.MathHelper.abs(adjustedX - startX);
                // Example: adjustedX 10.3 with startX 10 blends toward the pixel at x 11 with
                // weight 0.3, so red values 100 and 200 give 100 * 0.7 + 200 * 0.3 = 130. Alpha is
                // kept from the current pixel.
                if (adjustedX > startX)
                {
                    int neighborIndex = startY * patternWidth + startX + 1;
                    if (neighborIndex < sourcePixels.length && neighborIndex >= 0)
                    {
                        long neighborPixel = (long) sourcePixels[neighborIndex] & 0xffffffffL;
                        blended = (blended & 0xff000000L & 0xffffffffL
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 16 & 0xff0000
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 8 & 0xff00
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xffL) >> 0 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xffL) >> 0 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 0 & 0xff)
                                  & 0xffffffffL;
                    }
                }
                else if (adjustedX < startX)
                {
                    // Mirror case: the coordinate falls left of startX, so the pixel one column to
                    // the left is the neighbour, weighted by the same distance.
                    int neighborIndex = startY * patternWidth + startX - 1;
                    if (neighborIndex < sourcePixels.length && neighborIndex >= 0)
                    {
                        long neighborPixel = (long) sourcePixels[neighborIndex] & 0xffffffffL;
                        blended = (blended & 0xff000000L & 0xffffffffL
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 16 & 0xff0000
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 8 & 0xff00
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xffL) >> 0 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xffL) >> 0 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 0 & 0xff)
                                  & 0xffffffffL;
                    }
                }
            }
            else if (cropRegion.getWidth() < patternWidth)
            {
                if (layoutState.getSamplingMode() == 0x4)
                {
                }
            }

            // The vertical step starts from the value already blended horizontally, while its
            // neighbour is the raw source pixel above or below.
            if (cropRegion.getHeight() > patternHeight)
            {
                float adjustedY = transformPoint(0.0F, patternY, inverseCoeffs)[1];
                long destPixel = (long) sourcePixels[pixelIndex] & 0xffffffffL;
                float blendFactor =
                    com.aspose.slides.ms.System.MathHelper.abs(adjustedY - startY);
                if (adjustedY > startY)
                {
                    // The neighbour one row down sits a full row length, patternWidth, further
                    // into the array.
                    int neighborIndex = (startY + 1) * patternWidth + startX;
                    if (neighborIndex < sourcePixels.length && neighborIndex >= 0)
                    {
                        long neighborPixel = (long) sourcePixels[neighborIndex] & 0xffffffffL;
                        blended = (blended & 0xff000000L & 0xffffffffL
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 16 & 0xff0000
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 8 & 0xff00
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xffL) >> 0 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xffL) >> 0 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 0 & 0xff)
                                  & 0xffffffffL;
                    }
                }
                else if (adjustedY < startY)
                {
                    // The neighbour one row up sits a full row length earlier in the array, used
                    // when the mapped y falls above startY.
                    int neighborIndex = (startY - 1) * patternWidth + startX;
                    if (neighborIndex < sourcePixels.length && neighborIndex >= 0)
                    {
                        long neighborPixel = (long) sourcePixels[neighborIndex] & 0xffffffffL;
                        blended = (blended & 0xff000000L & 0xffffffffL
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff0000L) >> 16 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 16 & 0xff0000
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xff00L) >> 8 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 8 & 0xff00
                                   | (com.aspose.slides.internal.runtime.TypeChecks.toChannel(
                                       ((byte) ((blended & 0xffL) >> 0 & 0xffffffffL) & 0xff) * (1.0F - blendFactor)
                                       + ((byte) ((neighborPixel & 0xffL) >> 0 & 0xffffffffL) & 0xff) * blendFactor,
                                       0xd) & 0xff) << 0 & 0xff)
                                  & 0xffffffffL;
                    }
                }
            }
        }

        return blended;
    }

    /**
     * Applies the six coefficients as an affine map: x' = c0·x + c1·y + c4 and y' = c2·x + c3·y +
     * c5. It returns a new two-element array. With c0 = 2, c3 = 2, c4 = 20, c5 = 10 and the rest
     * zero, (3, 4) becomes (26, 18).
     */
    public static float[] transformPoint(float x, float y, float[] coeffs)
    {
        float newX = coeffs[0] * x + coeffs[1] * y + coeffs[4];
        float newY = coeffs[2] * x + coeffs[3] * y + coeffs[5];
        return new float[] {newX, newY};
    }

    /**
     * Builds a ShadingRegion from the rectangle, applies the layout state's default stroke, and
     * returns the region's bounds as computed against the given graphics context.
     */
    public static com.aspose.slides.internal.fs.FloatRectangle
    computeTransform(com.aspose.slides.internal.fs.IntRectangle srcRect,
                     com.aspose.slides.internal.layout.LayoutState layoutState,
                     com.aspose.slides.internal.graphics.GraphicsContext graphicsContext)
    {
        com.aspose.slides.internal.graphics.ShadingRegion region =
            new com.aspose.slides.internal.graphics.ShadingRegion(srcRect.copy());
        region.applyStroke(layoutState.getDefaultStroke());
        return region.computeBounds(graphicsContext);
    }

    /**
     * Returns imageData's toStream result when hasBitmap is true. Otherwise it returns a new
     * bitmap of the layout state's source size with the layout bitmap drawn across it. imageData
     * is read only in the first case.
     */
    protected final com.aspose.slides.internal.fs.Bitmap
    resolveBitmap(boolean hasBitmap, com.aspose.slides.internal.drawing4.ImageData imageData,
                  com.aspose.slides.internal.layout.LayoutState layoutState)
    {
        com.aspose.slides.internal.fs.Bitmap temp = null;
        if (hasBitmap)
        {
            temp = imageData.toStream();
        }
        else
        {
            temp = new com.aspose.slides.internal.fs.Bitmap(layoutState.getSourceWidth(),
                                                                  layoutState.getSourceHeight());
            com.aspose.slides.internal.graphics.GraphicsContext graphicsContext =
                com.aspose.slides.internal.graphics.GraphicsContext.create(temp);
            try
            {
                // Hint and cap settings are set on the fresh context before fillShape draws the
                // layout bitmap into the full source-size rectangle.
                graphicsContext.setRenderingHints2(0x1);
                graphicsContext.setCapStyle(0x7);
                graphicsContext.fillShape(layoutState.getBitmap(),
                                          new com.aspose.slides.internal.fs.IntRectangle(
                                              0, 0, layoutState.getSourceWidth(), layoutState.getSourceHeight()));
            }
            finally
            {
                if (graphicsContext != null)
                    graphicsContext.dispose();
            }
        }

        return temp;
    }
}
