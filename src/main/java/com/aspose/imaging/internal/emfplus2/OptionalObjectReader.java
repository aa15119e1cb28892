/*
 * Reads an int count, then that many points through PointsReader only when the count is positive;
 * otherwise only the count is consumed.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PointList;

class OptionalObjectReader
{
	public static PointList readOptionalObject(DataInput reader)
	{
		final PointList pointSet = new PointList();
		
		pointSet.setCount(reader.readInt());
		
		if (pointSet.getCount() > 0)
			pointSet.setPoints(PointsReader.readPoints(pointSet.getCount(), reader));
			
		return pointSet;
	}
}
