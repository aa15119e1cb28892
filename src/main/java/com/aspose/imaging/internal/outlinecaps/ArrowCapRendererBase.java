/*
 * Shared base for custom-cap renderers. Each entry point fetches the matching custom cap from the
 * style's pen and passes it to drawCap at the margin start point. The direction vector is negated
 * for the start cap so that the cap faces back along the line. transformX and transformY map
 * cap-local points into that frame.
 */
package com.aspose.imaging.internal.outlinecaps;

import com.aspose.imaging.internal.arrowcaps.ArrowCapRenderer;
import com.aspose.imaging.internal.graphics2.StrokedPath;
import com.aspose.imaging.internal.lines.LineEnd;
import com.aspose.imaging.internal.np.MarginData;
import com.aspose.imaging.internal.stroke.PathConsumer;
import com.aspose.imaging.internal.stroke.StrokeStyle;

public abstract class ArrowCapRendererBase implements ArrowCapRenderer
{
    protected final StrokeStyle context;

    protected ArrowCapRendererBase(StrokeStyle context)
    {
        this.context = context;
    }

    @Override
    public void drawStartCap(PathConsumer consumer, MarginData marginData, LineEnd.CapContext capContext)
    {
        final StrokedPath cap = context.getSource().getCustomStartCap();
        drawCap(consumer, cap, marginData.start.getX(), marginData.start.getY(), -marginData.margins.ax, -marginData.margins.ay);
    }

    @Override
    public void drawEndCap(PathConsumer consumer, MarginData marginData, LineEnd.CapContext capContext)
    {
        final StrokedPath cap = context.getSource().getCustomEndCap();
        drawCap(consumer, cap, marginData.start.getX(), marginData.start.getY(), marginData.margins.ax, marginData.margins.ay);
    }

    protected abstract void drawCap(PathConsumer consumer, StrokedPath cap, float x, float y, float ux, float uy);

    /**
     * Scales and rotates (dx, dy) by the vector (ux, uy) and offsets the result by (x, y), so
     * local x runs along u. With u=(0,1) and d=(2,0), x is unchanged and y gains 2.
     */
    protected float transformX(float x, float ux, float uy, float dx, float dy)
    {
        return x + (dx * ux) - (dy * uy);
    }

    protected float transformY(float y, float ux, float uy, float dx, float dy)
    {
        return y + (dx * uy) + (dy * ux);
    }
}
