/*
 * Moves point data between an IPointCollection and an ODF PointListElement. loadPoints parses each
 * element's time text and appends a Point. storePoints appends one element per point and writes
 * the time multiplied by 1000. Point values are read and written through PointValueFormatter in
 * both directions.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvertHelper;

import java.util.Iterator;

class PointCacheSync
{
	public static void loadPoints(IPointCollection data, com.aspose.slides.internal.odf.PointListElement points)
	{
		if (points == null)
		{
			return;
		}

		for (com.aspose.slides.internal.odf.PointElement pnt : points.getPoints())
		{
			// NaN survives only for the text "indefinite". Empty or null time gives 0, "50%" gives
			// 50, and "1500" gives 1.5 because the int is cast to float before dividing.
			float idx = Float.NaN;
			if (StringHelper.isNullOrEmpty(pnt.getTime()))
			{
				idx = 0;
			}
			else if (pnt.getTime().charAt(pnt.getTime().length() - 1) == '%')
			{
				idx = (float)XmlConvertHelper.toDouble(StringHelper.substring(pnt.getTime(), 0, pnt.getTime().length() - 1));
			}
			else if (!("indefinite".equals(pnt.getTime())))
			{
				idx = (float)XmlConvertHelper.toInt(pnt.getTime()) / 1000;
			}

			String formula = pnt.getFormula() == null ? "" : pnt.getFormula();
			// Elements with no value element are dropped. data must be a PointCollection or the
			// cast throws.
			if (pnt.getValueElement() != null)
			{
				((PointCollection)data).addPoint(new Point(idx, PointValueFormatter.readValue(pnt.getValueElement()), formula));
			}
		}
	}

	public static void storePoints(IPointCollection data, com.aspose.slides.internal.odf.PointListElement points)
	{
		Iterator<IPoint> iterator = data.iterator();
		try
		{
			while (iterator.hasNext())
			{
				IPoint pnt = iterator.next();
				com.aspose.slides.internal.odf.PointElement point = points.getPointList().addNew();
				if (!SingleHelper.isNaN(pnt.getTime()))
				{
					// NaN times get no time attribute. A time of 1.5 is rounded half-to-even after
					// scaling and written as 1500.
					point.setTime(XmlConvertHelper.toXmlString(TypeChecks.convertTo(MathHelper.roundToEven(pnt.getTime() * 1000), 14)));
				}
				point.setFormula(pnt.getFormula());
				PointValueFormatter.writeValue(pnt.getValue(), point.getValueList().addNew());
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}
}
