/*
 * Reads two ints into a Dimensions, the first as width and the second as height.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Dimensions;

public class PointReader
{
	public static Dimensions readPoint(DataInput reader)
	{
		final Dimensions point = new Dimensions();
		
		point.setWidth(reader.readInt());
		point.setHeight(reader.readInt());

		return point;
	}
}
