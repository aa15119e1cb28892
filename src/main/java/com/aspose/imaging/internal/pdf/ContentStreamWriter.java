/*
 * Walks a page tree as a visitor and turns each node into PDF output through one PdfWriter2. Page
 * segments open and close pages, canvases open and close containers, and paths, curves, point
 * lists and Béziers become path operations. Text is written as text or outlined into a path, and
 * three node kinds become form fields. The enabled flag is shared across callbacks: visitStroke
 * decides whether a path is emitted, the fill, point-list and Bézier callbacks inside it follow
 * that decision, and leaveStroke resets it. Callers run process on each page and then call flush
 * once to finish the document.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.emf2.PatternBrushFactory;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PathException;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Provides the operations to operate with PDF graphics.
 */
public class ContentStreamWriter extends ElementVisitor {
    /**
     * All output goes through this writer; the page callbacks write into the current page that
     * visitStartBlock opened.
     */
    private final PdfWriter2 writer;
    /**
     * Handed to processNode for every raster page, so one instance is shared by all images this
     * writer processes.
     */
    private final PatternBrushFactory fontCache = new PatternBrushFactory();
    /**
     * True while the current path is being emitted; visitStroke clears it for skipped paths and
     * leaveStroke sets it back.
     */
    private boolean enabled = true;

    /**
     * Creates a content stream writer with default options.
     *
     * @param stream The output stream.
     */
    public ContentStreamWriter(Stream stream) {
        this(stream, new WriterOptions());
    }

    /**
     * Creates a content stream writer.
     *
     * @param stream  The output stream.
     * @param options The options for writing.
     */
    public ContentStreamWriter(Stream stream, WriterOptions options) {
        this(new PdfWriter2(stream, options));
    }

    /**
     * Creates a content stream writer.
     *
     * @param writer The pdf writer.
     */
    public ContentStreamWriter(PdfWriter2 writer) {
        this.writer = writer;
    }

    /**
     * A PathException stops the traversal and is caught here, so process returns normally and
     * whatever was already written stays in place.
     */
    public void process(PageNode page) {
        try {
            page.accept(this);
        } catch (PathException e) {
        }
    }

    public void flush() {
        // Finishes the underlying writer; call it once, after every page has been processed.
        writer.finish();
    }

    @Override
    public void visitStartBlock(PageSegment segment) {
        // Every later page callback writes into this page until visitEndBlock closes it.
        writer.beginPageWithSize(segment.getSize());
    }

    @Override
    public void visitEndBlock(PageSegment node) {
        writer.endPage();
    }

    @Override
    public void visitCanvas(CanvasElement canvas) {
        // The canvas must also be a PathContainer, or the cast throws ClassCastException.
        writer.getCurrentPage().beginContainer((PathContainer) canvas);
    }

    @Override
    public void leaveCanvas(CanvasElement canvas) {
        writer.getCurrentPage().endContainer(canvas);
    }

    @Override
    public void visitClip(TextItem fragment) {
        // Text whose fill paint has a type other than 0, or whose outline brush has a type other
        // than 0, is converted to a path. Type 0 is the brush type this class casts to
        // SolidBrush2. Text with neither goes straight to addText below.
        if ((fragment.getFillPaint() != null && fragment.getFillPaint().getType() != 0)
                || (fragment.getOutlinePaint() != null && fragment.getOutlinePaint().getBrush() != null && fragment.getOutlinePaint().getBrush().getType() != 0)) {
            PathElement element = PathElement.fromText(fragment.getText(), fragment.getFont(),
                    fragment.getFillPaint(), fragment.getOutlinePaint());
            element.setStyle(fragment.getEffects());
            element.setTransform(fragment.getBackground());

            // The background matrix may be null; a fresh Matrix2 gives the translation below
            // something to act on.
            if (element.getTransform() == null) {
                element.setTransform(new Matrix2());
            }

            // Moves the outline to the fragment's bounding-box origin before the segment transform
            // is applied.
            element.getTransform().translate(
                    fragment.getBoundingBox().getX(), fragment.getBoundingBox().getY(), 1);
            element.applyTransform(fragment.getSegment());
            element.setTag(fragment.getTag());
            // The generated path goes through this same visitor, so visitStroke filters it like
            // any other path.
            element.accept(this);

            // Returning here keeps the fragment from also being written as plain text.
            return;
        }

        writer.getCurrentPage().addText(fragment);
    }

    @Override
    public void visitStroke(PathElement stroke) {
        // Once a path has been skipped, a path nested inside it is skipped as well.
        if (!enabled) {
            return;
        }
        enabled = shouldEmitFill(stroke);
        if (enabled) {
            // With the binary-header option, a pen of width zero or a solid pen with alpha 0 is
            // removed before writing, and the path then goes through
            // PdfPatternRasterizer.applyPattern.
            if (writer.getContext().usesBinaryHeader()) {
                Pen2 pen = stroke.getPen();
                if (pen != null) {
                    if (pen.getWidth() == 0) {
                        stroke.setPen(null);
                    }
                    // The local pen still holds the original object after setPen(null), so this
                    // check runs even when the width test has already dropped the pen.
                    if (pen.getBrush().getType() == 0
                            && ((SolidBrush2) pen.getBrush()).getColor().getAlpha() == 0) {
                        stroke.setPen(null);
                    }

                }

                new PdfPatternRasterizer().applyPattern(stroke);
            }

            writer.getCurrentPage().beginPath(stroke);
        }
    }

    @Override
    public void leaveStroke(PathElement stroke) {
        if (enabled) {
            // Only a path whose start was written gets a matching end.
            writer.getCurrentPage().endPath(stroke);
        }

        // Resets for the next path whether or not this one was emitted.
        enabled = true;
    }

    @Override
    public void visitFill(CurveSegment fill) {
        // Curve segments, point lists and Béziers are written only while the enclosing path is
        // enabled.
        if (enabled) {
            writer.getCurrentPage().beginSegment(fill);
        }
    }

    @Override
    public void leaveFill(CurveSegment fill) {
        if (enabled) {
            writer.getCurrentPage().endSegment(fill);
        }
    }

    @Override
    public void visitPointList(PolyLineSegment pointList) {
        if (enabled) {
            writer.getCurrentPage().addPolyLine(pointList);
        }
    }

    @Override
    public void visitPolyline(TextPortion polyline) {
        // Becomes a text field attached to the current page, whatever the enabled flag says.
        writer.getAcroForm().addTextField(polyline, writer.getCurrentPage());
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezier) {
        if (enabled) {
            writer.getCurrentPage().addBezier(bezier);
        }
    }

    @Override
    public void visitLabel(NamedPoint label) {
        // Labels and anchors are added to the current page whatever the enabled flag says.
        writer.getCurrentPage().addLabel(label);
    }

    @Override
    public void visitAnchor(LabeledSegment anchor) {
        writer.getCurrentPage().addAnchor(anchor);
    }

    @Override
    public void visitMultiLineText(MultiLineTextElement multiLineText) {
        // Becomes a radio button on the current page, whatever the enabled flag says.
        writer.getAcroForm().addRadioButton(multiLineText, writer.getCurrentPage());
    }

    @Override
    public void visitCircle(CircleElement circle) {
        // Becomes a check box on the current page, whatever the enabled flag says.
        writer.getAcroForm().addCheckBox(circle, writer.getCurrentPage());
    }

    @Override
    public void visitPoint(RasterPage rasterPage) {
        // Image data that cannot be decoded into a bitmap of positive width and height is dropped
        // without output.
        if (!isValidImage(rasterPage)) {
            return;
        }

        // With the binary-header option, images in a format that passes isGdi and with valid
        // exported pixel data are redrawn by PdfPatternRasterizer. The redrawn page is used for
        // the rest of the method.
        if (writer.getContext().usesBinaryHeader() && isDecodableImage(rasterPage)) {
            rasterPage = new PdfPatternRasterizer().drawRasterImage(rasterPage);
        }

        // processNode may return null, and then nothing is added to the page.
        RasterPage page = rasterPage.processNode(this, this.fontCache, true,
                writer.getContext().getOptions().getImageOptions());
        if (page != null) {
            writer.getCurrentPage().addRaster(page);
        }
    }

    private static boolean isDecodableImage(RasterPage rasterPage) {
        // The image is disposed in finally, both on the early false return and after the pixel
        // export.
        RasterImage2 image = new RasterImage2(rasterPage.getData());
        try {
            if (!BaseImage.isGdi(image.getRaster().getFormat()))
                return false;

            return image.exportPixelData(false, false).isValid();
        } finally {
            image.dispose();
        }
    }

    private static boolean isValidImage(RasterPage rasterPage) {
        // Any RuntimeException while decoding counts as an invalid image instead of propagating.
        try {
            MemoryStream stream = new MemoryStream(rasterPage.getData());
            try {
                Bitmap bitmap = new Bitmap(stream);
                return bitmap.getWidth5() > 0 && bitmap.getHeight4() > 0;
            } finally {
                stream.dispose();
            }
        } catch (RuntimeException ex) {
            return false;
        }
    }

    /**
     * Checks whether the path should be written: when the pen mode requires it,
     * a path that has only an invisible pen is skipped.
     *
     * @param element The path.
     * @return {@code true} if the path should be written.
     */
    private boolean shouldEmitFill(PathElement element) {
        // Filtering applies only with the binary-header option and pen mode value 1; otherwise
        // every path is written. For example, a pen of width 2 whose solid brush has alpha 0, on a
        // path with no fill brush, gives false. A path with neither pen nor brush also gives
        // false.
        if (writer.getContext().usesBinaryHeader() && writer.getContext().getOptions().getPenMode().getValue() == 1) {
            Pen2 pen = element.getPen();
            if (pen != null && element.getBrush() == null) {
                if (pen.getWidth() == 0) {
                    return false;
                }

                // A non-solid pen brush on an unfilled path skips this test and reaches the final
                // check, which returns true because a pen is present.
                if (pen.getBrush().getType() == 0) {
                    return ((SolidBrush2) pen.getBrush()).getColor().getAlpha() != 0;
                }
            }

            return pen != null || element.getBrush() != null;
        }

        return true;
    }

    /**
     * Gets the underlying pdf writer.
     */
    public PdfWriter2 getWriter() {
        return writer;
    }


}
