/*
 * Renders the path commands of an enhanced geometry element inside one collection on the draw
 * context. Each command is passed to the handler that the importer registry returns for it.
 * Geometry with no path is skipped, and so is geometry whose type matches an excluded name,
 * ignoring case. The path and fill flags are reset before the loop so the commands start from the
 * default state.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEnhancedGeometry;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdGraphicObject;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.odconstants.ExcludedTypes;

public class EnhancedGeometryHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdEnhancedGeometry geometry = ValueConverter.tryCast(element, OdEnhancedGeometry.class);
        if (geometry == null)
            return;
        if (geometry.getEnhancedPath() == null || geometry.getEnhancedPath().length == 0)
            return;
        if (isExcludedType(geometry.getType()))
            return;

        context.setPathFlag(false);
        context.setFillFlag(true);
        context.getDrawContext().beginCollecting();
        for (OdGraphicObject el : geometry.getEnhancedPath())
        {
            // Commands that have no registered handler are skipped.
            ElementHandler importer = OdImporterRegistry.getImporter(el);
            if (importer != null)
                importer.render(context, el);
        }
        // Only closes the collection. Any painting happens inside the loop, for example when an
        // end-path command applies the stroke or clip.
        context.getDrawContext().closeCollecting();
    }

    /**
     * Makes a linear scan over ExcludedTypes.excludedTypes and stops at the first name that
     * matches, ignoring case.
     */
    private static boolean isExcludedType(String type)
    {
        for (String excluded : ExcludedTypes.excludedTypes)
        {
            if (StringUtils2.equalsIgnoreCase(excluded, type))
                return true;
        }
        return false;
    }

}
