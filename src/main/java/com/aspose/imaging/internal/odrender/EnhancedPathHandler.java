/*
 * Draws the enhanced path of a styled path element after the styled shape base class has done its
 * setup. Each command is rendered inside one collection through the handler from the importer
 * registry. The collected path is then stroked, and it is also clipped if the fill flag is still
 * set.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdGraphicObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPath;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.odregistry.OdImporterRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EnhancedPathHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdPath path = ValueConverter.tryCast(element, OdPath.class);
        if (path == null)
            return;
        if (path.getEnhancedPath() == null || path.getEnhancedPath().length == 0)
            return;

        context.getDrawContext().beginCollecting();
        context.setPathFlag(false);
        // Every command needs a registered handler, because the registry result is used without a
        // null check.
        for (OdGraphicObject el : path.getEnhancedPath())
            OdImporterRegistry.getImporter(el).render(context, el);

        context.getDrawContext().closeCollecting();
        // A fill-flag reset command inside the path clears this flag, which leaves a stroke-only
        // result.
        if (context.isFillFlag())
            context.getDrawContext().applyStrokeAndClip();
        else
            context.getDrawContext().applyStroke();
    }
}
