/*
 * Reads two floats into a PointF2, x and then y.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PointF2;

public class SizeReader
{
	public static PointF2 readSize(DataInput reader)
	{
		final PointF2 size = new PointF2();
		
		size.setX(reader.readFloat());
		size.setY(reader.readFloat());
		
		return size;
	}
}
