/*
 * Draws a custom cap by filling its fill path, with no intermediate shape and no stroke pass. The
 * scale factor comes from a calculator built on the given transform and style. Each segment of the
 * cap's fill path is sent straight to the caller's consumer. Every point is mapped by transformX
 * and transformY using the direction vector multiplied by that factor.
 */
package com.aspose.imaging.internal.outlinecaps;

import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.no.StrokeWidthCalculator;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.PathEmitter;
import com.aspose.imaging.internal.stroke.StrokeStyle;

import java.awt.geom.AffineTransform;

public class TransformedOutlineCap extends ArrowCapRendererBase
{

    private final StrokeWidthCalculator matrixTransform;

    public TransformedOutlineCap(AffineTransform transform, StrokeStyle context)
    {
        super(context);
        matrixTransform = new StrokeWidthCalculator(transform, context);
    }


    @Override
    protected void drawCap(PathConsumer consumer, StrokedPath cap, float startx, float starty, float ux, float uy)
    {
        // With a width of 3 and direction (1,0), the vector becomes (3,0), and a cap point (1,1)
        // lands at (x+3, y+3).
        final float width = matrixTransform.computeScaledWidth(cap);
        drawPath(cap.getFillPath(), consumer, startx, starty, width * ux, width * uy);
    }


    /**
     * Every segment type is forwarded with its points mapped, and close is passed through.
     */
    private void drawPath(ShapePath fillPath, final PathConsumer consumer, final float x, final float y, final float ux, final float uy)
    {
        PathEmitter.emitShape(fillPath, new PathConsumer()
        {
            @Override
            public void moveTo(float px, float py)
            {
                consumer.moveTo(
                        transformX(x, ux, uy, px, py),
                        transformY(y, ux, uy, px, py));
            }

            @Override
            public void lineTo2(float px, float py)
            {
                consumer.lineTo2(
                        transformX(x, ux, uy, px, py),
                        transformY(y, ux, uy, px, py));
            }

            @Override
            public void quadTo2(float px1, float py1, float px2, float py2)
            {
                consumer.quadTo2(
                        transformX(x, ux, uy, px1, py1),
                        transformY(y, ux, uy, px1, py1),
                        transformX(x, ux, uy, px2, py2),
                        transformY(y, ux, uy, px2, py2));
            }

            @Override
            public void cubicTo(float px1, float py1, float px2, float py2, float px3, float py3)
            {
                consumer.cubicTo(
                        transformX(x, ux, uy, px1, py1),
                        transformY(y, ux, uy, px1, py1),
                        transformX(x, ux, uy, px2, py2),
                        transformY(y, ux, uy, px2, py2),
                        transformX(x, ux, uy, px3, py3),
                        transformY(y, ux, uy, px3, py3));
            }

            // finish is not forwarded, so the consumer receives only the mapped segments and
            // close.
            @Override
            public void finish()
            {

            }

            @Override
            public void close()
            {
                consumer.close();
            }
        });
    }
}
