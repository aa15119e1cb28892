/*
 * Adds a line-to path command. A relative target is made absolute by adding the graphics-state
 * origin. A horizontal command keeps the origin's Y, and a vertical command keeps its X. A line
 * from the origin to the target is added, and the target becomes the new origin for the next
 * command.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLineTo;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.enums.ValueConverter;

public class LineToHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdLineTo el = ValueConverter.tryCast(element, OdLineTo.class);
        if (el == null)
            return;

        DrawContext dc = context.getDrawContext();
        // The returned point is copied, so the element's own coordinates are not altered
        // by this handler.
        PointF lineToPoint = new PointF(el.getCoordinates().getX(), el.getCoordinates().getY());
        GraphicsState state = dc.getState();
        if (!el.getAbsoluteCoordinates())
        {
            lineToPoint.setX(lineToPoint.getX() + state.getOrigin().getX());
            lineToPoint.setY(lineToPoint.getY() + state.getOrigin().getY());
        }

        // Example: origin (5,5) with relative (3,4) gives (8,9). The horizontal flag turns this
        // into (8,5), the vertical flag into (5,9), and both flags together into the origin
        // itself.
        if (el.getHorizontal())
            lineToPoint.setY(state.getOrigin().getY());
        if (el.getVertical())
            lineToPoint.setX(state.getOrigin().getX());

        // The line is added before the origin moves, so it starts at the previous position.
        dc.addLine(state.getOrigin(), lineToPoint);
        state.setOrigin(lineToPoint);
    }
}
