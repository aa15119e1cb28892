/*
 * Copies the text content of a source node into a text object.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdText;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class TextHandler extends OdHandler
{
    @Override
    protected void convertContent(ConvertContext context, OdObject target, OdStyleNode source)
    {
        OdText text = ValueConverter.tryCast(target, OdText.class);
        if (text == null)
            return;
        if (source == null)
            return;

        // Nodes whose type code is not 3 leave the text unchanged.
        if (source.getNodeType() != 3)
            return;
        text.setText(source.getTextContent());
    }
}
