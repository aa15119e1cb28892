/*
 * Reads a path's svg:d data, style name, layer and text style name. It then parses the data scaled
 * from viewBox units to the path's existing rectangle and offset by that rectangle's location.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPath;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdPathParser;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class PathHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdPath path = ValueConverter.tryCast(obj, OdPath.class);
		if (path == null || node == null)
			return;

        path.setData(OdAttributeReader.getAttribute(node.getAttributes(), "svg:d"));
        path.setStyleName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:style-name"));
        path.setLayer(OdAttributeReader.getAttribute(node.getAttributes(), "draw:layer"));
        path.setTextStyleName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:text-style-name"));

		Rectangle coords = OdAttributeReader.readViewBox(node.getAttributes());

        double scaleX = 1;
        double scaleY = 1;

		// A viewBox side of zero or less leaves the scale at 1 and avoids dividing by zero. For
		// example, a rectangle 500 wide over a viewBox 1000 wide gives scaleX 0.5.
		if (coords.getWidth() > 0)
			scaleX = (double)path.getRectangle().getWidth() / (double)coords.getWidth();

		if (coords.getHeight() > 0)
			scaleY = (double)path.getRectangle().getHeight() / (double)coords.getHeight();

        // The rectangle is only read here, never set, so its size and location must already be
        // filled in for the scaling and offset to take effect.
        PointF  l = path.getRectangle().getLocation().Clone();
		path.setEnhancedPath(OdPathParser.parse(path.getData(), path, scaleX, scaleY, l, true));
	}
}
