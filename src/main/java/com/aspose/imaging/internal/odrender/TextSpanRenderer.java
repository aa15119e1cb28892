/*
 * Renders a text span: it moves the origin right by the span style's space-before value, makes
 * that style current on the context, then adds the span's text as a run.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextSpan;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class TextSpanRenderer extends StyledRenderer {
    @Override
    protected void renderBody(RenderContext2 context, OdObject element) {
        final OdTextSpan odTextSpan = (OdTextSpan) ValueConverter.tryCast(element, OdTextSpan.class);
        if (odTextSpan == null) {
            return;
        }

        final PointF origin = context.painter().graphicsState().getOrigin();
        final OdGraphicStyle style = odTextSpan.getStyle();
        // The shift happens even when the text is null; for example, origin x 10 and space-before
        // 4 give 14.
        context.painter().graphicsState().setOrigin(new PointF(origin.getX() + style.getSpaceBefore(), origin.getY()));

        // The style stays current even when the text is null, until finishObject restores the
        // saved one.
        context.style(style);

        final String text = odTextSpan.getText();
        if (text == null) {
            return;
        }

        context.painter().addTextRun(text, OdPaintConverter.convertFont(style.getFont()), style.getTextColor(), style.getLineHeight(), style.getSpaceBefore(), context.stroke());
    }
}
