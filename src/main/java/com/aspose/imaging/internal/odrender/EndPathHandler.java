/*
 * Ends the path that is being collected. It stops collecting, paints the collected geometry
 * according to the fill and stroke flags, then resets the flags and begins a new collection, so
 * the commands that follow start a fresh path.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEndPath;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EndPathHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        OdEndPath endPath = ValueConverter.tryCast(element, OdEndPath.class);
        if (endPath == null)
            return;
        context.getDrawContext().closeCollecting();
        // With the fill flag set, the path is clipped, and stroked too if the stroke flag is set.
        // With the fill flag clear, it is only stroked, and only when the stroke flag is set;
        // otherwise no apply call is made.
        if (context.isFillFlag())
        {
            if (context.isStrokeFlag())
                context.getDrawContext().applyStrokeAndClip();
            else
                context.getDrawContext().applyClip();
        }
        else
        {
            if (context.isStrokeFlag())
                context.getDrawContext().applyStroke();
        }

        // These are the same defaults EnhancedGeometryHandler sets, so a cleared fill flag lasts
        // only until the path ends.
        context.setPathFlag(false);
        context.setFillFlag(true);
        context.getDrawContext().beginCollecting();
    }
}
