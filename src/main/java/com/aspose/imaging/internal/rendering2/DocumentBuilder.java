/*
 * Turns a series of drawing calls into a tree of page nodes: a canvas holding a root element,
 * optionally behind a filled background, under which path, text and raster nodes are appended. The
 * graphics state holds the current transform, the current point, an open fill path and a stroke
 * path; drawing calls map points through that transform and add them to the last figure of the
 * fill path. Calls that finish a path attach a brush or style, merge in any stroke figures and
 * start a new empty fill path on the root, so later drawing leaves finished paths alone.
 */
package com.aspose.imaging.internal.rendering2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.builders.StateMapper;
import com.aspose.imaging.internal.builders.TextRunFactory;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.rasterization.RasterizedPageInfo;
import com.aspose.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.imaging.internal.util.MatrixUtils;
import com.aspose.imaging.internal.util.PathUtils;

public class DocumentBuilder {


    /**
     * Carries the settings transform and the clip, so every node added under it is placed and
     * clipped by them.
     */
    private final CanvasElement root;
    /**
     * Taken once from the root transform and used only when building text items.
     */
    private final Matrix2 pageSettings;
    private final PageSegment canvas;
    private GraphicsState context;
    private final RectangleD clipBounds;
    private final boolean rasterized;

    public DocumentBuilder(RasterizedPageInfo settings) {
        if (settings == null)
            throw new ArgumentNullException("settings");

        canvas = new PageSegment(settings.getPageSize().getWidth(), settings.getPageSize().getHeight());
        root = createRoot(settings);
        attachBackground(root, canvas, settings);
        pageSettings = root.getTransform().getMatrix();
        context = new GraphicsState();
        clipBounds = settings.getClipBounds();
        rasterized = settings.hasTransparency();
        // Gives the state an empty stroke path, which flushBuffer reads on every drawing call.
        resetContext();
        // Must follow the assignment of clipBounds, since initLayers reads it through
        // getClipBounds.
        initLayers();
    }

    public final PageSegment getCanvas() {
        return this.canvas;
    }

    public final GraphicsState getContext() {
        return this.context;
    }

    public final RectangleD getClipBounds() {
        return this.clipBounds.copy();
    }

    public final boolean isRasterized() {
        return this.rasterized;
    }

    public final void resetContext() {
        this.context.setStrokePaint(new PathElement());
    }

    /**
     * The previous fill path stays on the root as it is; only later calls write into the new path
     * appended here.
     */
    public final void flushPage() {
        this.context.setFillPaint(new PathElement());
        this.context.setClip(RectangleD.EMPTY);
        this.root.addChild((PageNode) context.getFillPaint());
    }

    public final void enableVisibility() {
        applyToGroup(new Action<CurveSegment>() {
            @Override
            public void invoke(CurveSegment obj) {
                obj.setClosed(true);
            }
        });
    }

    /**
     * Appends the transformed point to the open polyline, then stores the point untransformed as
     * the current point, so the next segment starts from it.
     */
    public final void addShape(final PathPoint shape) {
        getOrCreateGroup().getPoints().addItem(transformShape(shape));
        flushBuffer();
        context.setMatrix(shape);
    }

    /**
     * Moves the current point without drawing; if no fill path exists, one is created, otherwise a
     * new empty figure starts so the next segment is not joined to the previous one.
     */
    public final void replaceContent(PathPoint shape) {
        context.setMatrix(shape.copy());

        if (context.getFillPaint() == null)
            flushPage();
        else
            context.getFillPaint().addFigure(new CurveSegment());
    }

    /**
     * Sets fill mode and brush on the finished path, closes its figures and merges stroke figures
     * into it before flushPage replaces it with a new empty path.
     */
    public final void setPageIndex(int fillMode) {
        context.getFillPaint().setFillMode(fillMode);
        context.getFillPaint().setBrush(new SolidBrush2(context.getOrigin()));
        PathUtils.closeAllFigures(context.getFillPaint());

        flushBuffer();
        flushPage();

    }

    public final void applyEffects() {
        context.getFillPaint().setStyle(StateMapper.fromState(context));
        flushBuffer();
        flushPage();
    }

    /**
     * The arc uses the transformed rectangle, while the current point comes from the untransformed
     * one, keeping the current point in the same untransformed space that addShape stores.
     */
    public final void addPlacedShape(final RectangleD rect, double sweepStart, double sweepAngle) {
        final ArcSegment arc = new ArcSegment(transformRect(rect), sweepStart, sweepAngle);
        applyToGroup(new Action<CurveSegment>() {
            @Override
            public void invoke(CurveSegment obj) {
                obj.addPath(arc);
            }
        });

        flushBuffer();

        context.setMatrix(createEllipse(rect, sweepStart, sweepAngle));
    }

    public final void addSegment(final PathPoint start, final PathPoint control1, final PathPoint control2) {
        applyToGroup(new Action<CurveSegment>() {
            @Override
            public void invoke(CurveSegment obj) {
                obj.addCubicCurves(new PathPoint[]{transformShape(context.getMatrix()), transformShape(start), transformShape(control1), transformShape(control2)});
            }
        });

        context.setMatrix(control2);
        flushBuffer();
    }

    public final void addText(String text) {
        root.addChild(createTextLayer(text));
        flushBuffer();
    }

    /**
     * The unit square mapped through the current transform sizes the raster: a transform scaling x
     * by 200 and y by 100 gives a 200 by 100 raster.
     */
    public final void addImage(byte[] imgData) {
        if (context.getFillPaint() == null)
            flushPage();

        RectangleD r0 = context.getTransform().transformRect(new RectangleD(0.0F, 0.0F, 1.0F, 1.0F));
        context.getFillPaint().addRaster(new RasterPage(r0.getWidth(), r0.getHeight(), imgData));

        flushBuffer();
    }

    /**
     * The new state's fill path, if any, is appended to the root so its later drawing appears on
     * the page.
     */
    public final void setContext(GraphicsState value) {
        context = value;
        commitRoot();
    }

    // Saves the current stroke path on the state's stack.
    public final void flushVisibility() {
        context.getObjectCache().push(context.getStrokePaint());
    }

    // Restores the stroke path saved by flushVisibility.
    public final void restorePage() {
        context.setStrokePaint((PathElement) context.getObjectCache().pop());
    }

    private static CanvasElement createRoot(RasterizedPageInfo settings) {
        CanvasElement root = new CanvasElement();
        root.setTransform(MatrixUtils.createSettingsMatrix(settings));
        root.setClipPath(PathElement.fromRect(settings.getClipBounds()));
        return root;
    }

    private static CanvasElement createBackground(RasterizedPageInfo settings) {
        CanvasElement background = new CanvasElement();

        PathElement backdrop = PathElement.fromRect(new RectangleD(0.0F, 0.0F, settings.getPageSize().getWidth(), settings.getPageSize().getHeight()));
       backdrop.setBrush(new SolidBrush2(new Color2(settings.getBackground().toArgb())));

        background.addChild((PageNode) backdrop);

        return background;
    }

    /**
     * With an empty background the root goes on the canvas directly; otherwise it is nested under
     * a page-sized rectangle filled with the background colour.
     */
    private static void attachBackground(CanvasElement root, PageSegment canvas, RasterizedPageInfo settings) {
        if (settings.getBackground().isEmpty())
            canvas.addCanvas(root);
        else {
            CanvasElement background = createBackground(settings);
            background.addChild(root);
            canvas.addCanvas(background);
        }
    }

    /**
     * Only the arc's end point is used, as the new current point.
     */
    private static PathPoint createEllipse(final RectangleD rect, double sweepStart, double sweepAngle) {
        final ArcSegment ellipse =new ArcSegment(rect, sweepStart, sweepAngle);
        return ellipse.getEndPoint();
    }

    private TextItem createTextLayer(String text) {
        return TextRunFactory.createText(this.context,
                this.pageSettings,
                text);
    }

    private void initLayers() {
        //fill paint
        context.setFillPaint(PathElement.fromRect(this.getClipBounds()));
        root.addChild((PageNode) context.getFillPaint());
    }

    /**
     * A new polyline starts at the transformed current point, so the first point added continues
     * from where the pen is.
     */
    private PolyLineSegment getOrCreateGroup() {
        PageNode last;
        CurveSegment figure = this.getCurrentGroup();

        last = (figure.getChildCount() == 0) ? null : figure.getChild(figure.getChildCount() - 1);

        if (last instanceof PolyLineSegment)
            return (PolyLineSegment) last;
        else {
            PolyLineSegment result = new PolyLineSegment();
            result.getPoints().addItem(transformShape(context.getMatrix()));
            figure.addChild(result);
            return result;
        }
    }

    private CurveSegment getCurrentGroup() {
        return PathUtils.getOrAddLastFigure(this.context.getFillPaint());
    }

    private void applyToGroup(Action<CurveSegment> func) {
        func.invoke(getCurrentGroup());
    }

    private void commitRoot() {
        if (context.getFillPaint() != null)
            this.root.addChild((PageNode) context.getFillPaint());
    }

    /**
     * Stroke figures are merged into the fill path only when there are any; an empty stroke path
     * leaves the fill path unchanged.
     */
    private void flushBuffer() {
        if (this.context.getStrokePaint().getFigureCount() > 0)
            this.context.getFillPaint().appendPath(this.context.getStrokePaint());
    }

    private PathPoint transformShape(final PathPoint shape) {
        return this.context.getTransform().transformPoint(shape);
    }

    private RectangleD transformRect(RectangleD rect) {
        return this.context.getTransform().transformRect(rect);
    }
}
