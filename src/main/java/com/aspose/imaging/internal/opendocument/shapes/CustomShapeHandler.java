/*
 * Copies a custom shape's layer and text style name from node attributes into an OdCustomShape.
 * Nothing happens when the object is another type or the node is null.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCustomShape;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class CustomShapeHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdCustomShape sh = ValueConverter.tryCast(obj, OdCustomShape.class);
		if (sh == null || node == null)
			return;

        // Values are stored exactly as getAttribute returns them, with no further check.
        sh.setLayer(OdAttributeReader.getAttribute(node.getAttributes(), "draw:layer"));
        sh.setTextStyleName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:text-style-name"));
	}
}
