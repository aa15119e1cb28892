/*
 * Sets a line's two endpoints from node attributes and spans its rectangle from point 1 to point
 * 2.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdLine;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class LineHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdLine line = ValueConverter.tryCast(obj, OdLine.class);
		if (line == null || node == null)
			return;

        PointF point1 = new PointF();
        PointF point2 = new PointF();
        // readPoints writes into element 0 of each one-element array, and those results are then
        // copied back into the local points.
        PointF[] point1Array = new PointF[]{point1};
        PointF[] point2Array = new PointF[]{point2};

	    OdAttributeReader.readPoints(node.getAttributes(), point1Array, point2Array);
        point1Array[0].CloneTo(point1);
        point2Array[0].CloneTo(point2);
		line.setPoint1(point1.Clone());
		line.setPoint2(point2.Clone());
		// The sizes are signed: endpoints (50,40) and (10,10) give a rectangle at (50,40) sized
		// -40 by -30.
		line.setRectangle(new RectangleF(
			line.getPoint1().getX(),
			line.getPoint1().getY(),
			line.getPoint2().getX() - line.getPoint1().getX(),
			line.getPoint2().getY() - line.getPoint1().getY()));
	}
}
