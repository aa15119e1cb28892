/*
 * Adds a styled polygon's points to the draw context through addClosedPolyline. PolyLineHandler,
 * by contrast, uses the open addPolyline for its points.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolygon;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PolygonHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdPolygon polygon = ValueConverter.tryCast(element, OdPolygon.class);
        if (polygon == null)
            return;
        context.getDrawContext().addClosedPolyline(polygon.getPoints());
    }
}
