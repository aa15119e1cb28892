/*
 * Reads three ints into the x, y and z of a Point3, in that order.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Point3;

public class DeviceColorReader
{
	public static Point3 readDeviceColor(DataInput reader)
	{
		final Point3 color = new Point3();
		
		color.setX(reader.readInt());
		color.setY(reader.readInt());
		color.setZ(reader.readInt());
		
		return color;
	}
}
