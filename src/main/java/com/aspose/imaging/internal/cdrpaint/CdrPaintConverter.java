/*
 * Converts parsed CDR drawing data into the library's drawing primitives: coordinates into pixel
 * points, fills into solid, gradient or image brushes, outlines into pens, and bitmap or pattern
 * records into BMP-encoded bytes. createFillBrush is the entry point for fills and dispatches on
 * the fill type code to the private gradient and image builders. The image builder looks up
 * bitmaps, patterns and vector patterns by id in the fill's owning document. It encodes them with
 * toBitmapBytes and toPatternBytes. Every method is static and the class keeps no state, though
 * the gradient builder adjusts the bounding rectangle it is given.
 */
package com.aspose.imaging.internal.cdrpaint;

import com.aspose.imaging.Image;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.fileformats.cdr.objects.CdrPattern;
import com.aspose.imaging.fileformats.cdr.objects.CdrVectorPattern;
import com.aspose.imaging.fileformats.cdr.types.CdrColor;
import com.aspose.imaging.fileformats.cdr.types.CdrGradient;
import com.aspose.imaging.fileformats.cdr.types.CdrGradientStop;
import com.aspose.imaging.fileformats.cdr.types.CdrImageFill;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.imageoptions.CmxRasterizationOptions;
import com.aspose.imaging.internal.bmp.BmpEncoder;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.tables.BitPlaneTable;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.pixel.PixelDataConverter;
import com.aspose.imaging.internal.pixel.PixelPalette;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class CdrPaintConverter {

    /**
     * Equals 180/π; createGradientBrush multiplies the gradient angle by it, e.g. π/2 becomes 90.
     */
    public static final double RADIANS_TO_DEGREES = 57.29577951308232;

    private CdrPaintConverter() {
    }

    /**
     * Scales by a fixed factor of 96, e.g. 0.25 becomes 24.0 and -1 becomes -96.0.
     */
    public static float toPixels(double cdrUnits) {
        return (float) (cdrUnits * 96);
    }

    /**
     * The Y value is negated as well as scaled, so (1, 2) becomes (96, -192) and the Y axis flips.
     */
    public static PointF toPointF(PointD pointD) {
        return new PointF(toPixels(pointD.getX()), -toPixels(pointD.getY()));
    }

    /**
     * The output has the same length and order as the input; each point is converted by toPointF.
     */
    public static PointF[] toPointFArray(PointD[] pointsD) {
        PointF[] points = new PointF[pointsD.length];
        int counter = 0;
        for (PointD pointD : pointsD) {
            points[counter++] = toPointF(pointD);
        }

        return points;
    }

    /**
     * Returns null for a null fill, for code 0, for a gradient or image fill that cannot be built,
     * and when a solid fill has no colour. Codes 7 to 11 all route to createImageBrush, which
     * switches on the same code again to choose the resource kind.
     */
    public static Brush2 createFillBrush(CdrFill cdrFill, RectangleF boundingRectangle, Matrix2 coordTransform) {
        if (cdrFill == null) {
            return null;
        }

        switch (cdrFill.getFillType()) {
            case 0:
                return null;
            case 2:
                return CdrPaintConverter.createGradientBrush(cdrFill, boundingRectangle);
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return CdrPaintConverter.createImageBrush(cdrFill, boundingRectangle, coordTransform);
            default:
                // Any other code is treated as a solid fill: color1 is used if present, otherwise
                // color2, and null only when both are missing.
                CdrColor effectiveColor = cdrFill.getColor1();
                if (effectiveColor == null) {
                    effectiveColor = cdrFill.getColor2();
                }

                if (effectiveColor == null) {
                    return null;
                }

                return new SolidBrush2(CdrPaintConverter.toColor(effectiveColor.getRgbColorValue()));
        }
    }

    public static Pen2 createPen(CdrOutline cdrOutline) {
        // Line type 1, or a width of zero or less, gives no pen at all, so callers must accept
        // null. The width is scaled by toPixels, e.g. 0.01 becomes 0.96.
        if (cdrOutline.getLineType() == 1 || cdrOutline.getLineWidth() <= 0) {
            return null;
        }

        Pen2 pen = new Pen2(CdrPaintConverter.toColor(cdrOutline.getColor().getRgbColorValue()), CdrPaintConverter.toPixels(cdrOutline.getLineWidth()));
        BitPlaneTable dashes = cdrOutline.getDashPattern();
        // Dash values are copied element by element in the same order; a null or empty pattern
        // leaves the pen without a dash array.
        if (dashes != null && !dashes.isEmpty()) {
            int size = dashes.size();
            float[] dashArray = new float[size];
            pen.setDashArray(dashArray);

            for (int i = 0; i < size; i++) {
                dashArray[i] = dashes.get(i);
            }
        }

        return pen;
    }

    public static Color2 toColor(int rgbColorValue) {
        // Red comes from bits 16 to 23, green from bits 8 to 15 and blue from bits 0 to 7; the top
        // byte is ignored. For example, 0x00FF8000 gives (255, 128, 0).
        int r = (rgbColorValue >> 16) & 0xFF;
        int g = (rgbColorValue >> 8) & 0xFF;
        int b = rgbColorValue & 0xFF;
        return Color2.fromRgb(r, g, b);
    }

    /**
     * tryParse writes into the one-element array; on failure the default replaces whatever was
     * written, e.g. ("abc", 5) returns 5 and ("12", 5) returns 12.
     */
    public static int parseIntOrDefault(String text, int defaultValue) {
        int[] out = new int[1];
        boolean failed = !IntFormatter.tryParse(text, out);
        int result = out[0];
        if (failed) {
            result = defaultValue;
        }

        return result;
    }

    public static byte[] toBitmapBytes(CdrBmp cdrBmp, CdrBmp cdrBmpMask, PixelPalette palette) {
        // Colour model 1 with no mask is encoded directly from the stored data at its own bit
        // depth and without a palette. Every other case converts the pixels first using the
        // document palette.
        if (cdrBmp.getColorModel() == 1 && cdrBmpMask == null) {
            return BmpEncoder.buildBmpFile((short) cdrBmp.getWidth(), (short) cdrBmp.getHeight(), cdrBmp.getBpp(), null, cdrBmp.getData());
        } else {
            byte[] pixels = PixelDataConverter.convertPixels(cdrBmp.getData(), cdrBmp.getWidth(), cdrBmp.getHeight(), cdrBmp.getBpp(), cdrBmp.getBytesPerLine(), cdrBmp.getColorModel(), palette);
            // When the mask's alpha is copied into the pixels, the raw-pixel encoder is used;
            // otherwise the converted pixels are written as a 32-bit-per-pixel BMP.
            if (CdrShapeConverter.copyBmpAlphaChannel(pixels, cdrBmpMask)) {
                return BmpEncoder.encodeRawPixels(cdrBmp.getWidth(), cdrBmp.getHeight(), pixels);
            }

            return BmpEncoder.buildBmpFile((short) cdrBmp.getWidth(), (short) cdrBmp.getHeight(), 32, null, pixels);
        }
    }

    public static byte[] toPatternBytes(CdrPattern cdrPattern) {
        // Patterns are always encoded at 1 bit per pixel; createImageBrush supplies their colours
        // separately.
        return BmpEncoder.buildBmpFile((short) cdrPattern.getWidth(), (short) cdrPattern.getHeight(), 1, null, cdrPattern.getData());
    }

    // Builds a path from a single segment spanning the given rectangle.
    public static PathElement createRectangleGeometry(RectangleF rectangle) {
        ArcSegment segment = new ArcSegment(GeometryConverter.toInternalRectF(rectangle));
        CurveSegment curveSegment = new CurveSegment();
        curveSegment.addPath(segment);
        PathElement pathElement = new PathElement(null);
        pathElement.fromGeometry(curveSegment);
        return pathElement;
    }

    /**
     * Returns null when the fill has no gradient or its type is not 1 to 4. Otherwise it returns a
     * linear or path brush whose stop colours come from the gradient.
     */
    private static Brush2 createGradientBrush(CdrFill cdrFill, RectangleF boundingRectangle) {
        CdrGradient cdrGradient = cdrFill.getGradient();
        if (cdrGradient == null) {
            return null;
        }

        Brush2 brush = null;
        GradientBrush gradientBrush = null;
        // The stored angle is in radians and LinearBrushInfo receives degrees.
        double gradientAngle = cdrGradient.getAngle() * RADIANS_TO_DEGREES;

        // A negative width is normalised on the passed rectangle itself, e.g. left 10 and width -4
        // become left 6 and width 4; height is handled the same way below.
        if (boundingRectangle.getWidth() < 0) {
            float width = boundingRectangle.getWidth();
            boundingRectangle.setLeft(boundingRectangle.getLeft() + width);
            boundingRectangle.setWidth(MathUtils.abs(width));
        }

        if (boundingRectangle.getHeight() < 0) {
            float height = boundingRectangle.getHeight();
            boundingRectangle.setTop(boundingRectangle.getTop() + height);
            boundingRectangle.setHeight(MathUtils.abs(height));
        }

        // The centre sits at the midpoint fraction along each side, e.g. x 0, width 100 and
        // midpoint 0.5 give 50. Only case 4 uses this value; cases 2 and 3 recompute it on their
        // enlarged rectangle.
        PointF boundingCenter = new PointF((float) (boundingRectangle.getX() + boundingRectangle.getWidth() * cdrGradient.getMidPoint()), (float) (boundingRectangle.getY() + boundingRectangle.getHeight() * cdrGradient.getMidPoint()));

        switch (cdrGradient.getType()) {
            // Linear gradient over the bounding rectangle
            case 1: {
                gradientBrush = new LinearBrushInfo(GeometryConverter.toInternalRectF(boundingRectangle), gradientAngle, false);
                break;
            }

            // Path gradient over a rectangle enlarged around the bounding rectangle
            case 2:
            case 3: {
                // The enlarged rectangle is as wide as the bounding diagonal and keeps the
                // original aspect ratio, centred on the original. For example, 40 x 30 gives a
                // diagonal of 50 and a height of 50 / (4/3) = 37.5. It shifts x by (50 - 40) / 2 =
                // 5 and y by (37.5 - 30) / 2 = 3.75.
                float aspectRatio = (boundingRectangle.getWidth() / boundingRectangle.getHeight());
                float maxSideLength = (float) MathUtils.sqrt((boundingRectangle.getWidth() * boundingRectangle.getWidth()) + (boundingRectangle.getHeight() * boundingRectangle.getHeight()));
                float height = maxSideLength / aspectRatio;
                float x = boundingRectangle.getX() - (maxSideLength - boundingRectangle.getWidth()) / 2.0F;
                float y = boundingRectangle.getY() - (height - boundingRectangle.getHeight()) / 2.0F;
                RectangleF rect = new RectangleF(x, y, maxSideLength, height);
                boundingCenter = new PointF((float) (rect.getX() + rect.getWidth() * cdrGradient.getMidPoint()), (float) (rect.getY() + rect.getHeight() * cdrGradient.getMidPoint()));

                PathBrushInfo pathBrushInfo = new PathBrushInfo(createRectangleGeometry(rect), GeometryConverter.toInternalPoint(boundingCenter));
                pathBrushInfo.setBlendFactors(GeometryConverter.intValueD(4));
                gradientBrush = pathBrushInfo;
                break;
            }

            // Path gradient over the bounding rectangle
            case 4: {
                PathBrushInfo pathBrushInfo = new PathBrushInfo(PathElement.fromRectWithPen(GeometryConverter.toInternalRectF(boundingRectangle), null), GeometryConverter.toInternalPoint(boundingCenter));
                pathBrushInfo.setBlendFactors(GeometryConverter.intValueD(4));
                gradientBrush = pathBrushInfo;
                break;
            }
        }

        // Gradient types other than 1 to 4 fall through the switch with no brush and end here.
        if (gradientBrush == null) {
            return null;
        }

        List<CdrGradientStop> gradientStops = cdrGradient.getStopList();
        // Stops keep the source order, and each offset becomes the stop position as a float.
        GradientStop[] stops = new GradientStop[gradientStops.size()];
        for (int i = 0; i < stops.length; i++) {
            CdrGradientStop stop = gradientStops.get_Item(i);
            stops[i] = new GradientStop(CdrPaintConverter.toColor(stop.getColor().getRgbColorValue()), (float) stop.getOffset());
        }

        // Ensure that the final stop is set at 1.
        if (stops[stops.length - 1].getPosition() != 1) {
            stops[stops.length - 1].setPosition(1);
        }

        gradientBrush.setColors(stops);
        brush = gradientBrush;
        return brush;
    }

    /**
     * Loads the resource that the fill's id names in the owning document and wraps it in an image
     * brush. It returns null when the fill has no image data or the id is absent from the table
     * for its type.
     */
    private static GradientBrush2 createImageBrush(CdrFill cdrFill, RectangleF boundingRectangle, Matrix2 coordTransform) {
        CdrImageFill imageFill = cdrFill.getImageFill();
        if (imageFill == null) {
            return null;
        }

        int imageId = imageFill.getId();
        byte[] imageData = null;
        Color2[] colorArray = null;
        Matrix2 imageTransform = new Matrix2();

        switch (cdrFill.getFillType()) {
            case 9:
            case 11: {
                if (!cdrFill.getDocument().getBmps().containsKey(imageId)) {
                    return null;
                }

                // A mask stored under the same id is applied when present; otherwise toBitmapBytes
                // gets null and handles the unmasked case.
                imageData = CdrPaintConverter.toBitmapBytes((CdrBmp) cdrFill.getDocument().getBmps().get(imageId), cdrFill.getDocument().getBmpMasks().containsKey(imageId)
                        ? (CdrBmp) cdrFill.getDocument().getBmpMasks().get(imageId)
                        : null, cdrFill.getDocument().getPalette());
                // Offset the image vertically by the difference between the rectangle and bitmap heights.
                imageTransform.translate(0, boundingRectangle.getHeight() - ((CdrBmp) cdrFill.getDocument().getBmps().get(imageId)).getHeight(), 1);
                break;
            }

            case 7:
            case 8: {
                if (!cdrFill.getDocument().getPatterns().containsKey(imageId)) {
                    return null;
                }

                CdrPattern cdrPattern = (CdrPattern) cdrFill.getDocument().getPatterns().get(imageId);
                imageData = CdrPaintConverter.toPatternBytes(cdrPattern);
                // Only the pattern case sets colours: black, color1, white, color2 in that order.
                // Bitmap and vector fills pass null colours to the brush.
                colorArray = new Color2[4];
                colorArray[0] = Color2.BLACK;
                colorArray[1] = CdrPaintConverter.toColor(cdrFill.getColor1().getRgbColorValue());
                colorArray[2] = Color2.WHITE;
                colorArray[3] = CdrPaintConverter.toColor(cdrFill.getColor2().getRgbColorValue());
                break;
            }

            case 10: {
                if (!cdrFill.getDocument().getVectorPatterns().containsKey(imageId)) {
                    return null;
                }

                CdrVectorPattern cdrVectorPattern = (CdrVectorPattern) cdrFill.getDocument().getVectorPatterns().get(imageId);
                // Nested try/finally blocks close the options, the image and the stream in reverse
                // order of creation, even when loading or rasterizing fails.
                Stream stream = new MemoryStream(cdrVectorPattern.getData());
                try {
                    Image image = Image.loadStreamFromStart(stream);
                    try {
                        CmxRasterizationOptions options = new CmxRasterizationOptions();
                        try {
                            options.setPositioning(2);
                            options.setSmoothingMode(4);
                            // The data is cached before rasterization only when the image is not
                            // already cached.
                            if (!image.isCached()) {
                                image.cacheData();
                            }

                            MemoryStream rasterizedStream = new MemoryStream();
                            try {
                                // The loaded image must be a VectorImage, or this cast throws.
                                ImageFactory.rasterize((VectorImage) image, options, rasterizedStream);
                                imageData = rasterizedStream.toArray();
                            } finally {
                                rasterizedStream.dispose();
                            }

                            // The transform is rebuilt from coordTransform's six values, so the
                            // translate below does not change the caller's matrix. It then shifts
                            // by rectangle height minus image height, e.g. 100 - 60 = 40.
                            imageTransform = new Matrix2(coordTransform.getM11(), coordTransform.getM12(), coordTransform.getM21(), coordTransform.getM22(), coordTransform.getDx(), coordTransform.getDy());
                            imageTransform.translate(0, boundingRectangle.getHeight() - image.getHeight(), 1);
                        } finally {
                            options.close();
                        }
                    } finally {
                        image.close();
                    }
                } finally {
                    stream.close();
                }
            }
        }

        // The encoded image bytes, the chosen transform and the optional colour array together
        // define the returned brush.
        GradientBrush2 gradBrush = new GradientBrush2(imageData, GeometryConverter.intValueD(0));
        gradBrush.setTransform(imageTransform);
        gradBrush.setColors(colorArray);
        return gradBrush;
    }


}
