/*
 * Adds a straight line between the element's two points. When the style has a start or end marker,
 * it also draws the markers at the line ends, rotated to the line's angle.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLine;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class LineHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdLine line = ValueConverter.tryCast(element, OdLine.class);
        if (line == null)
            return;
        context.getDrawContext().addLine(line.getPoint1(), line.getPoint2());
        // The markers are skipped only when both are missing. If just one exists, drawMarker is
        // still called for both ends.
        if (line.getStyle().getStartMarker() == null && line.getStyle().getEndMarker() == null)
            return;

        // The start marker gets the end angle minus 180, so the two markers face opposite ways.
        // For example, an angleBetween of 30 gives 150 at point 2 and -30 at point 1.
        float angle = 180 - OdPaintConverter.angleBetween(line.getPoint1(), line.getPoint2());
        OdPaintConverter.drawMarker(context, angle - 180, line.getPoint1(), line.getStyle().getStartMarker(),
                line.getStyle().getStartMarkerWidth());
        OdPaintConverter.drawMarker(context, angle, line.getPoint2(), line.getStyle().getEndMarker(),
                line.getStyle().getEndMarkerWidth());
    }

}
