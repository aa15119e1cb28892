/*
 * Builds one PDF page. The page owns its content stream, forwards drawing calls from a path and
 * text traversal into that stream, and then writes the /Page dictionary. Text objects are closed
 * before any path, clip or image is written. A graphics state pushed by applyClip is popped by
 * restoreClip when both are called with the same flag. Geometry goes to a PathContentWriter, text
 * to a TextWriter, and colours, line styles and images to a ContentPainter, all sharing one
 * ContentWriter. Link annotations collected while drawing are listed under /Annots.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PathElementException;
import com.aspose.imaging.internal.paths.PathException;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextItemUtils;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.pdf.action.LinkActionParser;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.io.Stream;

public class PdfPage extends PdfObject {
    private final float width;
    private final float height;
    private final ContentWriter content;
    private final PathContentWriter pathWriter;
    private final TextWriter textWriter;
    private final ContentPainter painter;
    /**
     * Created lazily by annotationList; it stays null on pages with no links or widgets, and those
     * pages then omit /Annots.
     */
    private PdfArray annotations;

    public PdfPage(PdfContext context, float width, float height) {
        super(context);
        this.width = width;
        this.height = height;
        this.content = new ContentWriter(this.document);
        this.pathWriter = new PathContentWriter(this.content);
        this.textWriter = new TextWriter(this.document, this.content);
        this.painter = new ContentPainter(this.document, this.document.getEncryptionSettings(), this.content);
        this.document.getObjectRegistry().reset();
        // Flips the y axis with an offset of height so that drawing can use a top-left origin.
        // With the usual a b c d e f matrix order, y=20 on an 800-point-high page maps to 780.
        this.document.getObjectRegistry().applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, this.height), this.content);
        Destination2 destination = this.createDestination(PathPoint.EMPTY);
        // The page's own destination is at the origin. Its page number is the tree's current count
        // plus one, so the page must join the tree after construction for that number to match its
        // position.
        this.document.getAnnotations().addPageDestination(this.getDocument().getPageTree().getCount() + 1, destination);
    }

    public void endText() {
        this.textWriter.endTextObject();
    }

    public void visitClip(PathContainer container) {
        this.textWriter.endTextObject();
        this.applyClip(container, false);
    }

    public void visitCanvas(CanvasElement canvas) {
        this.restoreClip(canvas, false);
        if (canvas.getLink() != null) {
            this.addLinkAnnotation(canvas.getLink());
        }
    }

    /**
     * The clip state is pushed before the text is written and popped after its link is recorded,
     * so the text is drawn inside that state.
     */
    public void visitText(TextItem item) {
        this.applyClip(item, false);
        this.textWriter.writeText(item);
        if (item.getLink() != null) {
            this.addLinkAnnotation(item.getLink());
        }
        this.restoreClip(item, false);
    }

    public void visitPathElement(PathElement element) {
        this.textWriter.endTextObject();
        if (element.getPen() != null) {
            // Validation stores any failure in exceptions[0]. The error is thrown only when
            // validation fails, an error handler is set, and that handler declines the error.
            PathException[] exceptions = {null};
            boolean handled = !this.getDocument().getResources().tryValidate(element.getPen(), exceptions)
                    && this.getDocument().getOptions().getErrorHandler() != null
                    && !this.getDocument().getOptions().getErrorHandler().handle(exceptions[0]);
            PathException pathException = exceptions[0];
            if (handled) {
                throw pathException;
            }
        }

        // Decorated elements always push a graphics state here; endPathElement passes the same
        // flag so that it pops that state.
        this.applyClip(element, TextItemUtils.hasDecoration(element));

        if (element.getBrush() != null) {
            this.painter.writeColor(element.getBrush(), false, element.getTransform());
        }
        if (element.getPen() != null) {
            try {
                this.painter.writeLineStyle(element.getPen());
            } catch (PathElementException e) {
                // A line-style error is dropped only when a handler exists and accepts it.
                if (this.getDocument().getOptions().getErrorHandler() == null || !this.getDocument().getOptions().getErrorHandler().handle(e)) {
                    throw e;
                }
            }
        }
    }

    /**
     * Completes the path that visitPathElement and the segment visits began: it paints the path,
     * records any link from the style, and then pops the clip state.
     */
    public void endPathElement(PathElement element) {
        this.content.writeOperator(PdfPage.paintOperator(element));
        if (element.getStyle() != null) {
            this.addLinkAnnotation(element.getStyle());
        }
        this.restoreClip(element, TextItemUtils.hasDecoration(element));
    }

    /**
     * Picks the paint operator. A brush alone gives f. A pen alone gives S, or s when the last
     * figure is closed. Both give B, or b when closed. Fill operators get * when the fill mode is
     * 0, which selects even-odd. With neither brush nor pen the result is empty. Example: brush
     * and pen, last figure closed, fill mode 0 gives b*.
     */
    private static String paintOperator(PathElement element) {
        TextBuilder operatorBuilder = new TextBuilder();
        if ((element.getBrush() == null) || (element.getPen() == null)) {
            if (element.getBrush() != null) {
                operatorBuilder.append("f");
                if (element.getFillMode() == 0) {
                    operatorBuilder.append("*");
                }
            } else if (element.getPen() != null) {
                operatorBuilder.append(element.isLastClosed() ? "s" : "S");
            }
        } else {
            operatorBuilder.append(element.isLastClosed() ? "b" : "B");
            if (element.getFillMode() == 0) {
                operatorBuilder.append("*");
            }
        }
        return operatorBuilder.toString();
    }

    public void visitFill(CurveSegment segment) {
        this.pathWriter.visitFill(segment);
    }

    public void leaveFill(CurveSegment segment) {
        this.pathWriter.leaveFill(segment);
    }

    public void visitPointList(PolyLineSegment polyline) {
        this.pathWriter.visitPointList(polyline);
    }

    public void visitBezierSegment(BezierSegment2 bezier) {
        this.pathWriter.visitBezierSegment(bezier);
    }

    public void drawRasterPage(RasterPage rasterPage) {
        this.textWriter.endTextObject();
        RectangleD pair = rasterPage.getContextPair();
        // When the raster info has non-zero margins, the placement rectangle is transformed by it
        // in place before the image is drawn.
        if (!TiffMargins.isNullOrZero(rasterPage.getInfo())) {
            rasterPage.getInfo().transformRectangle(pair).copyTo(pair);
        }
        this.painter.drawImage(rasterPage.getData(), rasterPage.getInfo(), pair, rasterPage.getSettings(), true, rasterPage);
        if (rasterPage.getPageLink() != null) {
            this.addLinkAnnotation(rasterPage.getPageLink());
        }
    }

    public void addNamedDestination(NamedPoint point) {
        Destination2 d = this.createDestination(point.getLocation());
        this.document.getAnnotations().addNamedDestination(point.getName(), d);
        int maxTreeLevel = this.document.getOptions().getNamedDestinationLevel();
        // Only points whose hasUnderscore is false reach the outline, and only when the configured
        // level is positive.
        if ((maxTreeLevel > 0) && (!point.hasUnderscore())) {
            this.document.getOutlineTree().addEntry(point.getName(), maxTreeLevel, d);
        }
    }

    public void addLabeledDestination(LabeledSegment labeled) {
        Destination2 d = this.createDestination(labeled.getTransform());
        int maxTreeLevel = this.document.getOptions().getMaxOutlineLevel();
        // Labels are added to the outline only below the maximum level; with a maximum of 3, only
        // indices 0, 1 and 2 qualify.
        if (labeled.getIndex() < maxTreeLevel) {
            this.document.getOutlineTree().addEntry(labeled.getLabel(), labeled.getIndex(), d);
        }
    }

    private Destination2 createDestination(PathPoint point) {
        // The location passes through the object registry's transformPoint and is stored together
        // with this page's reference.
        return new Destination2(this.getReference(), this.document.getObjectRegistry().transformPoint(point));
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public final void drawFormXObject(int id, Size2 sizeInPoints, SizeF2 matrix, Action<Stream> writer, Action<Stream> secondaryWriter) {
        this.textWriter.endTextObject();
        this.painter.drawFormXObject(id, sizeInPoints, matrix, writer, secondaryWriter);
    }

    void addFormWidget(FormWidget formWidget) {
        this.annotationList().addItem(formWidget.getReference());
    }

    @Override
    public void writeTo(PdfDictionary pdfDictionary) {
        this.writePageDictionary(pdfDictionary);
        this.content.writeTo(pdfDictionary);
    }

    private void writePageDictionary(PdfDictionary pdfDictionary) {
        pdfDictionary.beginObject(this);
        pdfDictionary.beginDictionary();
        pdfDictionary.writeValue("/Type", "/Page");
        pdfDictionary.writeValue("/Parent", this.document.getPageTree().getReference());
        pdfDictionary.writeValue("/Contents", this.content.getReference());
        pdfDictionary.writeRectangle("/MediaBox", new RectangleD(0.0F, 0.0F, this.width, this.height));
        // A DeviceRGB transparency group is declared only when the document does not use a binary
        // header.
        if (!this.document.usesBinaryHeader()) {
            pdfDictionary.writeValue("/Group", "<</Type/Group/S/Transparency/CS/DeviceRGB>>");
        }
        if (this.annotations != null) {
            pdfDictionary.writeKey("/Annots");
            this.annotations.writeTo(pdfDictionary);
        }
        pdfDictionary.endDictionary();
        pdfDictionary.endObject();
    }

    /**
     * A graphics state is saved when useClipFlag is set or the container has any effect. A
     * background applies the container's transform. Effects write the clip path followed by W n,
     * which makes it the clip without painting it.
     */
    private void applyClip(PathContainer container, boolean useClipFlag) {
        if (useClipFlag || TextItemUtils.hasAnyEffect(container)) {
            this.textWriter.endTextObject();
            this.document.getObjectRegistry().saveState(this.content);
            if (TextItemUtils.hasBackground(container)) {
                this.document.getObjectRegistry().applyTransform(container.getTransform(), this.content);
            }
            if (TextItemUtils.hasEffects(container)) {
                PathContentWriter clipContent = new PathContentWriter(this.content);
                PathElement element = container.getClipPath();
                if (element.getTransform() != null) {
                    if (!element.getTransform().isIdentity()) {
                        // Baking the transform into a copy leaves the container's own clip path
                        // unchanged.
                        element = element.copy();
                        element.applyTransform(element.getTransform());
                    }
                }
                element.accept(clipContent);
                this.content.writeOperator("W n");
            }
        }
    }

    private void restoreClip(PathContainer container, boolean flag) {
        // Uses the same condition as applyClip, so a state saved there is restored here when both
        // calls get the same flag.
        if (flag || TextItemUtils.hasAnyEffect(container)) {
            this.textWriter.endTextObject();
            this.document.getObjectRegistry().restoreState(this.content);
        }
    }

    /**
     * The link rectangle comes from the segment bounds passed through the registry's transform.
     * The annotation is listed on this page and also registered with the document.
     */
    private void addLinkAnnotation(TextSegment2 segment) {
        LinkAnnotation annotation = new LinkAnnotation(
                this.document,
                this.document.getObjectRegistry().transformBounds(segment.getBounds()),
                LinkActionParser.parse(segment));
        this.annotationList().addItem(annotation.getReference());
        this.document.getAnnotations().addAnnotation(annotation);
    }

    private PdfArray annotationList() {
        if (this.annotations == null) {
            this.annotations = new PdfArray();
        }
        return this.annotations;
    }
}
