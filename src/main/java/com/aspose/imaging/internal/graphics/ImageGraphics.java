/*
 * Implements the renderer on top of a java.awt Graphics2D taken from the current frame of a
 * non-indexed image. Shape calls build a ShapePath and hand it to ShapeRenderer for pens or
 * StrokeRenderer for brushes, image calls go to ImageDrawer, and text passes through font
 * fallback, digit localization and TextLayout2. The clip lives in the Graphics2D in device space:
 * applyArea maps regions forward through the base matrix and the resolution/page-scale transform,
 * and getPaint2 and getPen map the clip back through the inverse ones, using userTransform, which
 * the transform setters refresh or reset. Saved states form a linked stack that setRegion unwinds,
 * and several getters read the rendering hints back to derive their integer codes.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.collections.RecordEnumerator;
import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntPtr;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.drawing2d.AffineMatrix;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.GraphicsStateHolder;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.geometry.AreaConverter;
import com.aspose.imaging.internal.geometry.PathCommands;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.imaging.Metafile;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.metafiles.MetafileSource;
import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.quality.QualityState;
import com.aspose.imaging.internal.rendering.AffineFactory;
import com.aspose.imaging.internal.rendering.ColorScaler;
import com.aspose.imaging.internal.rendering.RenderingKeys;
import com.aspose.imaging.internal.rendering.StringEscaper;
import com.aspose.imaging.internal.textlayout2.TextLayout2;
import com.aspose.imaging.internal.textlayout2.TextPortion;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance is bound to one image canvas; the three helper renderers below receive this
 * instance so they read its transform, clip and hints.
 */
class ImageGraphics extends GraphicsRenderer {

    /**
     * The Graphics2D of the canvas of the frame that was current at construction; every fill, clip
     * and hint in this class goes through it.
     */
    Graphics2D graphics;
    /**
     * Returned by getInterpolation; usesSimpleRendering compares it against 4 and 2.
     */
    private int renderMode = 0;
    /**
     * Code last reported by getStrokeHint, kept in step with the KEY_INTERPOLATION hint so a
     * bilinear or bicubic variant survives a read-back.
     */
    private Integer interpolationValue = 3;
    /**
     * The raw value last passed to setStrokeHint, before it is mapped onto interpolationValue;
     * equals compares it.
     */
    Integer requestedInterpolation = 3;
    /**
     * Holds the alpha rule (mode) and the stroke-cap level; it is assigned only at the end of the
     * constructor, so anything the constructor calls before that point must not reach it.
     */
    private final QualityState qualityState;
    /**
     * Raw value passed to setAntialiasing, exposed by getPreviousAntialias, because
     * getAntialiasing derives its answer from the hints and can return a different code.
     */
    private int antialiasMode = 0;
    /**
     * Range-checked to 0 through 12 by setRenderHint.
     */
    private int smoothingLevel = 4;
    /**
     * Text hint code last passed to setStrokeCapValue; drawing and measuring text reapply or
     * restore it.
     */
    private int textAntialiasMode;
    BaseImage image;
    /**
     * Copied from the image at construction and swapped temporarily while EMF records are played
     * back in applyEffectTransform.
     */
    private float resolutionX;
    private float resolutionY;
    /**
     * The world transform; getTransform2 hands out copies and setCurrentTransform copies values
     * into it, so callers never hold this instance.
     */
    AffineMatrix baseMatrix;
    /**
     * Text/unit mode returned by getTextMode; the setter rejects 0 and the transform builders
     * branch on it.
     */
    private int compositeMode = 1;
    /**
     * Page scale, kept above zero by setPageScale and multiplied into the device transform.
     */
    private float pageScale = 1f;
    /**
     * Inverse of the base matrix as of the last refresh (see toAffine); getPaint2 maps the device
     * clip through it to reach user space.
     */
    private AffineTransform userTransform = new AffineTransform();
    /**
     * Rectangle of the image size in pixels; getPen2 maps it into user space to bound the visible
     * clip.
     */
    Rectangle clipBounds;
    /**
     * Exposed through getFont and setFont; the setter refuses null.
     */
    private PointDefaults origin = new PointDefaults(0, 0);
    /**
     * Top of the saved-state stack, linked through each state's parent; null when nothing has been
     * saved.
     */
    private GraphicsState stateStack = null;
    /**
     * StrokeRenderer used by strokePath and by every brush fill (renderShape, fillRectangle,
     * renderPens and related methods).
     */
    @Deprecated
    private final StrokeRenderer pathPainter = new StrokeRenderer(this);
    /**
     * ShapeRenderer that draws every pen shape reached through drawShape and the direct drawPath
     * calls.
     */
    private final ShapeRenderer pathFiller = new ShapeRenderer(this);
    /**
     * Receives every drawImage overload this class supports.
     */
    private final ImageDrawer imageDrawer = new ImageDrawer(this);
    /**
     * Integer.MAX_VALUE, used as a layout size when measureStringInternal gets a width or height
     * of zero or less.
     */
    private static final int MAX_INT = 0x7fffffff ;

    /**
     * Rejects a null or indexed image, binds to the current frame's canvas, sets default hints,
     * then registers itself and the resolution as custom rendering hints so code holding only the
     * Graphics2D can find them.
     */
    ImageGraphics(BaseImage image)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        if (BaseImage.isIndexed(image.getPixelFormat()))
        {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }

        // The Graphics2D is fetched once, so changing the image's current frame later does not
        // redirect this renderer.
        graphics = (Graphics2D) image.getFrames().getCurrent().getCanvas().getGraphics();
        this.image = image;

        setBaseMatrix(new AffineMatrix());

        // Default hints: quality colour rendering, setStrokeHint(3) selects bilinear, text hint 0
        // turns text antialiasing on with fractional metrics off, setAntialiasing(3) turns shape
        // antialiasing off.
        getGraphics2().setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        setStrokeHint(3);
        setStrokeCapValue(0);
        setAntialiasing(3);
        setRenderHint(4);

        // Resolutions are read after the setters above, and qualityState is created after them
        // too; none of those setters may use either field.
        resolutionX = this.image.getHorizontalResolution();
        resolutionY = this.image.getVerticalResolution();
        clipBounds = new Rectangle(this.image.getWidth5(), this.image.getHeight4());
        qualityState = new QualityState(this);
        graphics.setRenderingHint(RenderingKeys.OWNER, this);
        graphics.setRenderingHint(RenderingKeys.RESOLUTION_X,  resolutionX);
        graphics.setRenderingHint(RenderingKeys.RESOLUTION_Y,  resolutionY);
    }

    AffineMatrix getBaseMatrix() {
        return baseMatrix;
    }

    private void setBaseMatrix(AffineMatrix value) {
        baseMatrix = value;
    }

    @Override
    public Graphics2D getGraphics2() {
        return graphics;
    }

    /**
     * True unless renderMode is 4 or 2; it reads getInterpolation, not the image interpolation
     * hint.
     */
    boolean usesSimpleRendering()
    {
        return (getInterpolation() != 4 && getInterpolation() != 2);
    }

    @Override
    public void dispose() {
        getGraphics2().dispose();
    }

    /**
     * Fills the current clip area (or the whole default region when there is no clip) with one
     * colour, keeping paint, clip and alpha rule unchanged on return even if the fill throws.
     */
    @Override
    public void applyState(ArgbColor color)
    {
        int oldRule = getAlphaRule();

        try
        {
            // For GDI-style formats with partial alpha, each channel is snapped to a multiple of
            // 255/a: with a = 128 the step is about 1.992, so red 200 becomes round(100.4) = 100,
            // times 1.992, stored as 199.
            if (BaseImage.isGdi(image.computePixelFormat()) && (color.getA() & 0xff) < 255)
            {
                int a = color.getA() & 0xff;
                double scale = 255.0 / a;
                color = ArgbColor.fromArgb(a,
                    (int)(Math.round((color.getR() & 0xff) / scale) * scale),
                    (int)(Math.round((color.getG() & 0xff) / scale) * scale),
                    (int)(Math.round((color.getB() & 0xff) / scale) * scale)
                );
                // Alpha rule 1 is used only for this fill; the outer finally puts back the rule
                // read at entry.
                setAlphaRule(1);
            }

            Graphics2D g = getGraphics2();

            Shape oldClip = g.getClip();

            // The area to fill is the old clip itself, so with the clip cleared the paint still
            // covers exactly the previously clipped region; the inner finally puts the clip and
            // paint back.
            g.setClip(null);

            {
                // without a clip the whole region is filled
                Area area = new Area(oldClip == null ? new TransformMatrix().getArea() : oldClip);

                Paint oldPaint = g.getPaint();

                try
                {
                    g.setPaint(color.toColor());

                    g.fill(area);
                }
                finally
                {
                    g.setPaint(oldPaint);
                    g.setClip(oldClip);
                }
            }
        }
        finally
        {
            setAlphaRule(oldRule);
        }
    }

    @Override
    public void drawBrushPoint(Pen2 pen, IntRect area, float startAngle, float sweepAngle)
    {
        // Both point overloads draw the arc of the given ellipse bounds; they do not draw a single
        // point.
        drawArcFloat(pen, area.getX(), area.getY(), area.getWidth(), area.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPenPoint(Pen2 pen, RectangleD area, float startAngle, float sweepAngle)
    {
        drawArcFloat(pen, area.getX(), area.getY(), area.getWidth(), area.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArcInt(Pen2 pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArcFloat(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArcFloat(Pen2 pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        ShapePath path = new ShapePath();
        path.addArc(x, y, width, height, startAngle, sweepAngle);
        // The arc goes through drawShape, so it is stroked by pathFiller with the pen.
        drawShape(pen, path);
    }

    @Override
    public void drawBezierX(Pen2 pen, PathPoint p1, PathPoint p2, PathPoint p3, PathPoint p4) {
        drawBezierFloat(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    @Override
    public void drawBezierW(Pen2 pen, PointDefaults p1, PointDefaults p2, PointDefaults p3, PointDefaults p4) {
        drawBezierFloat(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());
    }

    @Override
    public void drawBezierFloat(Pen2 pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        ShapePath path = new ShapePath();
        path.addBezier(x1, y1, x2, y2, x3, y3, x4, y4);
        // Béziers skip drawShape and call pathFiller directly, which has the same effect.
        pathFiller.drawPath(pen, path);
    }

    @Override
    public void drawPolyW(Pen2 pen, PointDefaults[] points)
    {
        ShapePath path = new ShapePath();
        path.addPoints(points);
        drawShape(pen, path);
    }

    @Override
    public void drawPolyX(Pen2 pen, PathPoint[] points)
    {
        ShapePath path = new ShapePath();
        path.addPoints(points);
        drawShape(pen, path);
    }

    @Override
    public void fillPolyX(Pen2 pen, PathPoint[] points) {
        // Draws a closed spline through the points with tension 0.5 and fill mode 0; it strokes
        // with the pen rather than filling.
        drawPolyWidthX(pen, points, 0.5f, 0);
    }

    @Override
    public void fillPolyW(Pen2 pen, PointDefaults[] points){
        drawPolyWidthW(pen, points, 0.5f, 0);
    }

    @Override
    public void drawPolyWidthW(Pen2 pen, PointDefaults[] points, float tension, int fillMode)
    {
        ShapePath path = new ShapePath(fillMode);
        path.addSpline(points, tension);
        drawShape(pen, path);
    }

    @Override
    public void drawPolyWidthX(Pen2 pen, PathPoint[] points, float tension, int fillMode)
    {
        ShapePath path = new ShapePath(fillMode);
        path.addSpline(points, tension);
        drawShape(pen, path);
    }

    @Override
    public void fillPolyAltW(Pen2 pen, PointDefaults[] points) {
        // Draws an open spline through the points with tension 0.5, covering them from index 0.
        drawPolyFloatW(pen, points, 0.5f);
    }

    @Override
    public void fillPolyAltX(Pen2 pen, PathPoint[] points)
    {
        drawPolyFloatX(pen, points, 0.5f);
    }

    @Override
    public void drawPolyFloatX(Pen2 pen, PathPoint[] points, float tension)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        // The segment count passed on is points.length - 1, so a four-point array yields three
        // curve segments.
        drawPolyOffsetXScaled(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawPolyFloatW(Pen2 pen, PointDefaults[] points, float tension)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawPolyOffsetW(pen, points, 0, points.length - 1, tension);
    }

    @Override
    public void drawPolyOffsetX(Pen2 pen, PathPoint[] points, int offset, int length) {
        // Uses the same 0.5 tension as the other default-tension spline overloads.
        drawPolyOffsetXScaled(pen, points, offset, length, 0.5f);
    }

    @Override
    public void drawPolyOffsetW(Pen2 pen, PointDefaults[] points, int offset, int length, float tension) {
        ShapePath path = new ShapePath();
        path.addSplineRange(points, offset, length, tension);
        drawShape(pen, path);
    }

    @Override
    public void drawPolyOffsetXScaled(Pen2 pen, PathPoint[] points, int offset, int length, float tension)
    {
        ShapePath path = new ShapePath();
        path.addSplineRange(points, offset, length, tension);
        drawShape(pen, path);
    }

    @Override
    public void fillShape(Pen2 pen, IntRect rect)
    {
        fillRectInt(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillShapePen(Pen2 pen, RectangleD rect)
    {
        fillRectFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectInt(Pen2 pen, int x, int y, int width, int height)
    {
        fillRectFloat(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectFloat(Pen2 pen, float x, float y, float width, float height)
    {
        ShapePath path = new ShapePath();
        path.addRect(x, y, width, height);
        pathFiller.drawPath(pen, path);
    }

    @Override
    public void drawIcon(Icon icon, IntRect rect)
    {
        if (icon == null)
        {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }

        // The icon is converted to a bitmap and the rectangle copied, so the drawer gets its own
        // rectangle instance.
        drawImage(icon.toBitmap(), rect.copy());
    }

    @Override
    public void drawIcon(Icon icon, int x, int y)
    {
        if (icon == null)
        {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }

        drawImage((BaseImage) icon.toBitmap(), x, y);
    }

    @Override
    public void drawIconUnstretched(Icon icon, IntRect rect)
    {
        if (icon == null)
        {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }

        drawImageUnscaled(icon.toBitmap(), rect.copy());
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults point) {
        imageDrawer.drawImage(image, point);
    }

    @Override
    public void drawImage(BaseImage image, PathPoint point) {
        imageDrawer.drawImage(image, point);
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults[] destPoints) {
        imageDrawer.drawImage(image, destPoints);
    }

    @Override
    public void drawImage(BaseImage image, PathPoint[] destPoints) {
        imageDrawer.drawImage(image, destPoints);
    }

    @Override
    public void drawImage(BaseImage image, IntRect rect) {
        imageDrawer.drawImage(image, rect);
    }

    @Override
    public void drawImage(BaseImage image, RectangleD rect) {
        imageDrawer.drawImage(image, rect);
    }

    @Override
    public void drawImage(BaseImage image, int x, int y) {
        imageDrawer.drawImage(image, x, y);
    }

    @Override
    public void drawImage(BaseImage image, float x, float y) {
        imageDrawer.drawImage(image, x, y);
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImage(image, destRect, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, RectangleD destRect, RectangleD srcRect, int srcUnit) {
        imageDrawer.drawImage(image, destRect, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImage(image, destPoints, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit) {
        imageDrawer.drawImage(image, destPoints, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, int x, int y, int width, int height) {
        imageDrawer.drawImage(image, x, y, width, height);
    }

    @Override
    public void drawImage(BaseImage image, float x, float y, float width, float height) {
        imageDrawer.drawImage(image, x, y, width, height);
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit, ImageAttributes2 attributes) {
        imageDrawer.drawImage(image, destPoints, srcRect, srcUnit, attributes);
    }

    @Override
    public void drawImage(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, ImageAttributes2 attributes) {
        imageDrawer.drawImage(image, destPoints, srcRect, srcUnit, attributes);
    }

    @Override
    public void drawImage(BaseImage image, int x, int y, IntRect srcRect, int srcUnit) {
        imageDrawer.drawImage(image, x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, float x, float y, RectangleD srcRect, int srcUnit) {
        imageDrawer.drawImage(image, x, y, srcRect, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit);
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageAttributes2 attributes) {
        imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, attributes);
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageAttributes2 attributes) {
        imageDrawer.drawImage(image, destRect, srcX, srcY, srcWidth, srcHeight, srcUnit, attributes);
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit, ImageAttributes2 attributes,
            GraphicsRenderer.DrawImageAbort abort) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, ImageAttributes2 attributes,
            GraphicsRenderer.DrawImageAbort abort) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, PointDefaults[] destPoints, IntRect srcRect, int srcUnit, ImageAttributes2 attributes,
            GraphicsRenderer.DrawImageAbort abort, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, PathPoint[] destPoints, RectangleD srcRect, int srcUnit, ImageAttributes2 attributes,
            GraphicsRenderer.DrawImageAbort abort, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageAttributes2 attributes, GraphicsRenderer.DrawImageAbort abort) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageAttributes2 attributes, GraphicsRenderer.DrawImageAbort abort) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageAttributes2 attributes, GraphicsRenderer.DrawImageAbort abort, IntPtr callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageAttributes2 attributes, GraphicsRenderer.DrawImageAbort abort, IntPtr callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(BaseImage image, AffineMatrix matrix) {
        imageDrawer.drawImage(image, matrix, false);
    }

    @Override
    public void drawImageUnscaled(BaseImage image, PointDefaults point) {
        drawImageUnscaled(image, point.getX(), point.getY());
    }

    @Override
    public void drawImageUnscaled(BaseImage image, IntRect rect) {
        drawImageUnscaled(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImageUnscaled(BaseImage image, int x, int y)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // Draws at the image's own pixel width and height, so the destination size never stretches
        // the image.
        drawImage(image, x, y, image.getWidth5(), image.getHeight4());
    }

    @Override
    public void drawImageUnscaled(BaseImage image, int x, int y, int width, int height) {
        // The width and height arguments are not used; the image is drawn at its own size from x,
        // y.
        drawImageUnscaled(image, x, y);
    }

    @Override
    public void drawImageUnscaledAndClipped(BaseImage image, IntRect rect)
    {
        if (image == null)
        {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }

        // Only the overlap of rect and image is copied: a 50x80 rect with a 100x60 image draws the
        // top-left 50x60 pixels.
        int width = Math.min(rect.getWidth(), image.getWidth5());
        int height = Math.min(rect.getHeight(), image.getHeight4());
        Shape oldClip = getGraphics2().getClip();
        // Mode 1 intersects the current clip with rect so nothing lands outside it; the clip is
        // then set back directly on the Graphics2D afterwards.
        setBrushMode(rect, 1);
        drawImage(image, rect, 0, 0, width, height, 2);
        getGraphics2().setClip(oldClip);
    }

    @Override
    public void drawLine(Pen2 pen, PathPoint p1, PathPoint p2) {
        drawLine(pen, p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    @Override
    public void drawLine(Pen2 pen, PointDefaults p1, PointDefaults p2) {
        drawLine(pen, (float) p1.getX(), (float) p1.getY(), (float) p2.getX(), (float) p2.getY());
    }

    @Override
    public void drawLine(Pen2 pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    @Override
    public void drawLine(Pen2 pen, float x1, float y1, float x2, float y2)
    {
        // A zero-length line draws nothing, so drawLine(pen, 5, 5, 5, 5) returns at once.
        if (x1 == x2 && y1 == y2)
        {
            return;
        }

        ShapePath path = new ShapePath();
        path.addLine(x1, y1, x2, y2);
        drawShape(pen, path);
    }

    @Override
    public void drawLines(Pen2 pen, PathPoint[] points)
    {
        ShapePath path = new ShapePath();
        path.addLines(points);
        // Polyline overloads pass the open path straight to pathFiller.
        pathFiller.drawPath(pen, path);
    }

    @Override
    public void drawLines(Pen2 pen, PointDefaults[] points)
    {
        ShapePath path = new ShapePath();
        path.addLines(points);
        pathFiller.drawPath(pen, path);
    }

    // Returns the current transform and scales by the page unit when that scale differs from one.
    AffineMatrix applyUnitScale()
    {
        // Captured before any scale is combined in, so the returned copy is the transform as it
        // was on entry.
        AffineMatrix current = getTransform2();
        // The scale is applied only when the unit scale derived from the vertical resolution
        // differs from 1 by more than 0.001 and the text mode is not an identity mode; both axes
        // are then scaled with order 1.
        if (Math.abs(AffineFactory.scaleComponent(2, getTextMode(), getResolutionY()) - 1.0F) > 0.001
                && !AffineFactory.isIdentity(getTextMode()))
        {
            float scaleX = AffineFactory.scaleComponent(2, getTextMode(), getResolutionX());
            float scaleY = AffineFactory.scaleComponent(2, getTextMode(), getResolutionY());
            setTransform(new AffineMatrix(scaleX, 0.0F, 0.0F, scaleY, 0.0F, 0.0F), 1);
        }

        return current;
    }

    @Override
    public void drawShape(Pen2 pen, ShapePath path) {
        // All pen outlines built in this class funnel through here into pathFiller.
        pathFiller.drawPath(pen, path);
    }

    @Override
    public void strokePath(Pen2 pen, ShapePath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        }

        int count = path.getSubpathCount();
        PathCommands commands = path.getCommands();
        for (int i = 0; i < count; i++)
        {
            commands.advance();
        }

        // Unlike drawShape, this hands the path to StrokeRenderer.
        pathPainter.drawPath(pen, path, null, true);
    }

    @Override
    public void drawPie(Pen2 pen, IntRect rect, float startAngle, float sweepAngle) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(Pen2 pen, RectangleD rect, float startAngle, float sweepAngle) {
        drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPie(Pen2 pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        ShapePath path = new ShapePath();
        // Pies are built with addCurve from the bounds and the two angles.
        path.addCurve(x, y, width, height, startAngle, sweepAngle);
        drawShape(pen, path);
    }

    @Override
    public void drawPie(Pen2 pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawPie(pen, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawPolygon(Pen2 pen, PointDefaults[] points)
    {
        ShapePath path = new ShapePath();
        path.addPolygon(points);
        drawShape(pen, path);
    }

    @Override
    public void drawPolygon(Pen2 pen, PathPoint[] points)
    {
        ShapePath path = new ShapePath();
        path.addPolygon(points);
        drawShape(pen, path);
    }

    @Override
    public void drawRectangle(Pen2 pen, RectangleD rect) {
        // Uses left/top rather than x/y of the rectangle.
        drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen2 pen, IntRect rect) {
        drawRectInt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectFloat(Pen2 pen, float x, float y, float width, float height)
    {
        ShapePath path = new ShapePath();
        path.addRectangle(x, y, width, height);
        pathFiller.drawPath(pen, path);
    }

    @Override
    public void drawRectInt(Pen2 pen, int x, int y, int width, int height) {
        drawRectFloat(pen, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawPens(Pen2 pen, RectangleD[] rects)
    {
        // A null array fails in the loop; an empty one draws nothing.
        for (RectangleD rect : rects)
        {
            drawRectFloat(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawBrushes(Pen2 pen, IntRect[] rects)
    {
        for (IntRect rect : rects)
        {
            drawRectInt(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawStringPen(
            String s,
            ImagingFont fontOriginal,
            TransformablePaint brush,
            RectangleD rect) {
        drawTextInternal(s, fontOriginal, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), null);
    }

    @Override
    public void drawStringX(String s, ImagingFont fontOriginal, TransformablePaint brush, PathPoint pt) {
        // An infinite layout box means no wrap width, and drawTextLayout then skips both line
        // alignment offsets based on a finite box and clipping.
        drawTextInternal(s, fontOriginal, brush, pt.getX(), pt.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawStringXFormat(String s, ImagingFont fontOriginal, TransformablePaint brush, PathPoint pt, StringFormat2 format) {
        drawTextInternal(s, fontOriginal, brush, pt.getX(), pt.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    @Override
    public void drawStringPenFormat(String s, ImagingFont fontOriginal, TransformablePaint brush, RectangleD rect, StringFormat2 format) {
        drawTextInternal(s, fontOriginal, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), format);
    }

    @Override
    public void drawStringAt(
        String s,
        ImagingFont fontOriginal,
        TransformablePaint brush,
        float x,
        float y)
    {
        drawTextInternal(s, fontOriginal, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
    public void drawStringAtFormat(String s, ImagingFont fontOriginal, TransformablePaint brush, float x, float y, StringFormat2 format) {
        drawTextInternal(s, fontOriginal, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    /**
     * Prepares text for drawing: null brush or font throws, digits are localized only when a
     * format is given, then symbol marking, ellipsis replacement, font fallback, font
     * substitution, NUL and mark cleanup and format styling run in that order before layout.
     */
    private void drawTextInternal(
        String s,
        ImagingFont fontOriginal,
        TransformablePaint brush,
        float x,
        float y,
        float width,
        float height,
        StringFormat2 format
    )
    {
        if (brush == null)
        {
            throw new ArgumentNullException("brush");
        }

        if (fontOriginal == null)
        {
            throw new ArgumentNullException("font");
        }

        if (format != null)
        {
            // Digit substitution depends on the format, so a call without a format keeps ASCII
            // digits.
            s = localizeDigits(s, format);
        }

        s = FontMetricsUtil.markSymbolFont(fontOriginal.getName(), s);
        s = FontMetricsUtil.replaceEllipsis(fontOriginal, s);

        // The fallback font is chosen for the actual characters; if substituteFont then swaps the
        // family, a second fallback pass runs against the substitute with flag 1.
        ImagingFont font = FontMetricsUtil.findFallbackFont(fontOriginal, s);
        String familyName = font.getName();

        ImagingFont fontTmp = substituteFont(font);
        boolean isSubstFont = !familyName.equalsIgnoreCase(fontTmp.getName());
        if (isSubstFont)
        {
            fontTmp = FontMetricsUtil.resolveFallbackFont(fontTmp, s, 1);
        }
        font = fontTmp;

        // NUL characters and doubled combining marks are removed after the font has been chosen,
        // so font selection still saw the raw text.
        s = stripNulls(s);
        s = removeCombiningMarks(s);

        font = StringEscaper.applyFormat(font, format, getStrokeCapValue());

        // May switch text antialiasing off for styled Arial; the flag records whether the hint
        // must be reapplied afterwards.
        boolean restoreAntialias = disableAntialiasForArial(font, format, getStrokeCapValue());

        // Tabs without a format get a cloned default format with tab stops computed from the font,
        // leaving the shared default untouched.
        if (s.contains("\t") && format == null)
        {
            format = (StringFormat2) StringFormat2.createDefault().deepClone();
            format.setTabStops(0f, StringEscaper.computeTabStops(this, font));
        }

        drawTextLayout(s, font, fontOriginal, brush, x, y, width, height, format);
        if (restoreAntialias)
        {
            // Reapplying the stored text hint code rewrites the text antialiasing hint that
            // disableAntialiasForArial turned off.
            setStrokeCapValue(getStrokeCapValue());
        }
    }

    /**
     * Lays out and paints the text in the effective device transform, shifting for line alignment,
     * clipping to the layout box when it is finite, synthesizing italics when needed and restoring
     * transform, clip and paint afterwards.
     */
    private void drawTextLayout(
        String s,
        ImagingFont font,
        ImagingFont fontOriginal,
        TransformablePaint brush,
        float x,
        float y,
        float width,
        float height,
        StringFormat2 format) {
        // A zero width is treated as unbounded, which also disables clipping below.
        if (width == 0)
        {
            width = Float.POSITIVE_INFINITY;
        }

        // The box before any alignment shift is kept for the clip rectangle, so shifting the text
        // does not move the clip.
        float layoutWidth = width;
        float layoutHeight = height;
        float layoutX = x;
        float layoutY = y;

        // Line alignment 1 centres and 2 pushes to the far side: height 100 with measured height
        // 40 gives rem 60, quot 30, so y grows by 30 and height shrinks to 70.
        if (format != null && format.getLineAlignment() != 0)
        {
            // Text is measured with a very large extent along the flow direction so only the
            // cross-direction size limits the result.
            SizeF2 actual = measureStringInternal(s, font, format,
                    format.isDirectionVertical() ? 2.1474836E09F : width,
                    format.isDirectionVertical() ? height : 2.1474836E09F, null);

            float totalWidth = width;
            float totalHeight = height;
            // With an unbounded width the box size counts as 0, so rem is negative: measured
            // height 40 with alignment 2 moves y up by 40, making the given point the bottom edge.
            if (FloatConverter.isInfinite(width))
            {
                totalHeight = 0;
                totalWidth = 0;
            }

            float rem = format.isDirectionVertical() ? totalWidth - actual.getWidth() : totalHeight - actual.getHeight();

            float quot = format.getLineAlignment() == 1 ? rem / 2f : rem;
            if (format.isDirectionVertical())
            {
                // For vertical right-to-left text with alignment 2 the x position is not shifted,
                // though the width is still reduced.
                if (!format.isDirectionRightToLeft() || format.getLineAlignment() != 2)
                {
                    x += quot;
                }

                if (!FloatConverter.isInfinite(width))
                {
                    width -= quot;
                }
            }
            else
            {
                y += quot;
                if (!FloatConverter.isInfinite(height))
                {
                    height -= quot;
                }
            }
        }

        // Paint and transform are saved before both are replaced; the outer finally restores them
        // even when layout fails.
        Paint oldPaint = getGraphics2().getPaint();
        AffineTransform transform = getGraphics2().getTransform();
        try
        {
            getGraphics2().setPaint(brush);
            // Text is drawn under the effective transform, which adds page unit and page scale to
            // the world transform.
            getGraphics2().setTransform(getEffectiveTransform());

            // Clipping is skipped for an unbounded width, a NoClip format or an empty box.
            boolean noClip = FloatConverter.isInfinite(width) || (format != null && format.isNoClip());
            Shape originalClip = null;
            if (!noClip && width != 0 && height != 0)
            {
                originalClip = getGraphics2().getClip();
                // The clip rectangle is given in the coordinates of the effective transform just
                // set, and Graphics2D intersects it with the existing clip.
                getGraphics2().clip(new Rectangle2D.Float(layoutX, layoutY, layoutWidth, layoutHeight));
            }

            try
            {
                font = StringEscaper.convertFont(this, font);
                fontOriginal = fontOriginal == null ? fontOriginal : StringEscaper.convertFont(this, fontOriginal);

                TextLayout2 textLayout =
                        new TextLayout2(this, s, font, fontOriginal, getGraphics2().getFontRenderContext(), format, width, height, false);
                // The layout's own transform is appended for the duration of all lines; each line
                // starts from the transform captured at its start.
                getGraphics2().transform(textLayout.getLayoutTransform());

                for (TextPortion portion = textLayout.nextLine(); portion != null; portion = textLayout.nextLine())
                {
                    AffineTransform curTransform = getGraphics2().getTransform();

                    AffineMatrix matrix = new AffineMatrix();
                    matrix.multiply(AffineMatrix.fromTransform(curTransform));

                    float shear = 0;
                    // synthesize italics for fonts without an italic angle
                    if (font.isItalic2() && ImagingFont.toAwtFont(font).getItalicAngle() == 0)
                    {
                        // Shear factor -0.17 maps x to x - 0.17y, so a point 10 units above the
                        // baseline (y = -10) moves 1.7 units right, slanting upright glyphs.
                        matrix.getTransform().concatenate(AffineTransform.getShearInstance(-0.17, 0));

                        getGraphics2().setTransform(matrix.getTransform());
                        ShapePath path = new ShapePath();
                        // The measured text box is sheared the same way to see how far the slant
                        // moves the outline.
                        SizeF2 size = measureStringXFormat(s, font, new PathPoint(x, y), format).copy();
                        path.addRectangle(x, y, size.getWidth(), size.getHeight());

                        path.transform(AffineMatrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));

                        FontMetrics metrics = getGraphics2().getFontMetrics(ImagingFont.toAwtFont(font));
                        if (path.getSubpathCount() > 0)
                        {
                            // The offset is x minus the sheared left edge advanced by the fraction
                            // ascent/height of the box's horizontal run, and it is added to the
                            // drawing x of this line.
                            shear = x - (path.getPoints()[0].getX()
                                    + (path.getLastPoint().getX() - path.getPoints()[0].getX()) * metrics.getAscent() / metrics.getHeight());
                        }
                    }

                    // Texture brushes have their state saved and restored around each line, even
                    // when drawing throws.
                    if (brush instanceof TextureBrush2)
                    {
                        ((TextureBrush2) brush).saveState(this);
                        try
                        {
                            portion.drawTo(this, x + shear, y);
                        }
                        finally
                        {
                            ((TextureBrush2) brush).restoreState(this);
                        }
                    }
                    else
                    {
                        portion.drawTo(this, x + shear, y);
                    }

                    // Resetting to the per-line transform keeps the shear and any transform the
                    // portion applied from carrying into the next line.
                    getGraphics2().setTransform(curTransform);
                }
            }
            finally
            {
                // getClip returned the old clip in the effective transform's space, so that
                // transform must be active again before setClip receives it back.
                if (!noClip && width != 0 && height != 0)
                {
                    getGraphics2().setTransform(getEffectiveTransform());
                    getGraphics2().setClip(originalClip);
                }
            }
        }
        finally
        {
            getGraphics2().setTransform(transform);
            getGraphics2().setPaint(oldPaint);
        }
    }

    /**
     * Appends every number found in s to values and its start index to posValues, in the order
     * they occur.
     */
    private void collectNumberMatches(String s, ValueHolder<List<String>> values, ValueHolder<List<Integer>> posValues)
    {
        // The pattern matches an optional sign, a digit run and an optional comma- or
        // period-separated digit run, capturing the whole number as group 1.
        Matcher m = Pattern.compile("((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)", 235).matcher(s);
        m.reset();
        while (m.find())
        {
            values.value.add(m.group(1));
            posValues.value.add(m.start(1));
        }
    }

    // Replaces digits with the culture's native digits when the string format asks for digit substitution.
    private String localizeDigits(String s, StringFormat2 format) {
        // Nothing changes unless a positive language id is set and the substitution method is 2 or
        // 3.
        int lcid = format.getDigitSubstitutionLanguage();
        if (lcid <= 0 || (format.getDigitSubstitutionMethod() != 3 && format.getDigitSubstitutionMethod() != 2))
        {
            return s;
        }

        CultureInfo culture = new CultureInfo(lcid);
        String newS = s;

        // For cultures whose name ends in IN, method 2 uses en-IN digits and the other method
        // mr-IN digits.
        if (culture.getName().endsWith("IN"))
        {
            if (format.getDigitSubstitutionMethod() == 2)
            {
                culture = new CultureInfo("en-IN");
            }
            else
            {
                culture = new CultureInfo("mr-IN");
            }
        }

        ValueHolder<List<String>> digits = new ValueHolder<>(new ArrayList<>());
        ValueHolder<List<Integer>> positions = new ValueHolder<>(new ArrayList<>());

        collectNumberMatches(newS, digits, positions);
        List<int[]> separatedRanges = new ArrayList<>();
        // For Arabic cultures numbers are grouped into ranges of consecutive numbers so each range
        // can be written in reverse order.
        if (culture.getName().startsWith("ar"))
        {
            int start = 0, end = start;
            for (int i = 0; i < positions.value.size() - 1; i++)
            {
                // A gap between two numbers that is empty or only whitespace keeps them in one
                // range; any other character ends the range, since splitting on whitespace then
                // leaves a non-empty piece.
                String[] intermediateSpaces = newS.substring(positions.value.get(i) + digits.value.get(i).length(), positions.value.get(i + 1)).split("[\\s]+");
                if (intermediateSpaces.length == 1 && intermediateSpaces[0].length() > 0 || intermediateSpaces.length > 1)
                {
                    separatedRanges.add(new int[]{start, end});
                    start = i + 1;
                }

                end = i + 1;
            }
            // The last range always closes at the final number; with no numbers it is {0, 0}.
            separatedRanges.add(new int[]{start, end});

            culture.getNumberFormat().setDigitSubstitution(lcid);
            for (int[] range : separatedRanges)
            {
                StringBuilder result = new StringBuilder();
                // Numbers in a range are emitted last-first: for "1 2 3" the range {0, 2} becomes
                // the native forms of 3, 2, 1 joined by the original gaps.
                for (int i = 0; i <= range[1] - range[0]; i++)
                {

                    String dg = digits.value.get(range[1] - i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
                    for (int j = 0; j < 10; j++)
                    {
                        dg = dg.replaceAll(String.valueOf(j), culture.getNumberFormat().getNativeDigits()[j]);
                    }
                    // In a range of two or more numbers a leading sign is moved to the end of its
                    // number, so "-5" becomes "5-".
                    if (range[1] > range[0] && (dg.startsWith("+") || dg.startsWith("-")))
                    {
                        dg = dg.substring(1) + dg.charAt(0);
                    }

                    result.append(dg);
                    if (i < range[1] - range[0])
                    {
                        // After each number, the gap that preceded it in the original order is
                        // appended, so separators appear in reversed order with the numbers.
                        result.append(newS, positions.value.get(range[1] - i - 1) + digits.value.get(range[1] - i - 1).length(), positions.value.get(range[1] - i));
                    }
                }

                // The whole span from the first number of the range to the end of its last number
                // is replaced by the reversed text.
                newS = newS.substring(0, positions.value.get(range[0])) + result + newS.substring(positions.value.get(range[1]) + digits.value.get(range[1]).length());
            }
        }
        else
        {
            // Other cultures convert each number in place: the first comma or period becomes the
            // culture's decimal separator and each digit 0 to 9 its native digit.
            int i = 0, digitsSize = digits.value.size();
            while (i < digitsSize)
            {
                String dg = digits.value.get(i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());

                for (int j = 0; j < 10; j++)
                {
                    dg = dg.replaceAll(String.valueOf(j), culture.getNumberFormat().getNativeDigits()[j]);
                }

                newS = newS.substring(0, positions.value.get(i)) + dg + newS.substring(positions.value.get(i) + digits.value.get(i).length());
                i++;
            }
        }

        return newS;
    }

    /**
     * Collapses runs of each listed mark to a single mark; the loop repeats because replaceAll
     * works on non-overlapping pairs, so three marks become two on the first pass and one on the
     * next.
     */
    private String removeCombiningMarks(String s)
    {
        String[] combMarks = new String[]{"\u0483\u0483", "\u0484\u0484", "\u0485\u0485", "\u0486\u0486"};
        for (String pair : combMarks)
        {
            String prev;
            do
            {
                prev = s;
                String oneMarkPair = pair.substring(1);

                s = prev.replaceAll(pair, oneMarkPair);
            }
            while (s.length() != prev.length());
        }

        return s;
    }

    /**
     * Turns text antialiasing off only for Arial with a non-zero style, no generic typographic
     * format and text hint 2, returning true so the caller reapplies the stored hint afterwards.
     */
    private boolean disableAntialiasForArial(ImagingFont font, StringFormat2 format, int textHint)
    {
        if (font.getName().equalsIgnoreCase("Arial")
            && (format == null || !format.isGenericTypographic())
            && textHint == 2 && font.getStyleFlags() != 0)
        {
            RenderingHints textRenderingHints = getGraphics2().getRenderingHints();
            textRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            getGraphics2().setRenderingHints(textRenderingHints);
            return true;
        }

        return false;
    }

    /**
     * Links the new state above the current top of the stack.
     */
    private void pushState(GraphicsState state)
    {
        state.setParent(stateStack);
        stateStack = state;
    }

    /**
     * Expects a non-empty stack; setRegion only pops after containsState has confirmed the target
     * is present.
     */
    private GraphicsState popState()
    {
        GraphicsState state = stateStack;
        stateStack = stateStack.getParent();
        return state;
    }

    /**
     * Walks from the top through parents comparing by identity, so an equal but distinct state is
     * not found.
     */
    private boolean containsState(GraphicsState state)
    {
        GraphicsState s = stateStack;
        if (s == null)
        {
            return false;
        }
        do
        {
            if (s == state)
            {
                return true;
            }
        }
        while ((s = s.getParent()) != null);
        return false;
    }

    /**
     * Restores the state held by the container, with the same unwinding as setRegion.
     */
    @Override
    public void applyState(GraphicsStateHolder container)
    {
        if (container == null)
        {
            throw new ArgumentNullException("Value of 'container' cannot be null");
        }

        setRegion(container.getState());
    }

    /**
     * Saves the current state under an identity matrix with the apply flag set and returns it
     * wrapped in a holder.
     */
    @Override
    public GraphicsStateHolder getPath()
    {
        return new GraphicsStateHolder(setTransform2(AffineMatrix.identity, true));
    }

    /**
     * Builds a matrix mapping the region onto the source's top-left, top-right and bottom-left
     * corners, scales it by a factor derived from flags and the text mode, and saves a state with
     * it.
     */
    @Override
    public GraphicsStateHolder createPathBrush(IntRect src, IntRect region, int flags)
    {
        PointDefaults[] pts = new PointDefaults[3];
        pts[0] = new PointDefaults(src.getX(), src.getY());
        pts[1] = new PointDefaults(src.getX() + src.getWidth(), src.getY());
        pts[2] = new PointDefaults(src.getX(), src.getY() + src.getHeight());

        AffineMatrix brush = new AffineMatrix(region.copy(), pts);

        float scale = (float) AffineFactory.scaleComponent(2, flags,
            AffineFactory.scaleComponent(getTextMode(), 2, 1.0));
        brush.scale(scale, scale);

        return new GraphicsStateHolder(setTransform2(brush, true));
    }

    @Override
    public GraphicsStateHolder createPathPen(RectangleD src, RectangleD region, int flags)
    {
        // Convert rect into 3 points matrix
        PathPoint[] pts = new PathPoint[3];
        pts[0] = new PathPoint(src.getX(), src.getY());
        pts[1] = new PathPoint(src.getX() + src.getWidth(), src.getY());
        pts[2] = new PathPoint(src.getX(), src.getY() + src.getHeight());

        AffineMatrix pen = new AffineMatrix(region.copy(), pts);

        float scale = (float) AffineFactory.scaleComponent(2, flags,
            AffineFactory.scaleComponent(getTextMode(), 2, 1.0));
        pen.scale(scale, scale);

        return new GraphicsStateHolder(setTransform2(pen, true));
    }

    /**
     * Each call pushes a new state, so every state returned by getRegion, getPath or the container
     * methods sits on the stack until setRegion pops it.
     */
    private GraphicsState setTransform2(AffineMatrix interpolation, boolean applyTransform)
    {
        GraphicsState state = new GraphicsState(this, interpolation, applyTransform);
        pushState(state);
        return state;
    }

    @Override
    public GraphicsState getRegion()
    {
        return setTransform2(AffineMatrix.identity, false);
    }

    /**
     * Unwinds to the given state and applies it: with stack A, B, C (C on top), setRegion(B) pops
     * C and B, leaves A on top and applies B; a state not on the stack is ignored.
     */
    @Override
    public void setRegion(GraphicsState state)
    {
        if (!containsState(state))
        {
            return;
        }

        GraphicsState item = popState();
        while (item != state)
        {
            item = popState();
        }

        state.applyTo(this);
    }

    @Override
    public void setRawData(byte[] data) {
        throw new NotImplementedException();
    }

    @Override
    public void setBrush(IntRect rect) {
        // Mode 4 subtracts the rectangle from the current clip (see applyArea).
        setBrushMode(rect, 4);
    }

    @Override
    public void setPaintSource(TransformMatrix region)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        // Mode 4 removes the region from the current clip.
        setPaintMode(region, 4);
    }

    @Override
    public void renderGlyphsX(TransformablePaint brush, PathPoint[] points) {
        renderGlyphsXAt(brush, points, 0);
    }

    @Override
    public void renderGlyphsW(TransformablePaint brush, PointDefaults[] points) {
        renderGlyphsWAt(brush, points, 0);
    }

    @Override
    public void renderGlyphsXAt(TransformablePaint brush, PathPoint[] points, int fillMode) {
        // Glyph overloads fill a closed spline with tension 0.5 using the brush.
        renderGlyphsXSpaced(brush, points, fillMode, 0.5f);
    }

    @Override
    public void renderGlyphsWAt(TransformablePaint brush, PointDefaults[] points, int fillMode) {
        renderGlyphsWSpaced(brush, points, fillMode, 0.5f);
    }

    @Override
    public void renderGlyphsXSpaced(TransformablePaint brush, PathPoint[] points, int fillMode, float tension)
    {
        ShapePath path = new ShapePath(fillMode);
        path.addSpline(points, tension);
        renderShape(brush, path);
    }

    @Override
    public void renderGlyphsWSpaced(TransformablePaint brush, PointDefaults[] points, int fillMode, float tension)
    {
        ShapePath path = new ShapePath(fillMode);
        path.addSpline(points, tension);
        renderShape(brush, path);
    }

    @Override
    public void renderBrushText(TransformablePaint brush, IntRect rect)
    {
        renderRectInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void renderPenText(TransformablePaint brush, RectangleD rect)
    {
        renderRectFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void renderRectFloat(TransformablePaint brush, float x, float y, float width, float height)
    {
        // Fills the ellipse inscribed in the given bounds, not the rectangle itself.
        pathPainter.fillWithBrush(brush, new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void renderRectInt(TransformablePaint brush, int x, int y, int width, int height) {
        renderRectFloat(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void renderShape(TransformablePaint brush, ShapePath path) {
        // Every brush fill of a path lands here in StrokeRenderer.
        pathPainter.fillPath(brush, path);
    }

    @Override
    public void renderBrushAt(TransformablePaint brush, IntRect rect, float lookup, float morph) {
        renderRectFloatFull(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), lookup, morph);
    }

    @Override
    public void renderRectIntFull(TransformablePaint brush, int x, int y, int width, int height, int lookup, int morph) {
        renderRectFloatFull(brush, (float) x, (float) y, (float) width, (float) height, (float) lookup, (float) morph);
    }

    @Override
    public void renderRectFloatFull(TransformablePaint brush, float x, float y, float width, float height, float lookup, float morph) {
        ShapePath path = new ShapePath();
        // The lookup and morph values are passed as the two angles to addCurve.
        path.addCurve(x, y, width, height, lookup, morph);
        renderShape(brush, path);
    }

    @Override
    public void fillPolygon(TransformablePaint brush, PathPoint[] points) {
        fillPolygon(brush, points, 0);
    }

    @Override
    public void fillPolygon(TransformablePaint brush, PointDefaults[] points) {
        fillPolygon(brush, points, 0);
    }

    @Override
    public void fillPolygon(TransformablePaint brush, PointDefaults[] points, int fillMode)
    {
        // The figure is closed before filling so the last point joins the first.
        ShapePath path = new ShapePath(fillMode);
        path.addLines(points);
        path.closeFigure();
        renderShape(brush, path);
    }

    @Override
    public void fillPolygon(TransformablePaint brush, PathPoint[] points, int fillMode)
    {
        ShapePath path = new ShapePath(fillMode);
        path.addLines(points);
        path.closeFigure();
        renderShape(brush, path);
    }

    @Override
    public void fillRectangle(TransformablePaint brush, RectangleD rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(TransformablePaint brush, IntRect rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(TransformablePaint brush, int x, int y, int width, int height) {
        fillRectangle(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRectangle(TransformablePaint brush, float x, float y, float width, float height)
    {
        // For a texture brush with wrap mode 4 the brush transform is saved and put back
        // afterwards, so any change the fill makes to it is undone.
        if (brush instanceof TextureBrush2 && ((TextureBrush2) brush).getWrapMode() == 4)
        {
            AffineMatrix oldTransform = ((TextureBrush2) brush).getTransform();
            try
            {
                pathPainter.fillWithBrush(brush, new Rectangle2D.Float(x, y, width, height));
            }
            finally
            {
                ((TextureBrush2) brush).setTransform(oldTransform);
            }
        }
        else
        {
            pathPainter.fillWithBrush(brush, new Rectangle2D.Float(x, y, width, height));
        }
    }

    @Override
    public void renderBrushes(TransformablePaint brush, IntRect[] rects)
    {
        // Both null and empty arrays are rejected before anything is filled.
        if (rects == null)
        {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }

        if (rects.length == 0)
        {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }

        for (IntRect rect : rects)
        {
            ShapePath path = new ShapePath();
            path.addRectangle(rect);
            renderShape(brush, path);
        }
    }

    @Override
    public void renderPens(TransformablePaint brush, RectangleD[] rects)
    {
        if (rects == null)
        {
            throw new ArgumentNullException("Value of 'rects' cannot be null");
        }

        if (rects.length == 0)
        {
            throw new ArgumentException("Value of 'rects' cannot be empty");
        }

        for (RectangleD rect : rects)
        {
            ShapePath path = new ShapePath();
            path.addRectangle(rect);
            // Rectangles here are filled from their path commands rather than through renderShape.
            pathPainter.fillWithBrush(brush, path.getCommands());
        }
    }

    @Override
    public void renderPaintSource(TransformablePaint brush, TransformMatrix region)
    {
        pathPainter.fillWithBrush(brush, region);
    }

    @Override
    public void flush2() {
        // Both flush methods flush the canvas of the image's current frame; the quality argument
        // is not read.
        setQuality(0);
    }

    @Override
    public void setQuality(int quality)
    {
        if (image != null)
        {
            image.getFrames().getCurrent().getCanvas().flush();
        }
    }

    @Override
    public ArgbColor copyState(ArgbColor color) {
        throw new NotImplementedException();
    }

    /**
     * Intersects the current clip with the area.
     */
    private void fillArea(Area area) {
        applyArea(area, 1);
    }

    @Override
    public void setPaint2(TransformMatrix region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        // Intersecting with an infinite region changes nothing, so it returns early.
        if (region.isInfiniteFor(this)) {
            return;
        }

        fillArea(region.getArea());
    }

    @Override
    public void setPen(RectangleD rect) {
        // setPen and setPaintBrush narrow the clip to the rectangle.
        fillArea(new Area(rect.toShape()));
    }

    @Override
    public void setPaintBrush(IntRect rect) {
        fillArea(new Area(rect.toShape()));
    }

    @Override
    public boolean containsGlyph(PointDefaults point) {
        return containsPointInt(point.getX(), point.getY());
    }

    @Override
    public boolean containsPen(RectangleD rect) {
        // True when there is no clip or the whole rectangle lies inside the clip shape, tested in
        // the Graphics2D's current user space.
        Shape clip = getGraphics2().getClip();
        return clip == null || clip.contains(RectangleD.toRectangle2D(rect));
    }

    @Override
    public boolean containsGlyphX(PathPoint point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
    public boolean containsBrush(IntRect rect) {
        return containsPen(RectangleD.fromIntRect(rect));
    }

    @Override
    public boolean containsPoint(float x, float y) {
        Shape clip = getGraphics2().getClip();
        // A point test against the clip; no clip means every point is inside.
        return clip == null || clip.contains(x, y);
    }

    @Override
    public boolean containsPointInt(int x, int y) {
        return containsPoint((float) x, (float) y);
    }

    @Override
    public boolean intersectsRect(float x, float y, float width, float height) {
        // Delegates to containsPen, so it returns true only when the whole rectangle is inside the
        // clip.
        return containsPen(new RectangleD(x, y, width, height));
    }

    @Override
    public boolean intersectsRectInt(int x, int y, int width, int height) {
        return intersectsRect((float) x, (float) y, (float) width, (float) height);
    }

    /**
     * Lays out s in the given box and returns one region per character range of the format, built
     * from one rectangle per line that the range touches and then mapped through the layout
     * transform.
     */
    @Override
    public TransformMatrix[] measureGlyphs(
            String s,
            ImagingFont font,
            RectangleD sizeF,
            StringFormat2 stringFormat)
    {
        // Null or empty text yields an empty array before the font and format are checked.
        if (s == null || s.length() == 0)
        {
            return new TransformMatrix[0];
        }

        if (font == null)
        {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }

        if (stringFormat == null)
        {
            throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        TransformMatrix result = new TransformMatrix();

        // A non-positive width with a negative height returns the same default region object for
        // every range; otherwise non-positive sizes are replaced by that region's bounds and
        // written back into the caller's sizeF.
        if (sizeF.getWidth() <= 0)
        {
            if (sizeF.getHeight() < 0)
            {
                TransformMatrix[] emptyResult = new TransformMatrix[stringFormat.getRanges().length];

                for (int i = 0; i < stringFormat.getRanges().length; i++)
                {
                    emptyResult[i] = result;
                }

                return emptyResult;
            }

            sizeF.setWidth(result.getBounds().width);
        }

        if (sizeF.getHeight() <= 0)
        {
            sizeF.setHeight(result.getBounds().height);
        }

        IntPoint[] ranges = stringFormat.getRanges();
        if (ranges == null || ranges.length == 0)
        {
            return new TransformMatrix[0];
        }

        // Ranges are (start, length) pairs: for "hello", (3, 2) is accepted, (3, 3) or a negative
        // start throws.
        for (IntPoint range : stringFormat.getRanges())
        {
            if (range.getX() + range.getY() > s.length() || range.getX() < 0)
            {
                throw new ArgumentException("Value of 'stringFormat' is invalid");
            }
        }

        ShapePath[] ps = new ShapePath[ranges.length];
        for (int i = 0; i < ps.length; i++)
        {
            ps[i] = new ShapePath();
        }

        TextLayout2 textLayout = new TextLayout2(this, s, font, getGraphics2().getFontRenderContext(), stringFormat,
            sizeF.getWidth(), sizeF.getHeight(), true);

        for (TextPortion portion = textLayout.nextLine(); portion != null; portion = textLayout.nextLine())
        {
            for (int i = 0; i < ranges.length; i++)
            {
                int start = ranges[i].getX();
                int len = ranges[i].getY();

                // A hotkey prefix shortens a range that contains "&" by one character.
                if (s.substring(start, start + len).contains("&") && stringFormat.getHotkeyPrefix() != 0)
                {
                    len--;
                }

                int end = start + len;

                int left = portion.getStartIndex();
                // Ranges that end at or before this line's start, or begin at or after its end,
                // contribute nothing for this line.
                if (start >= portion.getEndIndex() || end <= left)
                {
                    continue;
                }

                float leftOffset;
                // A range starting before this line is clipped to the line start with no offset.
                if (start > left)
                {
                    leftOffset = portion.getAdvanceBetween(left, start);
                }
                else
                {
                    start = left;
                    leftOffset = 0;
                }

                // If the range ends inside the line its width is the advance between start and
                // end; otherwise it runs to the end of the line's advance.
                float lenWidth = end < portion.getEndIndex()
                    ? portion.getAdvanceBetween(start, end)
                    : portion.getAdvance() - leftOffset;
                float lenHeight = portion.getLeading() + portion.getDescent();

                // The rectangle origin starts at the ascent and baseline offset; in vertical text
                // the offset is added to y and the descent subtracted from x, in horizontal text
                // it is added to x.
                float x = portion.getAscent();
                float y = portion.getBaselineOffset();

                if (stringFormat.isDirectionVertical())
                {
                    y += leftOffset;
                    x -= portion.getDescent();
                }
                else
                {
                    x += leftOffset;
                    if (stringFormat.getLineAlignment() == 0)
                    {
                        y -= portion.getLeading();
                    }
                }

                // A line that would extend below the layout's total height is shortened to the
                // remaining space; vertical right-to-left text instead shifts x by that amount and
                // shrinks the height by it.
                if (portion.getLineHeight() + lenHeight > textLayout.getMultiLineHeight())
                {
                    float over = textLayout.getMultiLineHeight() - portion.getLineHeight();
                    if (stringFormat.isDirectionVertical() && stringFormat.isDirectionRightToLeft())
                    {
                        x += over; // move up lines
                        lenHeight -= over;
                    }
                    else
                    {
                        lenHeight = over;
                    }
                }

                // Vertical text swaps the rectangle's width and height; positions are truncated to
                // int and sizes rounded up.
                if (stringFormat.isDirectionVertical())
                {
                    ps[i].addRectangle(
                        (int) (x + sizeF.getX()),
                        (int) (y + sizeF.getY()),
                        (float) Math.ceil(lenHeight), (float) Math.ceil(lenWidth));
                }
                else
                {
                    ps[i].addRectangle(
                        (int) (x + sizeF.getX()),
                        (int) (y + sizeF.getY()),
                        (float) Math.ceil(lenWidth),
                        (float) Math.ceil(lenHeight));
                }
            }
        }

        // apply transform
        AffineTransform transform = textLayout.getTransform();
        // The same layout transform is applied to every range's path.
        if (transform != null)
        {
            for (ShapePath p : ps)
            {
                p.getCommands().transform(transform);
            }
        }

        TransformMatrix[] regions = new TransformMatrix[ranges.length];
        for (int i = 0; i < regions.length; i++)
        {
            // A negative box size falls back to the current clip region.
            if (sizeF.getWidth() < 0 || sizeF.getHeight() < 0)
            {
                regions[i] = getPaint2();
            }
            else
            {
                regions[i] = new TransformMatrix(ps[i]);
            }
        }

        return regions;
    }

    @Override
    public SizeF2 measureString(
            String s,
            ImagingFont font)
    {
        // Unbounded in both directions, so the result is the natural size of the text.
        return measureStringInternal(s, font, (StringFormat2) null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, (int[])null);
    }

    @Override
    public SizeF2 measureStringWith(String s, ImagingFont font, SizeF2 layout) {
        return measureStringFormat(s, font, layout.copy(), null);
    }

    @Override
    public SizeF2 measureStringN(String s, ImagingFont font, int width) {
        return measureStringNFormat(s, font, width, null);
    }

    @Override
    public SizeF2 measureStringFormat(
            String s,
            ImagingFont font,
            SizeF2 layout,
            StringFormat2 format) {
        return measureStringInternal(s, font, format, layout.getWidth(), layout.getHeight(), null);
    }

    @Override
    public SizeF2 measureStringNFormat(
            String s,
            ImagingFont font,
            int width,
            StringFormat2 format)
    {
        // The width is taken as given and the height left effectively unlimited.
        return measureStringInternal(s, font, format, width, 2.1474836E09F, null);
    }

    @Override
    public SizeF2 measureStringXFormat(String s, ImagingFont font, PathPoint origin, StringFormat2 format)
    {
        // The origin is not used; only the text's natural size matters.
        return measureStringInternal(s, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    /**
     * Both outputs are zeroed first; linesFilled receives element 0 (the layout's char count) and
     * charsFitted element 1 (chars consumed).
     */
    @Override
    public SizeF2 measureStringFull(String s, ImagingFont font, SizeF2 layout, StringFormat2 format, int[] charsFitted, int[] linesFilled)
    {
        linesFilled[0] = 0;
        charsFitted[0] = 0;

        int[] intCharsFitted = new int[2];

        SizeF2 result = measureStringInternal(s, font, format, layout.getWidth(), layout.getHeight(), intCharsFitted);

        linesFilled[0] = intCharsFitted[0];
        charsFitted[0] = intCharsFitted[1];
        return result;
    }

    /**
     * Runs the same font and text preparation as drawing, lays the text out in measure mode and
     * returns its size, clamped to the layout box unless the format is NoClip.
     */
    private SizeF2 measureStringInternal(
            String s,
            ImagingFont fontOriginal,
            StringFormat2 format,
            float layoutWidth,
            float layoutHeight,
            int[] intCharsFitted)
    {
        if (s == null || s.isEmpty())
        {
            return SizeF2.Empty.copy();
        }

        if (fontOriginal == null)
        {
            throw new ArgumentNullException("font");
        }

        // Non-positive layout sizes mean unbounded and are replaced by Integer.MAX_VALUE.
        if (layoutWidth <= 0)
        {
            layoutWidth = MAX_INT;
        }

        if (layoutHeight <= 0)
        {
            layoutHeight = MAX_INT;
        }

        if (intCharsFitted != null)
        {
            intCharsFitted[0] = 0;
            intCharsFitted[1] = 0;
        }

        SizeF2 result;
        // The text hint is restored in finally so any change made while measuring does not reach
        // the caller.
        int oldTextHint = getStrokeCapValue();
        try
        {
            s = FontMetricsUtil.markSymbolFont(fontOriginal.getName(), s);
            s = FontMetricsUtil.replaceEllipsis(fontOriginal, s);

            ImagingFont font = FontMetricsUtil.findFallbackFont(fontOriginal, s);
            String familyName = font.getName();

            ImagingFont fontTmp = substituteFont(font);
            boolean isSubstFont = !familyName.equalsIgnoreCase(fontTmp.getName());
            if (isSubstFont)
            {
                fontTmp = FontMetricsUtil.resolveFallbackFont(fontTmp, s, 1);
            }
            font = fontTmp;

            s = stripNulls(s);
            s = removeCombiningMarks(s);

            font = StringEscaper.convertFont(this, font);
            fontOriginal = StringEscaper.convertFont(this, fontOriginal);

            font = StringEscaper.applyFormat(font, format, getStrokeCapValue());
            TextLayout2 textLayout = new TextLayout2(this, s, font,
                    fontOriginal, getGraphics2().getFontRenderContext(), format, layoutWidth, layoutHeight, true);

            int charFitted = textLayout.getCharCount();
            float width = textLayout.getWidth();
            float height = textLayout.getHeight();
            // Vertical text reports its extents swapped, so width and height are exchanged.
            if ((format != null) && format.isDirectionVertical())
            {
                float t = height;
                height = width;
                width = t;
            }

            if (intCharsFitted != null)
            {
                intCharsFitted[0] = charFitted;
                intCharsFitted[1] = textLayout.getCharsConsumed();
            }

            // Clamping keeps the size inside the box: a measured width of 300 with a layout width
            // of 200 returns 200.
            if (format == null || !format.isNoClip())
            {
                if (width > layoutWidth)
                {
                    width = layoutWidth;
                }

                if (height > layoutHeight)
                {
                    height = layoutHeight;
                }
            }

            result = new SizeF2(width, height);
        } finally {
            setStrokeCapValue(oldTextHint);
        }
        return result;
    }

    /**
     * Order 0 is used when none is given.
     */
    @Override
    public void setTransform(AffineMatrix matrix) {
        setTransform(matrix, 0);
    }

    @Override
    public void setTransform(AffineMatrix matrix, int order)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }

        // A non-invertible matrix is rejected because userTransform is built by inverting the base
        // matrix.
        if (!matrix.isInvertible())
        {
            throw new ArgumentException("Value of 'matrix' is invalid");
        }

        applyTransform(matrix.getTransform(), order);
        // userTransform is refreshed after every transform change so getPaint2 maps the clip
        // through the current inverse.
        userTransform = toAffine(getTransform2());
    }

    @Override
    public void resetTransform() {
        // Clears the clip and sets userTransform to identity; the base matrix itself is left as it
        // is.
        userTransform = new AffineTransform();
        applyClip((Shape) null);
    }

    @Override
    public void resetTransform2() {
        // Resets the world transform itself and userTransform together; the clip is not touched.
        getBaseMatrix().setIdentity();
        userTransform = new AffineTransform();
    }

    @Override
    public void rotate(float angle) {
        rotate(angle, 0);
    }

    @Override
    public void rotate(float angle, int order)
    {
        // The angle is in degrees.
        applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
        userTransform = toAffine(getTransform2());
    }

    @Override
    public void translate(float sx, float sy) {
        translateMode(sx, sy, 0);
    }

    /**
     * translate passes its values here, and they are applied as a scale; a zero factor would make
     * the matrix singular, so it throws.
     */
    @Override
    public void translateMode(float x, float y, int order)
    {
        if (x == 0 || y == 0)
        {
            throw new ArgumentException("Value of 'sx' or 'sy' is invalid");
        }

        applyTransform(AffineTransform.getScaleInstance(x, y), order);
        userTransform = toAffine(getTransform2());
    }

    @Override
    public void setPenStyle(RectangleD rect) {
        setPenMode(rect.copy(), 0);
    }

    /**
     * Mode 0 replaces the current clip with the path.
     */
    @Override
    public void clipShape(ShapePath path) {
        clipShapeMode(path, 0);
    }

    @Override
    public void setBrushStyle(IntRect rect) {
        setBrushMode(rect.copy(), 0);
    }

    @Override
    public void drawOnto(GraphicsRenderer graphics) {
        drawOntoMode(graphics, 0);
    }

    @Override
    public void setPaintRule(TransformMatrix rgn) {
        setPaintMode(rgn, 0);
    }

    /**
     * Takes the other renderer's clip region and, unless it is the default full region, maps it
     * through the inverse of that renderer's base transform and the inverse of its world transform
     * before combining it here.
     */
    @Override
    public void drawOntoMode(GraphicsRenderer graphics, int combineMode)
    {
        if (graphics == null)
        {
            throw new NullPointerException();
        }

        TransformMatrix region = graphics.getPaint2();

        AffineTransform toTransform = new AffineTransform();
        AffineTransform fromTransform = new AffineTransform();
        try
        {
            // If either inverse cannot be built the failure is logged and identity is used for it
            // and for any inverse not yet built.
            toTransform = buildBaseTransform(graphics).createInverse();
            fromTransform = graphics.getTransform2().getTransform().createInverse();
        }
        catch (NoninvertibleTransformException ex)
        {
            TraceWriter.writeText(ex.getMessage());
        }

        Area area = region.getArea();
        if (!TransformMatrix.isSameRegion(region, new TransformMatrix()))
        {
            area.transform(toTransform);
            area.transform(fromTransform);
        }

        applyArea(area, combineMode);
    }

    @Override
    public void setBrushMode(IntRect rect, int combineMode) {
        setPenMode(RectangleD.fromIntRect(rect), combineMode);
    }

    @Override
    public void setPenMode(RectangleD rect, int combineMode) {
        applyArea(new Area(rect.toShape()), combineMode);
    }

    /**
     * Infinite regions go through applyRegionMode; finite ones are cloned before being
     * transformed.
     */
    @Override
    public void setPaintMode(TransformMatrix region, int combineMode)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        if (region.isInfiniteFor(this))
        {
            applyRegionMode(region, combineMode);
        }
        else
        {
            applyArea((Area) region.getArea().clone(), combineMode);
        }
    }

    @Override
    public void clipShapeMode(ShapePath path, int combineMode)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        applyArea(new Area(AreaConverter.toShape(path.getCommands())), combineMode);
    }

    /**
     * Combines an infinite region with the clip without building an infinite area: replace or
     * union clears the clip, intersect clears it only when the current clip is also infinite, and
     * modes 3 to 5 fall back to the area path.
     */
    private void applyRegionMode(TransformMatrix region, int combineMode)
    {
        Area area = (Area) region.getArea().clone();
        boolean isInfinite = getPaint2().isInfiniteFor(this);

        switch (combineMode)
        {
            case 0:
                applyClip(null);
                break;

            case 1:
                if (isInfinite)
                {
                    applyClip(null);
                }
                else
                {
                    applyArea(area, combineMode);
                }
                break;

            case 2:
                applyClip(null);
                break;

            case 3:
            case 4:
            case 5:
                applyArea(area, combineMode);
                break;

            default:
                throw new ArgumentException();
        }
    }

    /**
     * Maps the area into device space through the world transform and then the
     * resolution/page-scale transform, then replaces (mode 0) or combines it with the current
     * clip.
     */
    private void applyArea(Area area, int combineMode)
    {
        Shape shapeSrc = AffineFactory.toAwtShape(AffineFactory.transformShape(
                AffineFactory.transformShape(area, getTransform2().getTransform()), buildEffectiveTransform(this)));

        // Replace refreshes userTransform before setting the clip.
        if (combineMode == 0)
        {
            userTransform = toAffine(getTransform2());
            applyClip(shapeSrc);
        }
        else
        {
            Shape shapeDest = getGraphics2().getClip();

            // With no clip the old mask is the default full region, so intersecting gives just the
            // new area.
            Shape oldClip = shapeDest == null ? new TransformMatrix().getArea() : shapeDest;

            Area normalizedOldMask = new Area(AffineFactory.toAwtShape(oldClip));
            Area normalizedNewMask = new Area(shapeSrc);

            switch (combineMode)
            {
                // Mode 1 intersects: an old clip (0,0,100,100) with a new (50,50,100,100) leaves
                // (50,50,50,50); 2 unions, 3 keeps the symmetric difference, 4 removes the new
                // area from the old.
                case 1:
                    normalizedOldMask.intersect(normalizedNewMask);
                    applyClip(normalizedOldMask);
                    break;

                case 2:
                    normalizedOldMask.add(normalizedNewMask);
                    applyClip(normalizedOldMask);
                    break;

                case 3:
                    normalizedOldMask.exclusiveOr(normalizedNewMask);
                    applyClip(normalizedOldMask);
                    break;

                case 4:
                    normalizedOldMask.subtract(normalizedNewMask);
                    applyClip(normalizedOldMask);
                    break;

                // Mode 5 keeps the part of the new area outside the old clip and refreshes
                // userTransform afterwards.
                case 5:
                    normalizedNewMask.subtract(normalizedOldMask);
                    applyClip(normalizedNewMask);
                    userTransform = toAffine(getTransform2());
                    break;

                default:
                    throw new ArgumentException();
            }
        }
    }

    /**
     * Returns the inverse of a copy, leaving the argument unchanged; this is how userTransform is
     * derived.
     */
    static AffineTransform toAffine(AffineMatrix matrix)
    {
        AffineMatrix matrix1 = matrix.copy();
        matrix1.invert();
        return matrix1.getTransform();
    }

    /**
     * A null shape removes the clip; a rectangle at least as large as the default full region also
     * removes it, so later reads report the full region.
     */
    void applyClip(Shape shape)
    {
        if (shape == null)
        {
            getGraphics2().setClip(null);
        }
        else
        {
            Shape normalized = AffineFactory.normalizeShape(shape);
            // Only shapes that normalize to a double-precision rectangle get the full-region test;
            // any other shape is set as given, not in normalized form.
            if (normalized instanceof Rectangle2D.Double)
            {
                Rectangle image = new TransformMatrix().getBounds();
                Rectangle2D.Double rect = (Rectangle2D.Double) normalized;

                // a rectangle covering the whole region means no clip
                if (rect.getWidth() >= image.width && rect.getHeight() >= image.height)
                {
                    getGraphics2().setClip(null);
                }
                else
                {
                    getGraphics2().setClip(rect);
                }
            }
            else
            {
                getGraphics2().setClip(shape);
            }
        }
    }

    /**
     * Always multiplies resolution over base DPI, page scale and a text-mode factor: at twice the
     * base DPI with page scale 1.5 the scale is 3 times that factor.
     */
    static AffineTransform buildBaseTransform(GraphicsRenderer graphics)
    {
        AffineTransform transform = new AffineTransform();

        {
            AffineTransform m = new AffineTransform();
            m.scale(graphics.getResolutionX() / AffineFactory.getBaseDpiX(), graphics.getResolutionY() / AffineFactory.getBaseDpiY());
            transform.concatenate(m);
        }

        {
            AffineTransform m = new AffineTransform();
            m.scale(graphics.getPageScale(), graphics.getPageScale());
            transform.concatenate(m);
        }

        {
            AffineTransform m = new AffineTransform();
            double interpol = AffineFactory.scaleComponent(graphics.getTextMode(), 1, 1.0);
            m.scale(interpol, interpol);
            transform.concatenate(m);
        }

        return transform;
    }

    /**
     * Like buildBaseTransform, except that the resolution scale is skipped for identity text modes
     * and the page scale is skipped for text mode 1.
     */
    static AffineTransform buildEffectiveTransform(GraphicsRenderer graphics)
    {
        AffineTransform transform = new AffineTransform();

        if (!AffineFactory.isIdentity(graphics.getTextMode()))
        {
            AffineTransform m = new AffineTransform();
            m.scale(graphics.getResolutionX() / AffineFactory.getBaseDpiX(), graphics.getResolutionY() / AffineFactory.getBaseDpiY());
            transform.concatenate(m);
        }

        if (graphics.getTextMode() != 1)
        {
            AffineTransform m = new AffineTransform();
            m.scale(graphics.getPageScale(), graphics.getPageScale());
            transform.concatenate(m);
        }

        {
            AffineTransform m = new AffineTransform();
            double interpol = AffineFactory.scaleComponent(graphics.getTextMode(), 1, 1.0);
            m.scale(interpol, interpol);
            transform.concatenate(m);
        }

        return transform;
    }

    /**
     * A non-invertible transform is logged and identity returned instead.
     */
    static AffineTransform buildInverseTransform(GraphicsRenderer graphics)
    {
        AffineTransform transform = buildEffectiveTransform(graphics);

        try
        {
            return transform.createInverse();
        }
        catch (NoninvertibleTransformException ex)
        {
            TraceWriter.writeText(ex.getMessage());
        }

        return new AffineTransform();
    }

    /**
     * Applies the world transform to each point in place; x and y are not used.
     */
    @Override
    public void transformPoints(int x, int y, PathPoint[] pathPoints)
    {
        AffineTransform transform = getTransform2().getTransform();

        float[] points = new float[2];
        for (PathPoint pt : pathPoints)
        {
            points[0] = pt.getX();
            points[1] = pt.getY();

            transform.transform(points, 0, points, 0, 1);

            pt.setX(points[0]);
            pt.setY(points[1]);
        }
    }

    @Override
    public void transformIntPoints(int x, int y, PointDefaults[] points)
    {
        AffineTransform transform = getTransform2().getTransform();

        float[] pts = new float[2];
        for (PointDefaults pt : points)
        {
            pts[0] = pt.getX();
            pts[1] = pt.getY();

            transform.transform(pts, 0, pts, 0, 1);

            // Results are truncated toward zero: 2.7 becomes 2 and -2.7 becomes -2.
            pt.setX((int)pts[0]);
            pt.setY((int)pts[1]);
        }
    }

    @Override
    public void setOrigin(int dx, int dy) {
        translateOrigin(dx, dy);
    }

    /**
     * Shifts only the clip: it is mapped back to user space, translated by dx, dy and mapped
     * forward again; with no clip nothing happens.
     */
    @Override
    public void translateOrigin(float dx, float dy)
    {
        if (getGraphics2().getClip() != null)
        {
            Shape clip = getGraphics2().getClip();

            AffineTransform baseTransform = getTransform2().getTransform();
            AffineTransform effectiveTransform = buildEffectiveTransform(this);

            try
            {
                AffineTransform leftInverseTransform = baseTransform.createInverse();
                AffineTransform inverseTransform = effectiveTransform.createInverse();

                clip = inverseTransform.createTransformedShape(clip);
                clip = leftInverseTransform.createTransformedShape(clip);
            }
            catch (NoninvertibleTransformException ex)
            {
                // If an inverse fails the translation is applied to the clip as far as it was
                // mapped back.
                TraceWriter.writeText(ex.getMessage());
            }

            Shape localShape = AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(clip);

            localShape = baseTransform.createTransformedShape(localShape);
            localShape = effectiveTransform.createTransformedShape(localShape);

            applyClip(new Area(localShape));
        }
    }

    @Override
    public void translateTransform(float dx, float dy) {
        translateOffset(dx, dy, 0);
    }

    /**
     * Translation is combined into the world transform with the given order.
     */
    @Override
    public void translateOffset(float dx, float dy, int order)
    {
        applyTransform(AffineTransform.getTranslateInstance(dx, dy), order);
        userTransform = toAffine(getTransform2());
    }

    /**
     * Returns the clip in user space: no clip gives the default full region, an empty clip a
     * region marked empty, otherwise the device area is mapped back through the inverse device
     * transform and userTransform.
     */
    @Override
    public TransformMatrix getPaint2()
    {
        Area clipArea;
        Shape realClip = getGraphics2().getClip();
        if (realClip == null)
        {
            return new TransformMatrix(); // full region
        }

        clipArea = new Area(realClip);

        // check for degenerate region
        if (clipArea.isEmpty())
        {
            TransformMatrix degenerated = new TransformMatrix();
            degenerated.markEmpty();
            return degenerated;
        }

        Area area = clipArea.createTransformedArea(buildInverseTransform(this));
        return toRegion(area.createTransformedArea(userTransform));
    }

    /**
     * A null shape gives null; otherwise the shape becomes a path-backed region.
     */
    private TransformMatrix toRegion(Shape realClip)
    {
        if (realClip == null)
        {
            return null;
        }

        ShapePath path = ShapePath.fromShape(realClip);
        return new TransformMatrix(path);
    }

    /**
     * Returns the bounds of the clip (or of the full region) mapped back to user space; unlike
     * getPaint2 it inverts the current world transform directly.
     */
    @Override
    public RectangleD getPen()
    {
        Area clipArea;
        Shape realClip = getGraphics2().getClip();
        if (realClip == null)
        {
            clipArea = new TransformMatrix().getArea();
        }
        else
        {
            clipArea = new Area(realClip.getBounds2D());
        }

        Area area = clipArea.createTransformedArea(buildInverseTransform(this));

        Rectangle2D rect2D = new Area(area).createTransformedArea(toAffine(getTransform2())).getBounds2D();

        double x = rect2D.getX();
        double y = rect2D.getY();
        double width = rect2D.getWidth();
        double height = rect2D.getHeight();

        return new RectangleD((float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public int getAlphaRule() {
        return qualityState.getMode();
    }

    @Override
    public void setAlphaRule(int value) {
        qualityState.setMode(value);
    }

    @Override
    public int getStrokeCap() {
        return qualityState.getLevel();
    }

    /**
     * Stores the level, then sets alpha interpolation to speed for 0, 1 and 4 and to quality for 2
     * and 3; other values leave that hint unchanged.
     */
    @Override
    public void setStrokeCap(int value)
    {
        qualityState.setLevel(value);
        {
            RenderingHints antialiasingRenderingHints = getGraphics2().getRenderingHints();
            switch (value) {
                case 0:
                case 1:
                case 4:
                    antialiasingRenderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
                    break;

                case 2:
                case 3:
                    antialiasingRenderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
                    break;

                default:
                    break;
            }

            getGraphics2().setRenderingHints(antialiasingRenderingHints);
        }
    }

    @Override
    public float getResolutionX() {
        return resolutionX;
    }

    @Override
    public float getResolutionY() {
        return resolutionY;
    }

    /**
     * Reads the interpolation hint back into a code: bilinear keeps 3, 6 or 2 and otherwise
     * reports 3, bicubic keeps 4, 7 or 1 and otherwise reports 4, nearest neighbour reports 5, and
     * anything else or no hint reports 0.
     */
    @Override
    public int getStrokeHint()
    {
        RenderingHints renderingHandlers = getGraphics2().getRenderingHints();
        if (renderingHandlers.containsKey(RenderingHints.KEY_INTERPOLATION))
        {
            Object value = renderingHandlers.get(RenderingHints.KEY_INTERPOLATION);
            if (value == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            {
                if (interpolationValue == 3
                    || interpolationValue == 6
                    || interpolationValue == 2)
                {
                    return interpolationValue;
                }
                interpolationValue = 3;
            }
            else if (value == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            {
                if (interpolationValue == 4
                    || interpolationValue == 7
                    || interpolationValue == 1)
                {
                    return interpolationValue;
                }
                interpolationValue = 4;
            }
            else if (value == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
            {
                interpolationValue = 5;
            }
            else
            {
                interpolationValue = 0;
            }
        }
        else
        {
            interpolationValue = 0;
        }

        return interpolationValue;
    }

    /**
     * 0, 1, 3 and 6 select bilinear (0 and 1 are stored as 3); 2, 4 and 7 select bicubic (2 is
     * stored as 7); 5 selects nearest neighbour; anything else throws. So setStrokeHint(2) makes
     * getStrokeHint return 7.
     */
    @Override
    public void setStrokeHint(int value)
    {
        RenderingHints nearestRenderingHints = getGraphics2().getRenderingHints();
        switch (value) {

            case 0:
            case 1:
            case 3:
            case 6:

                requestedInterpolation = value;
                interpolationValue = (value != 1 && value != 0) ? value : 3;
                nearestRenderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                break;

            case 2:
            case 4:
            case 7:

                requestedInterpolation = value;
                interpolationValue = value == 2 ? 7 : value;
                nearestRenderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                break;

            case 5:

                requestedInterpolation = value;
                interpolationValue = value;
                nearestRenderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
                break;

            default:
                throw new ArgumentException("InterpolationMode is wrong: " + value, "InterpolationMode");
        }

        getGraphics2().setRenderingHints(nearestRenderingHints);
    }

    /**
     * True when the current clip region is empty for this renderer.
     */
    @Override
    public boolean isAntialiased()
    {
        return getPaint2().isEmptyFor(this);
    }

    /**
     * True when the clip region is empty or its visible bounds from getPen2 are empty.
     */
    @Override
    public boolean isInvertible()
    {
        if (getPaint2().isEmptyFor(this))
        {
            return true;
        }

        return getPen2().isEmpty();
    }

    @Override
    public float getPageScale() {
        return pageScale;
    }

    @Override
    public void setPageScale(float value)
    {
        if (value <= 0.0f)
        {
            throw new ArgumentException("PageScale property's value can not be less or equal to zero");
        }

        this.pageScale = value;
    }

    @Override
    public int getTextMode() {
        return compositeMode;
    }

    @Override
    public void setTextMode(int value)
    {
        if (value == 0)
        {
            throw new ArgumentException("Bad argument", "value");
        }

        compositeMode = value;
    }

    /**
     * World transform scaled for the text mode and page scale; text drawing runs under it.
     */
    AffineTransform getEffectiveTransform()
    {
        return AffineFactory.scaledTransform(getTransform2().getTransform(), getTextMode(), getPageScale());
    }

    @Override
    public int getInterpolation() {
        return renderMode;
    }

    @Override
    public void setInterpolation(int value) {
        renderMode = value;
    }

    @Override
    public PointDefaults getFont()
    {
        return origin;
    }

    @Override
    public void setFont(PointDefaults origin)
    {
        if (origin == null)
        {
            throw new ArgumentNullException("Argument cannot be null");
        }

        this.origin = origin;
    }

    int getPreviousAntialias()
    {
        return antialiasMode;
    }

    /**
     * Derives a code from the hints: antialiasing on gives 4, or 3 when rendering is set to speed;
     * default, off or missing gives 3. After setAntialiasing(2) this returns 4.
     */
    @Override
    public int getAntialiasing()
    {
        RenderingHints renderingHandlers = getGraphics2().getRenderingHints();
        if (renderingHandlers.containsKey(RenderingHints.KEY_ANTIALIASING))
        {
            Object value = renderingHandlers.get(RenderingHints.KEY_ANTIALIASING);
            if (value == RenderingHints.VALUE_ANTIALIAS_ON)
            {
                if (renderingHandlers.containsKey(RenderingHints.KEY_RENDERING))
                {
                    Object value1 = renderingHandlers.get(RenderingHints.KEY_RENDERING);
                    if (value1 == RenderingHints.VALUE_RENDER_QUALITY) {
                        return 4;
                    } else if (value1 == RenderingHints.VALUE_RENDER_SPEED) {
                        return 3;
                    }
                }
                return 4;
            }
            else if (value == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
            {
                return 3;
            }
        }
        return 3;
    }

    /**
     * 0, 1 and 3 turn antialiasing off with speed rendering; 2 and 4 turn it on with quality
     * rendering; other values throw after the raw value has already been stored.
     */
    @Override
    public void setAntialiasing(int value) {
        antialiasMode = value;
        {
            RenderingHints antialiasingRenderingHints = getGraphics2().getRenderingHints();
            switch (value) {
                case 0:
                case 1:
                case 3:
                    antialiasingRenderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
                    antialiasingRenderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                    break;

                case 2:
                case 4:
                    antialiasingRenderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                    antialiasingRenderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    break;

                default:
                    throw new ArgumentException("Invalid parameter used.");
            }
            getGraphics2().setRenderingHints(antialiasingRenderingHints);
        }
    }

    @Override
    public int getRenderHint() {
        return smoothingLevel;
    }

    @Override
    public void setRenderHint(int value) {
        if (value < 0 || value > 12)
        {
            throw new ArgumentException();
        }
        smoothingLevel = value;
    }

    @Override
    public int getStrokeCapValue() {
        return textAntialiasMode;
    }

    /**
     * Codes 0 to 5 set text antialiasing (on, off, on, GASP, on, on) and fractional metrics (on
     * only for 2, 4 and 5); other values are stored but change no hint.
     */
    @Override
    public void setStrokeCapValue(int value)
    {
        textAntialiasMode = value;
        {
            RenderingHints antialiasingRenderingHints = getGraphics2().getRenderingHints();
            switch (value)
            {
                case 0:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;

                case 1:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;

                case 2:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;

                case 3:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
                    break;

                case 4:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;

                case 5:
                    antialiasingRenderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    antialiasingRenderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
                    break;

                default:
                    break;
            }
            getGraphics2().setRenderingHints(antialiasingRenderingHints);
        }
    }

    /**
     * Returns a copy, so changing the result does not affect this renderer.
     */
    @Override
    public AffineMatrix getTransform2() {
        return getBaseMatrix().copy();
    }

    /**
     * The new values are copied into the existing base matrix, then userTransform is refreshed.
     */
    @Override
    public void setCurrentTransform(AffineMatrix value)
    {
        if (value == null)
        {
            throw new NullPointerException("Value of 'value' cannot be null");
        }

        if (!value.isInvertible())
        {
            throw new ArgumentException("Value of 'value' is invalid");
        }

        value.copyTo(getBaseMatrix());
        userTransform = toAffine(getTransform2());
    }

    /**
     * Returns the clipBounds field itself.
     */
    @Override
    public Shape getClipShape() {
        return clipBounds;
    }

    /**
     * Returns the image unchanged when both factors are within 1e-6 of 1 after taking absolute
     * values; otherwise copies the ARGB channels into an x, y, channel array, scales them with the
     * reciprocal factors (kdx = -2 gives kx = 0.5) and writes them into a copy of the same width
     * and height.
     */
    static Bitmap resampleImage(Bitmap image, float kdx, float kdy)
    {
        kdx = Math.abs(kdx);
        kdy = Math.abs(kdy);

        if (Math.abs(1.0f - kdx) <= 1e-06f && Math.abs(1.0f - kdy) <= 1e-06f)
        {
            return image;
        }

        float kx = 1.0f / kdx;
        float ky = 1.0f / kdy;

        Bitmap b;
        // Indexed sources are first drawn into a new bitmap so pixels can be written freely; other
        // sources are deep-cloned.
        if (BaseImage.isIndexed(image.getPixelFormat()))
        {
            b = new Bitmap(image.getWidth5(), image.getHeight4(), 2498570);

            GraphicsRenderer.createPrimary(b).drawImage(image, new PointDefaults(0, 0));
        }
        else
        {
            b = (Bitmap) image.deepClone();
        }

        int wi = image.getWidth5();
        int he = image.getHeight4();

        int[][][] poss = new int[wi][he][4];
        for (int x = 0; x < wi; x++)
        {
            for (int y = 0; y < he; y++)
            {
                ArgbColor col = image.getPixel(x, y);
                poss[x][y][0] = col.getA() & 0xff;
                poss[x][y][1] = col.getR() & 0xff;
                poss[x][y][2] = col.getG() & 0xff;
                poss[x][y][3] = col.getB() & 0xff;
            }
        }

        ColorScaler.scaleChannels(poss, kx, ky);

        for (int x = 0; x < wi; x++)
        {
            for (int y = 0; y < he; y++)
            {
                b.setPixel(x, y, ArgbColor.fromArgb(poss[x][y][0], poss[x][y][1], poss[x][y][2], poss[x][y][3]));
            }
        }

        return b;
    }

    private static String stripNulls(String text) {
        return text.replaceAll("\0", "");
    }

    /**
     * Fonts that StringEscaper flags are replaced by Times New Roman with the same size, style,
     * units, charset and vertical setting.
     */
    private static ImagingFont substituteFont(ImagingFont font)
    {
        if (StringEscaper.needsFallback(font))
        {
            return new ImagingFont("Times New Roman", font.getSize(),
                font.getStyleFlags(), font.getUnits(), font.getCharset(), font.isVertical());
        }

        return font;
    }

    /**
     * Returns the visible clip bounds in user space: the clip bounds intersected with the image
     * rectangle mapped through the inverse world transform, or empty when either is empty.
     */
    @Override
    public RectangleD getPen2()
    {
        if (getPaint2().isEmptyFor(this))
        {
            return RectangleD.Empty;
        }

        Rectangle2D bounds = getPen().toShape();
        Rectangle2D clipBnds = (Rectangle2D) clipBounds.clone();
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0)
        {
            return RectangleD.Empty;
        }

        // The intersection is written into bounds, which is then returned.
        Rectangle2D.intersect(bounds, toAffine(getTransform2()).createTransformedShape(clipBnds).getBounds2D(), bounds);

        return new RectangleD(bounds);
    }

    /**
     * Combines the given transform into the base matrix's transform using the order flag.
     */
    private void applyTransform(AffineTransform transform, int order)
    {
        AffineMatrix.combine(getBaseMatrix().getTransform(), transform, order);
    }

    /**
     * Plays the whole metafile into the parallelogram given by the points, using the effect mode
     * chosen for its format.
     */
    @Override
    public void renderToX(Metafile metafile, PathPoint[] destPoints, GraphicsRenderer.RenderPredicateDelegate renderPredicate)
    {
        RectangleD src = metafile.getBounds(new int[1]);
        renderToGlyphsPen(metafile, destPoints, src, getEffectMode(metafile), renderPredicate);
    }

    @Override
    public void renderToW(Metafile metafile, PointDefaults[] destPoints, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToX(metafile, PathPoint.fromPointDefaults(destPoints), renderPredicate);
    }

    @Override
    public void renderToGlyph(Metafile metafile, PointDefaults destPoint, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToGlyphX(metafile, PathPoint.fromPointDefaults(destPoint), renderPredicate);
    }

    @Override
    public void renderToGlyphX(Metafile metafile, PathPoint destPoint, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        RectangleD src = metafile.getBounds(new int[1]);
        renderToGlyphPen(metafile, destPoint, src, getEffectMode(metafile), renderPredicate);
    }

    @Override
    public void renderToBrush(Metafile metafile, IntRect dest, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToPen(metafile, RectangleD.fromIntRect(dest), renderPredicate);
    }

    @Override
    public void renderToPen(Metafile metafile, RectangleD dest, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        RectangleD src = metafile.getBounds(new int[1]);
        renderToGradientPen(metafile, dest, src, getEffectMode(metafile), renderPredicate);
    }

    @Override
    public void renderToGlyphBrush(Metafile metafile, PointDefaults destPoint, IntRect src, int sx, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToGlyphPen(metafile, PathPoint.fromPointDefaults(destPoint), RectangleD.fromIntRect(src), sx, renderPredicate);
    }

    /**
     * Sizes the target from the source rectangle converted by the effect mode and scaled by the
     * viewport-to-pixel ratio, then builds the top-left, top-right and bottom-left points for the
     * general overload.
     */
    @Override
    public void renderToGlyphPen(Metafile metafile, PathPoint destPoint, RectangleD src, int sx, GraphicsRenderer.RenderPredicateDelegate renderPredicate)
    {
        Rectangle2D.Float viewPort = metafile.getImageSource().getBounds3();

        float kx = (float) viewPort.getWidth() / metafile.getPixelWidth();
        float ky = (float) viewPort.getHeight() / metafile.getPixelHeight();

        float dx = (float) AffineFactory.scaleComponent(sx, 2, (double) src.getWidth());
        float dy = (float) AffineFactory.scaleComponent(sx, 2, (double) src.getHeight());

        PathPoint[] target = new PathPoint[]{
            destPoint,
            new PathPoint(destPoint.getX() + dx * kx, destPoint.getY()),
            new PathPoint(destPoint.getX(), destPoint.getY() + dy * ky)};

        renderToGlyphsPen(metafile, target, src, sx, renderPredicate);
    }

    @Override
    public void renderToGlyphsBrush(Metafile metafile, PointDefaults[] destPoint, IntRect src, int sx, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToGlyphsPen(metafile, PathPoint.fromPointDefaults(destPoint), RectangleD.fromIntRect(src), sx,
            renderPredicate);
    }

    /**
     * Maps the scaled source rectangle onto the three points, adds the DPI scale when mode is not
     * 2, replaces the clip with the target parallelogram while records play, then restores the
     * previous clip region.
     */
    @Override
    public void renderToGlyphsPen(Metafile metafile, PathPoint[] destPoints, RectangleD src, int sx,
                                     GraphicsRenderer.RenderPredicateDelegate renderPredicate)
    {
        int flags = 2;

        RectangleD pen = AffineFactory.scaleRect(sx, 2, src);

        AffineMatrix matrix = new AffineMatrix(pen, destPoints);
        // A singular or NaN mapping draws nothing.
        if (!matrix.isInvertible() || Double.isNaN(matrix.getTransform().getDeterminant()))
        {
            return;
        }

        AffineTransform textTransform = matrix.getTransform();

        AffineTransform compositeTransform = effectTransform(metafile, sx);
        if (compositeTransform != null)
        {
            textTransform.concatenate(compositeTransform);
        }

        TransformMatrix oldRegion = getPaint2();
        ShapePath textShape = buildCurve(destPoints);
        // clipShape uses mode 0, so the parallelogram replaces the clip rather than narrowing it;
        // the saved region is put back with the same mode afterwards.
        clipShape(textShape);

        applyEffectTransform(metafile, renderPredicate, textTransform);

        setPaintRule(oldRegion);
    }

    @Override
    public void renderToGradientBrush(Metafile metafile, IntRect dest, IntRect src, int sx, GraphicsRenderer.RenderPredicateDelegate renderPredicate) {
        renderToGradientPen(metafile, RectangleD.fromIntRect(dest), RectangleD.fromIntRect(src), sx, renderPredicate);
    }

    /**
     * Converts the destination rectangle into its top-left, top-right and bottom-left corners.
     */
    @Override
    public void renderToGradientPen(
            Metafile metafile,
            RectangleD dest,
            RectangleD src,
            int sx,
            GraphicsRenderer.RenderPredicateDelegate renderPredicate)
    {
        PathPoint[] pts = new PathPoint[3];
        pts[0] = new PathPoint(dest.getLeft(), dest.getTop());
        pts[1] = new PathPoint(dest.getRight(), dest.getTop());
        pts[2] = new PathPoint(dest.getLeft(), dest.getBottom());
        renderToGlyphsPen(metafile, pts, src, sx, renderPredicate);
    }

    /**
     * True only for WMF sources that do not use a reader strategy; those get mode 2, all others 3.
     */
    private boolean supportsEffect(Metafile metafile)
    {
        return metafile.getHeader().isWmf() && !((WmfMetafile) metafile.getImageSource()).usesReaderStrategy();
    }

    private int getEffectMode(Metafile metafile) {
        return supportsEffect(metafile) ? 2 : 3;
    }

    /**
     * Sets the Graphics2D transform to the source-to-target mapping pre-multiplied by the world
     * transform and the current device transform, then feeds each record to the predicate;
     * transform and resolution are restored in finally.
     */
    private void applyEffectTransform(Metafile metafile, GraphicsRenderer.RenderPredicateDelegate renderPredicate,  AffineTransform imageOrigin) {
        AffineTransform curTransform = getGraphics2().getTransform();
        float oldResolutionX = resolutionX;
        float oldResolutionY = resolutionY;
        try
        {
            imageOrigin.preConcatenate(baseMatrix.getTransform());
            if (curTransform != null)
                imageOrigin.preConcatenate(curTransform);
            getGraphics2().setTransform(imageOrigin);

            MetafileSource metafileSource = metafile.getImageSource();
            int metafileType = metafileSource.getType();
            // For source types 4 and 5 the resolution fields are replaced by values from the EMF
            // source during playback.
            if (metafileType == 4 || metafileType == 5)
            {
                EmfImage2 emf = (EmfImage2) metafileSource;
                resolutionX = emf.getWidth8();
                resolutionY = emf.getHeight6();
            }

            try
            {
                RecordEnumerator enumerator = metafile.enumerateRecords(this);
                while (enumerator.hasNext())
                {
                    renderPredicate.evaluate(metafile, (EmfRecord2) enumerator.next(), this, null);
                }
            }
            finally
            {
                // The enumeration is released even if a record fails.
                metafile.removeRecord(this);
            }
        }
        finally
        {
            resolutionX = oldResolutionX;
            resolutionY = oldResolutionY;
            getGraphics2().setTransform(curTransform);
        }
    }

    /**
     * Mode 2 needs no extra transform; other modes scale by this renderer's resolution over the
     * metafile DPI.
     */
    private AffineTransform effectTransform(Metafile metafile, int sx) {
        AffineTransform imageOrigin;
        if (sx != 2)
        {
            imageOrigin = AffineTransform.getScaleInstance(getResolutionX() / metafile.getDpiX(), getResolutionY() / metafile.getDpiY());
        }
        else
        {
            imageOrigin = null;
        }
        return imageOrigin;
    }

    // Builds the parallelogram spanned by the three destination points.
    private ShapePath buildCurve(PathPoint[] destPoints)
    {
        // The fourth corner is p1 + p2 - p0: for p0 (0,0), p1 (10,0), p2 (0,5) the centre is
        // (5,2.5) and the corner (10,5).
        PathPoint center = new PathPoint(
                (destPoints[1].getX() + destPoints[2].getX()) / 2f,
                (destPoints[1].getY() + destPoints[2].getY()) / 2f);
        return new ShapePath(
            new PathPoint[]
                {
                    destPoints[0], destPoints[1],
                    new PathPoint(2f * center.getX() - destPoints[0].getX(), 2f * center.getY() - destPoints[0].getY()),
                    destPoints[2]
                },
            new byte[] {0, 1, 1, 1});
    }

    /**
     * Same-type objects are compared field by field in isEqualImage.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null){
            return false;
        }
        if (!(obj instanceof ImageGraphics)){
            return false;
        }
        return isEqualImage(this, obj);
    }

    /**
     * Compares clip, stroke-cap level, interpolation values, Graphics2D, state stack, page scale,
     * text mode, render mode, origin, smoothing, text hint, base matrix and clip bounds; the raw
     * antialias value, resolutions and userTransform are not compared.
     */
    public static boolean isEqualImage(ImageGraphics left , Object obj) {
        if (left == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ImageGraphics)) {
            return false;
        }
        ImageGraphics right = (ImageGraphics) obj;
        Shape leftClip = left.getGraphics2().getClip();
        Shape rightClip = right.getGraphics2().getClip();
        if (leftClip == null) {
            if (rightClip != null){
                return false;
            }
        } else if (!leftClip.equals(rightClip)) {
            // Clips that are not equal objects still match when their paths have the same points.
            ShapePath leftPath = ShapePath.fromShape(leftClip);
            ShapePath rightPath = ShapePath.fromShape(rightClip);
            if (!Arrays.equals(leftPath.getPoints(), rightPath.getPoints())){
                return false;
            }
        }
        if (left.getStrokeCap() != right.getStrokeCap()){
            return false;
        }
        if(left.interpolationValue == null) {
            if(right.interpolationValue != null) {
                return false;
            }
        }else if(!left.interpolationValue.equals(right.interpolationValue)) {
            return false;
        }
        if(left.requestedInterpolation == null) {
            if(right.requestedInterpolation != null) {
                return false;
            }
        }else if(!left.requestedInterpolation.equals(right.requestedInterpolation)) {
            return false;
        }
        if (left.graphics == null) {
            if (right.graphics != null) {
                return false;
            }
        } else if (!left.graphics.equals(right.graphics)) {
            return false;
        }
        if (left.stateStack == null) {
            if (right.stateStack != null) {
                return false;
            }
        } else if (!left.stateStack.equals(right.stateStack)) {
            return false;
        }
        // Bitwise comparison makes NaN equal to NaN while 0.0 and -0.0 differ.
        if (Float.floatToIntBits(left.pageScale) != Float.floatToIntBits(right.pageScale)) {
            return false;
        }
        if (left.compositeMode != right.compositeMode) {
            return false;
        }
        if (left.renderMode != right.renderMode) {
            return false;
        }
        if (left.origin == null) {
            if (right.origin != null) {
                return false;
            }
        } else if (!left.origin.equals(right.origin)) {
            return false;
        }
        if (left.smoothingLevel != right.smoothingLevel) {
            return false;
        }
        if (left.textAntialiasMode != right.textAntialiasMode) {
            return false;
        }
        if (left.baseMatrix == null) {
            if (right.baseMatrix != null) {
                return false;
            }
        } else if (!left.baseMatrix.equals(right.baseMatrix)) {
            return false;
        }
        if (left.clipBounds == null) {
            return right.clipBounds == null;
        }
        return left.clipBounds.equals(right.clipBounds);
    }
}
