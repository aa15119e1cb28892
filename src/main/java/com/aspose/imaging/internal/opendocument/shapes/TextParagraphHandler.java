/*
 * Sets a paragraph's text from its source node after the common style import.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextParagraph;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class TextParagraphHandler extends StyledShapeHandler
{


    @Override
    protected void importContent(ConvertContext context, OdObject target, OdStyleNode source)
    {

        OdTextParagraph para = ValueConverter.tryCast(target, OdTextParagraph.class);
        if (para == null)
            return;
        if (source == null)
            return;

        // Only a first child of node type 3 supplies text; later children are ignored, and other
        // first children leave the text unset.
        if (source.getFirstChild() != null && source.getFirstChild().getNodeType() == 3)
            para.setText(source.getFirstChild().getTextContent());
    }
}
