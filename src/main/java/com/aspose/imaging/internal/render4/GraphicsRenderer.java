/*
 * Renders a tree of page nodes onto a Graphics as a visitor. renderNode stores the Graphics and a
 * font cache and lets the root accept this visitor; getScaledSize and computeScale first apply a
 * translated and scaled transform. Segment callbacks go to a PathDrawer, and a chain of
 * RenderState objects supplies the inherited brush and pen that leaveStroke uses to fill and
 * outline the finished path. Text items become filled strings and stroked glyph outlines. Raster
 * pages are drawn through the Graphics or blended pixel by pixel into the target bitmap. Container
 * transforms and clips are saved on two stacks.
 */
package com.aspose.imaging.internal.render4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.containers.ElementStack;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing.PenDefinition;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.Graphics;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.imageCodec.ImageBackendFacade;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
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
import com.aspose.imaging.internal.raster.FontConverter;
import com.aspose.imaging.internal.raster.IconReader;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.raster.PenConverter;
import com.aspose.imaging.internal.raster.SignedDataCache;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.MemoryStream;

public class GraphicsRenderer extends ElementVisitor {
    /**
     * Innermost RenderState of the stroke elements currently open, or null outside all of them;
     * each visitStroke pushes one and each leaveStroke returns to its parent.
     */
    private RenderState state;
    /**
     * Bitmap that blendRegion writes into; when null, raster pages with the three blending render
     * modes draw nothing.
     */
    private Bitmap target;
    /**
     * Shared string format built once as generic typographic plus flag 2048; visitClip clones it
     * before changing it so other items keep the shared settings.
     */
    private static final StringFormat2 defaultPaint;
    /**
     * Builds the ShapePath of the current stroke element from the forwarded segment callbacks.
     */
    private final PathDrawer pathDrawer;
    /**
     * Copies of the transform saved by saveState for containers with a background, popped by
     * restoreState.
     */
    private final ElementStack transformStash;
    /**
     * Copies of the clip paint saved by saveState for containers with effects, popped by
     * restoreState.
     */
    private final ElementStack clipStash;
    /**
     * Set by renderNode; the visit methods that draw use it, so they depend on renderNode having
     * run first.
     */
    private Graphics graphics;
    /**
     * Font cache passed to FontConverter.toFont; created for each renderNode call and disposed
     * when that traversal ends.
     */
    private SignedDataCache scope;

    static {
        defaultPaint = new StringFormat2(StringFormat2.createGenericTypographic());
        defaultPaint.setFormatFlags(defaultPaint.getFormatFlags() | 2048);
    }

    public GraphicsRenderer() {
        this.pathDrawer = new PathDrawer();
        this.transformStash = new ElementStack();
        this.clipStash = new ElementStack();
    }

    public void setTarget(Bitmap value) {
        this.target = value;
    }

    /**
     * Copies the linear part of the current transform and converts its offset into device units
     * with toDeviceUnits. It then appends a translation by (translateX, translateY), converted the
     * same way. Callers append their scale to the result before applying it.
     */
    private static Matrix buildTransform(Graphics g, float translateX, float translateY) {
        Matrix matrix = g.getTransform2();
        PathPoint offset = new PathPoint(matrix.getOffsetX(), matrix.getOffsetY());
        offset = toDeviceUnits(offset, g);
        float[] elements = matrix.getElements();
        Matrix newMatrix = new Matrix(elements[0], elements[1], elements[2], elements[3], offset.getX(), offset.getY());
        PathPoint translate = new PathPoint(translateX, translateY);
        translate = toDeviceUnits(translate, g);
        newMatrix.translateOrdered(translate.getX(), translate.getY(), 0);
        return newMatrix;
    }

    /**
     * Converts a point from the unit selected by g.getTextMode() and then scales both coordinates
     * by g.getAlpha(). Modes 0 and 3 leave the values unconverted. Mode 1 uses getLineWidth and
     * getMiterLimit as the per-axis second argument of pixelsToPoints, but uses 100 for both axes
     * when both values are at least 300. Any other unlisted mode throws. The passed point is
     * overwritten as well as a new one being returned.
     */
    private static PathPoint toDeviceUnits(PathPoint p, Graphics g) {
        switch (g.getTextMode()) {
            case 0:
            case 3:
                break;
            case 1:
                if (g.getLineWidth() >= 300.0f && g.getMiterLimit() >= 300.0f) {
                    p.setX((float) UnitConverter.pixelsToPoints(p.getX(), 100.0d));
                    p.setY((float) UnitConverter.pixelsToPoints(p.getY(), 100.0d));
                    break;
                } else {
                    p.setX((float) UnitConverter.pixelsToPoints(p.getX(), (double) g.getLineWidth()));
                    p.setY((float) UnitConverter.pixelsToPoints(p.getY(), (double) g.getMiterLimit()));
                    break;
                }
            case 2:
                p.setX((float) UnitConverter.pixelsToPoints(p.getX(), (double) g.getLineWidth()));
                p.setY((float) UnitConverter.pixelsToPoints(p.getY(), (double) g.getMiterLimit()));
                break;
            case 4:
                p.setX((float) UnitConverter.inchesToPoints(p.getX()));
                p.setY((float) UnitConverter.inchesToPoints(p.getY()));
                break;
            case 5:
                p.setX((float) UnitConverter.pixelsToPoints(p.getX(), 300.0d));
                p.setY((float) UnitConverter.pixelsToPoints(p.getY(), 300.0d));
                break;
            case 6:
                p.setX((float) UnitConverter.millimetersToPoints(p.getX()));
                p.setY((float) UnitConverter.millimetersToPoints(p.getY()));
                break;
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
        return new PathPoint(p.getX() * g.getAlpha(), p.getY() * g.getAlpha());
    }

    /**
     * Inverts toDeviceUnits per axis by dividing by the image of (1,1); for example, if one unit
     * maps to 2 device units, 10 becomes 5. A mode or alpha that maps 1 to 0 makes the float
     * division give infinity or NaN.
     */
    private static PathPoint toLogicalUnits(PathPoint p, Graphics g) {
        PathPoint toDevice = toDeviceUnits(new PathPoint(1.0f, 1.0f), g);
        return new PathPoint(p.getX() / toDevice.getX(), p.getY() / toDevice.getY());
    }

    /**
     * Visits the whole tree with g, setting text mode 3 and alpha 1 for the pass, under which
     * toDeviceUnits would return points unchanged. The caller's values are put back afterwards,
     * and the font cache lives only for this call.
     */
    public void renderNode(PageNode root, Graphics g) {
        if (root == null) {
            throw new ArgumentNullException("node");
        } else if (g == null) {
            throw new ArgumentNullException("graphics");
        }
        int oldHint = g.getTextMode();
        g.setTextMode(3);
        float oldAlpha = g.getAlpha();
        g.setAlpha(1.0f);
        this.graphics = g;
        this.scope = new SignedDataCache();
        try {
            root.accept(this);
        } finally {
            this.scope.dispose();
        }
        g.setAlpha(oldAlpha);
        g.setTextMode(oldHint);
    }

    /**
     * Renders the tree translated to (x, y) and scaled by scale, then returns size in the caller's
     * logical units multiplied by scale. For example, with an identity unit conversion, size
     * 100x50 and scale 0.5 give 50x25. scale must be positive.
     */
    public SizeF2 getScaledSize(PageNode root, SizeF2 size, Graphics graphics, float x, float y, float scale) {
        if (root == null) {
            throw new ArgumentNullException("aps");
        } else if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else if (scale <= 0.0f) {
            throw new ArgumentOutOfRangeException("scale");
        }
        Matrix m = buildTransform(graphics, x, y);
        m.scaleOrdered(scale, scale, 0);
        // Read before applyTransform changes it, then passed back to applyTransform once rendering
        // is done.
        Matrix matrix = graphics.getTransform2();
        graphics.applyTransform(m);
        renderNode(root, graphics);
        graphics.applyTransform(matrix);
        // Converted after renderNode has put back the caller's text mode and alpha, so the
        // caller's unit is used.
        PathPoint dr = toLogicalUnits(size.toPointF(), graphics);
        return new SizeF2(dr.getX() * scale, dr.getY() * scale);
    }

    /**
     * Picks the largest uniform scale at which size fits into the width x height box, converted to
     * device units. It renders the tree at (x, y) with that scale and returns it. Example: a
     * 200x100 box and a 400x100 size give min(0.5, 1.0) = 0.5.
     */
    public float computeScale(PageNode root, SizeF2 size, Graphics graphics, float x, float y, float width, float height) {
        if (root == null) {
            throw new ArgumentNullException("aps");
        } else if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else if (width <= 0.0f) {
            throw new ArgumentOutOfRangeException("width");
        } else if (height <= 0.0f) {
            throw new ArgumentOutOfRangeException("height");
        }
        Matrix m = buildTransform(graphics, x, y);
        PathPoint deviceUnits = toDeviceUnits(new PathPoint(width, height), graphics);
        // A zero size dimension makes its ratio infinite in float division, so with a positive box
        // the other axis decides.
        float scale = MathUtils.min(deviceUnits.getX() / size.getWidth(), deviceUnits.getY() / size.getHeight());
        m.scaleOrdered(scale, scale, 0);
        Matrix oldTransform = graphics.getTransform2();
        graphics.applyTransform(m);
        renderNode(root, graphics);
        graphics.applyTransform(oldTransform);
        return scale;
    }

    /**
     * Draws a text item: first a filled string when the fill paint is visible, then its glyph
     * outline stroked with the outline pen when that paint is visible. Both are drawn inside the
     * item's saved transform and clip. A paint of type 0 is cast to SolidBrush2 and counts as
     * visible only if its color is not transparent; any other type counts as visible.
     */
    @Override
    public void visitClip(TextItem textItem) {
        // ignore empty
        if (textItem.getFont().getSize() < 0.1f) {
            return;
        }

        saveState(textItem);
        ImageBackendFacade.setRenderHints(graphics);
        // The same origin-and-top position anchors both the filled string and the outline path.
        PathPoint position = new PathPoint(textItem.getOriginX(), textItem.getTopY());
        if (textItem.getFillPaint() != null)
            if (textItem.getFillPaint().getType() != 0 ||
                Color2.isNotEqual(((SolidBrush2)textItem.getFillPaint()).getColor(), Color2.Transparent)) {
                TransformablePaint brush = IconReader.toPaint(textItem.getFillPaint());
                try {
                    ImagingFont font = FontConverter.toFont(textItem.getFont(), this.scope);
                    try {
                        StringFormat2 format = defaultPaint;
                        // A selected item gets a private clone with flag 1 added and the alignment
                        // mirrored around 2: 0 becomes 2, 2 becomes 0 and 1 stays.
                        if (textItem.isSelected()) {
                            format = (StringFormat2)format.deepClone();
                            format.setFormatFlags(format.getFormatFlags() | 1);
                            format.setAlignment(Math.abs(format.getAlignment() - 2));
                        }
                        graphics.drawStringXFormat(textItem.getText(), font, brush, position, format);
                    } finally {
                        font.dispose();
                    }
                } finally {
                    if (brush != null) {
                        brush.dispose();
                    }
                }
            }
        if (textItem.getOutlinePaint() != null &&
            textItem.getOutlinePaint().getBrush() != null &&
            (textItem.getOutlinePaint().getBrush().getType() != 0 ||
            Color2.isNotEqual(((SolidBrush2)textItem.getOutlinePaint().getBrush()).getColor(), Color2.Transparent))) {
            ShapePath path = new ShapePath();
            ImagingFont font = FontConverter.toFont(textItem.getFont(), this.scope);
            try {
                // The outline uses the converted font's family and style but the item's own size
                // value, with the shared format unchanged even for selected items.
                path.addString(textItem.getText(), font.getFamily(), font.getStyleFlags(), textItem.getFont().getSize(), position, defaultPaint);
            } finally {
                font.dispose();
            }
            Pen2 pen = PenConverter.toPen(textItem.getOutlinePaint(), graphics.getTransform2());
            try {
                graphics.drawShape(pen, path);
            } finally {
                pen.dispose();
            }
        }
        // Pairs with the saveState above so the transform and clip stacks stay balanced; the early
        // return for tiny fonts comes before saving, so nothing is pushed in that case.
        restoreState(textItem);
    }

    @Override
    public void visitCanvas(CanvasElement canvas) {
        // Only the container's transform and clip are applied here; its children draw under them
        // until leaveCanvas restores them.
        saveState(canvas);
    }

    @Override
    public void leaveCanvas(CanvasElement canvas) {
        restoreState(canvas);
    }

    /**
     * Starts a new path for the element and pushes a RenderState whose pen and brush fall back to
     * the enclosing state's when the element leaves them null. At top level, a missing pen or
     * brush stays null and that part is not drawn.
     */
    @Override
    public void visitStroke(PathElement pathElement) {
        this.pathDrawer.visitStroke(pathElement);
        saveState(pathElement);
        if (this.state != null) {
            RenderState newState = new RenderState();
            newState.setMask(pathElement.getPen() == null ? this.state.getMask() : pathElement.getPen());
            newState.setBrush(pathElement.getBrush() == null ? this.state.getBrush() : pathElement.getBrush());
            newState.setParent(this.state);
            this.state = newState;
            return;
        }
        this.state = new RenderState();
        this.state.setParent(null);
        this.state.setBrush(pathElement.getBrush());
        this.state.setMask(pathElement.getPen());
    }

    /**
     * Fills the finished path with the effective brush, then outlines it with the effective pen,
     * so the outline lies on top of the fill. An OutOfMemoryError while outlining only drops the
     * outline. Drawing happens before restoreState, so the element's own transform and clip still
     * apply.
     */
    @Override
    public void leaveStroke(PathElement pathElement) {
        this.pathDrawer.leaveStroke(pathElement);
        PenDefinition pen = this.state.getMask();
        Brush2 brush = this.state.getBrush();
        if (brush != null) {
            TransformablePaint paint = IconReader.toPaint(brush);
            try {
                graphics.renderShape(paint, this.pathDrawer.getPath());
            } finally {
                paint.dispose();
            }
        }
        if (pen != null) {
            Pen2 onePixelPen = PenConverter.toPen(pen, graphics.getTransform2());
            try {
                graphics.drawShape(onePixelPen, this.pathDrawer.getPath());
            } catch (OutOfMemoryError error) {
                // ignored: the outline is not drawn
            } finally {
                onePixelPen.dispose();
            }
        }
        restoreState(pathElement);
        this.state = this.state.getParent();
    }

    /**
     * Segment callbacks only build geometry in pathDrawer; drawing waits for leaveStroke.
     */
    @Override
    public void visitFill(CurveSegment fillOperation) {
        this.pathDrawer.visitFill(fillOperation);
    }

    @Override
    public void leaveFill(CurveSegment fillOperation) {
        this.pathDrawer.leaveFill(fillOperation);
    }

    @Override
    public void visitPointList(PolyLineSegment pointListSegment) {
        this.pathDrawer.visitPointList(pointListSegment);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 segment) {
        this.pathDrawer.visitBezierSegment(segment);
    }

    /**
     * Draws a raster page. If that throws anything, errors included, it draws
     * RasterPage.cloneEmpty(page) instead, and a throw from that second attempt propagates.
     */
    @Override
    public void visitPoint(RasterPage page) {
        try {
            drawRasterImage(page);
        } catch (Throwable t) {
            drawRasterImage(RasterPage.cloneEmpty(page));
        }
    }

    /**
     * Decodes the page bytes, falling back to converting the same stream to BMP when
     * BaseImage.load throws. The stream is rewound first because the failed load may have advanced
     * it, and it is closed in both cases.
     */
    private void drawRasterImage(RasterPage page) {
        MemoryStream ms = new MemoryStream(page.getData());
        BaseImage image;
        try {
            image = BaseImage.load(ms);
        } catch (Exception e) {
            ms.setPosition(0L);
            image = ImageConverter.convertStreamToBmp(ms);
        } finally {
            ms.close();
        }
        try {
            TiffMargins margins = page.getInfo();
            // Passed to getBounds, and its first element is later passed to the draw call, so both
            // use the same unit value.
            int[] unit = new int[] { 2 };
            RectangleD sourceRect = image.getBounds(unit);
            RectangleD rect = page.getContextPair();
            // SRCPAINT, SRCAND and SRCINVERT raster operations are blended into the target bitmap
            if (page.getRenderMode() == 15597702 ||
                page.getRenderMode() == 8913094 ||
                page.getRenderMode() == 6684742) {
                // Blending works in target pixels, so the rectangle is first mapped through the
                // current transform by transformRect.
                blendRegion(image, transformRect(rect), page.getRenderMode());
            } else {
                ImageAttributes2 attributes = new ImageAttributes2();
                try {
                    if (page.getSettings() != null) {
                        attributes.setSource(page.getSettings().getFirst().getValue(), page.getSettings().getSecond().getValue());
                    }
                    // Corners built from rect in the order upper-left, upper-right, lower-left.
                    PathPoint[] points = new PathPoint[] { rect.getLocation(), new PathPoint(rect.getX() + rect.getWidth(), rect.getY()), new PathPoint(rect.getX(), rect.getY() + rect.getHeight()) };
                    // Non-zero margins crop the source rectangle before drawing.
                    if (!TiffMargins.isNullOrZero(margins)) {
                        sourceRect = margins.applyToRectF(sourceRect);
                    }
                    graphics.drawGlyphsPenStyled(image, points, sourceRect, unit[0], attributes);
                } finally {
                    attributes.dispose();
                }
            }
        } finally {
            image.dispose();
        }
    }

    /**
     * Writes image into the target bitmap pixel by pixel using the page's raster mode. A flipped
     * rect is normalised (x 50, width -20 becomes x 30, width 20). The method returns when the
     * rect lies wholly outside the target. The image is resampled to the rect's integer size when
     * its size differs or it is not a Bitmap, and the copied area is clipped to the target bounds.
     */
    private void blendRegion(BaseImage image, RectangleD rect, int mode) {
        if (this.target == null) {
            return;
        }
        if (rect.getWidth() < 0.0f) {
            rect.setX(rect.getX() + rect.getWidth());
            rect.setWidth(-rect.getWidth());
        }
        if (rect.getHeight() < 0.0f) {
            rect.setY(rect.getY() + rect.getHeight());
            rect.setHeight(-rect.getHeight());
        }
        // Lying wholly outside on any side leaves nothing to blend.
        if ((rect.getX() > ((float) this.target.getWidth5()) || (rect.getY() > ((float) this.target.getHeight4()) || rect.getRight() < 0.0f) ? true : rect.getBottom() < 0.0f)) {
            return;
        }
        if (image.getWidth5() != ValueConverter.castToInt32(rect.getWidth()) || image.getHeight4() != ValueConverter.castToInt32(rect.getHeight()) || !ValueConverter.isInstance2(image, Bitmap.class)) {
            image = createBitmap(image, ValueConverter.castToInt32(rect.getWidth()), ValueConverter.castToInt32(rect.getHeight()));
        }
        Bitmap copy = (Bitmap) image;
        Bitmap bitmap = this.target;
        // A rect starting left of or above the target is clipped: for x = -5, writing starts at
        // column 0 and reading at source column 5.
        int destX = ValueConverter.castToInt32(rect.getX() >= 0.0f ? rect.getX() : 0.0f);
        int destY = ValueConverter.castToInt32(rect.getY() >= 0.0f ? rect.getY() : 0.0f);
        int sourceX = ValueConverter.castToInt32(rect.getX() > 0.0f ? 0.0f : MathUtils.abs(rect.getX()));
        int sourceY = ValueConverter.castToInt32(rect.getY() > 0.0f ? 0.0f : MathUtils.abs(rect.getY()));
        // The intersection with the target bounds limits the rows and columns processed.
        RectangleD rd = RectangleD.intersect(bitmap.getBounds(new int[]{2}), rect);
        int height = ValueConverter.castToInt32(rd.getHeight());
        int width = ValueConverter.castToInt32(rd.getWidth());
        boolean srcCopied = false;
        for (int y = 0; y < height; y++) {
            if (duplicatePixelLine(destX, sourceX, copy, sourceY, bitmap, destY, mode, width)) {
                srcCopied = true;
            }
            destY++;
            sourceY++;
        }
        if (srcCopied) {
            TraceWriter.writeMessage("In places where there is a transparent background. srcCopy method was used.");
        }
    }

    /**
     * Blends one row of width pixels from copy into bitmap, starting at the given source and
     * destination positions. Over a destination pixel with non-zero alpha, the packed ARGB values
     * are combined by XOR, AND or OR depending on mode, alpha included, so XOR of two opaque
     * pixels gives alpha 0. Any other mode takes the source pixel. Returns true when the row met a
     * transparent destination pixel.
     */
    private boolean duplicatePixelLine(int destX, int sourceX, Bitmap copy, int sourceY, Bitmap bitmap, int destY, int mode, int width) {
        boolean fillTransparentLine = false;
        int sx = sourceX;
        int dx = destX;
        for (int x = 0; x < width; x++) {
            ArgbColor sc = copy.getPixel(sx, sourceY);
            ArgbColor dc = bitmap.getPixel(dx, destY);
            ArgbColor color;
            if ((dc.getA() & 0xff) != 0) {
                switch (mode) {
                    case 6684742:
                        color = ArgbColor.fromArgb(sc.toArgb() ^ dc.toArgb());
                        break;
                    case 8913094:
                        color = ArgbColor.fromArgb(sc.toArgb() & dc.toArgb());
                        break;
                    case 15597702:
                        // Example: 0xFF00FF00 | 0xFF0000FF = 0xFF00FFFF.
                        color = ArgbColor.fromArgb(sc.toArgb() | dc.toArgb());
                        break;
                    default:
                        color = sc;
                        break;
                }
            } else {
                // transparent destination: the source pixel is copied as opaque
                color = ArgbColor.fromArgb(255, sc.getR() & 0xff, sc.getG() & 0xff, sc.getB() & 0xff);
                fillTransparentLine = true;
            }
            bitmap.setPixel(dx, destY, color);
            sx++;
            dx++;
        }
        return fillTransparentLine;
    }

    /**
     * Resamples image into a new Bitmap of the desired size with the same resolutions, drawing the
     * full source bounds into (0, 0, desiredWidth, desiredHeight). The Graphics and attributes are
     * disposed even if drawing fails.
     */
    private static Bitmap createBitmap(BaseImage image, int desiredWidth, int desiredHeight) {
        IntRect rect = new IntRect(0, 0, desiredWidth, desiredHeight);
        Bitmap bitmap = new Bitmap(desiredWidth, desiredHeight);
        bitmap.setResolution(image.getHorizontalResolution(), image.getVerticalResolution());
        Graphics gg = Graphics.createPrimary(bitmap);
        try {
            gg.setAlphaRule(1);
            gg.setLineJoin(2);
            gg.setStrokeHint(7);
            gg.setAntialiasing(2);
            gg.setInterpolation(2);
            ImageAttributes2 attributes = new ImageAttributes2();
            try {
                attributes.resetBackColor(3);
                gg.drawRoundRectIntStyled(image, rect, 0, 0, image.getWidth5(), image.getHeight4(), 2, attributes);
            } finally {
                attributes.dispose();
            }
        } finally {
            gg.dispose();
        }
        return bitmap;
    }

    /**
     * Maps rect's top-left and bottom-right corners through the current transform, converts them
     * from points to pixels and builds the result from their difference. A transform that flips an
     * axis gives a negative width or height, which blendRegion normalises.
     */
    private RectangleD transformRect(RectangleD rect) {
        PathPoint[] points = new PathPoint[] { rect.getLocation(), new PathPoint(rect.getRight(), rect.getBottom()) };
        this.graphics.getTransform2().transformPoints(points);
        float _ax = (float) UnitConverter.pointsToPixels(points[0].getX());
        float _ay = (float) UnitConverter.pointsToPixels(points[0].getY());
        float _bx = (float) UnitConverter.pointsToPixels(points[1].getX());
        float _by = (float) UnitConverter.pointsToPixels(points[1].getY());
        return new RectangleD(_ax, _ay, _bx - _ax, _by - _ay);
    }

    /**
     * For a container with a background, pushes a copy of the current transform and sets the
     * container's matrix with mode 0. For one with effects, pushes a copy of the current paint,
     * collects the container's clip geometry with a CachedPathDrawer and sets that region with
     * mode 1.
     */
    private void saveState(PathContainer container) {
        Matrix currentTransform = this.graphics.getTransform2();
        if (TextItemUtils.hasBackground(container)) {
            this.transformStash.push(currentTransform.copy());
            Matrix next = MatrixParser.toMatrix(container.getMatrix());
            try {
                this.graphics.setTransformMode(next, 0);
            } finally {
                next.dispose();
            }
        }
        if (TextItemUtils.hasEffects(container)) {
            this.clipStash.push(this.graphics.getPaint2().copy());
            CachedPathDrawer cpd = new CachedPathDrawer();
            container.getClip().accept(cpd);
            this.graphics.setPaintMode(cpd.getRegion(), 1);
        }
    }

    /**
     * Undoes saveState in reverse order, clip first and then transform. It re-evaluates hasEffects
     * and hasBackground, so they must answer as they did in saveState for the same container, or
     * the stacks lose their pairing.
     */
    private void restoreState(PathContainer container) {
        if (TextItemUtils.hasEffects(container)) {
            this.graphics.setPaintRule((TransformMatrix) this.clipStash.pop());
        }
        if (TextItemUtils.hasBackground(container)) {
            this.graphics.applyTransform((Matrix) this.transformStash.pop());
        }
    }

    /**
     * One level of the stroke state chain: the effective pen and brush for a stroke element, plus
     * a link to the enclosing level, which is null at the top.
     */
    private static class RenderState {
        private PenDefinition mask;
        private Brush2 brush;
        private RenderState parent;

        public final PenDefinition getMask() {
            return this.mask;
        }

        public final void setMask(PenDefinition value) {
            this.mask = value;
        }

        public final Brush2 getBrush() {
            return this.brush;
        }

        public final void setBrush(Brush2 value) {
            this.brush = value;
        }

        public final RenderState getParent() {
            return this.parent;
        }

        public final void setParent(RenderState value) {
            this.parent = value;
        }

    }
}
