/*
 * Draws a generic styled object as a rectangle over its full bounds. This happens after the styled
 * shape base class has set the origin, the content rectangle and the group.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdStyledObject;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class StyledObjectHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdStyledObject styledObject = ValueConverter.tryCast(element, OdStyledObject.class);
        if (styledObject == null)
            return;
        context.getDrawContext().addRectangle(styledObject.getRectangle());
    }
}
