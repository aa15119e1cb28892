/*
 * Serializes drawing on a bitmap by wrapping an ImageGraphics built for that bitmap and taking a
 * SyncLock around each call that draws, fills, renders, paints or flushes, plus a few state calls.
 * The constructor reads the lock object from the bitmap and then creates the inner renderer. Each
 * locked method packs its forwarded call into an anonymous Operation and hands it to runLocked,
 * which enters the lock, runs the operation and exits in a finally block. Every method that
 * returns a value calls the inner renderer directly, outside the lock. So do the plain setters,
 * transform, save/restore, clipShape, drawOnto and drawRuns calls.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics2.AffineMatrix;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.GraphicsStateHolder;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.Metafile;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Graphics wrapper that runs drawing calls while holding the bitmap's lock.
 */
final class SynchronizedGraphics extends GraphicsRenderer
{
    /**
     * The one inner renderer, created in the constructor for the same bitmap. Every call, locked
     * or not, lands on it, and no shown code assigns it after construction.
     */
    private ImageGraphics renderer;

    /**
     * Lock object taken from the bitmap once at construction. enterLock and exitLock use it, and
     * nothing here reassigns it.
     */
    private com.aspose.imaging.internal.threading.SyncLock lock;

    /**
     * The lock is read from the bitmap before the renderer is built. If the cast fails,
     * construction stops before any ImageGraphics exists.
     */
    public SynchronizedGraphics(Bitmap bitmap)
    {
        // The object returned by getSupportedFormats is cast to SyncLock. A non-SyncLock object
        // makes the cast throw ClassCastException. A null passes the cast, and then the first
        // locked call fails with NullPointerException in enterLock.
        this.lock = (com.aspose.imaging.internal.threading.SyncLock)bitmap.getSupportedFormats();
        // Builds the ImageGraphics that this wrapper forwards to and later disposes through its
        // own dispose method.
        this.renderer = new ImageGraphics(bitmap);
    }

    /**
     * Called only from runLocked, just before its try block, so runLocked is the single place
     * where the lock is entered.
     */
    private void enterLock()
    {
        this.lock.enter();
    }

    /**
     * Called only from runLocked's finally block, so each successful enterLock is matched by
     * exactly one exitLock.
     */
    private void exitLock()
    {
        this.lock.exit();
    }

    // Runs the operation while the lock is held, releasing it even on failure.
    private void runLocked(Operation operation)
    {
        // Entering sits outside the try. If enter throws, the finally block never runs, so no exit
        // is issued for a lock that was never taken.
        enterLock();
        try
        {
            // Any exception from the operation passes unchanged to the caller. Operation.run
            // declares no checked exceptions, so only unchecked ones can surface here.
            operation.run();
        }
        finally
        {
            // The release runs on normal return and on exception alike, so a failing renderer call
            // does not leave the bitmap's lock held for later callers.
            exitLock();
        }
    }

    /**
     * Disposing the inner renderer runs under the lock, so it cannot overlap a locked call made
     * through the same lock object.
     */
    @Override
    public void dispose()
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                // Inside the anonymous class, renderer resolves to the outer instance's field. It
                // is read when run executes, not when the Operation is created.
                renderer.dispose();
            }
        });
    }

    /**
     * This state call goes through the lock, unlike setState and the other setters further down.
     * The color is captured by the Operation and passed on unchanged.
     */
    @Override
    public void applyState(final ArgbColor color)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.applyState(color);
            }
        });
    }

    /**
     * The pen, brush and coordinates are final so the anonymous Operation can capture them. The
     * two floats are copied into it by value when it is created.
     */
    @Override
    public void drawBrushPoint(final Pen2 pen, final IntRect brush, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawBrushPoint(pen, brush, x, y);
            }
        });
    }

    /**
     * RectangleD counterpart of drawBrushPoint, passed on under the lock with the arguments in the
     * same order.
     */
    @Override
    public void drawPenPoint(final Pen2 pen, final RectangleD penSource, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPenPoint(pen, penSource, x, y);
            }
        });
    }

    /**
     * The six ints go to the renderer as given. No sizes or angles are checked here, so zero,
     * negative or overflowing values are for the inner renderer to handle.
     */
    @Override
    public void drawArcInt(final Pen2 pen, final int x, final int y, final int width, final int height, final int startAngle, final int sweepAngle)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawArcInt(pen, x, y, width, height, startAngle, sweepAngle);
            }
        });
    }

    /**
     * Float form of drawArcInt. No value is rounded or converted, so each float reaches the
     * renderer exactly as the caller supplied it.
     */
    @Override
    public void drawArcFloat(final Pen2 pen, final float x, final float y, final float width, final float height, final float startAngle, final float sweepAngle)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawArcFloat(pen, x, y, width, height, startAngle, sweepAngle);
            }
        });
    }

    /**
     * The four PathPoint objects are passed by reference in the given order and are not copied.
     * The renderer reads the caller's objects while the lock is held.
     */
    @Override
    public void drawBezierX(final Pen2 pen, final PathPoint point1, final PathPoint point2, final PathPoint point3, final PathPoint point4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawBezierX(pen, point1, point2, point3, point4);
            }
        });
    }

    /**
     * PointDefaults form of drawBezierX, locked the same way, with the four points in the same
     * order.
     */
    @Override
    public void drawBezierW(final Pen2 pen, final PointDefaults point1, final PointDefaults point2, final PointDefaults point3, final PointDefaults point4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawBezierW(pen, point1, point2, point3, point4);
            }
        });
    }

    /**
     * The eight floats form four x/y pairs, passed in order from x1,y1 to x4,y4 with no
     * conversion.
     */
    @Override
    public void drawBezierFloat(final Pen2 pen, final float x1, final float y1, final float x2, final float y2, final float x3, final float y3, final float x4, final float y4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawBezierFloat(pen, x1, y1, x2, y2, x3, y3, x4, y4);
            }
        });
    }

    /**
     * The points array is handed over as is, not copied. A null or empty array reaches the inner
     * renderer, which decides what happens.
     */
    @Override
    public void drawPolyW(final Pen2 pen, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyW(pen, points);
            }
        });
    }

    /**
     * PathPoint array form of drawPolyW. It takes the lock the same way and passes the array by
     * reference.
     */
    @Override
    public void drawPolyX(final Pen2 pen, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyX(pen, points);
            }
        });
    }

    /**
     * Fill counterpart of drawPolyX. Fills are serialized by the same lock as strokes.
     */
    @Override
    public void fillPolyX(final Pen2 pen, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPolyX(pen, points);
            }
        });
    }

    /**
     * PointDefaults array form of fillPolyX, forwarded unchanged inside the lock.
     */
    @Override
    public void fillPolyW(final Pen2 pen, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPolyW(pen, points);
            }
        });
    }

    /**
     * The float d and int i are passed on without being read here. Whatever they mean is defined
     * by the inner renderer.
     */
    @Override
    public void drawPolyWidthW(final Pen2 pen, final PointDefaults[] points, final float d, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyWidthW(pen, points, d, i);
            }
        });
    }

    /**
     * PathPoint form of drawPolyWidthW, with d and i forwarded in the same positions.
     */
    @Override
    public void drawPolyWidthX(final Pen2 pen, final PathPoint[] points, final float d, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyWidthX(pen, points, d, i);
            }
        });
    }

    /**
     * Another fill over a PointDefaults array, run under the lock with the array passed by
     * reference.
     */
    @Override
    public void fillPolyAltW(final Pen2 pen, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPolyAltW(pen, points);
            }
        });
    }

    /**
     * PathPoint array form of fillPolyAltW, serialized the same way.
     */
    @Override
    public void fillPolyAltX(final Pen2 pen, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPolyAltX(pen, points);
            }
        });
    }

    /**
     * The single float d is forwarded untouched along with the PathPoint array.
     */
    @Override
    public void drawPolyFloatX(final Pen2 pen, final PathPoint[] points, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyFloatX(pen, points, d);
            }
        });
    }

    /**
     * PointDefaults form of drawPolyFloatX, with d in the same position.
     */
    @Override
    public void drawPolyFloatW(final Pen2 pen, final PointDefaults[] points, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyFloatW(pen, points, d);
            }
        });
    }

    /**
     * The ints i1 and i2 are passed through unchecked. Their range is not validated here.
     */
    @Override
    public void drawPolyOffsetX(final Pen2 pen, final PathPoint[] points, final int i1, final int i2)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyOffsetX(pen, points, i1, i2);
            }
        });
    }

    /**
     * Unlike drawPolyOffsetX, this form also carries a float d after i1 and i2, and all of them
     * are forwarded unchanged.
     */
    @Override
    public void drawPolyOffsetW(final Pen2 pen, final PointDefaults[] points, final int i1, final int i2, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyOffsetW(pen, points, i1, i2, d);
            }
        });
    }

    /**
     * PathPoint form taking i1, i2 and d in the same order as drawPolyOffsetW.
     */
    @Override
    public void drawPolyOffsetXScaled(final Pen2 pen, final PathPoint[] points, final int i1, final int i2, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyOffsetXScaled(pen, points, i1, i2, d);
            }
        });
    }

    /**
     * The pen and the IntRect are captured by the Operation and reach the renderer while the lock
     * is held.
     */
    @Override
    public void fillShape(final Pen2 pen, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillShape(pen, brush);
            }
        });
    }

    /**
     * RectangleD form of fillShape, serialized by the same lock.
     */
    @Override
    public void fillShapePen(final Pen2 pen, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillShapePen(pen, penSource);
            }
        });
    }

    /**
     * Width and height are forwarded without checks, so a zero or negative size goes straight to
     * the renderer.
     */
    @Override
    public void fillRectInt(final Pen2 pen, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRectInt(pen, x, y, width, height);
            }
        });
    }

    /**
     * Float form of fillRectInt. No rounding happens on the way through.
     */
    @Override
    public void fillRectFloat(final Pen2 pen, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRectFloat(pen, x, y, width, height);
            }
        });
    }

    /**
     * Icon drawing is serialized with the shape calls because it uses the same runLocked path.
     */
    @Override
    public void drawIcon(final Icon icon, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawIcon(icon, brush);
            }
        });
    }

    /**
     * The ints x and y are captured by value in the Operation before the lock is taken.
     */
    @Override
    public void drawIconAt(final Icon icon, final int x, final int y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawIconAt(icon, x, y);
            }
        });
    }

    /**
     * Same arguments as drawIcon but routed to the renderer's unscaled variant. The locking is
     * identical.
     */
    @Override
    public void drawIconUnscaled(final Icon icon, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawIconUnscaled(icon, brush);
            }
        });
    }

    /**
     * The RectangleD array is passed by reference. Changes the caller makes to it before the
     * locked call runs are what the renderer sees.
     */
    @Override
    public void drawPens(final Pen2 pen, final RectangleD[] pens)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPens(pen, pens);
            }
        });
    }

    /**
     * IntRect array form of drawPens, locked the same way.
     */
    @Override
    public void drawBrushes(final Pen2 pen, final IntRect[] brushes)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawBrushes(pen, brushes);
            }
        });
    }

    /**
     * The text string is passed on as is. A null or empty string is not filtered here.
     */
    @Override
    public void drawStringPen(final String text, final ImagingFont font, final TransformablePaint paint, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringPen(text, font, paint, penSource);
            }
        });
    }

    /**
     * Text placed at a PathPoint, with the font and paint captured and forwarded inside the lock.
     */
    @Override
    public void drawStringX(final String text, final ImagingFont font, final TransformablePaint paint, final PathPoint point)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringX(text, font, paint, point);
            }
        });
    }

    /**
     * Same as drawStringX plus a StringFormat2, which is forwarded unchanged as the last argument.
     */
    @Override
    public void drawStringXFormat(final String text, final ImagingFont font, final TransformablePaint paint, final PathPoint point, final StringFormat2 format)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringXFormat(text, font, paint, point, format);
            }
        });
    }

    /**
     * RectangleD form of drawStringXFormat, serialized by the same lock.
     */
    @Override
    public void drawStringPenFormat(final String text, final ImagingFont font, final TransformablePaint paint, final RectangleD penSource, final StringFormat2 format)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringPenFormat(text, font, paint, penSource, format);
            }
        });
    }

    /**
     * Float coordinates replace the point object. They are copied into the Operation by value.
     */
    @Override
    public void drawStringAt(final String text, final ImagingFont font, final TransformablePaint paint, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringAt(text, font, paint, x, y);
            }
        });
    }

    /**
     * drawStringAt with a StringFormat2 added, passed through inside the lock.
     */
    @Override
    public void drawStringAtFormat(final String text, final ImagingFont font, final TransformablePaint paint, final float x, final float y, final StringFormat2 format)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawStringAtFormat(text, font, paint, x, y, format);
            }
        });
    }

    /**
     * Runs without the lock. The holder is applied to the inner renderer directly, so this call is
     * not serialized against locked drawing.
     */
    @Override
    public void setState(GraphicsStateHolder holder)
    {
        renderer.setState(holder);
    }

    /**
     * Value-returning calls like this one go straight to the renderer. Operation.run returns
     * nothing and so cannot carry a result back through runLocked.
     */
    @Override
    public GraphicsStateHolder getState()
    {
        return renderer.getState();
    }

    /**
     * Builds and returns a holder from two IntRects and an int. No lock is taken, as with every
     * value-returning method here.
     */
    @Override
    public GraphicsStateHolder createPathBrush(IntRect intRect, IntRect intRect2, int i)
    {
        return renderer.createPathBrush(intRect, intRect2, i);
    }

    /**
     * RectangleD form of createPathBrush, also called outside the lock.
     */
    @Override
    public GraphicsStateHolder createPathPen(RectangleD penSource1, RectangleD penSource2, int i)
    {
        return renderer.createPathPen(penSource1, penSource2, i);
    }

    /**
     * Returns the renderer's region object directly, outside the lock.
     */
    @Override
    public GraphicsState getRegion()
    {
        return renderer.getRegion();
    }

    /**
     * Sets the region on the renderer without locking, the counterpart of getRegion.
     */
    @Override
    public void setRegion(GraphicsState state)
    {
        renderer.setRegion(state);
    }

    /**
     * The byte array goes to the renderer by reference and without the lock. This wrapper makes no
     * copy.
     */
    @Override
    public void setRawData(byte[] bytes)
    {
        renderer.setRawData(bytes);
    }

    /**
     * Plain setter, delegated outside the lock like the other set methods except setQuality and
     * setCanvasTransform.
     */
    @Override
    public void setBrush(IntRect brush)
    {
        renderer.setBrush(brush);
    }

    /**
     * Sets the paint source directly on the renderer, unlocked.
     */
    @Override
    public void setPaintSource(TransformMatrix matrix)
    {
        renderer.setPaintSource(matrix);
    }

    /**
     * Glyph rendering over a PathPoint array, serialized by the lock.
     */
    @Override
    public void renderGlyphsX(final TransformablePaint paint, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsX(paint, points);
            }
        });
    }

    /**
     * PointDefaults array form of renderGlyphsX.
     */
    @Override
    public void renderGlyphsW(final TransformablePaint paint, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsW(paint, points);
            }
        });
    }

    /**
     * The int i is forwarded after the points array without being read here.
     */
    @Override
    public void renderGlyphsXAt(final TransformablePaint paint, final PathPoint[] points, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsXAt(paint, points, i);
            }
        });
    }

    /**
     * PointDefaults form of renderGlyphsXAt, with i in the same position.
     */
    @Override
    public void renderGlyphsWAt(final TransformablePaint paint, final PointDefaults[] points, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsWAt(paint, points, i);
            }
        });
    }

    /**
     * Adds a float d after i. Both reach the renderer unchanged inside the lock.
     */
    @Override
    public void renderGlyphsXSpaced(final TransformablePaint paint, final PathPoint[] points, final int i, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsXSpaced(paint, points, i, d);
            }
        });
    }

    /**
     * PointDefaults form of renderGlyphsXSpaced.
     */
    @Override
    public void renderGlyphsWSpaced(final TransformablePaint paint, final PointDefaults[] points, final int i, final float d)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderGlyphsWSpaced(paint, points, i, d);
            }
        });
    }

    /**
     * Paint and IntRect captured and forwarded under the lock.
     */
    @Override
    public void renderBrushText(final TransformablePaint paint, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderBrushText(paint, brush);
            }
        });
    }

    /**
     * RectangleD form of renderBrushText.
     */
    @Override
    public void renderPenText(final TransformablePaint paint, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderPenText(paint, penSource);
            }
        });
    }

    /**
     * Float rectangle with a paint. The values are not rounded or checked here.
     */
    @Override
    public void renderRectFloat(final TransformablePaint paint, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderRectFloat(paint, x, y, width, height);
            }
        });
    }

    /**
     * Integer form of renderRectFloat, locked the same way.
     */
    @Override
    public void renderRectInt(final TransformablePaint paint, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderRectInt(paint, x, y, width, height);
            }
        });
    }

    /**
     * The ShapePath object is passed by reference and used by the renderer while the lock is held.
     */
    @Override
    public void renderShape(final TransformablePaint paint, final ShapePath path)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderShape(paint, path);
            }
        });
    }

    /**
     * The IntRect plus a float offset pair, all captured by the Operation.
     */
    @Override
    public void renderBrushAt(final TransformablePaint paint, final IntRect brush, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderBrushAt(paint, brush, x, y);
            }
        });
    }

    /**
     * Six ints after the paint are forwarded in order: x, y, then i1 to i4.
     */
    @Override
    public void renderRectIntFull(final TransformablePaint paint, final int x, final int y, final int i1, final int i2, final int i3, final int i4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderRectIntFull(paint, x, y, i1, i2, i3, i4);
            }
        });
    }

    /**
     * Float form of renderRectIntFull with the same argument order.
     */
    @Override
    public void renderRectFloatFull(final TransformablePaint paint, final float x, final float y, final float f1, final float f2, final float f3, final float f4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderRectFloatFull(paint, x, y, f1, f2, f3, f4);
            }
        });
    }

    /**
     * Paint-based glyph call over PathPoint points, serialized like the render methods.
     */
    @Override
    public void paintGlyphsX(final TransformablePaint paint, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintGlyphsX(paint, points);
            }
        });
    }

    /**
     * PointDefaults form of paintGlyphsX.
     */
    @Override
    public void paintGlyphsW(final TransformablePaint paint, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintGlyphsW(paint, points);
            }
        });
    }

    /**
     * Adds an int i after the points, forwarded unchanged.
     */
    @Override
    public void paintGlyphsWAt(final TransformablePaint paint, final PointDefaults[] points, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintGlyphsWAt(paint, points, i);
            }
        });
    }

    /**
     * PathPoint form of paintGlyphsWAt. The parameter order is the same, though it is declared
     * after the W form.
     */
    @Override
    public void paintGlyphsXAt(final TransformablePaint paint, final PathPoint[] points, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintGlyphsXAt(paint, points, i);
            }
        });
    }

    /**
     * Paint with a RectangleD, passed through inside the lock.
     */
    @Override
    public void paintPen(final TransformablePaint paint, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintPen(paint, penSource);
            }
        });
    }

    /**
     * IntRect form of paintPen.
     */
    @Override
    public void paintBrush(final TransformablePaint paint, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintBrush(paint, brush);
            }
        });
    }

    /**
     * Integer rectangle painted under the lock, with no checks on width or height.
     */
    @Override
    public void paintRectInt(final TransformablePaint paint, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintRectInt(paint, x, y, width, height);
            }
        });
    }

    /**
     * Float form of paintRectInt.
     */
    @Override
    public void paintRectFloat(final TransformablePaint paint, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.paintRectFloat(paint, x, y, width, height);
            }
        });
    }

    /**
     * The IntRect array is passed by reference, not copied.
     */
    @Override
    public void renderBrushes(final TransformablePaint paint, final IntRect[] rects)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderBrushes(paint, rects);
            }
        });
    }

    /**
     * RectangleD array form of renderBrushes.
     */
    @Override
    public void renderPens(final TransformablePaint paint, final RectangleD[] rects)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderPens(paint, rects);
            }
        });
    }

    /**
     * Both the paint and the TransformMatrix are captured and handed on inside the lock.
     */
    @Override
    public void renderPaintSource(final TransformablePaint paint, final TransformMatrix matrix)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderPaintSource(paint, matrix);
            }
        });
    }

    /**
     * Flushing takes the same lock as drawing, so it cannot interleave with a locked draw that
     * uses the same lock object.
     */
    @Override
    public void flush()
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.flush();
            }
        });
    }

    /**
     * Locked even though it is a setter, unlike setAlphaRule or setRenderHint, which skip the
     * lock. The int is captured by value.
     */
    @Override
    public void setQuality(final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.setQuality(i);
            }
        });
    }

    /**
     * Returns a color from the renderer without the lock, in contrast to applyState, which is
     * locked.
     */
    @Override
    public ArgbColor copyState(ArgbColor color)
    {
        return renderer.copyState(color);
    }

    /**
     * Unlocked setter for a TransformMatrix, delegated directly.
     */
    @Override
    public void setPaint2(TransformMatrix matrix)
    {
        renderer.setPaint2(matrix);
    }

    /**
     * Sets the pen source on the renderer, outside the lock.
     */
    @Override
    public void setPen(RectangleD penSource)
    {
        renderer.setPen(penSource);
    }

    /**
     * Sets the paint brush directly, without locking.
     */
    @Override
    public void setPaintBrush(IntRect brush)
    {
        renderer.setPaintBrush(brush);
    }

    /**
     * Hit tests like this one are evaluated by the renderer without the lock and return its
     * boolean unchanged.
     */
    @Override
    public boolean containsGlyph(PointDefaults point)
    {
        return renderer.containsGlyph(point);
    }

    /**
     * RectangleD form of the hit test, also unlocked.
     */
    @Override
    public boolean containsPen(RectangleD penSource)
    {
        return renderer.containsPen(penSource);
    }

    /**
     * PathPoint form of containsGlyph.
     */
    @Override
    public boolean containsGlyphX(PathPoint point)
    {
        return renderer.containsGlyphX(point);
    }

    /**
     * IntRect form, returned straight from the renderer.
     */
    @Override
    public boolean containsBrush(IntRect brush)
    {
        return renderer.containsBrush(brush);
    }

    /**
     * Float point test, done without the lock.
     */
    @Override
    public boolean containsPoint(float x, float y)
    {
        return renderer.containsPoint(x, y);
    }

    /**
     * Integer form of containsPoint.
     */
    @Override
    public boolean containsPointInt(int x, int y)
    {
        return renderer.containsPointInt(x, y);
    }

    /**
     * The four floats are forwarded in order, and the renderer's answer is returned as is.
     */
    @Override
    public boolean intersectsRect(float x, float y, float f1, float f2)
    {
        return renderer.intersectsRect(x, y, f1, f2);
    }

    /**
     * Integer form of intersectsRect, unlocked.
     */
    @Override
    public boolean intersectsRectInt(int x, int y, int i1, int i2)
    {
        return renderer.intersectsRectInt(x, y, i1, i2);
    }

    /**
     * Returns the renderer's TransformMatrix array directly. Measurement does not take the drawing
     * lock.
     */
    @Override
    public TransformMatrix[] measureGlyphs(String s, ImagingFont font, RectangleD rectangleD, StringFormat2 stringFormat2)
    {
        return renderer.measureGlyphs(s, font, rectangleD, stringFormat2);
    }

    /**
     * Text measurement is delegated without locking, and the SizeF2 is returned unchanged.
     */
    @Override
    public SizeF2 measureString(String s, ImagingFont font)
    {
        return renderer.measureString(s, font);
    }

    /**
     * Adds a SizeF2 argument, passed through to the renderer.
     */
    @Override
    public SizeF2 measureStringWith(String s, ImagingFont font, SizeF2 sizeF2)
    {
        return renderer.measureStringWith(s, font, sizeF2);
    }

    /**
     * The int argument is forwarded without being read here.
     */
    @Override
    public SizeF2 measureStringN(String s, ImagingFont font, int i)
    {
        return renderer.measureStringN(s, font, i);
    }

    /**
     * Combines the size argument with a StringFormat2, both passed on.
     */
    @Override
    public SizeF2 measureStringFormat(String s, ImagingFont font, SizeF2 sizeF2, StringFormat2 stringFormat2)
    {
        return renderer.measureStringFormat(s, font, sizeF2, stringFormat2);
    }

    /**
     * The int form combined with a format, delegated directly.
     */
    @Override
    public SizeF2 measureStringNFormat(String s, ImagingFont font, int i, StringFormat2 stringFormat2)
    {
        return renderer.measureStringNFormat(s, font, i, stringFormat2);
    }

    /**
     * Point-based measurement with a format, outside the lock.
     */
    @Override
    public SizeF2 measureStringXFormat(String s, ImagingFont font, PathPoint point, StringFormat2 stringFormat2)
    {
        return renderer.measureStringXFormat(s, font, point, stringFormat2);
    }

    /**
     * The int arrays b and t are passed by reference, so any writes the renderer makes to them are
     * visible to the caller afterwards.
     */
    @Override
    public SizeF2 measureStringFull(String s, ImagingFont font, SizeF2 sizeF2, StringFormat2 stringFormat2, int[] b, int[] t)
    {
        return renderer.measureStringFull(s, font, sizeF2, stringFormat2, b, t);
    }

    /**
     * Transform changes are applied directly, outside the lock, unlike setCanvasTransform.
     */
    @Override
    public void setTransform2(AffineMatrix matrix)
    {
        renderer.setTransform2(matrix);
    }

    /**
     * The int mode goes to the renderer with the matrix and is not interpreted here.
     */
    @Override
    public void setTransformMode(AffineMatrix matrix, int i)
    {
        renderer.setTransformMode(matrix, i);
    }

    /**
     * Unlocked. Pairing with restoreState depends only on the inner renderer, since this wrapper
     * tracks no state of its own.
     */
    @Override
    public void saveState()
    {
        renderer.saveState();
    }

    /**
     * Counterpart of saveState, delegated directly.
     */
    @Override
    public void restoreState()
    {
        renderer.restoreState();
    }

    /**
     * Line width is set without the lock. The float reaches the renderer unchanged.
     */
    @Override
    public void setLineWidth(float d)
    {
        renderer.setLineWidth(d);
    }

    /**
     * Adds an int mode to setLineWidth, forwarded unchanged.
     */
    @Override
    public void setLineWidthMode(float d, int i)
    {
        renderer.setLineWidthMode(d, i);
    }

    /**
     * Translation is delegated unlocked, with the floats passed in order.
     */
    @Override
    public void translate(float f1, float f2)
    {
        renderer.translate(f1, f2);
    }

    /**
     * translate with an int mode added.
     */
    @Override
    public void translateMode(float f1, float f2, int i)
    {
        renderer.translateMode(f1, f2, i);
    }

    /**
     * Pen style setter, unlocked.
     */
    @Override
    public void setPenStyle(RectangleD penSource)
    {
        renderer.setPenStyle(penSource);
    }

    /**
     * Clips without the lock, unlike clipTo, which takes a pen and runs inside runLocked.
     */
    @Override
    public void clipShape(final ShapePath path)
    {
        renderer.clipShape(path);
    }

    /**
     * Brush style setter, delegated directly.
     */
    @Override
    public void setBrushStyle(IntRect brush)
    {
        renderer.setBrushStyle(brush);
    }

    /**
     * The parameter named renderer shadows the field, so this.renderer is required. Without it,
     * the call would invoke drawOnto on the target itself rather than on the inner renderer.
     */
    @Override
    public void drawOnto(GraphicsRenderer renderer)
    {
        // This call runs outside this wrapper's lock. Any locking the target renderer does applies
        // on its own side.
        this.renderer.drawOnto(renderer);
    }

    /**
     * Unlocked setter for the paint rule matrix.
     */
    @Override
    public void setPaintRule(TransformMatrix matrix)
    {
        renderer.setPaintRule(matrix);
    }

    /**
     * Same shadowing as drawOnto, so this.renderer selects the inner renderer and the parameter is
     * the target.
     */
    @Override
    public void drawOntoMode(GraphicsRenderer renderer, int i)
    {
        this.renderer.drawOntoMode(renderer, i);
    }

    /**
     * IntRect with an int mode, set directly.
     */
    @Override
    public void setBrushMode(IntRect brush, int i)
    {
        renderer.setBrushMode(brush, i);
    }

    /**
     * RectangleD form of setBrushMode.
     */
    @Override
    public void setPenMode(RectangleD penSource, int i)
    {
        renderer.setPenMode(penSource, i);
    }

    /**
     * TransformMatrix with an int mode, delegated unlocked.
     */
    @Override
    public void setPaintMode(TransformMatrix matrix, int i)
    {
        renderer.setPaintMode(matrix, i);
    }

    /**
     * Mode form of clipShape, also outside the lock.
     */
    @Override
    public void clipShapeMode(final ShapePath path, int i)
    {
        renderer.clipShapeMode(path, i);
    }

    /**
     * Unlike most drawing calls here, this one does not go through runLocked. The two ints and the
     * array are forwarded directly.
     */
    @Override
    public void drawRunsX(final int i, final int i1, final PathPoint[] points)
    {
        renderer.drawRunsX(i, i1, points);
    }

    /**
     * PointDefaults form of drawRunsX, also unlocked.
     */
    @Override
    public void drawRunsW(final int i, final int i1, final PointDefaults[] points)
    {
        renderer.drawRunsW(i, i1, points);
    }

    /**
     * Integer origin, set without the lock.
     */
    @Override
    public void setOrigin(int x, int y)
    {
        renderer.setOrigin(x, y);
    }

    /**
     * Scale factors forwarded unchanged, unlocked.
     */
    @Override
    public void setScale(float x, float y)
    {
        renderer.setScale(x, y);
    }

    /**
     * Skew factors forwarded directly.
     */
    @Override
    public void setSkew(float x, float y)
    {
        renderer.setSkew(x, y);
    }

    /**
     * Float origin with an int mode, the unlocked counterpart of setOrigin.
     */
    @Override
    public void setOriginMode(float x, float y, int i)
    {
        renderer.setOriginMode(x, y, i);
    }

    /**
     * Getter returning the renderer's value directly.
     */
    @Override
    public TransformMatrix getPaint2()
    {
        return renderer.getPaint2();
    }

    /**
     * Returns the renderer's pen source, unlocked.
     */
    @Override
    public RectangleD getPen()
    {
        return renderer.getPen();
    }

    /**
     * Returns the alpha rule int from the renderer.
     */
    @Override
    public int getAlphaRule()
    {
        return renderer.getAlphaRule();
    }

    /**
     * Unlocked setter for the alpha rule.
     */
    @Override
    public void setAlphaRule(int i)
    {
        renderer.setAlphaRule(i);
    }

    /**
     * Getter for the line join int.
     */
    @Override
    public int getLineJoin()
    {
        return renderer.getLineJoin();
    }

    /**
     * Setter for the line join, delegated directly.
     */
    @Override
    public void setLineJoin(int i)
    {
        renderer.setLineJoin(i);
    }

    /**
     * Returns the current line width from the renderer.
     */
    @Override
    public float getLineWidth()
    {
        return renderer.getLineWidth();
    }

    /**
     * Returns the miter limit, unlocked.
     */
    @Override
    public float getMiterLimit()
    {
        return renderer.getMiterLimit();
    }

    /**
     * Returns the stroke hint int.
     */
    @Override
    public int getStrokeHint()
    {
        return renderer.getStrokeHint();
    }

    /**
     * Setter for the stroke hint, no lock.
     */
    @Override
    public void setStrokeHint(int i)
    {
        renderer.setStrokeHint(i);
    }

    /**
     * Reports the renderer's antialiasing flag.
     */
    @Override
    public boolean isAntialiased()
    {
        return renderer.isAntialiased();
    }

    /**
     * A NoninvertibleTransformException thrown by the renderer propagates unchanged to the caller,
     * since no try block surrounds this call.
     */
    @Override
    public boolean isInvertible()
        throws NoninvertibleTransformException
    {
        return renderer.isInvertible();
    }

    /**
     * Returns the renderer's alpha as a float.
     */
    @Override
    public float getAlpha()
    {
        return renderer.getAlpha();
    }

    /**
     * Alpha setter, delegated unlocked.
     */
    @Override
    public void setAlpha(float d)
    {
        renderer.setAlpha(d);
    }

    /**
     * Returns the text mode int.
     */
    @Override
    public int getTextMode()
    {
        return renderer.getTextMode();
    }

    /**
     * Text mode setter, no lock.
     */
    @Override
    public void setTextMode(int i)
    {
        renderer.setTextMode(i);
    }

    /**
     * Returns the interpolation setting.
     */
    @Override
    public int getInterpolation()
    {
        return renderer.getInterpolation();
    }

    /**
     * Interpolation setter, delegated directly.
     */
    @Override
    public void setInterpolation(int i)
    {
        renderer.setInterpolation(i);
    }

    /**
     * Returns the renderer's PointDefaults font value.
     */
    @Override
    public PointDefaults getFont()
    {
        return renderer.getFont();
    }

    /**
     * Font setter, unlocked.
     */
    @Override
    public void setFont(PointDefaults point)
    {
        renderer.setFont(point);
    }

    /**
     * Returns the antialiasing int, distinct from the boolean isAntialiased.
     */
    @Override
    public int getAntialiasing()
    {
        return renderer.getAntialiasing();
    }

    /**
     * Antialiasing setter, delegated directly.
     */
    @Override
    public void setAntialiasing(int i)
    {
        renderer.setAntialiasing(i);
    }

    /**
     * Returns the render hint int.
     */
    @Override
    public int getRenderHint()
    {
        return renderer.getRenderHint();
    }

    /**
     * Render hint setter, unlocked.
     */
    @Override
    public void setRenderHint(int i)
    {
        renderer.setRenderHint(i);
    }

    /**
     * Returns the stroke cap int.
     */
    @Override
    public int getStrokeCap()
    {
        return renderer.getStrokeCap();
    }

    /**
     * Stroke cap setter, delegated directly.
     */
    @Override
    public void setStrokeCap(int i)
    {
        renderer.setStrokeCap(i);
    }

    /**
     * Returns the renderer's AffineMatrix, outside the lock.
     */
    @Override
    public AffineMatrix getTransform2()
    {
        return renderer.getTransform2();
    }

    /**
     * Applies a matrix directly, without locking, like setTransform2.
     */
    @Override
    public void applyTransform(AffineMatrix matrix)
    {
        renderer.applyTransform(matrix);
    }

    /**
     * Returns pen information from the renderer, unlocked.
     */
    @Override
    public RectangleD getPenInfo()
    {
        return renderer.getPenInfo();
    }

    /**
     * The delegate is passed through unchanged. If the renderer calls it during this call, that
     * callback also runs while the lock is held.
     */
    @Override
    public void renderToX(final Metafile metafile, final PathPoint[] points, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToX(metafile, points, renderPredicateDelegate);
            }
        });
    }

    /**
     * PointDefaults form of renderToX, serialized the same way.
     */
    @Override
    public void renderToW(final Metafile metafile, final PointDefaults[] points, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToW(metafile, points, renderPredicateDelegate);
            }
        });
    }

    /**
     * Single PointDefaults target for a metafile, rendered inside the lock.
     */
    @Override
    public void renderToGlyph(final Metafile metafile, final PointDefaults point, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyph(metafile, point, renderPredicateDelegate);
            }
        });
    }

    /**
     * PathPoint form of renderToGlyph.
     */
    @Override
    public void renderToGlyphX(final Metafile metafile, final PathPoint point, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyphX(metafile, point, renderPredicateDelegate);
            }
        });
    }

    /**
     * IntRect target for the metafile, forwarded with the delegate.
     */
    @Override
    public void renderToBrush(final Metafile metafile, final IntRect brush, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToBrush(metafile, brush, renderPredicateDelegate);
            }
        });
    }

    /**
     * RectangleD form of renderToBrush.
     */
    @Override
    public void renderToPen(final Metafile metafile, final RectangleD penSource, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToPen(metafile, penSource, renderPredicateDelegate);
            }
        });
    }

    /**
     * Combines a point, a brush and an int, all captured and forwarded in order.
     */
    @Override
    public void renderToGlyphBrush(final Metafile metafile, final PointDefaults point, final IntRect brush, final int i, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyphBrush(metafile, point, brush, i, renderPredicateDelegate);
            }
        });
    }

    /**
     * PathPoint and RectangleD form of renderToGlyphBrush.
     */
    @Override
    public void renderToGlyphPen(final Metafile metafile, final PathPoint point, final RectangleD penSource, final int i, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyphPen(metafile, point, penSource, i, renderPredicateDelegate);
            }
        });
    }

    /**
     * Array form of renderToGlyphBrush. The array is passed by reference.
     */
    @Override
    public void renderToGlyphsBrush(final Metafile metafile, final PointDefaults[] points, final IntRect brush, final int i, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyphsBrush(metafile, points, brush, i, renderPredicateDelegate);
            }
        });
    }

    /**
     * PathPoint array and RectangleD form, locked the same way.
     */
    @Override
    public void renderToGlyphsPen(final Metafile metafile, final PathPoint[] points, final RectangleD penSource, final int i, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGlyphsPen(metafile, points, penSource, i, renderPredicateDelegate);
            }
        });
    }

    /**
     * Two IntRects and an int are forwarded with the metafile and delegate.
     */
    @Override
    public void renderToGradientBrush(final Metafile metafile, final IntRect brush1, final IntRect brush2, final int i1, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGradientBrush(metafile, brush1, brush2, i1, renderPredicateDelegate);
            }
        });
    }

    /**
     * RectangleD form of renderToGradientBrush.
     */
    @Override
    public void renderToGradientPen(final Metafile metafile, final RectangleD penSource1, final RectangleD penSource2, final int i1, final RenderPredicateDelegate renderPredicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.renderToGradientPen(metafile, penSource1, penSource2, i1, renderPredicateDelegate);
            }
        });
    }

    /**
     * Returns the renderer's Graphics2D without the lock. Drawing done directly through that
     * object bypasses this wrapper's runLocked.
     */
    @Override
    public Graphics2D getGraphics2()
    {
        return renderer.getGraphics2();
    }

    /**
     * Unlike setTransform2, this transform change runs inside the lock, together with the image it
     * refers to.
     */
    @Override
    public void setCanvasTransform(final BaseImage image, final AffineMatrix matrix)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.setCanvasTransform(image, matrix);
            }
        });
    }

    /**
     * Returns the current clip as a java.awt Shape, unlocked.
     */
    @Override
    public Shape getClipShape()
    {
        return renderer.getClipShape();
    }

    /**
     * Clipping with a pen runs under the lock, in contrast to clipShape.
     */
    @Override
    public void clipTo(final Pen2 pen, final ShapePath path)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.clipTo(pen, path);
            }
        });
    }

    /**
     * Strokes a ShapePath with the pen while holding the lock.
     */
    @Override
    public void drawShape(final Pen2 pen, final ShapePath path)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawShape(pen, path);
            }
        });
    }

    /**
     * Two PathPoint endpoints passed by reference.
     */
    @Override
    public void drawLineX(final Pen2 pen, final PathPoint point1, final PathPoint point2)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawLineX(pen, point1, point2);
            }
        });
    }

    /**
     * PointDefaults form of drawLineX.
     */
    @Override
    public void drawLineW(final Pen2 pen, final PointDefaults point1, final PointDefaults point2)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawLineW(pen, point1, point2);
            }
        });
    }

    /**
     * Image fills are serialized by the same lock as shape drawing.
     */
    @Override
    public void fillGlyph(final BaseImage image, final PointDefaults point)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillGlyph(image, point);
            }
        });
    }

    /**
     * IntRect form of fillGlyph.
     */
    @Override
    public void fillWithBrush(final BaseImage image, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillWithBrush(image, brush);
            }
        });
    }

    /**
     * Draws an image at a PointDefaults position under the lock.
     */
    @Override
    public void drawGlyph(final BaseImage image, final PointDefaults point)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyph(image, point);
            }
        });
    }

    /**
     * PathPoint form of drawGlyph.
     */
    @Override
    public void drawGlyphX(final BaseImage image, final PathPoint point)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphX(image, point);
            }
        });
    }

    /**
     * The point array is passed as is, and a null or empty array is not filtered here.
     */
    @Override
    public void drawGlyphs(final BaseImage image, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphs(image, points);
            }
        });
    }

    /**
     * PathPoint array form of drawGlyphs.
     */
    @Override
    public void drawGlyphsX(final BaseImage image, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsX(image, points);
            }
        });
    }

    /**
     * Image into an IntRect, locked.
     */
    @Override
    public void drawWithBrush(final BaseImage image, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawWithBrush(image, brush);
            }
        });
    }

    /**
     * RectangleD form of drawWithBrush.
     */
    @Override
    public void drawWithPen(final BaseImage image, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawWithPen(image, penSource);
            }
        });
    }

    /**
     * Integer position, captured by value.
     */
    @Override
    public void drawAt(final BaseImage image, final int x, final int y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawAt(image, x, y);
            }
        });
    }

    /**
     * Float form of drawAt, with no rounding here.
     */
    @Override
    public void drawAtFloat(final BaseImage image, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawAtFloat(image, x, y);
            }
        });
    }

    /**
     * Two IntRects and an int passed with the image, in order.
     */
    @Override
    public void drawGradientBrush(final BaseImage image, final IntRect brush1, final IntRect brush2, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGradientBrush(image, brush1, brush2, i);
            }
        });
    }

    /**
     * RectangleD form of drawGradientBrush.
     */
    @Override
    public void drawGradientPen(final BaseImage image, final RectangleD penSource1, final RectangleD penSource2, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGradientPen(image, penSource1, penSource2, i);
            }
        });
    }

    /**
     * Points, brush and int forwarded together inside the lock.
     */
    @Override
    public void drawGlyphsBrush(final BaseImage image, final PointDefaults[] points, final IntRect brush, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsBrush(image, points, brush, i);
            }
        });
    }

    /**
     * PathPoint and RectangleD form of drawGlyphsBrush.
     */
    @Override
    public void drawGlyphsPen(final BaseImage image, final PathPoint[] points, final RectangleD penSource, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsPen(image, points, penSource, i);
            }
        });
    }

    /**
     * Adds ImageAttributes2 as the last argument, passed by reference.
     */
    @Override
    public void drawGlyphsBrushStyled(final BaseImage image, final PointDefaults[] points, final IntRect brush, final int i, final ImageAttributes2 attributes)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsBrushStyled(image, points, brush, i, attributes);
            }
        });
    }

    /**
     * PathPoint form of drawGlyphsBrushStyled.
     */
    @Override
    public void drawGlyphsPenStyled(final BaseImage image, final PathPoint[] points, final RectangleD penSource, final int i, final ImageAttributes2 attributes)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsPenStyled(image, points, penSource, i, attributes);
            }
        });
    }

    /**
     * Integer rectangle for the image, unchecked here.
     */
    @Override
    public void drawRectInt(final BaseImage image, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRectInt(image, x, y, width, height);
            }
        });
    }

    /**
     * Float form of drawRectInt.
     */
    @Override
    public void drawRectFloat(final BaseImage image, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRectFloat(image, x, y, width, height);
            }
        });
    }

    /**
     * Int position plus an IntRect and an int, forwarded in order.
     */
    @Override
    public void drawRectBrush(final BaseImage image, final int x, final int y, final IntRect brush, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRectBrush(image, x, y, brush, i);
            }
        });
    }

    /**
     * Float position and RectangleD form of drawRectBrush.
     */
    @Override
    public void drawRectPen(final BaseImage image, final float x, final float y, final RectangleD penSource, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRectPen(image, x, y, penSource, i);
            }
        });
    }

    /**
     * The IntRect comes before the four ints, and the trailing int i follows height.
     */
    @Override
    public void drawRoundRectInt(final BaseImage image, final IntRect brush, final int x, final int y, final int width, final int height, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectInt(image, brush, x, y, width, height, i);
            }
        });
    }

    /**
     * Float form of drawRoundRectInt with the same argument order.
     */
    @Override
    public void drawRoundRectFloat(final BaseImage image, final IntRect brush, final float x, final float y, final float width, final float height, final int i)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectFloat(image, brush, x, y, width, height, i);
            }
        });
    }

    /**
     * Adds ImageAttributes2 after i, forwarded unchanged.
     */
    @Override
    public void drawRoundRectIntStyled(final BaseImage image, final IntRect brush, final int x, final int y, final int width, final int height, final int i, final ImageAttributes2 attributes)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectIntStyled(image, brush, x, y, width, height, i, attributes);
            }
        });
    }

    /**
     * Float form of drawRoundRectIntStyled.
     */
    @Override
    public void drawRoundRectFloatStyled(final BaseImage image, final IntRect brush, final float x, final float y, final float width, final float height, final int i, final ImageAttributes2 attributes)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectFloatStyled(image, brush, x, y, width, height, i, attributes);
            }
        });
    }

    /**
     * The PredicateDelegate is passed through. Any call the renderer makes to it during this call
     * happens while the lock is held.
     */
    @Override
    public void drawGlyphsBrushFull(final BaseImage image, final PointDefaults[] points, final IntRect brush, final int i, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsBrushFull(image, points, brush, i, attributes, predicateDelegate);
            }
        });
    }

    /**
     * PathPoint and RectangleD form of drawGlyphsBrushFull.
     */
    @Override
    public void drawGlyphsPenFull(final BaseImage image, final PathPoint[] points, final RectangleD penSource, final int i, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsPenFull(image, points, penSource, i, attributes, predicateDelegate);
            }
        });
    }

    /**
     * Extends drawGlyphsBrushFull with a trailing int i2, forwarded after the delegate.
     */
    @Override
    public void drawGlyphsBrushFullCount(final BaseImage image, final PointDefaults[] points, final IntRect brush, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate, final int i2)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsBrushFullCount(image, points, brush, i1, attributes, predicateDelegate, i2);
            }
        });
    }

    /**
     * PathPoint form of drawGlyphsBrushFullCount.
     */
    @Override
    public void drawGlyphsPenFullCount(final BaseImage image, final PathPoint[] points, final RectangleD penSource, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate, final int i2)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawGlyphsPenFullCount(image, points, penSource, i1, attributes, predicateDelegate, i2);
            }
        });
    }

    /**
     * Round-rect call with attributes and a predicate, all captured by the Operation.
     */
    @Override
    public void drawRoundRectIntFull(final BaseImage image, final IntRect brush, final int x, final int y, final int width, final int height, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectIntFull(image, brush, x, y, width, height, i1, attributes, predicateDelegate);
            }
        });
    }

    /**
     * Float form of drawRoundRectIntFull.
     */
    @Override
    public void drawRoundRectFloatFull(final BaseImage image, final IntRect brush, final float x, final float y, final float width, final float height, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectFloatFull(image, brush, x, y, width, height, i1, attributes, predicateDelegate);
            }
        });
    }

    /**
     * The CacheLocker is forwarded as the last argument and used by the renderer while this
     * wrapper's lock is already held.
     */
    @Override
    public void drawRoundRectIntFullHint(final BaseImage image, final IntRect brush, final int x, final int y, final int width, final int height, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate, final CacheLocker cacheLocker)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectIntFullHint(image, brush, x, y, width, height, i1, attributes, predicateDelegate, cacheLocker);
            }
        });
    }

    /**
     * Float form of drawRoundRectIntFullHint, locked the same way.
     */
    @Override
    public void drawRoundRectFloatFullHint(final BaseImage image, final IntRect brush, final float x, final float y, final float width, final float height, final int i1, final ImageAttributes2 attributes, final PredicateDelegate predicateDelegate, final CacheLocker cacheLocker)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawRoundRectFloatFullHint(image, brush, x, y, width, height, i1, attributes, predicateDelegate, cacheLocker);
            }
        });
    }

    /**
     * Image fill at an integer position, run under the lock.
     */
    @Override
    public void fillAt(final BaseImage image, final int x, final int y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillAt(image, x, y);
            }
        });
    }

    /**
     * Integer rectangle fill with an image, with no size checks here.
     */
    @Override
    public void fillRectIntG(final BaseImage image, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRectIntG(image, x, y, width, height);
            }
        });
    }

    /**
     * Image fill into an IntRect, serialized by the lock.
     */
    @Override
    public void fillRoundBrush(final BaseImage image, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRoundBrush(image, brush);
            }
        });
    }

    /**
     * Pen-based integer rectangle fill routed to the renderer's S variant inside the lock.
     */
    @Override
    public void fillRectIntS(final Pen2 pen, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRectIntS(pen, x, y, width, height);
            }
        });
    }

    /**
     * Float form of fillRectIntS.
     */
    @Override
    public void fillRectFloatS(final Pen2 pen, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillRectFloatS(pen, x, y, width, height);
            }
        });
    }

    /**
     * PathPoint array passed by reference to the D variant.
     */
    @Override
    public void drawPolyDX(final Pen2 pen, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyDX(pen, points);
            }
        });
    }

    /**
     * PointDefaults form of drawPolyDX.
     */
    @Override
    public void drawPolyDW(final Pen2 pen, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyDW(pen, points);
            }
        });
    }

    /**
     * Fill counterpart of drawBrushPoint, using the same argument order.
     */
    @Override
    public void fillBrushPoint(final Pen2 pen, final IntRect brush, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillBrushPoint(pen, brush, x, y);
            }
        });
    }

    /**
     * RectangleD form of fillBrushPoint.
     */
    @Override
    public void fillPenPoint(final Pen2 pen, final RectangleD penSource, final float x, final float y)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPenPoint(pen, penSource, x, y);
            }
        });
    }

    /**
     * Float arc fill. The four trailing floats are forwarded in order without interpretation.
     */
    @Override
    public void fillArcFloat(final Pen2 pen, final float x, final float y, final float f1, final float f2, final float f3, final float f4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillArcFloat(pen, x, y, f1, f2, f3, f4);
            }
        });
    }

    /**
     * Integer form of fillArcFloat.
     */
    @Override
    public void fillArcInt(final Pen2 pen, final int x, final int y, final int i1, final int i2, final int i3, final int i4)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillArcInt(pen, x, y, i1, i2, i3, i4);
            }
        });
    }

    /**
     * PointDefaults array passed to the E variant inside the lock.
     */
    @Override
    public void drawPolyEW(final Pen2 pen, final PointDefaults[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyEW(pen, points);
            }
        });
    }

    /**
     * PathPoint form of drawPolyEW.
     */
    @Override
    public void drawPolyEX(final Pen2 pen, final PathPoint[] points)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.drawPolyEX(pen, points);
            }
        });
    }

    /**
     * Fill with a RectangleD source, serialized by the lock.
     */
    @Override
    public void fillPen(final Pen2 pen, final RectangleD penSource)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillPen(pen, penSource);
            }
        });
    }

    /**
     * IntRect form of fillPen.
     */
    @Override
    public void fillBrush(final Pen2 pen, final IntRect brush)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.fillBrush(pen, brush);
            }
        });
    }

    /**
     * Outline of a float rectangle, with no rounding or size checks here.
     */
    @Override
    public void strokeRectFloat(final Pen2 pen, final float x, final float y, final float width, final float height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.strokeRectFloat(pen, x, y, width, height);
            }
        });
    }

    /**
     * Integer form of strokeRectFloat, the last locked call in the class.
     */
    @Override
    public void strokeRectInt(final Pen2 pen, final int x, final int y, final int width, final int height)
    {
        runLocked(new Operation()
        {
            @Override
            public void run()
            {
                renderer.strokeRectInt(pen, x, y, width, height);
            }
        });
    }

    /**
     * The callback type runLocked executes between entering and exiting the lock. It takes no
     * arguments and returns nothing, so each wrapper captures its inputs as final variables.
     */
    private interface Operation
    {
        /**
         * Declares no checked exceptions, so only unchecked exceptions can escape through
         * runLocked.
         */
        void run();
    }
}
