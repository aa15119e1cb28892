package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Figure;
import com.aspose.imaging.Font;
import com.aspose.imaging.FontStyle;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.GraphicsUnit;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.MatrixOrder;
import com.aspose.imaging.Pen;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.fontcache.FontCache;
import com.aspose.imaging.internal.fonts.FontStyleConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.ElementVisitor;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathContainer;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextItemUtils;
import com.aspose.imaging.internal.raster.SignedDataCache;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.shapes.TextShape;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.ArrayList;
import java.util.List;

/**
 * The SVG grpahics renderer.
 */
class SvgGraphicsRenderer extends ElementVisitor
{
    /**
     * The transfrom stack.
     */
    private final ElementStack transformStack = new ElementStack();

    /**
     * The clip stack.
     */
    private final ElementStack clipStack = new ElementStack();

    /**
     * The disposables.
     */
    private final List<IDisposable> disposables = new ArrayList<>();

    /**
     * The paths.
     */
    private final GraphicsPathBuilder paths = new GraphicsPathBuilder();
    /**
     * The text format.
     */
    private static final StringFormat textFormat = new StringFormat();

    /**
     * The resource scope.
     */
    private SignedDataCache resourceScope;

    /**
     * The graphics.
     */
    private Graphics graphics;

    /**
     * The Method creates the page transformation matrix.
     *
     * @param graphics The graphics.
     * @param x        The xposition.
     * @param y        The yposition.
     * @return The page transformation matrix.
     */
    private static Matrix createPageTransform(Graphics graphics, float x, float y)
    {
        // The transform's translation is in the graphics page unit, so only the offset is
        // converted to points while the linear part is kept.
        Matrix matrix = graphics.getTransform();
        PointF offset = convertToPixels(new PointF(matrix.getM31(), matrix.getM32()), graphics);
        float[] pts = matrix.getElements();
        matrix = new Matrix(pts[0], pts[1], pts[2], pts[3], offset.getX(), offset.getY());
        PointF pt = convertToPixels(new PointF(x, y), graphics);
        // Prepending makes the x/y shift act in page space before the existing transform, so the
        // content origin moves with the current scale and rotation.
        matrix.translate(pt.getX(), pt.getY(), MatrixOrder.Prepend);

        return matrix;
    }

    /**
     * Converts the point from the page unit of the graphics and applies the page scale.
     *
     * @param point    The point to be converted.
     * @param graphics The graphics.
     * @return The converted point.
     */
    private static PointF convertToPixels(PointF point, Graphics graphics)
    {
        // Every page unit is normalised to points, then multiplied by the page scale; an unlisted
        // unit throws instead of silently drawing at the wrong size.
        switch (graphics.getPageUnit())
        {
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
            // World and Point are already taken as points and pass through unchanged.
            case GraphicsUnit.World:
            case GraphicsUnit.Point:
                // Do nothing.
                break;
            // Document units are treated as pixels at 300 dpi, so 300 units become 72 points.
            case GraphicsUnit.Document:
                // 1 document unit = 1/300 inch
                point.setX((float) UnitConverter.pixelsToPoints(point.getX(), 300.0));
                point.setY((float) UnitConverter.pixelsToPoints(point.getY(), 300.0));
                break;
            case GraphicsUnit.Inch:
                point.setX((float) UnitConverter.inchesToPoints(point.getX()));
                point.setY((float) UnitConverter.inchesToPoints(point.getY()));
                break;
            // Pixels use the device DPI; at 96 dpi, 96 pixels become 72 points.
            case GraphicsUnit.Pixel:
                point.setX((float) UnitConverter.pixelsToPoints(point.getX(), graphics.getDpiX()));
                point.setY((float) UnitConverter.pixelsToPoints(point.getY(), graphics.getDpiY()));
                break;
            case GraphicsUnit.Millimeter:
                point.setX((float) UnitConverter.millimetersToPoints(point.getX()));
                point.setY((float) UnitConverter.millimetersToPoints(point.getY()));
                break;
            // Display uses the device DPI below 300 dpi on either axis and a fixed 100 dpi
            // otherwise.
            case GraphicsUnit.Display:
                // high resolution displays use a fixed 100 dpi.
                if (graphics.getDpiX() < 300.0f || graphics.getDpiY() < 300.0f)
                {
                    point.setX((float) UnitConverter.pixelsToPoints(point.getX(), graphics.getDpiX()));
                    point.setY((float) UnitConverter.pixelsToPoints(point.getY(), graphics.getDpiY()));
                }
                else
                {
                    point.setX((float) UnitConverter.pixelsToPoints(point.getX(), 100.0));
                    point.setY((float) UnitConverter.pixelsToPoints(point.getY(), 100.0));
                }
                break;
        }

        // The page scale is applied after unit conversion, so 1 inch at scale 2 becomes 144
        // points.
        return new PointF(point.getX() * graphics.getPageScale(), point.getY() * graphics.getPageScale());
    }

    /**
     * Converts the point back to the page unit of the graphics.
     *
     * @param point    The the point.
     * @param graphics The graphics.
     * @return The converted point.
     */
    private static PointF convertFromPixels(PointF point, Graphics graphics)
    {
        // Converting (1, 1) gives the points-per-unit factor for each axis; dividing by it inverts
        // convertToPixels, which fails if the page scale is zero.
        PointF factor = convertToPixels(new PointF(1, 1), graphics);
        return new PointF(
            point.getX() / factor.getX(),
            point.getY() / factor.getY());
    }

    /**
     * The Method renders the page.
     *
     * @param node     The page.
     * @param graphics The output grpahics.
     * @throws ArgumentNullException the argument null exception if node or grpahics is null.
     */
    public void renderNode(PageNode node, Graphics graphics)
    {
        if (node == null)
        {
            throw new ArgumentNullException("node");
        }

        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }

        // The original unit and scale are saved because rendering forces points at scale 1 and
        // they are put back at the end; if rendering throws, they are not restored.
        int pageUnit = graphics.getPageUnit();
        graphics.setPageUnit(GraphicsUnit.Point);
        float pageScale = graphics.getPageScale();
        graphics.setPageScale(1.0F);
        this.graphics = graphics;
        // Later code reads and multiplies the transform, so a null transform is replaced by
        // identity first.
        if (this.graphics.getTransform() == null)
        {
            this.graphics.setTransform(new Matrix());
        }

        this.resourceScope = new SignedDataCache();
        try
        {
            // The font cache is released before and after loading so each render starts from a
            // fresh font set and leaves none behind.
            FontCache.releaseInstance();
            try
            {
                FontCache.getInstance().loadFonts(true);
                if (node.isVisible())
                {
                    node.accept(this);
                }
            }
            finally
            {
                // finish all drawing operations.
                if (graphics.isInBeginUpdateCall())
                {
                    graphics.endUpdate();
                    graphics.beginUpdate();
                }

                // Deferred disposables are released only after the flush above, because queued
                // operations may still refer to them.
                this.disposeResources();
                FontCache.releaseInstance();
            }
        }
        finally
        {
            // The resource scope is disposed even if font loading or drawing throws.
            this.resourceScope.dispose();
        }

        // restore original page unit and scale.
        graphics.setPageScale(pageScale);
        graphics.setPageUnit(pageUnit);
    }

    /**
     * The Method disposes the resources.
     */
    private void disposeResources()
    {
        // Disposing clears the list, so resources are never disposed twice by later calls.
        for (int i = 0; i < this.disposables.size(); i++)
        {
            this.disposables.get(i).dispose();
        }

        this.disposables.clear();
    }

    /**
     * Renders the node and converts the given size back to the page unit of the graphics, scaled.
     *
     * @param node     The svg page.
     * @param size     The size to be converted.
     * @param graphics The output graphics.
     * @param x        The X position to be moved in.
     * @param y        The Y postion to be moved in.
     * @param scale    The scale.
     * @return The converted size.
     * @throws ArgumentNullException        If aps or graphics is null.
     * @throws ArgumentOutOfRangeException scale When scale is <= 0
     */
    public SizeF measureNode(PageNode node, SizeF size, Graphics graphics, float x, float y, float scale)
    {
        if (node == null)
        {
            throw new ArgumentNullException("aps");
        }

        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }

        if (scale <= 0)
        {
            throw new ArgumentOutOfRangeException("scale");
        }

        // An update already open is closed and its deferred resources released, so this
        // measurement runs in its own update batch; it is reopened at the end.
        boolean inUpdateCall = graphics.isInBeginUpdateCall();
        if (inUpdateCall)
        {
            graphics.endUpdate();
            this.disposeResources();
        }

        // render the node.
        graphics.beginUpdate();
        try
        {
            if (graphics.getTransform() == null)
            {
                graphics.setTransform(new Matrix());
            }

            Matrix matrix = createPageTransform(graphics, x, y);
            // The scale is prepended so content is scaled in its own coordinates before the page
            // offset and existing transform.
            matrix.scale(scale, scale, MatrixOrder.Prepend);
            Matrix oldTransform = graphics.getTransform();
            graphics.setTransform(matrix);
            this.renderNode(node, graphics);
            graphics.setTransform(oldTransform);

            // The size is returned in the caller's page unit multiplied by scale; renderNode
            // restored the unit and scale before this conversion.
            PointF pt = convertFromPixels(size.toPointF(), graphics);
            return new SizeF(pt.getX() * scale, pt.getY() * scale);
        }
        finally
        {
            // finalize drawing operations.
            graphics.endUpdate();
            this.disposeResources();

            if (inUpdateCall)
            {
                graphics.beginUpdate();
            }
        }
    }

    /**
     * <p>Computes the scale to draw the content to fit within specified bounds.</p>
     *
     * @param node     The svg page
     * @param size     The size of page content in point.
     * @param graphics The output graphics.
     * @param x        The X position to be moved in.
     * @param y        The Y postion to be moved in.
     * @param width    The width.
     * @param height   The height.
     * @return The scale.
     * @throws ArgumentNullException       If aps or graphics is null.
     * @throws ArgumentOutOfRangeException If width or height <= 0
     * @throws InvalidOperationException   If the page unit is unknown.
     */
    public float computeScale(PageNode node, SizeF size, Graphics graphics, float x, float y, float width, float height)
    {
        if (node == null)
        {
            throw new ArgumentNullException("aps");
        }

        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }

        if (width <= 0)
        {
            throw new ArgumentOutOfRangeException("width");
        }

        if (height <= 0)
        {
            throw new ArgumentOutOfRangeException("height");
        }

        if (graphics.getTransform() == null)
        {
            graphics.setTransform(new Matrix());
        }

        Matrix matrix = createPageTransform(graphics, x, y);
        PointF scale = convertToPixels(new PointF(width, height), graphics);

        // Per-axis factors are the target size in points divided by the content size; a zero
        // content dimension gives an infinite factor.
        width = scale.getX() / size.getWidth();
        height = scale.getY() / size.getHeight();

        // The returned scale is the smaller factor, which keeps proportions, while drawing uses
        // both factors and so stretches to fill the bounds.
        float result = MathUtils.min(width, height);

        matrix.scale(width, height, MatrixOrder.Prepend);

        Matrix oldTransform = graphics.getTransform();

        graphics.setTransform(matrix);
        this.renderNode(node, graphics);
        graphics.setTransform(oldTransform);

        return result;
    }

    /**
     * The Method visits the text item.
     *
     * @param item The text item.
     */
    @Override
    public void visitClip(TextItem item)
    {
        // Fonts under 0.1 are skipped, and outlines no thicker than 0.0001 are treated as
        // invisible.
        final float MIN_TEXT_SIZE = (float) 0.1;
        final float INVISIBLE_OUTLINE_THINKNESS = (float) 0.0001;
        final float ITALIC_CORRECTION_COEFFICIENT = 0.168F;

        // do not show too small text.
        if (item.getFont().getSize() < MIN_TEXT_SIZE)
        {
            return;
        }

        this.applyState(item);
        PointF point = new PointF(item.getOriginX(), item.getTopY());

        // paint type 0 is a solid brush; a transparent solid brush is not drawn.
        if ((item.getRenderMode() & 1) == 1 && item.getFillPaint() != null
            && (item.getFillPaint().getType() != 0 ||
            Color2.isNotEqual(((SolidBrush2) item.getFillPaint()).getColor(), Color2.Transparent)))
        {
            Brush brush = BrushConverter.createBrush(item.getFillPaint());
            float fontSize = item.getFont().getSize();
            try
            {
                Font font = new Font(item.getFont().getFamilyName(), fontSize,
                    FontStyleConverter.maskLowNibble(item.getFont().getStyle()),
                    GraphicsUnit.Pixel);
                // The origin is moved left by 0.168 of the font size; for a 10 pixel font that is
                // 1.68.
                point.setX(point.getX() - fontSize * ITALIC_CORRECTION_COEFFICIENT);
                graphics.drawString(item.getText(), font, brush, point.Clone(), textFormat);

                TraceWriter.writeText(StringUtils2.format(
                    "DrawString, text=\"{0}\", input font=\"{1}\", input fontstyle=\"{3}\"" + ", input italic={5}, "
                        + "output font=\"{2}\", output fontstyle=\"{4}\", output italic={6}",
                    new Object[]{
                        item.getText(), item.getFont().getFamilyName(), font.getName(),
                        EnumExtensions.toString(FontStyle.class, item.getFont().getStyle()),
                        FontStyle.toString(FontStyle.class, font.getStyle()),
                        item.getFont().isItalic(), font.getItalic()
                    }
                ));
            }
            finally
            {
                // The brush is only disposed outside an update call; inside one it is neither
                // disposed nor deferred.
                if (!graphics.isInBeginUpdateCall())
                {
                    brush.dispose();
                }
            }
        }

        if ((item.getRenderMode() & 2) == 2 && item.getText() != null && item.getOutlinePaint() != null
            && item.getOutlinePaint().getBrush() != null
            && (item.getOutlinePaint().getBrush().getType() != 0 ||
            Color2.isNotEqual(((SolidBrush2) item.getOutlinePaint().getBrush()).getColor(), Color2.Transparent))
            && item.getOutlineWidth() > INVISIBLE_OUTLINE_THINKNESS)
        {
            GraphicsPath path = new GraphicsPath();
            Font font = new Font(item.getFont().getFamilyName(), item.getFont().getSize(),
                FontStyleConverter.maskLowNibble(item.getFont().getStyle()),
                GraphicsUnit.Pixel);

            Figure figure = new Figure();
            // The outline box is sized from the source font's measurement, not the new Font built
            // for drawing.
            SizeF2 size = item.getFont().measureString(item.getText());
            SizeF sz = new SizeF(size.getWidth(), size.getHeight());

            figure.addShape(new TextShape(item.getText(), new RectangleF(point, sz), font, textFormat));
            path.addFigure(figure);

            Pen pen = GeometryConverter.toPen(item.getOutlinePaint());
            graphics.drawPath(pen, path);
        }

        // restoreState must pair with applyState on the same item, or the transform and clip
        // stacks get out of step.
        this.restoreState(item);
    }

    /**
     * The Method visits the canvas.
     *
     * @param canvas The canvas.
     */
    @Override
    public void visitCanvas(CanvasElement canvas)
    {
        this.applyState(canvas);
    }

    /**
     * The Method leaves the visited nodes.
     *
     * @param canvas The canvas.
     */
    @Override
    public void leaveCanvas(CanvasElement canvas)
    {
        this.restoreState(canvas);
    }

    /**
     * The Method visits the stroke elements.
     *
     * @param element The stroke element.
     */
    @Override
    public void visitStroke(PathElement element)
    {
        this.applyState(element);
        this.paths.addStroke(element);
    }

    /**
     * The Method leaves the visited stroke element and renders it.
     *
     * @param element The stroke element.
     */
    @Override
    public void leaveStroke(PathElement element)
    {
        this.paths.closeStroke(element);
        if (element.getBrush() != null)
        {
            Brush brush = BrushConverter.createBrush(element.getBrush());
            try
            {
                graphics.fillPath(brush, this.paths.getPath());
            }
            finally
            {
                // Inside an update the fill brush may still be in use by queued drawing, so it is
                // kept until disposeResources.
                if (brush != null)
                {
                    if (!graphics.isInBeginUpdateCall())
                    {
                        brush.dispose();
                    }
                    else
                    {
                        this.disposables.add(brush);
                    }
                }
            }
        }

        if (element.getPen() != null)
        {
            Pen pen = GeometryConverter.toPen(element.getPen());
            graphics.drawPath(pen, this.paths.getPath());
        }

        // The transform and clip from visitStroke stay active through fill and stroke and are
        // popped only here.
        this.restoreState(element);
    }

    /**
     * The Method visits the segment.
     *
     * @param segment The curve segment.
     */
    @Override
    public void visitFill(CurveSegment segment)
    {
        this.paths.addFill(segment);
    }

    /**
     * The Method leaves the visited segment.
     *
     * @param segment The segment.
     */
    @Override
    public void leaveFill(CurveSegment segment)
    {
        this.paths.closeFill(segment);
    }

    /**
     * The Method visits the polyline segments.
     *
     * @param polyline The polyline.
     */
    @Override
    public void visitPointList(PolyLineSegment polyline)
    {
        this.paths.addPointList(polyline);
    }

    /**
     * The Method visits the bezier segments.
     *
     * @param bezier The bezier segments.
     */
    @Override
    public void visitBezierSegment(BezierSegment2 bezier)
    {
        this.paths.addBezier(bezier);
    }

    /**
     * The Method visits the raster.
     *
     * @param raster The raster.
     */
    @Override
    public void visitPoint(RasterPage raster)
    {
        try
        {
            this.drawRaster(raster);
        }
        catch (RuntimeException ex)
        {
            // If the raster cannot be loaded or drawn, an empty copy is drawn instead so the rest
            // of the page still renders; if that also fails, the exception propagates.
            this.drawRaster(RasterPage.cloneEmpty(raster));
        }
    }

    /**
     * The Method draws the raster content.
     *
     * @param raster The raster.
     */
    private void drawRaster(RasterPage raster)
    {
        LoadOptions opt = new LoadOptions();
        // Validation is skipped so embedded raster data can load even if it would fail strict
        // checks.
        opt.setSkipValidation(true);
        Image image = Image.loadStreamAt(new MemoryStream(raster.getData()), 0, opt);
        try
        {
            TiffMargins margins = raster.getInfo();
            ImageAttributes imageAttributes = new ImageAttributes();
            if (raster.getSettings() != null)
            {
                imageAttributes.setColorKey(GeometryConverter.toColor(raster.getSettings().getColorKeyLow()), GeometryConverter.toColor(raster.getSettings().getColorKeyHigh()));
            }

            int nPx = GraphicsUnit.Pixel;
            RectangleF detinationRect = RectangleF.to_RectangleF(image.getBounds());
            RectangleF destRect = GeometryConverter.toRectangleF(raster.getContextPair());
            // Three points give the top-left, top-right and bottom-left of the target, which is
            // how drawImage maps the source into a parallelogram.
            PointF[] destPara = new PointF[]
                                    {
                                            destRect.getLocation(),
                                            new PointF(destRect.getX() + destRect.getWidth(), destRect.getY()),
                                            new PointF(destRect.getX(), destRect.getY() + destRect.getHeight())
                                    };
            // Non-zero margins shrink the source rectangle so only the inner part of the raster is
            // drawn.
            if (!TiffMargins.isNullOrZero(margins))
            {
                detinationRect = GeometryConverter
                    .toRectangleF(margins.applyToRectF(RectangleConverter.toRectangleFData(detinationRect)));
            }

            graphics.drawImage(image, destPara, detinationRect, nPx, imageAttributes);
        }
        finally
        {
            // dispose now, or defer until the pending update is finished.
            if (!graphics.isInBeginUpdateCall())
            {
                image.close();
            }
            else
            {
                this.disposables.add(image);
            }
        }
    }

    /**
     * The Method applies the states.
     *
     * @param container The path container.
     */
    private void applyState(PathContainer container)
    {
        if (TextItemUtils.hasBackground(container))
        {
            Matrix matrix = graphics.getTransform();

            // A copy of the current transform is pushed, so later multiplyTransform calls on the
            // graphics cannot change the saved state.
            matrix = new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix
                .getM32());
            this.transformStack.push(matrix);

            matrix = GeometryConverter.toMatrix(container.getTransform());
            graphics.multiplyTransform(matrix, MatrixOrder.Prepend);
        }

        if (TextItemUtils.hasEffects(container))
        {
            // The old clip is saved as a deep copy because the live clip may be changed in place
            // by intersect below.
            this.clipStack.push(graphics.getClip() == null ? null : graphics.getClip().deepClone());
            ClipRegionBuilder builder = new ClipRegionBuilder();
            container.getClipElement().accept(builder);
            if (graphics.getClip() == null)
            {
                // With no clip yet, the clip element's region is used directly; otherwise it is
                // intersected so nested clips only ever narrow.
                graphics.setClip(builder.getClipRegion());
            }
            else
            {
                graphics.getClip().intersect(builder.getClipRegion());
            }
        }
    }

    /**
     * The Method restores the state.
     *
     * @param container The path.
     */
    private void restoreState(PathContainer container)
    {
        // State is popped in reverse of applyState, clip before transform, matching stack order.
        if (TextItemUtils.hasEffects(container))
        {
            graphics.setClip((Region) this.clipStack.pop());
        }

        if (TextItemUtils.hasBackground(container))
        {
            graphics.setTransform((Matrix) this.transformStack.pop());
        }
    }
}
