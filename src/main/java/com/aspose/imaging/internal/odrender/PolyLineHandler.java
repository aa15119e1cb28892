/*
 * Adds a styled polyline's points to the draw context as an open polyline, after the styled shape
 * base class has done its setup. Nothing else is drawn here.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolyLine;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PolyLineHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdPolyLine line = ValueConverter.tryCast(element, OdPolyLine.class);
        if (line == null)
            return;
        context.getDrawContext().addPolyline(line.getPoints());
    }
}
