/*
 * Frames a paragraph. Before the children, it starts a painter line at the current origin with the
 * paragraph's position and alignment, then moves the origin down by the bottom margin. After the
 * children, it ends the line and moves the origin down by the bottom margin again.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextParagraph;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class TextParagraphRenderer extends StyledRenderer {
    @Override
    protected void renderBody(RenderContext2 context, OdObject element) {
        final OdTextParagraph odTextParagraph = (OdTextParagraph) ValueConverter.tryCast(element, OdTextParagraph.class);
        if (odTextParagraph == null) {
            return;
        }

        context.painter().beginLine(context.painter().graphicsState().getOrigin(), odTextParagraph.getStyle().getStylePosition(), odTextParagraph.getStyle().getTextAlign());

        final PointF origin = context.painter().graphicsState().getOrigin();
        // The margin is added here and again in renderTail, so with margin 5 the paragraph moves
        // the origin down by 10 plus whatever its children add.
        context.painter().graphicsState().setOrigin(new PointF(origin.getX(), origin.getY() + odTextParagraph.getStyle().getMarginBottom()));
    }

    @Override
    protected void renderTail(RenderContext2 context, OdObject element) {
        // The cast is repeated because renderTail receives only the base element; if it fails,
        // endLine is skipped as well.
        final OdTextParagraph odTextParagraph = (OdTextParagraph) ValueConverter.tryCast(element, OdTextParagraph.class);
        if (odTextParagraph == null) {
            return;
        }

        DrawContext drawContext = context.painter();
        // Pairs with the beginLine call in renderBody.
        drawContext.endLine();
        final PointF newOrigin = new PointF(drawContext.graphicsState().getOrigin().getX(), drawContext.graphicsState().getOrigin().getY() + odTextParagraph.getStyle().getMarginBottom());

        drawContext.graphicsState().setOrigin(newOrigin);
    }
}
