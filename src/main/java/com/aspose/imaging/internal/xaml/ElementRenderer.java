/*
 * Renders a tree of page nodes by walking it as an ElementVisitor and passing each element to a
 * RenderContext, which holds the canvas stack, the view state and the collected status messages.
 * Canvases are pushed on entry and popped on leave, and strokes are added on entry and removed
 * with popStroke on leave, so the stack follows the nesting of the tree. Text that needs filling
 * or stroking, and the annotation nodes that annotationPainter turns into paths, are first rebuilt
 * as new elements and then handed back to this renderer through accept.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix;
import com.aspose.imaging.internal.emf2.PatternBrushFactory;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.io.StatusMessage;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.paths.TextSegment;
import com.aspose.imaging.internal.resources.ResourceDictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class ElementRenderer extends ElementVisitor {
    private final PatternBrushFactory brushFactory;
    /**
     * The same instance is given to renderer in the constructor, and callers read it back through
     * getResources.
     */
    private final ResourceDictionary resources;
    private final RenderContext renderer;
    private String name;
    private AnnotationPainter annotationPainter;

    public ElementRenderer(DocumentInfo documentInfo, ImageMetrics imageMetrics) {
        brushFactory = new PatternBrushFactory();
        resources = new ResourceDictionary();

        renderer = new RenderContext(resources);
        renderer.setDocumentInfo(documentInfo);
        renderer.setImageMetrics(imageMetrics);

        annotationPainter = new AnnotationPainter(imageMetrics);
    }

    public void accept(PageNode pageNode) {
        pageNode.accept(this);
    }

    public void finish() {
        renderer.finish();
    }

    @Override
    public void visitStartBlock(PageSegment block) {
        renderer.beginBlock(block.getWidth(), block.getHeight());
        renderer.beginBlock(block.getSize().copy());
    }

    @Override
    public void visitEndBlock(PageSegment block) {
        renderer.endBlock();
    }

    @Override
    public void visitCanvas(CanvasElement canvas) {
        // Pushed here and popped in leaveCanvas, so each visitCanvas must be matched by exactly
        // one leaveCanvas for the stack to stay balanced.
        renderer.getCanvasStack().push(canvas);
    }

    @Override
    public void leaveCanvas(CanvasElement canvas) {
        renderer.getCanvasStack().pop();
    }

    @Override
    public void visitClip(TextItem clip) {
        TextItem item = clip;

        // Such text is drawn as a canvas built from its glyph paths
        final boolean hasDrawablePolygon =
                (item.getOutlinePaint() != null && item.getOutlinePaint().getBrush() != null && item.getOutlinePaint().getBrush().getType() != 0) ||
                (item.getFillPaint() != null && item.getFillPaint().getType() != 0) ||
                ((item.getFillPaint() == null || Color2.isEqual(item.getFillColor(), Color2.Transparent)) && item.getOutlinePaint() != null && item.getOutlinePaint().getBrush() != null && Color2.isNotEqual(item.getOutlineColor(), Color2.Transparent));

        // True in any of three cases: the outline brush has a nonzero type, the fill paint has a
        // nonzero type, or there is no fill (or a transparent fill colour) together with an
        // outline brush whose colour is not transparent. For example, a fill of type 0 with an
        // opaque outline brush of type 0 still qualifies through the third case.
        if (hasDrawablePolygon) {
            CanvasElement canvasElement = new CanvasElement();
            // The text is turned into glyph paths that carry both the fill and the outline paint,
            // and each segment of that path becomes a child of the new canvas.
            PathElement vectorGraphic = PathElement.fromText(clip.getText(), clip.getFont(), clip.getFillPaint(), clip.getOutlinePaint());

            canvasElement.setRenderTransform(clip.getEffects());
            if (clip.getBackground() == null) {
                canvasElement.setMatrix(new Matrix());
            }
            else {
                canvasElement.setMatrix(clip.getBackground().copy());
            }

            // Moves the origin to the bounding box's left edge and to one font height above the
            // bottom of the bounds. For example, a bottom of 100 with a font height of 12 gives a
            // vertical offset of 88.
            canvasElement.getMatrix().translate(clip.getBoundingBox().getLeft(), clip.getBounds().getBottom() - clip.getFont().getHeight(), 1);
            canvasElement.setRenderTransform(clip.getSegment());
            canvasElement.setZIndex(clip.getZIndex());

            for (int i = 0; i < vectorGraphic.getSegmentCount(); ++i) {
                canvasElement.addChild(vectorGraphic.getSegment(i));
            }

            // The built canvas goes back through this renderer by way of accept, in place of the
            // clip.
            canvasElement.accept(this);
        }
        else {
            // Text with nothing to fill or stroke as paths is added to the canvas stack unchanged.
            renderer.getCanvasStack().add(clip);
        }
    }

    @Override
    public void visitStroke(PathElement draw) {
        renderer.getCanvasStack().add(draw);
    }

    @Override
    public void leaveStroke(PathElement draw) {
        // popStroke, not pop, undoes the add made in visitStroke.
        renderer.getCanvasStack().popStroke();
    }

    @Override
    public void visitPoint(RasterPage point) {
        // processNode may return null, and only a non-null result is added. The interactive flag
        // is read from the render state at the moment of the visit.
        RasterPage image = point.processNode(
                this, brushFactory, false, renderer.getState().isInteractive());

        if (image != null) {
            renderer.getCanvasStack().add(image);
        }
    }

    @Override
    public void visitLabel(NamedPoint label) {
        renderer.addNamedPoint(label);
    }

    @Override
    public void visitAnchor(LabeledSegment anchor) {
        renderer.addLabeledSegment(anchor);
    }

    @Override
    public void visitPolyline(TextPortion polyline) {
        // While the view settings are disabled, the node is skipped entirely. The same check
        // guards all five annotation visits below, and otherwise the built path goes back through
        // this renderer via accept.
        if (!renderer.getState().getViewSettings().isEnabled())
            return;

        PathElement field = annotationPainter.buildTextField(polyline);
        field.accept(this);
    }

    @Override
    public void visitCircle(CircleElement circle) {
        if (!renderer.getState().getViewSettings().isEnabled())
            return;

        PathElement field = annotationPainter.buildCheckBox(circle);
        field.accept(this);
    }

    @Override
    public void visitMultiLineText(MultiLineTextElement text) {
        if (!renderer.getState().getViewSettings().isEnabled())
            return;

        PathElement field = annotationPainter.buildComboBox(text);
        field.accept(this);
    }

    @Override
    public void visitRing(TextSegment ring) {
        if (!renderer.getState().getViewSettings().isEnabled())
            return;

        PathElement field = annotationPainter.buildRadioButton(ring);
        field.accept(this);
    }

    @Override
    public void visitText(TextElement text) {
        if (!renderer.getState().getViewSettings().isEnabled())
            return;

        PathElement field = annotationPainter.buildTextLabel(text);
        field.accept(this);
    }

    public ResourceDictionary getResources() {
        return resources;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public IGenericList<StatusMessage> getEntries() {
        // Status messages are collected by the RenderContext, and this returns its list rather
        // than keeping one here.
        return renderer.getEntries();
    }
}
