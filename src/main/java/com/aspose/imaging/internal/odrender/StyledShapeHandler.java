/*
 * Base for handlers of styled shapes. When a style exists, drawStyled subtracts the style paddings
 * from the element's rectangle to get the content rectangle and stores it in the context. It also
 * moves the origin to the element's top-left, clears the padding size, and opens a group on the
 * draw context. It then calls drawContent for the subclass geometry. finishStyled first runs the
 * prepareDrawing hook, then flushes the layout only for styled elements, which are the same ones
 * that had a group opened.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdStyledObject;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

abstract class StyledShapeHandler extends StyledElementHandler
{
    @Override
    protected void drawStyled(RenderContext2 context, OdObject element)
    {
        OdStyledObject styledObject = ValueConverter.tryCast(element, OdStyledObject.class);
        if (styledObject == null)
            return;
        // Without a style, no group or content rectangle is set, and drawContent still runs with
        // whatever context state came before.
        if (styledObject.getStyle() != null)
        {
            float paddingTop = styledObject.getStyle().getPaddingTop();
            float paddingLeft = styledObject.getStyle().getPaddingLeft();
            float paddingRight = styledObject.getStyle().getPaddingRight();
            float paddingBottom = styledObject.getStyle().getPaddingBottom();
            // Example: a rectangle (0,0,100,50) with paddings left 5, right 5, top 2 and bottom 3
            // gives the content rectangle (5,2,90,45).
            RectangleF contentRect = new RectangleF(styledObject.getRectangle().getX() + paddingLeft,
                    styledObject.getRectangle().getY() + paddingTop,
                    styledObject.getRectangle().getWidth() - (paddingLeft + paddingRight),
                    styledObject.getRectangle().getHeight() - (paddingTop + paddingBottom));
            context.setContentRect(contentRect);
            context.getDrawContext().getState().setOrigin(styledObject.getRectangle().getLocation());
            context.setPaddingSize(SizeF.getEmpty());
            context.getDrawContext().beginGroup(
                    styledObject.getRectangle(),
                    contentRect,
                    styledObject.getStyle().getTextAlign(),
                    styledObject.getStyle().getTransformInfo());
        }
        drawContent(context, element);
    }

    @Override
    protected void finishStyled(RenderContext2 context, OdObject element)
    {
        // prepareDrawing runs before the cast and the style check, so it is called for every
        // element.
        prepareDrawing(context, element);
        OdStyledObject styledObject = ValueConverter.tryCast(element, OdStyledObject.class);
        if (styledObject == null)
            return;
        if (styledObject.getStyle() != null)
            context.getDrawContext().flushLayout();
    }

    /**
     * Empty hook for subclasses, called first in finishStyled.
     */
    protected void prepareDrawing(RenderContext2 context, OdObject element)
    {

    }

    /**
     * Adds the shape's own geometry. It is called at the end of drawStyled, after any group has
     * been opened.
     */
    protected abstract void drawContent(RenderContext2 context, OdObject element);
}
