/*
 * Base class for PDF pattern objects, plus a factory that turns a source brush into one. Hatch and
 * texture brushes become a PatternBrush directly. Gradient (type 3) and path gradient (type 4)
 * brushes are first rasterised into a bitmap, wrapped in a TextureBrush with a matrix that places
 * the bitmap back in the original area, and passed to the context's pattern factory. Each instance
 * snapshots the page resources matrix at construction, and writeMatrix multiplies it into the
 * subclass's transform. Subclasses supply the pattern type and that transform.
 */
package com.aspose.slides.internal.pdfgraphics;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.compression.Handles;
import com.aspose.slides.internal.drawing6.GeometryDefaults;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.pdf.PdfDrawing;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public abstract class PdfBrush extends com.aspose.slides.internal.pdf.ContentStream {
    public PdfBrush(com.aspose.slides.internal.pdf.PdfContext cntxt) {
        super(cntxt);
        drawing = new PdfDrawing(cntxt);
        // The pattern resource gets this brush and its own drawing surface.
        patternResource = new PatternResource(document, drawing, this);
        // Copied so that later changes to the page resources matrix do not move this pattern.
        baseMatrix = document.getPage().getResources().getMatrix().copy();
    }

    @Override
    public void writeExtraEntries(com.aspose.slides.internal.pdf.PdfDocumentWriter wrt)
    {
        wrt.writeNameValue("/Type", "/Pattern");
        // Adds the pattern dictionary entries to the stream's dictionary; the subclass decides the
        // /PatternType number.
        wrt.writeNameInt("/PatternType", getPatternType());
    }

    public static PdfBrush createBrush(
            com.aspose.slides.internal.pen.Brush brush,
            com.aspose.slides.internal.pdf.PdfContext cntxt)
    {
        // Type 1 is cast to HatchBrush2 and type 2 to TextureBrush. Types 3 and 4 are rasterised,
        // and anything else throws NotSupportedException.
        switch (brush.getBrushType())
        {
            case 1 : {
                return new com.aspose.slides.internal.pdfgraphics.PatternBrush(cntxt, (com.aspose.slides.internal.pen.HatchBrush2) brush);
            }
            case 2 : {
                return new com.aspose.slides.internal.pdfgraphics.PatternBrush(cntxt, (com.aspose.slides.internal.pen.TextureBrush) brush);
            }
            case 3: {
                // Caps a gradient bitmap at 262144 pixels in area.
                int PixelThreshold = 256 * 1024;

                com.aspose.slides.internal.pen.GradientBrush pdfBrush = (com.aspose.slides.internal.pen.GradientBrush)brush;
                FloatRectangle orig = pdfBrush.getTransform().copy();
                FloatRectangle rect = new FloatRectangle();
                com.aspose.slides.internal.pen.PdfMatrix origPdfMatrix = pdfBrush.getMatrix();
                float scaleX = 1;
                float scaleY = 1;


                // Over the cap both axes shrink by the same factor. For example, 1024 x 512 =
                // 524288 gives sqrt(262144 / 524288) ≈ 0.7071, so the bitmap rect is ceil(724.08)
                // = 725 by ceil(362.04) = 363.
                if (orig.getWidth() * orig.getHeight() > PixelThreshold) {
                    // Reduce the size of the bitmap
                    scaleX = scaleY = (float)MathHelper.sqrt(PixelThreshold / orig.getWidth() / orig.getHeight());
                    rect = new FloatRectangle(
                            (float)MathHelper.floor(orig.getX() * scaleX),
                            (float)MathHelper.floor(orig.getY() * scaleY),
                            (float)MathHelper.ceiling(orig.getWidth() * scaleX),
                            (float)MathHelper.ceiling(orig.getHeight() * scaleY));
                }
                else {
                    // Within the cap, the rect keeps its size, rounded to whole pixels.
                    rect = new FloatRectangle(
                            (float)MathHelper.floor(orig.getX()),
                            (float)MathHelper.floor(orig.getY()),
                            (float)MathHelper.ceiling(orig.getWidth()),
                            (float)MathHelper.ceiling(orig.getHeight()));
                    scaleY = scaleX = 1.0f;

                    double originalAngle = pdfBrush.getAngle();
                    double angleTest = (pdfBrush.getAngle() % 90);

                    // Measure the top edge with the angle cleared unless it is a multiple of 90 degrees
                    if (angleTest != 0)
                    {
                        pdfBrush.setAngle(0);
                    }

                    // The converted brush supplies the matrix used to transform the top edge. It
                    // is disposed in finally.
                    GeometryDefaults mr = (GeometryDefaults) Handles.convert(pdfBrush);

                    try {

                        PointF2[] points = new PointF2[]{
                                new PointF2(rect.getLeft(), rect.getTop()),
                                new PointF2(rect.getRight(), rect.getTop()),
                        };

                        double distBeforeTransform = distance(points[0].getPoint(), points[1].getPoint());
                        mr.getMatrix().transformPoints(points);
                        double distAfterTransform = distance(points[0].getPoint(), points[1].getPoint());

                        // If the transform stretches the top edge, the bitmap is widened to the
                        // stretched length and scaleX shrinks to match. For example, width 100
                        // with a transformed edge of 150.4 gives a rect width of 151 and scaleX =
                        // 100 / 151 ≈ 0.662.
                        if (distBeforeTransform < distAfterTransform)
                        {
                            rect = new FloatRectangle(
                                    (float)MathHelper.floor(orig.getX()),
                                    (float)MathHelper.floor(orig.getY()),
                                    (float)MathHelper.ceiling(distAfterTransform),
                                    (float)MathHelper.ceiling(orig.getHeight()));
                            scaleX =  orig.getWidth() / rect.getWidth();
                        }
                    } finally {
                        if (mr != null) {
                            mr.dispose();
                        }
                    }

                    pdfBrush.setAngle(originalAngle);
                }

                pdfBrush.copyTransformTo(rect.copy());
                com.aspose.slides.internal.compression.PixelSize bmpsize = new com.aspose.slides.internal.compression.PixelSize(
                        TypeChecks.roundToScale(rect.getWidth(), 13),
                        TypeChecks.roundToScale(rect.getHeight(), 13));

                // Four nested finally blocks dispose the stream, the converted brush, the handle
                // and the size object, in the reverse of the order they were created.
                try {
                    com.aspose.slides.internal.compression.StreamHandle handle = new com.aspose.slides.internal.compression.StreamHandle(bmpsize);
                    try {
                        GeometryDefaults md = (GeometryDefaults) Handles.convert(pdfBrush);
                        try {
                            com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2();
                            try {

                                // The brush's own matrix is saved as the pattern matrix. The
                                // drawing transform is then reset to identity and shifted by minus
                                // the transform origin, so the gradient lands at the bitmap's
                                // top-left corner.
                                com.aspose.slides.internal.pen.PdfMatrix stops = com.aspose.slides.internal.compression.MatrixConverter.toPdfMatrix(md.getMatrix());
                                md.setTransform(new com.aspose.slides.internal.drawing6.Matrix2());
                                md.translate(-pdfBrush.getTransform().getX(), -pdfBrush.getTransform().getY());

                                // A 1 x 1 bitmap is left undrawn.
                                if (bmpsize.getWidth() != 1 || bmpsize.getHeight() != 1) {
                                    handle.getHandle().drawImage(md, 0, 0, bmpsize.getWidth(), bmpsize.getHeight());
                                }

                                bmpsize.saveTo(stream, 5);
                                com.aspose.slides.internal.pen.TextureBrush textureBrush = new com.aspose.slides.internal.pen.TextureBrush(stream.toArray());

                                // These steps map bitmap pixels back to page space: move to the
                                // rect origin, undo the downscale, then shift by the original and
                                // transform origins. For example, scaleX 0.7071 becomes a factor
                                // of about 1.414, so the 725-pixel bitmap spans the original 1024
                                // units.
                                stops.translate((float)rect.getX(), (float)rect.getY(), 1);
                                stops.scale(1.0f / scaleX, 1.0f / scaleY, 1);
                                stops.translate(-1.0f * (float)orig.getX(), -1.0f * (float)orig.getY(), 1);
                                stops.translate((float)pdfBrush.getTransform().getX(), (float)pdfBrush.getTransform().getY(), 0);
                                textureBrush.setMatrix(stops);

                                pdfBrush.setMatrix(origPdfMatrix);
                                pdfBrush.copyTransformTo(orig.copy());
                                return cntxt.getPatterns().createPattern(textureBrush, stops.copy());
                            } finally {
                                if (stream != null) {
                                    stream.dispose();
                                }
                            }
                        } finally {
                            if (md != null) {
                                md.dispose();
                            }
                        }
                    } finally {
                        if (handle != null) {
                            handle.dispose();
                        }
                    }
                } finally {
                    if (bmpsize != null) {
                        bmpsize.dispose();
                    }
                }
            }
            case 4: {

                com.aspose.slides.internal.pen.PathGradientBrush brushData = (com.aspose.slides.internal.pen.PathGradientBrush)brush;
                // Bounding box of all path points, which sets the bitmap size.
                float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
                float maxX = 0, maxY = 0;

                // Bounding box of all path points
                for (int i = 0; i < brushData.getContours().getCount(); i++) {
                    // Contours and paths of other types make castTo return null and are skipped.
                    com.aspose.slides.internal.bezier.Contour contour = TypeChecks.castTo(brushData.getContours().getContour(i), com.aspose.slides.internal.bezier.Contour.class);
                    if (null != contour) {
                        for (int j = 0; j < contour.getCount(); j++) {
                            com.aspose.slides.internal.bezier.PolyPath path = TypeChecks.castTo(contour.getPath(j), com.aspose.slides.internal.bezier.PolyPath.class);
                            if (null != path) {

                                Iterator iterator = path.getPoints().iterator();
                                try {
                                    while (iterator.hasNext()) {
                                        PointF2 point = (PointF2)iterator.next();
                                        if (point.getX() < minX) {
                                            minX = point.getX();
                                        }
                                        if (point.getX() > maxX) {
                                            maxX = point.getX();
                                        }
                                        if (point.getY() < minY) {
                                            minY = point.getY();
                                        }
                                        if (point.getY() > maxY) {
                                            maxY = point.getY();
                                        }
                                    }
                                } finally {

                                    // The iterator is disposed only when it implements
                                    // IDisposable.
                                    if ((TypeChecks.isInstanceOf(iterator, com.aspose.slides.ms.System.IDisposable.class))) {
                                        ((com.aspose.slides.ms.System.IDisposable)iterator).dispose();
                                    }
                                }
                            }
                        }
                    }
                }

                // A box with no width or no height gives a bitmap with no area, so the brush is
                // rejected.
                if (maxX == minX || maxY == minY) {
                    throw new com.aspose.slides.internal.errors.UnsupportedBrushException(brush);
                }
                else {

                    com.aspose.slides.internal.compression.PixelSize imgSize = new com.aspose.slides.internal.compression.PixelSize(
                            TypeChecks.roundToScale(maxX - minX, 13),
                            TypeChecks.roundToScale(maxY - minY, 13));

                    try {
                        com.aspose.slides.internal.compression.StreamHandle handle = new com.aspose.slides.internal.compression.StreamHandle(imgSize);
                        try {

                            com.aspose.slides.internal.drawing6.GradientBrush brushImp = (com.aspose.slides.internal.drawing6.GradientBrush) Handles.convert(brushData);
                            try {

                                com.aspose.slides.internal.io.MemoryStream2 stream = new com.aspose.slides.internal.io.MemoryStream2();
                                try {

                                    // The brush's own matrix becomes the pattern matrix. The
                                    // drawing brush is then reset to identity, so the bitmap is
                                    // drawn untransformed and PDF applies the matrix instead.
                                    com.aspose.slides.internal.pen.PdfMatrix matrix = com.aspose.slides.internal.compression.MatrixConverter.toPdfMatrix(brushImp.getStops());
                                    brushImp.setStops(new com.aspose.slides.internal.drawing6.Matrix2());
                                    handle.getHandle().drawImage(brushImp, 0, 0, imgSize.getWidth(), imgSize.getHeight());
                                    imgSize.saveTo(stream, 5);

                                    com.aspose.slides.internal.pen.TextureBrush textureBrush = new com.aspose.slides.internal.pen.TextureBrush(stream.toArray());
                                    textureBrush.setMatrix(matrix);
                                    // Unlike case 3, the same matrix instance goes both to the
                                    // texture and to createPattern.
                                    return cntxt.getPatterns().createPattern(textureBrush, matrix);
                                } finally {
                                    if (stream != null) {
                                        stream.dispose();
                                    }
                                }
                            } finally {
                                if (brushImp != null) {
                                    brushImp.dispose();
                                }
                            }
                        } finally {
                            if (handle != null) {
                                handle.dispose();
                            }
                        }
                    } finally {
                        if (imgSize != null) {
                            imgSize.dispose();
                        }
                    }
                }
            }
            default: {
                throw new NotSupportedException("Unsupported brush type.");
            }
        }
    }

    protected final void writeMatrix(com.aspose.slides.internal.pdf.PdfDocumentWriter wrt) {
        com.aspose.slides.internal.pen.PdfMatrix matrix;
        // Without a subclass transform, a uniform scale of UnitConverter.toPixelsAt96(1) with no
        // offset is written. Otherwise a copy of the transform is multiplied by baseMatrix, so the
        // subclass's own matrix is left unchanged.
        if (getTransform() == null)
        {
            float scale = (float)UnitConverter.toPixelsAt96(1);
            matrix = new com.aspose.slides.internal.pen.PdfMatrix(scale, 0, 0, scale, 0, 0);
        }
        else
        {
            matrix = getTransform().copy();
            matrix.multiply(baseMatrix, 1);
        }
        wrt.writeNameMatrix("/Matrix", matrix);
    }

    protected abstract int getPatternType();
    /**
     * May return null, and writeMatrix then falls back to its default scale.
     */
    protected abstract com.aspose.slides.internal.pen.PdfMatrix getTransform();

    protected com.aspose.slides.internal.pdf.PdfDrawing drawing;
    protected PatternResource patternResource;

    @Override
    public int getResourceIndex() {
        return 2;
    }

    private final com.aspose.slides.internal.pen.PdfMatrix baseMatrix;

    /**
     * Euclidean distance between two points; for example, (0,0) and (3,4) give 5.
     */
    private static double distance(PointF2 pt1, PointF2 pt2)
    {
        double a = pt1.getX() - pt2.getX(), b = pt1.getY() - pt2.getY();
        return MathHelper.sqrt(a * a + b * b);
    }
}
