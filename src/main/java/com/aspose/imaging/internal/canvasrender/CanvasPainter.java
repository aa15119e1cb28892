package com.aspose.imaging.internal.canvasrender;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.script.ScriptContext;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.internal.render2.PointRounder;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.SizeF2;

/**
 * Walks a page tree and turns each visited element into canvas drawing commands collected in one
 * script.
 */
public class CanvasPainter extends ElementVisitor {
    //region Fields
    private final PageSegment page;
    private final ScriptContext canvasBody;
    private final CanvasDrawer drawer;

    //endregion

    /**
     * Initializes a new instance of the {@link CanvasPainter} class.
     *
     * @param page
     *         The page.
     * @param canvasId
     *         The canvas identifier.
     */
    public CanvasPainter(PageSegment page, String canvasId) {
        // The exception names "apsPage" instead of the parameter name, so error text will not
        // match the parameter.
        if (page == null) {
            throw new ArgumentNullException("apsPage");
        }

        if (StringUtils2.isNullOrEmpty(canvasId)) {
            throw new ArgumentException("canvasId");
        }

        this.page = page;
        this.canvasBody = new ScriptContext();
        // The drawer writes into canvasBody, so the script built later holds everything the drawer
        // emitted.
        this.drawer = new CanvasDrawer(this.canvasBody, canvasId);
    }

    //region Public Methods

    /**
     * Renders the page and returns the resulting script.
     *
     * @return The result.
     */
    public final String toDataUrl() {
        // The traversal has to finish before the watermark step and before the script is built, so
        // that the script holds every command.
        page.accept(this);
        showEvaluationWatermark();
        return this.canvasBody.buildScript();
    }

    //endregion
    //region ElementVisitor overrides

    /**
     * Visits the page.
     *
     * @param pageSegment
     *         The document page.
     */
    @Override
    public void visitStartBlock(PageSegment pageSegment) {
        this.drawer.startPage(pageSegment.getSize().copy());
    }

    /**
     * Visits the specified drawing object.
     *
     * @param canvas
     *         The drawing object.
     */
    @Override
    public void visitCanvas(CanvasElement canvas) {
        // Pushing before the children are visited makes them draw under this element's matrix;
        // leaveCanvas pops it again.
        this.drawer.pushState(canvas); // store matrix
        this.drawer.visitCanvasChildren(canvas, this);
    }

    /**
     * Leaves the specified drawing object.
     *
     * @param canvas
     *         The drawing object.
     */
    @Override
    public void leaveCanvas(CanvasElement canvas) {
        // The transform is popped before the saved canvas state is restored; the two calls are
        // made together, so keep them in step if their order changes.
        this.drawer.popState(canvas);
        this.drawer.leaveCanvasChildren(canvas);
    }

    /**
     * Visits the text.
     *
     * @param textItem
     *         The text item.
     */
    @Override
    public void visitText(TextItem textItem) {
        // Text pushes and pops its own matrix right away, so the change does not reach siblings.
        this.drawer.pushState(textItem); // store matrix
        this.drawer.drawTextItem(textItem);
        this.drawer.popState(textItem);
    }

    /**
     * Visits the stroke.
     *
     * @param pathElement
     *         The path element.
     */
    @Override
    public void visitStroke(PathElement pathElement) {
        // This resets the context and path state before the children add their segments, so they
        // start a fresh path.
        this.drawer.pushState(pathElement);
        this.drawer.endLayer();
    }

    /**
     * Leaves the stroke.
     *
     * @param pathElement
     *         The path element.
     */
    @Override
    public void leaveStroke(PathElement pathElement) {
        // The last figure may be closed, then the fill, then the stroke, and only after both is the
        // matrix popped, so both draw under the element's transform.
        this.drawer.beginStroke(pathElement);
        this.drawer.drawBrush(pathElement);
        this.drawer.drawPen(pathElement);
        this.drawer.popState(pathElement);
    }

    /**
     * Visits the fill.
     *
     * @param curve
     *         The curve segment.
     */
    @Override
    public void visitFill(CurveSegment curve) {
        // This clears only the path state counter; unlike endLayer, the context is not reset.
        this.drawer.resetState();
    }

    /**
     * Leaves the fill.
     *
     * @param curve
     *         The curve segment.
     */
    @Override
    public void leaveFill(CurveSegment curve) {
        this.drawer.beginFill(curve);
    }

    /**
     * Visits the point list.
     *
     * @param polyLine
     *         The poly line segment.
     */
    @Override
    public void visitPointList(PolyLineSegment polyLine) {
        // Each point list carries the current path state to the renderer and leaves the state at
        // 1.
        this.drawer.drawPath(polyLine.getPoints());
    }

    /**
     * Visits the bezier segment.
     *
     * @param bezier
     *         The bezier segment.
     */
    @Override
    public void visitBezierSegment(BezierSegment2 bezier) {
        this.drawer.drawSegment(bezier.getCurve().copy());
    }

    /**
     * Visits the raster page.
     *
     * @param rasterPage
     *         The raster page.
     */
    @Override
    public void visitPoint(RasterPage rasterPage) {
        // The size comes from rounding the value returned by getColorSpace.
        SizeF2 size = PointRounder.roundPoint(rasterPage.getColorSpace());
        this.drawer.drawImage(rasterPage.getContext(), size, rasterPage.getData());
    }

    /**
     * Visits the end block.
     *
     * @param pageSegment
     *         The document page.
     */
    @Override
    public void visitEndBlock(PageSegment pageSegment) {
        // The end of a page goes back to the identity transform.
        this.drawer.resetTransform();
    }

    private void showEvaluationWatermark() {
        // The extra flush happens only in evaluation mode.
        if (LicenseContext.getMode() == LicenseMode.Evaluation) {
            drawer.flush();
        }
    }
}
