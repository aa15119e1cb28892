/*
 * Turns an elliptical-quadrant element into a marker point on the draw context. When the element's
 * X-axis flag is set, its point is added as a start marker; otherwise it is added as an end
 * marker. No other geometry is added for the element here.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEllipticalQundrant;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EllipticalQuadrantHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdEllipticalQundrant quadrant = ValueConverter.tryCast(element, OdEllipticalQundrant.class);
        if (quadrant == null)
            return;
        if (quadrant.getAxisX())
            context.getDrawContext().addStartMarker(quadrant.getPoint());
        else
            context.getDrawContext().addEndMarker(quadrant.getPoint());
    }
}
