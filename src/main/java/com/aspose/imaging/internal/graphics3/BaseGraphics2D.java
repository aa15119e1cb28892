package com.aspose.imaging.internal.graphics3;

import com.aspose.imaging.internal.awtbridge.AwtConverter;
import com.aspose.imaging.internal.awtbridge.DefaultAwtConverter;
import com.aspose.imaging.internal.errors.RenderingException;
import com.aspose.imaging.internal.font2.BrushSpec;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.font2.StrokeDescriptor;
import com.aspose.imaging.internal.font2.StrokeStyle;
import com.aspose.imaging.internal.fontfallback.MetafileTextGraphics;
import com.aspose.imaging.internal.geometry.TransformUtils;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.metafiletext.CacheKey;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.rendering.Renderer;
import com.aspose.imaging.internal.wmfenums.ObjectType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * A Graphics2D object which is designed to be a layer on top of a Renderer
 */
public abstract class BaseGraphics2D extends Graphics2D
{
    /**
     * Candidate divisors for approximateRatio, tried from 97 down to 2 when an oversized fraction
     * has to be shrunk.
     */
    private final static int[] PRIMES = new int[]{2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97};
    /**
     * Shape classes from classifySegment and classifyShape. SHAPE_RECT is one closed axis-aligned
     * subpath of at most five counted segments, and SHAPE_RECTS covers larger or multiple
     * axis-aligned closed outlines. SHAPE_POLYGON is a subpath not judged closed, SHAPE_POLYLINE a
     * closed subpath with a diagonal edge, the plural forms are several of those, and
     * SHAPE_COMPLEX is curves or an unmergeable mix.
     */
    private final static int SHAPE_NONE = 0;
    private final static int SHAPE_RECT = 1;
    private final static int SHAPE_RECTS = 2;
    private final static int SHAPE_POLYGON = 3;
    private final static int SHAPE_POLYGONS = 4;
    private final static int SHAPE_POLYLINE = 5;
    private final static int SHAPE_POLYLINES = 6;
    private final static int SHAPE_COMPLEX = 7;
    
    /**
     * Renderer on which this Graphics2D will draw
     */
    protected Renderer renderer;
    /**
     * User-space to device transform set by the Graphics2D transform methods; null stands for
     * identity, and the first rotate, scale, shear, translate or transform call creates it.
     */
    private AffineTransform worldTransform = null;
    /**
     * Lookup chain tried in order: a caller-supplied converter comes before
     * DefaultAwtConverter.INSTANCE, and the first non-null result is used for paints, strokes and
     * composites.
     */
    private AwtConverter[] converters;
    private java.awt.Paint paint = null;
    private Stroke stroke = null;
    /**
     * Clip kept in user space, null when unclipped; applyClip transforms it to device space only
     * when it sends it.
     */
    private Area clipArea;
    private java.awt.Composite composite;
    /**
     * Raster-operation code for the current composite; it is -1 until setComposite runs, and
     * negative codes are never sent to the renderer.
     */
    private int compositeCode = -1;
    private java.awt.Font font;
    private RenderingHints hints = new RenderingHints(null);
    private Color background;
    private Color xorColor;
    private Color foreground;
    /**
     * Handles last selected into the renderer for pen, brush and font. -2 means nothing selected
     * yet, and -1 means resetStroke or resetBrush selected the null pen or null brush.
     */
    private int strokeState = -2;
    private int brushState = -2;
    private int fontState = -2;
    /**
     * Compared with compositeCode before each setRasterOperation call; with its value of -2, a
     * non-negative compositeCode is sent every time a transform is applied.
     */
    private int cachedComposite = -2;
    private int transformState = 0; // 0 for none, 1 for the world transform applied, -1 for another transform applied
    /**
     * 0 means no clip has been sent, 1 that clipArea was sent for the current transform, and -1
     * that a sent clip is stale and applyClip must send it again.
     */
    private int clipState = 0;
    /**
     * Poly-fill mode last sent by setPath; the initial -1 makes the first path always send its
     * mode.
     */
    private int windingRule = -1;

    /**
     * Creates an instance of Graphics2D with specified Renderer
     *
     * @param renderer Renderer to use
     */
    protected BaseGraphics2D(Renderer renderer, AwtConverter converter) {
        this.renderer = renderer;
        // With no caller converter only the default one is consulted; otherwise the caller's
        // converter gets the first chance at each paint, stroke and composite.
        if (converter == null)
            this.converters = new AwtConverter[] {DefaultAwtConverter.INSTANCE};
        else
            this.converters = new AwtConverter[] {converter, DefaultAwtConverter.INSTANCE};
    }

    public void addRenderingHints(Map renderingHints) {
        // Merges the given hints into the existing set, unlike setRenderingHints, which replaces
        // the whole set.
        hints.add(new RenderingHints(renderingHints));
    }

    /**
     * Intersects with any existing clip in user space; invalidateClip then marks an already sent
     * clip stale so the next primitive sends it again.
     */
    public void clip(Shape clip) {
        if (clipArea == null)
            clipArea = new Area(clip);
        else
            clipArea.intersect(new Area(clip));
        invalidateClip();
    }

    public void draw(java.awt.Shape shape) {
        // resolvePaint fills slot 0 with a transform that moves the shape into brush-image space
        // and slot 1 with the transform to commit to the renderer; both stay null for FillSpec
        // paints.
        AffineTransform[] transforms = new AffineTransform[2];
        Object paintValue = resolvePaint(paint, shape, transforms);
        if (transforms[0] != null)
            shape = transforms[0].createTransformedShape(shape);

        Object strokeObject = null;
        // The pen needs a FillSpec, so an image brush or rasterized paint strokes in black.
        FillSpec fillSpec = paintValue instanceof FillSpec
                ? (FillSpec)paintValue
                : new FillSpec(Color.black);

        // A native pen is built only when the renderer reports capability 0 and a converter
        // recognises the stroke; otherwise the branch below fills the stroke outline as an area.
        if (renderer.hasCapability(0))
            strokeObject = createStroke(stroke, fillSpec);
        else
            strokeObject = null;
        
        if (strokeObject != null) {
            StrokeStyle strokeStyle = (StrokeStyle)strokeObject;

            // The pen becomes a renderer object; its handle is selected for this one primitive and
            // released after it.
            int strokeIndex = renderer.addObject(strokeStyle);
            setStrokeState(strokeIndex);
            
            Point[][] polygons;
            Point[] polyline;

            // A single open subpath or closed diagonal subpath goes out as one polyline and curves
            // as a stroked path; rectangles and every multi-subpath class go out as a
            // poly-polyline.
            switch (classifyShape(shape)) {
                case SHAPE_NONE:
                    break;
                case SHAPE_POLYGON:
                case SHAPE_POLYLINE:
                    // A brush transform from resolvePaint replaces the world transform for this
                    // primitive; otherwise applyTransform brings the world transform, clip and
                    // raster operation up to date.
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    // toPolyline repeats the first point at SEG_CLOSE, so a closed outline ends
                    // where it began.
                    polyline = toPolyline(shape);
                    renderer.drawPolyline(polyline);
                    break;
                case SHAPE_COMPLEX:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    setPath(shape);
                    renderer.strokePath();
                    break;
                default:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    polygons = toPolylines(shape);
                    renderer.drawPolyPolyline(polygons);
                    break;
            }

            // Only the pen handle is released; strokeState keeps the value it was set to.
            restoreStroke(strokeIndex);
        }
        else {
            // Without a native pen the stroke outline is filled as an area instead; a default
            // stroke is used when none is set.
            shape = (stroke != null ? stroke : new BasicStroke()).createStrokedShape(shape);
            
            // The stroked outline is a new area shape, so it is classified again after stroking.
            int shapeType = classifyShape(shape);
            int brushIndex = renderer.addObject(paintValue);
            // Open subpath classes draw nothing here, while closed forms are filled as a
            // rectangle, region, polygon or path with the paint's brush handle.
            switch (shapeType) {
                case SHAPE_NONE:
                case SHAPE_POLYGON:
                case SHAPE_POLYGONS:
                    break;
                case SHAPE_RECT:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    // A single axis-aligned rectangle is filled from its integer bounds.
                    renderer.fillRectangle(boundsOf(shape), brushIndex);
                    break;
                case SHAPE_RECTS:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    renderer.fillRegion(toRegion(shape), brushIndex);
                    break;
                case SHAPE_POLYLINE:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    // The brush is selected together with the null pen, so the polygon is painted
                    // without an outline.
                    setBrushState(brushIndex);
                    resetStroke();
                    renderer.drawPolygon(toPoints(shape));
                    restoreStrokeDefault();
                    break;
                case SHAPE_POLYLINES:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    setBrushState(brushIndex);
                    resetStroke();
                    renderer.drawPolyPolygon(toPolygons(shape));
                    restoreStrokeDefault();
                    break;
                case SHAPE_COMPLEX:
                default:
                    if (transforms[1] != null)
                        commitTransform(transforms[1]);
                    else
                        applyTransform();
                    // Curved or mixed outlines are defined as a path and filled with the current
                    // poly-fill mode.
                    setBrushState(brushIndex);
                    setPath(shape);
                    renderer.fillPath();
                    break;
            }

            // The brush handle added above is released in every branch, including those that drew
            // nothing.
            restoreBrush(brushIndex);
        }
    }

    public void drawGlyphVector(GlyphVector glyphVector, float x, float y) {

        // Glyph vectors are always drawn by filling their outline at the given origin, never as
        // native text.
        fill(glyphVector.getOutline(x, y));
    }

    public boolean drawImage(Image image, AffineTransform transform, ImageObserver observer) {
        // A null image counts as drawn.
        if (image == null)
            return true;
        BufferedImage bufferedImage = null;
        // A BufferedImage is used directly and other RenderedImage data is copied into a new
        // BufferedImage; any other Image is painted into an ABGR buffer sized through the
        // observer.
        if (image instanceof BufferedImage)
            bufferedImage = (BufferedImage)image;
        else if (image instanceof RenderedImage) {
            RenderedImage renderedImage = (RenderedImage)image;

            bufferedImage = new BufferedImage(renderedImage.getColorModel(), renderedImage.copyData(null), false, null);
        }
        else {
            Graphics g = null;
            try {
                bufferedImage = new BufferedImage(
                        image.getWidth(observer),
                        image.getHeight(observer),
                        BufferedImage.TYPE_4BYTE_ABGR);
                g = bufferedImage.getGraphics();
                g.drawImage(image, 0, 0, observer);
            }
            finally {
                // The temporary Graphics is disposed even when drawing into it throws.
                if (g != null)
                    g.dispose();
            }
        }

        if (bufferedImage == null)
            return false;
        // Placement comes only from the renderer transform: mergeTransform sends the world
        // transform combined with the image transform, and the image is drawn with source and
        // destination equal to its own pixel rectangle.
        mergeTransform(transform);
        Rectangle rect = new Rectangle(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
        renderer.drawImage(bufferedImage, rect, rect);
        
        return true;
    }
    
    public void drawImage(BufferedImage image, BufferedImageOp itemFilter, int x, int y) {
        if (image == null)
            return;

        // A non-null filter is given a null destination, so it produces a new image that replaces
        // the source; drawing then uses a pure translation to x, y.
        if (itemFilter != null)
            image = itemFilter.filter(image, null);

        drawImage(image, new AffineTransform(1, 0, 0, 1, x, y), null);
    }
    
    public void drawRenderableImage(RenderableImage image, AffineTransform xform) {
        if (image == null)
            return;

        BufferedImage buffer = null;

        AffineTransform transform = null;
        // The rendering transform is world times xform, world alone, or xform alone, depending on
        // which of them is non-identity. For example, a world scale of 2 and an xform translation
        // of (5, 0) give a context that maps x to 2x + 10.
        if (worldTransform != null && !worldTransform.isIdentity()) {
            if (xform != null && !xform.isIdentity()) {
                transform = (AffineTransform)worldTransform.clone();
                transform.concatenate(xform);
            }
            else
                transform = worldTransform;
        }
        else
            transform = xform;
        // The image is rendered already in device space, so resetTransform clears any renderer
        // transform, re-applies the clip untransformed, and the raster is drawn one to one.
        RenderedImage rendered = image.createRendering(new RenderContext(transform));
        resetTransform();

        if (rendered instanceof BufferedImage)
            buffer = (BufferedImage)rendered;
        else
            buffer = new BufferedImage(rendered.getColorModel(), rendered.copyData(null), false, null);
        if (buffer == null)
            return;

        Rectangle rect = new Rectangle(0, 0, buffer.getWidth(), buffer.getHeight());
        renderer.drawImage(buffer, rect, rect);
    }
    
    public void drawRenderedImage(RenderedImage image, AffineTransform transform) {
        if (image == null)
            return;

        BufferedImage buffer = null;
        
        // Follows drawImage for a RenderedImage: copy to a BufferedImage when needed, merge the
        // transform, then draw at the image's own pixel rectangle.
        if (image instanceof BufferedImage)
            buffer = (BufferedImage)image;
        else
            buffer = new BufferedImage(image.getColorModel(), image.copyData(null), false, null);
        
        if (buffer == null)
            return;
        
        mergeTransform(transform);
        Rectangle rect = new Rectangle(0, 0, buffer.getWidth(), buffer.getHeight());
        renderer.drawImage(buffer, rect, rect);
    }

    public void drawString(String text, int x, int y) {
        BrushSpec brushSpec = findBrushSpec(paint);
        // Native text is used only for a BrushSpec in mode 0 with kind below 2. Kind 1 returns
        // without drawing, and kind 0 takes the text colour from the spec. Every other paint fills
        // the glyph outlines through fill().
        if (brushSpec != null && brushSpec.getMode() == 0 && brushSpec.getKind() < 2) {
            if (brushSpec.getKind() == 1)
                return;
            renderer.setTextColor(brushSpec.getColor());
            // The font becomes a LogFont renderer object that is selected after the transform and
            // clip are current and released after drawText.
            int fontIndex = renderer.addObject(new LogFont(font));
            applyTransform();
            setFontState(fontIndex);
            renderer.drawText(text, new Point(x, y), getFontRenderContext());
            restoreFont(fontIndex);
        }
        else
            fill(font.createGlyphVector(getFontRenderContext(), text).getOutline(x, y));
    }

    public void drawString(String text, float x, float y) {

        // Coordinates are rounded to the nearest integer with halves going up; for example, 3.5
        // becomes 4 and -2.5 becomes -2.
        drawString(text, Math.round(x), Math.round(y));
    }

    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        float xFloat = x;
        StringBuffer buf = new StringBuffer();
        java.awt.Font oldFont = getFont();
        iterator.getIndex();
        // Each pass handles one attribute run: it collects characters up to getRunLimit, builds a
        // font from the run's attributes, draws the run at the running x, and advances x by the
        // run's measured width.
        while (iterator.current() != CharacterIterator.DONE) {
            int end = iterator.getRunLimit();
            Map atts = new HashMap(iterator.getAttributes());

            buf.setLength(0);
            buf.ensureCapacity(end - iterator.getIndex());
            while (iterator.getIndex() < end) {
                buf.append(iterator.current());
                iterator.next();
            }

            String text = buf.toString();

            // The family attribute is resolved through MetafileTextGraphics.loadFont, and the
            // loaded family's own name replaces it in the attributes before the font is derived.
            FontFamily2 fontFamilyImpl = MetafileTextGraphics.loadFont((String)atts.get(TextAttribute.FAMILY));

            // A 16-point base font is derived with the run attributes, so any SIZE attribute in
            // the run overrides the 16.
            ImagingFont resultFont = new ImagingFont(fontFamilyImpl, 16.0F);
            atts.put(TextAttribute.FAMILY, fontFamilyImpl.getName3());

            setFont(resultFont.getNativeFont().deriveFont(atts));

            drawString(buf.toString(), Math.round(xFloat), y);
            // Width is measured with the font just set and rounded per run; two runs 10.4 wide
            // therefore advance x by 20, not 21.
            Rectangle2D bounds = getFontMetrics().getStringBounds(text, 0, text.length(), this);
            xFloat += (float) Math.round(bounds.getWidth());
        }

        // The caller's font is restored once all runs are drawn.
        setFont(oldFont);
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        // Rounds both coordinates before delegating to the integer version.
        drawString(iterator, Math.round(x), Math.round(y));
    }

    public void fill(Shape shape) {
        // The class is chosen from the shape as passed in, before any brush-space transform is
        // applied to it.
        int shapeType = classifyShape(shape);
        AffineTransform[] transforms = new AffineTransform[2];
        Object paintObject = resolvePaint(paint, shape, transforms);
        if (transforms[0] != null)
            shape = transforms[0].createTransformedShape(shape);
        // The resolved paint becomes a brush handle that is released after whichever branch runs.
        int brushIndex = renderer.addObject(paintObject);

        switch (shapeType) {
            case SHAPE_NONE:
            // Open subpaths have nothing to fill, so these classes draw nothing.
            case SHAPE_POLYGON:
            case SHAPE_POLYGONS:
                break;
            case SHAPE_RECT:
                if (transforms[1] != null) {
                    commitTransform(transforms[1]);
                    // With a brush-image transform, the brush origin follows that transform's
                    // rounded translation; for example, (12.6, -3.4) sets the origin to (13, -3).
                    renderer.setBrushOrigin((int)Math.round(transforms[1].getTranslateX()),
                            (int)Math.round(transforms[1].getTranslateY()));
                }
                else
                    applyTransform();
                renderer.fillRectangle(boundsOf(shape), brushIndex);
                break;
            case SHAPE_RECTS:
                if (transforms[1] != null) {
                    commitTransform(transforms[1]);
                    renderer.setBrushOrigin((int)Math.round(transforms[1].getTranslateX()),
                            (int)Math.round(transforms[1].getTranslateY()));
                }
                else
                    applyTransform();
                // Several axis-aligned rectangles are sent as one region built by toRegion.
                renderer.fillRegion(toRegion(shape), brushIndex);
                break;
            case SHAPE_POLYLINE:
                if (transforms[1] != null) {
                    commitTransform(transforms[1]);
                    renderer.setBrushOrigin((int)Math.round(transforms[1].getTranslateX()),
                            (int)Math.round(transforms[1].getTranslateY()));
                }
                else
                    applyTransform();
                setBrushState(brushIndex);
                // The null pen is selected so only the interior is painted.
                resetStroke();
                renderer.drawPolygon(toPoints(shape));
                restoreStrokeDefault();
                break;
            case SHAPE_POLYLINES:
                if (transforms[1] != null) {
                    commitTransform(transforms[1]);
                    renderer.setBrushOrigin((int)Math.round(transforms[1].getTranslateX()),
                            (int)Math.round(transforms[1].getTranslateY()));
                }
                else
                    applyTransform();
                setBrushState(brushIndex);
                resetStroke();
                renderer.drawPolyPolygon(toPolygons(shape));
                restoreStrokeDefault();
                break;
            case SHAPE_COMPLEX:
            default:
                if (transforms[1] != null) {
                    commitTransform(transforms[1]);
                    renderer.setBrushOrigin((int)Math.round(transforms[1].getTranslateX()),
                            (int)Math.round(transforms[1].getTranslateY()));
                }
                else
                    applyTransform();
                // Curves and mixed subpaths are filled as a path using the winding rule that
                // setPath sends.
                setBrushState(brushIndex);
                setPath(shape);
                renderer.fillPath();
                break;
        }

        restoreBrush(brushIndex);
    }

    public Color getBackground() {
        return background;
    }

    public java.awt.Composite getComposite() {
        return composite;
    }

    public GraphicsConfiguration getDeviceConfiguration() {

        // Reports the local default screen configuration, not anything derived from the renderer.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
    }

    public FontRenderContext getFontRenderContext() {
        Object hint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        Object fm = hints.get(RenderingHints.KEY_FRACTIONALMETRICS);

        // Built afresh on each call from the current hints, with a null transform and with
        // fractional metrics on only when that hint is VALUE_FRACTIONALMETRICS_ON.
        return new FontRenderContext(null,
                RenderingHints.VALUE_ANTIALIAS_ON.equals(hint),
                RenderingHints.VALUE_FRACTIONALMETRICS_ON.equals(fm));
    }

    public java.awt.Paint getPaint() {
        return paint;
    }

    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return hints.get(hintKey);
    }

    public RenderingHints getRenderingHints() {
        return hints;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public AffineTransform getTransform() {
        // Returns a copy, so callers cannot change the world transform in place; null means no
        // transform has been set.
        return worldTransform != null ? (AffineTransform)worldTransform.clone() : null;
    }

    public boolean hit(Rectangle rect, Shape shape, boolean onStroke) {
        // Always reports that nothing is hit.
        return false;
    }
    
    public void rotate(double theta) {
        // Each transform method creates worldTransform on first use and otherwise appends to it in
        // place; none of them calls the renderer.
        if (worldTransform == null)
            worldTransform = AffineTransform.getRotateInstance(theta);
        else
            worldTransform.rotate(theta);
    }

    public void rotate(double theta, double x, double y) {
        if (worldTransform == null)
            worldTransform = AffineTransform.getRotateInstance(theta, x, y);
        else
            worldTransform.rotate(theta, x, y);
    }

    public void scale(double sx, double sy) {

        if (worldTransform == null)
            worldTransform = AffineTransform.getScaleInstance(sx, sy);
        else
            worldTransform.scale(sx, sy);
    }

    public void setBackground(Color color) {
        background = color;
    }

    public void setComposite(java.awt.Composite comp) {
        composite = comp;
        ObjectType type = findObjectType(comp);
        // A composite that no converter maps falls back to the VALUE13 code.
        compositeCode = type != null ? type.getCode() : ObjectType.VALUE13.getCode();
    }

    public void setPaint(java.awt.Paint paint) {
        this.paint = paint;
    }

    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {

        hints.put(hintKey, hintValue);
    }

    public void setRenderingHints(Map hints) {
        // Replaces the entire hint set with a new one built from the map.
        this.hints = new RenderingHints(hints);
    }

    public void setStroke(java.awt.Stroke s) {
        stroke = s;
    }

    public void setTransform(AffineTransform Tx) {
        // Stores a copy so later changes to Tx do not reach this object; null clears the world
        // transform.
        if (Tx != null)
            worldTransform = (AffineTransform)Tx.clone();
        else
            worldTransform = null;
    }
    
    public void shear(double shx, double shy) {
        if (worldTransform != null)
            worldTransform.shear(shx, shy);
        else
            worldTransform = AffineTransform.getShearInstance(shx, shy);
    }
    
    public void transform(AffineTransform Tx) {
        if (Tx == null)
            return;

        // Tx is concatenated, so it acts on coordinates before the existing world transform does;
        // a null Tx is ignored.
        if (worldTransform != null)
            worldTransform.concatenate(Tx);
        else
            worldTransform = (AffineTransform)Tx.clone();
    }

    public void translate(int x, int y) {

        if (worldTransform != null)
            worldTransform.translate(x, y);
        else
            worldTransform = AffineTransform.getTranslateInstance(x, y);
    }
    
    public void translate(double tx, double ty) {

        if (worldTransform != null)
            worldTransform.translate(tx, ty);
        else
            worldTransform = AffineTransform.getTranslateInstance(tx, ty);
    }
    
    public void clearRect(int x, int y, int width, int height) {
        // Fills with the background colour as a one-rectangle region using whatever transform and
        // clip the renderer already holds, since no transform or clip is applied first.
        int brushIndex = renderer.addObject(new FillSpec(background));
        renderer.fillRegion(new ColorTable(new Rectangle(x, y, width, height)), brushIndex);
        restoreBrush(brushIndex);
    }
    
    public void clipRect(int x, int y, int width, int height) {
        // Intersects in user space exactly like clip().
        Area newRect = new Area(new Rectangle(x, y, width, height));
        if (clipArea != null)
            clipArea.intersect(newRect);
        else
            clipArea = newRect;
        invalidateClip();
    }
    
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    }
    
    public Graphics create() {
        return null;
    }
    
    public void dispose() {
    }
    
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // An open arc outline stroked through draw().
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }
    
    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }
    
    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        // The bgcolor argument plays no part; the image is drawn like the plain translated
        // variant.
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }
    
    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
        // Scales the image to the requested size after translating to x, y; for example, a 50x20
        // image drawn at 100x10 gets scale (2, 0.5).
        transform.concatenate(AffineTransform.getScaleInstance((double)width / img.getWidth(observer), (double)height / img.getHeight(observer)));
        
        return drawImage(img, transform, observer);
    }
    
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
        transform.concatenate(AffineTransform.getScaleInstance((double)width / img.getWidth(observer), (double)height / img.getHeight(observer)));
        
        return drawImage(img, transform, observer);
    }
    
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        BufferedImage subimage = null;
        
        // Only a BufferedImage source is handled, and anything else returns false. Source corners
        // are normalised with min and abs, so sx1 = 10 and sx2 = 4 select x 4 and width 6, and the
        // subimage is stretched to the normalised destination rectangle.
        if (img instanceof BufferedImage) {
            BufferedImage buffered = (BufferedImage)img;
            
            subimage = buffered.getSubimage(Math.min(sx1, sx2), Math.min(sy1, sy2), Math.abs(sx2 - sx1), Math.abs(sy2 - sy1));
        }
        
        if (subimage != null)
            return drawImage(subimage, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1), observer);
        else
            return false;
    }
    
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        // The bgcolor argument plays no part here either.
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer); 
    }
    
    public void drawLine(int x1, int y1, int x2, int y2) {
        draw(new Line2D.Double(x1, y1, x2, y2));
    }
    
    public void drawOval(int x, int y, int width, int height) {
        draw(new Ellipse2D.Double(x, y, width, height));
    }
    
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        // An empty point list draws nothing; otherwise the points become a closed path stroked by
        // draw().
        if (nPoints == 0)
            return;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; ++i) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        path.closePath();
        
        draw(path);
    }
    
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        // Same as drawPolygon, except that the path is left open.
        if (nPoints == 0)
            return;
        
        GeneralPath path = new GeneralPath();
        
        path.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; ++i) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        
        draw(path);
    }
    
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }
    
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // A pie arc, so the filled area includes the wedge back to the centre.
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }
    
    public void fillOval(int x, int y, int width, int height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }
    
    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    }
    
    public void fillRect(int x, int y, int width, int height) {
        fill(new Rectangle(x, y, width, height));
    }
    
    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }
    
    public Shape getClip() {
        // Returns a copy of the user-space clip, or null when unclipped.
        return clipArea != null ? (java.awt.Shape)clipArea.clone() : null;
    }
    
    public Rectangle getClipBounds() {
        return clipArea != null ? clipArea.getBounds() : null;
    }
    
    public Color getColor() {
        return foreground;
    }
    
    public java.awt.Font getFont() {
        return font;
    }
    
    public FontMetrics getFontMetrics(java.awt.Font font) {
        // Metrics come from the default toolkit and do not depend on this object's hints or
        // transform.
        return Toolkit.getDefaultToolkit().getFontMetrics(font);
    }
    
    public void setClip(Shape clip) {
        // A null clip removes clipping, and applyClip then resets the renderer clip.
        clipArea = clip != null ? new Area(clip) : null;
        invalidateClip();
    }

    public void setClip(int x, int y, int width, int height) {
        clipArea = new Area(new Rectangle(x, y, width, height));
        invalidateClip();
    }
    
    public void setColor(Color c) {
        // Sets both the foreground colour and the paint, so a later setPaint changes what draw and
        // fill use while getColor still returns this colour.
        foreground = c;
        paint = c;
    }
    
    public void setFont(java.awt.Font font) {
        this.font = font;
    }
    
    public void setPaintMode() {
    }
    
    public void setXORMode(Color c1) {
        // Only records the colour.
        xorColor = c1;
    }

    private CacheKey renderPaint(java.awt.Paint paint, AffineTransform worldTransform, Shape shape,
                                 Rectangle[] scale) throws RenderingException
    {
        // The paint is rasterised in device space, over the bounds of the shape after the world
        // transform.
        Shape newShape = worldTransform != null ? worldTransform.createTransformedShape(shape) : shape;
        
        PaintContext context = null;
        
        try {

            Rectangle rect = newShape.getBounds();
            
            // Without renderer capability 1, the origin is pulled back and the size grown by a
            // padding derived from the offset. For example, x = 25 and width 10 give round(5 / 3)
            // = 2, so x becomes 23 and the width 12. Empty bounds skip this.
            if (!renderer.hasCapability(1) && rect.width > 0 && rect.height > 0) {
                int xPadding = Math.round((float)(rect.x % rect.width) / (rect.x / rect.width + 1));
                int yPadding = Math.round((float)(rect.y % rect.height) / (rect.y / rect.height + 1));
                rect.x -= xPadding;
                rect.y -= yPadding;
                rect.width += xPadding;
                rect.height += yPadding;
            }
            
            // The device rectangle is handed back through scale[0] so resolvePaint can build the
            // brush transforms from it.
            scale[0] = rect;
            
            // The context uses default RGB, covers that device rectangle, and receives the
            // user-space bounds, the world transform (identity when null) and the current hints.
            context = paint.createContext(DirectColorModel.getRGBdefault(), rect, shape.getBounds2D(),
                    worldTransform == null ? new AffineTransform() : worldTransform, hints);
            ColorModel cm = context.getColorModel();
            Raster raster = context.getRaster(rect.x, rect.y, rect.width, rect.height);
            // The context's raster is copied into a new writable raster before the context is
            // disposed in the finally block.
            WritableRaster writableRaster = raster.createCompatibleWritableRaster();
            writableRaster.setDataElements(0, 0, raster);
            BufferedImage brushImage = new BufferedImage(cm, writableRaster, false, null);

            int[] palette = new int[1];
            return new CacheKey(
                    (short)6, (short)0, new PaintImage(brushImage, false, palette));
        }
        finally {
            if (context != null)
                context.dispose();
        }
    }
    
    private static boolean fitScale(AffineTransform worldTransform, Rectangle[] scale) {
        // A null or identity transform fills both slots with unit rectangles and returns true.
        if (worldTransform == null || worldTransform.isIdentity()) {
            scale[0] = new Rectangle(0, 0, 1, 1);
            scale[1] = new Rectangle(0, 0, 1, 1);
            return true;
        }
        
        double xx = worldTransform.getScaleX();
        double xy = worldTransform.getScaleY();
        double yx = worldTransform.getScaleX();
        double yy = worldTransform.getShearY();
        
        double weight = Math.abs(xx) + Math.abs(xy) + Math.abs(yx) + Math.abs(yy);
        double deviation = (Math.abs(yx) + Math.abs(yy)) / weight;
        // When the computed deviation ratio is below 1e-4, two transform factors are approximated
        // by fractions of at most 0x7fff. Their denominators go into scale[0]'s width and height,
        // their numerators into scale[1]'s, and the rounded translation becomes scale[1]'s origin;
        // otherwise false is returned.
        if (deviation < 1.0e-4) {
            // Scale and translate
            long w = BaseGraphics2D.approximateRatio(xx, 0x7fff);
            long h = BaseGraphics2D.approximateRatio(xy, 0x7fff);
            scale[0] = new Rectangle(0, 0, (int)(w & 0xffffffffL), (int)(h & 0xffffffffL));
            scale[1] = new Rectangle((int)Math.round(worldTransform.getTranslateX()),
                    (int)Math.round(worldTransform.getTranslateY()),
                    (int)(w >> 32), (int)(h >> 32));
            return true;
        }
        
        return false;
    }
    
    /**
     * Approximates a value by a fraction whose numerator and denominator do not exceed maxFactor.
     * The numerator is returned in the high 32 bits, the denominator in the low 32 bits.
     */
    public static long approximateRatio(double value, int maxFactor) {
        int sign = 1;
        
        if (value < 0.0) {
            sign = -1;
            value = -value;
        }
        
        long num = 0;
        long den = 1;
        final long valueLimit = 0x3fffffffffffffffL;
        
        // den doubles until den or value * den would exceed 2^62 - 1, giving the finest binary
        // fraction that fits; for 0.5 this ends with den = 2^62 and num = 2^61.
        while (den <= valueLimit && value * den <= valueLimit)
            den <<= 1;
        
        num = Math.round(value * den);
        // Shared powers of two are stripped, first four bits at a time and then one at a time, so
        // 2^61 / 2^62 reduces to 1 / 2 and a value of 0 ends as 0 / 1.
        while ((num & 0xf) == 0 && (den & 0xf) == 0) {
            num >>= 4;
            den >>= 4;
        }
        while ((num & 0x1) == 0 && (den & 0x1) == 0) {
            num >>= 1;
            den >>= 1;
        }
        
        // While either term exceeds maxFactor, one prime is chosen, both terms are rounded to
        // multiples of it, and both are divided by it, so the fraction shrinks each pass.
        while (num > maxFactor || den > maxFactor) {
            double bestError = Double.MAX_VALUE;
            int bestPrime = 0;
            int bestNumFix = 0;
            int besDenFix = 0;
            
            // Each prime from 97 down to 2 is tried with num and den each rounded down or up to a
            // multiple of it. The option closest to value wins, and because only a strictly
            // smaller error replaces it, ties keep the larger prime.
            for (int i = PRIMES.length - 1; i >= 0; --i) {
                int prime = PRIMES[i];
                
                int numFix = (int)(num % prime);
                int denFix = (int)(den % prime);
                
                double checkValue, error;
                
                // Option a
                checkValue = ((double)num - numFix) / (den - denFix);
                error = Math.abs(checkValue - value);
                if (error < bestError) {
                    bestError = error;
                    bestPrime = prime;
                    bestNumFix = -numFix;
                    besDenFix = -denFix;
                }
                // Option b
                checkValue = ((double)num + prime - numFix) / (den - denFix);
                error = Math.abs(checkValue - value);
                if (error < bestError) {
                    bestError = error;
                    bestPrime = prime;
                    bestNumFix = prime - numFix;
                    besDenFix = -denFix;
                }
                // Option c
                checkValue = ((double)num - numFix) / (den + prime - denFix);
                error = Math.abs(checkValue - value);
                if (error < bestError) {
                    bestError = error;
                    bestPrime = prime;
                    bestNumFix = -numFix;
                    besDenFix = prime - denFix;
                }
                // Option d
                checkValue = ((double)num + prime - numFix) / (den + prime - denFix);
                error = Math.abs(checkValue - value);
                if (error < bestError) {
                    bestError = error;
                    bestPrime = prime;
                    bestNumFix = prime - numFix;
                    besDenFix = prime - denFix;
                }
            }
            
            // The chosen adjustments make both terms exact multiples of the prime, so these
            // divisions lose nothing.
            num = (num + bestNumFix) / bestPrime;
            den = (den + besDenFix) / bestPrime;
        }
        
        // The signed numerator goes in the high 32 bits and the denominator in the low 32 bits;
        // for example, -0.5 yields numerator -1 and denominator 2.
        return (((num * sign) << 32) & 0xffffffff_00000000L) | ((int)den);
    }
    
    // Classifies the sub-path starting at the current position; stops before the next SEG_MOVETO
    private static int classifySegment(java.awt.geom.PathIterator iterator) {
        float[] coords = new float[6];
        // count tallies the segments read, including a SEG_MOVETO that ends the loop; fx, fy hold
        // the subpath start and cx, cy the current point.
        int type = PathIterator.SEG_MOVETO, count = 0;
        float fx = 0f, fy = 0f, cx = 0f, cy = 0f;
        boolean hasCurves = false;
        boolean hasLines = false;
        boolean closed = false;
        
        iterLoop:
        while (!iterator.isDone()) {
            type = iterator.currentSegment(coords);
            ++count;
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (count > 1)
                        break iterLoop;
                    
                    fx = cx = coords[0];
                    fy = cy = coords[1];
                    break;
                // SEG_CLOSE is treated as a line back to the subpath start and falls through to
                // the line case.
                case PathIterator.SEG_CLOSE:
                    coords[0] = fx;
                    coords[1] = fy;
                case PathIterator.SEG_LINETO:
                    // hasLines marks a diagonal edge, where both coordinates change; a zero-length
                    // edge is not counted. For example, a move to (0,0), lines to (10,0), (10,10),
                    // (0,10), (0,0), then a close: the close is zero-length, which leaves count at
                    // 5 and gives SHAPE_RECT.
                    if (cx != coords[0] && cy != coords[1])
                        hasLines = true;
                    else if (cx == coords[0] && cy == coords[1])
                        --count;
                    
                    cx = coords[0];
                    cy = coords[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    hasCurves = true;
                    
                    cx = coords[2];
                    cy = coords[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    hasCurves = true;
                    
                    cx = coords[4];
                    cy = coords[5];
                    break;
            }
            
            iterator.next();
        }
        
        closed = type == PathIterator.SEG_CLOSE;
        
        // Curves outrank everything. Next, a diagonal edge gives SHAPE_POLYLINE when closed and
        // SHAPE_POLYGON when not. An axis-aligned subpath that is not closed is SHAPE_POLYGON, and
        // a closed one is SHAPE_RECT below six counted segments and SHAPE_RECTS otherwise.
        if (hasCurves)
            return SHAPE_COMPLEX;
        
        if (hasLines)
            return closed ? SHAPE_POLYLINE : SHAPE_POLYGON;
        
        if (!closed)
            return SHAPE_POLYGON;
        
        return count < 6 ? SHAPE_RECT : SHAPE_RECTS;
    }
    
    private static int classifyShape(Shape shape) {
        int result = SHAPE_NONE;
        
        java.awt.geom.PathIterator iterator = shape.getPathIterator(null);
        
        // Subpath classes merge: rectangles with rectangles give SHAPE_RECTS, open with open
        // SHAPE_POLYGONS, and closed diagonal with closed diagonal SHAPE_POLYLINES. A rectangle
        // after closed diagonal or several open subpaths gives SHAPE_POLYLINES, but after one open
        // subpath SHAPE_COMPLEX. An open subpath after any other class, a closed diagonal one
        // after rectangles or open ones, and any curve return SHAPE_COMPLEX at once; an empty path
        // stays SHAPE_NONE.
        while (!iterator.isDone()) {
            int type = classifySegment(iterator);
            
            switch (type) {
                case SHAPE_RECT:
                case SHAPE_RECTS:
                    if (result == SHAPE_NONE)
                        result = type;
                    else if (result == SHAPE_RECT || result == SHAPE_RECTS)
                        result = SHAPE_RECTS;
                    else if (result == SHAPE_POLYGON)
                        return SHAPE_COMPLEX;
                    else
                        result = SHAPE_POLYLINES;
                    break;
                case SHAPE_POLYGON:
                    if (result == SHAPE_NONE)
                        result = type;
                    else if (result != SHAPE_POLYGON && result != SHAPE_POLYGONS)
                        return SHAPE_COMPLEX;
                    else
                        result = SHAPE_POLYGONS;
                    break;
                case SHAPE_POLYLINE:
                    if (result == SHAPE_NONE)
                        result = SHAPE_POLYLINE;
                    else if (result != SHAPE_POLYLINE && result != SHAPE_POLYLINES)
                        return SHAPE_COMPLEX;
                    else
                        result = SHAPE_POLYLINES;
                    break;
                case SHAPE_COMPLEX:
                    return SHAPE_COMPLEX;
            }
        }
        
        return result;
    }
    
    private static Rectangle boundsOf(Shape shape) {
        
        return shape.getBounds();
    }
    
    private static ColorTable toRegion(Shape shape) {
        ArrayList<Rectangle> rects = new ArrayList<Rectangle>();
        // The distinct vertex x and y values, kept sorted, form a grid whose cells are tested one
        // by one for membership in the shape.
        TreeSet<Float> xPoints = new TreeSet<Float>();
        TreeSet<Float> yPoints = new TreeSet<Float>();
        
        PathIterator iterator = shape.getPathIterator(null);
        
        while (!iterator.isDone()) {
            float[] coords = new float[6];
            int type = iterator.currentSegment(coords);
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    xPoints.add(coords[0]);
                    yPoints.add(coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                case PathIterator.SEG_CUBICTO:
                    // Only straight segments are accepted; a curve ends in an AssertionError.
                    throw new AssertionError("Can't convert curves to GDI region.");
            }
            
            iterator.next();
        }
        
        Iterator<Float> xIterator = xPoints.iterator();
        Iterator<Float> yIterator = yPoints.iterator();
        
        // A path with no points yields a region of one empty rectangle.
        if (!xIterator.hasNext() || !yIterator.hasNext())
            return new ColorTable(new Rectangle(0, 0, 0, 0));
        
        float yStart = yIterator.next();
        
        // Each band between neighbouring y values produces one row of rectangles.
        while (yIterator.hasNext()) {
            float yEnd = yIterator.next();
            
            int roundStart = Math.round(yStart);
            int roundEnd = Math.round(yEnd);
            
            // A band that rounds to zero height is skipped without moving yStart, so it joins the
            // next band.
            if (roundEnd - roundStart == 0)
                continue;
            
            Iterator<Float> xRefIterator = xPoints.iterator();
            
            float xStart = xRefIterator.next();
            float xEndNext = Float.NaN;
            
            // Membership is probed at the band's middle height and each x interval's middle; a run
            // of inside intervals becomes one rectangle from the run's first x to the x where it
            // stops. For example, an L covering x 0..10 for y 0..5 and x 0..5 for y 5..10 gives
            // (0,0,10,5) and (0,5,5,5).
            float yRef = (yStart + yEnd) / 2;
            
            while (xRefIterator.hasNext()) {
                float xEnd = xRefIterator.next();
                if (shape.contains((xStart + xEnd) / 2, yRef)) {
                    if (Float.isNaN(xEndNext))
                        xEndNext = xStart;
                }
                else {
                    if (!Float.isNaN(xEndNext)) {
                        int roundEndNext = Math.round(xEndNext);
                        int roundWidth = Math.round(xStart) - roundEndNext;
                        
                        rects.add(new Rectangle(roundEndNext, roundStart, roundWidth, roundEnd - roundStart));
                        
                        xEndNext = Float.NaN;
                    }
                }
                
                xStart = xEnd;
            }
            
            // A run still open at the right end of the band closes at the last x value.
            if (!Float.isNaN(xEndNext)) {
                int roundEndNext = Math.round(xEndNext);
                int roundWidth = Math.round(xStart) - roundEndNext;
                
                rects.add(new Rectangle(roundEndNext, roundStart, roundWidth, roundEnd - roundStart));
            }
            
            yStart = yEnd;
        }
        
        return new ColorTable(rects.toArray(new Rectangle[rects.size()]));
    }
    
    private void applyRegion(ColorTable region) {
        // Sends the region as the renderer clip directly, without touching clipState.
        renderer.setClipRegion(region);
    }
    
    private void finishPath(Shape shape) {
        // Defines the shape as the current path and then makes that path the renderer clip.
        setPath(shape);
        renderer.selectClipPath();
    }

    private void setPath(Shape shape) {
        // The poly-fill mode is sent only when it differs from the last mode sent, and the path is
        // defined from the shape afterwards.
        PathIterator iterator = shape.getPathIterator(null);
        // 2 selects the winding fill mode, 1 the alternate one
        int rule = iterator.getWindingRule() == PathIterator.WIND_NON_ZERO ? 2 : 1;
        if (rule != windingRule) {
            renderer.setPolyFillMode(rule);
            windingRule = rule;
        }
        renderer.definePath(shape);
    }
    
    private Point[] toPoints(Shape shape) {
        // Collects every move and line point into one list for a single polygon; SEG_CLOSE adds
        // nothing, and curves raise an AssertionError.
        ArrayList<Point> list = new ArrayList<Point>();
        float[] coords = new float[6];
        
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            
            int type = iterator.currentSegment(coords);
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    list.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    break;
                default:
                    throw new AssertionError("Trying to convert inapropriate shape to a polygon");
            }
            
            iterator.next();
        }
        
        return list.toArray(new Point[list.size()]);
    }
    
    private Point[][] toPolygons(Shape shape) {
        // Each SEG_CLOSE turns the points gathered so far into one polygon and starts a new list.
        ArrayList<Point[]> polygons = new ArrayList<Point[]>();
        ArrayList<Point> list = new ArrayList<Point>();
        float[] coords = new float[6];
        
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            
            int type = iterator.currentSegment(coords);
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    list.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    polygons.add(list.toArray(new Point[list.size()]));
                    list.clear();
                    break;
                default:
                    throw new AssertionError("Trying to convert inapropriate shape to a polygon");
            }
            
            iterator.next();
        }
        
        return polygons.toArray(new Point[polygons.size()][]);
    }
    
    private Point[] toPolyline(Shape shape) {
        // Points from all subpaths go into one list, and SEG_CLOSE appends a copy of the list's
        // first point.
        ArrayList<Point> list = new ArrayList<Point>();
        float[] coords = new float[6];
        
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            
            int type = iterator.currentSegment(coords);
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    list.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    list.add((Point)list.get(0).clone());
                    break;
                default:
                    throw new AssertionError("Trying to convert inapropriate shape to a polyline");
            }
            
            iterator.next();
        }
        
        return list.toArray(new Point[list.size()]);
    }
    
    private Point[][] toPolylines(Shape shape) {
        // A SEG_MOVETO after collected points flushes them as a polyline, then falls through to
        // add its own point; SEG_CLOSE repeats the first point of the current polyline.
        ArrayList<Point[]> polylines = new ArrayList<Point[]>();
        ArrayList<Point> list = new ArrayList<Point>();
        float[] coords = new float[6];
        
        PathIterator iterator = shape.getPathIterator(null);
        while (!iterator.isDone()) {
            
            int type = iterator.currentSegment(coords);
            
            switch (type) {
                case PathIterator.SEG_MOVETO:
                    if (list.size() != 0) {
                        polylines.add(list.toArray(new Point[list.size()]));
                        list.clear();
                    }
                case PathIterator.SEG_LINETO:
                    list.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    list.add((Point)list.get(0).clone());
                    break;
                default:
                    throw new AssertionError("Trying to convert inapropriate shape to a polypolyline");
            }
            
            iterator.next();
        }
        
        // The last polyline is flushed even though no later move ends it.
        if (list.size() != 0)
            polylines.add(list.toArray(new Point[list.size()]));
        
        return polylines.toArray(new Point[polylines.size()][]);
    }
    
    private Object resolvePaint(java.awt.Paint paintObject, Shape shape,
                                AffineTransform[] transforms) {

        BrushSpec brushSpec = findBrushSpec(paintObject);
        // A mode-0 BrushSpec takes a fast path: any kind other than 5 becomes a FillSpec carrying
        // its colour, kind and hatch style, with 0 when there is no hatch style.
        if (brushSpec != null && brushSpec.getMode() != 1 && brushSpec.getMode() == 0) {
            if (brushSpec.getKind() != 5) {
                FillSpec paint = new FillSpec();
                paint.setColor(brushSpec.getColor());
                paint.setKind(brushSpec.getKind());
                paint.setHatchStyle(brushSpec.getHatchStyle() != null ? brushSpec.getHatchStyle().getValue() : 0);
                return paint;
            }
            else {
                try {
                    int[] palette = new int[1];
                    Rectangle imageRect = new Rectangle(0, 0, brushSpec.getImage().getWidth(), brushSpec.getImage().getHeight());
                    // An image brush is used as is only when its tile matches the image size and
                    // the renderer reports capability 1. Slot 1 is then built from image to tile
                    // and followed by the world transform, and slot 0 from tile back to image.
                    if (brushSpec.getTile().width == imageRect.width && brushSpec.getTile().height == imageRect.height &&
                            renderer.hasCapability(1)) {
                        if (transforms != null) {
                            transforms[1] = TransformUtils.rectToRect(imageRect, brushSpec.getTile());
                            if (worldTransform != null)
                                transforms[1].preConcatenate(worldTransform);
                            transforms[0] = TransformUtils.rectToRect(brushSpec.getTile(), imageRect);
                        }
                        return new CacheKey(
                                (short)6, (short)0, new PaintImage(brushSpec.getImage(), false, palette));
                    }
                }
                catch (RenderingException e) {
                }
            }
        }

        // Everything else is rasterised by renderPaint: other paints, image brushes that fail the
        // checks above, and image brushes whose handling threw a RenderingException.
        try {
            Rectangle[] scale = new Rectangle[1];
            CacheKey brushKey = renderPaint(paintObject, worldTransform, shape, scale);
            
            if (transforms != null) {
                // Slot 1 is built by TransformUtils.rectToRect from the brush-image rectangle to
                // the device rectangle, and slot 0 from the device rectangle back to the image
                // rectangle with the world transform concatenated; the caller applies slot 0 to
                // the shape and commits slot 1.
                Rectangle oldRect = new Rectangle(0, 0, brushKey.getFormat().getImage().getWidth(), brushKey.getFormat().getImage().getHeight());
                transforms[1] = TransformUtils.rectToRect(oldRect, scale[0]);
                transforms[0] = TransformUtils.rectToRect(scale[0], oldRect);
                if (worldTransform != null)
                    transforms[0].concatenate(worldTransform);
            }
            
            return brushKey;
        }
        catch (RenderingException e) {
            // A failed rasterisation falls back to a gray solid brush and leaves the transform
            // slots empty.
            FillSpec paint = new FillSpec(Color.gray);
            return paint;
        }
    }
    
    private StrokeStyle createStroke(Stroke strokeObject, FillSpec paintObject) {

        // Returns null when no converter recognises the stroke; otherwise the pen copies its
        // style, width and dashes and uses the given FillSpec as its brush.
        StrokeDescriptor strokeDescriptor = findStrokeDescriptor(strokeObject);
        if (strokeDescriptor != null) {
            StrokeStyle stroke = new StrokeStyle();

            stroke.setBrush(paintObject);
            // 0x10000 marks a geometric pen
            stroke.setStyle(strokeDescriptor.getStyle() | 0x10000);
            stroke.setWidth(strokeDescriptor.getWidth());
            stroke.setDashes(strokeDescriptor.getDashes());
            
            return stroke;
        }
        
        return null;
    }
    
    private void setBrushState(int brushIndex) {
        // Selects the brush handle only when it differs from the cached one.
        if (brushState != brushIndex) {
            brushState = brushIndex;
            renderer.selectObject(brushIndex);
        }
    }

    private void restoreBrush(int brushIndex) {
        // Releases the handle but leaves brushState unchanged.
        renderer.releaseObject(brushIndex);
    }

    private void applyPaint(Shape shape) {
        // Adds the paint resolved without brush transforms and selects it when its handle differs
        // from brushState.
        Object paintObject = resolvePaint(paint, shape, null);
        if (paintObject != null) {
            
            int brushIndex = renderer.addObject(paintObject);
            if (brushState != brushIndex) {
                strokeState = brushIndex;
                renderer.selectObject(brushIndex);
            }
        }
    }

    private void selectPaint(Shape shape) {
        // Adds the resolved paint and releases its handle at once when it is not the selected
        // brush.
        Object paintObject = resolvePaint(paint, shape, null);
        if (paintObject != null) {
            int brushIndex = renderer.addObject(paintObject);
            if (brushState != brushIndex) {
                renderer.releaseObject(brushIndex);
            }
        }
    }

    private void resetBrush() {
        // Selects the null brush once; brushState -1 marks it as selected, so repeated calls do
        // nothing.
        if (brushState == -1)
            return;
        brushState = -1;
        renderer.selectObject(renderer.addObject(FillSpec.NULL_BRUSH));
    }
    
    private void setStrokeState(int strokeIndex) {
        // Selects the pen handle only when it differs from the cached one.
        if (strokeState != strokeIndex) {
            
            strokeState = strokeIndex;
            renderer.selectObject(strokeIndex);
        }
    }
    
    private void restoreStroke(int strokeIndex) {
        renderer.releaseObject(strokeIndex);
    }

    private void setFontState(int fontIndex) {
        // Selects the font handle only when it differs from the cached one.
        if (fontState != fontIndex) {
            renderer.selectObject(fontIndex);
            fontState = fontIndex;
        }
    }

    private void restoreFont(int fontIndex) {
        renderer.releaseObject(fontIndex);
    }

    private int selectFont() {
        // Adds the current font as a LogFont, selects it when needed and returns the handle for
        // restoreFont.
        int fontIndex = renderer.addObject(new LogFont(font));
        setFontState(fontIndex);

        return fontIndex;
    }
    
    private void applyTransform() {
        boolean hasWorldTransform = worldTransform != null && !worldTransform.isIdentity();

        // The world transform is sent when the renderer holds some other transform (-1), or holds
        // none (0) while a non-identity world transform exists; sending it makes an already sent
        // clip stale.
        if (transformState < 0 || transformState == 0 && hasWorldTransform)
        {
            renderer.setWorldTransform(worldTransform);
            transformState = hasWorldTransform ? 1 : 0;
            if (clipState > 0)
                clipState = -1;
        }
        // The clip is checked on every call, so a stale or not yet sent clip goes out under the
        // world transform, followed by the raster operation.
        applyClip(worldTransform);
        if (compositeCode != cachedComposite && compositeCode >= 0)
          renderer.setRasterOperation(compositeCode);
    }
    
    private void applyClip(AffineTransform transform) {

        boolean hasTransform = transform != null && !transform.isIdentity();
        // Work is done only when the clip is stale, or has not been sent while one exists; a stale
        // null clip resets the renderer clip.
        if (clipState < 0 || clipState == 0 && clipArea != null) {
            if (clipArea == null) {
                renderer.resetClip();
                clipState = 0;
            }
            else {
                // An axis-aligned device-space clip becomes a rectangle region built from the
                // transformed shape; any other clip is sent as a path defined from the user-space
                // clipArea.
                Shape effective = hasTransform ? transform.createTransformedShape(clipArea) : clipArea;

                int shapeType = classifyShape(effective);
                switch (shapeType) {
                    case SHAPE_RECT:
                    case SHAPE_RECTS:
                        renderer.setClipRegion(toRegion(effective));
                        break;
                    default:
                        setPath(clipArea);
                        renderer.selectClipPath();
                        break;
                }
                clipState = 1;
            }
        }
    }

    private void commitTransform(AffineTransform transform) {
        // Sends a transform other than the world transform, so transformState becomes -1 (0 for
        // identity) and the next applyTransform sends the world transform again; the clip is
        // invalidated and re-applied under the new transform.
        renderer.setWorldTransform(transform);
        transformState = transform != null && !transform.isIdentity() ? -1 : 0;
        invalidateClip();
        applyClip(transform);
        if (compositeCode != cachedComposite && compositeCode >= 0)
          renderer.setRasterOperation(compositeCode);
    }
    
    private void mergeTransform(AffineTransform transform) {
        // Both transforms non-identity sends world times transform with state -1; a non-identity
        // world alone sends it with state 1; otherwise the image transform alone is sent (null
        // allowed) with state -1 or 0. Each case invalidates and re-applies the clip under what
        // was sent.
        if (worldTransform != null && !worldTransform.isIdentity())
        {
            if (transform != null && !transform.isIdentity())
            {
                AffineTransform merge = (AffineTransform)worldTransform.clone();
                merge.concatenate(transform);
                renderer.setWorldTransform(merge);
                transformState = merge != null && !merge.isIdentity() ? -1 : 0;
                invalidateClip();
                applyClip(merge);
            }
            else
            {
                renderer.setWorldTransform(worldTransform);
                transformState = worldTransform != null && !worldTransform.isIdentity() ? 1 : 0;
                invalidateClip();
                applyClip(worldTransform);
            }
        }
        else
        {
            renderer.setWorldTransform(transform);
            transformState = transform != null && !transform.isIdentity() ? -1 : 0;
            invalidateClip();
            applyClip(transform);
        }
        if (compositeCode != cachedComposite && compositeCode >= 0)
        renderer.setRasterOperation(compositeCode);
    }

    private void resetTransform() {
        // Clears the renderer transform only when one is in effect, then re-applies the clip in
        // untransformed coordinates.
        if (transformState != 0) {
            renderer.setWorldTransform((AffineTransform)null);
            transformState = 0;
            invalidateClip();
            applyClip((AffineTransform)null);
        }
        if (compositeCode != cachedComposite && compositeCode >= 0)
        renderer.setRasterOperation(compositeCode);
    }
    
    private void invalidateClip() {
        // Only a sent clip becomes stale; state 0 is kept because applyClip already sends a
        // non-null clip from that state.
        if (clipState > 0)
            clipState = -1;
    }

    private void invalidateAll() {
        // Marks both a sent world transform and a sent clip as stale.
        if (transformState > 0)
            transformState = -1;
        
        if (clipState > 0)
            clipState = -1;
    }
    
    private void setStrokeFromShape(Shape shape) {
        // Builds a pen from the current stroke and the resolved paint (black when the paint is not
        // a FillSpec) and selects it when its handle differs from strokeState.
        Object paintObject = resolvePaint(paint, shape, null);
        FillSpec paintObject2 = paintObject != null && paintObject instanceof FillSpec 
                                        ? (FillSpec)paintObject
                                        : new FillSpec(Color.BLACK);

        StrokeStyle strokeObject = createStroke(stroke, paintObject2);
        if (strokeObject != null) {
            int strokeIndex = renderer.addObject(strokeObject);
            if (strokeState != strokeIndex) {
                strokeState = strokeIndex;
                renderer.selectObject(strokeIndex);
            }
        }
    }

    private void restoreStrokeFromShape(Shape shape) {
        // Rebuilds the same pen and releases its handle.
        Object paintObject = resolvePaint(paint, shape, null);
        FillSpec paintObject2 = paintObject != null && paintObject instanceof FillSpec 
                                        ? (FillSpec)paintObject
                                        : new FillSpec(Color.BLACK);

        StrokeStyle strokeObject = createStroke(stroke, paintObject2);
        if (strokeObject != null) {
            int strokeIndex = renderer.addObject(strokeObject);
            renderer.releaseObject(strokeIndex);
        }
    }

    private void resetStroke() {
        // Selects the null pen once; strokeState -1 makes repeated calls do nothing.
        if (strokeState == -1)
            return;
        strokeState = -1;
        renderer.selectObject(renderer.addObject(StrokeStyle.NULL_PEN));
    }
    
    private void restoreStrokeDefault() {
        // Releases a handle added for the null pen; strokeState is left as it was.
        renderer.releaseObject(renderer.addObject(StrokeStyle.NULL_PEN));
    }

    private BrushSpec findBrushSpec(java.awt.Paint paintObject) {
        BrushSpec result = null;
        
        // Returns the first non-null paint conversion in converter order, or null when no
        // converter applies.
        for (int i = 0; i < converters.length; ++i) {
            result = converters[i].convertPaint(paintObject);
            if (result != null)
                break;
        }
        
        return result;
    }
    
    private StrokeDescriptor findStrokeDescriptor(java.awt.Stroke strokeObject) {
        StrokeDescriptor result = null;
        
        // Returns the first non-null stroke conversion in converter order, or null when none
        // applies.
        for (int i = 0; i < converters.length; ++i) {
            result = converters[i].convertStroke(strokeObject);
            if (result != null)
                break;
        }
        
        return result;
    }

    private ObjectType findObjectType(java.awt.Composite compositeObject) {
        ObjectType result = null;

        // Returns the first non-null composite conversion in converter order, or null when none
        // applies.
        for (int i = 0; i < converters.length; ++i) {
            result = converters[i].convertComposite(compositeObject);
            if (result != null)
                break;
        }

        return result;
    }
}
