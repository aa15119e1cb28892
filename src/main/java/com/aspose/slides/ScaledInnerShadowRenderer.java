/*
 * Draws an inner shadow for a path styled by a RunStyle, scaling blur and offset by the run's
 * size. renderInnerShadow takes the fill from the run style and paints the offset path as a red
 * mask into a padded bitmap. applyShadowTint converts that mask to shadow colour with the alpha
 * inverted inside it, and the stack blur softens the result. The unshifted path, filled with the
 * blurred texture, clips the shadow to the shape before drawShadowImage places it. The blur radius
 * and, through buildShadowOffsetMatrix, the shadow distance are both multiplied by size / 116, so
 * at size 116 they keep their stored values.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Matrix2;

/**
 * Renders inner shadow effects scaled relative to a reference size.
 */
class ScaledInnerShadowRenderer {

    /**
     * Read on every render. It supplies the unscaled blur radius, direction and distance, and
     * through a cast the shadow colour.
     */
    private IInnerShadowEffectiveData effectiveData;
    /**
     * Run size at which blur radius and distance are used unscaled; any other size scales both by
     * size / 116.
     */
    private final float referenceSize = 116f;
    /**
     * The blur radius is divided by this before the size scaling.
     */
    private final float blurScale = 3.0f;
    private final int blurPasses = 4;

    /**
     * Only stores the reference; nothing is read until a render.
     */
    public ScaledInnerShadowRenderer(IInnerShadowEffectiveData effectiveData) {
        this.effectiveData = effectiveData;
    }

    /**
     * Requires a non-null path, otherwise it throws ArgumentNullException, and a non-null
     * runStyle. It returns without drawing for a path with no points or a run whose fill is null
     * or of type 0.
     */
    public final void renderInnerShadow(GraphicsRenderer graphicsRenderer, com.aspose.slides.internal.drawing6.Geometry graphicsPath, RunStyle runStyle) {
        if (graphicsPath == null) {
            throw new ArgumentNullException("graphicsPath is null");
        }

        // Stops before any bounds, sizing or allocation work when the path has no points.
        if ((graphicsPath.getPointCount()) == 0) {
            return;
        }

        // The fill comes from the run style, so runStyle is dereferenced here.
        FillRenderer fillRenderer = runStyle.getFillRenderer();

        if (fillRenderer == null || fillRenderer.getFillType() == 0) {
            return;
        }

        // Cloned so that the caller's path is never transformed.
        com.aspose.slides.internal.drawing6.Geometry translatedPath = (com.aspose.slides.internal.drawing6.Geometry) graphicsPath.deepClone();

        com.aspose.slides.internal.fs.FloatRectangle translatedGeometryRect = translatedPath.getBounds().cloneRectangle();

        // Evaluated left to right as radius / 3 × size / 116. Radius 30 at size 58 gives 10 × 58 /
        // 116 = 5.
        float blurRadius = (float) effectiveData.getBlurRadius() / blurScale * runStyle.getSize() / referenceSize;

        // Padding gives each axis its side's share of width plus height times the scaled radius,
        // rounded up, plus 2. Bounds of 90 by 30 with radius 5 give ceil(3.75) + 2 = 6 and
        // ceil(1.25) + 2 = 4.
        int shadowAreaBoundsPaddingWidth = com.aspose.slides.internal.conversion.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.ceiling(translatedGeometryRect.getWidth() / (translatedGeometryRect.getHeight() + translatedGeometryRect.getWidth()) * blurRadius), 14) + 2;
        int shadowAreaBoundsPaddingHeight = com.aspose.slides.internal.conversion.TypeChecks.castToInt(com.aspose.slides.ms.System.MathHelper.ceiling(translatedGeometryRect.getHeight() / (translatedGeometryRect.getHeight() + translatedGeometryRect.getWidth()) * blurRadius), 14) + 2;

        // mask path, shifted by the scaled shadow offset
        com.aspose.slides.internal.drawing6.Geometry translatedPathForMask = (com.aspose.slides.internal.drawing6.Geometry) graphicsPath.deepClone();
        // The run size is passed on so that the shadow distance scales the same way as the blur.
        translatedPathForMask.transform(buildShadowOffsetMatrix(translatedGeometryRect.cloneRectangle(), runStyle.getSize()));

        // Puts the bounds' corner at the padding offset. Bounds at (10, 20) with padding 6 and 4
        // give a translation of (-4, -16).
        Matrix2 matrixForTranslate = new com.aspose.slides.internal.drawing6.Matrix2(1, 0, 0, 1, -translatedGeometryRect.getX() + shadowAreaBoundsPaddingWidth, -translatedGeometryRect.getY() + shadowAreaBoundsPaddingHeight);
        translatedPathForMask.transform(matrixForTranslate);

        // The unshifted copy shares the translation so it lines up with the mask inside the
        // bitmap.
        translatedPath.transform(matrixForTranslate);

        // Bounds plus padding on each side; the 90 by 30 example gives 102 by 38.
        int bitmapWidth = com.aspose.slides.internal.conversion.TypeChecks.castToInt(translatedGeometryRect.getWidth() + 2 * shadowAreaBoundsPaddingWidth, 13);
        int bitmapHeight = com.aspose.slides.internal.conversion.TypeChecks.castToInt(translatedGeometryRect.getHeight() + 2 * shadowAreaBoundsPaddingHeight, 13);

        // 32 bpp ARGB pixel format
        com.aspose.slides.internal.fs.Bitmap bitmap = new com.aspose.slides.internal.fs.Bitmap(bitmapWidth, bitmapHeight, 2498570);
        try {
            // Matches the canvas DPI only when a canvas is present.
            if (graphicsRenderer.getCanvas() != null) {
                bitmap.setResolution(graphicsRenderer.getCanvas().getDpiX(), graphicsRenderer.getCanvas().getDpiY());
            }

            com.aspose.slides.internal.fs.GraphicsContext tempGraphics = GraphicsUtil.createGraphics(bitmap, graphicsRenderer);
            try {
                // The transparent clear leaves red 0 outside the mask, which the tint step reads
                // as shadow area.
                tempGraphics.clear(com.aspose.slides.internal.fs.ArgbColor.TRANSPARENT.cloneColor());

                // draw fill mask (for fill transparent some color like red)
                if (fillRenderer != null && fillRenderer.getFillType() != 0) {
                    // Pure red at the fill's fore-colour alpha, so the red byte marks mask
                    // coverage for applyShadowTint.
                    tempGraphics.fillPath(new com.aspose.slides.internal.drawing.SolidBrush(com.aspose.slides.internal.fs.ArgbColor.fromArgb(fillRenderer.getForeColor2().getA() & 0xff, 255, 0, 0).cloneColor()), translatedPathForMask);
                }
            } finally {
                if (tempGraphics != null) {
                    tempGraphics.dispose();
                }
            }

            // Requires the effective data to be an InnerShadowData; any other type makes this cast
            // throw.
            com.aspose.slides.internal.fs.ArgbColor shadowColor = ((InnerShadowData) this.effectiveData).getShadowColor().cloneColor();

            // Fill type 1 with a non-opaque fore colour scales the shadow alpha by fore alpha /
            // 255. Shadow alpha 255 with fore alpha 51 gives 51.
            if (fillRenderer.getFillType() == 1 && ((fillRenderer.getForeColor2()).getA() & 0xff) != 0xff) {
                com.aspose.slides.internal.fs.ArgbColor shadowColorWithTransparency = com.aspose.slides.internal.fs.ArgbColor.fromAlphaAndColor(com.aspose.slides.internal.conversion.TypeChecks.castToInt(((shadowColor.getA()) & 0xff) * (((fillRenderer.getForeColor2()).getA() & 0xff) / 255f), 13), shadowColor.cloneColor());
                shadowColorWithTransparency.copyTo(shadowColor);
            }

            // Tints before blurring, so the blur acts on shadow-coloured pixels whose alpha comes
            // from the mask.
            applyShadowTint(bitmap, shadowColor.cloneColor());

            // Blurs the tinted bitmap with the size-scaled radius before it becomes the texture
            // below.
            StackBlurFilter.apply(bitmap, blurRadius, 3, 3);

            // Create empty bitmap using the pixel format of the original bitmap
            com.aspose.slides.internal.fs.Bitmap result = new com.aspose.slides.internal.fs.Bitmap(bitmapWidth, bitmapHeight, bitmap.getPixelFormat());
            try {
                com.aspose.slides.internal.fs.GraphicsContext resultGraphics = GraphicsUtil.createGraphics(result, graphicsRenderer);
                try {
                    resultGraphics.clear(com.aspose.slides.internal.fs.ArgbColor.TRANSPARENT.cloneColor());

                    // Draws the path using a texture brush with the original image
                    com.aspose.slides.internal.fs.TextureBrush2 textureBrush = new com.aspose.slides.internal.fs.TextureBrush2(bitmap);
                    try {
                        // Fills the unshifted path with the blurred bitmap as a texture, so only
                        // shadow pixels inside the shape reach the result.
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
                            result.getWidth(), result.getHeight());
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
            // Disposed last, after the texture brush and the result bitmap no longer need it.
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
    }

    /**
     * Sets the colour bytes of every pixel to the shadow colour and derives alpha from the red
     * mask byte and the current alpha. Red 0 takes the shadow alpha. Covered pixels get their own
     * alpha inverted and scaled by shadow alpha / 255. Pixels are read and written as B, G, R, A
     * groups of four bytes.
     */
    private void applyShadowTint(com.aspose.slides.internal.fs.Bitmap blurredShadow, com.aspose.slides.internal.fs.ArgbColor finalColor) {
        // apply color
        byte[] data = GraphicsUtil.getPixelBytes(blurredShadow);

        byte Af = finalColor.getA();
        byte Rf = finalColor.getR();
        byte Gf = finalColor.getG();
        byte Bf = finalColor.getB();

        byte r, g, b, a;

        // transparency and alphaFactor sum to 1, so alphaFactor equals shadow alpha / 255; alpha
        // 255 gives 1.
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
                // Mask coverage from 0 to 1, used to scale the alpha of partly covered pixels.
                float Yp = ((float) ((r & 0xff)) / (float) 255);

                if ((r & 0xff) == 255) // r == 255
                {
                    // With full red, an opaque pixel becomes fully clear. Otherwise a = 55 with
                    // alphaFactor 1 gives 200.
                    if ((a & 0xff) == 255) // a == 255
                        a = 0;
                    else
                        a = com.aspose.slides.internal.conversion.TypeChecks.castToByte((255 - ((a & 0xff))) * alphaFactor, 13);
                } else // r != 255
                {
                    // With partial red, an opaque pixel gets 255 - r, so r = 200 gives 55.
                    // Otherwise the result is (255 - a) × alphaFactor × r / 255.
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

            // Colour is replaced in every pixel, so after this loop only alpha differs across the
            // bitmap.
            b = Bf;
            g = Gf;
            r = Rf;

            // put result
            data[i - 4] = b;
            data[i - 3] = g;
            data[i - 2] = r;
            data[i - 1] = a;
        }

        // Writes the modified bytes back into the bitmap.
        GraphicsUtil.setPixelBytes(blurredShadow, data);
    }

    /**
     * Runs BitmapHelper.prepare on the bitmap, then encodes it as an in-memory BMP and draws it as
     * a PPImage. The target rectangle starts at (pointX, pointY), with x and y acting as width and
     * height.
     */
    private void drawShadowImage(GraphicsRenderer graphicsRenderer, com.aspose.slides.internal.fs.Bitmap blurredShadow, float pointX, float pointY, float x, float y) {
        com.aspose.slides.internal.util.BitmapHelper.prepare(blurredShadow);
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
     * Builds the offset transform about the centre of the given bounds, with the distance scaled
     * by size / 116; distance 20 at size 232 becomes 40.
     */
    private Matrix2 buildShadowOffsetMatrix(com.aspose.slides.internal.fs.FloatRectangle innerShadowBounds, float size) {
        float shadowEffectiveAngle = this.effectiveData.getDirection();
        float shadowEffectiveDistance = (float) ((this.effectiveData.getDistance() * size / referenceSize));

        com.aspose.slides.internal.fs.FloatRectangle shadowBounds = innerShadowBounds.cloneRectangle();

        float centerX = shadowBounds.getX() + (shadowBounds.getWidth() / 2f);
        // Centre of the bounds; (10, 20, 90, 30) gives (55, 35).
        float centerY = shadowBounds.getY() + (shadowBounds.getHeight() / 2f);

        Matrix2 matrix = new Matrix2();
        // A zero angle together with a distance that scales to 0, as happens at size 0, returns
        // the new Matrix2 without a rotation or shift.
        if (shadowEffectiveAngle != 0.0f || shadowEffectiveDistance != 0.0f) {
            // rotate to the shadow direction, shift back by the distance, rotate back
            Matrix2 rotationMatrix = new Matrix2();
            rotationMatrix.rotateAt(shadowEffectiveAngle, new PointF2(centerX, centerY));
            rotationMatrix.translate6(-shadowEffectiveDistance, 0f);
            rotationMatrix.rotateAt(-shadowEffectiveAngle, new PointF2(centerX, centerY));

            // Combines the rotation and shift into the matrix that is returned.
            matrix.multiply(rotationMatrix, 1);
        }

        return matrix;
    }
}
