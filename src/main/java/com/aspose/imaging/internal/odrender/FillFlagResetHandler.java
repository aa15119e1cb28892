/*
 * Clears the context's fill flag so the path being collected is only stroked when it is painted.
 * End-path and enhanced-geometry handling set the flag again.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class FillFlagResetHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        context.setFillFlag(false);
    }
}
