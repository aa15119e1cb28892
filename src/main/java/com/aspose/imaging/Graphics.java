package com.aspose.imaging;

import com.aspose.imaging.extensions.PointExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.collections.ListFactory;
import com.aspose.imaging.internal.convert.FontConverter;
import com.aspose.imaging.internal.delegates.Action;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics.ArrayArgumentChecks;
import com.aspose.imaging.internal.helpers.GraphicsState;
import com.aspose.imaging.internal.helpers.RasterEffectRenderer;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.interop.ArrayConverter;
import com.aspose.imaging.internal.io.FileUtils;
import com.aspose.imaging.internal.io.PathUtils;
import com.aspose.imaging.internal.io.StreamStorage;
import com.aspose.imaging.internal.operations.ClearOperation;
import com.aspose.imaging.internal.effects.FillCurveOperation;
import com.aspose.imaging.internal.effects.FillPathOperation;
import com.aspose.imaging.internal.effects.FillPieOperation;
import com.aspose.imaging.internal.effects.FillPolygonOperation;
import com.aspose.imaging.internal.effects.FillRectangleOperation;
import com.aspose.imaging.internal.effects.FillRectangleOutlineOperation;
import com.aspose.imaging.internal.effects.FillRegionOperation;
import com.aspose.imaging.internal.effects.ImageParallelogramOperation;
import com.aspose.imaging.internal.effects.ImageRectangleClipOperation;
import com.aspose.imaging.internal.effects.ImageRectangleOperation;
import com.aspose.imaging.internal.operations.ImageScaleOperation;
import com.aspose.imaging.internal.effects.PenArcOperation;
import com.aspose.imaging.internal.operations.PenBezierOperation;
import com.aspose.imaging.internal.effects.PenClosedCurveOperation;
import com.aspose.imaging.internal.effects.PenCurveOperation;
import com.aspose.imaging.internal.effects.PenEllipseOperation;
import com.aspose.imaging.internal.effects.PenLineOperation;
import com.aspose.imaging.internal.effects.PenPathOperation;
import com.aspose.imaging.internal.effects.PenPieOperation;
import com.aspose.imaging.internal.effects.PenPolylineOperation;
import com.aspose.imaging.internal.effects.PenRectangleOperation;
import com.aspose.imaging.internal.effects.TextOperation;
import com.aspose.imaging.internal.effects.TextPathOperation;
import com.aspose.imaging.internal.drawing4.TextRenderer;
import com.aspose.imaging.internal.util2.ReadWriteLockPair;
import com.aspose.imaging.internal.types.TypeOperators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.FileStream;

/**
 * Encapsulates a GDI+ drawing surface. This class cannot be inherited.
 * 
 */
public final class Graphics
{
    /**
     * The Italic size Width factor
     */
    public static final float ITALIC_WIDTH_FACTOR = 1.3F;
    /**
     * The Bold size width factor
     */
    public static final float BOLD_WIDTH_FACTOR = 1.05F;
    private final com.aspose.imaging.Image image;
    private final ReadWriteLockPair updateLock = new ReadWriteLockPair();
    private boolean updating;
    private EffectBuffer effectBuffer;
    /**
     * The transform starts as null, so every transform method below is a no-op until setTransform
     * supplies a matrix.
     */
    private com.aspose.imaging.Matrix transform;
    private int compositingQuality = 0;
    private int interpolationMode = 0;
    private int smoothingMode = 0;
    private int textRenderingHint = 0;
    private com.aspose.imaging.Region clip;
    /**
     * Page unit and page scale are only stored and returned. Nothing in this class applies them to
     * drawing.
     */
    private int pageUnit = 3;
    private float pageScale = 1f;

    public Graphics(com.aspose.imaging.Image sourceImage)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }

        this.image = sourceImage;
        // The default clip covers the whole image, from the origin to its width and height. It is
        // a Region object rather than null, so effects get a clip unless setClip(null) is called.
        clip = new com.aspose.imaging.Region(new com.aspose.imaging.Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }

    /**
     * Gets the horizontal resolution of this {@link Graphics}.
     * @return Horizontal resolution, in dots per inch, of this {@link Graphics}.
     */
    public float getDpiX()
    {
        // Each call creates a new renderer and closes it in finally. The value reflects the
        // renderer, not the target image.
        final TextRenderer iTextRenderer = TextRenderer.create();
        try
        {
            return iTextRenderer.getHorizontalDpi();
        }
        finally
        {
            iTextRenderer.close();
        }
    }

    /**
     * Gets the vertical resolution of this {@link Graphics}.
     * @return Vertical resolution, in dots per inch, of this {@link Graphics}.
     */
    public float getDpiY()
    {
        final TextRenderer iTextRenderer = TextRenderer.create();
        try
        {
            return iTextRenderer.getVerticalDpi();
        }
        finally
        {
            iTextRenderer.close();
        }
    }

    /**
     * Gets or sets the unit of measure used for page coordinates in this {@link Graphics}.
     * @return A unit of measure from the Unit enumeration.
     */
    public int getPageUnit()
    {
        return this.pageUnit;
    }

    public void setPageUnit(int value)
    {
        this.pageUnit = value;
    }

    /**
     * Gets or sets the scaling between world units and page units for this {@link Graphics}.
     * @return The number of world units per page unit.
     */
    public float getPageScale()
    {
        return this.pageScale;
    }

    public void setPageScale(float value)
    {
        this.pageScale = value;
    }

    /**
     * Gets or sets the clipping region of this {@link Graphics}.
     * @return The clipping region of this {@link Graphics}.
     */
    public com.aspose.imaging.Region getClip()
    {
        // Returns the live region. Effects already queued hold their own deep clone, so changing
        // this object only affects later drawing calls.
        return this.clip;
    }

    public void setClip(com.aspose.imaging.Region value)
    {
        this.clip = value;
    }

    /**
     * Gets a transformation matrix that defines the world space to page space transformation for this {@link Graphics}.
     * @return The Matrix that represents the transform.
     */
    public Matrix getTransform()
    {
        // Returns the live matrix, or null if none was set. Queued effects hold copies.
        return transform;
    }

    public void setTransform(Matrix value)
    {
        this.transform = value;
    }

    /**
     * Gets a value indicating whether we are in state of BeginUpdate-EndUpdate calls.
     * @return True if it is temporary update state.
     */
    public boolean isInBeginUpdateCall()
    {
        return updating;
    }

    /**
     * Gets the image.
     * @return The image.
     */
    public com.aspose.imaging.Image getImage()
    {
        return image;
    }

    /**
     * Gets or sets the rendering quality for compositing images drawn to this {@link Graphics}.
     * @return A {@link CompositingQuality} value that specifies the rendering quality for compositing images drawn to this {@link Graphics}.
     */
    public int getCompositingQuality()
    {
        return compositingQuality;
    }

    public void setCompositingQuality(int value)
    {
        this.compositingQuality = value;
    }

    /**
     * Gets or sets the interpolation mode associated with this {@link Graphics}. See {@link InterpolationMode}.
     * @return A {@link InterpolationMode} that represents the interpolation mode associated with this {@link Graphics}.
     */
    public int getInterpolationMode()
    {
        return interpolationMode;
    }

    public void setInterpolationMode(int value)
    {
        this.interpolationMode = value;
    }

    /**
     * Gets or sets the rendering quality for this {@link Graphics}.
     * @return A {@link SmoothingMode} member that specifies the rendering quality for this {@link Graphics};
     */
    public int getSmoothingMode()
    {
        return smoothingMode;
    }

    public void setSmoothingMode(int value)
    {
        this.smoothingMode = value;
    }

    /**
     * Gets or sets the text rendering quality for this {@link Graphics}.
     * @return A {@link TextRenderingHint} member that specifies the text rendering quality for this {@link Graphics}.
     */
    public int getTextRenderingHint()
    {
        return textRenderingHint;
    }

    public void setTextRenderingHint(int value)
    {
        this.textRenderingHint = value;
    }

    /**
     * Resets the transformation matrix of this {@link Graphics} to the identity matrix.
     */
    public void resetTransform()
    {
        // With no transform set, this does nothing; it does not create an identity matrix.
        if (transform != null)
        {
            transform.reset();
        }
    }

    /**
     * Multiplies the transformation matrix for this {@link Graphics} by the specified {@link Matrix}.
     * @param transform The {@link Matrix} by which to multiply the transformation matrix.
     */
    public void multiplyTransform(Matrix transform)
    {
        // With no transform set, the argument is ignored.
        if (this.transform != null)
        {
            this.transform.multiply(transform);
        }
    }

    /**
     * Multiplies the transformation matrix for this {@link Graphics} by the specified {@link Matrix} in the specified order.
     * @param transform The {@link Matrix} by which to multiply the transformation matrix.
     * @param order An enumeration element that specifies the order in which to multiply the two matrices.
     */
    public void multiplyTransform(Matrix transform, int order)
    {
        if (this.transform != null)
        {
            this.transform.multiply(transform, order);
        }
    }

    /**
     * Applies the specified translation vector to the transformation matrix of this {@link Graphics}.
     * @param dx The x value of the translation.
     * @param dy The y value of the translation.
     */
    public void translateTransform(float dx, float dy)
    {
        if (transform != null)
        {
            transform.translate(dx, dy);
        }
    }

    /**
     * Applies the specified translation vector to the transformation matrix of this {@link Graphics} in the specified order.
     * @param dx The x value of the translation.
     * @param dy The y value of the translation.
     * @param order An enumeration element that represents the order (prepend or append) in which the translation is applied.
     */
    public void translateTransform(float dx, float dy, int order)
    {
        if (transform != null)
        {
            transform.translate(dx, dy, order);
        }
    }

    /**
     * Applies the specified scaling vector to the transformation matrix of this {@link Graphics}.
     * @param sx Scale factor in the x direction.
     * @param sy Scale factor in the y direction.
     */
    public void scaleTransform(float sx, float sy)
    {
        if (this.transform != null)
        {
            this.transform.scale(sx, sy);
        }
    }

    /**
     * Applies the specified scaling vector to the transformation matrix of this {@link Graphics} in the specified order.
     * @param sx Scale factor in the x direction.
     * @param sy Scale factor in the y direction.
     * @param order An enumeration element that specifies the order in which to multiply the two matrices.
     */
    public void scaleTransform(float sx, float sy, int order)
    {
        if (transform != null)
        {
            transform.scale(sx, sy, order);
        }
    }

    /**
     * Applies the specified rotation to the transformation matrix of this {@link Graphics}.
     * @param angle Angle of rotation, in degrees.
     */
    public void rotateTransform(float angle)
    {
        if (transform != null)
        {
            transform.rotate(angle);
        }
    }

    /**
     * Applies the specified rotation to the transformation matrix of this {@link Graphics} in the specified order.
     * @param angle Angle of rotation, in degrees.
     * @param order The object that specifies whether the rotation is appended to or prepended to the matrix transformation.
     */
    public void rotateTransform(float angle, int order)
    {
        if (transform != null)
        {
            transform.rotate(angle, order);
        }
    }

    /**
     * Begins update of the graphics.
     * Calling this method enables you to improve a performance of drawing multiple objects on the image.
     * The graphics settings are captured for every object drawn while updating.
     * After calling a method {@link #endUpdate()} the remaining drawing will be performed.
     * 
     */
    public void beginUpdate()
    {
        // Calling beginUpdate while a session is already open first ends that session. Its pending
        // effects are flushed before the new buffer is created, so nested begin calls do not nest.
        this.updateLock.acquireWrite();
        if (this.updating)
        {
            // endUpdate acquires the same write lock again while it is already held here.
            this.endUpdate();
        }

        this.updating = true;
        // The thread settings of the target image decide whether buffered effects are kept in a
        // temporary file or in memory.
        if (image.getThreadSettings().usesFileBuffer())
        {
            effectBuffer = new FileEffectBuffer(this);
        }
        else
        {
            effectBuffer = new MemoryEffectBuffer(this);
        }

        updateLock.releaseWrite();
    }

    /**
     * Ends drawing and updates the image.
     * 
     */
    public void endUpdate()
    {
        this.updateLock.acquireWrite();
        try
        {
            // Calling endUpdate without a matching beginUpdate does nothing.
            if (!updating)
            {
                return;
            }

            // The flag is cleared before flushing. Effects queued after this point (once the lock
            // is released) render immediately instead of going into a buffer that is about to be
            // disposed.
            this.updating = false;
            // An empty session skips rendering entirely and only releases the buffer.
            if (this.effectBuffer.getEffects().size() > 0)
            {
                this.flushEffects();
            }

            // For the file buffer, disposing it deletes the temporary file. The field is then
            // nulled so a stale buffer is never reused.
            effectBuffer.dispose();
            this.effectBuffer = null;
        }
        finally
        {
            updateLock.releaseWrite();
        }
    }

    /**
     * Clears the entire drawing surface and fills it with the specified background color.
     * 
     * @param color The {@link Color} structure that represents the background color of the drawing surface.
     */
    public void clear(Color color)
    {
        ClearOperation effect = new ClearOperation();
        effect.setColor(color);
        queueEffect(effect);
    }

    /**
     * Draws a line connecting two {@link Point} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param pt1 The first {@link Point} to connect.
     * @param pt2 The second {@link Point} to connect.
     */
    public void drawLine(Pen pen, Point pt1, Point pt2)
    {
        drawLine(pen, com.aspose.imaging.Point.to_PointF(pt1), com.aspose.imaging.Point.to_PointF(pt2));
    }

    /**
     * Draws a line connecting the two points specified by the coordinate pairs.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param pt1 The first {@link PointF} to connect.
     * @param pt2 The second {@link PointF} to connect.
     */
    public void drawLine(Pen pen, PointF pt1, PointF pt2)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }

        PenLineOperation effect = new PenLineOperation();
        effect.setStart(pt1);
        effect.setEnd(pt2);
        effect.setPen(pen);
        queueEffect(effect);
    }

    /**
     * Draws a line connecting the two points specified by the coordinate pairs.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param x1 The x-coordinate of the first point to connect.
     * @param y1 The y-coordinate of the first point to connect.
     * @param x2 The x-coordinate of the second point to connect.
     * @param y2 The y-coordinate of the second point to connect.
     */
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        this.drawLine(pen, new PointF(x1, y1), new PointF(x2, y2));
    }

    /**
     * Draws a line connecting the two points specified by the coordinate pairs.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param x1 The x-coordinate of the first point to connect.
     * @param y1 The y-coordinate of the first point to connect.
     * @param x2 The x-coordinate of the second point to connect.
     * @param y2 The y-coordinate of the second point to connect.
     */
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2)
    {
        this.drawLine(pen, new Point(x1, y1), new Point(x2, y2));
    }

    /**
     * Draws a series of lines connecting an array of {@link PointF} structures that represent the vertices of the lines.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param points An array of {@link PointF} structures that represents points to connect.
     */
    public void drawLines(Pen pen, PointF[] points)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }
        // Fewer than two points cannot form a segment.
        if (points.length < 2)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentException("The points array should contain at least 2 elements.");
        }

        // Each neighbouring pair is queued as a separate line effect: n points give n-1 line
        // effects, not one polyline.
        for (int i = 1; i < points.length; i++)
        {
            this.drawLine(pen, points[i - 1], points[i]);
        }
    }

    /**
     * Draws a series of line segments that connect an array of {@link Point} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the line.
     * @param points An array of {@link Point} structures that represent the points to connect.
     */
    public void drawLines(Pen pen, Point[] points)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }
        if (points.length < 2)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentException("The points array should contain at least 2 elements.");
        }

        for (int i = 1; i < points.length; i++)
        {
            this.drawLine(pen, points[i - 1], points[i]);
        }
    }

    /**
     * Fills the interior of a rectangle specified by a {@link Rectangle} structure.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link Rectangle} structure that represents the rectangle to fill.
     */
    public void fillRectangle(Brush brush, Rectangle rect)
    {
        this.fillRectangle(brush, RectangleF.to_RectangleF(rect));
    }

    /**
     * Fills the interior of a rectangle specified by a {@link RectangleF} structure.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link RectangleF} structure that represents the rectangle to fill.
     */
    public void fillRectangle(Brush brush, RectangleF rect)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }
        FillRectangleOperation effect = new FillRectangleOperation();
        effect.setBrush(brush);
        effect.setRectangle(rect);
        queueEffect(effect);
    }

    /**
     * 
     * Fills the interior of a rectangle specified by a pair of coordinates, a width, and a height.
     * 
     * @param brush A {@link Brush} that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the rectangle to fill.
     * @param y The y-coordinate of the upper-left corner of the rectangle to fill.
     * @param width The width of the rectangle to fill.
     * @param height The height of the rectangle to fill.
     */
    public void fillRectangle(Brush brush, float x, float y, float width, float height)
    {
        this.fillRectangle(brush, new RectangleF(x, y, width, height));
    }

    /**
     * Fills the interior of a rectangle specified by a pair of coordinates, a width, and a height.
     * 
     * @param brush A {@link Brush} that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the rectangle to fill.
     * @param y The y-coordinate of the upper-left corner of the rectangle to fill.
     * @param width The width of the rectangle to fill.
     * @param height The height of the rectangle to fill.
     */
    public void fillRectangle(Brush brush, int x, int y, int width, int height)
    {
        this.fillRectangle(brush, new RectangleF(x, y, width, height));
    }

    /**
     * Fills the interiors of a series of rectangles specified by {@link Rectangle} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rects Array of {@link Rectangle} structures that represent the rectangles to fill.
     */
    public void fillRectangles(Brush brush, Rectangle[] rects)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }
        if (rects == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("rects");
        }

        for (Rectangle rectangle : rects)
        {
            this.fillRectangle(brush, rectangle);
        }
    }

    /**
     * Fills the interiors of a series of rectangles specified by {@link RectangleF} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rects Array of {@link RectangleF} structures that represent the rectangles to fill.
     */
    public void fillRectangles(Brush brush, RectangleF[] rects)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }
        if (rects == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("rects");
        }

        for (RectangleF rectangleF : rects)
        {
            this.fillRectangle(brush, rectangleF);
        }
    }

    /**
     * Draws a rectangle specified by a {@link RectangleF} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the rectangle.
     * @param rect {@link RectangleF} structure that represents the rectangle to draw.
     */
    public void drawRectangle(Pen pen, RectangleF rect)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        final PenRectangleOperation effect = new PenRectangleOperation();
        effect.setRectangle(rect);
        effect.setPen(pen);
        queueEffect(effect);
    }

    /**
     * Draws a rectangle specified by a {@link Rectangle} structure.
     * 
     * @param pen A {@link Pen} that determines the color, width, and height of the rectangle.
     * @param rect A {@link Rectangle} structure that represents the rectangle to draw.
     */
    public void drawRectangle(Pen pen, Rectangle rect)
    {
        this.drawRectangle(pen, RectangleF.to_RectangleF(rect));
    }

    /**
     * Draws a rectangle specified by a coordinate pair, a width, and a height.
     * 
     * @param pen A {@link Pen} that determines the color, width, and height of the rectangle.
     * @param x The x-coordinate of the upper-left corner of the rectangle to draw.
     * @param y The y-coordinate of the upper-left corner of the rectangle to draw.
     * @param width The width of the rectangle to draw.
     * @param height The height of the rectangle to draw.
     */
    public void drawRectangle(Pen pen, float x, float y, float width, float height)
    {
        this.drawRectangle(pen, new RectangleF(x, y, width, height));
    }

    /**
     * Draws a rectangle specified by a coordinate pair, a width, and a height.
     * 
     * @param pen A {@link Pen} that determines the color, width, and height of the rectangle.
     * @param x The x-coordinate of the upper-left corner of the rectangle to draw.
     * @param y The y-coordinate of the upper-left corner of the rectangle to draw.
     * @param width The width of the rectangle to draw.
     * @param height The height of the rectangle to draw.
     */
    public void drawRectangle(Pen pen, int x, int y, int width, int height)
    {
        this.drawRectangle(pen, new RectangleF(x, y, width, height));
    }

    /**
     * Draws a series of rectangles specified by {@link Rectangle} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the rectangles.
     * @param rects Array of {@link Rectangle} structures that represents the rectangles to draw.
     */
    public void drawRectangles(Pen pen, Rectangle[] rects)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (rects == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("rects");
        }

        for (Rectangle rectangle : rects)
        {
            this.drawRectangle(pen, rectangle);
        }
    }

    /**
     * Draws a series of rectangles specified by {@link RectangleF} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the rectangles.
     * @param rects Array of {@link RectangleF} structures that represents the rectangles to draw.
     */
    public void drawRectangles(Pen pen, RectangleF[] rects)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (rects == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("rects");
        }

        for (RectangleF rectangleF : rects)
        {
            this.drawRectangle(pen, rectangleF);
        }
    }

    /**
     * Draws an ellipse specified by a {@link RectangleF} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the ellipse.
     * @param rect {@link RectangleF} structure that represents the bounding rectangle that defines the ellipse.
     */
    public void drawEllipse(Pen pen, RectangleF rect)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        PenEllipseOperation effect = new PenEllipseOperation();
        effect.setPen(pen);
        effect.setRectangle(rect);
        queueEffect(effect);
    }

    /**
     * Draws an ellipse specified by a bounding rectangle given by a pair of coordinates, a width, and a height.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the ellipse.
     * @param x The x-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param width The width of the rectangle that defines the ellipse.
     * @param height The height of the rectangle that defines the ellipse.
     */
    public void drawEllipse(Pen pen, float x, float y, float width, float height)
    {
        this.drawEllipse(pen, new RectangleF(x, y, width, height));
    }

    /**
     * Draws an ellipse specified by a bounding rectangle given by a pair of coordinates, a width, and a height.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the ellipse.
     * @param x The x-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param width The width of the rectangle that defines the ellipse.
     * @param height The height of the rectangle that defines the ellipse.
     */
    public void drawEllipse(Pen pen, int x, int y, int width, int height)
    {
        this.drawEllipse(pen, new RectangleF(x, y, width, height));
    }

    /**
     * Draws an ellipse specified by a bounding {@link Rectangle} structure.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the ellipse.
     * @param rect A {@link Rectangle} structure that represents the bounding rectangle that defines the ellipse.
     */
    public void drawEllipse(Pen pen, Rectangle rect)
    {
        this.drawEllipse(pen, RectangleF.to_RectangleF(rect));
    }

    /**
     * Draws a polygon defined by an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the polygon.
     * @param points An array of {@link PointF} structures that represents the vertices of the polygon.
     */
    public void drawPolygon(Pen pen, PointF[] points)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }
        final PenPolylineOperation effect = new PenPolylineOperation();
        effect.setPen(pen);
        effect.setPoints(points);
        queueEffect(effect);
    }

    /**
     * Draws a polygon defined by an array of {@link Point} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the polygon.
     * @param points Array of {@link Point} structures that represents the vertices of the polygon.
     */
    public void drawPolygon(Pen pen, Point[] points)
    {
        drawPolygon(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points));
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param location The location of the upper-left corner of the drawn image. The image is scaled to the default size of the image.
     */
    public void drawImage(Image sourceImage, PointF location)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        // The destination size equals the source image size, so the image is drawn without
        // scaling.
        this.drawImage(sourceImage, new RectangleF(location, com.aspose.imaging.Size.to_SizeF(sourceImage.getSize())));
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param x The x-coordinate of the upper-left corner of the drawn image.
     * @param y The y-coordinate of the upper-left corner of the drawn image.
     */
    public void drawImage(Image sourceImage, float x, float y)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        this.drawImage(sourceImage, new RectangleF(new PointF(x, y), com.aspose.imaging.Size.to_SizeF(sourceImage.getSize())));
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param destRect A {@link RectangleF} that specifies the location and size of the drawn image.
     */
    public void drawImage(Image sourceImage, RectangleF destRect)
    {
        this.drawImage(sourceImage, destRect, 2, null);
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param destRect A {@link Rectangle} that specifies the location and size of the drawn image.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image sourceImage, Rectangle destRect, int opacity)
    {
        this.drawImage(sourceImage, destRect, opacity, null);
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param destRect A {@link RectangleF} that specifies the location and size of the drawn image.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image sourceImage, RectangleF destRect, int opacity)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        // When no source rectangle is given, the whole source image is used: (0, 0, width,
        // height).
        this.drawImage(sourceImage, new RectangleF(0, 0, sourceImage.getWidth(), sourceImage.getHeight()), destRect, opacity, null);
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param destRect A {@link Rectangle} that specifies the location and size of the drawn image.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image sourceImage, Rectangle destRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        drawImage(sourceImage, new RectangleF(0, 0, sourceImage.getWidth(), sourceImage.getHeight()), com.aspose.imaging.RectangleF.to_RectangleF(destRect), opacity, imageAttr);
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param destRect A {@link RectangleF} that specifies the location and size of the drawn image.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image sourceImage, RectangleF destRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        this.drawImage(sourceImage, new RectangleF(0, 0, sourceImage.getWidth(), sourceImage.getHeight()), destRect, opacity, imageAttr);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param sourceRect A {@link Rectangle} that specifies the portion of the {@link Image} object to draw.
     * @param destRect The location and size of the portion of the image on the drawing surface.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image sourceImage, Rectangle sourceRect, Rectangle destRect, int opacity)
    {
        this.drawImage(sourceImage, RectangleF.to_RectangleF(sourceRect), RectangleF.to_RectangleF(destRect), opacity, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param sourceRect A {@link RectangleF} that specifies the portion of the {@link Image} object to draw.
     * @param destRect The location and size of the portion of the image on the drawing surface.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image sourceImage, RectangleF sourceRect, RectangleF destRect, int opacity)
    {
        this.drawImage(sourceImage, sourceRect, destRect, opacity, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param sourceRect A {@link Rectangle} that specifies the portion of the {@link Image} object to draw.
     * @param destRect The location and size of the portion of the image on the drawing surface.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image sourceImage, Rectangle sourceRect, Rectangle destRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        this.drawImage(sourceImage, RectangleF.to_RectangleF(sourceRect), RectangleF.to_RectangleF(destRect), opacity, imageAttr);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param sourceRect A {@link RectangleF} that specifies the portion of the {@link Image} object to draw.
     * @param destRect The location and size of the portion of the image on the drawing surface.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image sourceImage, RectangleF sourceRect, RectangleF destRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        final ImageScaleOperation drawImageInstruction = new ImageScaleOperation();
        drawImageInstruction.setImage2(sourceImage);
        drawImageInstruction.setDestRectangle(destRect);
        drawImageInstruction.setSourceRectangle(sourceRect);
        drawImageInstruction.setOpacity(opacity);
        drawImageInstruction.setAttributes(imageAttr);

        this.queueEffect(drawImageInstruction);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link Point} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     */
    public void drawImage(Image image, Point[] destPoints)
    {
        if (image == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("image");
        }
        // The source rectangle defaults to the whole image bounds.
        this.drawImage(image, destPoints, image.getBounds(), 2, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link Point} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link Rectangle} structure that represents a portion of the image to draw.
     */
    public void drawImage(Image image, Point[] destPoints, Rectangle srcRect)
    {
        this.drawImage(image, destPoints, srcRect, 2, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link Point} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link Rectangle} structure that represents a portion of the image to draw.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image image, Point[] destPoints, Rectangle srcRect, int opacity)
    {
        this.drawImage(image, destPoints, srcRect, opacity, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link Point} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link Rectangle} structure that represents a portion of the image to draw.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image image, Point[] destPoints, Rectangle srcRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        if (destPoints == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("destPoints");
        }
        // A parallelogram is fixed by exactly three corners (upper-left, upper-right and
        // lower-left); the fourth corner is implied.
        if (destPoints.length != 3)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("destPoints", "The array must contain exactly 3 points and represent the upper-left, upper-right, and lower-left corners of the parallelogram.");
        }

        drawImage(image, PointExtensions.toPointsArray(destPoints), RectangleF.to_RectangleF(srcRect), opacity, imageAttr);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link PointF} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     */
    public void drawImage(Image image, PointF[] destPoints)
    {
        if (image == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("image");
        }
        this.drawImage(image, destPoints, new RectangleF(0, 0, image.getWidth(), image.getHeight()), 2, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link PointF} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link RectangleF} structure that represents a portion of the image to draw.
     */
    public void drawImage(Image image, PointF[] destPoints, RectangleF srcRect)
    {
        this.drawImage(image, destPoints, srcRect, 2, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link PointF} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link RectangleF} structure that represents a portion of the image to draw.
     * @param opacity Opacity of the image.
     */
    public void drawImage(Image image, PointF[] destPoints, RectangleF srcRect, int opacity)
    {
        this.drawImage(image, destPoints, srcRect, opacity, null);
    }

    /**
     * Draws the specified portion of the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destPoints An array of three points that defines a parallelogram. The three {@link PointF} structures destPoints[0], destPoints[1], and destPoints[2] represent the upper-left, upper-right, and lower-left corners of the parallelogram.
     * @param srcRect A {@link RectangleF} structure that represents a portion of the image to draw.
     * @param opacity Opacity of the image.
     * @param imageAttr Image properties.
     */
    public void drawImage(Image image, PointF[] destPoints, RectangleF srcRect, int opacity, com.aspose.imaging.ImageAttributes imageAttr)
    {
        if (image == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("image");
        }

        if (destPoints == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("destPoints");
        }
        if (destPoints.length != 3)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("destPoints", "The array must contain exactly 3 points and represent the upper-left, upper-right, and lower-left corners of the parallelogram.");
        }

        ImageParallelogramOperation effect = new ImageParallelogramOperation();
        effect.setImage3(image);
        effect.setParallelogram(destPoints);
        effect.setSourceRectangle(srcRect);
        effect.setOpacity(opacity);
        effect.setAttributes(imageAttr);

        this.queueEffect(effect);
    }

    /**
     * 
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image {@link Image} to draw.
     * @param x The x-coordinate of the upper-left corner of the drawn image.
     * @param y The y-coordinate of the upper-left corner of the drawn image.
     * @param width The width of the drawn image.
     * @param height The height of the drawn image.
     */
    public void drawImage(Image image, float x, float y, float width, float height)
    {
        this.drawImage(image, new RectangleF(x, y, width, height));
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param location The location of the upper-left corner of the drawn image. The image is scaled to the default size of the image.
     */
    public void drawImage(Image sourceImage, Point location)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        this.drawImage(sourceImage, new RectangleF(Point.to_PointF(location), com.aspose.imaging.Size.to_SizeF(sourceImage.getSize())));
    }

    /**
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param x The x-coordinate of the upper-left corner of the drawn image.
     * @param y The y-coordinate of the upper-left corner of the drawn image.
     */
    public void drawImage(Image image, int x, int y)
    {
        if (image == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        this.drawImage(image, new RectangleF(x, y, image.getWidth(), image.getHeight()));
    }

    /**
     * 
     * Draws the specified {@link Image} at the specified location and with the specified size.
     * 
     * @param image The {@link Image} to draw.
     * @param destRect The {@link Rectangle} structure that specifies the location and size of the drawn image.
     */
    public void drawImage(Image image, Rectangle destRect)
    {
        this.drawImage(image, RectangleF.to_RectangleF(destRect));
    }

    public void drawImage(Image image, int x, int y, int width, int height)
    {
        this.drawImage(image, new RectangleF(x, y, width, height));
    }

    /**
     * Draws the specified {@link Image} at the specified location without scaling.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param location The {@link Point} structure that represents the upper-left corner of the drawn image.
     */
    public void drawImageUnscaled(Image sourceImage, Point location)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }

        // The destination rectangle takes the image's own size at the given location.
        this.drawImageUnscaled(sourceImage, new Rectangle(location, sourceImage.getSize()));
    }

    /**
     * Draws the specified {@link Image} at the specified location without scaling.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param x The x-coordinate of the upper-left corner of the drawn image.
     * @param y The y-coordinate of the upper-left corner of the drawn image.
     */
    public void drawImageUnscaled(Image sourceImage, int x, int y)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        this.drawImageUnscaled(sourceImage, new Rectangle(x, y, sourceImage.getWidth(), sourceImage.getHeight()));
    }

    /**
     * Draws the specified {@link Image} using its original physical size at a specified location.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param rect The rectangle whose upper-left corner is the location of the image being drawn.
     */
    public void drawImageUnscaled(Image sourceImage, Rectangle rect)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        ImageRectangleOperation effect = new ImageRectangleOperation();
        effect.setImage(sourceImage);
        effect.setRectangle(RectangleF.to_RectangleF(rect));
        queueEffect(effect);
    }

    /**
     * Draws the specified {@link Image} using its original physical size at a specified location.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param x The x-coordinate of the upper-left corner of the drawn image.
     * @param y The y-coordinate of the upper-left corner of the drawn image.
     * @param width The width of the target rectangle.
     * @param height The height of the target rectangle.
     */
    public void drawImageUnscaled(Image sourceImage, int x, int y, int width, int height)
    {
        this.drawImageUnscaled(sourceImage, new Rectangle(x, y, width, height));
    }

    /**
     * Draws a specified {@link Image} using its original physical size at a specified location.
     * 
     * @param sourceImage The {@link Image} to draw.
     * @param rect The rectangle whose upper-left corner is the location of the image being drawn.
     */
    public void drawImageUnscaledAndClipped(Image sourceImage, Rectangle rect)
    {
        if (sourceImage == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("sourceImage");
        }
        ImageRectangleClipOperation effect = new ImageRectangleClipOperation();
        effect.setImage(sourceImage);
        effect.setRectangle(RectangleF.to_RectangleF(rect));
        queueEffect(effect);
    }

    /**
     * 
     * Draws an arc representing a portion of an ellipse specified by a pair of coordinates, a width, and a height.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the arc.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param width Width of the bounding rectangle that defines the ellipse.
     * @param height Height of the bounding rectangle that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        this.drawArc(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Draws an arc representing a portion of an ellipse specified by a {@link RectangleF} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the arc.
     * @param rect {@link RectangleF} that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void drawArc(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }

        PenArcOperation effect = new PenArcOperation();
        effect.setPen(pen);
        effect.setRectangle(rect);
        effect.setStartAngle(startAngle);
        effect.setSweepAngle(sweepAngle);
        queueEffect(effect);
    }

    /**
     * Draws an arc representing a portion of an ellipse specified by a pair of coordinates, a width, and a height.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the arc.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param width Width of the bounding rectangle that defines the ellipse.
     * @param height Height of the bounding rectangle that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void drawArc(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
    {
        this.drawArc(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Draws an arc representing a portion of an ellipse specified by a {@link Rectangle} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the arc.
     * @param rect {@link Rectangle} that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the starting point of the arc.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to ending point of the arc.
     */
    public void drawArc(Pen pen, Rectangle rect, float startAngle, float sweepAngle)
    {
        this.drawArc(pen, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    /**
     * 
     * Draws a pie representing a portion of an ellipse specified by a pair of coordinates, a width, and a height.
     * 
     * @param pen A {@link Pen} that determines the color, width, and height of the pie.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param width Width of the bounding rectangle that defines the ellipse.
     * @param height Height of the bounding rectangle that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the shape.
     */
    public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        this.drawPie(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Draws a pie representing an arc and two radii specified by a {@link RectangleF} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the pie.
     * @param rect {@link RectangleF} that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the shape.
     */
    public void drawPie(Pen pen, RectangleF rect, float startAngle, float sweepAngle)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }

        PenPieOperation effect = new PenPieOperation();
        effect.setPen(pen);
        effect.setRectangle(rect);
        effect.setStartAngle(startAngle);
        effect.setSweepAngle(sweepAngle);
        queueEffect(effect);
    }

    /**
     * 
     * Draws a pie representing a portion of an ellipse specified by a pair of coordinates, a width, and a height.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the pie.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse.
     * @param width Width of the bounding rectangle that defines the ellipse.
     * @param height Height of the bounding rectangle that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the shape.
     */
    public void drawPie(Pen pen, int x, int y, int width, int height, int startAngle, int sweepAngle)
    {
        this.drawPie(pen, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Draws a pie representing a portion of an ellipse specified by a {@link Rectangle} structure.
     * 
     * @param pen {@link Pen} that determines the color, width, and height of the pie.
     * @param rect {@link Rectangle} that defines the ellipse.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the shape.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the shape.
     */
    public void drawPie(Pen pen, Rectangle rect, float startAngle, float sweepAngle)
    {
        this.drawPie(pen, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    /**
     * Draws a curve defined by an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link PointF} structures that define the spline.
     */
    public void drawCurve(Pen pen, PointF[] points)
    {
        // Overloads without a tension argument use 0.5.
        this.drawCurve(pen, points, 0.5f);
    }

    /**
     * Draws a curve defined by an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link PointF} structures that define the spline.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void drawCurve(Pen pen, PointF[] points, float tension)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        ArrayArgumentChecks.checkNotNull(points, "points");

        PenCurveOperation effect = new PenCurveOperation();
        effect.setPen(pen);
        effect.setPoints(points);
        effect.setTension(tension);
        queueEffect(effect);
    }

    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments)
    {
        this.drawCurve(pen, points, offset, numberOfSegments, 0.5F);
    }

    public void drawCurve(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        // The offset and segment count are validated against the array before copying, so an
        // out-of-range request fails here rather than in System.arraycopy.
        ArrayArgumentChecks.checkRange(points, offset, numberOfSegments, "points", "offset", "numberOfSegments");

        // For example, offset 2 with numberOfSegments 3 copies points[2], points[3] and points[4]
        // into a new three-element array. The curve is then drawn from that copy alone.
        PointF[] extractedPoints = (PointF[]) ArrayConverter.unwrap(
                ArrayConverter.createInstance(TypeOperators.typeOf(PointF.class), numberOfSegments));
        System.arraycopy(points, offset, extractedPoints, 0, numberOfSegments);
        this.drawCurve(pen, extractedPoints, tension);
    }

    /**
     * Draws a curve defined by an array of {@link Point} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link Point} structures that define the spline.
     */
    public void drawCurve(Pen pen, Point[] points)
    {
        drawCurve(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points));
    }

    /**
     * Draws a curve defined by an array of {@link Point} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link Point} structures that define the spline.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void drawCurve(Pen pen, Point[] points, float tension)
    {
        drawCurve(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points), tension);
    }

    public void drawCurve(Pen pen, Point[] points, int offset, int numberOfSegments, float tension)
    {
        drawCurve(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points), offset, numberOfSegments, tension);
    }

    /**
     * Draws a closed curve defined by an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link PointF} structures that define the spline.
     */
    public void drawClosedCurve(Pen pen, PointF[] points)
    {
        this.drawClosedCurve(pen, points, 0.5f);
    }

    /**
     * Draws a closed curve defined by an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link PointF} structures that define the spline.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void drawClosedCurve(Pen pen, PointF[] points, float tension)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        ArrayArgumentChecks.checkNotNull(points, "points");

        PenClosedCurveOperation effect = new PenClosedCurveOperation();
        effect.setPen(pen);
        effect.setPoints(points);
        effect.setTension(tension);
        queueEffect(effect);
    }

    /**
     * Draws a closed curve defined by an array of {@link Point} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link Point} structures that define the spline.
     */
    public void drawClosedCurve(Pen pen, Point[] points)
    {
        this.drawClosedCurve(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points));
    }

    /**
     * Draws a closed curve defined by an array of {@link Point} structures.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link Point} structures that define the spline.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void drawClosedCurve(Pen pen, Point[] points, float tension)
    {
        this.drawClosedCurve(pen, com.aspose.imaging.extensions.PointExtensions.toPointsArray(points), tension);
    }

    /**
     * Draws a Bézier spline defined by four {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param pt1 The start point of the curve.
     * @param pt2 The first control point of the curve.
     * @param pt3 The second control point of the curve.
     * @param pt4 The endpoint of the curve.
     */
    public void drawBezier(Pen pen, PointF pt1, PointF pt2, PointF pt3, PointF pt4)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        final PenBezierOperation bezier = new PenBezierOperation();
        bezier.setPen(pen);
        bezier.setCorner1(pt1);
        bezier.setCorner3(pt2);
        bezier.setCorner4(pt3);
        bezier.setCorner2(pt4);

        this.queueEffect(bezier);
    }

    /**
     * Draws a cubic Bézier curve defined by four pairs of coordinates.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the curve.
     * @param x1 The x-coordinate of the start point of the cubic Bézier curve.
     * @param y1 The y-coordinate of the start point of the cubic Bézier curve.
     * @param x2 The x-coordinate of the first control point of the cubic Bézier curve.
     * @param y2 The y-coordinate of the first control point of the cubic Bézier curve.
     * @param x3 The x-coordinate of the second control point of the cubic Bézier curve.
     * @param y3 The y-coordinate of the second control point of the cubic Bézier curve.
     * @param x4 The x-coordinate of the endpoint of the cubic Bézier curve.
     * @param y4 The y-coordinate of the endpoint of the cubic Bézier curve.
     */
    public void drawBezier(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        this.drawBezier(pen, new PointF(x1, y1), new PointF(x2, y2), new PointF(x3, y3), new PointF(x4, y4));
    }

    /**
     * Draws a cubic Bézier curve defined by four {@link Point} structures.
     * 
     * @param pen A {@link Pen} structure that determines the color, width, and style of the curve.
     * @param pt1 The start point of the curve.
     * @param pt2 The first control point of the curve.
     * @param pt3 The second control point of the curve.
     * @param pt4 The endpoint of the curve.
     */
    public void drawBezier(Pen pen, Point pt1, Point pt2, Point pt3, Point pt4)
    {
        this.drawBezier(pen, Point.to_PointF(pt1), Point.to_PointF(pt2), Point.to_PointF(pt3), Point.to_PointF(pt4));
    }

    /**
     * Draws a series of Bézier splines from an array of {@link Point} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link Point} structures that represent the points that determine the curve.
     */
    public void drawBeziers(Pen pen, Point[] points)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }
        if (points.length < 4)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("points", "The points array should contain at least 4 points.");
        }
        // The first curve uses four points, and each further curve adds three, because it reuses
        // the previous end point as its start. For example, 7 points give two curves: points 0–3
        // and points 3–6.
        if ((points.length - 1) % 3 != 0)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("points", "The points array should be a multiple of 3 plus 1.");
        }

        // The index advances by 3 so consecutive curves share their joining point.
        for (int i = 0; i + 3 < points.length; i += 3)
        {
            this.drawBezier(pen, Point.to_PointF(points[i]), Point.to_PointF(points[i + 1]), Point.to_PointF(points[i + 2]), Point.to_PointF(points[i + 3]));
        }
    }

    /**
     * Draws a series of Bézier splines from an array of {@link PointF} structures.
     * 
     * @param pen A {@link Pen} that determines the color, width, and style of the curve.
     * @param points Array of {@link PointF} structures that represent the points that determine the curve.
     */
    public void drawBeziers(Pen pen, PointF[] points)
    {
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }
        if (points.length < 4)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("points", "The points array should contain at least 4 points.");
        }
        if ((points.length - 1) % 3 != 0)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("points", "The points array should be a multiple of 3 plus 1.");
        }

        for (int i = 0; i + 3 < points.length; i += 3)
        {
            this.drawBezier(pen, points[i], points[i + 1], points[i + 2], points[i + 3]);
        }
    }

    /**
     * Draws the specified text string at the specified location with the specified {@link Brush} and {@link Font} objects.
     * 
     * @param s String to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param x The x-coordinate of the upper-left corner of the drawn text.
     * @param y The y-coordinate of the upper-left corner of the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, float x, float y)
    {
        // A zero-size layout rectangle supplies only the starting position of the text.
        drawString(s, font, brush, new RectangleF(x, y, 0, 0), null);
    }

    /**
     * Draws the specified text string at the specified location with the specified {@link Brush} and {@link Font} objects.
     * 
     * @param s The string to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param location {@link PointF} structure that specifies the upper-left corner of the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, PointF location)
    {
        drawString(s, font, brush, new RectangleF(location, SizeF.getEmpty()), null);
    }

    /**
     * Draws the specified text string at the specified location with the specified {@link Brush} and {@link Font} objects using the formatting attributes of the specified {@link StringFormat}.
     * 
     * @param s String to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param x The x-coordinate of the upper-left corner of the drawn text.
     * @param y The y-coordinate of the upper-left corner of the drawn text.
     * @param format {@link StringFormat} that specifies formatting attributes, such as line spacing and alignment, that are applied to the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, float x, float y, StringFormat format)
    {
        drawString(s, font, brush, new RectangleF(x, y, 0, 0), format);
    }

    /**
     * Draws the specified text string at the specified location with the specified {@link Brush} and {@link Font} objects using the formatting attributes of the specified {@link StringFormat}.
     * 
     * @param s The string to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param location {@link PointF} structure that specifies the upper-left corner of the drawn text.
     * @param format {@link StringFormat} that specifies formatting attributes, such as line spacing and alignment, that are applied to the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, PointF location, StringFormat format)
    {
        drawString(s, font, brush, new RectangleF(location, SizeF.getEmpty()), format);
    }

    /**
     * Draws the specified text string within the specified rectangle with the specified {@link Brush} and {@link Font} objects.
     * 
     * @param s String to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param layoutRectangle {@link RectangleF} structure that specifies the location of the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, RectangleF layoutRectangle)
    {
        drawString(s, font, brush, layoutRectangle, null);
    }

    /**
     * Draws the specified text string within the specified rectangle with the specified {@link Brush} and {@link Font} objects using the formatting attributes of the specified {@link StringFormat}.
     * 
     * @param s String to draw.
     * @param font {@link Font} that defines the text format of the string.
     * @param brush {@link Brush} that determines the color and texture of the drawn text.
     * @param layoutRectangle {@link RectangleF} structure that specifies the location of the drawn text.
     * @param format {@link StringFormat} that specifies formatting attributes, such as line spacing and alignment, that are applied to the drawn text.
     */
    public void drawString(String s, Font font, Brush brush, RectangleF layoutRectangle, StringFormat format)
    {
        drawStringImpl(s, font, brush, layoutRectangle, format, false);
    }

    /**
     * Fills the interior of an ellipse defined by a bounding rectangle specified by a {@link RectangleF} structure.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link RectangleF} structure that represents the bounding rectangle that defines the ellipse.
     */
    public void fillEllipse(Brush brush, RectangleF rect)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }

        final FillRectangleOutlineOperation effect = new FillRectangleOutlineOperation();
        effect.setBrush(brush);
        effect.setRectangle(rect);
        queueEffect(effect);
    }

    /**
     * Fills the interior of an ellipse defined by a bounding rectangle specified by a pair of coordinates, a width, and a height.
     * 
     * @param brush Brush that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param width Width of the rectangle that defines the ellipse.
     * @param height Height of the rectangle that defines the ellipse.
     */
    public void fillEllipse(Brush brush, float x, float y, float width, float height)
    {
        this.fillEllipse(brush, new RectangleF(x, y, width, height));
    }

    /**
     * Fills the interior of an ellipse defined by a bounding {@link Rectangle} structure.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link Rectangle} structure that represents the bounding rectangle that defines the ellipse.
     */
    public void fillEllipse(Brush brush, Rectangle rect)
    {
        this.fillEllipse(brush, RectangleF.to_RectangleF(rect));
    }

    /**
     * Fills the interior of an ellipse defined by a bounding rectangle specified by a pair of coordinates, a width, and a height.
     * 
     * @param brush Brush that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param y The y-coordinate of the upper-left corner of the rectangle that defines the ellipse.
     * @param width Width of the rectangle that defines the ellipse.
     * @param height Height of the rectangle that defines the ellipse.
     */
    public void fillEllipse(Brush brush, int x, int y, int width, int height)
    {
        this.fillEllipse(brush, new RectangleF(x, y, width, height));
    }

    /**
     * 
     * Fills the interior of a pie section defined by an ellipse specified by a pair of coordinates, a width, and a height and two radial lines.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param width Width of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param height Height of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param startAngle Angle measured in degrees clockwise from the x-axis to the first side of the pie section.
     * @param sweepAngle Angle measured in degrees clockwise from the startAngle parameter to the second side of the pie section.
     */
    public void fillPie(Brush brush, float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        this.fillPie(brush, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Fills the interior of a pie section defined by an ellipse specified by a {@link Rectangle} structure and two radial lines.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link Rectangle} structure that represents the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the pie section.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the pie section.
     */
    public void fillPie(Brush brush, Rectangle rect, float startAngle, float sweepAngle)
    {
        this.fillPie(brush, RectangleF.to_RectangleF(rect), startAngle, sweepAngle);
    }

    /**
     * 
     * Fills the interior of a pie section defined by an ellipse specified by a pair of coordinates, a width, and a height and two radial lines.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param x The x-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param y The y-coordinate of the upper-left corner of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param width Width of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param height Height of the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param startAngle Angle measured in degrees clockwise from the x-axis to the first side of the pie section.
     * @param sweepAngle Angle measured in degrees clockwise from the startAngle parameter to the second side of the pie section.
     */
    public void fillPie(Brush brush, int x, int y, int width, int height, int startAngle, int sweepAngle)
    {
        this.fillPie(brush, new RectangleF(x, y, width, height), startAngle, sweepAngle);
    }

    /**
     * Fills the interior of a pie section defined by an ellipse specified by a {@link RectangleF} structure and two radial lines.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param rect {@link RectangleF} structure that represents the bounding rectangle that defines the ellipse from which the pie section comes.
     * @param startAngle Angle in degrees measured clockwise from the x-axis to the first side of the pie section.
     * @param sweepAngle Angle in degrees measured clockwise from the startAngle parameter to the second side of the pie section.
     */
    public void fillPie(Brush brush, RectangleF rect, float startAngle, float sweepAngle)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }

        FillPieOperation effect = new FillPieOperation();
        effect.setBrush(brush);
        effect.setRectangle(rect);
        effect.setStartAngle(startAngle);
        effect.setSweepAngle(sweepAngle);
        queueEffect(effect);
    }

    /**
     * Fills the interior of a polygon defined by an array of points specified by {@link PointF} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link PointF} structures that represent the vertices of the polygon to fill.
     */
    public void fillPolygon(Brush brush, PointF[] points)
    {
        // Fill mode 0 is the default for polygon fills.
        this.fillPolygon(brush, points, 0);
    }

    /**
     * Fills the interior of a polygon defined by an array of points specified by {@link PointF} structures using the specified fill mode.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link PointF} structures that represent the vertices of the polygon to fill.
     * @param fillMode Member of the FillMode enumeration that determines the style of the fill. Default - 0.
     */
    public void fillPolygon(Brush brush, PointF[] points, int fillMode)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }

        FillPolygonOperation effect = new FillPolygonOperation();
        effect.setBrush(brush);
        effect.setPoints(points);
        effect.setFillMode(fillMode);
        this.queueEffect(effect);
    }

    /**
     * Fills the interior of a polygon defined by an array of points specified by {@link Point} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link Point} structures that represent the vertices of the polygon to fill.
     */
    public void fillPolygon(Brush brush, Point[] points)
    {
        this.fillPolygon(brush, points, 0);
    }

    /**
     * Fills the interior of a polygon defined by an array of points specified by {@link Point} structures using the specified fill mode.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link Point} structures that represent the vertices of the polygon to fill.
     * @param fillMode Member of the FillMode enumeration that determines the style of the fill. Default - 0.
     */
    public void fillPolygon(Brush brush, Point[] points, int fillMode)
    {
        // The brush is not checked here. The PointF overload it delegates to rejects a null brush.
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }

        // Each Point is converted to a PointF one by one, so the operation always receives
        // floating-point vertices.
        PointF[] _points = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
        {
            _points[i] = Point.to_PointF(points[i]);
        }

        this.fillPolygon(brush, _points, fillMode);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link PointF} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link PointF} structures that define the curve to fill.
     */
    public void fillClosedCurve(Brush brush, PointF[] points)
    {
        // The defaults are fill mode 0 and tension 0.5.
        this.fillClosedCurve(brush, points, 0, 0.5f);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link PointF} structures using the specified fill mode.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link PointF} structures that define the curve to fill.
     * @param fillMode An enumeration element that specifies the fill mode.
     */
    public void fillClosedCurve(Brush brush, PointF[] points, int fillMode)
    {
        this.fillClosedCurve(brush, points, fillMode, 0.5f);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link PointF} structures using the specified fill mode and tension.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link PointF} structures that define the curve to fill.
     * @param fillMode An enumeration element that specifies the fill mode.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void fillClosedCurve(Brush brush, PointF[] points, int fillMode, float tension)
    {
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }

        FillCurveOperation effect = new FillCurveOperation();
        effect.setBrush(brush);
        effect.setFillMode(fillMode);
        effect.setPoints(points);
        effect.setTension(tension);

        this.queueEffect(effect);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link Point} structures.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link Point} structures that define the curve to fill.
     */
    public void fillClosedCurve(Brush brush, Point[] points)
    {
        this.fillClosedCurve(brush, points, 0, 0.5F);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link Point} structures using the specified fill mode.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link Point} structures that define the curve to fill.
     * @param fillMode An enumeration element that specifies the fill mode.
     */
    public void fillClosedCurve(Brush brush, Point[] points, int fillMode)
    {
        this.fillClosedCurve(brush, points, fillMode, 0.5f);
    }

    /**
     * 
     * Fills the interior of a closed curve defined by an array of points specified by {@link Point} structures using the specified fill mode and tension.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param points Array of {@link Point} structures that define the curve to fill.
     * @param fillMode An enumeration element that specifies the fill mode.
     * @param tension Value greater than or equal to 0.0F that specifies the tension of the curve.
     */
    public void fillClosedCurve(Brush brush, Point[] points, int fillMode, float tension)
    {
        // The brush is checked by the PointF overload after this conversion.
        if (points == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("points");
        }

        PointF[] _points = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
        {
            _points[i] = Point.to_PointF(points[i]);
        }
        this.fillClosedCurve(brush, _points, fillMode, tension);
    }

    /**
     * 
     * Draws the lines and curves defined by the specified GraphicsPath.
     * 
     * @param pen {@link Pen} that determines the color, width, and style of the path. 
     * @param path The GraphicsPath to draw.
     */
    public void drawPath(Pen pen, GraphicsPath path)
    {
        // The path is checked before the pen, so when both are null the error names the path.
        if (path == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("path");
        }
        if (pen == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("pen");
        }

        PenPathOperation effect = new PenPathOperation();
        effect.setPath(path);
        effect.setPen(pen);
        queueEffect(effect);
    }

    /**
     * 
     * Fills the interior of a path defined by a GraphicsPath.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param path The GraphicsPath to fill.
     */
    public void fillPath(Brush brush, GraphicsPath path)
    {
        if (path == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("path");
        }
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }

        FillPathOperation effect = new FillPathOperation();
        effect.setPath(path);
        effect.setBrush(brush);
        queueEffect(effect);
    }

    /**
     * 
     * Fills the interior of a Region (see {@link Region}) defined by a Region.
     * 
     * @param brush {@link Brush} that determines the characteristics of the fill.
     * @param region The Region see {@link Region} to fill.
     */
    public void fillRegion(Brush brush, Region region)
    {
        if (region == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("region");
        }
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }

        FillRegionOperation effect = new FillRegionOperation();
        effect.setBrush(brush);
        effect.setRegion(region);
        queueEffect(effect);
    }

    /**
     * Measures the specified string when drawn with the specified {@link Font}.
     * 
     * @param font The {@link Font} to apply to the text.
     * @param s The string to measure.
     * @return This method returns a {@link SizeF} structure that represents the size of the string specified by the text parameter as drawn with the font parameter.
     */
    public static SizeF measureString(Font font, String s)
    {
        // This is static: it uses its own font data and renderer and ignores any Graphics state.
        // Both are released in finally blocks, in reverse order of creation.
        final ImagingFont iFont = FontConverter.toFontDataWithUnit(font, 2);
        try
        {
            final TextRenderer iTextRenderer = TextRenderer.create(2, 2, 2);
            try
            {
                final StringFormat2 stringFormat = new StringFormat2(StringFormat2.createGenericTypographic());
                stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 0x800);
                // An empty available size is passed, so the measurement is not constrained to a
                // layout box.
                final SizeF2 sizeAvailable = SizeF2.EMPTY.deepClone();
                final SizeF2 sizeF = iTextRenderer.measureString(s, iFont, sizeAvailable, stringFormat);
                SizeF size = new SizeF(sizeF.getWidth(), sizeF.getHeight());
                // Italic and bold widen only the width, and the factors multiply. For example, a
                // measured width of 100 becomes 100 × 1.3 = 130 for italic, then 130 × 1.05 =
                // 136.5 if the font is also bold. The height is never changed.
                if (font.getItalic())
                {
                    size.setWidth(size.getWidth() * ITALIC_WIDTH_FACTOR);
                }
                if (font.getBold())
                {
                    size.setWidth(size.getWidth() * BOLD_WIDTH_FACTOR);
                }
                return size;
            }
            finally
            {
                iTextRenderer.close();
            }
        }
        finally
        {
            iFont.dispose();
        }
    }

    /**
     * Draws the specified text string as a text path at the specified location.
     */
    public void drawStringAt(String s, Font font, Brush brush, float x, float y)
    {
        this.drawStringInRect(s, font, brush, new RectangleF(x, y, 0, 0), null);
    }

    /**
     * Draws the specified text string as a text path within the specified rectangle.
     */
    public void drawStringInRect(String s, Font font, Brush brush, RectangleF layoutRectangle, StringFormat format)
    {
        this.drawStringImpl(s, font, brush, layoutRectangle, format, true);
    }

    /**
     * 
     * Applies a {@link GraphicsState} to this graphics.
     * @param effect The graphics state.
     */
    public void applyEffect(GraphicsState effect)
    {
        // Effects supplied from outside follow the same buffered-or-immediate rule as the built-in
        // drawing calls. Their settings are overwritten with this graphics' current state.
        if (effect == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("effect");
        }
        this.queueEffect(effect);
    }

    /**
     * Single entry point for every drawing call. While an update session is open the effect is
     * buffered; otherwise it is rendered immediately.
     */
    private void queueEffect(GraphicsState effect)
    {
        boolean execute = true;
        // This first check runs without the lock, so the common non-updating path takes no lock at
        // all.
        if (updating)
        {
            updateLock.acquireWrite();
            // Checked again under the write lock, because endUpdate may have closed the session
            // between the unlocked read and acquiring the lock. Without this re-check an effect
            // could be added to a buffer that has already been disposed and set to null.
            if (updating)
            {
                effect.setCompositingQuality(compositingQuality);
                effect.setInterpolationMode(interpolationMode);
                effect.setTextRenderingHint(textRenderingHint);
                effect.setSmoothingMode(smoothingMode);
                // The transform is copied and the clip is deep-cloned. A caller who changes the
                // transform or clip after this call therefore does not change how an already
                // buffered effect renders.
                effect.setTransform(cloneTransform());
                effect.setClip(clip != null ? clip.deepClone() : null);
                effectBuffer.addEffect(effect);
                // The container is saved each time an effect is buffered, not only when the buffer
                // is flushed.
                image.saveToContainer(true);
                // Buffered effects must not also be rendered now, or they would be drawn twice.
                execute = false;
            }
            updateLock.releaseWrite();
        }

        // This runs outside the lock. Rendering a single effect therefore never holds the update
        // lock.
        if (execute)
        {
            this.applyEffectNow(effect);
        }
    }

    /**
     * Renders one effect straight onto the image across its full bounds. It repeats the same
     * settings capture as the buffered path, so both paths render with identical state.
     */
    private void applyEffectNow(GraphicsState effect)
    {
        effect.setCompositingQuality(compositingQuality);
        effect.setInterpolationMode(interpolationMode);
        effect.setTextRenderingHint(textRenderingHint);
        effect.setSmoothingMode(smoothingMode);
        effect.setTransform(cloneTransform());
        effect.setClip(clip == null ? null : clip.deepClone());

        // If the image's self image is not a RasterImage, the cast yields no raster target.
        final RasterEffectRenderer swRenderer = new RasterEffectRenderer(
                TypeOperators.tryCast(image.getSelfImage(), RasterImage.class),
                ArrayConverter.wrap(new GraphicsState[] { effect }));
        RectangleProcessor.processWithListener(image.getBounds(), swRenderer, this.image);
        image.saveToContainer(true);
    }

    /**
     * 
     * Flushes all recorded effects to the image and updates image pixels.
     */
    private void flushEffects()
    {
        // Renders every buffered effect in order in one pass over the image bounds.
        try
        {
            final RasterEffectRenderer swRenderer = new RasterEffectRenderer((RasterImage)image,
                    effectBuffer.getEffects());
            RectangleProcessor.processWithListener(image.getBounds(), swRenderer, this.image);
        }
        finally
        {
            // The buffer is cleared even if rendering throws. A failed batch is therefore never
            // replayed by a later flush or by endUpdate.
            effectBuffer.getEffects().clear();
            // Thread settings are flushed after every batch, including the intermediate flushes
            // triggered by a full memory buffer.
            image.getThreadSettings().flush();
        }
    }

    /**
     * Returns a copy so queued effects never share the live matrix. Returns null when no transform
     * has been set.
     */
    private Matrix cloneTransform()
    {
        if (transform == null)
        {
            return null;
        }

        return new Matrix(transform);
    }

    /**
     * All text overloads go through here. The null checks run before any effect is built.
     */
    private void drawStringImpl(String s, Font font, Brush brush, RectangleF layoutRectangle, StringFormat format, boolean asPath)
    {
        if (s == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("s");
        }
        if (font == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("font");
        }
        if (brush == null)
        {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("brush");
        }

        // The same setters apply to both variants. Only the created type differs, depending on
        // whether the text is drawn as a path.
        TextOperation effect = asPath
                ? new TextPathOperation() :
                new TextOperation();
        effect.setBrush(brush);
        effect.setRectangle(layoutRectangle);
        effect.setStringFormat(format);
        effect.setFont(font);
        effect.setText(s);
        queueEffect(effect);
    }

    /**
     * Buffered effects are stored in a list backed by a stream on a temporary file, so a long
     * update session does not hold every effect in memory.
     */
    private static class FileEffectBuffer extends DisposableObject implements EffectBuffer
    {
        /**
         * A unique temporary name is created for each buffer. The file is created as soon as the
         * buffer is constructed.
         */
        private final String tempPath = PathUtils.getTempFileName();
        private final FileStream tempStream = FileUtils.create(tempPath);
        private final IGenericList<GraphicsState> effects =
            ListFactory.create(GraphicsState.class, ArrayConverter.wrap(new GraphicsState[0]), new StreamStorage(tempStream));

        public FileEffectBuffer(com.aspose.imaging.Graphics owner)
        {
        }

        @Override
        public final IGenericList<GraphicsState> getEffects()
        {
            return this.effects;
        }

        @Override
        public final void addEffect(GraphicsState state)
        {
            effects.addItem(state);
        }

        @Override
        protected void releaseUnmanagedResources()
        {
            // Exceptions from closing or deleting the temporary file are swallowed. A cleanup
            // failure therefore cannot mask the result of endUpdate.
            try
            {
                tempStream.dispose();
                FileUtils.delete(tempPath);
            }
            catch (RuntimeException ignored)
            {
            }

            // The base release runs whether or not the file cleanup succeeded.
            super.releaseUnmanagedResources();
        }

        private static final class TempFileCleanup implements Action
        {
            private final String path;
            private final FileStream stream;

            public TempFileCleanup(String path, FileStream stream)
            {
                this.path = path;
                this.stream = stream;
            }

            @Override
            public void execute()
            {
                stream.close();
                FileUtils.delete(path);
            }
        }
    }

    private static class MemoryEffectBuffer implements EffectBuffer
    {
        /**
         * This is the size cap on the in-memory buffer and also its initial capacity.
         */
        private static final int MAX_BUFFERED_EFFECTS = 1024;

        private final IGenericList<GraphicsState> effects = new List<>(MAX_BUFFERED_EFFECTS);

        /**
         * The owner is kept so a full buffer can call back into flushEffects.
         */
        private final com.aspose.imaging.Graphics owner;

        public MemoryEffectBuffer(com.aspose.imaging.Graphics owner)
        {
            this.owner = owner;
        }

        @Override
        public final IGenericList<GraphicsState> getEffects()
        {
            return this.effects;
        }

        @Override
        public final void addEffect(GraphicsState state)
        {
            // Flush early so the in-memory buffer does not grow without bound.
            if (effects.size() >= MAX_BUFFERED_EFFECTS)
            {
                owner.flushEffects();
            }
            effects.addItem(state);
        }

        /**
         * The in-memory list holds nothing that needs releasing. It is dropped when endUpdate
         * nulls the buffer.
         */
        @Override
        public final void dispose()
        {

        }
    }

    /**
     * Common contract of both buffer kinds. getEffects returns the live list, which flushEffects
     * both reads and clears.
     */
    private interface EffectBuffer extends IDisposable
    {
        IGenericList<GraphicsState> getEffects();

        void addEffect(GraphicsState state);
    }
}
