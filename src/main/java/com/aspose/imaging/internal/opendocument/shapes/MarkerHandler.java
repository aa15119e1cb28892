/*
 * Reads a marker's name and svg:d path, parsing the path at a scale that maps the marker's viewBox
 * onto a fixed size of 11.820001 units on each axis.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMarker;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdPathParser;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class MarkerHandler extends OdHandler
{
	@Override
	protected void convertContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdMarker mark = ValueConverter.tryCast(obj, OdMarker.class);
		if (mark == null)
			return;

		String pathData = OdAttributeReader.getAttribute(node.getAttributes(), "svg:d");
        mark.setName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:name"));
		RectangleF coords = RectangleF.to_RectangleF(OdAttributeReader.readViewBox(node.getAttributes()));
		// Each scale divides that fixed size by one viewBox side, so a viewBox 20 wide gives
		// scaleX of about 0.591. The offset is empty.
		mark.setPathCommands(OdPathParser.parse(pathData, mark, 11.820001f / coords.getWidth(), 11.820001f/ coords.getHeight(), PointF.getEmpty(), true));
	}
}
