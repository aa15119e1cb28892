package com.aspose.imaging.internal.drawing2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.Callbacks;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.strokes.PenRenderer;
import com.aspose.imaging.internal.script.ImageRegistry;
import com.aspose.imaging.internal.script.ScriptContext;
import com.aspose.imaging.internal.canvas.Canvas;
import com.aspose.imaging.internal.canvas2.CanvasContext;
import com.aspose.imaging.internal.canvasbrushes.CanvasBrushFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.BezierCurve2;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;
import com.aspose.imaging.internal.render2.CssStrings;
import com.aspose.imaging.internal.render2.FlagConverter;
import com.aspose.imaging.internal.render2.GlyphText;
import com.aspose.imaging.internal.render2.ImageBytes;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Renders drawing primitives onto a canvas context.
 */
public class CanvasRenderer
{
    private final ImageRegistry imageRegistry;
    private final CanvasContext context;
    private final CanvasBrushFactory renderer;
    private final PenRenderer penChanger;
    private final BackgroundPainter backgroundDrawer;

    /**
     * Initializes a new instance of the {@link CanvasRenderer} class.
     *
     * @param javaScriptBody The java script context.
     * @param canvas         The canvas.
     * @param canvasContext  Render context.
     */
    public CanvasRenderer(ScriptContext javaScriptBody, Canvas canvas, CanvasContext canvasContext)
    {
        if (javaScriptBody == null)
        {
            throw new ArgumentNullException("javaScriptBody");
        }

        if (canvas == null)
        {
            throw new ArgumentNullException("canvas");
        }

        if (canvasContext == null)
        {
            throw new ArgumentNullException("canvasContext");
        }

        // The image registry comes from the script context so brushes and images drawn here share
        // one registry.
        imageRegistry = javaScriptBody.getImageRegistry();
        context = canvasContext;
        renderer = new CanvasBrushFactory(imageRegistry, canvasContext);
        penChanger = new PenRenderer(renderer, canvasContext);
        // Created last because the painter receives this renderer and the pen renderer built just
        // above.
        backgroundDrawer = new BackgroundPainter(canvas, canvasContext, this, penChanger);
    }

    /**
     * Draws path from list of path points.
     *
     * @param path         The path points.
     * @param closedFigure State of the figure (whether it closed or not).
     */
    public final void drawPath(List<PathPoint> path, int closedFigure)
    {
        // An empty list adds nothing to the current path.
        if (path.size() == 0)
        {
            return;
        }

        // Only the first point depends on the figure state; an empty figure starts a new subpath
        // with moveTo, otherwise the path continues from the current point with lineTo.
        PathPoint cur = path.get_Item(0).copy();
        if (closedFigure == FigureState.Empty)
        {
            context.moveTo(cur.getX(), cur.getY());
        }
        else
        {
            context.lineTo(cur.getX(), cur.getY());
        }

        for (int i = 1; i < path.size(); ++i)
        {
            PathPoint next = path.get_Item(i).copy();
            context.lineTo(next.getX(), next.getY());
        }
    }

    /**
     * Draws a bezier curve segment.
     *
     * @param bezier       The start, control and end points of the curve.
     * @param closedFigure State of the figure (whether it closed or not).
     */
    public final void drawQuadrilateral(BezierCurve2 bezier, int closedFigure)
    {
        // The start point is used only when the figure is empty; otherwise the curve continues
        // from the current point and the start point is ignored.
        if (closedFigure == FigureState.Empty)
        {
            context.moveTo(bezier.getStartPoint().getX(), bezier.getStartPoint().getY());
        }

        context.bezierCurveTo(bezier.getControlPoint1().getX(), bezier.getControlPoint1().getY(), bezier.getControlPoint2().getX(), bezier.getControlPoint2().getY(), bezier.getEndPoint().getX(), bezier.getEndPoint().getY());
    }

    /**
     * Draws the image at a point.
     *
     * @param location Desired location of the image on the canvas.
     * @param size     Desired size of the image .
     * @param raw      The raw image bytes.
     */
    public final void drawImage(PathPoint location, SizeF2 size, byte[] raw)
    {
        // The image is decoded only to read its pixel size, which becomes the source rectangle;
        // the draw itself uses the raw bytes.
        BaseImage image = ImageBytes.fromBytes(raw);
        boolean needsFlip = needsFlip(size);
        drawBitmap(raw, location, Size2.round(image.getImageSize()), size, needsFlip);
    }

    /**
     * Draws the text item.
     *
     * @param item The text item.
     */
    public final void drawTextItem(TextItem item)
    {
        String text = GlyphText.getGlyphText(item);
        // Empty glyph text skips setting the font, filling and stroking.
        if (!StringUtils2.areEqual(text, StringUtils2.Empty))
        {
            // The font is set first because both the fill and the stroke below use it.
            drawPathSegment(item.getFont());
            drawTextRun(text, item);
            fillTextRun(text, item);
        }
    }

    /**
     * Paints the background.
     */
    public final void paintBackground()
    {
        backgroundDrawer.paint();
    }

    /**
     * Fills the current path with the specified brush.
     *
     * @param brush           The brush.
     * @param blendingFlipped The mode value converted and passed on to the context.
     */
    public final void drawEffect(Brush2 brush, int blendingFlipped)
    {
        // The flag is swapped between zero and one before the context receives it, so the caller's
        // value and the context's fill mode are inverted.
        final int modeIndex = FlagConverter.invertZeroOne(blendingFlipped);
        // The matrix may be null; the context then receives a null transform for the fill.
        Matrix2 matrix = buildTransform(brush);
        // The fill style is set before the transformed fill so the callback fills with this brush.
        applyClip(brush);
        context.withTransform(matrix, new Callbacks.Action()
        {
            @Override
            public void run()
            {
                context.fill(modeIndex);
            }
        });
    }

    /**
     * Draws the shape border/path using the specified pen.
     *
     * @param pen The drawing pen.
     */
    public final void drawStroke(Pen2 pen)
    {
        penChanger.applyPen(pen);
        context.stroke();
    }

    /**
     * Sets the transform for rendering.
     *
     * @param transform The transform matrix.
     */
    public final void setTransform(Matrix2 transform)
    {
        context.setTransform(transform);
    }

    /**
     * Signalizes end of drawing.
     */
    public final void finishDrawing()
    {
        context.endDrawing();
        context.flush();
    }

    /**
     * Restores the context state.
     */
    public final void restoreState()
    {
        context.restore();
    }

    private void drawPathSegment(FontMetrics2 font)
    {
        context.setFont(CssStrings.toCssFont(font));
    }

    private void applyClip(Brush2 brush)
    {
        context.setFillStyle(renderer.createBrush(brush));
    }

    private Matrix2 buildTransform(Brush2 brush)
    {
        // Brushes of type 1 are filled under an identity matrix, not the context transform.
        if (brush.getType() == 1)
        {
            return new Matrix2();
        }

        TransformableBrush transformable = ValueConverter.tryCast(brush, TransformableBrush.class);
        // The result is a copy of the context transform multiplied by the brush transform, so the
        // context's own matrix stays unchanged. It is null when either transform, or the brush
        // cast, is missing.
        if (context.getTransform() != null && transformable != null && transformable.getTransform() != null)
        {
            Matrix2 result = context.getTransform().copy();
            result.multiply(transformable.getTransform());
            return result;
        }

        return null;
    }

    private void drawTextRun(String text, TextItem item)
    {
        if (GlyphText.isRenderable(item))
        {
            // Text fill style comes from the item's fill paint and replaces any earlier fill style
            // on the context.
            applyClip(item.getFillPaint());
            context.fillText(text, item.getBounds().getX(), item.getBounds().getY());
        }
    }

    private void fillTextRun(String text, TextItem item)
    {
        if (GlyphText.isStrokable(item))
        {
            penChanger.applyPen(item.getOutlinePaint());
            context.strokeText(text, item.getBounds().getX(), item.getBounds().getY());
        }
    }

    private boolean needsFlip(SizeF2 size)
    {
        // A flip is needed only when the context already mirrors vertically and the requested
        // height is also negative, since both would otherwise cancel or misplace the image.
        return context.getTransform() != null && context.getTransform().getScaleY() < 0f && size.getHeight() < 0f;
    }

    private void drawBitmap(byte[] raw, PathPoint location, SizeF2 size, SizeF2 cssSize, boolean flip)
    {
        if (flip)
        {
            // This changes the caller's size object: its height becomes positive, for example -40
            // becomes 40.
            cssSize.setHeight(cssSize.getHeight() * -1f);
            // Scaling by -1 on Y is undone by the same call after the draw, because the scale is
            // its own inverse.
            context.scale(1f, -1f);
        }

        context.drawImage(imageRegistry.createImageReference(raw), 0f, 0f, size.getWidth(), size.getHeight(), location.getX(), flip ? -location.getY() : location.getY(), cssSize.getWidth(), cssSize.getHeight());

        if (flip)
        {
            // to flip image we can just scale by -1, and then reverse it
            context.scale(1f, -1f);
        }
    }
}
