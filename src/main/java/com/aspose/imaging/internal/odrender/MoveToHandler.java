/*
 * Handles a move-to path command. A relative target is made absolute by adding the current
 * graphics-state origin. The result is stored as the new origin and passed to the draw context's
 * moveTo.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMoveTo;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class MoveToHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdMoveTo el = ValueConverter.tryCast(element, OdMoveTo.class);
        if (el == null)
            return;
        PointF coordinates = new PointF(el.getCoordinates().getX(), el.getCoordinates().getY());
        // Adds to a copy of the returned point, so the element's coordinates are not changed.
        if (!el.getAbsoluteCoordinates())
        {
            coordinates.setX(coordinates.getX() + context.getDrawContext().getState().getOrigin().getX());
            coordinates.setY(coordinates.getY() + context.getDrawContext().getState().getOrigin().getY());
        }

        // This origin is what later relative line-to and curve-to commands add to. For example,
        // origin (2,3) with relative (4,1) gives (6,4).
        context.getDrawContext().getState().setOrigin(coordinates);
        context.getDrawContext().moveTo(coordinates);
    }
}
