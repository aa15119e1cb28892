/*
 * Handles a custom shape only by moving the graphics-state origin to the top-left of the shape's
 * rectangle, which is the same point StyledShapeHandler.drawStyled set when a style exists.
 * Relative path commands rendered afterwards are measured from that corner.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCustomShape;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CustomShapeHandler extends StyledShapeHandler
{
    @Override
    protected void drawContent(RenderContext2 context, OdObject element)
    {
        OdCustomShape shape = ValueConverter.tryCast(element, OdCustomShape.class);
        if (shape == null)
            return;
        context.getDrawContext().getState().setOrigin(shape.getRectangle().getLocation());
    }
}
