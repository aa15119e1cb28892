/*
 * Draws a custom cap by stroking its outline rather than filling it. A pen is derived from the
 * source pen and the cap's own settings. The cap's stroke path is mapped into place along the line
 * direction and scaled by the computed cap width. The result is then run through StrokeBuilder
 * with an identity transform. Every resulting outline, fill and clip shape is forwarded to the
 * caller's consumer. The stored stroke context is reused and overwritten on each drawCap call.
 */
package com.aspose.imaging.internal.outlinecaps;

import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.no.StrokeWidthCalculator;
import com.aspose.imaging.internal.shape.ShapeSet;
import com.aspose.imaging.internal.stroke.PathBuilder;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.PathEmitter;
import com.aspose.imaging.internal.stroke.StrokeBuilder;
import com.aspose.imaging.internal.stroke.StrokeContext;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class OutlineCapRenderer extends ArrowCapRendererBase
{

    /**
     * Every drawCap call overwrites this context's shape, style, transform and closed flag before
     * it is handed to StrokeBuilder.
     */
    private final StrokeContext pathSettings;
    /**
     * Gives the scale factor that turns cap-local coordinates into stroke-space lengths.
     */
    private final StrokeWidthCalculator transform;

    public OutlineCapRenderer(StrokeContext context)
    {
        super(context.getStyle());
        this.pathSettings = new StrokeContext(context);
        this.transform = new StrokeWidthCalculator(context.getTransform(), context.getStyle());
    }

    @Override
    protected void drawCap(PathConsumer consumer, StrokedPath cap, float startx, float starty, float ux, float uy)
    {

        final Pen2 buildSettings = buildSettings(cap);
        // Caps whose doubled pen width falls below the style's minimum width are skipped. For
        // example, width 0.4 against a minimum of 1 gives 0.8 < 1, so nothing is drawn.
        if (2 * buildSettings.getWidth() < this.context.getMinWidth())
        {
            // too thin/short. nothing to draw here
            return;
        }

        final float width = transform.computeScaledWidth(cap);
        // Multiplying the direction vector by the computed width scales the cap path and aligns it
        // with the line in one step.
        final ShapePath pathToDraw = ShapePath.fromShape(toShape(cap.getStrokePath(), startx, starty, width * ux, width * uy));

        pathSettings.setShape(pathToDraw);
        // The minimum width is carried over from whatever style this context held before.
        pathSettings.setStyle(new StrokeStyle(buildSettings, pathSettings.getStyle().getMinWidth()));

        // The cap points were already positioned and scaled by toShape, so stroking applies no
        // further transform.
        pathSettings.setTransform(TransformMatrix.identity.getTransform());
        pathSettings.setClosed(false);

        final StrokeBuilder strokeBuilder = new StrokeBuilder(pathSettings);
        // For each stroked shape, its outline, fill and clip are emitted in that order.
        for (ShapeSet shape : strokeBuilder.getResult().getShapes())
        {
            PathEmitter.emitShape(shape.outline, consumer);
            PathEmitter.emitShape(shape.fill, consumer);
            PathEmitter.emitShape(shape.clip, consumer);
        }
    }

    /**
     * Builds a pen from the source brush. The transform is diagonal, holding the absolute scale
     * factors, and any factor below 1 is inverted so each entry is at least 1: sx=0.5 becomes 2,
     * while sy=3 stays 3. The width comes from the cap's miter limit only when neither factor was
     * inverted. The line join and the start and end caps come from the cap's own settings;
     * getOffset returns the caps through one-element arrays.
     */
    private Pen2 buildSettings(StrokedPath cap)
    {
        final Pen2 result = new Pen2(context.getSource().getBrush());

        final AffineTransform source = context.getSource().getTransform().getTransform();
        final double sx = Math.abs(source.getScaleX());
        final double sy = Math.abs(source.getScaleY());
        final double shx = Math.abs(source.getShearX());
        final double shy = Math.abs(source.getShearY());

        result.setTransform(TransformMatrix.wrap(new AffineTransform(sx < 1 ? 1 / sx : sx, 0, 0, sy < 1 ? 1 / sy : sy, 0, 0)));
        if (sx >= 1 && sy >= 1)
        {
            result.setWidth(context.getOriginalWidth() * cap.getMiterLimit());
        }
        result.setLineJoin(cap.getLineCap());
        final int[] start = new int[1];
        final int[] end = new int[1];
        cap.getOffset(start, end);
        result.setStartCap(start[0]);
        result.setEndCap(end[0]);

        return result;
    }

    /**
     * Streams the path through a consumer that maps every point with transformX and transformY and
     * collects the result into a new Shape. finish is ignored and close is forwarded.
     */
    private Shape toShape(ShapePath path, final float x, final float y, final float ux, final float uy)
    {
        final PathBuilder builder = new PathBuilder();
        PathEmitter.emitShape(path, new PathConsumer()
        {
            @Override
            public void moveTo(float px, float py)
            {
                builder.moveTo(
                        transformX(x, ux, uy, px, py),
                        transformY(y, ux, uy, px, py));
            }

            @Override
            public void lineTo2(float px, float py)
            {
                builder.lineTo2(
                        transformX(x, ux, uy, px, py),
                        transformY(y, ux, uy, px, py));
            }

            @Override
            public void quadTo2(float px1, float py1, float px2, float py2)
            {
                builder.quadTo2(
                        transformX(x, ux, uy, px1, py1),
                        transformY(y, ux, uy, px1, py1),
                        transformX(x, ux, uy, px2, py2),
                        transformY(y, ux, uy, px2, py2));
            }

            @Override
            public void cubicTo(float px1, float py1, float px2, float py2, float px3, float py3)
            {
                builder.cubicTo(
                        transformX(x, ux, uy, px1, py1),
                        transformY(y, ux, uy, px1, py1),
                        transformX(x, ux, uy, px2, py2),
                        transformY(y, ux, uy, px2, py2),
                        transformX(x, ux, uy, px3, py3),
                        transformY(y, ux, uy, px3, py3));

            }

            @Override
            public void finish()
            {

            }

            @Override
            public void close()
            {
                builder.close();
            }
        });

        return builder.getShape();
    }
}
