/*
 * Draws a page tree onto a Graphics by acting as a visitor: renderNode prepares the Graphics and
 * passes itself to the node's accept, and the visit and leave callbacks for canvases, strokes,
 * text items and raster pages draw as they go. Paired visit/leave calls bracket saveState and
 * restoreState, which push and pop the transform and clip stacks, while pathRecorder collects
 * geometry between a stroke's visit and its leave. Brushes and images made while drawing are kept
 * in disposables and freed after the update batch ends. measureNode and computeNodeScale install a
 * scaled transform, render the node, then put the old transform back.
 */
package com.aspose.imaging.internal.Rendering;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Figure;
import com.aspose.imaging.Font;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.brushes.TransformBrush;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.brushconversion.BrushConverter;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fontcache.FontCache;
import com.aspose.imaging.internal.fontstyles.FontStyleConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.helpers.GeometryConverter;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;
import com.aspose.imaging.internal.rendering.ClipRegionBuilder;
import com.aspose.imaging.internal.rendering.GraphicsPathBuilder;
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
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.shapes.TextShape;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Represents methods for drawing a page (set of images and shapes) to the {@link Graphics} instance.
 */
public class GraphicsRenderer extends ElementVisitor {
    /**
     * Shared by every renderer, for both filled and outlined text.
     */
    private static final StringFormat textFormat = new StringFormat();
    private final Graphics graphics;
    /**
     * Transforms saved by saveState and popped by restoreState; pushes and pops must balance
     * across each visit/leave pair.
     */
    private final ListBuffer<Matrix> transformStack;
    /**
     * Clip regions saved the same way; a null entry records that no clip was set.
     */
    private final ListBuffer<Region> clipStack;
    private final GraphicsPathBuilder pathRecorder;
    /**
     * Brushes and images created during a render, disposed at the end of renderNode.
     */
    private final List<IDisposable> disposables;

    /**
     * Creates a renderer that draws to the specified {@link Graphics}.
     *
     * @param graphics The {@link Graphics} the renderer draws to.
     */
    public GraphicsRenderer(Graphics graphics) {
        if (graphics == null)
            throw new ArgumentNullException("Specified com.aspose.imaging.Graphics instance is null.");

        this.graphics = graphics;
        // Guarantees a matrix is present, since buildTransform and saveState read and copy the
        // current transform.
        if (this.graphics.getTransform() == null)
            this.graphics.setTransform(new Matrix());
        transformStack = new ListBuffer<Matrix>();
        clipStack = new ListBuffer<Region>();
        pathRecorder = new GraphicsPathBuilder();
        disposables = new List<IDisposable>();
    }

    /**
     * Renders specified {@link PageNode} to the associated {@link Graphics} instance.
     *
     * @param node The {@link PageNode} that should be rendered.
     */
    public final void renderNode(PageNode node) {
        if (node == null)
            throw new ArgumentNullException("Specified node is null.");

        // The caller's page unit and scale are put back at the end, so a normal completion leaves
        // them as found.
        final int pageUnit = graphics.getPageUnit();
        final float pageScale = graphics.getPageScale();

        // Drawing runs with unit code 3 and scale 1, for which toPixels applies no conversion.
        graphics.setPageUnit(3);
        graphics.setPageScale(1);
        graphics.beginUpdate();

        SignedDataCache cache = new SignedDataCache();
        try {
            // The shared FontCache instance is released before and after this render, so fonts are
            // loaded anew for each call.
            FontCache.releaseInstance();
            try {
                FontCache.getInstance().loadFonts(true);
                // Invisible nodes are skipped entirely; the visitor callbacks below do all the
                // drawing.
                if (node.isVisible())
                    node.accept(this);
            } finally {
                // An update batch that is still open is ended and reopened, so the endUpdate after
                // this block still pairs with an open beginUpdate.
                if (graphics.isInBeginUpdateCall()) {
                    graphics.endUpdate();
                    graphics.beginUpdate();
                }
                FontCache.releaseInstance();
            }
        } finally {
            cache.dispose();
        }

        graphics.endUpdate();
        // Disposal waits until after endUpdate, so no brush or image is released while the batch
        // that uses it is still open.
        Iterator iterator = disposables.iterator();
        try {
            while (iterator.hasNext()) {
                ((IDisposable) iterator.next()).dispose();
            }
        } finally {
            // the iterator itself may hold resources
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Clearing keeps a later call from disposing the same objects twice.
        disposables.clear();

        graphics.setPageScale(pageScale);
        graphics.setPageUnit(pageUnit);
    }

    /**
     * Measures the given {@link PageNode} and obtain its size (in points).
     *
     * @param node  The {@link PageNode} instance that should be measured.
     * @param scale The scaling value that should be applied to the measured node.
     * @param dpiX  The output image horizontal resolution (DPI).
     * @param dpiY  The output image vertical resolution (DPI).
     * @return The size of the measured node.
     */
    public final SizeF measureNode(PageNode node, SizeF size, float dpiX, float dpiY, float scale) {
        if (node == null)
            throw new ArgumentNullException("Specified node is null.");
        // Zero or negative scales are rejected before any drawing.
        if (scale <= 0)
            throw new ArgumentOutOfRangeException("Specified scale is out of range.");

        // The target transform is the current one plus the DPI offset, then scaled uniformly.
        Matrix matrix = buildTransform(graphics, dpiX, dpiY);
        matrix.scale(scale, scale, 0);

        Matrix originalMatrix = graphics.getTransform();
        graphics.setTransform(matrix);
        // The node is drawn with the scaled transform, after which the caller's transform is put
        // back.
        renderNode(node);
        graphics.setTransform(originalMatrix);

        // renderNode has restored the caller's page unit, so the size is divided by one unit; e.g.
        // unit code 0 with page scale 2 turns (100, 50) into (50, 25), and scale 0.5 then gives
        // (25, 12.5).
        PointF s = scaleToUnits(size.toPointF().Clone(), graphics).Clone();

        return new SizeF(s.getX() * scale, s.getY() * scale);
    }

    /**
     * Measures given {@link PageNode} and calculates scaling that should be applied to fit the element in the specified size.<br>
     * <br>The {@link GraphicsRenderer#computeNodeScale(PageNode, SizeF, float, float, float, float) ComputeNodeScale} method requests and releases
     * a {@link FontCache} instance for each call.<br>
     *
     * @param node   Page element that should be rendered.
     * @param size   The size of the element in points.
     * @param dpiX   The output image horizontal resolution (DPI).
     * @param dpiY   The output image vertical resolution (DPI).
     * @param width  The scaled object width in units.
     * @param height The scaled object height in units.
     * @return The scale that should be applied to the scaled object.
     */
    public final float computeNodeScale(PageNode node, SizeF size, float dpiX, float dpiY, float width, float height) {
        if (node == null)
            throw new ArgumentNullException("Specified node is null.");
        // Width and height must be positive; the message embeds the rejected value.
        if (width <= 0)
            throw new ArgumentOutOfRangeException(StringUtils2.format("Specified width is out of range ({0}).", new Object[] {(width)}));
        if (height <= 0)
            throw new ArgumentOutOfRangeException(StringUtils2.format("Specified height is out of range ({0}).", new Object[] {(height)}));

        Matrix matrix = buildTransform(graphics, dpiX, dpiY);

        PointF originalSize = toPixels(new PointF(width, height), graphics);
        // The smaller ratio keeps the whole node inside the box; e.g. a 200 x 100 target with unit
        // code 3, scale 1 and a 400 x 100 node gives min(0.5, 1.0) = 0.5.
        float scale = MathUtils.min(originalSize.getX() / size.getWidth(), originalSize.getY() / size.getHeight());
        matrix.scale(scale, scale, 0);
        Matrix originalMatrix = graphics.getTransform();
        graphics.setTransform(matrix);

        // The node is rendered once at that scale, and the computed scale is returned to the
        // caller.
        renderNode(node);
        graphics.setTransform(originalMatrix);

        return scale;
    }

    /**
     * Interprets a text item in a text block.
     *
     * @param textItem Text item to be accepted.
     */
    @Override
    public void visitClip(TextItem textItem) {
        // Fonts smaller than 0.1 are skipped before any state is saved, so no restore is needed.
        if (textItem.getFont().getSize() < 0.1f)
            return;

        saveState(textItem);

        // Top-left corner for both branches below; the fill branch shifts its X before the outline
        // branch reads it.
        PointF location = new PointF(textItem.getOriginX(), textItem.getTopY());

        // draw filled text
        if ((textItem.getRenderMode() & 1) == 1 && textItem.getFillPaint() != null &&
                ((textItem.getFillPaint().getType() != 0) ||
                        Color2.isNotEqual(((SolidBrush2) textItem.getFillPaint()).getColor(), Color2.Transparent))) {
            // Reached only when bit 1 of the render mode is set and the paint is not a type-0
            // paint, cast to SolidBrush2, whose color is transparent.
            Brush brush = createBrush(textItem.getFillPaint());
            Font font = new Font(textItem.getFont().getFamilyName(), textItem.getFont().getSize(),
                    FontStyleConverter.toFontStyle(textItem.getFont().getStyle()), 2);
            // Moves the origin left by 0.168 times the font size, e.g. by 1.68 for size 10.
            location.setX(location.getX() - (textItem.getFont().getSize() * 0.168f));
            graphics.drawString(textItem.getText(), font, brush, location.Clone(), textFormat);
            // The brush is kept alive until renderNode disposes it after endUpdate.
            disposables.addItem(brush);
        }
        // draw outlined text
        if ((textItem.getRenderMode() & 2) == 2 && textItem.getText() != null &&
                textItem.getOutlinePaint() != null && textItem.getOutlinePaint().getBrush() != null &&
                (textItem.getOutlinePaint().getBrush().getType() != 0 ||
                        Color2.isNotEqual(((SolidBrush2) textItem.getOutlinePaint().getBrush()).getColor(), Color2.Transparent)) &&
                textItem.getOutlineWidth() > 0.0001f) {
            // Outlines need bit 2 of the render mode, text, a non-transparent outline brush and an
            // outline width above 0.0001.
            GraphicsPath path = new GraphicsPath();
            Font font = new Font(textItem.getFont().getFamilyName(), textItem.getFont().getSize(),
                    FontStyleConverter.toFontStyle(textItem.getFont().getStyle()), 2);

            Figure figure = new Figure();
            // The text shape's rectangle is sized by the item's own font measurement and starts at
            // the possibly shifted location.
            SizeF2 strSize = textItem.getFont().measureString(textItem.getText());
            SizeF textSize = new SizeF(strSize.getWidth(), strSize.getHeight());
            figure.addShape(new TextShape(textItem.getText(), new RectangleF(location, textSize), font, textFormat));
            path.addFigure(figure);

            Pen pen = GeometryConverter.toPen(textItem.getOutlinePaint());
            graphics.drawPath(pen, path);
        }

        // Pairs with the saveState above, popping exactly what it pushed.
        restoreState(textItem);
    }

    /**
     * Interprets a canvas.
     *
     * @param canvas Canvas to be accepted.
     */
    @Override
    public void visitCanvas(CanvasElement canvas) {
        // The matching restoreState runs in leaveCanvas, so children are drawn under the canvas
        // transform and clip.
        saveState(canvas);
    }

    /**
     * Called after {@link #visitCanvas(CanvasElement)} method.
     *
     * @param canvas Canvas to be accepted.
     */
    @Override
    public void leaveCanvas(CanvasElement canvas) {
        restoreState(canvas);
    }

    /**
     * Interprets a stroke element.
     *
     * @param stroke Stroke to be accepted.
     */
    @Override
    public void visitStroke(PathElement stroke) {
        saveState(stroke);

        // Geometry from the segments visited next is recorded until leaveStroke ends the path.
        pathRecorder.begin(stroke);
    }

    /**
     * Called after {@link #visitStroke(PathElement)} method.
     *
     * @param stroke Stroke to be accepted.
     */
    @Override
    public void leaveStroke(PathElement stroke) {
        pathRecorder.end(stroke);
        // The fill is drawn first so that the pen outline lies on top of it; either may be absent.
        if (stroke.getBrush() != null) {
            Brush brush = createBrush(stroke.getBrush());
            graphics.fillPath(brush, pathRecorder.getPath());
            disposables.addItem(brush);
        }
        if (stroke.getPen() != null) {
            Pen pen = GeometryConverter.toPen(stroke.getPen());
            graphics.drawPath(pen, pathRecorder.getPath());
        }

        restoreState(stroke);
    }

    /**
     * Interprets a fill element.
     *
     * @param fill {@link CurveSegment} element to be accepted.
     */
    @Override
    public void visitFill(CurveSegment fill) {
        // Fill segments only feed the recorded path; drawing happens only in leaveStroke.
        pathRecorder.begin(fill);
    }

    /**
     * Called after {@link #visitFill(CurveSegment)} method.
     *
     * @param fill {@link CurveSegment} element to be accepted.
     */
    @Override
    public void leaveFill(CurveSegment fill) {
        pathRecorder.end(fill);
    }

    /**
     * Interprets a point list.
     *
     * @param pointList {@link PolyLineSegment} item to be accepted.
     */
    @Override
    public void visitPointList(PolyLineSegment pointList) {
        // Only begins recording; there is no leave override here for point lists or Bezier
        // segments.
        pathRecorder.begin(pointList);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 segment) {
        pathRecorder.begin(segment);
    }

    /**
     * Interprets an image node.
     *
     * @param data {@link RasterPage} to be accepted.
     */
    @Override
    public void visitPoint(RasterPage data) {
        // If drawing the raster fails with a RuntimeException, an empty clone of the page is drawn
        // instead; a failure in that retry propagates.
        try {
            drawImageNode(data);
        } catch (RuntimeException e) {
            drawImageNode(RasterPage.cloneEmpty(data));
        }
    }

    /**
     * Keeps the current linear part, converts the translation (M31, M32) through toPixels, then
     * translates by dpiX and dpiY converted the same way.
     */
    private static Matrix buildTransform(Graphics graphics, float dpiX, float dpiY) {
        Matrix transform = graphics.getTransform();
        PointF originalOffset = toPixels(new PointF(transform.getM31(), transform.getM32()), graphics);
        float[] originalMatrix = transform.getElements();
        final Matrix matrix = new Matrix(originalMatrix[0], originalMatrix[1], originalMatrix[2], originalMatrix[3], originalOffset.getX(), originalOffset.getY());

        PointF dpiOffset = toPixels(new PointF(dpiX, dpiY), graphics);
        matrix.translate(dpiOffset.getX(), dpiOffset.getY(), 0);

        return matrix;
    }

    /**
     * Mutates its argument, so callers pass a fresh PointF; codes 0 and 3 pass values through, the
     * others convert to points via UnitConverter, and unknown codes throw.
     */
    private static PointF toPixels(PointF value, Graphics graphics) {
        switch (graphics.getPageUnit()) {
            case 0:
            case 3:
                break;
            case 1:
                // When both DPIs are at least 300, resolution 100 is used instead of the device
                // DPI.
                if (graphics.getDpiX() >= 300 && graphics.getDpiY() >= 300) {
                    value.setX((float) UnitConverter.pixelsToPoints(value.getX(), 100));
                    value.setY((float) UnitConverter.pixelsToPoints(value.getY(), 100));
                } else {
                    value.setX((float) UnitConverter.pixelsToPoints(value.getX(), graphics.getDpiX()));
                    value.setY((float) UnitConverter.pixelsToPoints(value.getY(), graphics.getDpiY()));
                }
                break;
            case 2:
                value.setX((float) UnitConverter.pixelsToPoints(value.getX(), graphics.getDpiX()));
                value.setY((float) UnitConverter.pixelsToPoints(value.getY(), graphics.getDpiY()));
                break;
            case 4:
                value.setX((float) UnitConverter.inchesToPoints(value.getX()));
                value.setY((float) UnitConverter.inchesToPoints(value.getY()));
                break;
            case 5:
                value.setX((float) UnitConverter.pixelsToPoints(value.getX(), 300));
                value.setY((float) UnitConverter.pixelsToPoints(value.getY(), 300));
                break;
            case 6:
                value.setX((float) UnitConverter.millimetersToPoints(value.getX()));
                value.setY((float) UnitConverter.millimetersToPoints(value.getY()));
                break;
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }

        // The page scale multiplies every result, e.g. scale 2 turns (3, 4) into (6, 8).
        return new PointF(value.getX() * graphics.getPageScale(), value.getY() * graphics.getPageScale());
    }

    private static PointF scaleToUnits(PointF value, Graphics graphics) {
        // Dividing by the converted size of one unit turns points back into page units.
        PointF converted = toPixels(new PointF(1, 1), graphics);
        return new PointF(value.getX() / converted.getX(), value.getY() / converted.getY());
    }

    private void saveState(PathContainer pathContainer) {
        // Pushes a deep copy so later multiplyTransform calls do not alter the saved matrix, then
        // applies the container's own transform.
        if (TextItemUtils.hasBackground(pathContainer)) {
            Matrix matrix = graphics.getTransform();
            Matrix deepClone = new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(), matrix.getM32());
            transformStack.push(deepClone);

            Matrix newMatrix = GeometryConverter.toMatrix(pathContainer.getTransform());
            graphics.multiplyTransform(newMatrix, 0);
        }

        if (TextItemUtils.hasEffects(pathContainer)) {
            // A missing clip is pushed as null so that restoreState can put back the unclipped
            // state.
            clipStack.push(graphics.getClip() == null ? null : graphics.getClip().deepClone());

            ClipRegionBuilder builder = new ClipRegionBuilder();
            pathContainer.getClip().accept(builder);
            // With no existing clip the built region is used as is; otherwise it is intersected,
            // so nested clips only narrow.
            if (graphics.getClip() == null)
                graphics.setClip(builder.getClipRegion());
            else
                graphics.getClip().intersect(builder.getClipRegion());
        }
    }

    /**
     * Pops in reverse order of saveState and tests the same predicates, which must give the same
     * answers as at save time or the stacks go out of step.
     */
    private void restoreState(PathContainer pathContainer) {
        if (TextItemUtils.hasEffects(pathContainer))
            graphics.setClip(clipStack.pop());

        if (TextItemUtils.hasBackground(pathContainer))
            graphics.setTransform(transformStack.pop());
    }

    private void drawImageNode(RasterPage data) {
        final LoadOptions loadOptions = new LoadOptions();
        // Validation is skipped, and the buffer-size hint is taken from the image behind the
        // Graphics.
        loadOptions.setSkipValidation(true);
        loadOptions.setBufferSizeHint(this.graphics.getImage().getBufferSizeHint());

        Image image = Image.loadStreamAt(new MemoryStream(data.getData()), 0, loadOptions);

        TiffMargins margins = data.getInfo();

        ImageAttributes att = null;
        // Settings, when present, become a color key range from the low color to the high color.
        if (data.getSettings() != null) {
            att = new ImageAttributes();
            att.setColorKey(GeometryConverter.toColor(data.getSettings().getColorLow()), GeometryConverter.toColor(data.getSettings().getColorHigh()));
        }
        int graphicsUnit = 2;

        RectangleF imageBounds = RectangleF.to_RectangleF(image.getBounds());
        RectangleF tag = GeometryConverter.toRectangleF(data.getContextPair());
        PointF location = tag.getLocation();
        // Three points give the destination's top-left, top-right and bottom-left corners from the
        // context rectangle; e.g. (10, 20) sized 30 x 40 gives (10,20), (40,20) and (10,60).
        PointF locationPlusWidth = new PointF(location.getX() + tag.getWidth(), location.getY());
        PointF locationPlusHeight = new PointF(location.getX(), location.getY() + tag.getHeight());

        PointF[] points = new PointF[] {location, locationPlusWidth, locationPlusHeight};
        // Non-empty margins replace the source rectangle with the margin-adjusted bounds, so only
        // that part of the image is drawn.
        if (!TiffMargins.isNullOrZero(margins)) {
            GeometryConverter.toRectangleF(margins.applyToRectF(RectangleConverter.toRectangleFData(imageBounds))).CloneTo(imageBounds);
        }

        graphics.drawImage(image, points, imageBounds, graphicsUnit, att);
        // The loaded image stays open until renderNode disposes it.
        disposables.addItem(image);
    }

    /**
     * For a TransformableBrush paint, the converted brush is cast to TransformBrush and given the
     * paint's transform, so the converter must return that type for such paints.
     */
    private static Brush createBrush(Brush2 paint) {
        Brush brush = BrushConverter.createBrush(paint);
        if(ValueConverter.isInstance2(paint, TransformableBrush.class)){
            ((TransformBrush)brush).setTransform(GeometryConverter.toMatrix(((TransformableBrush) paint).getTransform()));
        }

        return brush;
    }
}
