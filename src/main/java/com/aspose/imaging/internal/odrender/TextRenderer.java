/*
 * Adds a plain text element to the painter as a run, using the style the context currently holds,
 * which enclosing styled renderers set, instead of a style of its own.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdText;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;

public class TextRenderer extends ElementRenderer {
    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final OdText odText = (OdText) ValueConverter.tryCast(element, OdText.class);
        if (odText == null) {
            return;
        }

        // Null text adds nothing.
        if (odText.getText() == null) {
            return;
        }

        final OdGraphicStyle style = context.style();
        // The font is converted from the context style on each call, and the stroke flag comes
        // from the context.
        context.painter().addTextRun(odText.getText(), OdPaintConverter.convertFont(style.getFont()), style.getTextColor(), style.getLineHeight(), style.getSpaceBefore(), context.stroke());
    }
}
