/*
 * Builds a connector from its two endpoints and its svg:d path. readPoints fills one-element
 * arrays that act as output slots, the points are copied back, and a rectangle is spanned from
 * point 1 to point 2. The path is then parsed with scale factors that map viewBox units onto that
 * rectangle, and its first command is marked absolute.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdConnector;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdPathParser;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class ConnectorHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdConnector con = ValueConverter.tryCast(obj, OdConnector.class);
		if (con == null || node == null)
			return;

		String pathData = OdAttributeReader.getAttribute(node.getAttributes(), "svg:d");
        PointF point1 = new PointF();
        PointF point2 = new PointF();
        // One-element arrays serve as output slots for readPoints; element 0 holds each result
        // afterwards.
        PointF[] point1Array = new PointF[]{point1};
        PointF[] point2Array = new PointF[]{point2};

		OdAttributeReader.readPoints(node.getAttributes(), point1Array, point2Array);
        point1Array[0].CloneTo(point1);
        point2Array[0].CloneTo(point2);
		con.setPoint1(point1.Clone());
		con.setPoint2(point2.Clone());
		// Width and height are signed differences, so a point 2 left of or above point 1 gives
		// negative sizes.
		con.setRectangle(new RectangleF(
			con.getPoint1().getX(),
			con.getPoint1().getY(),
			con.getPoint2().getX() - con.getPoint1().getX(),
			con.getPoint2().getY() - con.getPoint1().getY()));

		Rectangle coords = OdAttributeReader.readViewBox(node.getAttributes());

        double scaleX = 1.0f;
        double scaleY = 1.0f;

		// abs keeps the scales positive despite negative rectangle sizes, and a zero viewBox side
		// leaves the scale at 1 so nothing divides by zero. For example, points (10,20) and
		// (110,70) with a viewBox 1000 wide give scaleX 0.1.
		if (coords.getWidth() > 0)
			scaleX = MathUtils.abs(con.getRectangle().getWidth() / coords.getWidth());

		if (coords.getHeight() > 0)
            scaleY = MathUtils.abs(con.getRectangle().getHeight() / coords.getHeight());

		con.setPathCommands(OdPathParser.parse(pathData, con, scaleX, scaleY, PointF.getEmpty(), true));
		// The first command is marked only when the parser returned at least one, so an empty path
		// is left as is.
		if (con.getPathCommands().length > 0)
			con.getPathCommands()[0].setAbsoluteCoordinates(true);
	}
}
