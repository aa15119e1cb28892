/*
 * Renders a marker's path commands inside one collection, passing each command to its handler from
 * the importer registry. The result is then painted: with the fill flag set, it is stroked and
 * clipped; otherwise it is only stroked. A marker with no commands adds nothing.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdGraphicObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

public class MarkerHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdMarker el = ValueConverter.tryCast(element, OdMarker.class);
        if (el == null)
            return;

        OdGraphicObject[] markerPath = el.getPathCommands();
        if (markerPath == null || markerPath.length == 0)
            return;

        context.getDrawContext().beginCollecting();
        context.setPathFlag(false);
        for (OdGraphicObject command : markerPath)
            OdImporterRegistry.getImporter(command).render(context, command);

        context.getDrawContext().closeCollecting();
        if (context.isFillFlag())
        {
            // The filled area takes the current style's pen brush. With no style or no pen,
            // setBrush is not called, so the draw context keeps the brush it already had.
            if (context.getCurrentStyle() != null && context.getCurrentStyle().getPen() != null)
                context.getDrawContext().setBrush(context.getCurrentStyle().getPen().getBrush());
            context.getDrawContext().applyStrokeAndClip();
        }
        else
        {
            context.getDrawContext().applyStroke();
        }
    }
}
