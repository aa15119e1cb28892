/*
 * Paints an inner shadow for a filled path by building it off-screen and then drawing it as an
 * image. renderInnerShadow clones the path twice and shifts one copy by the offset from
 * buildShadowOffsetMatrix. That copy is painted as a red mask into a padded transparent bitmap.
 * applyShadowTint turns the mask into shadow-coloured pixels that are clear inside the shifted
 * shape and carry the shadow alpha outside it, and StackBlurFilter softens the edge. The unshifted
 * copy, filled with that bitmap as a texture, keeps only the part inside the shape, and
 * drawShadowImage places the result back at the shape's position.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Matrix2;

/**
 * Renders inner shadow effects on shapes using blur and offset techniques.
 */
class InnerShadowRenderer {

    /**
     * Supplies blur radius, direction, distance and, through the InnerShadowData cast, the shadow
     * colour. It is assigned only in the constructor and read on every render.
     */
    private IInnerShadowEffectiveData effectiveData;
    /**
     * The effective blur radius is divided by this before it sizes the padding and drives the
     * blur; a radius of 12 becomes 4.
     */
    private final float blurScale = 3.0f;
    private final int blurPasses = 4;

    /**
     * Performs no null check, so non-null data is required; it is first dereferenced during a
     * render.
     */
    public InnerShadowRenderer(IInnerShadowEffectiveData effectiveData) {
        this.effectiveData = effectiveData;
    }

    /**
     * Requires a non-null path, otherwise it throws ArgumentNullException. It draws nothing when
     * the fill renderer is null or reports fill type 0.
     */
    public final void renderInnerShadow(GraphicsRenderer graphicsRenderer, com.aspose.slides.internal.drawing6.Geometry graphicsPath, FillRenderer fillRenderer, ArrowheadBuilder matrix, IShapeFrame shapeFrame) {
        if (graphicsPath == null) {
            throw new ArgumentNullException("graphicsPath is null");
        }

        // Checked before anything is cloned or allocated.
        if (fillRenderer == null || fillRenderer.getFillType() == 0) {
            return;
        }

        // A deep clone keeps the caller's geometry untransformed. The bounds taken here, from the
        // untransformed path, are reused for the padding, the offset centre and the final
        // placement.
        com.aspose.slides.internal.drawing6.Geometry translatedPath = (com.aspose.slides.internal.drawing6.Geometry) graphicsPath.deepClone();
        com.aspose.slides.internal.fs.FloatRectangle translatedGeometryRect = translatedPath.getBounds().cloneRectangle();

        float blurRadius = ((float) effectiveData.getBlurRadius()) / blurScale;

        // Splits the blur radius between the axes by each side's share of width plus height,
        // rounds up and adds 2. A 200 by 100 shape with blurRadius 10 gets ceil(6.67) + 2 = 9
        // horizontally and ceil(3.33) + 2 = 6 vertically.
        int shadowAreaBoundsPaddingWidth = com.aspose.slides.internal.conversion.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.ceiling(translatedGeometryRect.getWidth() / (translatedGeometryRect.getHeight() + translatedGeometryRect.getWidth()) * blurRadius), 14) + 2;
        int shadowAreaBoundsPaddingHeight = com.aspose.slides.internal.conversion.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.ceiling(translatedGeometryRect.getHeight() / (translatedGeometryRect.getHeight() + translatedGeometryRect.getWidth()) * blurRadius), 14) + 2;

        // mask path, shifted by the shadow offset
        com.aspose.slides.internal.drawing6.Geometry translatedPathForMask = (com.aspose.slides.internal.drawing6.Geometry) graphicsPath.deepClone();
        // The offset is built around the centre of the original bounds and applied before the
        // padding shift.
        translatedPathForMask.transform(buildShadowOffsetMatrix(translatedGeometryRect.cloneRectangle()));
        // Moves the bounds' top-left corner to (paddingWidth, paddingHeight) so the shape lies
        // inside the padded bitmap. Bounds at (50, 40) with padding 9 and 6 give a translation of
        // (-41, -34).
        Matrix2 matrixForTranslate = new com.aspose.slides.internal.drawing6.Matrix2(1, 0, 0, 1, -translatedGeometryRect.getX() + shadowAreaBoundsPaddingWidth, -translatedGeometryRect.getY() + shadowAreaBoundsPaddingHeight);
        translatedPathForMask.transform(matrixForTranslate);
        // The unshifted copy gets the same translation, so it lines up with the mask in bitmap
        // coordinates.
        translatedPath.transform(matrixForTranslate);

        // Shape size plus padding on both sides; the 200 by 100 example gives 218 by 112.
        int bitmapWidth = com.aspose.slides.internal.conversion.TypeChecks.castToInt(translatedGeometryRect.getWidth() + 2 * shadowAreaBoundsPaddingWidth, 13);
        int bitmapHeight = com.aspose.slides.internal.conversion.TypeChecks.castToInt(translatedGeometryRect.getHeight() + 2 * shadowAreaBoundsPaddingHeight, 13);

        // 32 bpp ARGB pixel format
        com.aspose.slides.internal.fs.Bitmap bitmap = new com.aspose.slides.internal.fs.Bitmap(bitmapWidth, bitmapHeight, 2498570);
        try {
            // The canvas DPI is copied only when a canvas exists; otherwise the bitmap keeps its
            // own resolution.
            if (graphicsRenderer.getCanvas() != null) {
                bitmap.setResolution(graphicsRenderer.getCanvas().getDpiX(), graphicsRenderer.getCanvas().getDpiY());
            }

            com.aspose.slides.internal.fs.GraphicsContext tempGraphics = GraphicsUtil.createGraphics(bitmap, graphicsRenderer);
            try {
                // The transparent clear leaves red 0 in every pixel outside the mask, which
                // applyShadowTint treats as shadow area.
                tempGraphics.clear(com.aspose.slides.internal.fs.ArgbColor.TRANSPARENT.cloneColor());

                // draw fill mask (for fill transparent some color like red)
                if (fillRenderer.getFillType() != 0) {
                    // The mask is pure red at the fill fore colour's alpha, so applyShadowTint can
                    // find mask pixels by their red byte.
                    tempGraphics.fillPath(new com.aspose.slides.internal.drawing.SolidBrush(com.aspose.slides.internal.fs.ArgbColor.fromArgb(fillRenderer.getForeColor2().getA() & 0xff, 255, 0, 0).cloneColor()), translatedPathForMask);
                }
            } finally {
                if (tempGraphics != null) {
                    tempGraphics.dispose();
                }
            }

            // The effective data must be an InnerShadowData here; any other implementation makes
            // this cast throw ClassCastException.
            com.aspose.slides.internal.fs.ArgbColor shadowColor = ((InnerShadowData) this.effectiveData).getShadowColor().cloneColor();

            // For fill type 1 with a partly transparent fore colour, the shadow alpha is scaled by
            // fore alpha / 255. Shadow alpha 200 with fill alpha 128 gives about 100.4 before the
            // int cast.
            if (fillRenderer.getFillType() == 1 && ((fillRenderer.getForeColor2()).getA() & 0xff) != 0xff) {
                com.aspose.slides.internal.fs.ArgbColor shadowColorWithTransparency = com.aspose.slides.internal.fs.ArgbColor.fromAlphaAndColor(com.aspose.slides.internal.conversion.TypeChecks.castToInt(((shadowColor.getA()) & 0xff) * (((fillRenderer.getForeColor2()).getA() & 0xff) / 255f), 13), shadowColor.cloneColor());
                // Overwrites shadowColor in place so the tint below uses the scaled alpha.
                shadowColorWithTransparency.copyTo(shadowColor);
            }

            // Tinting runs before blurring, so the blur spreads the alpha edge that the tint
            // produced.
            applyShadowTint(bitmap, shadowColor.cloneColor());

            // Blurs the tinted bitmap, which is then used as the texture below.
            StackBlurFilter.apply(bitmap, blurRadius, blurPasses, 3);

            // Create empty bitmap using the pixel format of the original bitmap
            com.aspose.slides.internal.fs.Bitmap result = new com.aspose.slides.internal.fs.Bitmap(bitmapWidth, bitmapHeight, bitmap.getPixelFormat());
            // Same size and pixel format as the mask bitmap, and drawn in the same padded
            // coordinates as translatedPath.
            try {
                com.aspose.slides.internal.fs.GraphicsContext resultGraphics = GraphicsUtil.createGraphics(result, graphicsRenderer);
                try {
                    resultGraphics.clear(com.aspose.slides.internal.fs.ArgbColor.TRANSPARENT.cloneColor());

                    // Draws the path using a texture brush with the original image
                    com.aspose.slides.internal.fs.TextureBrush2 textureBrush = new com.aspose.slides.internal.fs.TextureBrush2(bitmap);
                    try {
                        // Only pixels inside the unshifted shape receive the blurred shadow; the
                        // rest stays transparent from the clear.
                        resultGraphics.fillPath(textureBrush, translatedPath);
                    } finally {
                        if (textureBrush != null) {
                            textureBrush.dispose();
                        }
                    }

                    // Draw the final shadow image
                    drawShadowImage(graphicsRenderer, result,
                            translatedGeometryRect.getX() - shadowAreaBoundsPaddingWidth,
                            translatedGeometryRect.getY() - shadowAreaBoundsPaddingHeight,
                            bitmap.getWidth(), bitmap.getHeight());
                } finally {
                    if (resultGraphics != null) {
                        resultGraphics.dispose();
                    }
                }
            } finally {
                if (result != null) {
                    result.dispose();
                }
            }
        } finally {
            // The mask bitmap is disposed last because the texture brush and the result drawing
            // read from it.
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Sets every pixel's colour bytes to the shadow colour and derives its alpha from the red mask
     * byte and the current alpha. Bytes are handled as B, G, R, A groups, so the buffer length
     * must be a multiple of four.
     */
    private void applyShadowTint(com.aspose.slides.internal.fs.Bitmap blurredShadow, com.aspose.slides.internal.fs.ArgbColor finalColor) {
        // apply color
        byte[] data = GraphicsUtil.getPixelBytes(blurredShadow);

        byte Af = finalColor.getA();
        byte Rf = finalColor.getR();
        byte Gf = finalColor.getG();
        byte Bf = finalColor.getB();

        byte r, g, b, a;

        // alphaFactor works out to shadow alpha / 255. Alpha 128 gives a transparency of 127/255
        // and a factor of about 0.502.
        float transparency = (float) (255 - ((finalColor.getA()) & 0xff)) / 255;
        float alphaFactor = 1 - transparency;

        int i = 0;
        while (i < data.length) {
            b = data[i++];
            g = data[i++];
            r = data[i++];
            a = data[i++];

            // the red channel holds the fill mask, the alpha channel the blurred shadow
            if ((r & 0xff) != 0) // r != 0
            {
                // Red strength as a fraction from 0 to 1, used to fade partly covered mask pixels.
                float Yp = ((float) ((r & 0xff)) / (float) 255);

                if ((r & 0xff) == 255) // r == 255
                {
                    // A fully red, fully opaque pixel becomes clear. Otherwise the inverse alpha
                    // is scaled: a = 100 with shadow alpha 128 gives 155 × 0.502 ≈ 77.8 before the
                    // byte cast.
                    if ((a & 0xff) == 255) // a == 255
                        a = 0;
                    else
                        a = com.aspose.slides.internal.conversion.TypeChecks.castToByte((255 - ((a & 0xff))) * alphaFactor, 13);
                } else // r != 255
                {
                    // With partial red, an opaque pixel gets 255 - r, so r = 128 gives 127.
                    // Otherwise the inverse alpha is also scaled by r / 255.
                    if ((a & 0xff) == 255) // a == 255
                        a = (byte) (255 - (r & 0xff));
                    else
                        a = com.aspose.slides.internal.conversion.TypeChecks.castToByte((255 - ((a & 0xff))) * alphaFactor * Yp, 13);
                }
            } else // r == 0
            {
                // set color
                a = Af; // alpha channel
            }

            // Colour bytes are replaced in every pixel, so after this loop only alpha varies
            // across the bitmap.
            b = Bf;
            g = Gf;
            r = Rf;

            // put result
            data[i - 4] = b;
            data[i - 3] = g;
            data[i - 2] = r;
            data[i - 1] = a;
        }

        // Writes the modified buffer back; the bitmap would otherwise keep the red mask.
        GraphicsUtil.setPixelBytes(blurredShadow, data);
    }

    /**
     * Encodes the bitmap as an in-memory BMP and wraps the bytes in a PPImage. It draws that image
     * into the rectangle at (pointX, pointY), with x and y used as width and height.
     */
    private void drawShadowImage(GraphicsRenderer graphicsRenderer, com.aspose.slides.internal.fs.Bitmap blurredShadow, float pointX, float pointY, float x, float y) {
        com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2();
        try {
            blurredShadow.save(stream, com.aspose.slides.internal.imaging.ImageFormat.getMemoryBmp());
            graphicsRenderer.drawImage(new PPImage(stream.toArray()), new com.aspose.slides.internal.fs.FloatRectangle(pointX, pointY, x, y), new DrawImageOptions());
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Builds a transform that shifts the mask by the effective distance, rotating about the centre
     * of the given bounds.
     */
    private Matrix2 buildShadowOffsetMatrix(com.aspose.slides.internal.fs.FloatRectangle innerShadowBounds) {
        float shadowEffectiveAngle = this.effectiveData.getDirection();
        float shadowEffectiveDistance = (float) this.effectiveData.getDistance();

        com.aspose.slides.internal.fs.FloatRectangle shadowBounds = innerShadowBounds.cloneRectangle();

        // Centre of the bounds; bounds (50, 40, 200, 100) give (150, 90).
        float centerX = shadowBounds.getX() + (shadowBounds.getWidth() / 2f);
        float centerY = shadowBounds.getY() + (shadowBounds.getHeight() / 2f);

        Matrix2 matrix = new Matrix2();
        // When angle and distance are both zero, the new Matrix2 is returned without any rotation
        // or shift applied.
        if (shadowEffectiveAngle != 0.0f || shadowEffectiveDistance != 0.0f) {
            // rotate to the shadow direction, shift back by the distance, rotate back
            Matrix2 rotationMatrix = new Matrix2();
            rotationMatrix.rotateAt(shadowEffectiveAngle, new PointF2(centerX, centerY));
            rotationMatrix.translate6(-shadowEffectiveDistance, 0f);
            rotationMatrix.rotateAt(-shadowEffectiveAngle, new PointF2(centerX, centerY));

            matrix.multiply(rotationMatrix, 1);
        }

        return matrix;
    }
}
