/*
 * Copies an equation's name and formula from node attributes into an OdEquation.
 * EnhancedGeometryHandler later replaces ?name references in its path with the value computed
 * under this name.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEquation;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class EquationHandler extends OdHandler
{
	@Override
	protected void convertContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdEquation eq = ValueConverter.tryCast(obj, OdEquation.class);
		// Other object types or a null node leave the equation untouched.
		if (eq == null || node == null)
			return;

        eq.setName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:name"));
        eq.setFormula(OdAttributeReader.getAttribute(node.getAttributes(), "draw:formula"));
	}
}
