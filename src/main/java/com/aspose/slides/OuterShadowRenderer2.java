/*
 * Draws an outer shadow for a text run by rendering the run's geometry as a one-channel mask into
 * an offscreen bitmap, blurring that mask and drawing the bitmap back onto the target graphics.
 * Settings are copied once from the effective shadow data in the constructor. applyShadow gets a
 * matrix from computeTransform, which skews, scales and offsets around an alignment anchor. It
 * then moves a clone of the geometry into a padded bitmap, draws outline and fill in an encoded
 * colour, turns that into alpha, blurs it with StackBlurFilter and recolours it with the shadow
 * colour.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.drawing.PaintDefaults;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing.SolidBrush;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;

class OuterShadowRenderer2 {
    /**
     * Blur radius in the same units as the geometry bounds; it pads the bitmap on each side and
     * drives the blur strength.
     */
    private double blurRadius;
    private float direction;
    private double distance;
    private ArgbColor colorBuffer = new ArgbColor();
    private byte rectangleAlign;
    private double skewHorizontal;
    private double skewVertical;
    private double scaleHorizontal;
    private double scaleVertical;
    /**
     * lowFactor and highThreshold are passed to TextShadowMath.interpolate when the offset
     * distance is scaled by font size.
     */
    private final float lowFactor = 0.75f;
    private final float highThreshold = 48f;
    private final float minPower = 3f;
    private final int sampleCount = 4;

    /**
     * Requires data to be an OuterShadowData, because the shadow colour is read through that cast
     * and copied into colorBuffer.
     */
    OuterShadowRenderer2(IOuterShadowEffectiveData data) {
        blurRadius = data.getBlurRadius();
        direction = data.getDirection();
        distance = data.getDistance();
        ((OuterShadowData)data).getColor().copyTo(colorBuffer);
        rectangleAlign = data.getRectangleAlign();
        skewHorizontal = data.getSkewHorizontal();
        skewVertical = data.getSkewVertical();
        scaleHorizontal = data.getScaleHorizontal();
        scaleVertical = data.getScaleVertical();
    }

    public final void applyShadow(GraphicsRenderer graphics, Geometry geometry, RunStyle run) {
        if (geometry.getCount() == 0)
            return;

        float fontSize = run.getFontSize();
        boolean isShape = TypeChecks.isInstance(graphics, ShapeRenderer5.class);

        // When both scales are 100, the anchor comes from a rectangle of the run's size placed at
        // the origin; otherwise it comes from the geometry's own path bounds.
        Matrix2 transform = (scaleHorizontal == 100.0 && scaleVertical == 100.0)
                ? computeTransform(run, new FloatRectangle(0.0f, 0.0f, run.size.width, run.size.height), fontSize, isShape)
                : computeTransform(run, geometry.getPathData().getBounds(), fontSize, isShape);

        Geometry shadowGeometry = null;
        Bitmap bitmap = null;
        PenSettings outlinePen = null;
        TransformedPaint canvas = null;

        try {
            shadowGeometry = TypeChecks.castTo(geometry.deepClone(), Geometry.class);
            shadowGeometry.setTransform(transform);

            // The bitmap gets blurRadius plus this 2-unit inset on every side. Example: bounds at
            // x 10 with blurRadius 5 give an offset of 3, so the geometry is shifted left by 3 and
            // starts at 7, and the width grows by 14.
            int inset = 2;
            FloatRectangle bounds = shadowGeometry.getPathData().getBounds();
            PointF2 offset = new PointF2(bounds.getX() - (float)blurRadius - inset,
                    bounds.getY() - (float)blurRadius - inset);
            shadowGeometry.setTransform(new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -offset.getX(), -offset.getY()));

            // 2498570 is the 32bpp ARGB pixel format
            bitmap = new Bitmap(
                    TypeChecks.toFixed(Double.valueOf(bounds.getWidth() + 2 * inset + 2.0 * blurRadius), 14),
                    TypeChecks.toFixed(Double.valueOf(bounds.getHeight() + 2 * inset + 2.0 * blurRadius), 14),
                    2498570);

            GraphicsContext context = GraphicsUtil.createContext(bitmap, graphics);
            try {
                context.setPaint(ArgbColor.fromInt(0).propertyCopy());
                FontInfo fontInfo = run.getFontInfo();

                // The run's outline pen is kept here so the outer finally block disposes it; it is
                // drawn only when its width is positive.
                outlinePen = (run.getOutline() != null && run.getOutline().isEnabled())
                        ? run.getOutline().getPen() : null;

                ShadowBitmapFactory factory = new ShadowBitmapFactory(run.getPath());
                canvas = (run.getPath() != null) ? factory.getCanvas() : PaintDefaults.getDefaultPaint();

                if (outlinePen != null && outlinePen.getWidth() > 0.0f) {
                    ArgbColor color = colorBuffer.propertyCopy();
                    // When the dash style is 0, the colour is derived from the shadow colour and
                    // the pen's brush colour; any other dash style keeps the plain shadow colour.
                    if (outlinePen.getDashStyle() == 0)
                        GraphicsUtil.createColorBrush(colorBuffer.propertyCopy(), outlinePen.getBrush().toArgb()).copyTo(color);

                    // The mask pen is opaque, with red and green at zero and the low byte of the
                    // chosen colour as blue. Its width follows the horizontal scale, so width 2 at
                    // 50 percent becomes 1.
                    PenSettings pen = new PenSettings(
                            ArgbColor.fromArgb(255, 0, 0, color.toArgb() & 0xFF).propertyCopy(),
                            outlinePen.getWidth() * (float)(scaleHorizontal / 100.0)
                    );

                    try {
                        context.drawString(pen, shadowGeometry);
                    } finally {
                        if (pen != null)
                            pen.dispose();
                    }
                }

                // canvas is the run's fill: a path-based canvas when the run has a path, else the
                // default paint. Only a SolidBrush contributes its own colour.
                if (canvas != null) {
                    SolidBrush textBrush = TypeChecks.castTo(canvas, SolidBrush.class);
                    ArgbColor color = colorBuffer.propertyCopy();

                    if (textBrush != null)
                        GraphicsUtil.createColorBrush(colorBuffer.propertyCopy(), textBrush.getColor().toArgb()).copyTo(color);

                    SolidBrush shadowBrush = new SolidBrush(
                            ArgbColor.fromArgb(255, 0, 0, color.toArgb() & 0xFF).propertyCopy()
                    );

                    try {
                        if (fontInfo.hasOutline()) {
                            // The font outline width is scaled by 60/3000, so an outline width of
                            // 100 becomes a 2-unit pen.
                            PenSettings pen = new PenSettings(shadowBrush, fontInfo.getOutlineWidth() * (60.0f / 3000.0f));
                            try {
                                context.drawString(pen, shadowGeometry);
                            } finally {
                                if (pen != null)
                                    pen.dispose();
                            }
                        }

                        // A solid text brush is filled only when the low byte of its ARGB value is
                        // above zero; any other canvas is always filled.
                        if (textBrush != null) {
                            if ((textBrush.getColor().toArgb() & 0xFF) > 0)
                                context.drawStringResource(shadowBrush, shadowGeometry);
                        } else {
                            context.drawStringResource(shadowBrush, shadowGeometry);
                        }
                    } finally {
                        if (shadowBrush != null)
                            shadowBrush.dispose();
                    }
                }
            } finally {
                if (context != null)
                    context.dispose();
            }

            byte[] pixels = GraphicsUtil.getPixels(bitmap);
            int[] alphas = new int[pixels.length];
            int alphaIndex = 0;

            byte red = colorBuffer.getRed();
            byte green = colorBuffer.getGreen();
            byte blue = colorBuffer.getBlue();

            // Take the mask from the rendered pixels and recolour them with the shadow colour
            for (int p = 0; p < pixels.length; p += 4) {
                // The mask value is the fourth byte times the first byte, shifted right by 8. For
                // example, a fully opaque pixel with a first byte of 128 gives 255 * 128 >> 8 =
                // 127. The first three bytes are then overwritten with the shadow's red, green and
                // blue.
                alphas[alphaIndex++] = (byte)((pixels[p + 3] & 0xFF) * (pixels[p] & 0xFF) >> 8) & 0xFF;
                pixels[p] = red;
                pixels[p + 1] = green;
                pixels[p + 2] = blue;
            }

            int[] blurred = new int[alphas.length];
            // Rotated runs blur with a third of the radius and 4 samples. Other runs take a
            // font-size-dependent scale from TextShadowMath and use 4 samples only for small
            // shadows, for example distance 1 with radius 3; otherwise they use 3.
            if (run.isRotated()) {
                StackBlurFilter.blur(alphas, blurred, bitmap.getWidth(), bitmap.getHeight(), blurRadius / 3.0, 4);
            } else {
                float blurScale = TextShadowMath.computeBlurScale(fontSize, (float)blurRadius);
                int samples = (distance < 2.0 && blurRadius <= 4.0) ? 4 : 3;
                StackBlurFilter.blur(alphas, blurred, bitmap.getWidth(), bitmap.getHeight(), blurScale, samples);
            }

            // Writes the blurred mask into every fourth byte, the same position read as alpha
            // above, leaving the first three bytes set to the shadow colour.
            int alphaPos = 0;
            for (int pixelIdx = 3; pixelIdx < pixels.length; pixelIdx += 4)
                pixels[pixelIdx] = (byte)blurred[alphaPos++];

            GraphicsUtil.setPixels(bitmap, pixels);

            MemoryStream2 stream = new MemoryStream2();
            try {
                // The bitmap is encoded to memory BMP bytes, wrapped as a PPImage and drawn at the
                // offset, so the blur padding lands around the shadow on the target.
                bitmap.save(stream, ImageFormat.getMemoryBmp());
                graphics.drawImageBounds(
                        new PPImage(stream.toArray()),
                        new FloatRectangle(offset.getX(), offset.getY(), bitmap.getWidth(), bitmap.getHeight()),
                        new ImageOptions()
                );
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } finally {
            if (outlinePen != null)
                outlinePen.dispose();
            if (canvas != null)
                canvas.dispose();
            if (bitmap != null)
                bitmap.dispose();
            if (shadowGeometry != null)
                shadowGeometry.dispose();
        }
    }

    /**
     * Builds the shadow matrix from up to three steps, skew, then scale, then offset. Each step is
     * wrapped in translations to and from the anchor that OuterShadowRenderer.alignOffset picks
     * from the bounds and rectangleAlign. A step whose settings are neutral is skipped.
     */
    public final Matrix2 computeTransform(RunStyle run, FloatRectangle bounds, float fontSize, boolean isShape) {
        Matrix2 result = new Matrix2();
        PointF2 center = OuterShadowRenderer.alignOffset(bounds.toRectangle(), rectangleAlign).getOffset();

        if (skewHorizontal != 0.0 || skewVertical != 0.0) {
            Matrix2 step = new Matrix2();
            step.translate(center.getX(), center.getY());
            // Skew angles are in degrees and are converted to radians before tan.
            step.shear((float)MathHelper.tan(skewHorizontal * Math.PI / 180.0), (float)MathHelper.tan(skewVertical * Math.PI / 180.0));
            step.translate(-center.getX(), -center.getY());
            result.multiply(step, 1);
        }

        // Scale is skipped when both factors are 0 or both are 100. Percentages become factors, so
        // 150 maps to 1.5.
        if ((scaleHorizontal != 0.0 || scaleVertical != 0.0) && !(scaleHorizontal == 100.0 && scaleVertical == 100.0)) {
            Matrix2 step = new Matrix2();
            step.translate(center.getX(), center.getY());
            step.scale((float)(scaleHorizontal / 100.0), (float)(scaleVertical / 100.0));
            step.translate(-center.getX(), -center.getY());
            result.multiply(step, 1);
        }

        if (direction != 0f || distance != 0.0) {
            Matrix2 step = new Matrix2();
            // Rotating by direction, moving along x and rotating back by -direction shifts the
            // shape by the distance along the shadow direction.
            step.rotateAround(direction, center.copy());

            float scale = 1.0f;
            // Distance is scaled by font size only for unrotated runs with a real font size;
            // rotated runs and NaN sizes keep the plain distance.
            if (!run.isRotated() && !SingleHelper.isNaN(fontSize))
                scale = TextShadowMath.interpolate(fontSize, lowFactor, highThreshold, getBlurFactor(fontSize, isShape));

            step.translate((float)(distance * scale), 0.0f);
            step.rotateAround(-direction, center.copy());
            result.multiply(step, 1);
        }

        return result;
    }

    /**
     * Picks a factor from font-size bands, with shape renderers getting different values below 24.
     * The second chain overrides the first from 24 up, where shape and text share values. Example:
     * text at 18 gets 1.45 and at 19 gets 1.55; NaN matches no band and keeps 1.6.
     */
    private float getBlurFactor(float fontSize, boolean isShape) {
        float factor = 1.6f;

        if (fontSize < 10.0f) {
            factor = isShape ? 1.4f : 1.7f;
        } else if (fontSize >= 10.0f && fontSize <= 17.0f) {
            factor = isShape ? 1.45f : 1.65f;
        } else if (fontSize > 17.0f && fontSize <= 20.0f) {
            factor = isShape ? 1.45f : (fontSize != 18.0f ? 1.55f : 1.45f);
        } else if (fontSize > 20.0f && fontSize < 24.0f) {
            factor = isShape ? 1.53f : 1.62f;
        }

        if (fontSize >= 24.0f && fontSize < 48.0f)
            factor = 1.62f;
        else if (fontSize >= 48.0f && fontSize < 96.0f)
            factor = 1.55f;
        else if (fontSize >= 96.0f)
            factor = 1.6f;

        return factor;
    }
}
