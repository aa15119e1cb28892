/*
 * Turns drawing calls into a tree of canvas nodes. Outside collecting mode, each add or draw call
 * builds curve segments, wraps them in a path element styled by the subclass's pen, fill or clip
 * getters, stamps the state's transform on it and adds it under root. Between beginCollecting and
 * endCollecting, points go into currentFigure instead. closeCurrentFigure bakes the transform into
 * that figure and moves it into paths, and an apply call then styles paths and flushPaths moves
 * them under root. Most calls dereference state, which this class never assigns.
 */
package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.internal.canvas.CanvasFactory;
import com.aspose.imaging.internal.diagnostics.Assertions;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.lang.TypeCasts;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// Base class to build paths
/// </summary>
public abstract class PathBuilder
{
    /**
     * Used by both constructors to initialise the root canvas.
     */
    protected final CanvasFactory factory;

    /**
     * Receives every finished shape, image and text item. wrapRoot replaces it with a sibling
     * under the same parent.
     */
    protected CanvasElement root;
    /**
     * Routes line, arc, polygon and Bezier input into currentFigure instead of emitting shapes.
     * beginCollecting sets it, and endCollecting or closeCollecting clears it.
     */
    protected boolean collecting;
    /**
     * Outer canvas whose first child is the initial root. compact returns it.
     */
    protected CanvasElement pending;
    protected GraphicsState state;
    /**
     * Open figure being collected. ensureCurrentFigure creates it lazily, and it is nulled once
     * closed into paths.
     */
    protected CurveSegment currentFigure;
    /**
     * Holds closed figures while collecting. It is non-null only from beginCollecting until
     * flushPaths or endCollecting, and closing a figure while it is null would dereference null.
     */
    protected PathElement paths;

    protected PathBuilder(final CanvasFactory factory)
    {
        this.factory = factory;
        root = this.factory.initCanvas(new CanvasElement());
        pending = new CanvasElement();
        pending.addChild(root);
    }

    /**
     * Compacting the source can add the source state's path data to the source root. The source's
     * outer canvas then becomes this builder's root and is wrapped in a fresh outer canvas.
     */
    protected PathBuilder(PathBuilder pathBuilder)
    {
        this.factory = pathBuilder.factory;
        root = this.factory.initCanvas(pathBuilder.compact());
        pending = new CanvasElement();
        pending.addChild(root);
    }

    /// <summary>
    /// Creates a figure for text item
    /// </summary>
    /// <param name="textItem">The text item.</param>
    /// <param name="color">The background color.</param>
    public static PathElement createFigure(TextItem textItem, Color2 color)
    {
        PathElement pathElement = PathElement.fromRect(textItem.getTextRectangle());
        pathElement.setBrush(new SolidBrush2(color));

        return pathElement;
    }

    public final GraphicsState getState()
    {
        return this.state;
    }

    public final CanvasElement getRoot()
    {
        return this.root;
    }

    /**
     * In collecting mode the point also joins the current figure. In both modes a zero-length
     * stroked line is appended, so the point is drawn immediately.
     */
    public void addPoint(PointF point)
    {
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            this.currentFigure.addPoints(new PathPoint[] { GeometryConverter.toInternalPoint(point) });
        }

        CurveSegment cs = CurveSegment.fromLine(
                GeometryConverter.toInternalPoint(point),
                GeometryConverter.toInternalPoint(point));

        this.appendShape(cs);
    }

    /**
     * When collecting, both endpoints are appended to the open figure and nothing is drawn yet.
     * Otherwise a stroked, unfilled line shape is emitted.
     */
    public void addLine(PointF p1, PointF p2)
    {
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            this.currentFigure.addPoints(GeometryConverter.toInternalPoints(new PointF[] { p1, p2 }));
        }
        else
            this.appendShape(CurveSegment.fromLine(GeometryConverter.toInternalPoint(p1), GeometryConverter.toInternalPoint(p2)));
    }

    /**
     * Uses the fill style as the pen and the clip geometry as the brush.
     */
    public final void addRectangle(RectangleF rect)
    {
        this.appendFillClipShape(CurveSegment.fromRect(GeometryConverter.toInternalRectF(rect)));
    }

    /**
     * Adds the rectangle with only the clip brush and no pen.
     */
    public final void addRectangleReversed(RectangleF rect)
    {
        this.appendClippedShape(CurveSegment.fromRect(GeometryConverter.toInternalRectF(rect)));
    }

    /**
     * roundness is the full width and height of each corner ellipse's bounding box, not a radius.
     * For example, rect (0,0,100,50) with roundness (20,10) gives 20x10 corner boxes at (0,0),
     * (80,0), (80,40) and (0,40). An empty roundness produces a plain rectangle.
     */
    public final void addRoundedRectangle(RectangleF rect, SizeF roundness)
    {
        RectangleF arc = new RectangleF(rect.getLocation(), roundness);

        PathElement pathElement = new PathElement();
        if (roundness.isEmpty())
        {
            pathElement.addCurve(CurveSegment.fromRect(GeometryConverter.toInternalRectF(rect)));
            this.appendClippedFigure(pathElement);
            return;
        }

        CurveSegment cs = new CurveSegment();
        // The corner boxes are visited top left, top right, bottom right, bottom left, with start
        // angles 180, 270, 0 and 90 and a 90-degree sweep each, so the outline runs around the
        // rectangle in one direction.
        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(arc), 180f, 90f));
        arc.setX(rect.getRight() - roundness.getWidth());   // top right
        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(arc), 270f, 90f));
        arc.setY(rect.getBottom() - roundness.getHeight());    // bottom right
        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(arc), 0, 90f));
        arc.setX(rect.getLeft());  // bottom left
        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(arc), 90f, 90f));
        cs.setClosed(true);
        pathElement.addCurve(cs);
        this.appendClippedFigure(pathElement);
    }

    /**
     * Equal points give a full ellipse, using the ArcSegment constructor without angles. Otherwise
     * the two points pick the angles, in the state's pen direction. The arc is only stroked and
     * stays open.
     */
    public final void addPie(Rectangle rectangle, Point a, Point b)
    {
        float start;
        float sweep;
        CurveSegment cs = new CurveSegment();

        if (Point.op_Inequality(a, b))
        {
            start = 0f;
            sweep = 0f;
            // One-element arrays receive ArcHelper's outputs. The zeros placed in them are always
            // overwritten.
            float[] startArray = new float[]{start};
            float[] sweepArray = new float[]{sweep};

            ArcHelper.computeArcAngles(
                    RectangleF.to_RectangleF(rectangle),
                    Point.to_PointF(a),
                    Point.to_PointF(b),
                    this.state.getPenDirection(),
                    startArray,
                    sweepArray);
            start = startArray[0];
            sweep = sweepArray[0];

            cs.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(rectangle)), start, sweep));
        }
        else
            cs.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(rectangle))));

        this.appendShape(cs);
    }

    /**
     * While collecting, the arc extends the open figure. Otherwise it becomes a separate stroked
     * shape.
     */
    public final void addArc(RectangleF rect, float start, float sweep)
    {
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            ArcSegment asg = new ArcSegment(GeometryConverter.toInternalRectF(rect), start, sweep);
            this.currentFigure.addPath(asg);
        }
        else
        {
            CurveSegment cs = new CurveSegment();
            cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(rect), start, sweep));
            this.appendShape(cs);
        }
    }

    /**
     * Adds a full ellipse with the fill-style pen and the clip brush.
     */
    public final void addRectangleShape(RectangleF rect)
    {
        CurveSegment cs = new CurveSegment();
        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(rect)));
        this.appendFillClipShape(cs);
    }

    /**
     * Same angle logic as addPie, but the segment is closed and drawn with the fill-style pen and
     * the clip brush. For equal points the full ellipse is added without setting the closed flag.
     */
    public final void addClosedPie(Rectangle rect, Point first, Point second)
    {
        CurveSegment cs = new CurveSegment();
        if (Point.op_Inequality(first, second))
        {
            float start = 0f;
            float sweep = 0f;
            float[] startArray = new float[]{start};
            float[] sweepArray = new float[]{sweep};

            ArcHelper.computeArcAngles(
                    RectangleF.to_RectangleF(rect),
                    Point.to_PointF(first),
                    Point.to_PointF(second),
                    this.state.getPenDirection(),
                    startArray,
                    sweepArray);
            start = startArray[0];
            sweep = sweepArray[0];

            cs.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(rect)), start, sweep));
            cs.setClosed(true);
        }
        else
            cs.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(rect))));
        this.appendFillClipShape(cs);
    }

    /**
     * Unequal points are handed to addClosedArc, which adds the line to the centre. Equal points
     * give a full ellipse filled like addRectangleShape.
     */
    public final void addPieOutline(Rectangle rect, Point p1, Point p2)
    {
        CurveSegment cs = new CurveSegment();
        if (Point.op_Inequality(p1, p2))
        {

            float start = 0f;
            float sweep = 0f;
            float[] startArray = new float[]{start};
            float[] sweepArray = new float[]{sweep};

            ArcHelper.computeArcAngles(
                    RectangleF.to_RectangleF(rect),
                    Point.to_PointF(p1),
                    Point.to_PointF(p2),
                    this.state.getPenDirection(),
                    startArray,
                    sweepArray);
            start = startArray[0];
            sweep = sweepArray[0];

            this.addClosedArc(RectangleF.to_RectangleF(rect), start, sweep);
        }
        else
        {
            cs.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(rect))));
            this.appendFillClipShape(cs);
        }
    }

    /**
     * Builds a wedge: the arc, then a line between the rectangle's centre and the point where the
     * arc starts, and finally the closed flag.
     */
    public final void addClosedArc(RectangleF rect, float start, float sweep)
    {
        CurveSegment cs = new CurveSegment();
        PointF center = new PointF(
                rect.getX() + rect.getWidth() / 2,
                rect.getY() + rect.getHeight() / 2);

        cs.addPath(new ArcSegment(GeometryConverter.toInternalRectF(rect), start, sweep));
        // The arc's start is read from its first child, which is cast to BezierSegment2. If the
        // arc produced no children, the empty point is used instead.
        PointF first = cs.getChildCount() > 0
                ? GeometryConverter.toPublicPoint(((BezierSegment2) cs.getChild(0)).getCurve().getFirstPoint())
                : PointF.getEmpty();
        cs.addLine(
                GeometryConverter.toInternalPoint(center),
                GeometryConverter.toInternalPoint(first));
        cs.setClosed(true);

        this.appendFillClipShape(cs);
    }

    /**
     * While collecting, the points extend the open figure, which may already hold earlier points.
     * The figure is then closed into its own nested path element that carries the fill mode.
     * Otherwise a closed shape is emitted with stroke, clip brush and fill mode.
     */
    public final void addPolygon(final PointF[] points)
    {
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            this.currentFigure.addPoints(GeometryConverter.toInternalPoints(points));
            this.closeFigureInPath(true);
        }
        else
        {
            CurveSegment cs = CurveSegment.fromPoints(GeometryConverter.toInternalPoints(points), true);
            this.appendStrokeTransformShape(cs);
        }
    }

    public final void addPolyline(PointF[] points)
    {
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            this.currentFigure.addPoints(GeometryConverter.toInternalPoints(points));
        }
        else
        {
            CurveSegment cs = CurveSegment.fromPoints(GeometryConverter.toInternalPoints(points), false);
            this.appendShape(cs);
        }
    }

    /**
     * While collecting, each group becomes its own open figure added straight to paths. Otherwise
     * all groups share one path element that is stroked only.
     */
    public final void addMultiPolyline(final PointGroups pg)
    {
        PointF[][] pnts = pg.getPoints();

        if (this.collecting)
        {
            for (int idx = 0; idx < pnts.length; idx++)
            {
                this.ensureCurrentFigure();
                this.currentFigure.addPoints(GeometryConverter.toInternalPoints(pnts[idx]));
                this.closeCurrentFigure(false);
            }
        }
        else
        {
            PathElement pathElement = new PathElement();

            for (int idx = 0; idx < pnts.length; idx++)
            {
                CurveSegment cs = CurveSegment.fromPoints(GeometryConverter.toInternalPoints(pnts[idx]), false);
                pathElement.addCurve(cs);
            }

            this.appendStyledFigure(pathElement);
        }
    }

    /**
     * While collecting, each group is closed into a separate nested path element carrying the fill
     * mode. Otherwise all groups are closed curves in one element with stroke, clip brush and fill
     * mode.
     */
    public final void addMultiPolygon(final PointGroups pg)
    {
        PointF[][] pnts = pg.getPoints();

        if (this.collecting)
        {
            for (int idx = 0; idx < pnts.length; idx++)
            {
                this.ensureCurrentFigure();
                this.currentFigure.addPoints(GeometryConverter.toInternalPoints(pnts[idx]));
                this.closeFigureInPath(true);
            }
        }
        else
        {
            PathElement pathElement = new PathElement();
            for (int idx = 0; idx < pnts.length; idx++)
            {
                CurveSegment cs = CurveSegment.fromPoints(GeometryConverter.toInternalPoints(pnts[idx]), true);
                pathElement.addCurve(cs);
            }

            this.appendTransformedFigure(pathElement);
        }
    }

    public final void addBezier(final PointF[] points)
    {
        // cs is used only in the non-collecting branch.
        CurveSegment cs = new CurveSegment();
        if (this.collecting)
        {
            this.ensureCurrentFigure();
            this.currentFigure.addCubicCurves(GeometryConverter.toInternalPoints(points));
        }
        else
        {
            cs.addCubicCurves(GeometryConverter.toInternalPoints(points));
            this.appendShape(cs);
        }
    }

    /**
     * The state's transform is not applied to text. mtx is stored through setBackground instead.
     */
    public final void drawText(String text,
                               FontMetrics2 font,
                               Pen2 pen,
                               Brush2 brush,
                               Color2 bg,
                               RectangleF rect,
                               Matrix2 mtx)
    {
        TextItem textItem = new TextItem(
                font,
                brush,
                pen,
                GeometryConverter.toInternalPoint(rect.getLocation()),
                text,
                GeometryConverter.toInternalSizeF(rect.getSize()),
                0f);
        textItem.setBackground(mtx);

        // A null or transparent background skips the rectangle. When the rectangle is added, it
        // comes before the text item in root's children.
        if (bg != null && Color2.isNotEqual(bg, Color2.Transparent))
        {
            PathElement pathElement = createFigure(textItem, bg);
            this.root.addChild((PageNode) pathElement);
        }

        this.root.addChild(textItem);
    }

    /**
     * The brush takes its colour from getTextOptions, while the pen and background are white.
     * White is not transparent, so a background rectangle is always added.
     */
    public final void drawTextInRect(String text, RectangleF rect, Matrix2 mtx)
    {
        this.drawText(
                text,
                this.getFont(),
                new Pen2(Color2.WhiteRgb),
                new SolidBrush2(this.getTextOptions()),
                Color2.WhiteRgb,
                rect,
                mtx);
    }

    public final void drawTextAtPoint(String text, PointF p, Matrix2 mtx)
    {
        FontMetrics2 font = this.getFont();
        // The rectangle starts at p and is sized by the font's measurement of the text.
        RectangleF rect = new RectangleF(p, GeometryConverter.toInternalSizeF(font.measureStringSize(text)));

        this.drawText(
                text,
                font,
                new Pen2(Color2.WhiteRgb),
                new SolidBrush2(this.getTextOptions()),
                Color2.WhiteRgb,
                rect,
                mtx);
    }

    /**
     * Does nothing unless collected paths exist and a clip brush is set. Any open figure is
     * closed, that is joined, before styling and flushing.
     */
    public final void applyClip()
    {
        Brush2 clip = this.getClipGeometry();
        if (this.paths != null && clip != null)
        {
            this.closeCurrentFigure(true);
            this.paths.setBrush(clip);
            this.paths.setFillMode(this.state.getMode());
            this.flushPaths();
        }
    }

    /**
     * Does nothing unless collected paths exist and a stroke pen is set. The open figure is closed
     * without joining its ends.
     */
    public final void applyStroke()
    {
        Pen2 pen = this.getStrokeStyle();
        if (this.paths != null && pen != null)
        {
            this.closeCurrentFigure(false);
            this.paths.setPen(pen);
            this.flushPaths();
        }
    }

    /**
     * Unlike applyClip and applyStroke, this flushes even when the pen or the clip is null. Only
     * missing paths skip it.
     */
    public final void applyStrokeAndClip()
    {
        Pen2 pen = this.getStrokeStyle();
        Brush2 clip = this.getClipGeometry();
        if (this.paths == null)
            return;

        this.closeCurrentFigure(true);
        this.paths.setPen(pen);
        this.paths.setBrush(clip);
        this.paths.setFillMode(this.state.getMode());
        this.flushPaths();
    }

    /**
     * Only updates the state's origin and adds no geometry.
     */
    public final void moveTo(PointF point)
    {
        this.state.setOrigin(point);
    }

    /**
     * Discards collected paths and the open figure without emitting them.
     */
    public final void endCollecting()
    {
        this.collecting = false;

        this.paths = null;
        this.currentFigure = null;
    }

    public final void beginCollecting()
    {
        this.collecting = true;

        this.paths = new PathElement();
        this.currentFigure = null;
    }

    /**
     * Moves the open figure into paths but keeps paths. A later apply call, which checks only
     * paths, can still flush them.
     */
    public final void closeCollecting()
    {
        this.closeCurrentFigure(false);
        this.collecting = false;
    }

    /**
     * Joins and stores the open figure in paths without flushing.
     */
    public final void closeAndFill()
    {
        this.closeCurrentFigure(true);
    }

    public final void appendContainer(final CanvasElement cnt)
    {
        this.root.addChild(cnt);
    }

    // Removes empty containers from the outer canvas and returns it
    public final CanvasElement compact()
    {
        // May add the state's path data to root before pruning, so a state brush or path is not
        // lost.
        this.ensureBaseContainer();
        int count = this.pending.getChildCount();
        for (int idx = 0; idx < count; idx++)
        {
            PageNode node = this.pending.getChild(idx);
            ContainerElement container = TypeCasts.safeCast(node, ContainerElement.class);
            // After a removal the next child shifts into the same index, so idx and count are both
            // decremented. For example, with [empty, empty, X] both empty children are removed and
            // X is kept.
            if (container != null && container.getChildCount() == 0)
            {
                this.pending.removeChild(node);
                count--;
                idx--;
            }
        }

        return this.pending;
    }

    protected final void appendFigure(PathElement pathElement)
    {
        // getTransform returns a copy, so later state changes do not alter shapes already added.
        pathElement.setTransform(this.state.getTransform());
        this.root.addChild((PageNode) pathElement);
    }

    private void appendStyledFigure(PathElement pathElement)
    {
        pathElement.setPen(this.getStrokeStyle());
        this.appendFigure(pathElement);
    }

    private void appendClippedFigure(PathElement pathElement)
    {
        pathElement.setPen(this.getStrokeStyle());
        pathElement.setBrush(this.getClipGeometry());
        this.appendFigure(pathElement);
    }

    private void appendTransformedFigure(PathElement pathElement)
    {
        pathElement.setPen(this.getStrokeStyle());
        pathElement.setBrush(this.getClipGeometry());
        pathElement.setFillMode(this.state.getMode());
        this.appendFigure(pathElement);
    }

    /**
     * Has a pen and no brush, so the shape is stroked and never filled.
     */
    protected final void appendShape(CurveSegment curve)
    {
        PathElement pathElement = new PathElement();
        pathElement.setPen(this.getStrokeStyle());
        pathElement.addCurve(curve);
        this.appendFigure(pathElement);
    }

    private void appendClippedShape(CurveSegment curve)
    {
        PathElement pathElement = new PathElement();
        pathElement.setBrush(this.getClipGeometry());
        pathElement.addCurve(curve);
        this.appendFigure(pathElement);
    }

    /**
     * Uses the fill style as the pen, together with the clip brush.
     */
    private void appendFillClipShape(CurveSegment curve)
    {
        PathElement pathElement = new PathElement();
        pathElement.setPen(this.getFillStyle());
        pathElement.setBrush(this.getClipGeometry());
        pathElement.addCurve(curve);
        this.appendFigure(pathElement);
    }

    private void appendStrokeTransformShape(CurveSegment curve)
    {
        PathElement pathElement = new PathElement();
        pathElement.setPen(this.getStrokeStyle());
        pathElement.setBrush(this.getClipGeometry());
        pathElement.setFillMode(this.state.getMode());
        pathElement.addCurve(curve);
        this.appendFigure(pathElement);
    }

    public final void drawImage(RectangleF rect, RasterImage image, final int sub)
    {
        // The exported stream is rewound before reading and disposed in finally, even if drawing
        // throws.
        Stream stm = RasterImageExporter.exportImage(image);
        try
        {
            stm.setPosition(0);
            drawImageStream(rect, stm, sub);
        }
        finally
        {
            stm.dispose();
        }
    }

    public final void drawImageStream(RectangleF rect, Stream stm, final int sub)
    {
        // The buffer is sized to the stream's total length, so it relies on the caller leaving the
        // position at 0, as drawImage does.
        byte[] data = new byte[(int) stm.getLength()];
        stm.read(data, 0, data.length);
        this.drawImageBytes(rect, data, sub);
    }

    public void drawImageBytes(RectangleF rect, final byte[] data, final int sub)
    {
        // sub is stored as the page index, and the image gets its own canvas carrying the current
        // transform.
        RasterPage rp = new RasterPage(
                GeometryConverter.toInternalPoint(rect.getLocation()),
                GeometryConverter.toInternalSizeF(rect.getSize()),
                data);
        rp.setIndex(sub);

        CanvasElement ce = new CanvasElement();
        ce.setTransform(this.state.getTransform());
        ce.addChild(rp);

        this.root.addChild(ce);
    }

    public final void drawImageDefault(RectangleF rect, final byte[] data)
    {
        this.drawImageBytes(rect, data, 0xCC0020);
    }

    protected final void ensureCurrentFigure()
    {
        if (this.currentFigure == null)
            this.currentFigure = new CurveSegment();
    }

    /**
     * The transform is baked into the figure's points, with identity skipped, so paths hold final
     * coordinates. This is why flushPaths transforms only the pen and the brush.
     */
    protected final void closeCurrentFigure(final boolean join)
    {
        if (this.currentFigure == null)
            return;

        this.currentFigure.setClosed(join);
        Matrix2 mtx = this.state.getTransform();
        if (!mtx.isIdentity())
            this.currentFigure.applyTransform(mtx);

        this.paths.addCurve(this.currentFigure);
        this.currentFigure = null;
    }

    /**
     * Unlike closeCurrentFigure, this wraps the figure in its own path element that carries the
     * fill mode. That element is then nested inside paths.
     */
    private void closeFigureInPath(final boolean join)
    {
        if (this.currentFigure == null)
            return;

        this.currentFigure.setClosed(join);
        if (!this.state.getTransform().isIdentity())
            this.currentFigure.applyTransform(this.state.getTransform());

        PathElement pathElement = new PathElement();
        pathElement.setFillMode(this.state.getMode());
        pathElement.addCurve(this.currentFigure);
        this.paths.addChild((PageNode) pathElement);
        this.currentFigure = null;
    }

    /**
     * The pen is scaled and the brush transformed by the same matrix already baked into the
     * points. paths is then handed to root and cleared, so a second call without new collecting
     * would dereference null.
     */
    protected void flushPaths()
    {
        if (this.paths.getPen() != null)
            GeometryConverter.scaleRecursive(this.paths.getPen(), this.state.getTransform());
        if (this.paths.getBrush() != null)
            GeometryConverter.applyTransform(this.paths.getBrush(), this.state.getTransform());

        this.root.addChild((PageNode) this.paths);
        this.paths = null;
    }

    protected final void endFigure()
    {
        this.closeCurrentFigure(false);
    }

    protected final void prepareRoot()
    {
        this.ensureBaseContainer();
        this.wrapRoot();
    }

    /**
     * If root has no container, or an empty one, and the state holds path data or a brush, the
     * state's path is added to root. getPathData converts brush data when only the brush is set.
     */
    protected final void ensureBaseContainer()
    {
        if (this.root.getContainer() == null || this.root.getContainer().getChildCount() == 0)
            if (!this.state.hasNoPathData() || !this.state.hasNoBrush())
                this.root.addChild(this.state.getPathData());
    }

    /**
     * The new canvas copies the old root's transform and is added as a sibling under the same
     * parent, so later shapes land after the old root's content. The initial root's parent is
     * pending.
     */
    private void wrapRoot()
    {
        CanvasElement newRoot = new CanvasElement();
        newRoot.setTransform(this.root.getTransform());

        ContainerElement parent = (ContainerElement) this.root.getParent();
        Assertions.assertTrue(parent != null, "Parent must be not null.");

        parent.addChild(newRoot);
        this.root = newRoot;
    }

    // <summary>
    // Returns current stroke style
    // </summary>
    // <returns>Returns current stroke style</returns>
    public abstract Pen2 getStrokeStyle();

    // <summary>
    // Returns current fill style
    // </summary>
    // <returns>Returns current fill style</returns>
    public abstract Pen2 getFillStyle();

    // <summary>
    // Returns current clipping geometry
    // </summary>
    public abstract Brush2 getClipGeometry();

    // <summary>
    // Returns current font
    // </summary>
    public abstract FontMetrics2 getFont();

    // <summary>
    // Returns default text string color
    // </summary>
    public abstract Color2 getTextOptions();
}
