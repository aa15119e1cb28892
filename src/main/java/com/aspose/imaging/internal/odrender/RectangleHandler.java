/*
 * Adds a styled rectangle to the draw context: a plain rectangle when the corner radius is zero,
 * and a rounded one otherwise.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdRectangle;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RectangleHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdRectangle rect = ValueConverter.tryCast(element, OdRectangle.class);
        if (rect == null)
            return;
        if (rect.getCornerRadius() == 0)
            context.getDrawContext().addRectangle(rect.getRectangle());
        else
            context.getDrawContext().addRoundedRectangle(rect.getRectangle(),
                    new SizeF(rect.getCornerRadius() * 2, rect.getCornerRadius() * 2));
    }
}
