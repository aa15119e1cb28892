/*
 * Reads an angled ellipse's kind and its start and end angles from node attributes into an
 * OdAngleEllipse, adjusting the angles as it stores them.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdAngleEllipse;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class AngleEllipseHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdAngleEllipse ell = ValueConverter.tryCast(obj, OdAngleEllipse.class);
		if (ell == null || node == null)
			return;

		float startAngle = OdAttributeReader.getFloatAttribute(node.getAttributes(), "draw:start-angle", StringUtils2.EMPTY);
		float endAngle = OdAttributeReader.getFloatAttribute(node.getAttributes(), "draw:end-angle", StringUtils2.EMPTY);
        ell.setKind(OdAttributeReader.parseKind(OdAttributeReader.getAttribute(node.getAttributes(), "draw:kind")));
        // A nonzero start angle is mirrored as 360 minus its value, so 30 becomes 330, while 0
        // stays 0.
        ell.setStartAngle(startAngle != 0.0f ? (360 - startAngle) : 0);
        // An end angle of zero becomes 360, so start 0 and end 0 give the full range 0 to 360.
        ell.setEndAngle(endAngle != 0.0f ? endAngle : 360);
	}
}
