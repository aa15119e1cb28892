/*
 * Measures a text-measure element's string with the element's font and adds its width to the
 * context's running size, leaving the height as it was. Kind 3 also adds a single-space run to the
 * painter.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextMeasure;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class TextMeasureRenderer extends StyledRenderer {
    @Override
    protected void renderBody(RenderContext2 context, OdObject element) {
        final OdTextMeasure odTextMeasure = (OdTextMeasure) ValueConverter.tryCast(element, OdTextMeasure.class);
        if (odTextMeasure == null) {
            return;
        }

        // Null text adds nothing; the children still render.
        if (odTextMeasure.getText() == null) {
            return;
        }

        final FontMetrics2 fontMetrics = OdPaintConverter.convertFont(odTextMeasure.getStyle().getFont());
        // For example, a running width of 40 plus a measured width of 12 gives 52.
        context.size(new SizeF(context.size().getWidth() + fontMetrics.measureStringSize(odTextMeasure.getText()).getWidth(), context.size().getHeight()));

        if (odTextMeasure.getKind() == 3) {
            // Passes false in the position where the other text renderers pass the context's
            // stroke flag.
            context.painter().addTextRun(" ", fontMetrics, odTextMeasure.getStyle().getTextColor(), odTextMeasure.getStyle().getLineHeight(), odTextMeasure.getStyle().getSpaceBefore(), false);
        }
    }
}
