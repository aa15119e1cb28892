/*
 * Moves the graphics-state origin to the top-left corner of the context bounds, so the relative
 * commands that follow start from there.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class CurrentPointRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final PointF origin = context.bounds().getLocation();
        context.painter().graphicsState().setOrigin(origin);
    }
}
