/*
 * Renders a page by resetting the painter's stroke state to a new matrix before the page's
 * children draw.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPage;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PageRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final OdPage odPage = (OdPage) ValueConverter.tryCast(element, OdPage.class);
        // For any other element nothing is reset, but the base class still renders its children.
        if (odPage == null) {
            return;
        }

        context.painter().graphicsState().setStrokeState(new Matrix2());
    }
}
