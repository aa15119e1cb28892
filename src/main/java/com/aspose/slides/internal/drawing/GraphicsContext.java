/*
 * Defines an abstract drawing surface whose static factories build concrete contexts either from
 * an image or from a Java2D Graphics2D. Subclasses implement the many abstract drawing, filling,
 * text, state, clip and transform methods. The three transform helpers written here do their work
 * through getGraphics3, so they only function in a subclass whose getGraphics3 returns a usable
 * Graphics2D. toGraphics and wrap turn null into null, while wrapNonNull passes its argument
 * straight through. create throws on null or unsupported input rather than returning null.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.color.GraphicsContextFactory;
import com.aspose.slides.internal.drawing6.CachedPen;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.imaging.ImageResourceBase;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/// <summary>
/// Defines a graphics context for drawing.
/// </summary>
public abstract class GraphicsContext implements IDisposable
{
    /**
     * Specifies a filter for metafile entries to determine whether specific metafile actions
     * should be skipped or not.
     */
    public static abstract class ContextFilter extends ConversionBase
    {
        /**
         * Returns <code>true</code> iff the entry should be accepted, <code>false</code> otherwise.
         */
        public abstract
        boolean accept(ImageWrapper image, EmfEntry entry, GraphicsContext graphics, ImageResourceBase resource);
    }

    /**
     * Creates a GraphicsContext from a given Image.
     *
     * @throws ArgumentNullException      <code>image</code> is <code>null</code>
     * @throws ArgumentException          <code>image</code> is of an unsupported type
     */
    public static GraphicsContext create(ImageTypes image)
    {
        // The null test has to come before the instanceof tests. Both instanceof tests are false
        // for null, so without it a null would reach the last branch, and image.getClass() there
        // would throw NullPointerException instead of the documented ArgumentNullException.
        if (image == null)
            throw new ArgumentNullException("Value of 'image' cannot be null");
        // An ImageWrapper is wrapped in a ByteBuffer2 and a Bitmap goes to GraphicsContextFactory.
        // Any other ImageTypes subtype ends in ArgumentException naming its runtime class. The
        // ImageWrapper test runs first, so an object passing both tests takes the ByteBuffer2
        // path.
        if (image instanceof ImageWrapper)
            return new ByteBuffer2((ImageWrapper)image);
        else if (image instanceof Bitmap)
            return GraphicsContextFactory.createFromImage((Bitmap)image);
        else
            throw new ArgumentException("Unsupported image type: " + image.getClass().getName(), "image");
    }

    /**
     * Disposes the GraphicsContext and its resources.
     */
    @Override
    abstract public void dispose();

    /**
     * setPaint3 takes an ArgbColor, but the getPaint3 declared further down returns an IntPoint2,
     * so the two do not form a get/set pair.
     */
    abstract public void setPaint3(ArgbColor color);
    /**
     * The IntRectangle and FloatRectangle overloads are chosen by the compile-time type of the
     * rect argument. A subclass must implement both, and neither forwards to the other in this
     * class.
     */
    abstract public void drawImage(PenSettings pen, IntRectangle rect, float x, float y);
    abstract public void drawImage(PenSettings pen, FloatRectangle rect, float x, float y);
    abstract public void drawImageTransform(PenSettings pen, float m00, float m10, float m01, float m11, float m02, float m12);
    abstract public void drawLines(PenSettings pen, IntPoint2[] points);
    abstract public void drawPolyline(PenSettings pen, PointF2[] pointF);
    abstract public void drawDashes(PenSettings pen, PointF2[] pointF, float sx, int sy);
    abstract public void drawPolygons(PenSettings pen, IntPoint2[] points);

    /**
     * Draws a path defined by a subset of a given collection of points.
     *
     * @param pointF    array of points
     * @param sx        index in the array specifying the starting position of
     *                  the subset
     * @param sy        number of points, counting from the starting position, that
     *                  need to be used
     */
    abstract public void drawPathRange(PenSettings pen, PointF2[] pointF, int sx, int sy, float tension);

    /**
     * drawShape is overloaded on both the first parameter (PenSettings or ImageTypes) and the
     * second. For example, drawShape(pen, null) does not compile because IntRectangle and
     * FloatRectangle both match, so callers must cast a null argument.
     */
    abstract public void drawShape(PenSettings pen, IntRectangle rect);
    abstract public void drawShape(PenSettings pen, FloatRectangle rect);
    abstract public void drawShape(ImageTypes image, IntPoint2 point);
    abstract public void drawShape(ImageTypes image, PointF2 pointF);
    abstract public void fillShape(ImageTypes image, IntRectangle rect);
    abstract public void fillShape(ImageTypes image, FloatRectangle rect);
    abstract public void drawPoint(ImageTypes image, int x, int y);
    abstract public void drawBlend(ImageTypes image, IntRectangle rect, IntRectangle rect2, int mode);
    abstract public void drawBlend(ImageTypes image, FloatRectangle rect, FloatRectangle rect2, int mode);
    abstract public void drawPathBlend(ImageTypes image, PointF2[] pointF, FloatRectangle rect, int mode);
    abstract public void drawGlyphs(ImageTypes image, IntPoint2[] points, IntRectangle rect, int mode, MultiFrameImage textw);
    abstract public void drawGlyphPath(ImageTypes image, PointF2[] pointF, FloatRectangle rect, int mode, MultiFrameImage textw);
    /**
     * This fillRect and fillRectF take an ImageTypes first with parameters x, y, r, b. The later
     * pair with the same names takes a PenSettings with x, y, w, h, and only the first argument's
     * type selects between them.
     */
    abstract public void fillRect(ImageTypes image, int x, int y, int r, int b);
    abstract public void fillRectF(ImageTypes image, float x, float y, float r, float b);
    abstract public void drawArc(ImageTypes image, int x, int y, IntRectangle rect, int mode);
    abstract public void drawText(ImageTypes image, IntRectangle rect, int x, int y, int r, int b, int mode, MultiFrameImage frames);
    abstract public void drawTextF(ImageTypes image, IntRectangle rect, float x, float y, float r, float b, int mode, MultiFrameImage frames);
    abstract public void drawPoints(ImageTypes image, int x, int y);

    /**
     * The PointF2 and IntPoint2 forms are separate abstract methods, so integer points are not
     * converted to float points here.
     */
    abstract public void drawLine(PenSettings p, PointF2 pt1, PointF2 pt2);
    abstract public void drawLine(PenSettings p, IntPoint2 pt1, IntPoint2 pt2);
    abstract public void fillRect(PenSettings pen, int x, int y, int w, int h);
    abstract public void fillRectF(PenSettings pen, float x, float y, float w, float h);
    abstract public void fillPath(PenSettings pen, PointF2[] pointF);
    abstract public void fillPolygons(PenSettings pen, IntPoint2[] points);
    abstract public void drawString(PenSettings pen, Geometry s);

    abstract public void fillImage(PenSettings pen, IntRectangle rect, float x, float y);
    abstract public void fillImage(PenSettings pen, FloatRectangle rect, float x, float y);
    abstract public void fillLines(PenSettings pen, IntPoint2[] points);
    abstract public void fillPolyline(PenSettings pen, PointF2[] pointF);
    abstract public void fillShape(PenSettings pen, IntRectangle rect);
    abstract public void fillEllipse(PenSettings p, float x, float y, float w, float h);

    abstract public void drawGlyphRuns(PenSettings p, FloatRectangle[] rects);
    /**
     * The five drawResource overloads are told apart by the placement argument (FloatRectangle,
     * PointF2 or two floats) and by whether a StringFormat2 is given. Each subclass supplies all
     * five.
     */
    abstract public void drawResource(String text, FontInfo font, TransformedPaint paint, FloatRectangle rect);
    abstract public void drawResource(String text, FontInfo font, TransformedPaint paint, PointF2 point);
    abstract public void drawResource(String text, FontInfo font, TransformedPaint paint, PointF2 point, StringFormat2 format);
    abstract public void drawResource(String text, FontInfo font, TransformedPaint paint, FloatRectangle rect, StringFormat2 format);
    abstract public void drawResource(String text, FontInfo font, TransformedPaint paint, float x, float y, StringFormat2 format);

    /**
     * setFont takes a CachedPen and getFont returns one. The base class stores nothing, so whether
     * getFont returns what setFont received depends on the subclass.
     */
    abstract public void setFont(CachedPen penCache);
    abstract public CachedPen getFont();

    abstract public CachedPen measureString(FloatRectangle rect1, FloatRectangle rect2, int mode);

    /**
     * getColor and setColor carry a GraphicsState rather than a color type.
     */
    abstract public GraphicsState getColor();
    abstract public void setColor(GraphicsState state);

    /**
     * drawPathResource has three overloads: points only, points plus an int, and points plus an
     * int and a float tension. A call with an int literal third argument and no fourth resolves to
     * the three-argument form.
     */
    abstract public void drawPathResource(TransformedPaint paint, PointF2[] pointF, int sx, float tension);
    abstract public void drawImageResource(TransformedPaint paint, IntRectangle rect);
    abstract public void drawImageResource(TransformedPaint paint, FloatRectangle rect);
    abstract public void drawStringResource(TransformedPaint paint, Geometry s);
    abstract public void drawImageResource(TransformedPaint paint, IntRectangle rect, float x, float y);
    abstract public void drawImageTransformResource(TransformedPaint paint, float m00, float m10, float m01, float m11, float m02, float m12);
    abstract public void drawPathResource(TransformedPaint paint, PointF2[] pointF);
    abstract public void drawLinesResource(TransformedPaint paint, IntPoint2[] points, int mode);
    abstract public void drawPathResource(TransformedPaint paint, PointF2[] pointF, int pt);
    abstract public void fillResource(TransformedPaint paint, FloatRectangle rect);
    abstract public void fillResource(TransformedPaint paint, IntRectangle rect);
    abstract public void fillRectResource(TransformedPaint paint, int x, int y, int w, int h);
    abstract public void fillRectResource(TransformedPaint paint, float x, float y, float w, float h);
    abstract public void drawGlyphRunsResource(TransformedPaint paint, FloatRectangle[] rects);
    abstract public void drawBrushResource(TransformedPaint paint, Composite composite);

    abstract public void drawBrush(Composite composite);
    abstract public Composite[] loadBrushes(String text, FontInfo font, FloatRectangle rect, StringFormat2 format);
    abstract public SizeF2 loadFonts(String text, FontInfo font);
    abstract public SizeF2 loadFonts(String text, FontInfo font, SizeF2 size, StringFormat2 format);
    abstract public SizeF2 loadFonts(String text, FontInfo font, int width, StringFormat2 format);
    abstract public SizeF2 loadFonts(String text, FontInfo font, PointF2 origin, StringFormat2 format);

    /**
     * setStroke takes a Matrix2. setStrokeHint is overloaded both here with (Matrix2, int) and
     * below with a single int, and getStroke is paired with setStroke2 rather than with this
     * method.
     */
    abstract public void setStroke(Matrix2 stroke);
    abstract public void setStrokeHint(Matrix2 stroke, int mode);

    /**
     * save and restore take no arguments. This class has no fields, so any stack or pairing rule
     * between them belongs to the subclass.
     */
    abstract public void save();
    abstract public void restore();
    abstract public void rotate(float value, int mode);
    abstract public void translate(float x, float y);
    abstract public void scale(float x, float y, int mode);
    /**
     * The numeric suffixes do not follow the argument type: clip3 and setClip2 take
     * FloatRectangle, while clip2 and setClip3 take IntRectangle.
     */
    abstract public void clip3(FloatRectangle rect);
    abstract public void clip2(IntRectangle rect);
    abstract public void setComposite(Composite s);

    abstract public void setClip3(IntRectangle rect, int mode);
    abstract public void setClip2(FloatRectangle rect, int mode);
    abstract public void setComposite(Composite s, int mode);
    abstract public void setRenderingHint(Geometry s, int mode);
    /**
     * setScale has forms with and without a mode argument, separate from scale(x, y, mode)
     * declared above.
     */
    abstract public void setScale(float x, float y);
    abstract public void setScale(float x, float y, int mode);

    /**
     * Most properties below come as getter/setter pairs. getMiterLimit, getDashPhase,
     * getBackground and getBackgroundColor have no setter declared in this class.
     */
    abstract public Composite getComposite();
    abstract public FloatRectangle getBackground();
    abstract public int getAlpha();
    abstract public void setAlpha(int mode);
    abstract public int getStrokeWidth();
    abstract public void setStrokeWidth(int mode);
    abstract public float getMiterLimit();
    abstract public float getDashPhase();
    abstract public int getCapStyle();
    abstract public void setCapStyle(int mode);
    abstract public float getFlatness();
    abstract public void setFlatness(float mode);
    abstract public int getJoinStyle();
    abstract public void setJoinStyle(int mode);
    abstract public int getRenderingHints2();
    abstract public void setRenderingHints2(int mode);
    /**
     * The setter matching this IntPoint2 getter is setPaintContext, not setPaint3.
     */
    abstract public IntPoint2 getPaint3();
    abstract public void setPaintContext(IntPoint2 mode);

    abstract public int getTextAntialias();
    abstract public void setTextAntialias(int st);
    abstract public int getStrokeHint();
    abstract public void setStrokeHint(int st);
    abstract public Matrix2 getStroke();
    abstract public void setStroke2(Matrix2 stroke);
    abstract public int getInterpolation();
    abstract public void setInterpolation(int st);
    abstract public FloatRectangle getBackgroundColor();

    /**
     * Gets the world transform of the Graphics.
     */
    public Matrix2 getTransform4()
    {
        // Graphics2D.getTransform returns a copy of the current transform, so changing the wrapped
        // Matrix2 does not alter drawing until it is passed back through setTransform5.
        return Matrix2.wrap(getGraphics3().getTransform());
    }

    /**
     * Sets the world transform of the Graphics.
     * This transform is used for all drawing operations performed using
     * this Graphics.
     */
    public void setTransform5(Matrix2 transform)
    {
        // Graphics2D.setTransform replaces the whole world transform instead of combining with it.
        // A null transform throws NullPointerException at transform.getTransform() before the
        // graphics is touched.
        getGraphics3().setTransform(transform.getTransform());
    }

    /**
     * Multiplies the world transformation of the Graphics,
     * applying the specified transform matrix to the left
     * (i.e., changing it to <code>CurrentTransform * transform</code>).
     * <p>
     * A transform is used for all drawing operations
     * performed using the Graphics.
     */
    public void transform3(AffineTransform transform)
    {
        // Graphics2D.transform concatenates as current × transform, so the argument acts first on
        // user coordinates. With a current scale of 2 and an argument translating by 10 in x, the
        // point (0,0) becomes (10,0) and then (20,0) on the device.
        getGraphics3().transform(transform);
    }

    /**
     * Gets a rectangle that bounds the clipping region of the Graphics.
     * Any drawing outside of its clipping region is not visible.
     *
     * @return A rectangle that bounds the clipping region of the Graphics.
     */
    abstract public Shape getClip2();

    /**
     * This is the single hook used by the three transform helpers and by toGraphics. A subclass
     * returning null here makes those helpers throw NullPointerException.
     */
    abstract public Graphics2D getGraphics3();

    public static Graphics2D toGraphics(GraphicsContext context)
    {
        // A null context yields null; otherwise the subclass's own Graphics2D is returned.
        if (context == null)
            return null;
        else
            return context.getGraphics3();
    }

    public static GraphicsContext wrap(Graphics2D g)
    {
        // A null Graphics2D yields null; otherwise GraphicsContextFactory.createFromGraphics
        // builds the context.
        if (g == null)
            return null;
        else
            return GraphicsContextFactory.createFromGraphics(g);
    }

    public static GraphicsContext wrapNonNull(Graphics2D g)
    {
        // No null check is made here, and the argument goes to createFromGraphicsCopy, a different
        // factory method from the one wrap uses. Its behaviour for null is therefore left to the
        // factory.
        return GraphicsContextFactory.createFromGraphicsCopy(g);
    }
}
