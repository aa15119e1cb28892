/*
 * Builds a span's text from a run of leading spaces, followed, for spans without child nodes, by
 * the node's own text.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextSpan;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;

public class TextSpanHandler extends StyledShapeHandler
{


    @Override
    protected void importContent(ConvertContext context, OdObject target, OdStyleNode source)
    {

        OdTextSpan span = ValueConverter.tryCast(target, OdTextSpan.class);
        if (span == null)
            return;

        if (source == null)
            return;

        // number of leading spaces
        int count = ValueConverter.toInt(OdAttributeReader.readLength(source.getElement(), "text:c", StringExtensions.EMPTY));

        StringBuilder spaces = new StringBuilder();
        // The count is a unitless length converted to int, so zero or negative values add no
        // spaces, and text:c of 3 gives three.
        for (int i = 0; i < count; i++)
            spaces.append(' ');
        String t = spaces.toString();

        // A span with child nodes keeps only the spaces; count 2 on a childless node holding ab
        // gives two spaces followed by ab.
        if (source.getChildNodes().size() == 0)
            t =StringExtensions.concat(t, source.getTextContent());

        span.setText(t);
    }
}
