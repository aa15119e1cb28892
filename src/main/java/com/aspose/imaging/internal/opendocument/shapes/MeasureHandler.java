/*
 * Positions a dimension line. The two measured endpoints from the node become points 3 and 4, and
 * placeMeasureLine offsets copies of them sideways to give points 1 and 2. The offset distance
 * comes from the shape's style, so the style must be set before importContent runs. The
 * rectangle's width is the distance between points 1 and 2, and its height is the height of the
 * style's font.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdMeasure;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class MeasureHandler extends StyledShapeHandler
{
	@Override
	protected void importContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdMeasure mes = ValueConverter.tryCast(obj, OdMeasure.class);
		if (mes == null || node == null)
			return;

		PointF point1 = null;
		PointF point2 = null;
		// The arrays start out holding null; the points used afterwards are whatever readPoints
		// leaves in element 0 of each array.
		PointF[] point1Array = new PointF[]{point1};
		PointF[] point2Array = new PointF[]{point2};

		OdAttributeReader.readPoints(node.getAttributes(), point1Array, point2Array);
	    PointF start = point1Array[0];
	    PointF end = point2Array[0];

		mes.setPoint3(start);
		mes.setPoint4(end);

		float angle = OdPaintConverter.angleBetween(start, end);
		placeMeasureLine(angle, mes);

		float measureWidth = OdPaintConverter.distanceBetween(mes.getPoint1(), mes.getPoint2());
		mes.setRectangle(new RectangleF(0, 0, measureWidth, mes.getStyle().getFont().getHeight()));
	}

	private void placeMeasureLine(float angle, OdMeasure obj)
	{
        // The offset distance is a base of 31.520002, plus the measure line distance, plus the
        // larger of the start and end guides.
        float measureHeightPx = 31.520002f;
	    float d = measureHeightPx;
		if (obj.getStyle().getMeasureLineDistance() != 0)
            d += obj.getStyle().getMeasureLineDistance();

		d += (obj.getStyle().getEndGuide() > obj.getStyle().getStartGuide()) ? obj.getStyle().getEndGuide() : obj.getStyle().getStartGuide();

		// degrees to radians
		float angleRad = (angle - 90) * 0.017453292f;
		float delta1 = (float) MathUtils.cos(angleRad) * d;
		float delta2 = (float) MathUtils.sin(angleRad) * d;
		// Both points shift by the same delta, so points 1 and 2 stay exactly as far apart as
		// points 3 and 4.
		PointF point1 = new PointF(obj.getPoint3().getX() - delta1, obj.getPoint3().getY() - delta2);
		PointF point2 = new PointF(obj.getPoint4().getX() - delta1, obj.getPoint4().getY() - delta2);

		obj.setPoint1(point1);
		obj.setPoint2(point2);
	}
}
