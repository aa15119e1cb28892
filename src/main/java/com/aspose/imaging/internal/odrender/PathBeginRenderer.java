/*
 * Marks the current path for filling instead of stroking and closes the painter's current figure.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;

public class PathBeginRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        context.fillPath(true);

        context.painter().closeFigure();
    }
}
