/*
 * Gives a text box the rectangle of its enclosing styled object, or an empty rectangle when the
 * parent is not one; no style is read.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdStyledObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdTextBox;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class TextBoxHandler extends OdHandler 
{
    @Override
    protected void convertContent(ConvertContext context, OdObject target, OdStyleNode source)
    {
        OdTextBox box = ValueConverter.tryCast(target, OdTextBox.class);
        if (box == null)
            return;
        if (source == null)
            return;
        OdStyledObject parentFrame = ValueConverter.tryCast(box.getParent(), OdStyledObject.class);
        // Nothing about the box's own geometry comes from the source element.
        box.setRectangle(parentFrame != null ? parentFrame.getRectangle() : RectangleF.getEmpty());

    }
}
