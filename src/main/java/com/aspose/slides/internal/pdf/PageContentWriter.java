package com.aspose.slides.internal.pdf;

import com.aspose.slides.internal.bezier.Arrow;
import com.aspose.slides.internal.bezier.Border;
import com.aspose.slides.internal.bezier.Clip;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Marker;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.bezier.SizedElement;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.bezier.TextShape2;
import com.aspose.slides.internal.compression.Compressor;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.errors.ContentException;
import com.aspose.slides.internal.state.StateStack;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.pen.Brush;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.SolidBrush;
import com.aspose.slides.internal.pen.Transform;

/**
 * Represents a PDF page content writer responsible for elements rendering on a
 * PDF page.
 */
public class PageContentWriter extends ShapeVisitor {
    private final PageContentSink writer;
    private final StateStack pendingState = new StateStack();
    /**
     * While false, contour, poly-path and curve visits write nothing until the current glyph path
     * ends.
     */
    private boolean active = true;

    /**
     * Initializes a new instance of the PageContentWriter class.
     *
     * @param stream   The stream.
     * @param document The parent PDF document.
     */
    public PageContentWriter(Stream2 stream, PdfDocument document) {
        this(new PageContentSink(stream, document));
    }

    /**
     * Initializes a new instance of the PageContentWriter class.
     *
     * @param writer The writer.
     */
    public PageContentWriter(PageContentSink writer) {
        this.writer = writer;
    }

    /**
     * Tries to render an element. A <code>ContentException</code> thrown while
     * rendering is ignored.
     *
     * @param element The element.
     * @param mode    The processing mode.
     */
    public final void tryWrite(Element2 element, ProcessingStep mode) {
        // The exception is swallowed, so any operators written before the failure stay in the
        // output.
        try {
            write(element, mode);
        } catch (ContentException ex) {
            // Failed to write the element.
        }
    }

    /**
     * Flushes all pending operations.
     */
    public final void flush() {
        writer.flush();
    }

    /**
     * Sets the current content offset value.
     *
     * @param placement The placement.
     */
    @Override
    public void visitPlacement(Placement placement) {
        writer.setOffset(placement.getOffset().getValue());
    }

    /**
     * Ends the current content offset value.
     *
     * @param placement The placement.
     */
    @Override
    public void visitPlacementEnd(Placement placement) {
        writer.endPlacement();
    }

    /**
     * Sets the stroking state.
     *
     * @param outline The outline.
     */
    @Override
    public void visitStroke(Stroke2 outline) {
        writer.getContent().beginStroke(outline);
    }

    /**
     * Resets the stroking state.
     *
     * @param outline The outline.
     */
    @Override
    public void visitStrokeEnd(Stroke2 outline) {
        writer.getContent().endStroke(outline);
    }

    /**
     * Sets a clipping region.
     *
     * @param clip The clip.
     * @return Always <code>true</code>.
     */
    @Override
    public boolean visitClip(Clip clip) {
        writer.getContent().beginClip(clip);
        return true;
    }

    /**
     * Undoes the current clipping region.
     *
     * @param clip The clip.
     */
    @Override
    public void visitClipEnd(Clip clip) {
        writer.getContent().endClip(clip);
    }

    /**
     * Renders a group-shape as a PDF path.
     *
     * @param group The group.
     */
    @Override
    public void visitGroup(Group group) {
        // Groups with non-solid fill or pen brushes are rendered through a glyph path.
        if ((group.getFill() != null && group.getFill().getType() != 0)
                || (group.getPen() != null && (group.getPen().getBrush() != null && group.getPen().getBrush().getType() != 0))) {
            // Pending content is flushed so the substitute glyph path is emitted after everything
            // queued before this group.
            writer.getPageContent().flushPending();
            GlyphPath path = GlyphPath.fromRun(group);
            path.setNextPath(group.getNextPath());
            // An identity matrix; the points added below are used as they are.
            path.setMatrix(new Transform());
            // The path starts at the border origin, followed by the outline points if any.
            path.getNextPath().addPoint(group.getBorder().getX(), group.getBorder().getY(), 1);
            if (group.getOutline() != null) {
                path.getNextPath().addPathPoints(group.getOutline(), 1);
            }

            path.setKey(group.getKey());
            path.setFontSpec(group.getFontSpec());
            traverse(path);
        } else {
            writer.getContent().writeGroup(group);
        }
    }

    /**
     * Renders a glyph path shape as a PDF path.
     *
     * @param path The path.
     */
    @Override
    public void visitGlyphPath(GlyphPath path) {
        // An earlier path on this visitor already turned rendering off; it stays off until
        // visitGlyphPathEnd.
        if (!active) return;
        active = hasVisibleFill(path);
        if (active) {
            // When flattening, fully transparent solid pens and brushes are dropped so they are
            // not painted.
            if (writer.getSettings().isFlatten()) {
                Pen2 pen = path.getFontParams();

                if (pen != null) {
                    switch (pen.getBrush().getType()) {
                        case 0:
                            if (((SolidBrush) pen.getBrush()).getColor().getA() == 0) {
                                path.setFontParams(null);
                            }
                            break;
                        default:
                            break;
                    }
                }

                Brush brush = path.getBrush();
                // The brush is only considered when there is no pen, including a pen just removed
                // above.
                if (pen == null && brush != null) {
                    switch (brush.getType()) {
                        case 0:
                            if (((SolidBrush) brush).getColor().getA() == 0) {
                                path.setBrush(null);
                            }
                            break;
                        default:
                            break;
                    }
                }

                new TextFontAdjuster(getWriter().getSettings()).adjustGlyph(path);
                // Nothing is left to paint, so only the border for the key is written and the
                // following subpaths are skipped.
                if (path.getBrush() == null && path.getFontParams() == null) {
                    if (path.getKey() != null) {
                        writer.getContent().writeBorder(path.getKey());
                    }
                    active = false;
                } else {
                    writer.getContent().writeGlyphPath(path);
                }
            } else {
                writer.getContent().writeGlyphPath(path);
            }
        }
    }

    /**
     * Ends rendering a glyph path shape as a PDF path.
     *
     * @param path The path.
     */
    @Override
    public void visitGlyphPathEnd(GlyphPath path) {
        if (active) {
            writer.getContent().endGlyphPath(path);
        }
        // Always reset so the next glyph path starts active, even if this one was skipped.
        active = true;
    }

    /**
     * Starts rendering a contour shape that is a set of paths.
     *
     * @param contour The contour.
     */
    @Override
    public void visitContour(Contour contour) {
        if (active) {
            writer.getContent().beginContour(contour);
        }
    }

    /**
     * Ends rendering a contour shape that is a set of paths.
     *
     * @param contour The contour.
     */
    @Override
    public void visitContourEnd(Contour contour) {
        if (active) {
            writer.getContent().endContour(contour);
        }
    }

    /**
     * Renders a poly-path as a PDF path.
     *
     * @param path The path.
     */
    @Override
    public void visitPolyPath(PolyPath path) {
        if (active) {
            writer.getContent().writePolyPath(path);
        }
    }

    /**
     * Renders a cubic curve as a PDF path.
     *
     * @param curve The curve.
     */
    @Override
    public void visitCubicCurve(CubicCurve curve) {
        if (active) {
            writer.getContent().writeCubicCurve(curve);
        }
    }

    /**
     * Renders a gradient shape as a PDF image.
     *
     * @param gradient The gradient.
     */
    @Override
    public void visitGradient(Gradient gradient) {
        // Adjustment happens only when flattening, and only for gradient types other than 1 and 2
        // unless strict fonts are on. The data must also be a supported, valid image.
        if (getWriter().getSettings().isFlatten()
            && (gradient.getType() != 1
            && gradient.getType() != 2
            || getWriter().getSettings().getFontOptions().isStrictFonts())) {
            if (isSupportedImage(gradient)) {
                gradient = new TextFontAdjuster(getWriter().getSettings()).adjustGradient(gradient);
            }
        }

        // apply may return null, and then nothing is written for this gradient.
        Gradient brush = gradient.apply(this, pendingState, false, getWriter().getSettings().getFontOptions().isStrictFonts());
        if (brush != null) {
            getWriter().getContent().writeGradient(brush);
        }
    }

    private static boolean isSupportedImage(Gradient gradient) {
        Compressor comp = new Compressor(gradient.getData());
        try {
            if (!ImageTypes.isSupported(comp.getImage().getFormat())) {
                return false;
            }
            return Compressor.open(comp.getImage(), false, false).isValid();
        } finally {
            // The compressor is always disposed, whether or not the checks succeed.
            if (comp != null) comp.dispose();
        }
    }

    /**
     * Renders a shape marker as PDF path.
     *
     * @param marker The marker.
     */
    @Override
    public void visitMarker(Marker marker) {
        writer.getContent().writeMarker(marker);
    }

    /**
     * Renders an arrow shape as PDF path.
     *
     * @param arrow The arrow.
     */
    @Override
    public void visitArrow(Arrow arrow) {
        writer.getContent().writeArrow(arrow);
    }

    /**
     * Renders a text shape.
     *
     * @param text The text.
     */
    @Override
    public void visitTextShape(TextShape2 text) {
        writer.getTextWriter().writeText(text, writer.getContent());
    }

    /**
     * Renders a border around some text.
     *
     * @param border The border.
     */
    @Override
    public void visitBorder(Border border) {
        writer.getTextWriter().writeBorder(border, writer.getContent());
    }

    /**
     * Renders a sized shape element.
     *
     * @param element The element.
     */
    @Override
    public void visitSizedElement(SizedElement element) {
        writer.getTextWriter().writeSized(element, writer.getContent());
    }

    /**
     * This only applies when flattening with font type 1 to a stroke-only path. A zero-width or
     * fully transparent solid pen makes it invisible; anything else counts as visible.
     */
    private boolean hasVisibleFill(GlyphPath path) {
        if (writer.getSettings().isFlatten()
            && writer.getSettings().getFontOptions().getFontType().getValue() == 1
            && path.getFontParams() != null && path.getBrush() == null) {
            Pen2 pen = path.getFontParams();

            if (pen.getWidth() == 0.0f) {
                return false;
            }

            switch (pen.getBrush().getType()) {
                case 0:
                    if (((SolidBrush) pen.getBrush()).getColor().getA() == 0) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    public final PageContentSink getWriter() {
        return writer;
    }

}
