/*
 * Clears the context's path flag and nothing else. The enhanced path, marker, end-path and
 * enhanced-geometry handlers clear the same flag around their paths.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.ElementHandler;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class PathFlagResetHandler extends ElementHandler
{
    @Override
    protected void renderElement(RenderContext2 context, OdObject element)
    {
        context.setPathFlag(false);
    }
}
