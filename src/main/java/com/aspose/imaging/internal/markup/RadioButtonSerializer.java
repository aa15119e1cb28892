/*
 * Reuses the check-box serializer for "RadioButton" elements, changing only the element name, the
 * accepted node type and the control that createControl supplies.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.internal.paths.TextSegment;

class RadioButtonSerializer extends CheckBoxSerializer
{
    @Override
    protected String getElementName()
    {
        return "RadioButton";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, TextSegment.class);
    }

    @Override
    protected ShapeElement createControl()
    {
        // Each call returns a fresh segment.
        return new TextSegment();
    }
}
