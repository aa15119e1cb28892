/*
 * Sets a text measure's kind from its text:kind attribute and its text from the source node's
 * value, after the common style import.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextMeasure;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;

public class TextMeasureHandler extends StyledShapeHandler
{
    private static final StringIndexMap KIND_KEYS = new StringIndexMap("gap", "value", "unit");

    /**
     * Maps gap, value and unit to 1, 2 and 3; any string not in the map gives 0.
     */
    private int parseKind(String kindValue)
    {
        switch (KIND_KEYS.indexOf(kindValue))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    protected void importContent(ConvertContext context, OdObject target, OdStyleNode source)
    {
        OdTextMeasure tm =  ValueConverter.tryCast(target, OdTextMeasure.class);
        if (tm == null)
            return;
        if (source == null)
            return;

        String kindvalue = OdAttributeReader.readAttribute(source.getElement(), "text:kind");

        tm.setKind(parseKind(kindvalue));
        tm.setText(source.getValue());



    }
}
