/*
 * Gives a shape a feathered edge. It draws the shape's fill and line into an offscreen bitmap,
 * builds a mask bitmap whose edge is blurred by the effect radius, and scales the bitmap's alpha
 * by that mask before drawing it back at the shape's position. renderSoftEdge runs the whole
 * pipeline. blurAlphaChannel blurs one byte channel of the mask and multiplies each pixel's alpha
 * by it. drawBitmap places the result scaled into a rectangle, while drawBitmapOrFallback places
 * it at native size. The geometry clone, bitmaps, graphics contexts, pens and streams are all
 * disposed in finally blocks.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;

class SoftEdgeRenderer {
    /**
     * Effect settings for this renderer; only the radius is read from it.
     */
    private ISoftEdgeEffectiveData effectiveData;

    public SoftEdgeRenderer(ISoftEdgeEffectiveData effectiveData) {
        this.effectiveData = effectiveData;
    }

    public final void renderSoftEdge(GraphicsRenderer renderer, com.aspose.slides.internal.drawing6.Geometry geometry, FillRenderer fill, ArrowheadBuilder arrowhead, ShapeFrame frame) {
        // Nothing is drawn when there is no fill (null or type 0) and the arrowhead is missing or
        // disabled.
        if (fill == null || fill.getFillType() == 0) {
            if (arrowhead == null || !arrowhead.isEnabled()) {
                return;
            }
        }

        // Works on a deep clone, so the offset transform below does not move the caller's
        // geometry; the clone is disposed at the end.
        com.aspose.slides.internal.drawing6.Geometry geometryCopy = com.aspose.slides.internal.runtime.TypeChecks.tryCast(geometry.deepClone(), com.aspose.slides.internal.drawing6.Geometry.class);
        com.aspose.slides.internal.fs.FloatRectangle bounds = geometryCopy.getBounds().copy();
        float spX = 1.0F;
        float spY = 1.0F;
        // For fill type 4, the scale factors become image size divided by bounds size. This
        // happens only where the image is larger than the bounds and stroke element 0 (for X) or 3
        // (for Y) exceeds 2. For example, an image 400 wide over bounds 100 wide gives spX = 4.
        if (fill != null && fill.getFillType() == 4) {
            com.aspose.slides.internal.fs.ImageTypes imageType = fill.getImageData();
            float[] arcWidth = renderer.getGraphics().getStroke().getElements();
            if (imageType.getWidth() > bounds.getWidth() && arcWidth[0] > 2.0F) {
                spX = imageType.getWidth() / bounds.getWidth();
            }

            if (imageType.getHeight() > bounds.getHeight() && arcWidth[3] > 2.0F) {
                spY = imageType.getHeight() / bounds.getHeight();
            }
        }

        float arrowSize = 0.0F;
        if (arrowhead != null && arrowhead.isEnabled()) {
            arrowSize = (float) arrowhead.getWidth();
        }

        // Each side is padded by 8 plus the arrowhead width, so the bitmap is larger than the
        // shape bounds.
        int offset = 8;
        // The top-left corner of the padded area. For example, bounds X 100 with an arrow width of
        // 2 gives 100 - (8 + 2) = 90.
        com.aspose.slides.internal.fs.PointF2 renderPosition = new com.aspose.slides.internal.fs.PointF2(bounds.getX() - (offset + arrowSize), bounds.getY() - (offset + arrowSize));
        // Translating by minus the render position puts the padded corner at the bitmap's origin.
        com.aspose.slides.internal.drawing6.Matrix2 offsetTransform = new com.aspose.slides.internal.drawing6.Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -renderPosition.getX(), -renderPosition.getY());
        geometryCopy.transform(offsetTransform);
        com.aspose.slides.internal.fs.Bitmap bitmap = null;

        try {
            // Each bitmap side is the scale factor times (bounds + 2 x padding), rounded. For
            // example, width 100, padding 10 and spX 1 give 120 pixels.
            bitmap = new com.aspose.slides.internal.fs.Bitmap(com.aspose.slides.internal.runtime.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.round(spX * (bounds.getWidth() + 2.0F * (offset + arrowSize))), 14), com.aspose.slides.internal.runtime.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.round(spY * (bounds.getHeight() + 2.0F * (offset + arrowSize))), 14), 2498570);
            // The bitmap takes on the canvas resolution when a canvas is present.
            if (renderer.getCanvas() != null) {
                bitmap.setResolution(renderer.getCanvas().getHorizontalResolution(), renderer.getCanvas().getVerticalResolution());
            }

            com.aspose.slides.internal.fs.GraphicsContext g = com.aspose.slides.DrawingHelper.createGraphics(bitmap, renderer);

            try {
                g.translate(spX, spY);
                g.setPaint3(com.aspose.slides.internal.fs.ArgbColor.fromArgbValue(0).copy());
                com.aspose.slides.internal.drawing6.Matrix2 mtx = new com.aspose.slides.internal.drawing6.Matrix2();
                // Starting from identity, mtx ends up equal to the offset transform, so it can
                // shift the brush and pen to match the moved geometry.
                mtx.multiply(offsetTransform, 1);
                if (fill != null && fill.getFillType() != 0) {
                    ShadowBitmapFactory shadowBitmapFactory = new ShadowBitmapFactory(fill);
                    TransformedPaint paint2 = shadowBitmapFactory.canvas();

                    try {
                        // The brush's own transform is combined with the offset, so the fill
                        // pattern stays aligned with the shifted geometry.
                        com.aspose.slides.internal.drawing6.Matrix2 paintMtx = com.aspose.slides.DrawingHelper.getBrushTransform(paint2);
                        paintMtx.multiply(mtx, 1);
                        com.aspose.slides.DrawingHelper.setBrushTransform(paint2, paintMtx);
                        g.drawStringResource(paint2, geometryCopy);
                    } finally {
                        if (paint2 != null) {
                            paint2.dispose();
                        }
                    }
                }

                if (arrowhead != null && arrowhead.isEnabled()) {
                    PenSettings pen = arrowhead.createPen();

                    try {
                        // The pen's transform gets the same offset, so the line matches the
                        // shifted geometry.
                        com.aspose.slides.internal.drawing6.Matrix2 penMtx = pen.getTransform();
                        penMtx.multiply(mtx, 1);
                        pen.setTransform(penMtx);
                        g.drawString(pen, geometryCopy);
                    } finally {
                        if (pen != null) {
                            pen.dispose();
                        }
                    }
                }
            } finally {
                if (g != null) {
                    g.dispose();
                }
            }

            // The mask must match the bitmap in width and height, or blurAlphaChannel throws.
            Bitmap alphaChannelBitmap = new com.aspose.slides.internal.fs.Bitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixelFormat());

            try {
                GraphicsContext bitmapClear = GraphicsContext.fromImage(alphaChannelBitmap);

                try {
                    bitmapClear.translate(spX, spY);
                    float currentOffset = 0.0F;
                    // The effect radius sets both the width of the black outline and the blur
                    // strength.
                    float borderSize = (float) this.effectiveData.getRadius();
                    if (fill != null && fill.getFillType() != 0) {
                        // For filled shapes the mask paint is red, and the outline is stroked in
                        // black over it.
                        bitmapClear.setPaint3(com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, 255, 0, 0).copy());
                        bitmapClear.setRenderingHint(geometryCopy, 1);
                        bitmapClear.setPaint3(com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, 255, 0, 0).copy());
                        // Drawing is clipped to the whole mask bitmap.
                        bitmapClear.clip2(new com.aspose.slides.internal.fs.IntRectangle(0, 0, alphaChannelBitmap.getWidth(), alphaChannelBitmap.getHeight()));
                        // The stroke width is 1.75 x radius (1.8 x radius from 50 up), rounded to
                        // a whole number. For example, radius 10 gives 17.5, which rounds to 18;
                        // radius 60 gives 108.
                        float penWidth = com.aspose.slides.internal.runtime.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.round((borderSize >= 50.0F ? 1.8F : 1.75F) * borderSize), 14);
                        PenSettings blackPen = new com.aspose.slides.internal.fs.PenSettings(com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, 0, 0, 0).copy(), penWidth);

                        try {
                            bitmapClear.drawString(blackPen, geometryCopy);
                        } finally {
                            if (blackPen != null) {
                                blackPen.dispose();
                            }
                        }
                    } else if (arrowhead != null && arrowhead.isEnabled()) {
                        // With only an arrowhead, the red pen width is the arrow width minus 1.75
                        // x radius, clamped at 0. For example, width 20 and radius 4 give 13,
                        // while radius 20 gives 0.
                        bitmapClear.setPaint3(com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, 0, 0, 0).copy());
                        currentOffset = 1.75F;
                        float width = arrowSize - currentOffset * borderSize;
                        if (width >= 0.0F) {
                            currentOffset = width;
                        } else {
                            currentOffset = 0.0F;
                        }

                        PenSettings blackPen = arrowhead.createPen();

                        try {
                            blackPen.setColor(com.aspose.slides.internal.fs.ArgbColor.fromArgb(255, 255, 0, 0).copy());
                            blackPen.setWidth(currentOffset);
                            bitmapClear.drawString(blackPen, geometryCopy);
                        } finally {
                            if (blackPen != null) {
                                blackPen.dispose();
                            }
                        }
                    }

                    // The variable is reused as the blur multiplier, taking the larger scale
                    // factor so the blur grows with the enlarged bitmap.
                    currentOffset = com.aspose.slides.ms.System.MathHelper.max(spX, spY);
                    // The mask channel read is the byte at offset 2 of each pixel.
                    blurAlphaChannel(bitmap, alphaChannelBitmap, currentOffset, 2);
                } finally {
                    if (bitmapClear != null) {
                        bitmapClear.dispose();
                    }
                }
            } finally {
                if (alphaChannelBitmap != null) {
                    alphaChannelBitmap.dispose();
                }
            }

            // An enlarged bitmap is drawn into the unscaled padded rectangle, which shrinks it
            // back to shape size; otherwise it is drawn at native size.
            if (spX > 1.0F || spY > 1.0F) {
                this.drawBitmap(renderer, bitmap, (new com.aspose.slides.internal.fs.FloatRectangle(com.aspose.slides.internal.runtime.TypeChecks.castToInt(renderPosition.getX(), 13), com.aspose.slides.internal.runtime.TypeChecks.castToInt(renderPosition.getY(), 13), com.aspose.slides.internal.runtime.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.round(bounds.getWidth() + 2.0F * (offset + arrowSize)), 14), com.aspose.slides.internal.runtime.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.round(bounds.getHeight() + 2.0F * (offset + arrowSize)), 14))).copy());
            } else {
                drawBitmapOrFallback(renderer, bitmap, com.aspose.slides.internal.runtime.TypeChecks.castToInt(renderPosition.getX(), 13), com.aspose.slides.internal.runtime.TypeChecks.castToInt(renderPosition.getY(), 13));
            }
        } finally {
            geometryCopy.dispose();
            if (bitmap != null) {
                bitmap.dispose();
            }
        }

    }

    /**
     * Encodes the bitmap as an in-memory BMP and draws it as an image stretched into the given
     * bounds.
     */
    private void drawBitmap(GraphicsRenderer renderer, Bitmap bitmap, com.aspose.slides.internal.fs.FloatRectangle bounds) {
        MemoryStream2 stream = new MemoryStream2();

        try {
            bitmap.save(stream, ImageFormat.getMemoryBmp());
            renderer.drawImageBounds(new PPImage(stream.toArray()), new com.aspose.slides.internal.fs.FloatRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()), new ImageDrawOptions());
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * SVG canvases receive the bitmap as an encoded image at its own pixel size; every other
     * renderer gets it through drawPoint.
     */
    private void drawBitmapOrFallback(GraphicsRenderer renderer, Bitmap bitmap, int x, int y) {
        if (com.aspose.slides.internal.runtime.TypeChecks.isType(renderer, SvgCanvas.class)) {
            MemoryStream2 stream = new MemoryStream2();

            try {
                bitmap.save(stream, ImageFormat.getMemoryBmp());
                renderer.drawImageBounds(new PPImage(stream.toArray()), new com.aspose.slides.internal.fs.FloatRectangle(x, y, bitmap.getWidth(), bitmap.getHeight()), new ImageDrawOptions());
                return;
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        renderer.drawPoint(bitmap, x, y);
    }

    /**
     * Requires two non-null bitmaps of equal size and throws otherwise. It copies one channel of
     * the mask into an int array, blurs it, and writes it back. It then multiplies the main
     * bitmap's alpha by the blurred values. Zero-size bitmaps skip the work.
     */
    private void blurAlphaChannel(Bitmap bitmap, Bitmap alphaChannelBitmap, float dpiMultiplier, int blurRadius) {
        if (bitmap == null) {
            throw new ArgumentNullException("bitmap cannot be null.");
        } else if (alphaChannelBitmap == null) {
            throw new ArgumentNullException("alphaChannelBitmap cannot be null.");
        } else if (bitmap.getWidth() == alphaChannelBitmap.getWidth() && bitmap.getHeight() == alphaChannelBitmap.getHeight()) {
            // Holds one int per pixel, indexed in the same pixel order as the main bitmap loop
            // below.
            int[] blurredPixels = new int[alphaChannelBitmap.getWidth() * alphaChannelBitmap.getHeight()];
            int bytesPerPixel;
            byte[] bytes;
            if (alphaChannelBitmap.getWidth() != 0 && alphaChannelBitmap.getHeight() != 0) {
                // Blur one channel of the mask bitmap in place
                bytesPerPixel = com.aspose.slides.internal.fs.ImageTypes.getPixelFormatSize(alphaChannelBitmap.getPixelFormat()) >> 3;
                bytes = com.aspose.slides.DrawingHelper.getPixelBytes(alphaChannelBitmap);
                // The walk starts at the channel offset and steps one pixel at a time, so only
                // that channel's byte is read.
                int targetIndex = blurRadius;

                for (int j = 0; j < blurredPixels.length; j++) {
                    blurredPixels[j] = bytes[targetIndex] & 0xff;
                    targetIndex += bytesPerPixel;
                }

                int[] blurred = new int[blurredPixels.length];
                float alphaRadius = (float) effectiveData.getRadius();
                // The blur amount is multiplier x radius x factor, where the factor is 1/3.1 from
                // radius 50 up and 1/3.2 below. For example, radius 10 with multiplier 1 gives
                // 3.125.
                float alphaFactor = alphaRadius >= 50.0F ? 0.32258067F : 0.3125F;
                com.aspose.slides.AlphaBlur.blur(blurredPixels, blurred, alphaChannelBitmap.getWidth(), alphaChannelBitmap.getHeight(), dpiMultiplier * alphaRadius * alphaFactor, 3);
                blurredPixels = blurred;
                // The blurred values go back into the same byte channel they came from.
                int pixelCount = blurRadius;

                for (int k = 0; k < blurredPixels.length; k++) {
                    bytes[pixelCount] = (byte) blurredPixels[k];
                    pixelCount += bytesPerPixel;
                }
            }

            if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                // Scale each pixel's alpha by the blurred mask value
                BitmapData bmpData = bitmap.lockBits(new com.aspose.slides.internal.fs.IntRectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()), 3, bitmap.getPixelFormat());
                com.aspose.slides.ms.System.NativePointer scan0 = bmpData.getScan0();
                // The copied byte count is the absolute row stride times the height.
                int stride = com.aspose.slides.ms.System.MathHelper.abs(bmpData.getStride()) * bitmap.getHeight();
                byte[] data = new byte[stride];
                com.aspose.slides.internal.interop.MarshalHelper.copyToArray(scan0, data, 0, stride);
                int alpha = 0;
                // Lookup table mapping each alpha byte to a fraction from 0 to 1.
                float[] array = new float[256];

                for (int num1 = 0; num1 < 256; ++num1) {
                    array[num1] = (float) num1 / 255.0F;
                }

                for (int num1 = 0; num1 < bitmap.getWidth() * bitmap.getHeight(); ++num1) {
                    // Byte 3 of each 4-byte pixel is taken as alpha, and fully transparent pixels
                    // are left alone.
                    int alphaIndex = alpha + 3;
                    int num3 = data[alphaIndex] & 255;
                    if (num3 != 0) {
                        // New alpha is the old alpha / 255 x the mask value. For example, alpha
                        // 255 with mask 128 gives 128, and alpha 128 with mask 128 gives about 64.
                        data[alphaIndex] = com.aspose.slides.internal.runtime.TypeChecks.castToByte(array[num3] * blurredPixels[num1], 13);
                    }

                    alpha += 4;
                }

                // The changed bytes are copied back before the bits are unlocked.
                com.aspose.slides.internal.interop.MarshalHelper.copyFromArray(data, 0, scan0, stride);
                bitmap.unlockBits(bmpData);
                return;
            } else {
                return;
            }
        } else {
            // Reached only when the two bitmaps differ in width or height.
            throw new ArgumentException("Width and Height values of the bitmap argument should be equal the Width and the Height values of the alphaChannelBitmap argument.");
        }
    }
}
