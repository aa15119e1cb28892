/*
 * Draws a fill overlay effect for a shape. render first paints the shape's own fill into an
 * off-screen ARGB buffer sized to the path bounds plus margins. It then paints the overlay fill
 * into a second bitmap of the same size, blends that bitmap into the buffer pixel by pixel, and
 * draws the buffer through the renderer at the bounds offset. The blend mode comes from the
 * overlay data given at construction. Before blending, the base fill's color bytes are faded
 * toward 255 by the alpha amount of the first ElementBase among the fill's image transforms. Each
 * blend method works in place on 4-byte pixels and skips pixels whose byte at offset 3 is zero.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing2d.PathShape;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class FillOverlayRenderer {
    /**
     * Supplies both the overlay fill format and the blend mode; it is set once at construction.
     */
    private IFillOverlayEffectiveData overlayData;

    public FillOverlayRenderer(IFillOverlayEffectiveData overlayData) {
        this.overlayData = overlayData;
    }

    /**
     * The path is dereferenced for cloning, so it must not be null. Only the clone is translated,
     * not the caller's path. Bitmaps, graphics contexts and paints are each released in finally
     * blocks.
     */
    public final void render(GraphicsRenderer renderer, Geometry path, FillRenderer fill,
                             ArrowheadBuilder arrowheadBuilder,
                             ShapeFrame frameInfo) {
        boolean needArrowhead = false;
        if (arrowheadBuilder != null && arrowheadBuilder.isEnabled()) {
            needArrowhead = true;
        }
        // Nothing is drawn when there is no fill, or neither a fill type nor an enabled arrowhead.
        if (fill == null || (fill.getFillType() == 0 && !needArrowhead)) {
            return;
        }
        Geometry pathInOrigin = TypeChecks.asType(path.deepClone(), Geometry.class);
        FloatRectangle bounds = pathInOrigin.getBounds().copy();
        // When an arrowhead is enabled, its offset widens the buffer on every side so that drawing
        // beyond the path bounds still falls inside the buffer.
        float backDelta = 0;
        if (arrowheadBuilder != null && arrowheadBuilder.isEnabled()) {
            backDelta = (float) arrowheadBuilder.getOffset();
        }
        // The margin adds 2 more units on each side. Example: bounds at (10, 20) sized 100x50 with
        // no arrowhead give offset (8, 18) and a buffer of ceiling(104) x ceiling(54) = 104x54.
        final int PICTURE_SAFE_MARGIN = 2;
        PointF2 offset = new PointF2(bounds.getX() - (backDelta + PICTURE_SAFE_MARGIN),
                bounds.getY() - (backDelta + PICTURE_SAFE_MARGIN));
        Bitmap buffer = new Bitmap(
                TypeChecks.convert(Double.valueOf(MathHelper.ceiling(bounds.getWidth() + 2 * (backDelta + PICTURE_SAFE_MARGIN))),
                        14),
                TypeChecks.convert(Double.valueOf(MathHelper.ceiling(bounds.getHeight() + 2 * (backDelta + PICTURE_SAFE_MARGIN))),
                        14),
                2498570); // 32 bpp ARGB
        try {
            if (renderer.getCanvas() != null) {
                buffer.setResolution(renderer.getCanvas().getDpiX(), renderer.getCanvas().getDpiY());
            }
            // Translating by minus the offset maps the offset point to buffer pixel (0, 0). The
            // same matrix is kept in bitmapToMetafileTransform and multiplied into each paint
            // transform, so the fills line up with the moved path.
            Matrix2 transform = new Matrix2(1, 0, 0, 1, -offset.getX(), -offset.getY());
            pathInOrigin.transform(transform);
            Matrix2 bitmapToMetafileTransform = new Matrix2();
            bitmapToMetafileTransform.multiply(transform, 1);

            GraphicsContext gr = GraphicsUtil.createGraphics(buffer, renderer);
            try {
                gr.setPaint3(ArgbColor.fromArgb(0, 0, 0, 0).toColor());
                // When rendering was triggered only by an arrowhead and the fill type is 0, the
                // buffer is left without a fill drawn into it.
                if (fill != null && fill.getFillType() != 0) {
                    ShadowBitmapFactory factory = new ShadowBitmapFactory(fill);

                    TransformedPaint shadowPaint = factory.createPaint();
                    try {
                        Matrix2 fillPaintTransform = GraphicsUtil.getPaintTransform(shadowPaint);
                        fillPaintTransform.multiply(bitmapToMetafileTransform, 1);
                        GraphicsUtil.setPaintTransform(shadowPaint, fillPaintTransform);
                        gr.drawStringResource(shadowPaint, pathInOrigin);
                    } finally {
                        if (shadowPaint != null) shadowPaint.dispose();
                    }
                }
            } finally {
                if (gr != null) gr.dispose();
            }
            // The overlay bitmap copies the buffer's size, format and resolution so the pixel
            // arrays that applyBlend reads have equal length, which every blend method checks.
            Bitmap overlayBitmap = new Bitmap(buffer.getWidth(), buffer.getHeight(), buffer.getPixelFormat());
            try {
                overlayBitmap.setResolution(buffer.getDpiX(), buffer.getDpiY());
                gr = GraphicsUtil.createGraphics(overlayBitmap, renderer);
                try {
                    gr.setPaint3(ArgbColor.fromArgb(0, 0, 0, 0).toColor());
                    TransformedPaint overlayPaint = buildOverlayImage(fill);
                    try {
                        // When the overlay paint is a PathShape with no mask and exactly two path
                        // types that both equal the move-to value, its path data is rebuilt as a
                        // move-to followed by a line-to, reusing the same values.
                        if(TypeChecks.isInstance(overlayPaint, PathShape.class)) {
                            PathShape pathShape = (PathShape)overlayPaint;
                            PathData pathData = pathShape.getPathData();
                            int mt = ArgbColor.getMoveTo().getValue();
                            if (pathShape.getMask() == null && pathData.getTypes().length == 2 &&
                                    pathData.getTypes()[0].getValue() == mt && pathData.getTypes()[1].getValue() == mt) {
                                PathData data = new PathData();
                                data.setTypes(new ArgbColor[] { ArgbColor.getMoveTo(), ArgbColor.getLineTo() });
                                data.setValues(pathShape.getPathData().getValues());
                                pathShape.setPathData(data);
                            }
                        }
                        Matrix2 fillPaintTransform = GraphicsUtil.getPaintTransform(overlayPaint);
                        fillPaintTransform.multiply(bitmapToMetafileTransform, 1);
                        GraphicsUtil.setPaintTransform(overlayPaint, fillPaintTransform);
                        gr.drawStringResource(overlayPaint, pathInOrigin);
                    } finally {
                        if (overlayPaint != null) overlayPaint.dispose();
                    }
                } finally {
                    if (gr != null) gr.dispose();
                }
                // The buffer is changed in place; the overlay bitmap is only read and is disposed
                // right after.
                applyBlend(buffer, overlayBitmap, getAlphaAmount(fill));
            } finally {
                if (overlayBitmap != null) overlayBitmap.dispose();
            }
            // Drawing at the offset puts the buffer's origin back where the margin-extended bounds
            // begin in the renderer's coordinates.
            drawImage(renderer, buffer, offset.getX(), offset.getY());
        } finally {
            if (buffer != null) buffer.dispose();
        }
        pathInOrigin.dispose();
    }

    /**
     * Saves the bitmap into memory in the memory BMP image format and hands the bytes to the
     * renderer at the given position, sized to the bitmap's pixel width and height.
     */
    private void drawImage(GraphicsRenderer renderer, Bitmap image, float x, float y) {
        FloatRectangle bounds = FloatRectangle.EMPTY.copy();
        // For SvgCanvas, the coordinates are converted first, and a negative x is moved a further
        // 1.5 units left; other renderers use x and y as given.
        if (TypeChecks.isInstance(renderer, SvgCanvas.class)) {
            float nx = TypeChecks.convert(x, 13);
            float ny = TypeChecks.convert(y, 13);
            if (nx < 0)
                nx = nx - 1.5f;
            bounds = new FloatRectangle(nx, ny, image.getWidth(), image.getHeight());
        } else {
            bounds = new FloatRectangle(x, y, image.getWidth(), image.getHeight());
        }

        MemoryStream2 memoryStream = new MemoryStream2();
        try {
            image.save(memoryStream, ImageFormat.getMemoryBmp());
            renderer.drawImageBounds(new PPImage(memoryStream.toArray()), bounds.copy(),
                    new ImageDrawAttributes());
        } finally {
            if (memoryStream != null) memoryStream.dispose();
        }
    }

    /**
     * Uses only the first ElementBase found among the fill's image transforms and divides its
     * amount by 100, so an amount of 50 gives 0.5. The early return still runs the finally block.
     * With no transforms or no match it returns 1, which makes the fade in applyBlend leave the
     * colors unchanged.
     */
    private float getAlphaAmount(FillRenderer fill) {
        if (fill.getImageTransform() != null) {
            Iterator iterator = fill.getImageTransform().iterator();
            try {
                while (iterator.hasNext()) {
                    ElementBase effect = TypeChecks.asType((IEffectEffectiveData) iterator.next(), ElementBase.class);
                    if (effect != null) {
                        return effect.getAmount() / 100f;
                    }
                }
            } finally {
                if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return 1;
    }

    /**
     * Pairs the base fill's owner with the overlay's fill format and returns a new paint that the
     * caller disposes.
     */
    private TransformedPaint buildOverlayImage(FillRenderer fill) {
        FillRenderer overlayFill = new FillRenderer(fill.getOwner(), overlayData.getFillFormat());
        ShadowBitmapFactory factory = new ShadowBitmapFactory(overlayFill);
        return factory.createPaint();
    }

    private void applyBlend(Bitmap bmp, Bitmap bmpOver, float alpha) {
        byte[] main = GraphicsUtil.getPixels(bmp);
        byte[] over = GraphicsUtil.getPixels(bmpOver);
        // Every pixel, transparent or not, has bytes 0 to 2 faded toward 255 by (1 - alpha), while
        // byte 3 keeps its value. Example: with alpha 0.5, a byte of 100 becomes 100 * 0.5 + 127.5
        // = 177.5 before conversion to a byte.
        float alphaVa = 255 * (1 - alpha);
        for (int i = 0; i < main.length; i += 4) {
            main[i] = TypeChecks.convertToByte(((main[i] & 0xFF) * alpha) + alphaVa, 13);
            main[i + 1] = TypeChecks.convertToByte(((main[i + 1] & 0xFF) * alpha) + alphaVa, 13);
            main[i + 2] = TypeChecks.convertToByte(((main[i + 2] & 0xFF) * alpha) + alphaVa, 13);
        }
        // Any blend code outside 0 to 4 throws before setPixels is reached.
        switch (overlayData.getBlend()) {
            case 0: // darken
                blendDarken(main, over);
                break;
            case 1: // lighten
                blendLighten(main, over);
                break;
            case 2: // multiply
                blendMultiply(main, over);
                break;
            case 3: // overlay
                blendOverlay(main, over);
                break;
            case 4: // screen
                blendScreen(main, over);
                break;
            default:
                throw new ArgumentOutOfRangeException("m_blendMode");
        }
        GraphicsUtil.setPixels(bmp, main);
        main = null;
        over = null;
    }

    /**
     * For each pixel whose byte at offset 3 is non-zero, keeps the smaller of the source and
     * overlay values in bytes 0 to 2 and then sets byte 3 to 0xFF; other pixels are skipped.
     * Example: source 200 against overlay 120 becomes 120. Both arrays must be non-null and of
     * equal length, and because i + 3 is read each step, the length must be a multiple of 4.
     */
    private void blendDarken(byte[] sourceBits, byte[] overlayBits) {
        if (sourceBits == null) {
            throw new ArgumentNullException("sourceBits is null.");
        }
        if (overlayBits == null) {
            throw new ArgumentNullException("overlayBits is null.");
        }
        if (sourceBits.length != overlayBits.length) {
            throw new ArgumentException("sourceBits and overlayBits doesn't have the same size");
        }
        for (int i = 0; i < sourceBits.length;) {
            if ((sourceBits[i + 3] & 0xFF) != 0) {

                if ((overlayBits[i] & 0xFF) < (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                if ((overlayBits[i] & 0xFF) < (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                if ((overlayBits[i] & 0xFF) < (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                sourceBits[i] = (byte) 0xFF;
                i++;
            } else
                i += 4;
        }
    }

    /**
     * Same walk and checks as blendDarken, but the larger value is kept: source 80 against overlay
     * 150 becomes 150.
     */
    private void blendLighten(byte[] sourceBits, byte[] overlayBits) {
        if (sourceBits == null) {
            throw new ArgumentNullException("sourceBits is null.");
        }
        if (overlayBits == null) {
            throw new ArgumentNullException("overlayBits is null.");
        }
        if (sourceBits.length != overlayBits.length) {
            throw new ArgumentException("sourceBits and overlayBits doesn't have the same size");
        }
        for (int i = 0; i < sourceBits.length;) {
            if ((sourceBits[i + 3] & 0xFF) != 0) {

                if ((overlayBits[i] & 0xFF) > (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                if ((overlayBits[i] & 0xFF) > (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                if ((overlayBits[i] & 0xFF) > (sourceBits[i] & 0xFF)) {
                    sourceBits[i] = overlayBits[i];
                }
                i++;
                sourceBits[i] = (byte) 0xFF;
                i++;
            } else
                i += 4;
        }
    }

    /**
     * Each color byte becomes the product shifted right by 8: 200 and 128 give 25600 >> 8 = 100.
     * The largest result is 65025 >> 8 = 254, so the byte cast never wraps.
     */
    private void blendMultiply(byte[] sourceBits, byte[] overlayBits) {
        if (sourceBits == null) {
            throw new ArgumentNullException("sourceBits is null.");
        }
        if (overlayBits == null) {
            throw new ArgumentNullException("overlayBits is null.");
        }
        if (sourceBits.length != overlayBits.length) {
            throw new ArgumentException("sourceBits and overlayBits doesn't have the same size");
        }

        for (int i = 0; i < sourceBits.length;) {
            if ((sourceBits[i + 3] & 0xFF) != 0) {
                sourceBits[i] = (byte) (((sourceBits[i] & 0xFF) * (overlayBits[i] & 0xFF)) >> 8);
                i++;
                sourceBits[i] = (byte) (((sourceBits[i] & 0xFF) * (overlayBits[i] & 0xFF)) >> 8);
                i++;
                sourceBits[i] = (byte) (((sourceBits[i] & 0xFF) * (overlayBits[i] & 0xFF)) >> 8);
                i++;
                sourceBits[i] = (byte) 0xFF;
                i++;
            } else
                i += 4;
        }
    }

    /**
     * For each color byte, a source of 127 or less uses 2*main*over/255, and a higher source uses
     * 255 - 2*(255-main)*(255-over)/255, with integer division. Example: main 100 and over 200
     * give 40000/255 = 156; main 200 and over 100 give 255 - 17050/255 = 255 - 66 = 189.
     */
    private void blendOverlay(byte[] sourceBits, byte[] overlayBits) {
        if (sourceBits == null) {
            throw new ArgumentNullException("sourceBits is null.");
        }
        if (overlayBits == null) {
            throw new ArgumentNullException("overlayBits is null.");
        }
        if (sourceBits.length != overlayBits.length) {
            throw new ArgumentException("sourceBits and overlayBits doesn't have the same size");
        }

        for (int i = 0; i < sourceBits.length;) {
            if ((sourceBits[i + 3] & 0xFF) != 0) {
                // The inner loop moves i across the three color bytes and leaves it on byte 3 for
                // the two statements after it.
                for (int channelEnd = i + 3; i < channelEnd; i++) {
                    int main = sourceBits[i] & 0xFF;
                    int over = overlayBits[i] & 0xFF;
                    if (main <= 127) {
                        sourceBits[i] = (byte) ((2 * main * over) / 255);
                    } else {
                        sourceBits[i] = (byte) (255 - (2 * (255 - main) * (255 - over) / 255));
                    }
                }
                sourceBits[i] = (byte) 0xFF;
                i++;
            } else
                i += 4;
        }
    }

    /**
     * Each color byte becomes s + (255 - s) * o / 255 with integer division, which stays within 0
     * to 255. Example: s 100 and o 200 give 100 + 31000/255 = 100 + 121 = 221.
     */
    private void blendScreen(byte[] sourceBits, byte[] overlayBits) {
        if (sourceBits == null) {
            throw new ArgumentNullException("sourceBits is null.");
        }
        if (overlayBits == null) {
            throw new ArgumentNullException("overlayBits is null.");
        }
        if (sourceBits.length != overlayBits.length) {
            throw new ArgumentException("sourceBits and overlayBits doesn't have the same size");
        }
        for (int i = 0; i < sourceBits.length;) {
            if ((sourceBits[i + 3] & 0xFF) != 0) {
                sourceBits[i] = (byte) ((sourceBits[i] & 0xFF) +
                        ((255 - (sourceBits[i] & 0xFF)) * (overlayBits[i] & 0xFF) / 255));
                i++;
                sourceBits[i] = (byte) ((sourceBits[i] & 0xFF) +
                        ((255 - (sourceBits[i] & 0xFF)) * (overlayBits[i] & 0xFF) / 255));
                i++;
                sourceBits[i] = (byte) ((sourceBits[i] & 0xFF) +
                        ((255 - (sourceBits[i] & 0xFF)) * (overlayBits[i] & 0xFF) / 255));
                i++;
                sourceBits[i] = (byte) 0xFF;
                i++;
            } else
                i += 4;
        }
    }
}
