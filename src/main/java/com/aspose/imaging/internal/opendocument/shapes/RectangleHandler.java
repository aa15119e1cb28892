/*
 * Reads a rectangle's corner radius from its element after the common style import.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdRectangle;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;

public class RectangleHandler extends StyledShapeHandler 
{

    @Override
    protected void importContent(ConvertContext context, OdObject target, OdStyleNode source)
    {
        OdRectangle rect = ValueConverter.tryCast(target, OdRectangle.class);
        if (rect == null)
            return;
        if (source == null)
            return;

        // The length read in cm is multiplied by 39.4, so 0.5 cm gives a radius of 19.7.
        float radius = OdAttributeReader.readLength(source.getElement(), "draw:corner-radius", "cm")* 39.4f;

        rect.setCornerRadius(radius);
    }
}
