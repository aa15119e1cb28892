/*
 * Scales polygon points from the element's view box into the shape rectangle that
 * StyledShapeHandler set just before calling importContent, then offsets them by that rectangle's
 * location.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPolygon;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.xml.StyleElement;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PolygonHandler extends StyledShapeHandler
{
    @Override
    protected void importContent(ConvertContext context, OdObject target, OdStyleNode source)
    {
        OdPolygon rect = ValueConverter.tryCast(target, OdPolygon.class);
        if (rect == null)
            return;
        if (source == null)
            return;

        StyleElement element = source.getElement();
        Rectangle viewBox = OdAttributeReader.readBounds(element);

        double scaleX = 1;
        double scaleY = 1;

        RectangleF bounds = rect.getRectangle();
        // An axis keeps scale 1 when the view box is empty on it; a 200-wide shape over a
        // 1000-wide view box scales X by 0.2 before normalizing.
        if (viewBox.getWidth() > 0)
            scaleX = MathUtils.normalize(bounds.getWidth() / viewBox.getWidth());

        if (viewBox.getHeight() > 0)
            scaleY = MathUtils.normalize(bounds.getHeight() / viewBox.getHeight());

        rect.setPoints(OdAttributeReader.readScaledPoints(element, (float)scaleX, (float)scaleY, bounds.getLocation()));

    }
}
